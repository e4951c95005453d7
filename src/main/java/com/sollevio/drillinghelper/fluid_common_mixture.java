/*
 * Shows a calculator that mixes two drilling fluids. The compute handler reads the volume and
 * density of fluid A and fluid B. It reports the total volume and the volume-weighted average
 * density, both formatted with the user's saved decimal pattern. The other handlers go back to the
 * fluid calculation list, toggle this screen's favorite row through DBManager, and clear every
 * field. dbManager is opened in onCreate and closed in onDestroy.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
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

public class fluid_common_mixture extends Activity {
    /**
     * Opened in onCreate and used only by the favorite handler until onDestroy closes it.
     */
    private DBManager dbManager;
    private LinearLayout divide_top_fluid_common_mixture = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fluid_common_mixture);

        divide_top_fluid_common_mixture=(LinearLayout)findViewById(R.id.divide_top_fluid_common_mixture);

        // The translucent system-bar flags are applied only from API 19 on, and the top divider is
        // shown only in that case; otherwise it takes no space.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            divide_top_fluid_common_mixture.setVisibility(View.VISIBLE);

        } else {
            divide_top_fluid_common_mixture.setVisibility(View.GONE);
        }

        dbManager=new DBManager(this);
        ImageButton fluid_common_mixture_backbtn=(ImageButton)findViewById(R.id.fluid_common_mixture_backbtn);
        ImageButton fluid_common_mixture_collectionbtn=(ImageButton)findViewById(R.id.fluid_common_mixture_collectionbtn);

        Button cal_fluid_common_mixture_clear=(Button)findViewById(R.id.cal_fluid_common_mixture_clear);
        Button cal_fluid_common_mixture=(Button)findViewById(R.id.cal_fluid_common_mixture);

        // Final so the listeners can capture them; the two density fields are used only as weights
        // in the mixed-density formula.
        final EditText fluid_a_v=(EditText)findViewById(R.id.fluid_a_v);
        final EditText fluid_a_density=(EditText)findViewById(R.id.fluid_a_density);
        final EditText fluid_b_v=(EditText)findViewById(R.id.fluid_b_v);
        final EditText fluid_b_density=(EditText)findViewById(R.id.fluid_b_density);
        final TextView density_mixtured=(TextView)findViewById(R.id.density_mixtured);
        final TextView v_mixtured=(TextView)findViewById(R.id.v_mixtured);

        //返回键
        fluid_common_mixture_backbtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Opens the list screen without finishing this one, so this screen remains
                // underneath it.
                Intent  intentback = new Intent();
                intentback.setClass(fluid_common_mixture.this, fluid_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn = intentback;
                startActivity(intent_fluid_stirred_backbtn);
            }
        });

        fluid_common_mixture_collectionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String class_str="钻井液计算";
                String link_str=getLocalClassName();
                // The category and the local class name together select this screen's favorite
                // row; with no match, the count is 0 and a row marked 1 is inserted.
                String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
                Cursor mycursor=dbManager.query(collect_sql_str,null);
                int rscount = mycursor.getCount();
                if(rscount==0)
                {
                    String title_str="钻井液混浆计算";
                    int mark_value=1;
                    dbManager.collection_fluid_commoncal_add(class_str,getLocalClassName(),mark_value,title_str);
                    Toast.makeText(fluid_common_mixture.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    mycursor.moveToFirst();
                    // Index 3 is read as the favorite mark. A value of 1 flips to 0, and any other
                    // value flips to 1, so each press toggles the state.
                    int markvalue=mycursor.getInt(3);
                    if(markvalue==1)//收藏标志为1取消
                    {
                        int mark_value=0;//取消标志为0
                        dbManager.collection_fluid_commoncal_update(class_str,getLocalClassName(),mark_value);
                        Toast.makeText(fluid_common_mixture.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        int mark_value=1;
                        dbManager.collection_fluid_commoncal_update(class_str,getLocalClassName(),mark_value);
                        Toast.makeText(fluid_common_mixture.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
                // The cursor is closed after both the insert path and the update path.
                mycursor.close();
            }
        });
        //计算

        cal_fluid_common_mixture.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // All four fields must be non-empty and each must pass illegalcharacters_str;
                // otherwise the toast below is shown and the outputs stay as they were.
                if(!TextUtils.isEmpty(fluid_a_v.getText())&&!TextUtils.isEmpty(fluid_a_density.getText())&&
                        !TextUtils.isEmpty(fluid_b_v.getText())&&!TextUtils.isEmpty(fluid_b_density.getText())&&
                        illegalcharacters.illegalcharacters_str(fluid_a_v.getText().toString())&&
                        illegalcharacters.illegalcharacters_str(fluid_b_v.getText().toString())&&
                        illegalcharacters.illegalcharacters_str(fluid_a_density.getText().toString())&&
                        illegalcharacters.illegalcharacters_str(fluid_b_density.getText().toString()))
                {
                    //输入部分
                    Double fluid_a_v_value=Double.parseDouble(fluid_a_v.getText().toString());
                    Double fluid_a_density_value=Double.parseDouble(fluid_a_density.getText().toString());
                    Double fluid_b_v_value=Double.parseDouble(fluid_b_v.getText().toString());
                    Double fluid_b_density_value=Double.parseDouble(fluid_b_density.getText().toString());
                    //取得设置的小数位数，做运算处理
                    SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
                    String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata","");
                    String dfstr=decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    DecimalFormat df = new DecimalFormat(dfstr);

                    // Volume-weighted mean. Example: 10 at density 1.2 and 30 at density 1.5 give
                    // (12 + 45) / 40 = 1.425. If the two volumes sum to 0, the double division
                    // gives NaN or Infinity instead of throwing.
                    Double density_mixtured_value=(fluid_a_v_value*fluid_a_density_value+fluid_b_v_value*fluid_b_density_value)/(fluid_a_v_value+fluid_b_v_value);
                    String density_mixtured_str=df.format(density_mixtured_value);
                    // Same example: the total volume is 10 + 30 = 40.
                    Double v_mixtured_value=fluid_a_v_value+fluid_b_v_value;
                    String v_mixtured_str=df.format(v_mixtured_value);

                    //输出部分
                    density_mixtured.setText(density_mixtured_str);
                    v_mixtured.setText(v_mixtured_str);
                }
                else
                {
                    Toast toast=Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT);
                    toast.show();//显示toast
                }
            }
        });
//清空
        cal_fluid_common_mixture_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the four inputs and both results; the saved decimal setting and the
                // favorite mark are left unchanged.
                String clear_str="";
                fluid_a_v.setText(clear_str);
                fluid_a_density.setText(clear_str);
                fluid_b_v.setText(clear_str);
                fluid_b_density.setText(clear_str);
                density_mixtured.setText(clear_str);
                v_mixtured.setText(clear_str);
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        dbManager.closeDB();
    }
}
