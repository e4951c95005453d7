/*
 * Computes minimum and maximum initial and ten-minute gel values from one entered fluid density,
 * and shows the four results rounded to a user-chosen number of decimal places. onCreate builds
 * the screen, opens the DBManager that the favourite button uses, and attaches four click
 * listeners: back, favourite toggle, calculate and clear. The listeners share the views captured
 * as final locals and the dbManager field. onDestroy closes dbManager. Each calculate click reads
 * the decimal-places setting from SharedPreferences again, so a changed setting applies at once.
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

/*
任务列表：
任务1：返回、收藏任务；
任务2：计算任务；

 */


public class fluid_rheologicalparameters_forcerange extends Activity {

    /**
     * Made visible only on API 19 and above, together with the translucent status and navigation
     * flags; hidden on older versions.
     */
    private LinearLayout divide_top_fluid_fr = null;//获取顶部渐变活动条

    /**
     * Opened in onCreate and closed in onDestroy; used only by the favourite listener.
     */
    private DBManager dbManager;//数据库


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.fluid_rheologicalparameters_forcerange);//设置界面

        divide_top_fluid_fr = (LinearLayout) findViewById(R.id.divide_top_fluid_fr);
        //====沉浸式状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_fluid_fr.setVisibility(View.VISIBLE);
        } else {
            divide_top_fluid_fr.setVisibility(View.GONE);
        }


        //====数据库
        dbManager = new DBManager(this);


        ImageButton fluid_fr_backbtn = (ImageButton) findViewById(R.id.fluid_fr_backbtn);//获取返回按钮事件
        ImageButton fluid_fr_collectionbtn = (ImageButton) findViewById(R.id.fluid_fr_collectionbtn);//获取收藏按钮事件

        Button cal_forcerange_clear = (Button) findViewById(R.id.cal_forcerange_clear);//清除按钮事件
        Button cal_forcerange = (Button) findViewById(R.id.cal_forcerange);//计算按钮



        // The only input; all four results are derived from it.
        final EditText densityoffluid_forcerange = (EditText) findViewById(R.id.densityoffluid_forcerange);//获取densityoffluid_forcerange值


        // Final so the calculate and clear listeners can write to them.
        final TextView initialgel_min = (TextView) findViewById(R.id.initialgel_min);//获取initialgel_min值
        final TextView initialgel_max = (TextView) findViewById(R.id.initialgel_max);//获取initialgel_max值

        final TextView tenminutegel_min = (TextView) findViewById(R.id.tenminutegel_min);//获取tenminutegel_min值
        final TextView tenminutegel_max = (TextView) findViewById(R.id.tenminutegel_max);//获取tenminutegel_max值


        //返回按钮事件

        fluid_fr_backbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentback = new Intent();
                // Opens the list screen as a new activity without finishing this one.
                intentback = new Intent(fluid_rheologicalparameters_forcerange.this, fluid_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn = intentback;
                startActivity(intent_fluid_stirred_backbtn);
            }

        });

        //收藏按钮事件

        fluid_fr_collectionbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //检查collection表中是否存在该计算项，没有则添加，否则更新mark值


                String class_str = "钻井液计算";
                // Class name relative to the package; with the category string it identifies this
                // screen's row in collection.
                String link_str = fluid_rheologicalparameters_forcerange.this.getLocalClassName();

                String collect_sql_str = "select * from collection where class='" + class_str + "' and link='" + link_str + "'";

                Cursor mycursor = dbManager.query(collect_sql_str, null);//返回对象集

                int rscount = mycursor.getCount();//集合对象记录数

                // No row yet: inserts one with mark 1 and the title shown in the favourites list.
                if (rscount == 0) {
                    String title_str = "钻井液所需切力范围计算";

                    int mark_value = 1;

                    dbManager.collection_fluid_commoncal_add("钻井液计算", fluid_rheologicalparameters_forcerange.this.getLocalClassName(), mark_value, title_str);//插入数据库

                    Toast.makeText(fluid_rheologicalparameters_forcerange.this, "添加收藏成功", Toast.LENGTH_SHORT).show();//提醒

                } else {

                    mycursor.moveToFirst();

                    // Column index 3 of the first matching row is taken as the mark; 1 becomes 0
                    // (removed), anything else becomes 1 (added).
                    if (mycursor.getInt(3) == 1) {

                        int mark_value = 0;
                        dbManager.collection_fluid_commoncal_update("钻井液计算", fluid_rheologicalparameters_forcerange.this.getLocalClassName(), mark_value);//更新数据库

                        Toast.makeText(fluid_rheologicalparameters_forcerange.this, "取消收藏成功", Toast.LENGTH_SHORT).show();//提醒

                    } else {
                        int mark_value = 1;
                        dbManager.collection_fluid_commoncal_update("钻井液计算", fluid_rheologicalparameters_forcerange.this.getLocalClassName(), mark_value);//更新数据库

                        Toast.makeText(fluid_rheologicalparameters_forcerange.this, "添加收藏成功", Toast.LENGTH_SHORT).show();//提醒
                    }
                }

                // Reached from both branches, so the cursor is always closed.
                mycursor.close();
                //Cursor关闭
            }
        });


        //计算按钮
        cal_forcerange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //=======================================================检查用户是否完整输入

                if (TextUtils.isEmpty(densityoffluid_forcerange.getText())||!illegalcharacters.illegalcharacters_str(densityoffluid_forcerange.getText().toString())){

                    // Shown when the density is empty or fails illegalcharacters_str; nothing is
                    // parsed or changed on screen.
                    Toast.makeText(fluid_rheologicalparameters_forcerange.this, "输入完整信息不完整", Toast.LENGTH_SHORT).show();

                } else {

                    //用户完整输入


                    //===========================================获取用户输入

                    Double densityoffluid_forcerange_value = Double.parseDouble(densityoffluid_forcerange.getText().toString());//获取densityoffluid_forcerange值


                    //===========================================获取用户设定返回字符串

                    SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);//获取shared实例

                    // Empty string when the setting was never saved; decimalplaces_convert maps it
                    // to the DecimalFormat pattern.
                    String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");//获取decimalplacesdata值，不存在则默认为空字符串。


                    //===========================================小数点位数转换

                    String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);

                    DecimalFormat df = new DecimalFormat(dfstr);


                    //===========================================计算

                    Double initialgel_min_value = (2.4 - densityoffluid_forcerange_value) * 3 * 5 / 6;

                    // Evaluated left to right in double, ((2.4 − ρ) × 3) × 5 / 6, so 5 / 6 is
                    // never an integer division that would truncate to 0.
                    String initialgel_min_str = df.format(initialgel_min_value);


                    // Each result is (limit − density) × factor / 6, with limit 2.4 for minimums
                    // and 2.6 for maximums. For density 1.2: initial min = 1.2 × 15 / 6 = 3.0 and
                    // initial max = 1.4 × 15 / 6 = 3.5.
                    Double initialgel_max_value = (2.6 - densityoffluid_forcerange_value) * 3 * 5 / 6;

                    String initialgel_max_str = df.format(initialgel_max_value);



                    // Factor 30. Density 1.2 gives 1.2 × 30 / 6 = 6.0.
                    Double tenminutegel_min_value = (2.4 - densityoffluid_forcerange_value) * 3 * 10 / 6;

                    String tenminutegel_min_str = df.format(tenminutegel_min_value);


                    // Factor 5 × 8 = 40. Density 1.2 gives 1.4 × 40 / 6 ≈ 9.333.
                    Double tenminutegel_max_value = (2.6 - densityoffluid_forcerange_value) * 5 * 8 / 6;

                    // Nothing clamps the results: a density above 2.4 makes both minimums
                    // negative, and above 2.6 all four values are negative.
                    String tenminutegel_max_str = df.format(tenminutegel_max_value);



                    //===========================================显示计算结果

                    initialgel_min.setText(initialgel_min_str);
                    // Results change only on valid input; a rejected click leaves the previous
                    // values showing.
                    initialgel_max.setText(initialgel_max_str);
                    tenminutegel_min.setText(tenminutegel_min_str);
                    tenminutegel_max.setText(tenminutegel_max_str);

                }

            }
        });


        //清除按钮

        cal_forcerange_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String clear_str = "";

                // Clears the input and all four results together, so no stale result stays beside
                // an empty density.
                densityoffluid_forcerange.setText(clear_str);

                initialgel_min.setText(clear_str);
                initialgel_max.setText(clear_str);
                tenminutegel_min.setText(clear_str);
                tenminutegel_max.setText(clear_str);

            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        dbManager.closeDB();

    }
}
