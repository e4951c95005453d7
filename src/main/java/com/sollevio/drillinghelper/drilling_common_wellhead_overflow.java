/*
 * Drives a calculator screen that turns well depth, hole diameter, pipe outer diameter, pipe
 * length and an overflow rate into four results: the rate times 60, a hole volume, an annular
 * volume and a fluid velocity. onCreate inflates the layout, opens a DBManager and attaches four
 * click listeners: back, favourite toggle, calculate and clear. The favourite listener shares the
 * DBManager, which onDestroy closes. All results are recomputed from the current field text on
 * each click, and the area term is computed separately inside each formula that needs it.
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

public class drilling_common_wellhead_overflow extends Activity {
    /**
     * Spacer at the top of the layout, shown only when the system bars are made translucent so
     * that content does not sit under them.
     */
    private LinearLayout divide_top_drilling_common_wellhead_overflow = null;
    /**
     * Lives from onCreate to onDestroy and is used only by the favourite toggle.
     */
    private DBManager dbManager;

    //	主函数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drilling_common_wellhead_overflow); //设置当前显示内容
        //4.4以上版本设置透明状态栏和导航栏
        divide_top_drilling_common_wellhead_overflow = (LinearLayout) findViewById(R.id.divide_top_drilling_common_wellhead_overflow);
        // On KitKat and above, both bars turn translucent and the spacer becomes visible; below
        // that the spacer is GONE, so it takes no layout space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_drilling_common_wellhead_overflow.setVisibility(View.VISIBLE);
        }else {
            divide_top_drilling_common_wellhead_overflow.setVisibility(View.GONE);
        }

        //创建sql数据链接
        dbManager = new DBManager(this);

        //顶部两个按键的定义
        ImageButton drilling_common_wellhead_overflow_backbtn = (ImageButton)this.findViewById(R.id.drilling_common_wellhead_overflow_backbtn);
        ImageButton drilling_common_wellhead_overflow_collectionbtn = (ImageButton)this.findViewById(R.id.drilling_common_wellhead_overflow_collectionbtn);
        //取消和计算按键的定义
        Button cal_drilling_common_wellhead_overflow_clear = (Button) this.findViewById(R.id.cal_drilling_common_wellhead_overflow_clear);
        Button cal_drilling_common_wellhead_overflow = (Button) this.findViewById(R.id.cal_drilling_common_wellhead_overflow);
        //定义输入框变量
        final EditText drilling_depth_wellhead_overflow = (EditText)this.findViewById(R.id.drilling_depth_wellhead_overflow);
        final EditText drilling_cal_wellhead_overflow = (EditText)this.findViewById(R.id.drilling_cal_wellhead_overflow);
        final EditText drilling_external_diameter_wellhead_overflow = (EditText)this.findViewById(R.id.drilling_external_diameter_wellhead_overflow);
        final EditText drilling_v_wellhead_overflow = (EditText)this.findViewById(R.id.drilling_v_wellhead_overflow);
        final EditText drilling_length_wellhead_overflow = (EditText)this.findViewById(R.id.drilling_length_wellhead_overflow);
        //取出计算结果的位置
        final TextView drilling_v_h_wellhead_overflow = (TextView)this.findViewById(R.id.drilling_v_h_wellhead_overflow);
        final TextView drilling_v_hole_wellhead_overflow = (TextView)this.findViewById(R.id.drilling_v_hole_wellhead_overflow);
        final TextView drilling_v_annulus_wellhead_overflow = (TextView)this.findViewById(R.id.drilling_v_annulus_wellhead_overflow);
        final TextView drilling_fluid_velocity_wellhead_overflow = (TextView)this.findViewById(R.id.drilling_fluid_velocity_wellhead_overflow);

        //主页按钮事件及跳回
        drilling_common_wellhead_overflow_backbtn.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v){
                //跳转到钻井计算工具组装主页
                Intent intent = new Intent();
                // This activity is not finished, so pressing back from the target screen returns
                // here with the fields as they were.
                Intent intentback = intent.setClass(drilling_common_wellhead_overflow.this, drilling_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn = intentback;
                startActivity(intent_fluid_stirred_backbtn);
            }
        });

        //收藏按键事件
        drilling_common_wellhead_overflow_collectionbtn.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v){
                String class_str="钻井计算";
                String link_str=getLocalClassName();
                // The class and link pair, with link taken from getLocalClassName, selects this
                // screen's favourite row; the same two values are passed to the add and update
                // calls.
                String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
                Cursor mycursor=dbManager.query(collect_sql_str,null);
                int rscount= mycursor.getCount();
                // With no row yet, a favourite is created with mark 1 and this screen's title.
                if (rscount==0){
                    int mark_value=1;
                    String title_str="井口溢流计算";
                    dbManager.collection_fluid_commoncal_add("钻井计算",getLocalClassName(),mark_value,title_str);
                    Toast.makeText(drilling_common_wellhead_overflow.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                }else{
                    mycursor.moveToFirst();
                    // The fourth column of the first matching row is read as the current mark.
                    int mark_value=mycursor.getInt(3);
                    // A mark of 1 is cleared to 0; any other stored value is set to 1.
                    if (mark_value==1){
                        mark_value=0;
                        dbManager.collection_fluid_commoncal_update("钻井计算",getLocalClassName(),mark_value);
                        Toast.makeText(drilling_common_wellhead_overflow.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    }else{
                        mark_value=1;
                        dbManager.collection_fluid_commoncal_update("钻井计算",getLocalClassName(),mark_value);
                        Toast.makeText( drilling_common_wellhead_overflow.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                    }

                }
                // Closed only after both branches have finished reading from it.
                mycursor.close();
            }
        });

        //计算时输入框中不能为空
        cal_drilling_common_wellhead_overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty checks come first in the short-circuiting chain, then
                // illegalcharacters_str must return true for each of the five fields. Only then
                // are the fields parsed, and Double.parseDouble throws NumberFormatException on
                // text it cannot read.
                if (TextUtils.isEmpty(drilling_depth_wellhead_overflow.getText()) || TextUtils.isEmpty(drilling_cal_wellhead_overflow.getText()) || TextUtils.isEmpty(drilling_external_diameter_wellhead_overflow.getText()) || TextUtils.isEmpty(drilling_v_wellhead_overflow.getText()) || TextUtils.isEmpty(drilling_length_wellhead_overflow.getText()) || !(illegalcharacters.illegalcharacters_str(drilling_depth_wellhead_overflow.getText().toString())) || !(illegalcharacters.illegalcharacters_str(drilling_cal_wellhead_overflow.getText().toString())) || !(illegalcharacters.illegalcharacters_str(drilling_external_diameter_wellhead_overflow.getText().toString())) || !(illegalcharacters.illegalcharacters_str(drilling_v_wellhead_overflow.getText().toString())) || !(illegalcharacters.illegalcharacters_str(drilling_length_wellhead_overflow.getText().toString()))) {
                    // 提示输入不完整
                    Toast toast = Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    //井深
                    Double drilling_depth_wellhead_overflow_value = Double.parseDouble(drilling_depth_wellhead_overflow.getText().toString());
                    //井径
                    Double drilling_cal_wellhead_overflow_value = Double.parseDouble(drilling_cal_wellhead_overflow.getText().toString());
                    //钻具外径
                    Double drilling_external_diameter_wellhead_overflow_value = Double.parseDouble(drilling_external_diameter_wellhead_overflow.getText().toString());
                    //溢流速度
                    Double drilling_v_wellhead_overflow_value = Double.parseDouble(drilling_v_wellhead_overflow.getText().toString());
                    //钻具长度
                    Double drilling_length_wellhead_overflow_value = Double.parseDouble(drilling_length_wellhead_overflow.getText().toString());
                    //select decimalplaces情况
                    SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE);
                    // When no decimal setting has been stored, the empty default is handed to
                    // decimalplaces_convert, which builds the pattern used for all four results.
                    String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata","");
                    //传变量给decimalplaces判断小数量,decimalplaces.java
                    String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    //传递小数位数
                    DecimalFormat df = new DecimalFormat(dfstr);

                    //计算内容
                    Double drilling_v_h_wellhead_overflow_value = 60*drilling_v_wellhead_overflow_value;
                    // Hole volume uses the full depth. Example: diameter 200 and depth 1000 give
                    // 0.785*200*200=31400, then /1000=31.4, then *1000=31400, then /1000=31.4.
                    String drilling_v_h_wellhead_overflow_str = df.format(drilling_v_h_wellhead_overflow_value);
                    Double drilling_v_hole_wellhead_overflow_value = 0.785*drilling_cal_wellhead_overflow_value*drilling_cal_wellhead_overflow_value/1000*drilling_depth_wellhead_overflow_value/1000;
                    // Annular volume subtracts the pipe term from the hole term and scales by pipe
                    // length, not by depth. Example: diameter 200 and outer diameter 100 give
                    // 31.4-7.85=23.55, and with length 1000 that is 23550/1000=23.55. An outer
                    // diameter larger than the hole diameter makes the result negative.
                    String drilling_v_hole_wellhead_overflow_str= df.format(drilling_v_hole_wellhead_overflow_value);
                    Double drilling_v_annulus_wellhead_overflow_value = (0.785*drilling_cal_wellhead_overflow_value*drilling_cal_wellhead_overflow_value/1000-0.785*drilling_external_diameter_wellhead_overflow_value*drilling_external_diameter_wellhead_overflow_value/1000)*drilling_length_wellhead_overflow_value/1000;
                    // Velocity divides the per-60 value by the same annular area term and then by
                    // 60, so the two factors of 60 cancel and it equals the input rate over the
                    // area. Example: rate 2 gives 120/23.55≈5.0955, then /60≈0.0849. Equal
                    // diameters make the area zero, which gives Infinity or NaN and is printed as
                    // DecimalFormat's symbol for it.
                    String drilling_v_annulus_wellhead_overflow_str = df.format(drilling_v_annulus_wellhead_overflow_value);
                    Double drilling_fluid_velocity_wellhead_overflow_value = drilling_v_h_wellhead_overflow_value/(0.785*drilling_cal_wellhead_overflow_value*drilling_cal_wellhead_overflow_value/1000-0.785*drilling_external_diameter_wellhead_overflow_value*drilling_external_diameter_wellhead_overflow_value/1000)/60;
                    String drilling_fluid_velocity_wellhead_overflow_str = df.format(drilling_fluid_velocity_wellhead_overflow_value);

                    //结果输出到输出框中
                    drilling_v_h_wellhead_overflow.setText(drilling_v_h_wellhead_overflow_str);
                    // Results are set only after all four have been formatted, so a click either
                    // fills every output or, on invalid input, changes none.
                    drilling_v_hole_wellhead_overflow.setText(drilling_v_hole_wellhead_overflow_str);
                    drilling_v_annulus_wellhead_overflow.setText(drilling_v_annulus_wellhead_overflow_str);
                    drilling_fluid_velocity_wellhead_overflow.setText(drilling_fluid_velocity_wellhead_overflow_str);
                }
            }
        });
        //取消按钮事件
        cal_drilling_common_wellhead_overflow_clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Clears all five inputs and all four outputs at once; nothing in the database or
                // preferences is touched.
                String clear_str="";
                drilling_depth_wellhead_overflow.setText(clear_str);
                drilling_cal_wellhead_overflow.setText(clear_str);
                drilling_external_diameter_wellhead_overflow.setText(clear_str);
                drilling_v_wellhead_overflow.setText(clear_str);
                drilling_length_wellhead_overflow.setText(clear_str);
                drilling_v_h_wellhead_overflow.setText(clear_str);
                drilling_v_hole_wellhead_overflow.setText(clear_str);
                drilling_v_annulus_wellhead_overflow.setText(clear_str);
                drilling_fluid_velocity_wellhead_overflow.setText(clear_str);
            }
        });
    }

    //    程序退出
    @Override
    public void onDestroy() {
        // The parent's onDestroy runs first, then the DBManager opened in onCreate is closed,
        // ending its use by the favourite listener.
        super.onDestroy(); // 需要调用父类的结束方法
        dbManager.closeDB();
    }
}
