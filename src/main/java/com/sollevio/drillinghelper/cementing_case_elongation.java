/*
 * Works out, on the Calculate tap, how far a casing string stretches under its own weight in well
 * fluid. It uses five inputs: steel density, elastic modulus, gravity, string length and fluid
 * density. The result is formatted with the saved decimal-places setting. initwidget wires four
 * buttons to one onClick, and calculate validates all five fields before parsing any of them. The
 * star button toggles a collection row keyed by the class group 固井计算 and this activity's name.
 * Clear refills the three constant-like inputs. One DBManager lives from initwidget to onDestroy.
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
* @Description: 套管在井内流体中的自重伸长量计算
*/
public class cementing_case_elongation extends Activity implements View.OnClickListener{
    /**
     * Opened in initwidget and closed in onDestroy; only collection uses it.
     */
    private DBManager dbManager;
    // 顶部菜单栏部分
    private ImageButton cementing_case_elongation_backbtn, cementing_case_elongation_collectionbtn = null;

    // 输入部分
    private EditText cementing_case_elongation_casedensity, cementing_case_elongation_moliang, cementing_case_elongation_gvalue,
            cementing_case_elongation_caselength, cementing_case_elongation_fluiddensity = null;

    // 输出伸长量值
    private TextView cementing_case_elongation = null;

    // 底部两个按钮：清空和计算
    private Button cal_cementing_case_elongation, cal_cementing_case_elongation_clear = null;

    // 状态栏分割部分
    private LinearLayout divide_top_cementing_case_elongation = null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cementing_case_elongation);
        // initwidget must come before the version check, which uses
        // divide_top_cementing_case_elongation, and that field is set only by initwidget.
        initwidget();

        // api版本在4.4以上时，状态栏做处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // The spacer is visible only when the window draws under the translucent status bar.
            divide_top_cementing_case_elongation.setVisibility(View.VISIBLE);
        } else {
            divide_top_cementing_case_elongation.setVisibility(View.GONE);
        }
    }

    // 初始化各控件
    private void initwidget()
    {
        // Opened once per activity instance; every favourite lookup and write goes through it.
        dbManager = new DBManager(this);

        // 顶部用到的两个控件
        cementing_case_elongation_backbtn = (ImageButton) findViewById(R.id.cementing_case_elongation_backbtn);
        cementing_case_elongation_collectionbtn = (ImageButton) findViewById(R.id.cementing_case_elongation_collectionbtn);

        // 输入用到的控件
        cementing_case_elongation_casedensity = (EditText) findViewById(R.id.cementing_case_elongation_casedensity);
        // moliang feeds E in GPa and gvalue feeds g; clearstr refills both with defaults.
        cementing_case_elongation_moliang = (EditText) findViewById(R.id.cementing_case_elongation_moliang);
        cementing_case_elongation_gvalue = (EditText) findViewById(R.id.cementing_case_elongation_gvalue);
        cementing_case_elongation_caselength = (EditText) findViewById(R.id.cementing_case_elongation_caselength);
        cementing_case_elongation_fluiddensity = (EditText) findViewById(R.id.cementing_case_elongation_fluiddensity);

        // TextView部分
        cementing_case_elongation = (TextView) findViewById(R.id.cementing_case_elongation);

        // 底部两个按钮
        cal_cementing_case_elongation = (Button) findViewById(R.id.cal_cementing_case_elongation);
        cal_cementing_case_elongation_clear = (Button) findViewById(R.id.cal_cementing_case_elongation_clear);

        // 状态栏分割部分
        divide_top_cementing_case_elongation = (LinearLayout) findViewById(R.id.divide_top_cementing_case_elongation);

        //监听部分
        cementing_case_elongation_backbtn.setOnClickListener(this);
        // All four buttons share this activity's onClick, which dispatches on the view id.
        cal_cementing_case_elongation_clear.setOnClickListener(this);
        cementing_case_elongation_collectionbtn.setOnClickListener(this);
        cal_cementing_case_elongation.setOnClickListener(this);
    }

    // View.OnClickListener
    @Override
    public void onClick(View v)
    {
        Intent intent;
        intent = new Intent();

        switch (v.getId())
        {
            // 返回固井计算主页面
            case R.id.cementing_case_elongation_backbtn:{
                // Goes back by starting the calculator list screen, not by calling finish.
                intent = new Intent().setClass(getApplicationContext(),cementing_commonly_used_calculation.class);
                startActivity(intent);
            }
            break;

            // 收藏按钮
            case R.id.cementing_case_elongation_collectionbtn:{
                // Each tap flips the favourite state, so two taps in a row leave it as it was.
                collection();
            }
            break;

            // 清空计算结果
            case R.id.cal_cementing_case_elongation_clear:{
                // Restores the defaults rather than blanking every field.
                clearstr();
            }
            break;

            // 伸长量计算
            case R.id.cal_cementing_case_elongation:{
                // Runs only on the Calculate button; editing a field does not recompute the
                // result.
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
        String elongation_str = new String();

        // 执行计算之前，查看edittext中是否有值，如果有值继续执行，否则给出提示信息：输入完整信息
        if ((!TextUtils.isEmpty(cementing_case_elongation_casedensity.getText()))
                && (!TextUtils.isEmpty(cementing_case_elongation_moliang.getText()))
                && (!TextUtils.isEmpty(cementing_case_elongation_gvalue.getText()))
                && (!TextUtils.isEmpty(cementing_case_elongation_caselength.getText()))
                && (!TextUtils.isEmpty(cementing_case_elongation_fluiddensity.getText()))
                && illegalcharacters.illegalcharacters_str(cementing_case_elongation_casedensity.getText().toString())
                && illegalcharacters.illegalcharacters_str(cementing_case_elongation_moliang.getText().toString())
                && illegalcharacters.illegalcharacters_str(cementing_case_elongation_gvalue.getText().toString())
                && illegalcharacters.illegalcharacters_str(cementing_case_elongation_caselength.getText().toString())
                && illegalcharacters.illegalcharacters_str(cementing_case_elongation_fluiddensity.getText().toString())
                )
        {
            // 把字符串转化成Double类型
            Double casedensity_value = Double.parseDouble(cementing_case_elongation_casedensity.getText().toString());
            // All five values are parsed only after every check has passed, so no parse runs on an
            // empty field.
            Double moliang_value = Double.parseDouble(cementing_case_elongation_moliang.getText().toString());
            Double gvalue_value = Double.parseDouble(cementing_case_elongation_gvalue.getText().toString());
            Double caselength_value = Double.parseDouble(cementing_case_elongation_caselength.getText().toString());
            Double fluiddensity_value = Double.parseDouble(cementing_case_elongation_fluiddensity.getText().toString());

            // 读取精度设置
            SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
            // Without a saved setting this is "", which decimalplaces_convert turns into two
            // decimal places.
            String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");

            // 设置精度
            String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);

            // 设置输出格式
            DecimalFormat df2=new DecimalFormat(dfstr);

            // 套管自重伸长量 ΔL = g·L²·(ρs − 2ρf)/(2E), in the units of the rebound screen: L in m,
            // densities in g/cm³, E in GPa, g in m/s², ΔL in cm. The string hangs from the top; at
            // a height x above the shoe its axial force per steel area is ρs·g·x (weight below)
            // minus ρf·g·L (fluid pressure on the shoe end), the same stress model as the rebound
            // screen. Integrating (ρs·g·x − ρf·g·L)/E over the length gives the formula, written
            // like its sibling as L/E·10³·(L·ρs/2 − L·ρf)·g/10⁷. Example: ρs 7.85, E 210, g 9.8,
            // L 2000, ρf 1.2 give 2000/210×1000×(7850−2400)×9.8/10^7 ≈ 50.87.
            Double elongation_value = caselength_value / moliang_value * Math.pow(10, 3)
                    * (caselength_value * casedensity_value / 2 - caselength_value * fluiddensity_value)
                    * gvalue_value / Math.pow(10, 7);
            // L enters twice, so doubling it quadruples ΔL: 4000 m with the example's other values
            // gives about 203.48. When ρs is below 2ρf the bracket is negative, as with ρs 2.0, ρf
            // 1.2 and L 2000, which give 2000 − 2400 = −400, so the result is negative. An E of 0
            // gives infinity rather than an exception.
            elongation_str = df2.format(elongation_value);

            // 用TextView输出计算结果
            cementing_case_elongation.setText(elongation_str);

        } 	// 用Toast给出提示信息
        else
        {
            // The same message covers an empty field and a text refused by illegalcharacters_str.
            Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * @Description: 添加收藏
     */
    private void collection(){

        String class_str = "固井计算";
        String link_str = getLocalClassName();

        String collect_sql_str = "select * from collection where class=? and link=?";
        Cursor mycursor = dbManager.query(collect_sql_str, new String[]{class_str, link_str});
        // Only zero versus non-zero matters here; with duplicate rows the branch below reads just
        // the first one.
        int rscount =  mycursor.getCount();

        if(rscount == 0){
            String title_str = "套管伸长量计算";
            int mark_value = 1;
            // The insert uses the same class and link values as the query above, so the next tap
            // finds this row.
            dbManager.collection_fluid_commoncal_add(class_str, getLocalClassName(), mark_value, title_str);
            Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
        }else {
            mycursor.moveToFirst();
            // Column index 3 is read as the mark, which holds while mark is the fourth column that
            // select * returns. Any value other than 1 counts as not shown and is set to 1.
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
        // Closed after the writes; the cursor is read only before them.
        mycursor.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the connection opened in initwidget.
        dbManager.closeDB();
    }

    /**
     * @Description: 清空输入和计算结果，并恢复默认值
     */
    private void clearstr(){
        // Clear refills steel density 7.85, modulus 210 and gravity 9.8, and empties length and
        // fluid density, which have no default.
        cementing_case_elongation_casedensity.setText("7.85");
        cementing_case_elongation_moliang.setText("210");
        cementing_case_elongation_gvalue.setText("9.8");
        cementing_case_elongation_caselength.setText("");
        cementing_case_elongation_fluiddensity.setText("");
        // The result is emptied so that no old value stays beside the changed inputs.
        cementing_case_elongation.setText("");

    }


}
