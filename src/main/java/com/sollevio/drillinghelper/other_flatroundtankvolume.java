/*
 * Computes the total, filled and remaining capacity of a horizontal cylindrical tank from its
 * length, diameter and the distance from the liquid surface to the top, and lets the user bookmark
 * this screen. The total comes from the cylinder volume formula. The filled share is not derived
 * geometrically but looked up in the flatroundtankvolumedata table, keyed by the liquid-depth
 * ratio rounded to two decimals. onCreate calls initwidget, which opens the DBManager and sends
 * four buttons to onClick. The same DBManager serves both the lookup and the bookmark toggle and
 * is closed in onDestroy.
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
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class other_flatroundtankvolume extends Activity implements View.OnClickListener {

    private ImageButton other_flatroundtankvolume_backbtn;
    private ImageButton other_flatroundtankvolume_collectionbtn = null;
    private EditText other_flatroundtankvolume_lenght = null;
    /**
     * Read as the tank diameter: calculate halves it for the radius and divides by it for the
     * depth ratio.
     */
    private EditText other_flatroundtankvolume_height = null;
    /**
     * The distance from the liquid surface to the tank top. It must be smaller than the diameter
     * or calculate stops with a toast.
     */
    private EditText other_flatroundtankvolume_height1 = null;
    private TextView other_flatroundtankvolume_total_volume = null;
    private TextView other_flatroundtankvolume_fluid_volume = null;
    private TextView other_flatroundtankvolume_surplus_volume = null;
    private Button cal_other_flatroundtankvolume_clear;
    private Button cal_other_flatroundtankvolume = null;
    private LinearLayout divide_top_other_flatroundtankvolume = null;


    private DBManager dbManager;//声明数据库管理器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_flatroundtankvolume);
        // This must precede the version check, which uses the spacer field assigned here.
        initwidget();
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_other_flatroundtankvolume.setVisibility(View.VISIBLE);
        } else {
            divide_top_other_flatroundtankvolume.setVisibility(View.GONE);

        }
    }

    private void initwidget() {
        dbManager = new DBManager(this);//初始化数据库管理器

        other_flatroundtankvolume_backbtn = (ImageButton) findViewById(R.id.other_flatroundtankvolume_backbtn);
        other_flatroundtankvolume_collectionbtn = (ImageButton) findViewById(R.id.other_flatroundtankvolume_collectionbtn);
        other_flatroundtankvolume_lenght = (EditText) findViewById(R.id.other_flatroundtankvolume_lenght);
        other_flatroundtankvolume_height = (EditText) findViewById(R.id.other_flatroundtankvolume_height);
        other_flatroundtankvolume_height1 = (EditText) findViewById(R.id.other_flatroundtankvolume_height1);

        other_flatroundtankvolume_total_volume = (TextView) findViewById(R.id.other_flatroundtankvolume_total_volume);
        other_flatroundtankvolume_fluid_volume = (TextView) findViewById(R.id.other_flatroundtankvolume_fluid_volume);
        other_flatroundtankvolume_surplus_volume = (TextView) findViewById(R.id.other_flatroundtankvolume_surplus_volume);
        cal_other_flatroundtankvolume_clear = (Button) findViewById(R.id.cal_other_flatroundtankvolume_clear);
        cal_other_flatroundtankvolume = (Button) findViewById(R.id.cal_other_flatroundtankvolume);

        divide_top_other_flatroundtankvolume = (LinearLayout) findViewById(R.id.divide_top_other_flatroundtankvolume);

        other_flatroundtankvolume_backbtn.setOnClickListener(this);
        other_flatroundtankvolume_collectionbtn.setOnClickListener(this);
        cal_other_flatroundtankvolume.setOnClickListener(this);
        cal_other_flatroundtankvolume_clear.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The empty Intent is replaced in the back case and unused by the other cases.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.other_flatroundtankvolume_backbtn: {
                Intent intent_cementing_mian_backbtn = new Intent()
                        .setClass(this.getApplicationContext(), other_commonly_used_calculation.class);
                intent = intent_cementing_mian_backbtn;
                startActivity(intent);
                break;
            }
            case R.id.other_flatroundtankvolume_collectionbtn: {
                //添加收藏
                collection();
                break;
            }
            case R.id.cal_other_flatroundtankvolume_clear: {
                clearstr();
                break;
            }
            case R.id.cal_other_flatroundtankvolume: {
                calculate();
                break;
            }


        }

    }

    /**
     * Validates the three inputs, computes the total capacity, then looks up the filled fraction
     * by depth ratio. Any failed check only shows a toast.
     */
    private void calculate() {
        //判断输入是否完整
        if ((!TextUtils.isEmpty(other_flatroundtankvolume_lenght.getText())) && (!TextUtils.isEmpty(other_flatroundtankvolume_height.getText())) && (!TextUtils.isEmpty(other_flatroundtankvolume_height1.getText()))) {
            //输入包含非法字符
            if (illegalcharacters.illegalcharacters_str(other_flatroundtankvolume_lenght.getText().toString())
                    && illegalcharacters.illegalcharacters_str(other_flatroundtankvolume_height.getText().toString())
                    && illegalcharacters.illegalcharacters_str(other_flatroundtankvolume_height1.getText().toString())) {

                Double lenght_value = Double.parseDouble(other_flatroundtankvolume_lenght.getText().toString());//参与计算的罐体长度
                Double height_value = Double.parseDouble(other_flatroundtankvolume_height.getText().toString());//参与计算的圆缸直径
                Double height1_value = Double.parseDouble(other_flatroundtankvolume_height1.getText().toString());//参与计算的液面距罐顶的高度
                // Rejects a surface at or below the tank bottom, which would give a depth ratio of
                // zero or less. For example, diameter 2 with distance 2 gives ratio 0.
                if (height1_value >= height_value) {
                    Toast.makeText(getApplicationContext(), "液面距灌顶的高度应小于罐体高度", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE);
                    String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");//小数点保留位数
                    String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    DecimalFormat df2 = new DecimalFormat(dfstr);
                    // US symbols fix the decimal separator as '.', so the ratio string parses back
                    // with Double.parseDouble on any device locale. df2 follows the user's setting
                    // and formats only displayed values.
                    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

                    //全部容量
                    Double total_volume_value = (3.141592653589793) * (Math.pow((height_value / 2), 2)) * lenght_value;
                    String total_volume_str = df2.format(total_volume_value);
                    //液面高度与圆缸高度的比值,反算是那个容量的百分比，去最接近的值；
                    Double ratio = (height_value - height1_value) / height_value;
                    String ratio_str = df.format(ratio);
                    // Passing through the "0.00" string keeps two decimals, so the ratio can match
                    // a table key in steps of 0.01.
                    Double ratio_2 = Double.parseDouble(ratio_str);//保留了两位小数，最小值为0.01 ，即1%
                    // A very shallow fill such as diameter 2 and distance 1.995 gives 0.0025,
                    // which formats as 0.00. It is raised to 0.01 so there is still a key to look
                    // up.
                    if (ratio_2 < 0.01) {
                        ratio_2 = 0.01;
                    }

                    // ratio_2 is joined into the SQL as a Double, so 0.75 becomes '0.75' but 0.50
                    // becomes '0.5' and 1.00 becomes '1.0'. A match depends on heightratio being
                    // stored in that same text form.
                    String SQL = "select * from flatroundtankvolumedata where heightratio=" + "'" + ratio_2 + "'";
                    Cursor mycursor = dbManager.query(SQL, null);//创建游标对象
                    int rscount = mycursor.getCount();

                    // moveToFirst runs before the count check. On an empty cursor it returns
                    // false, and the else branch never reads a column.
                    mycursor.moveToFirst();
                    if (rscount > 0) {
                        // Column index 2 holds the filled fraction as text. For example, a stored
                        // fraction of 0.8 on a total of 15.708 gives about 12.566 filled and 3.142
                        // remaining.
                        Double volumeratio_value = Double.parseDouble(mycursor.getString(2));
                        Double fluid_volume_value = total_volume_value * volumeratio_value;
                        String fluid_volume_str = df2.format(fluid_volume_value);
                        //剩余容量
                        Double surplus_volume_value = total_volume_value - fluid_volume_value;
                        String surplus_volume_str = df2.format(surplus_volume_value);
                        // The three outputs are written only when a row is found, so on a miss the
                        // earlier results stay on screen.
                        other_flatroundtankvolume_total_volume.setText(total_volume_str);
                        other_flatroundtankvolume_fluid_volume.setText(fluid_volume_str);
                        other_flatroundtankvolume_surplus_volume.setText(surplus_volume_str);
                    } else {
                        Toast.makeText(getApplicationContext(), "没有查询到相关记录", Toast.LENGTH_SHORT).show();
                    }
                    // Closed on both the found and not-found paths.
                    mycursor.close();
                }


            } else {
                Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
            }

        } else {

            Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
        }

    }

    //添加收藏
    private void collection() {
        String class_str = "其他计算";//当前所在大类
        String link_str = this.getLocalClassName();//当前子类名
        // This screen's bookmark row is found by category text plus local class name.
        String collect_sql_str = "select * from collection where class='" + class_str + "' and link='" + link_str + "'";
        Cursor mycursor = dbManager.query(collect_sql_str, null);
        int rscount = mycursor.getCount();//查询到记录的数量
        // With no row, one is inserted with mark 1 and this title. Otherwise the existing row's
        // mark is flipped.
        if (rscount == 0) {
            //记录为0条，说明没有添加收藏，即添加收藏行为；
            mycursor.close();
            String title_str = "平卧圆罐容量计算";
            int mark_value = 1;//1为已收藏
            dbManager.collection_fluid_commoncal_add(class_str, this.getLocalClassName(), mark_value, title_str);
            Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            //记录数不是0，说明添加过收藏，收藏按钮感应应所保存收藏状态的相反状态；
            mycursor.moveToFirst();
            // Column index 3 holds the mark. A 1 becomes 0, and any other value becomes 1.
            if ((mycursor.getInt(3)) == 1) {
                int mark_value = 0;//0为未收藏
                dbManager.collection_fluid_commoncal_update(class_str, this.getLocalClassName(), mark_value);
                Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                int mark_value = 1;//1为已收藏
                dbManager.collection_fluid_commoncal_update(class_str, this.getLocalClassName(), mark_value);
                Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
            }
            mycursor.close();
        }
    }

    /**
     * Clears all inputs and outputs without touching the database.
     */
    private void clearstr() {
        other_flatroundtankvolume_lenght.setText("");
        other_flatroundtankvolume_height.setText("");
        other_flatroundtankvolume_height1.setText("");

        other_flatroundtankvolume_total_volume.setText("");
        other_flatroundtankvolume_fluid_volume.setText("");
        other_flatroundtankvolume_surplus_volume.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager opened in initwidget is released once the activity is destroyed.
        dbManager.closeDB();//关闭数据库管理器
    }
}
