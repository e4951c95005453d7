/*
 * Computes two values, N and K, from two readings entered as 600 and 300, and shows them rounded
 * to a user-chosen number of decimal places. onCreate builds the screen, opens the DBManager that
 * the favourite button uses, and attaches four click listeners: back, favourite toggle, calculate
 * and clear. The listeners share the views captured as final locals and the dbManager field.
 * onDestroy closes dbManager. Each calculate click reads the decimal-places setting from
 * SharedPreferences again, so a changed setting takes effect without reopening the screen.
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


public class fluid_rheologicalparameters_fluid_n_k extends Activity {

    /**
     * Shown only on API 19 and above, where the window also gets translucent status and navigation
     * bars; hidden on older versions.
     */
    private LinearLayout divide_top_fluid_fluid_n_k = null;//获取顶部渐变活动条

    /**
     * Created in onCreate and closed in onDestroy, so it is open for every click the favourite
     * listener handles.
     */
    private DBManager dbManager;//数据库


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must run before the findViewById calls below, or they would find no views and return
        // null.
        setContentView(R.layout.fluid_rheologicalparameters_fluid_n_k);//设置界面

        divide_top_fluid_fluid_n_k = (LinearLayout) findViewById(R.id.divide_top_fluid_fluid_n_k);
        //====沉浸式状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_fluid_fluid_n_k.setVisibility(View.VISIBLE);
        } else {
            divide_top_fluid_fluid_n_k.setVisibility(View.GONE);
        }



        //====数据库
        dbManager = new DBManager(this);


        ImageButton fluid_fluid_n_k_backbtn = (ImageButton) findViewById(R.id.fluid_fluid_n_k_backbtn);//获取返回按钮事件
        ImageButton fluid_fluid_n_k_collectionbtn = (ImageButton) findViewById(R.id.fluid_fluid_n_k_collectionbtn);//获取收藏按钮事件


        Button cal_fluid_n_k_clear = (Button) findViewById(R.id.cal_fluid_n_k_clear);//清除按钮事件
        Button cal_fluid_n_k = (Button) findViewById(R.id.cal_fluid_n_k);//计算按钮


        // Declared final so the anonymous listeners below can read and clear them.
        final EditText fluid_600_fluid_n_k = (EditText) findViewById(R.id.fluid_600_fluid_n_k);//获取fluid_600_fluid_n_k值
        final EditText fluid_300_fluid_n_k = (EditText) findViewById(R.id.fluid_300_fluid_n_k);//获取fluid_300_fluid_n_k值

        final TextView fluid_n_fluid_n_k = (TextView) findViewById(R.id.fluid_n_fluid_n_k);//获取fluid_n_fluid_n_k值
        final TextView fluid_k_fluid_n_k = (TextView) findViewById(R.id.fluid_k_fluid_n_k);//获取fluid_k_fluid_n_k值


        //返回按钮事件

        fluid_fluid_n_k_backbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentback=new Intent();
                // Starts the list screen as a new activity; this screen is not finished, so it
                // stays on the back stack beneath it.
                intentback = new Intent(fluid_rheologicalparameters_fluid_n_k.this,fluid_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn = intentback;
                startActivity(intent_fluid_stirred_backbtn);
            }

        });

        //收藏按钮事件

        fluid_fluid_n_k_collectionbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //检查collection表中是否存在该计算项，没有则添加，否则更新mark值


                String class_str = "钻井液计算";
                // The local class name is the class name relative to the app package; together
                // with the category string it is the key of this screen's row in collection.
                String link_str = fluid_rheologicalparameters_fluid_n_k.this.getLocalClassName();

                String collect_sql_str = "select * from collection where class='" + class_str + "' and link='" + link_str + "'";

                Cursor mycursor = dbManager.query(collect_sql_str, null);//返回对象集

                int rscount = mycursor.getCount();//集合对象记录数

                // No matching row means the screen was never favourited, so a row is inserted with
                // mark 1 and the title shown in the favourites list.
                if (rscount == 0) {
                    String title_str = "N值K值计算";

                    int mark_value = 1;

                    dbManager.collection_fluid_commoncal_add("钻井液计算", fluid_rheologicalparameters_fluid_n_k.this.getLocalClassName(), mark_value, title_str);//插入数据库

                    Toast.makeText(fluid_rheologicalparameters_fluid_n_k.this, "添加收藏成功", Toast.LENGTH_SHORT).show();//提醒

                } else {

                    mycursor.moveToFirst();

                    // The first matching row's column at index 3 is read as the current mark: 1 is
                    // switched to 0 (removed), any other value to 1 (added). If several rows
                    // match, only the first is read.
                    if (mycursor.getInt(3) == 1) {

                        int mark_value = 0;
                        dbManager.collection_fluid_commoncal_update("钻井液计算", fluid_rheologicalparameters_fluid_n_k.this.getLocalClassName(), mark_value);//更新数据库

                        Toast.makeText(fluid_rheologicalparameters_fluid_n_k.this, "取消收藏成功", Toast.LENGTH_SHORT).show();//提醒

                    } else {
                        int mark_value = 1;
                        dbManager.collection_fluid_commoncal_update("钻井液计算", fluid_rheologicalparameters_fluid_n_k.this.getLocalClassName(), mark_value);//更新数据库

                        Toast.makeText(fluid_rheologicalparameters_fluid_n_k.this, "添加收藏成功", Toast.LENGTH_SHORT).show();//提醒
                    }
                }

                // Both branches fall through to here, so the cursor is closed on every path.
                mycursor.close();
                //Cursor关闭
            }
        });



        //计算按钮
        cal_fluid_n_k.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //=======================================================检查用户是否完整输入

                if (TextUtils.isEmpty(fluid_600_fluid_n_k.getText()) || TextUtils.isEmpty(fluid_300_fluid_n_k.getText()) || !illegalcharacters.illegalcharacters_str(fluid_600_fluid_n_k.getText().toString()) || !illegalcharacters.illegalcharacters_str(fluid_300_fluid_n_k.getText().toString())) {

                    // Reached when either field is empty or fails illegalcharacters_str;
                    // parseDouble below is then skipped, so it never receives empty text.
                    Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();

                } else {

                    //用户完整输入


                    //===========================================获取用户输入

                    Double fluid_600_fluid_n_k_value = Double.parseDouble(fluid_600_fluid_n_k.getText().toString());

                    Double fluid_300_fluid_n_k_value = Double.parseDouble(fluid_300_fluid_n_k.getText().toString());


                    //===========================================获取用户设定返回字符串

                    SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);//获取shared实例

                    // Falls back to an empty string when the setting was never saved;
                    // decimalplaces_convert turns it into a DecimalFormat pattern.
                    String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");//获取decimalplacesdata值，不存在则默认为空字符串。


                    //===========================================小数点位数转换

                    String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);

                    DecimalFormat df = new DecimalFormat(dfstr);


                    //===========================================计算

                    Double fluid_n_fluid_n_k_value = 3.32 * Math.log10(fluid_600_fluid_n_k_value / fluid_300_fluid_n_k_value);

                    // Equal readings make the ratio 1, so N = 0; a 300 reading of 0 gives an
                    // infinite ratio and N = Infinity, which DecimalFormat prints as its infinity
                    // symbol.
                    String fluid_n_fluid_n_k_str = df.format(fluid_n_fluid_n_k_value);


                    // N is 3.32 times the base-10 log of the 600 to 300 ratio. For 600 = 40 and
                    // 300 = 25, the ratio is 1.6, log10 is 0.2041 and N is about 0.678. K is
                    // 0.511 × the 300 reading divided by 511 raised to N, about 12.775 / 68.4 ≈ 0.19.
                    Double fluid_k_fluid_n_k_value = 0.511 * fluid_300_fluid_n_k_value / Math.pow(511, fluid_n_fluid_n_k_value);

                    // K uses the unrounded N, so display rounding of N never feeds into K. With
                    // equal readings of 30, 511^0 is 1 and K = 0.511 × 30 = 15.33.
                    String fluid_k_fluid_n_k_str = df.format(fluid_k_fluid_n_k_value);


                    //===========================================显示计算结果

                    fluid_n_fluid_n_k.setText(fluid_n_fluid_n_k_str);
                    // Written only on valid input; a rejected click shows the toast and leaves the
                    // previous results on screen.
                    fluid_k_fluid_n_k.setText(fluid_k_fluid_n_k_str);
                }

            }
        });


        //清除按钮

        cal_fluid_n_k_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the inputs and both results; the screen keeps no other calculation state
                // to reset.
                String clear_str = "";

                fluid_600_fluid_n_k.setText(clear_str);
                fluid_300_fluid_n_k.setText(clear_str);
                fluid_n_fluid_n_k.setText(clear_str);
                fluid_k_fluid_n_k.setText(clear_str);

            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the database opened in onCreate.
        dbManager.closeDB();

    }
}
