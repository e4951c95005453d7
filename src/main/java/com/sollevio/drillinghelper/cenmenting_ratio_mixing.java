/*
 * Works out how much cement and water a slurry batch needs, and the slurry's density, from a
 * water-to-cement ratio entered as a percentage, the two densities and the batch volume. onCreate
 * inflates the layout and calls initwidget, which looks up the views, opens a DBManager and routes
 * four buttons to onClick. onClick dispatches by view id to the cementing menu, the favourite
 * toggle in collection, clearstr or calculate. Results are formatted with the saved decimal-places
 * pattern and written to three TextViews, and the DBManager is closed in onDestroy.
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
* @Description: 已知水灰比例配浆计算
*/
public class cenmenting_ratio_mixing extends Activity implements View.OnClickListener{
    /**
     * Opened in initwidget, used by collection and closed in onDestroy.
     */
    private DBManager dbManager;
    // 顶部两个控件
    private ImageButton cementing_ratio_mixing_backbtn, cementing_ratio_mixing_collectionbtn = null;

    // 输入部分
    private EditText cementing_ratio_mixing_ratio, cementing_ratio_mixing_cement_density, cementing_ratio_mixing_water_density,
            cementing_ratio_mixing_yolume = null;

    // 输出：所需水泥、所需水及密度
    private TextView cementing_ratio_mixing_need_cement, cementing_ratio_mixing_need_water, cementing_ratio_mixing_density = null;

    // 底部两个按钮：计算和清空
    private Button cal_cementing_ratio_mixing, cal_cementing_ratio_mixing_clear = null;

    // 状态栏分割部分
    private LinearLayout divide_top_cementing_ratio_mixing = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cenmenting_ratio_mixing);
        // Must come before the status bar branch, which needs divide_top_cementing_ratio_mixing
        // already looked up.
        initwidget();

        // api版本在4.4以上时，状态栏做处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // Shown only when translucent bars are set; GONE on older versions so it takes no
            // space.
            divide_top_cementing_ratio_mixing.setVisibility(View.VISIBLE);
        }else {
            divide_top_cementing_ratio_mixing.setVisibility(View.GONE);
        }
    }

    // 初始化各控件
    @SuppressWarnings("deprecation")
    private void initwidget()
    {
        // A single helper serves every favourite click until onDestroy closes it.
        dbManager = new DBManager(this);

        // 顶部两个按钮
        cementing_ratio_mixing_backbtn = (ImageButton) findViewById(R.id.cementing_ratio_mixing_backbtn);
        cementing_ratio_mixing_collectionbtn = (ImageButton) findViewById(R.id.cementing_ratio_mixing_collectionbtn);

        // 输入部分
        cementing_ratio_mixing_ratio = (EditText) findViewById(R.id.cementing_ratio_mixing_ratio);
        cementing_ratio_mixing_cement_density = (EditText) findViewById(R.id.cementing_ratio_mixing_cement_density);
        cementing_ratio_mixing_water_density = (EditText) findViewById(R.id.cementing_ratio_mixing_water_density);
        cementing_ratio_mixing_yolume = (EditText) findViewById(R.id.cementing_ratio_mixing_yolume);

        // 输出
        cementing_ratio_mixing_need_cement = (TextView) findViewById(R.id.cementing_ratio_mixing_need_cement);
        cementing_ratio_mixing_need_water = (TextView) findViewById(R.id.cementing_ratio_mixing_need_water);
        cementing_ratio_mixing_density = (TextView) findViewById(R.id.cementing_ratio_mixing_density);

        // 底部两个按钮
        cal_cementing_ratio_mixing = (Button) findViewById(R.id.cal_cementing_ratio_mixing);
        cal_cementing_ratio_mixing_clear = (Button) findViewById(R.id.cal_cementing_ratio_mixing_clear);

        // 状态栏替代
        divide_top_cementing_ratio_mixing = (LinearLayout) findViewById(R.id.divide_top_cementing_ratio_mixing);

        //监听部分
        cementing_ratio_mixing_backbtn.setOnClickListener(this);
        cal_cementing_ratio_mixing_clear.setOnClickListener(this);
        cementing_ratio_mixing_collectionbtn.setOnClickListener(this);
        cal_cementing_ratio_mixing.setOnClickListener(this);
    }

    // View.OnClickListener
    @Override
    public void onClick(View v)
    {
        Intent intent;
        intent = new Intent();

        // The four buttons share this listener and are told apart by view id.
        switch (v.getId())
        {
            // 返回固井计算主页面
            case R.id.cementing_ratio_mixing_backbtn:{
                intent = new Intent().setClass(getApplicationContext(),cementing_commonly_used_calculation.class);
                // Unlike a plain finish-and-go, this activity is not finished, so it stays on the
                // back stack beneath the menu.
                startActivity(intent);
            }
            break;

            // 收藏按钮
            case R.id.cementing_ratio_mixing_collectionbtn:{
                collection();
            }
            break;

            // 清空计算结果
            case R.id.cal_cementing_ratio_mixing_clear:{
                clearstr();
            }
            break;

            // 配浆计算
            case R.id.cal_cementing_ratio_mixing:{
                calculate();
            }
            break;

            default:
                break;
        }
    }

    // 计算函数
    private void calculate()
    {
        // 存储计算结果的字符串
        String need_cement_str, need_water_str, density_str = new String();

        // 执行计算之前，查看edittext中是否有值，如果有值继续执行，否则给出提示信息：输入完整信息
        if ((!TextUtils.isEmpty(cementing_ratio_mixing_ratio.getText()))
                && (!TextUtils.isEmpty(cementing_ratio_mixing_cement_density.getText()))
                && (!TextUtils.isEmpty(cementing_ratio_mixing_water_density.getText()))
                && (!TextUtils.isEmpty(cementing_ratio_mixing_yolume.getText()))
                && illegalcharacters.illegalcharacters_str(cementing_ratio_mixing_ratio.getText().toString())
                && illegalcharacters.illegalcharacters_str(cementing_ratio_mixing_cement_density.getText().toString())
                && illegalcharacters.illegalcharacters_str(cementing_ratio_mixing_water_density.getText().toString())
                && illegalcharacters.illegalcharacters_str(cementing_ratio_mixing_yolume.getText().toString())
                )
        {
            // 把字符串转化成Double类型
            Double ratio_value = Double.parseDouble(cementing_ratio_mixing_ratio.getText().toString()) / 100.0;
            // The ratio field was divided by 100 on the line above, so an entry of 44 means 0.44;
            // all four fields passed the empty and illegalcharacters_str checks before any
            // parsing.
            Double cement_density_value = Double.parseDouble(cementing_ratio_mixing_cement_density.getText().toString());
            Double water_density_value = Double.parseDouble(cementing_ratio_mixing_water_density.getText().toString());
            Double yolume_value = Double.parseDouble(cementing_ratio_mixing_yolume.getText().toString());

            // 读取精度设置
            SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
            // A missing key yields the empty default, which decimalplaces_convert turns into the
            // DecimalFormat pattern used for all three outputs.
            String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");

            // 设置精度
            String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);

            // 设置输出格式
            DecimalFormat df2=new DecimalFormat(dfstr);

            // Solves V = mc/ρc + mw/ρw with mw = r·mc for the cement amount, giving mc =
            // ρc·ρw·V/(ρw + r·ρc); with ratio 44, densities 3.1 and 1.0 and volume 1, that is
            // 3.1/(1.0 + 1.364) = 3.1/2.364 ≈ 1.311.
            Double need_cement_value = (cement_density_value * water_density_value)
                    / (water_density_value + ratio_value * cement_density_value) * yolume_value;
            need_cement_str = df2.format(need_cement_value);

            // Same denominator with r in the numerator, so the water amount is always r times the
            // cement amount: 0.44 × 1.311 ≈ 0.577 for the example above.
            Double need_water_value = (ratio_value * cement_density_value * water_density_value)
                    / (ratio_value * cement_density_value + water_density_value) * yolume_value;
            need_water_str = df2.format(need_water_value);

            // Slurry density is the mass of the two parts over their volume, whatever the batch
            // volume. For the same inputs it gives (1.311+0.577)/(1.311/3.1+0.577/1.0) ≈ 1.89.
            Double density_value = (need_cement_value + need_water_value) /(need_cement_value
                    / cement_density_value + need_water_value / water_density_value);
            // A volume of 0 makes both amounts 0 and this division 0/0, which gives NaN in double
            // arithmetic rather than an exception.
            density_str = df2.format(density_value);


            // 用TextView输出计算结果
            cementing_ratio_mixing_need_cement.setText(need_cement_str);
            cementing_ratio_mixing_need_water.setText(need_water_str);
            cementing_ratio_mixing_density.setText(density_str);

        } 	// 用Toast给出提示信息
        else
        {
            // Shown when any of the four fields is empty or fails illegalcharacters_str; the three
            // outputs keep their previous text.
            Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * @Description: 添加收藏
     */
    private void collection(){

        // This category string and the local class name together key the favourite row for this
        // calculator.
        String class_str = "固井计算";
        String link_str = getLocalClassName();

        String collect_sql_str = "select * from " + "collection where class='" + class_str + "' and link='" + link_str + "'";
        // Zero rows means this page has never been favourited; otherwise the first row holds the
        // current mark.
        Cursor mycursor = dbManager.query(collect_sql_str, null);
        int rscount =  mycursor.getCount();

        // First favourite click inserts a row with mark 1.
        if(rscount == 0){
            String title_str = "已知水灰比例配浆计算";
            int mark_value = 1;
            dbManager.collection_fluid_commoncal_add(class_str, getLocalClassName(), mark_value, title_str);
            Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
        }else {
            mycursor.moveToFirst();
            // Index 3 is read as the mark: 1 becomes 0, anything else becomes 1, so repeated
            // clicks alternate.
            if(mycursor.getInt(3) == 1){
                int mark_value = 0;
                dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
                Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
            }else {
                int mark_value = 1;
                dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
                Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
            }
        }
        // Closed after whichever branch ran, since none of them reads the cursor afterwards.
        mycursor.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper created in initwidget.
        dbManager.closeDB();
    }

    /**
     * @Description: 清空输入和计算结果，并恢复默认值
     */
    private void clearstr(){
        // Cement and water densities return to 3.1 and 1.0, so after clearing only the ratio and
        // volume need entering.
        cementing_ratio_mixing_ratio.setText("");
        cementing_ratio_mixing_cement_density.setText("3.1");
        cementing_ratio_mixing_water_density.setText("1.0");
        cementing_ratio_mixing_yolume.setText("");
        // All three outputs are blanked so old results never sit beside cleared inputs.
        cementing_ratio_mixing_need_cement.setText("");
        cementing_ratio_mixing_need_water.setText("");
        cementing_ratio_mixing_density.setText("");
    }

}
