/*
 * Drives a calculator screen that reads five numeric fields, computes one rate from them, and
 * shows it three times: as computed, then divided by 60, then by 60 again, each formatted with the
 * user's decimal-places setting. All wiring happens in onCreate, which inflates the layout, opens
 * a DBManager and attaches four click listeners: back, favourite toggle, calculate and clear. The
 * DBManager is shared by the favourite listener and closed in onDestroy. The calculation reads
 * fresh text on every click and keeps no state between clicks.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Context;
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

public class drilling_common_time_flow_rate_of_oilandgas extends Activity {
    /**
     * Spacer at the top of the layout, looked up once in onCreate and used only to decide whether
     * it takes up room under a translucent status bar.
     */
    private LinearLayout divide_top_drilling_common_time_flow_rate_of_oilandgas = null;
    /**
     * Opened in onCreate, used by the favourite listener and closed in onDestroy, so its lifetime
     * matches the activity.
     */
    private DBManager dbManager;

    //	主函数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drilling_common_time_flow_rate_of_oilandgas); //设置当前显示内容

        //4.4以上版本设置透明状态栏和导航栏
        divide_top_drilling_common_time_flow_rate_of_oilandgas = (LinearLayout) findViewById(R.id.divide_top_drilling_common_time_flow_rate_of_oilandgas);
        // On KitKat and above the status and navigation bars are made translucent, and the spacer
        // is shown so that content starts below the bar; on older versions the spacer is removed
        // from layout entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_drilling_common_time_flow_rate_of_oilandgas.setVisibility(View.VISIBLE);
        }else {
            divide_top_drilling_common_time_flow_rate_of_oilandgas.setVisibility(View.GONE);
        }

        //创建sql数据链接
        dbManager = new DBManager(this);

        //顶部两个按键的定义
        ImageButton drilling_common_time_flow_rate_of_oilandgas_backbtn = (ImageButton)this.findViewById(R.id.drilling_common_time_flow_rate_of_oilandgas_backbtn);
        ImageButton drilling_common_time_flow_rate_of_oilandgas_collectionbtn = (ImageButton)this.findViewById(R.id.drilling_common_time_flow_rate_of_oilandgas_collectionbtn);
        //取消和计算按键的定义
        Button cal_drilling_common_time_flow_rate_of_oilandgas_clear = (Button) this.findViewById(R.id.cal_drilling_common_time_flow_rate_of_oilandgas_clear);
        Button cal_drilling_common_time_flow_rate_of_oilandgas = (Button) this.findViewById(R.id.cal_drilling_common_time_flow_rate_of_oilandgas);
        //定义输入框变量
        final EditText drilling_bit_time_flow_rate_of_oilandgas = (EditText)this.findViewById(R.id.drilling_bit_time_flow_rate_of_oilandgas);
        final EditText drilling_depth_time_flow_rate_of_oilandgas = (EditText)this.findViewById(R.id.drilling_depth_time_flow_rate_of_oilandgas);
        final EditText drilling_bitlagtime_flow_rate_of_oilandgas = (EditText)this.findViewById(R.id.drilling_bitlagtime_flow_rate_of_oilandgas);
        final EditText drilling_cyclingtime_time_flow_rate_of_oilandgas = (EditText)this.findViewById(R.id.drilling_cyclingtime_time_flow_rate_of_oilandgas);
        final EditText drilling_resttime_time_flow_rate_of_oilandgas = (EditText)this.findViewById(R.id.drilling_resttime_time_flow_rate_of_oilandgas);
        //取出计算结果的位置
        final TextView drilling_h_time_flow_rate_of_oilandgas = (TextView)this.findViewById(R.id.drilling_h_time_flow_rate_of_oilandgas);
        final TextView drilling_min_time_flow_rate_of_oilandgas = (TextView)this.findViewById(R.id.drilling_min_time_flow_rate_of_oilandgas);
        final TextView drilling_s_time_flow_rate_of_oilandgas = (TextView)this.findViewById(R.id.drilling_s_time_flow_rate_of_oilandgas);

        //主页按钮事件及跳回
        drilling_common_time_flow_rate_of_oilandgas_backbtn.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v){
                //跳转到钻井计算工具组装主页
                Intent intent = new Intent();
                // The new screen is started without calling finish(), so this activity stays on
                // the back stack underneath it.
                Intent intentback = intent.setClass(drilling_common_time_flow_rate_of_oilandgas.this, drilling_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn = intentback;
                startActivity(intent_fluid_stirred_backbtn);
            }
        });

        //收藏按键事件
        drilling_common_time_flow_rate_of_oilandgas_collectionbtn.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v){
                String class_str="钻井计算";
                String link_str=getLocalClassName();
                // getLocalClassName gives this activity's class name relative to the package, so
                // the pair of class and link identifies this one screen's row in the collection
                // table.
                String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
                Cursor mycursor=dbManager.query(collect_sql_str,null);
                int rscount= mycursor.getCount();
                // No matching row means the screen was never favourited: a row is inserted with
                // mark 1 and this title.
                if (rscount==0){
                    int mark_value=1;
                    String title_str="油气上窜速度计算(迟到时间法)";
                    dbManager.collection_fluid_commoncal_add("钻井计算",getLocalClassName(),mark_value,title_str);
                    Toast.makeText(drilling_common_time_flow_rate_of_oilandgas.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                }else{
                    mycursor.moveToFirst();
                    // Only the first matching row is read, and its fourth column is taken as the
                    // mark.
                    int mark_value=mycursor.getInt(3);
                    // The mark is toggled: 1 becomes 0, and any other value becomes 1, so a
                    // corrupt mark is repaired to favourited on the next tap.
                    if (mark_value==1){
                        mark_value=0;
                        dbManager.collection_fluid_commoncal_update("钻井计算",getLocalClassName(),mark_value);
                        Toast.makeText(drilling_common_time_flow_rate_of_oilandgas.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    }else{
                        mark_value=1;
                        dbManager.collection_fluid_commoncal_update("钻井计算",getLocalClassName(),mark_value);
                        Toast.makeText( drilling_common_time_flow_rate_of_oilandgas.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                    }

                }
                // The cursor is closed on both paths, after the insert or update, because it is
                // still needed up to the moveToFirst and getInt calls.
                mycursor.close();
            }
        });

        //计算时输入框中不能为空
        cal_drilling_common_time_flow_rate_of_oilandgas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The || chain short-circuits, so the empty checks run before any toString-based
                // character check. The calculation runs only if all five fields are non-empty and
                // illegalcharacters_str returns true for each. Double.parseDouble below throws
                // NumberFormatException on text it cannot parse, so that check is what the parsing
                // relies on.
                if (TextUtils.isEmpty(drilling_bit_time_flow_rate_of_oilandgas.getText()) || TextUtils.isEmpty(drilling_depth_time_flow_rate_of_oilandgas.getText()) || TextUtils.isEmpty(drilling_bitlagtime_flow_rate_of_oilandgas.getText()) || TextUtils.isEmpty(drilling_cyclingtime_time_flow_rate_of_oilandgas.getText()) || TextUtils.isEmpty(drilling_resttime_time_flow_rate_of_oilandgas.getText()) || !(illegalcharacters.illegalcharacters_str(drilling_bit_time_flow_rate_of_oilandgas.getText().toString())) || !(illegalcharacters.illegalcharacters_str(drilling_depth_time_flow_rate_of_oilandgas.getText().toString())) || !(illegalcharacters.illegalcharacters_str(drilling_bitlagtime_flow_rate_of_oilandgas.getText().toString())) || !(illegalcharacters.illegalcharacters_str(drilling_cyclingtime_time_flow_rate_of_oilandgas.getText().toString())) || !(illegalcharacters.illegalcharacters_str(drilling_resttime_time_flow_rate_of_oilandgas.getText().toString()))) {
                    // 提示输入不完整
                    Toast toast = Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    //钻头位置
                    Double drilling_bit_time_flow_rate_of_oilandgas_value = Double.parseDouble(drilling_bit_time_flow_rate_of_oilandgas.getText().toString());
                    //井深
                    Double drilling_depth_time_flow_rate_of_oilandgas_value = Double.parseDouble(drilling_depth_time_flow_rate_of_oilandgas.getText().toString());
                    //钻头迟到时间
                    Double drilling_bitlagtime_flow_rate_of_oilandgas_value = Double.parseDouble(drilling_bitlagtime_flow_rate_of_oilandgas.getText().toString());
                    //循环时间
                    Double drilling_cyclingtime_time_flow_rate_of_oilandgas_value = Double.parseDouble(drilling_cyclingtime_time_flow_rate_of_oilandgas.getText().toString());
                    //停工时间
                    Double drilling_resttime_time_flow_rate_of_oilandgas_value = Double.parseDouble(drilling_resttime_time_flow_rate_of_oilandgas.getText().toString());
                    //select decimalplaces情况
                    SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE);
                    // The empty-string default is passed on when the preference has never been
                    // saved, and decimalplaces_convert alone turns it into the DecimalFormat
                    // pattern.
                    String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata","");
                    //传变量给decimalplaces判断小数量,decimalplaces.java
                    String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    //传递小数位数
                    DecimalFormat df = new DecimalFormat(dfstr);

                    //计算内容
                    Double drilling_h_time_flow_rate_of_oilandgas_value = (drilling_depth_time_flow_rate_of_oilandgas_value - drilling_bit_time_flow_rate_of_oilandgas_value / drilling_bitlagtime_flow_rate_of_oilandgas_value * drilling_cyclingtime_time_flow_rate_of_oilandgas_value) / drilling_resttime_time_flow_rate_of_oilandgas_value;
                    // The formula divides the bit value by the lag time and multiplies by the
                    // cycling time before subtracting from depth, then divides by the rest time.
                    // Example: depth 3000, bit 2000, lag 40, cycling 30, rest 10 gives 2000/40=50,
                    // 50*30=1500, 3000-1500=1500, and 1500/10=150. A zero lag or rest time gives
                    // Infinity or NaN, which DecimalFormat prints as its infinity or NaN symbol
                    // instead of throwing.
                    String drilling_h_time_flow_rate_of_oilandgas_str = df.format(drilling_h_time_flow_rate_of_oilandgas_value);
                    // Each later result is derived from the unrounded previous Double, not from
                    // the formatted string, so rounding does not compound. In the example,
                    // 150/60=2.5 and then 2.5/60≈0.041667, which is shown with however many
                    // decimals the pattern allows.
                    Double drilling_min_time_flow_rate_of_oilandgas_value = drilling_h_time_flow_rate_of_oilandgas_value/60;
                    String drilling_min_time_flow_rate_of_oilandgas_str = df.format(drilling_min_time_flow_rate_of_oilandgas_value);
                    Double drilling_s_time_flow_rate_of_oilandgas_value = drilling_min_time_flow_rate_of_oilandgas_value/60;
                    String drilling_s_time_flow_rate_of_oilandgas_str = df.format(drilling_s_time_flow_rate_of_oilandgas_value);

                    //结果输出到输出框中
                    drilling_h_time_flow_rate_of_oilandgas.setText(drilling_h_time_flow_rate_of_oilandgas_str);
                    // Output fields are written only on a successful calculation; on invalid input
                    // the old results stay on screen.
                    drilling_min_time_flow_rate_of_oilandgas.setText(drilling_min_time_flow_rate_of_oilandgas_str);
                    drilling_s_time_flow_rate_of_oilandgas.setText(drilling_s_time_flow_rate_of_oilandgas_str);
                }
            }
        });
        //取消按钮事件
        cal_drilling_common_time_flow_rate_of_oilandgas_clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Clearing empties all five inputs and all three outputs, but leaves the favourite
                // row and the decimal setting untouched.
                String clear_str="";
                drilling_bit_time_flow_rate_of_oilandgas.setText(clear_str);
                drilling_depth_time_flow_rate_of_oilandgas.setText(clear_str);
                drilling_bitlagtime_flow_rate_of_oilandgas.setText(clear_str);
                drilling_cyclingtime_time_flow_rate_of_oilandgas.setText(clear_str);
                drilling_resttime_time_flow_rate_of_oilandgas.setText(clear_str);
                drilling_h_time_flow_rate_of_oilandgas.setText(clear_str);
                drilling_min_time_flow_rate_of_oilandgas.setText(clear_str);
                drilling_s_time_flow_rate_of_oilandgas.setText(clear_str);
            }
        });
    }

    //    程序退出
    @Override
    public void onDestroy() {
        // The superclass is called first, then the database opened in onCreate is closed; the
        // favourite listener must not run after this point.
        super.onDestroy(); // 需要调用父类的结束方法
        dbManager.closeDB();
    }
}
