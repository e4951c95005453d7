/*
 * Provides a single screen that estimates how much a drilled hole has widened, working from
 * section volumes and lengths, and lets the user bookmark the screen. Up to ten volume and length
 * rows are summed, and an average diameter is derived from the totals. That diameter is compared
 * with the diameter the user enters, and the result is formatted to the decimal places the user
 * has saved. Every button is routed through one onClick handler. The DBManager opened during setup
 * holds the bookmark state and is closed when the activity is destroyed.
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

/**
 * Listens for its own clicks, so onClick switches on the view id to tell the four buttons apart.
 */
public class cementing_expanding_rate_volume extends Activity implements View.OnClickListener {
    private ImageButton cementing_expanding_rate_volume_backbtn ;
    private ImageButton cementing_expanding_rate_volume_collectionbtn = null;
    private EditText cementing_expanding_rate_volume_cal ;
    /**
     * Volume field N and length field N of the next declaration form one input row, and calculate
     * only uses a row when both of its fields pass the checks.
     */
    private EditText cementing_expanding_rate_volume1,cementing_expanding_rate_volume2,cementing_expanding_rate_volume3,cementing_expanding_rate_volume4,cementing_expanding_rate_volume5,cementing_expanding_rate_volume6,cementing_expanding_rate_volume7,cementing_expanding_rate_volume8,cementing_expanding_rate_volume9,cementing_expanding_rate_volume10;
    private EditText cementing_expanding_rate_length1,cementing_expanding_rate_length2,cementing_expanding_rate_length3,cementing_expanding_rate_length4,cementing_expanding_rate_length5,cementing_expanding_rate_length6,cementing_expanding_rate_length7,cementing_expanding_rate_length8,cementing_expanding_rate_length9,cementing_expanding_rate_length10 = null;
    /**
     * Output fields for total volume, total length, average diameter and expansion rate, in that
     * order; they are written only by calculate and clearstr.
     */
    private TextView cal_cementing_expanding_rate_total_volume,cal_cementing_expanding_rate_total_length,cal_cementing_expanding_rate_avg_cal,cal_cementing_expanding_rate_avg_rate =null;
    private Button cal_cementing_expanding_rate_volume ,cal_cementing_expanding_rate_volume_clear = null;
    /**
     * Spacer bar that onCreate shows or hides depending on whether the translucent system bars are
     * turned on.
     */
    private LinearLayout divide_top_cementing_expanding_rate_volume = null;
    /**
     * Created in initwidget and closed in onDestroy, so it is open for the whole life of this
     * activity.
     */
    private DBManager dbManager ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before initwidget, because every findViewById call there
        // looks up views from this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cementing_expanding_rate_volume);
        // Must run before the version check below, which uses the spacer view that is assigned
        // here.
        initwidget();
        //状态栏适应处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, content is drawn under translucent status and navigation bars, and
            // the spacer below is made visible to keep the screen contents clear of the status
            // bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_cementing_expanding_rate_volume.setVisibility(View.VISIBLE);
        } else {
            divide_top_cementing_expanding_rate_volume.setVisibility(View.GONE);
        }
    }
    /**
     * Opens the database helper, looks up every view by id from the inflated layout, and attaches
     * this activity as the click listener of the back, bookmark, calculate and clear buttons.
     */
    private void initwidget() {
        dbManager = new DBManager(this);
        cementing_expanding_rate_volume_backbtn =(ImageButton)findViewById(R.id.cementing_expanding_rate_volume_backbtn);
        cementing_expanding_rate_volume_collectionbtn = (ImageButton)findViewById(R.id.cementing_expanding_rate_volume_collectionbtn);
        cementing_expanding_rate_volume_cal = (EditText)findViewById(R.id.cementing_expanding_rate_volume_cal);
        cementing_expanding_rate_volume1 = (EditText)findViewById(R.id.cementing_expanding_rate_volume1);
        cementing_expanding_rate_length1 = (EditText)findViewById(R.id.cementing_expanding_rate_length1);
        cementing_expanding_rate_volume2 = (EditText)findViewById(R.id.cementing_expanding_rate_volume2);
        cementing_expanding_rate_length2 = (EditText)findViewById(R.id.cementing_expanding_rate_length2);
        cementing_expanding_rate_volume3 = (EditText)findViewById(R.id.cementing_expanding_rate_volume3);
        cementing_expanding_rate_length3 = (EditText)findViewById(R.id.cementing_expanding_rate_length3);
        cementing_expanding_rate_volume4 = (EditText)findViewById(R.id.cementing_expanding_rate_volume4);
        cementing_expanding_rate_length4 = (EditText)findViewById(R.id.cementing_expanding_rate_length4);
        cementing_expanding_rate_volume5 = (EditText)findViewById(R.id.cementing_expanding_rate_volume5);
        cementing_expanding_rate_length5 = (EditText)findViewById(R.id.cementing_expanding_rate_length5);
        cementing_expanding_rate_volume6 = (EditText)findViewById(R.id.cementing_expanding_rate_volume6);
        cementing_expanding_rate_length6 = (EditText)findViewById(R.id.cementing_expanding_rate_length6);
        cementing_expanding_rate_volume7 = (EditText)findViewById(R.id.cementing_expanding_rate_volume7);
        cementing_expanding_rate_length7 = (EditText)findViewById(R.id.cementing_expanding_rate_length7);
        cementing_expanding_rate_volume8 = (EditText)findViewById(R.id.cementing_expanding_rate_volume8);
        cementing_expanding_rate_length8 = (EditText)findViewById(R.id.cementing_expanding_rate_length8);
        cementing_expanding_rate_volume9 = (EditText)findViewById(R.id.cementing_expanding_rate_volume9);
        cementing_expanding_rate_length9 = (EditText)findViewById(R.id.cementing_expanding_rate_length9);
        cementing_expanding_rate_volume10 = (EditText)findViewById(R.id.cementing_expanding_rate_volume10);
        cementing_expanding_rate_length10 = (EditText)findViewById(R.id.cementing_expanding_rate_length10);
        cal_cementing_expanding_rate_total_volume = (TextView)findViewById(R.id.cal_cementing_expanding_rate_total_volume);
        cal_cementing_expanding_rate_total_length = (TextView)findViewById(R.id.cal_cementing_expanding_rate_total_length);
        cal_cementing_expanding_rate_avg_cal = (TextView)findViewById(R.id.cal_cementing_expanding_rate_avg_cal);
        cal_cementing_expanding_rate_avg_rate = (TextView)findViewById(R.id.cal_cementing_expanding_rate_avg_rate);
        cal_cementing_expanding_rate_volume= (Button)findViewById(R.id.cal_cementing_expanding_rate_volume);
        cal_cementing_expanding_rate_volume_clear= (Button)findViewById(R.id.cal_cementing_expanding_rate_volume_clear);
        divide_top_cementing_expanding_rate_volume =(LinearLayout)findViewById(R.id.divide_top_cementing_expanding_rate_volume);

        //按钮点击监听事件
        cementing_expanding_rate_volume_backbtn.setOnClickListener(this);
        cal_cementing_expanding_rate_volume_clear.setOnClickListener(this);
        cementing_expanding_rate_volume_collectionbtn.setOnClickListener(this);
        cal_cementing_expanding_rate_volume.setOnClickListener(this);

    }
    //按钮点击监听事件的实现函数
    @Override
    public void   onClick(View v) {

        Intent tmp = new Intent();

        // Only the four buttons registered in initwidget reach this handler, so any other id falls
        // to the default branch and does nothing.
        switch (v.getId()) {
            //返回固井常用计算界面
            case R.id.cementing_expanding_rate_volume_backbtn:
                // Opens the common cementing calculations screen through an explicit Intent; this
                // activity is not finished here, so it stays on the back stack.
                Intent intent_expanding_rate_volume_backbtn = new Intent().setClass(getApplicationContext(),cementing_commonly_used_calculation.class);
                startActivity(tmp = intent_expanding_rate_volume_backbtn);
                break;
            //收藏本工具
            case R.id.cementing_expanding_rate_volume_collectionbtn:
                collection();
                break;
            //清空内容
            case R.id.cal_cementing_expanding_rate_volume_clear:
                clearstr();
                break;
            //计算
            case R.id.cal_cementing_expanding_rate_volume:
                calculate();
                break;
            default:
                break;
        }
    }

    /**
     * Sums the valid rows, then derives the average diameter and the expansion rate from those
     * sums and the entered diameter, and writes all four results. Nothing is written when the
     * diameter field is empty or fails the check, or when no row is valid, and a Toast is shown
     * instead. Earlier results are left on screen in those cases.
     */
    private void calculate() {
//            先判断输入框是否为空，不为空才能继续计算
        if ( !(TextUtils.isEmpty(cementing_expanding_rate_volume_cal.getText())) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_volume_cal.getText().toString()) )
        {
            int flag = 0;//判断volume1到volume10这几个框内是否有值，如果有就flag加1
            Double volume=0.0 ,length=0.0;//用来累加

            // A row counts only if both of its fields are non-empty and both pass
            // illegalcharacters_str. A row with only a volume or only a length is skipped without
            // any message.
            if ( !(TextUtils.isEmpty(cementing_expanding_rate_volume1.getText())) && !(TextUtils.isEmpty(cementing_expanding_rate_length1.getText())) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_volume1.getText().toString()) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_length1.getText().toString()))
            {
                volume = volume + Double.parseDouble(cementing_expanding_rate_volume1.getText().toString());
                length = length + Double.parseDouble(cementing_expanding_rate_length1.getText().toString());
                flag++;
            }//体积和段长两框都有值时才累加
            if ( !(TextUtils.isEmpty(cementing_expanding_rate_volume2.getText())) && !(TextUtils.isEmpty(cementing_expanding_rate_length2.getText())) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_volume2.getText().toString()) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_length2.getText().toString()) )
            {
                volume = volume + Double.parseDouble(cementing_expanding_rate_volume2.getText().toString());
                length = length + Double.parseDouble(cementing_expanding_rate_length2.getText().toString());
                flag++;
            }
            if ( !(TextUtils.isEmpty(cementing_expanding_rate_volume3.getText())) && !(TextUtils.isEmpty(cementing_expanding_rate_length3.getText())) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_volume3.getText().toString()) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_length3.getText().toString()) )
            {
                volume = volume + Double.parseDouble(cementing_expanding_rate_volume3.getText().toString());
                length = length + Double.parseDouble(cementing_expanding_rate_length3.getText().toString());
                flag++;
            }
            if ( !(TextUtils.isEmpty(cementing_expanding_rate_volume4.getText())) && !(TextUtils.isEmpty(cementing_expanding_rate_length4.getText())) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_volume4.getText().toString()) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_length4.getText().toString()) )
            {
                volume = volume + Double.parseDouble(cementing_expanding_rate_volume4.getText().toString());
                length = length + Double.parseDouble(cementing_expanding_rate_length4.getText().toString());
                flag++;
            }
            if ( !(TextUtils.isEmpty(cementing_expanding_rate_volume5.getText())) && !(TextUtils.isEmpty(cementing_expanding_rate_length5.getText())) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_volume5.getText().toString()) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_length5.getText().toString()) )
            {
                volume = volume + Double.parseDouble(cementing_expanding_rate_volume5.getText().toString());
                length = length + Double.parseDouble(cementing_expanding_rate_length5.getText().toString());
                flag++;
            }
            if ( !(TextUtils.isEmpty(cementing_expanding_rate_volume6.getText())) && !(TextUtils.isEmpty(cementing_expanding_rate_length6.getText())) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_volume6.getText().toString()) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_length6.getText().toString()) )
            {
                volume = volume + Double.parseDouble(cementing_expanding_rate_volume6.getText().toString());
                length = length + Double.parseDouble(cementing_expanding_rate_length6.getText().toString());
                flag++;
            }
            if ( !(TextUtils.isEmpty(cementing_expanding_rate_volume7.getText())) && !(TextUtils.isEmpty(cementing_expanding_rate_length7.getText())) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_volume7.getText().toString()) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_length7.getText().toString()) )
            {
                volume = volume + Double.parseDouble(cementing_expanding_rate_volume7.getText().toString());
                length = length + Double.parseDouble(cementing_expanding_rate_length7.getText().toString());
                flag++;
            }
            if ( !(TextUtils.isEmpty(cementing_expanding_rate_volume8.getText())) && !(TextUtils.isEmpty(cementing_expanding_rate_length8.getText())) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_volume8.getText().toString()) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_length8.getText().toString()) )
            {
                volume = volume + Double.parseDouble(cementing_expanding_rate_volume8.getText().toString());
                length = length + Double.parseDouble(cementing_expanding_rate_length8.getText().toString());
                flag++;
            }
            if ( !(TextUtils.isEmpty(cementing_expanding_rate_volume9.getText())) && !(TextUtils.isEmpty(cementing_expanding_rate_length9.getText())) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_volume9.getText().toString()) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_length9.getText().toString()) )
            {
                volume = volume + Double.parseDouble(cementing_expanding_rate_volume9.getText().toString());
                length = length + Double.parseDouble(cementing_expanding_rate_length9.getText().toString());
                flag++;
            }
            if ( !(TextUtils.isEmpty(cementing_expanding_rate_volume10.getText())) && !(TextUtils.isEmpty(cementing_expanding_rate_length10.getText())) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_volume10.getText().toString()) && illegalcharacters.illegalcharacters_str(cementing_expanding_rate_length10.getText().toString()) )
            {
                volume = volume + Double.parseDouble(cementing_expanding_rate_volume10.getText().toString());
                length = length + Double.parseDouble(cementing_expanding_rate_length10.getText().toString());
                flag++;
            }

            // flag counts the rows that were accepted. Zero means the totals are still 0.0, so the
            // formula below is never reached without at least one valid row.
            if (flag==0)
            {
                Toast.makeText(getApplicationContext(), "至少填写一个井段的体积及对应的段长哦", Toast.LENGTH_SHORT).show();
            }
//            计算
            else
            {
//                从cementing_expanding_rate_volume_cal 获取井径
                Double cal_value =Double.parseDouble(cementing_expanding_rate_volume_cal.getText().toString());

//                根据配置文件里的小数位数要求决定结果保留几位小数
//                声明一个 SharedPreferences对象
                SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
//                根据名称取出保存的小数位数设置
                String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
//                利用decimalplaces.decimalplaces_convert 转化成DecimalFormat格式字符串
                String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
//                初始化小数位数
                DecimalFormat df2 = new DecimalFormat(dfstr);
//                计算用Double型变量，显示的结果用df2.format 格式化
//                总体积
                Double total_volume_value = volume;
                // Each displayed value is formatted with the same DecimalFormat pattern, so every
                // result shows the same number of decimals. If no setting was saved, an empty
                // string is passed to decimalplaces_convert to build that pattern.
                String total_volume_str = df2.format(total_volume_value);
//                总段长
                Double total_length_value = length;
                String total_length_str = df2.format(total_length_value);
//                平均井径,π/4=0.7853981633974483
                Double avg_cal_value = (Math.pow((total_volume_value / (0.7853981633974483 * total_length_value)),0.5))*1000;
                // The average diameter is sqrt(V / (π/4 · L)) × 1000, which treats the summed
                // volume as a cylinder with the summed length. For example, V = 10 and L = 1000
                // give 10 / 785.398 = 0.012732, whose square root is 0.11284, and × 1000 gives
                // 112.84.
                String avg_cal_str = df2.format(avg_cal_value);
//                扩大率,后面的100，因为要显示成多少%
                Double expanding_rate_value = ((avg_cal_value - cal_value) / cal_value) * 100;
                // The rate is the relative excess of the computed diameter over the entered
                // diameter, shown as a percentage. Continuing the example, an entered diameter of
                // 100 gives (112.84 − 100) / 100 × 100 = 12.84.
                String expanding_rate_str = df2.format(expanding_rate_value);
//                把计算结果显示到相应的窗口里
                cal_cementing_expanding_rate_total_volume.setText(total_volume_str);
                // The four outputs are set together, only after all four values have been
                // computed, so the screen never shows a mix of old and new results.
                cal_cementing_expanding_rate_total_length.setText(total_length_str);
                cal_cementing_expanding_rate_avg_cal.setText(avg_cal_str);
                cal_cementing_expanding_rate_avg_rate.setText(expanding_rate_str);

            }
        }
        else
        {
            Toast.makeText(getApplicationContext(), "忘了输入井径哦", Toast.LENGTH_SHORT).show();
        }
    }

    //收藏本工具
    private void  collection() {
        //数据库收藏用到的类型
        String class_str="固井计算";
        // The bookmark key is this activity's class name relative to the app package, paired with
        // the fixed category string above.
        String link_str = getLocalClassName();
        //查询当前工具的收藏记录是否存在
        String collect_sql_str = "select * from collection where class='"+class_str+"' and link='"+link_str+"'";
        // Looks up the bookmark row for this screen by category and link. The cursor's row count
        // decides whether to insert a new row or toggle an existing one.
        Cursor mycursor = dbManager.query(collect_sql_str,null);
        // getCount is only tested for zero; if several rows match, the branch below reads and
        // toggles using the first row's mark.
        int  rscount = mycursor.getCount();
        //    说明还没有这条数据
        if (rscount==0) {
            //                顺便定义一下title
            String title_str ="井径扩大率计算(容积法)";
            // The first bookmark press inserts a row with mark 1, so a new row always starts out
            // as bookmarked.
            int mark_value = 1;
            dbManager.collection_fluid_commoncal_add(class_str, link_str, mark_value, title_str);
            Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
        }
        else {
            // The cursor has to be moved onto the first row before getInt can read a column from
            // it.
            mycursor.moveToFirst();
//            第四列mark是1，表示已收藏
            if(mycursor.getInt(3)==1) {
//                更新mark值为0
                int mark_value = 0;
                // An existing row is toggled in place: a mark of 1 becomes 0, and any other value
                // becomes 1.
                dbManager.collection_fluid_commoncal_update(class_str, link_str, mark_value);
                Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
            }
            else {
//                更新mark值为1
                int mark_value = 1;
                dbManager.collection_fluid_commoncal_update(class_str, link_str, mark_value);
                Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
            }
        }
        // The cursor is closed on every path through this method, whether a row was inserted or
        // updated.
        mycursor.close();
    }

    //    退出后关闭数据库连接
    @Override
    public void onDestroy(){
        // The database is closed in onDestroy, so it stays usable while the activity is paused or
        // stopped.
        super.onDestroy();
        dbManager.closeDB();
    }

    //清空内容
    private void clearstr() {
        // Empties the diameter field, all ten input rows and the four result fields, so the next
        // calculation starts from blank inputs.
        cementing_expanding_rate_volume_cal.setText("");
        cementing_expanding_rate_volume1.setText("");
        cementing_expanding_rate_length1.setText("");
        cementing_expanding_rate_volume2.setText("");
        cementing_expanding_rate_length2.setText("");
        cementing_expanding_rate_volume3.setText("");
        cementing_expanding_rate_length3.setText("");
        cementing_expanding_rate_volume4.setText("");
        cementing_expanding_rate_length4.setText("");
        cementing_expanding_rate_volume5.setText("");
        cementing_expanding_rate_length5.setText("");
        cementing_expanding_rate_volume6.setText("");
        cementing_expanding_rate_length6.setText("");
        cementing_expanding_rate_volume7.setText("");
        cementing_expanding_rate_length7.setText("");
        cementing_expanding_rate_volume8.setText("");
        cementing_expanding_rate_length8.setText("");
        cementing_expanding_rate_volume9.setText("");
        cementing_expanding_rate_length9.setText("");
        cementing_expanding_rate_volume10.setText("");
        cementing_expanding_rate_length10.setText("");
        // Clearing the results here means that a later calculate call which shows a Toast leaves
        // the outputs blank rather than showing stale values.
        cal_cementing_expanding_rate_total_volume.setText("");
        cal_cementing_expanding_rate_total_length.setText("");
        cal_cementing_expanding_rate_avg_cal.setText("");
        cal_cementing_expanding_rate_avg_rate.setText("");
    }
}
