/*
 * Computes the cuttings content of a drilling fluid from three typed inputs: well diameter, rate
 * of penetration and drilling displacement. Calculate validates all three fields, parses them and
 * writes the formatted result to a text view. A star button toggles a bookmark row for this screen
 * in the collection table through DBManager. The database helper is opened in onCreate, used by
 * that toggle, and closed in onDestroy.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.constantstring.drillinghelper.decimalplaces;
import com.constantstring.drillinghelper.illegalcharacters;

import java.text.DecimalFormat;

//钻井液中钻屑含量计算
public class fluid_common_cuttingpotency extends Activity {
    /**
     * Header strip that is shown only when the system bars are made translucent.
     */
    private LinearLayout divide_top_fluid_cuttingpotency = null;
    /**
     * Created in onCreate and closed in onDestroy; only the collection toggle uses it in between.
     */
    private DBManager dbManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fluid_cuttingpotency);
        divide_top_fluid_cuttingpotency=(LinearLayout)findViewById(R.id.divide_top_fluid_cuttingpotency);

        //设置沉浸式效果
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_fluid_cuttingpotency.setVisibility(View.VISIBLE);
        }else{
            divide_top_fluid_cuttingpotency.setVisibility(View.GONE);
        }

        dbManager=new DBManager(this);//调用数据库操作
        ImageButton
                fluid_cuttingpotency_backbtn,fluid_cuttingpotency_collectionbtn;
        Button
                cal_cuttingpotency_clear,cal_cuttingpotency;

        // Declared final because the anonymous click listeners below capture these views.
        final EditText
                diameterwell,rop,drillingdisplacement;

        final TextView cuttingpotency;

        fluid_cuttingpotency_backbtn=(ImageButton)this.findViewById(R.id.fluid_cuttingpotency_backbtn);
        fluid_cuttingpotency_collectionbtn=(ImageButton)this.findViewById(R.id.fluid_cuttingpotency_collectionbtn);

        cal_cuttingpotency_clear=(Button)this.findViewById(R.id.cal_cuttingpotency_clear);
        cal_cuttingpotency=(Button)this.findViewById(R.id.cal_cuttingpotency);

        diameterwell=(EditText)this.findViewById(R.id.diameterwell);
        rop=(EditText)this.findViewById(R.id.rop);
        drillingdisplacement=(EditText)this.findViewById(R.id.drillingdisplacement);

        cuttingpotency=(TextView)this.findViewById(R.id.cuttingpotency);

        // Back starts the calculation list activity as a new launch; it does not call finish on
        // this one.
        fluid_cuttingpotency_backbtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intentback=new Intent();
                intentback=new Intent(fluid_common_cuttingpotency.this,fluid_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn=intentback;
                fluid_common_cuttingpotency.this.startActivity(intent_fluid_stirred_backbtn);
            }

        });

        fluid_cuttingpotency_collectionbtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                String class_str="钻井液计算";
                String link_str=getLocalClassName();
                // The bookmark row is found by the fixed category string plus this activity's
                // local class name, so each calculator screen has at most the one row this lookup
                // matches.
                String collect_sql_str="select * from collection where class=" + "'" + class_str + "'" + " and link=" + "'" + link_str + "'";
                Cursor mycursor=dbManager.query(collect_sql_str,null);

                int rscount=mycursor.getCount();
                // No row yet: insert one with mark 1, meaning bookmarked.
                if(rscount==0){
                    String title_str="钻井液中钻屑含量计算";
                    int mark_value=1;
                    dbManager.collection_fluid_commoncal_add("钻井液计算",getLocalClassName(),mark_value,title_str);
                    Toast.makeText(fluid_common_cuttingpotency.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                }else{
                    mycursor.moveToFirst();
                    // Column index 3 of the select * result is read as the mark, so this depends
                    // on the collection table's column order; 1 flips to 0 and any other value
                    // flips to 1.
                    int mark_value_1=mycursor.getInt(3);
                    if(mark_value_1==1){
                        int mark_value_0=0;
                        dbManager.collection_fluid_commoncal_update("钻井液计算",getLocalClassName(),mark_value_0);
                        Toast.makeText(fluid_common_cuttingpotency.this,"取消收藏成功",Toast.LENGTH_SHORT).show();
                    }else{
                        int mark_value_0=1;
                        dbManager.collection_fluid_commoncal_update("钻井液计算",getLocalClassName(),mark_value_0);
                        Toast.makeText(fluid_common_cuttingpotency.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                    }
                }
                // Closed on both branches, after the add or update is done.
                mycursor.close();
            }
        });

        cal_cuttingpotency.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any empty field, or any field rejected by illegalcharacters_str, shows a toast
                // and skips the calculation, so the previous result stays on screen.
                if(TextUtils.isEmpty(diameterwell.getText())||TextUtils.isEmpty(rop.getText())
                        ||TextUtils.isEmpty(drillingdisplacement.getText())
                        ||!illegalcharacters.illegalcharacters_str(diameterwell.getText().toString())
                        ||!illegalcharacters.illegalcharacters_str(rop.getText().toString())
                        ||!illegalcharacters.illegalcharacters_str(drillingdisplacement.getText().toString())){
                    Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
                }else{
                    Double diameterwell_value=Double.parseDouble(diameterwell.getText().toString());
                    Double rop_value=Double.parseDouble(rop.getText().toString());
                    Double drillingdisplacement_value=Double.parseDouble(drillingdisplacement.getText().toString());

                    // The decimal-places setting is read on every click, so a changed setting
                    // applies without reopening the screen; a missing key gives the empty string
                    // to decimalplaces_convert, which returns the DecimalFormat pattern.
                    String decimalplacesdata_str=getSharedPreferences("decimalplacesdata",MODE_PRIVATE).getString("decimalplacesdata","");
                    String dfstr=decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    DecimalFormat df=new DecimalFormat(dfstr);
                    //计算钻井液中钻屑含量
                    Double cuttingpotency_value=84.85*(diameterwell_value/25.4)*(diameterwell_value/25.4)*rop_value/(drillingdisplacement_value*60);
                    String cuttingpotency_str=df.format(cuttingpotency_value);

                    cuttingpotency.setText(cuttingpotency_str);

                }
            }

        });

        cal_cuttingpotency_clear.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                //清空输入
                diameterwell.setText("");
                rop.setText("");
                drillingdisplacement.setText("");

                //清空结果
                cuttingpotency.setText("");
            }

        });

    }

    // onDestroy
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the database helper opened in onCreate.
        dbManager.closeDB();
    }

}
