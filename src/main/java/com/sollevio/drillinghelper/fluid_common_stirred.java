/*
 * Runs a screen that works out how to mix a bentonite drilling fluid from a target volume, target
 * density, water density and clay density. initwidgets caches every view into fields right after
 * the layout is inflated, and onCreate then wires the back, favourite, calculate and clear buttons
 * to those fields. The calculation derives the clay mass first, and the water volume, soda ash,
 * clay percentage and MBT all follow from it in turn. The favourite toggle uses a DBManager opened
 * in onCreate and closed in onDestroy.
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

public class fluid_common_stirred extends Activity {

    /**
     * Inputs read by the calculate handler; the clear handler restores water and clay densities to
     * defaults.
     */
    private EditText capacity_fluid_make = null,density_fluid_make=null,density_water=null,density_bentonite=null;//参数输入
    /**
     * Outputs written together on each successful calculation and blanked by clear.
     */
    private TextView demand_water=null,demand_bentonite=null,demand_soda_ash=null,mbt=null,percent_bentonite=null;//参数输出

    private Button cal_stirred_bentonite = null,cal_stirred_bentonite_clear=null;//配备与清除按键
    private DBManager dbManager;

    //初始化实例
    private ImageButton fluid_stirred_backbtn = null, fluid_stirred_collectionbtn = null;
    /**
     * Shown only on systems where the bars are made translucent.
     */
    private LinearLayout divide_top_fluid_stirred = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initwidgets below depends on this layout already being inflated, so this order must be
        // kept.
        setContentView(R.layout.fluid_make);

        //定义实例封装
        initwidgets();

        //4.4以上的系统将状态栏半透明以突出整体界面+拆分白色区域，4.4以下只拆白色区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //将通知栏白键化
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //虚拟白块可见
            divide_top_fluid_stirred.setVisibility(View.VISIBLE);
        }
        else{
            //虚拟白块消失
            divide_top_fluid_stirred.setVisibility(View.GONE);
        }

        // Must exist before the favourite button can be clicked; closed in onDestroy.
        dbManager=new DBManager(this);

        //定义菜单按钮sqlite收藏表公有参数
        fluid_stirred_backbtn.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intentback=new Intent();

                intentback=new Intent(fluid_common_stirred.this,fluid_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn=intentback;

                startActivity(intent_fluid_stirred_backbtn);
            }
        });

        // Same toggle as on the other calculator screens: the row is keyed by category and local
        // class name, and only the inserted title differs.
        fluid_stirred_collectionbtn.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v){
                //查询SQLite搜索历史表格中是否存在collection中
                String class_str="钻井液计算";
                String link_str=getLocalClassName();
                String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
                Cursor mycursor=dbManager.query(collect_sql_str, null);
                int rscount=mycursor.getCount();

                if(rscount==0){
                    //从SQLite插入
                    String title_str="配置钻井液相关计算";
                    int mark_value=1;
                    dbManager.collection_fluid_commoncal_add("钻井液计算", getLocalClassName(), mark_value, title_str);
                    Toast.makeText(fluid_common_stirred.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                }
                //收藏历史过
                else {
                    mycursor.moveToFirst();
                    // Column 3 holds the mark; 1 becomes 0 and anything else becomes 1.
                    if(mycursor.getInt(3)==1){
                        int mark_value=0;
                        dbManager.collection_fluid_commoncal_update("钻井液计算", getLocalClassName(), mark_value);
                        Toast.makeText(fluid_common_stirred.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        int mark_value=1;
                        dbManager.collection_fluid_commoncal_update("钻井液计算", getLocalClassName(), mark_value);
                        Toast.makeText(fluid_common_stirred.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
                mycursor.close();
            }
        });

        //计算配浆用量
        cal_stirred_bentonite.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v){
                //判定是否为空,判定是否输入非法字符
                if((!TextUtils.isEmpty(capacity_fluid_make.getText()))&&(!TextUtils.isEmpty(density_fluid_make.getText()))&&(!TextUtils.isEmpty(density_water.getText()))
                        &&(!TextUtils.isEmpty(density_bentonite.getText()))&&(illegalcharacters.illegalcharacters_str(capacity_fluid_make.getText().toString()))
                        &&(illegalcharacters.illegalcharacters_str(density_fluid_make.getText().toString()))&&(illegalcharacters.illegalcharacters_str(density_water.getText().toString()))
                        &&(illegalcharacters.illegalcharacters_str(density_bentonite.getText().toString()))){
                    //读取输入参数
                    Double capacity_fluid_make_value=Double.parseDouble(capacity_fluid_make.getText().toString());
                    Double density_fluid_make_value=Double.parseDouble(density_fluid_make.getText().toString());
                    Double density_water_value=Double.parseDouble(density_water.getText().toString());
                    Double density_bentonite_value=Double.parseDouble(density_bentonite.getText().toString());

                    //定义默认保留小数
                    SharedPreferences decimalplacesdata=getSharedPreferences("decimalplacesdata",MODE_PRIVATE);
                    // A missing key returns an empty string, which decimalplaces_convert turns
                    // into the DecimalFormat pattern.
                    String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata", "");
                    String dfstr=decimalplaces.decimalplaces_convert(decimalplacesdata_str);

                    DecimalFormat df=new DecimalFormat(dfstr);

                    //需要膨润土量

                    Double value_demand_bentonite=capacity_fluid_make_value*density_bentonite_value*(density_fluid_make_value-density_water_value)/(density_bentonite_value-density_water_value);
                    //膨润土量字符串
                    String demand_bentonite_show=df.format(value_demand_bentonite);
                    //需要水量
                    Double value_demand_water=capacity_fluid_make_value-value_demand_bentonite/density_bentonite_value;
                    //水量字符串
                    String demand_water_show=df.format(value_demand_water);
                    //需要苏打量
                    Double value_demand_soda_ash=value_demand_bentonite*0.05;
                    //苏打量字符串
                    String demand_soda_ash_show=df.format(value_demand_soda_ash);
                    //膨润土百分比
                    Double value_percent_bentonite=value_demand_bentonite*10000/(value_demand_water*10000)*100;
                    //百分比字符串
                    String percent_bentonite_show=df.format(value_percent_bentonite);
                    //MBT值
                    Double value_mbt=value_percent_bentonite*7;
                    //MBT字符串
                    String mbt_show=df.format(value_mbt);


                    //结果显示
                    demand_water.setText(demand_water_show);
                    demand_bentonite.setText(demand_bentonite_show);
                    demand_soda_ash.setText(demand_soda_ash_show);
                    percent_bentonite.setText(percent_bentonite_show);
                    mbt.setText(mbt_show);
                }
                else{
                    Toast.makeText(fluid_common_stirred.this.getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //清除功能
        cal_stirred_bentonite_clear.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v){
                String clear_str="";
                // Clear resets water density to 1.0 and clay density to 2.5 rather than blanking
                // them, so a fresh calculation needs only volume and target density.
                String clear_str_density_water = "1.0";
                String clear_str_density_bentonite="2.5";

                capacity_fluid_make.setText(clear_str);
                density_fluid_make.setText(clear_str);
                density_water.setText(clear_str_density_water);
                density_bentonite.setText(clear_str_density_bentonite);

                demand_water.setText(clear_str);
                demand_bentonite.setText(clear_str);
                demand_soda_ash.setText(clear_str);
                mbt.setText(clear_str);
                percent_bentonite.setText(clear_str);
            }
        });

    }

    //定义实例封装
    private void initwidgets(){
        // Caches every widget into fields so the click handlers can reach them. It must run after
        // setContentView.
        fluid_stirred_backbtn=(ImageButton)findViewById(R.id.fluid_stirred_backbtn);
        fluid_stirred_collectionbtn=(ImageButton)findViewById(R.id.fluid_stirred_collectionbtn);

        cal_stirred_bentonite_clear=(Button)findViewById(R.id.cal_stirred_bentonite_clear);
        cal_stirred_bentonite=(Button)findViewById(R.id.cal_stirred_bentonite);

        //对编辑框实例化
        capacity_fluid_make=(EditText)findViewById(R.id.capacity_fluid_make);
        density_fluid_make=(EditText)findViewById(R.id.density_fluid_make);
        density_water=(EditText)findViewById(R.id.density_water);
        density_bentonite=(EditText)findViewById(R.id.density_bentonite);

        //对TextView实例化
        demand_water=(TextView)findViewById(R.id.demand_water);
        demand_bentonite=(TextView)findViewById(R.id.demand_bentonite);
        demand_soda_ash=(TextView)findViewById(R.id.demand_soda_ash);
        mbt=(TextView)findViewById(R.id.mbt);
        percent_bentonite=(TextView)findViewById(R.id.percent_bentonite);

        //所有页面实例化
        divide_top_fluid_stirred = (LinearLayout) findViewById(R.id.divide_top_fluid_stirred);

    }

    @Override
    public void onDestroy(){
        // Closes the DBManager created in onCreate.
        super.onDestroy();
        //结束后关闭数据库
        dbManager.closeDB();
    }


}//主类
