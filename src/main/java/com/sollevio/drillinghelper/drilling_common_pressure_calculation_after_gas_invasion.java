/*
 * Computes bottom-hole pressure figures for a well after gas has entered the drilling fluid, from
 * a depth, an original fluid density and a gas-cut density. All work happens in listeners wired up
 * in onCreate: the calculate button reads and validates the three inputs, derives a chain of seven
 * results in which each value feeds the next, formats each with a user-chosen decimal pattern and
 * writes them to text views. The clear button empties every input and output. A star button adds
 * or removes this screen in a collection table through a DBManager that is opened in onCreate and
 * closed in onDestroy.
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

public class drilling_common_pressure_calculation_after_gas_invasion extends Activity {

    /**
     * Spacer row at the top of the layout, shown only when the window is made translucent so the
     * header is not drawn under the status bar.
     */
    private LinearLayout divide_top_drilling_common_pressure_after_gas_invasion;
    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drilling_common_pressure_calculation_after_gas_invasion);

        divide_top_drilling_common_pressure_after_gas_invasion = (LinearLayout)findViewById(R.id.divide_top_drilling_common_pressure_after_gas_invasion);
        // api版本不低于19才执行的代码
        if(Build.VERSION.SDK_INT>=19) {
            // Both flags let content extend beneath the system bars, which is why the spacer row
            // below is needed.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 打开沉浸式状态栏
            divide_top_drilling_common_pressure_after_gas_invasion.setVisibility(View.VISIBLE);
        } else {
            // 高于4.4.0才能实现状态栏的沉浸,低于4.4.0的情况下，由于不显示沉浸式状态栏，所以把距离顶部距离的横向布局隐藏，实现各个版本的兼容
            divide_top_drilling_common_pressure_after_gas_invasion.setVisibility(View.GONE);
        }
        // The single DBManager for this screen; the collection listener uses it and onDestroy
        // closes it, so it must exist before any click can arrive.
        dbManager = new DBManager(this);
        ImageButton drilling_common_pressure_after_gas_invasion_backbtn = (ImageButton) findViewById(R.id.drilling_common_pressure_after_gas_invasion_backbtn);
        ImageButton drilling_common_pressure_after_gas_invasion_collectionbtn = (ImageButton) findViewById(R.id.drilling_common_pressure_after_gas_invasion_collectionbtn);
        Button cal_drilling_common_pressure_after_gas_invasion_clear = (Button)findViewById(R.id.cal_drilling_common_pressure_after_gas_invasion_clear) ;
        Button cal_drilling_common_pressure_after_gas_invasion = (Button)findViewById(R.id.cal_drilling_common_pressure_after_gas_invasion) ;
        // Inputs and outputs are local finals so the anonymous listeners below can capture them;
        // there are no fields for them.
        final EditText drilling_depth_pressure_after_gas_invasion = (EditText)findViewById(R.id.drilling_depth_pressure_after_gas_invasion) ;
        final EditText drilling_density_pressure_after_gas_invasion = (EditText)findViewById(R.id.drilling_density_pressure_after_gas_invasion) ;
        final EditText drilling_density_after_gas_invasion = (EditText)findViewById(R.id.drilling_density_after_gas_invasion) ;
        final TextView drilling_pressure_pressure_after_gas_invasion = (TextView)findViewById(R.id.drilling_pressure_pressure_after_gas_invasion) ;
        final TextView drilling_reducing_pressure_after_gas_invasion = (TextView)findViewById(R.id.drilling_reducing_pressure_after_gas_invasion) ;
        final TextView drilling_volume_ratio_pressure_after_gas_invasion = (TextView)findViewById(R.id.drilling_volume_ratio_pressure_after_gas_invasion) ;
        final TextView drilling_pressure_after_gas_invasion = (TextView)findViewById(R.id.drilling_pressure_after_gas_invasion) ;
        final TextView drilling_annulus_density_pressure_after_gas_invasion = (TextView)findViewById(R.id.drilling_annulus_density_pressure_after_gas_invasion) ;
        final TextView drilling_annulus_decreased_density_pressure_after_gas_invasion = (TextView)findViewById(R.id.drilling_annulus_decreased_density_pressure_after_gas_invasion) ;
        final TextView drilling_percentage_pressure_after_gas_invasion = (TextView)findViewById(R.id.drilling_percentage_pressure_after_gas_invasion) ;

        drilling_common_pressure_after_gas_invasion_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list screen of common calculations; the current screen is not finished
                // here.
                Intent intentback = new Intent();
                intentback.setClass(drilling_common_pressure_calculation_after_gas_invasion.this, drilling_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn = intentback;
                startActivity(intent_fluid_stirred_backbtn);
            }
        });

        drilling_common_pressure_after_gas_invasion_collectionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String class_str = "钻井计算";
                String link_str = getLocalClassName();
                // The row key is the pair of category label and this activity's class name
                // relative to the package, so each screen has at most one row to toggle.
                String collect_sql_str = "select * from collection where class='" + class_str + "' and link='" + link_str + "'";
                //通过包名或者地址查询
                Cursor mycursor = dbManager.query(collect_sql_str, null);
                int rscount = mycursor.getCount();
                // No row yet: insert one already marked as collected (mark 1).
                if (rscount == 0) {
                    String title_str = "气侵后井底压力变化计算";
                    int mark_value = 1;
                    dbManager.collection_fluid_commoncal_add(class_str, getLocalClassName(), mark_value, title_str);
                    Toast.makeText(drilling_common_pressure_calculation_after_gas_invasion.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    mycursor.moveToFirst();
                    // The fourth column holds the mark; a row marked 1 is switched to 0 and any
                    // other value to 1, so repeated taps alternate between add and remove.
                    int tabmark = mycursor.getInt(3);
                    if (tabmark == 1) {
                        int mark_value = 0;
                        dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
                        Toast.makeText(drilling_common_pressure_calculation_after_gas_invasion.this, "取消收藏成功", Toast.LENGTH_SHORT).show();

                    } else {
                        int mark_value = 1;
                        dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
                        Toast.makeText(drilling_common_pressure_calculation_after_gas_invasion.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
                // Closed after every branch, including the insert path where the cursor was only
                // counted.
                mycursor.close();
            }
        });

        //计算方法
        cal_drilling_common_pressure_after_gas_invasion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only if all three fields are non-empty and each passes the
                // illegalcharacters check; if any test fails, the toast at the end is shown and
                // the outputs keep their previous text.
                if (!TextUtils.isEmpty(drilling_depth_pressure_after_gas_invasion.getText()) && !TextUtils.isEmpty(drilling_density_pressure_after_gas_invasion.getText()) && !TextUtils.isEmpty(drilling_density_after_gas_invasion.getText())&&illegalcharacters.illegalcharacters_str(drilling_depth_pressure_after_gas_invasion.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_density_pressure_after_gas_invasion.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_density_after_gas_invasion.getText().toString())) {
                    //得到参数
                    Double drilling_depth_pressure_after_gas_invasion_value = Double.parseDouble(drilling_depth_pressure_after_gas_invasion.getText().toString());
                    Double drilling_density_pressure_after_gas_invasion_value = Double.parseDouble(drilling_density_pressure_after_gas_invasion.getText().toString());
                    Double drilling_density_after_gas_invasion_value = Double.parseDouble(drilling_density_after_gas_invasion.getText().toString());
                    //小数保留位数转换
                    SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
                    // Falls back to an empty string when no decimal setting has been saved, and
                    // decimalplaces_convert turns the stored value into a DecimalFormat pattern.
                    String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
                    String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    //得到小数点
                    DecimalFormat df = new DecimalFormat(dfstr);
                    //计算
                    Double drilling_pressure_pressure_after_gas_invasion_value = 0.00981 * drilling_depth_pressure_after_gas_invasion_value * drilling_density_pressure_after_gas_invasion_value;
                    // Only the display strings are rounded; every later step uses the unrounded
                    // Double, so outputs stay consistent whatever precision is chosen.
                    String drilling_pressure_pressure_after_gas_invasion_str = df.format(drilling_pressure_pressure_after_gas_invasion_value);
                    // Relative density loss over the gas-cut density. With 1.2 and 1.0 this is
                    // 0.2; a gas-cut density of 0 makes it Infinity or NaN, which then flows into
                    // every later result.
                    Double drilling_volume_ratio_pressure_after_gas_invasion_value = (drilling_density_pressure_after_gas_invasion_value - drilling_density_after_gas_invasion_value) / drilling_density_after_gas_invasion_value;
                    String drilling_volume_ratio_pressure_after_gas_invasion_str = df.format(drilling_volume_ratio_pressure_after_gas_invasion_value);
                    // The reduction grows with the ratio and with log10 of the hydrostatic
                    // pressure. Example: 2.3 × 0.2 × log10(11.772) ≈ 1.0708, times 0.00981 gives
                    // about 0.004832. A pressure of 0 or below makes the log -Infinity or NaN.
                    Double drilling_reducing_pressure_after_gas_invasion_value = 2.3 * drilling_volume_ratio_pressure_after_gas_invasion_value * Math.log10(drilling_pressure_pressure_after_gas_invasion_value) * 0.00981;
                    String drilling_reducing_pressure_after_gas_invasion_str = df.format(drilling_reducing_pressure_after_gas_invasion_value);
                    // Example: 11.772 − 0.004832 ≈ 11.767168.
                    Double drilling_pressure_after_gas_invasion_value = drilling_pressure_pressure_after_gas_invasion_value - drilling_reducing_pressure_after_gas_invasion_value;
                    String drilling_pressure_after_gas_invasion_str = df.format(drilling_pressure_after_gas_invasion_value);
                    // Converts the reduced pressure back to an equivalent annulus density, p /
                    // (0.00981 × depth); a depth of 0 gives Infinity or NaN.
                    Double drilling_annulus_density_pressure_after_gas_invasion_value = drilling_pressure_after_gas_invasion_value / (0.00981 * drilling_depth_pressure_after_gas_invasion_value);
                    String drilling_annulus_density_pressure_after_gas_invasion_str = df.format(drilling_annulus_density_pressure_after_gas_invasion_value);
                    // Density drop implied by the pressure loss. Example: 11.767168 / 9.81 ≈
                    // 1.199507, so 1.2 − 1.199507 ≈ 0.000493.
                    Double drilling_annulus_decreased_density_pressure_after_gas_invasion_value = drilling_density_pressure_after_gas_invasion_value - drilling_annulus_density_pressure_after_gas_invasion_value;
                    String drilling_annulus_decreased_density_pressure_after_gas_invasion_str = df.format(drilling_annulus_decreased_density_pressure_after_gas_invasion_value);
                    // Pressure loss as a percentage of the original hydrostatic pressure. Example:
                    // 0.004832 / 11.772 × 100 ≈ 0.041.
                    Double drilling_percentage_pressure_after_gas_invasion_value = (drilling_pressure_pressure_after_gas_invasion_value - drilling_pressure_after_gas_invasion_value) / drilling_pressure_pressure_after_gas_invasion_value * 100;
                    String drilling_percentage_pressure_after_gas_invasion_str = df.format(drilling_percentage_pressure_after_gas_invasion_value);
                    //显示计算数据
                    drilling_pressure_pressure_after_gas_invasion.setText(drilling_pressure_pressure_after_gas_invasion_str);
                    drilling_volume_ratio_pressure_after_gas_invasion.setText(drilling_volume_ratio_pressure_after_gas_invasion_str);
                    drilling_reducing_pressure_after_gas_invasion.setText(drilling_reducing_pressure_after_gas_invasion_str);
                    drilling_pressure_after_gas_invasion.setText(drilling_pressure_after_gas_invasion_str);
                    drilling_annulus_density_pressure_after_gas_invasion.setText(drilling_annulus_density_pressure_after_gas_invasion_str);
                    drilling_annulus_decreased_density_pressure_after_gas_invasion.setText(drilling_annulus_decreased_density_pressure_after_gas_invasion_str);
                    drilling_percentage_pressure_after_gas_invasion.setText(drilling_percentage_pressure_after_gas_invasion_str);
                } else {
                    Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //清除按钮
        cal_drilling_common_pressure_after_gas_invasion_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //输入参数清零
                String clear_str="";
                // Resets the three inputs and all seven outputs, so no stale result remains beside
                // empty inputs.
                drilling_depth_pressure_after_gas_invasion.setText(clear_str);
                drilling_density_pressure_after_gas_invasion.setText(clear_str);
                drilling_density_after_gas_invasion.setText(clear_str);
                drilling_pressure_pressure_after_gas_invasion.setText(clear_str);
                drilling_reducing_pressure_after_gas_invasion.setText(clear_str);
                drilling_volume_ratio_pressure_after_gas_invasion.setText(clear_str);
                drilling_pressure_after_gas_invasion.setText(clear_str);
                drilling_annulus_density_pressure_after_gas_invasion.setText(clear_str);
                drilling_annulus_decreased_density_pressure_after_gas_invasion.setText(clear_str);
                drilling_percentage_pressure_after_gas_invasion.setText(clear_str);
            }
        });
    }
    @Override
    public void onDestroy(){
        super.onDestroy();

        // Releases the database opened in onCreate after the framework teardown in
        // super.onDestroy.
        dbManager.closeDB();
    }


}
