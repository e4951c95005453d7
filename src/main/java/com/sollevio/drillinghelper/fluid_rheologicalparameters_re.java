/*
 * Calculates drilling-fluid rheology for the power-law model: the flow index n and consistency k
 * from the 600 and 300 rpm readings, then the annular return velocity, the Reynolds number and a
 * flow-regime label. onCreate looks up every view and attaches four click listeners, and the text
 * fields are shared only through the listeners' captured final locals. A DBManager opened in
 * onCreate serves the favourite toggle and is closed in onDestroy. The calculate listener runs
 * only when all six inputs are non-empty and pass illegalcharacters_str. Results are rounded for
 * display with a DecimalFormat built from the stored decimal-places preference.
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

public class fluid_rheologicalparameters_re extends Activity
{
    //收藏数据
    private DBManager dbManager;
    /**
     * Spacer view at the top of the layout, shown only on API 19 and above, where the status and
     * navigation bars are made translucent.
     */
    private LinearLayout divide_top_fluid_re=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fluid_rheologicalparameters_re);

        divide_top_fluid_re=(LinearLayout)findViewById(R.id.divide_top_fluid_re);
        //设置状态栏颜色和布局一致
        if (Build.VERSION.SDK_INT >= 19) {
            // Both bars become translucent only from API 19 on, so the spacer is made visible in
            // that branch and set to GONE below it, where it takes no space.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_fluid_re.setVisibility(View.VISIBLE);
        }else {
            divide_top_fluid_re.setVisibility(View.GONE);
        }

        //打开数据库
        dbManager = new DBManager(this);
        //返回按钮
        ImageButton fluid_re_backbtn=(ImageButton) findViewById(R.id.fluid_re_backbtn);
        //收藏按钮
        ImageButton fluid_re_collectionbtn=(ImageButton) findViewById(R.id.fluid_re_collectionbtn);
        //清除按钮
        Button cal_re_clear=(Button)findViewById(R.id.cal_re_clear);
        //计算按钮
        Button cal_re=(Button)findViewById(R.id.cal_re);
        //井筒直径(mm)
        final EditText diameterofwell_re=(EditText)findViewById(R.id.diameterofwell_re);
        //钻具直径外径(mm)
        final EditText diameterofdrillingtool_outside_re=(EditText)findViewById(R.id.diameterofdrillingtool_outside_re);
        //泵排量(L/S)
        final EditText flow_re=(EditText)findViewById(R.id.flow_re);
        //钻井液密度(g/cm^3)
        final EditText densityoffluid_re=(EditText)findViewById(R.id.densityoffluid_re);
        //600转黏度( mPa・s )
        final EditText viscosity_600_re=(EditText)findViewById(R.id.viscosity_600_re);
        //300转黏度( mPa・s )
        final EditText viscosity_300_re=(EditText)findViewById(R.id.viscosity_300_re);
        //n
        final TextView n_re=(TextView)findViewById(R.id.n_re);
        //k
        final TextView k=(TextView)findViewById(R.id.k);
        //环空返速
        final TextView backofspeed_re=(TextView)findViewById(R.id.backofspeed_re);
        //re
        final TextView re=(TextView)findViewById(R.id.re);
        //流态
        final TextView flowstate=(TextView)findViewById(R.id.flowstate);

        //返回按钮
        fluid_re_backbtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent fluid_re_backbtn_data = null;

                //跳转页面
                Intent intentback = new Intent();
                // Starts the list activity as a new screen without calling finish(), so this
                // activity stays on the back stack.
                intentback.setClass(fluid_rheologicalparameters_re.this, fluid_commonly_used_calculation.class);
                fluid_re_backbtn_data = intentback;
                startActivity(fluid_re_backbtn_data);
            }
        });

        //收藏按钮
        fluid_re_collectionbtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //设置类
                String class_str = "钻井液计算";
                //获取类和link
                String link_str = getLocalClassName();
                //条件
                String collect_sql_str = "select * from collection where class='" + class_str + "' and link='" + link_str + "'";
                //执行查询
                Cursor mycursor = dbManager.query(collect_sql_str, null);
                //判断是否有结果
                int rscount = mycursor.getCount();
                // No matching row means the page was never favourited, so a row is inserted with
                // mark 1. Otherwise the existing row's mark is flipped between 1 and 0.
                if (rscount == 0)
                {
                    String title_str = "钻井液雷诺系数(Re)计算";
                    int mark_value = 1;
                    //往collection表添加数据
                    dbManager.collection_fluid_commoncal_add("钻井液计算", getLocalClassName(), mark_value, title_str);
                    Toast toast = Toast.makeText(fluid_rheologicalparameters_re.this, "添加收藏成功", Toast.LENGTH_SHORT);
                    toast.show();
                }
                else
                {
                    mycursor.moveToFirst();
                    // Reads the fourth column (index 3) of the first matching row as the current
                    // mark. Any value other than 1 is treated as not favourited and set to 1.
                    if (mycursor.getInt(3) == 1)
                    {
                        int mark_value = 0;
                        //更改collection表数据
                        dbManager.collection_fluid_commoncal_update("钻井液计算", getLocalClassName(), mark_value);
                        Toast toast = Toast.makeText(fluid_rheologicalparameters_re.this, "取消收藏成功", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    else
                    {
                        int mark_value = 1;
                        //更改collection表数据
                        dbManager.collection_fluid_commoncal_update("钻井液计算", getLocalClassName(), mark_value);
                        Toast toast = Toast.makeText(fluid_rheologicalparameters_re.this, "添加收藏成功", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
                // Reached after every branch, so the query cursor is closed whether a row was
                // inserted or updated.
                mycursor.close();
            }
        });

        //计算按钮
        cal_re.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //判断内容是否为空
                if(!(TextUtils.isEmpty(diameterofwell_re.getText())||TextUtils.isEmpty(diameterofdrillingtool_outside_re.getText())||
                        TextUtils.isEmpty(flow_re.getText())||TextUtils.isEmpty(densityoffluid_re.getText())||TextUtils.isEmpty(viscosity_600_re.getText())||
                        TextUtils.isEmpty(viscosity_300_re.getText())))
                {
                    //判断输入的是否合法
                    if(illegalcharacters.illegalcharacters_str(diameterofwell_re.getText().toString())&&illegalcharacters.illegalcharacters_str(diameterofdrillingtool_outside_re.getText().toString())&&
                            illegalcharacters.illegalcharacters_str(flow_re.getText().toString())&&illegalcharacters.illegalcharacters_str(densityoffluid_re.getText().toString())&&
                            illegalcharacters.illegalcharacters_str(viscosity_600_re.getText().toString())&&illegalcharacters.illegalcharacters_str(viscosity_300_re.getText().toString()))
                    {
                        //井筒直径(mm)
                        Double diameterofwell_re_value = Double.parseDouble(diameterofwell_re.getText().toString());

                        //钻具直径外径(mm)
                        Double diameterofdrillingtool_outside_re_value = Double.parseDouble(diameterofdrillingtool_outside_re.getText().toString());

                        //泵排量(L/S)
                        Double flow_re_value = Double.parseDouble(flow_re.getText().toString());

                        //钻井液密度(g/cm^3)
                        Double densityoffluid_re_value = Double.parseDouble(densityoffluid_re.getText().toString());

                        //600转黏度( mPa・s )
                        Double viscosity_600_re_value = Double.parseDouble(viscosity_600_re.getText().toString());

                        //300转黏度( mPa・s )
                        Double viscosity_300_re_value = Double.parseDouble(viscosity_300_re.getText().toString());

                        //读取小数位
                        SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
                        //读取数据
                        String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
                        //根据数据(小数位)生成过滤字符串
                        String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                        // Pattern from decimalplaces_convert, driven by the saved decimal-places
                        // preference. It is read on every click, so a changed setting applies to
                        // the next calculation.
                        DecimalFormat df = new DecimalFormat(dfstr);

                        //n
                        Double n_re_value = 3.322 * Math.log10(viscosity_600_re_value/viscosity_300_re_value);
                        // n = 3.322·log10(θ600/θ300), where 3.322 ≈ 1/log10(2). For example,
                        // θ600=40 and θ300=25 give a ratio of 1.6, so n ≈ 0.678. Only the
                        // displayed strings are rounded; all later steps use the full-precision
                        // doubles.
                        String n_str = df.format(n_re_value);

                        //环空返速
                        Double backofspeed_re_value = (flow_re_value * 12.7) * 60 / ((diameterofwell_re_value/25.4*2.54) * (diameterofwell_re_value/25.4*2.54) - (diameterofdrillingtool_outside_re_value/25.4*2.54) * (diameterofdrillingtool_outside_re_value/25.4*2.54));
                        // Each mm diameter is divided by 25.4 and multiplied by 2.54, which turns
                        // it into cm. Example: 30 L/s, hole 215.9 and pipe 127 mm give
                        // 21.59²−12.7² = 304.84 and 30·12.7·60/304.84 ≈ 74.99. If the diameters
                        // are equal the denominator is 0 and the double division gives Infinity
                        // rather than throwing.
                        String backofspeed_re_str = df.format(backofspeed_re_value);

                        //k
                        Double k_value = (viscosity_300_re_value/Math.pow(500, n_re_value))*0.4788;
                        // k = θ300 / 500^n · 0.4788. With θ300=25 and n≈0.678, 500^n ≈ 67.6, so k
                        // ≈ 0.370·0.4788 ≈ 0.177.
                        String k_str = df.format(k_value);

                        //re
                        Double re_value = (8000*densityoffluid_re_value*Math.pow((diameterofwell_re_value - diameterofdrillingtool_outside_re_value)/25.4*2.54, n_re_value)*Math.pow(backofspeed_re_value/60,2-n_re_value))/(Math.pow(800, n_re_value)*k_value);
                        // Uses the hole-minus-pipe gap in cm and the velocity divided by 60.
                        // Continuing the example with density 1.2: 8000·1.2·8.89^0.678·1.25^1.322
                        // ≈ 56715, and 800^0.678·0.177 ≈ 16.46, so Re ≈ 3446.
                        String re_str = df.format(re_value);

                        //流态
                        String flowstate_str;
                        // Below 2100 is laminar (层流), above 3000 is turbulent (紊流), and 2100 to
                        // 3000 inclusive is transitional (过渡流). The example's 3446 is turbulent. A
                        // NaN Re fails both comparisons and falls into transitional.
                        if(re_value<2100)
                        {
                            flowstate_str="层流";
                        }
                        else if(re_value>3000)
                        {
                            flowstate_str="紊流";
                        }
                        else
                        {
                            flowstate_str="过渡流";
                        }

                        //赋值
                        n_re.setText(n_str);
                        // All five outputs are written only after every value is computed, so a
                        // run that reaches this point replaces the whole previous result set.
                        k.setText(k_str);
                        backofspeed_re.setText(backofspeed_re_str);
                        re.setText(re_str);
                        flowstate.setText(flowstate_str);
                    }
                    else
                    {
                        // Inputs that fail the illegal-character check get the same
                        // incomplete-input message as empty fields.
                        Toast.makeText(getApplicationContext(), "输入完整信息不完整" , Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    // Shown when any of the six inputs is empty. No calculation runs and the
                    // previous outputs are left as they were.
                    Toast.makeText(getApplicationContext(), "输入完整信息不完整" , Toast.LENGTH_SHORT).show();
                }
            }
        });

        //清除按钮
        cal_re_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the six inputs and the five outputs. The decimal-places preference and
                // the favourite row are not touched.
                String clear_str="";
                diameterofwell_re.setText(clear_str);
                diameterofdrillingtool_outside_re.setText(clear_str);
                flow_re.setText(clear_str);
                densityoffluid_re.setText(clear_str);
                viscosity_600_re.setText(clear_str);
                viscosity_300_re.setText(clear_str);
                n_re.setText(clear_str);
                k.setText(clear_str);
                backofspeed_re.setText(clear_str);
                re.setText(clear_str);
                flowstate.setText(clear_str);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate. The favourite listener uses dbManager for as
        // long as the activity lives, so it is closed only here.
        dbManager.closeDB();
    }
}
