/*
 * Computes how much water to add to dilute a drilling fluid from one density to a lower one, and
 * the fluid volume after dilution. The four typed inputs are original volume, original density,
 * target density and water density. Calculate validates and parses them, applies a mass-balance
 * formula and writes both formatted results. Clear resets the inputs and sets water density back
 * to 1.0. A star button toggles this screen's bookmark row in the collection table through a
 * DBManager that is opened in onCreate and closed in onDestroy.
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

//钻井液稀释加水量计算
public class fluid_common_dilute_water extends Activity {
    /**
     * Header strip that is shown only when the system bars are translucent.
     */
    private LinearLayout divide_top_fluid_common_dilute_water = null;
    /**
     * Created in onCreate and closed in onDestroy; the collection toggle is its only user.
     */
    private DBManager dbManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fluid_common_dilute_water);
        divide_top_fluid_common_dilute_water = (LinearLayout) findViewById(R.id.divide_top_fluid_common_dilute_water);

        //设置沉浸式效果
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_fluid_common_dilute_water.setVisibility(View.VISIBLE);
        }else{
            divide_top_fluid_common_dilute_water.setVisibility(View.GONE);
        }

        dbManager=new DBManager(this);//调用数据库操作
        ImageButton
                fluid_common_dilute_water_backbtn,fluid_common_dilute_water_collectionbtn;
        Button
                cal_fluid_common_dilute_water_clear,cal_fluid_common_dilute_water;
        // Final so the anonymous listeners can capture them.
        final EditText
                fluid_original_v,fluid_original_density,
                fluid_diluted_density,fluid_water_density;
        final TextView
                v_diluted,need_v_dilute;

        fluid_common_dilute_water_backbtn=(ImageButton)this.findViewById(R.id.fluid_common_dilute_water_backbtn);
        fluid_common_dilute_water_collectionbtn=(ImageButton)this.findViewById(R.id.fluid_common_dilute_water_collectionbtn);

        cal_fluid_common_dilute_water_clear=(Button)this.findViewById(R.id.cal_fluid_common_dilute_water_clear);
        cal_fluid_common_dilute_water=(Button)this.findViewById(R.id.cal_fluid_common_dilute_water);

        fluid_original_v=(EditText)this.findViewById(R.id.fluid_original_v);
        fluid_original_density=(EditText)this.findViewById(R.id.fluid_original_density);
        fluid_diluted_density=(EditText)this.findViewById(R.id.fluid_diluted_density);
        fluid_water_density=(EditText)this.findViewById(R.id.fluid_water_density);

        v_diluted=(TextView)this.findViewById(R.id.v_diluted);
        need_v_dilute=(TextView)this.findViewById(R.id.need_v_dilute);

        // Back launches the calculation list activity again instead of finishing this one.
        fluid_common_dilute_water_backbtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intentback=new Intent();
                intentback=new Intent(fluid_common_dilute_water.this,fluid_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn=intentback;
                fluid_common_dilute_water.this.startActivity(intent_fluid_stirred_backbtn);
            }

        });

        fluid_common_dilute_water_collectionbtn.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                String class_str="钻井液计算";
                String link_str=getLocalClassName();
                // The row is keyed by the fixed category string and getLocalClassName(), the same
                // key the add and update calls receive.
                String collect_sql_str="select * from collection where class=" + "'" + class_str + "'" + " and link=" + "'" + link_str + "'";
                Cursor mycursor=dbManager.query(collect_sql_str,null);

                int rscount=mycursor.getCount();
                // First press inserts a row with mark 1 and this screen's title.
                if(rscount==0){
                    String title_str="钻井液稀释加水量计算";
                    int mark_value=1;
                    dbManager.collection_fluid_commoncal_add("钻井液计算",getLocalClassName(), mark_value, title_str);
                    Toast.makeText(fluid_common_dilute_water.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                }else {
                    mycursor.moveToFirst();
                    // The mark is read by position as column 3 of select *, so the table's column
                    // order must keep it there; a mark of 1 becomes 0, and any other value becomes
                    // 1.
                    int mark_value_1=mycursor.getInt(3);
                    if(mark_value_1==1) {
                        int mark_value_0=0;
                        dbManager.collection_fluid_commoncal_update("钻井液计算",getLocalClassName(), mark_value_0);
                        Toast.makeText(fluid_common_dilute_water.this,"取消收藏成功",Toast.LENGTH_SHORT).show();
                    }else{
                        int mark_value_0=1;
                        dbManager.collection_fluid_commoncal_update("钻井液计算",getLocalClassName(), mark_value_0);
                        Toast.makeText(fluid_common_dilute_water.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                    }
                }
                // Closed after either branch finishes.
                mycursor.close();
            }
        });

        cal_fluid_common_dilute_water.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // All four fields must be non-empty and pass illegalcharacters_str; otherwise a
                // toast is shown and the old results are left in place.
                if(TextUtils.isEmpty(fluid_original_v.getText())||TextUtils.isEmpty(fluid_original_density.getText())
                        ||TextUtils.isEmpty(fluid_diluted_density.getText())||TextUtils.isEmpty(fluid_water_density.getText())
                        ||!illegalcharacters.illegalcharacters_str(fluid_original_v.getText().toString())
                        ||!illegalcharacters.illegalcharacters_str(fluid_original_density.getText().toString())
                        ||!illegalcharacters.illegalcharacters_str(fluid_diluted_density.getText().toString())
                        ||!illegalcharacters.illegalcharacters_str(fluid_water_density.getText().toString())){
                    Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
                }else{
                    Double fluid_original_v_value=Double.parseDouble(fluid_original_v.getText().toString());
                    Double fluid_original_density_value=Double.parseDouble(fluid_original_density.getText().toString());
                    Double fluid_diluted_density_value=Double.parseDouble(fluid_diluted_density.getText().toString());
                    Double fluid_water_density_value=Double.parseDouble(fluid_water_density.getText().toString());

                    // Read on each click so a changed decimal-places setting takes effect at once;
                    // the empty-string default is still passed through decimalplaces_convert to
                    // get a DecimalFormat pattern.
                    String decimalplacesdata_str=getSharedPreferences("decimalplacesdata",MODE_PRIVATE).getString("decimalplacesdata","");
                    String dfstr=decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    DecimalFormat df=new DecimalFormat(dfstr);
                    //计算钻井液稀释所需的水的体积
                    Double need_v_dilute_value=(fluid_original_v_value
                            *(fluid_original_density_value-fluid_diluted_density_value)
                            )/(fluid_diluted_density_value-fluid_water_density_value);
                    String need_v_dilute_str=df.format(need_v_dilute_value);
                    //加水稀释后钻井液体积
                    Double v_diluted_value=fluid_original_v_value+need_v_dilute_value;
                    String v_diluted_str=df.format(v_diluted_value);

                    // Both results are formatted with the same DecimalFormat before they are
                    // displayed.
                    need_v_dilute.setText(need_v_dilute_str);
                    v_diluted.setText(v_diluted_str);

                }
            }

        });

        cal_fluid_common_dilute_water_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //数据初始化，输入项
                fluid_original_v.setText("");
                fluid_original_density.setText("");
                fluid_diluted_density.setText("");
                // Water density is reset to 1.0 instead of being emptied, so it keeps a usable
                // default between calculations.
                fluid_water_density.setText("1.0");
                //清空结果
                need_v_dilute.setText("");
                // Both results are cleared along with the inputs.
                v_diluted.setText("");

            }
        });

    }

    // onDestroy
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the helper created in onCreate.
        dbManager.closeDB();
    }

}
