/*
 * Computes the rebound length of free casing after cementing from seven numeric inputs and shows
 * it in one TextView, formatted with the decimal places the user saved in shared preferences.
 * onCreate inflates the layout and calls initwidget, which looks up every view, opens the
 * DBManager and routes the four buttons to onClick. onClick dispatches by view id: back to the
 * cementing menu, the favourite toggle in collection, clearstr, or calculate. The DBManager opened
 * in initwidget is used only by collection and closed in onDestroy.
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
* @Description: 套管固井时回缩量计算
*/
public class cementing_free_case_reboundlength extends Activity implements View.OnClickListener{
    /**
     * Created in initwidget and closed in onDestroy; collection reads and writes this page's
     * favourite row through it, so it must not be touched after the activity is destroyed.
     */
    private DBManager dbManager;
    // 顶部菜单栏部分
    private ImageButton cementing_free_case_reboundlength_backbtn, cementing_free_case_reboundlength_collectionbtn = null;

    // 输入部分
    private EditText cementing_free_case_reboundlength_freelength, cementing_free_case_reboundlength_cementlength, cementing_free_case_reboundlength_caselength,
            cementing_free_case_reboundlength_casedensity, cementing_free_case_reboundlength_fluiddensity, cementing_free_case_reboundlength_moliang,
            cementing_free_case_reboundlength_gvalue = null;

    // 输出回缩量值
    private TextView cementing_free_case_reboundlength = null;

    // 底部两个按钮：清空和计算
    private Button cal_cementing_free_case_reboundlength, cal_cementing_free_case_reboundlength_clear = null;

    // 状态栏分割部分
    private LinearLayout divide_top_cementing_free_case_reboundlength = null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cementing_free_case_reboundlength);
        // Must run before the status bar branch below, because that branch uses
        // divide_top_cementing_free_case_reboundlength, which stays null until initwidget looks it
        // up.
        initwidget();

        // api版本在4.4以上时，状态栏做处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // The divider is visible only when the translucent bar flags above are set; below
            // KitKat it is GONE and takes no layout space.
            divide_top_cementing_free_case_reboundlength.setVisibility(View.VISIBLE);
        } else {
            divide_top_cementing_free_case_reboundlength.setVisibility(View.GONE);
        }


    }

    // 初始化各控件
    @SuppressWarnings("deprecation")
    private void initwidget()
    {
        // One helper is opened for the activity's lifetime, so every favourite click reuses it
        // until onDestroy closes it.
        dbManager = new DBManager(this);

        // 顶部用到的两个控件
        cementing_free_case_reboundlength_backbtn = (ImageButton) findViewById(R.id.cementing_free_case_reboundlength_backbtn);
        cementing_free_case_reboundlength_collectionbtn = (ImageButton) findViewById(R.id.cementing_free_case_reboundlength_collectionbtn);

        // 输入用到的控件
        cementing_free_case_reboundlength_freelength = (EditText) findViewById(R.id.cementing_free_case_reboundlength_freelength);
        cementing_free_case_reboundlength_cementlength = (EditText) findViewById(R.id.cementing_free_case_reboundlength_cementlength);
        cementing_free_case_reboundlength_caselength = (EditText) findViewById(R.id.cementing_free_case_reboundlength_caselength);
        cementing_free_case_reboundlength_casedensity = (EditText) findViewById(R.id.cementing_free_case_reboundlength_casedensity);
        cementing_free_case_reboundlength_fluiddensity = (EditText) findViewById(R.id.cementing_free_case_reboundlength_fluiddensity);
        cementing_free_case_reboundlength_moliang = (EditText) findViewById(R.id.cementing_free_case_reboundlength_moliang);
        cementing_free_case_reboundlength_gvalue = (EditText) findViewById(R.id.cementing_free_case_reboundlength_gvalue);

        // TextView部分
        cementing_free_case_reboundlength = (TextView) findViewById(R.id.cementing_free_case_reboundlength);

        // 底部两个按钮
        cal_cementing_free_case_reboundlength = (Button) findViewById(R.id.cal_cementing_free_case_reboundlength);
        cal_cementing_free_case_reboundlength_clear = (Button) findViewById(R.id.cal_cementing_free_case_reboundlength_clear);

        // 状态栏分割部分
        divide_top_cementing_free_case_reboundlength = (LinearLayout) findViewById(R.id.divide_top_cementing_free_case_reboundlength);



        //监听部分
        cementing_free_case_reboundlength_backbtn.setOnClickListener(this);
        cal_cementing_free_case_reboundlength_clear.setOnClickListener(this);
        cementing_free_case_reboundlength_collectionbtn.setOnClickListener(this);
        cal_cementing_free_case_reboundlength.setOnClickListener(this);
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
            case R.id.cementing_free_case_reboundlength_backbtn:{
                intent = new Intent().setClass(getApplicationContext(),cementing_commonly_used_calculation.class);
                // finish() marks this screen for removal before the menu starts, so back from the
                // menu does not return here; startActivity still works because the activity is
                // only marked, not yet gone.
                finish();
                startActivity(intent);
            }
            break;

            // 收藏按钮
            case R.id.cementing_free_case_reboundlength_collectionbtn:{
                collection();
            }
            break;

            // 清空计算结果
            case R.id.cal_cementing_free_case_reboundlength_clear:{
                clearstr();
            }
            break;

            // 回缩量计算
            case R.id.cal_cementing_free_case_reboundlength:{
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
        String reboundlength_str = new String();

        // 执行计算之前，查看edittext中是否有值，如果有值继续执行，否则给出提示信息：输入完整信息
        if ((!TextUtils.isEmpty(cementing_free_case_reboundlength_freelength.getText()))
                && (!TextUtils.isEmpty(cementing_free_case_reboundlength_cementlength.getText()))
                && (!TextUtils.isEmpty(cementing_free_case_reboundlength_caselength.getText()))
                && (!TextUtils.isEmpty(cementing_free_case_reboundlength_casedensity.getText()))
                && (!TextUtils.isEmpty(cementing_free_case_reboundlength_fluiddensity.getText()))
                && (!TextUtils.isEmpty(cementing_free_case_reboundlength_moliang.getText()))
                && (!TextUtils.isEmpty(cementing_free_case_reboundlength_gvalue.getText()))
                && illegalcharacters.illegalcharacters_str(cementing_free_case_reboundlength_freelength.getText().toString())
                && illegalcharacters.illegalcharacters_str(cementing_free_case_reboundlength_cementlength.getText().toString())
                && illegalcharacters.illegalcharacters_str(cementing_free_case_reboundlength_caselength.getText().toString())
                && illegalcharacters.illegalcharacters_str(cementing_free_case_reboundlength_casedensity.getText().toString())
                && illegalcharacters.illegalcharacters_str(cementing_free_case_reboundlength_fluiddensity.getText().toString())
                && illegalcharacters.illegalcharacters_str(cementing_free_case_reboundlength_moliang.getText().toString())
                && illegalcharacters.illegalcharacters_str(cementing_free_case_reboundlength_gvalue.getText().toString())
                )
        {
            // 把字符串转化成Double类型
            Double freelength_value = Double.parseDouble(cementing_free_case_reboundlength_freelength.getText().toString());
            // Parsing happens only after all seven fields were found non-empty and each passed
            // illegalcharacters_str; if any check fails, the else branch runs instead.
            Double cementlength_value = Double.parseDouble(cementing_free_case_reboundlength_cementlength.getText().toString());
            Double caselength_value = Double.parseDouble(cementing_free_case_reboundlength_caselength.getText().toString());
            Double casedensity_value = Double.parseDouble(cementing_free_case_reboundlength_casedensity.getText().toString());
            Double fluiddensity_value = Double.parseDouble(cementing_free_case_reboundlength_fluiddensity.getText().toString());
            Double moliang_value = Double.parseDouble(cementing_free_case_reboundlength_moliang.getText().toString());
            Double gvalue_value = Double.parseDouble(cementing_free_case_reboundlength_gvalue.getText().toString());

            // 读取精度设置
            SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
            // If the key was never saved, the empty default is what decimalplaces_convert
            // receives; the pattern it returns decides how many digits DecimalFormat shows.
            String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");

            // 设置精度
            String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);

            // 设置输出格式
            DecimalFormat df2=new DecimalFormat(dfstr);

            // 固井后套管回弹长度
            Double reboundlength_value =  freelength_value / moliang_value * Math.pow(10, 3)
                    * (cementlength_value * casedensity_value - caselength_value * fluiddensity_value)
                    * gvalue_value / Math.pow(10, 7);
            // Worked through the formula: free length 1000, moliang 210, cement length 100, casing
            // density 7.85, case length 100, fluid density 1.2 and g 9.8 give 1000/210*1000 ≈
            // 4761.9, times (785 - 120 = 665) ≈ 3166666.7, times 9.8 ≈ 31033333, divided by 10^7 ≈
            // 3.103. The result is negative when case length times fluid density exceeds cement
            // length times casing density, and a moliang of 0 yields an infinite or NaN double
            // instead of an exception.
            reboundlength_str = df2.format(reboundlength_value);

            // 用TextView输出计算结果
            cementing_free_case_reboundlength.setText(reboundlength_str);

        } 	// 用Toast给出提示信息
        else
        {
            // Reached when any field is empty or fails illegalcharacters_str; inputs and the
            // previously shown result are left as they were.
            Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * @Description: 添加收藏
     */
    private void collection(){

        // class_str together with the activity's local class name identifies this calculator's row
        // in the collection table.
        String class_str = "固井计算";
        String link_str = getLocalClassName();

        String collect_sql_str = "select * from " + "collection where class='" + class_str + "' and link='" + link_str + "'";
        // The query returns no rows if this page was never favourited; otherwise its first row
        // carries the current mark.
        Cursor mycursor = dbManager.query(collect_sql_str, null);
        int rscount =  mycursor.getCount();

        // No row yet: insert one with mark 1, so the very first click always adds the favourite
        // and shows the added toast.
        if(rscount == 0){
            String title_str = "套管回缩长度计算";
            int mark_value = 1;
            dbManager.collection_fluid_commoncal_add(class_str, getLocalClassName(), mark_value, title_str);
            Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
        }else {
            mycursor.moveToFirst();
            // Column index 3 of the matched row is read as the mark; 1 is set to 0 and any other
            // value is set to 1, so each click flips the state.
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
        // Both branches finish with the cursor before this point, so it is closed once on every
        // path.
        mycursor.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the helper opened in initwidget; no favourite query can run after this.
        dbManager.closeDB();
    }

    /**
     * @Description: 清空输入和计算结果，并恢复默认值
     */
    private void clearstr(){
        // Three fields go back to defaults rather than empty (casing density 7.85, moliang 210, g
        // 9.8), so a cleared form needs only the three lengths and the fluid density before
        // calculating.
        cementing_free_case_reboundlength_freelength.setText("");
        cementing_free_case_reboundlength_cementlength.setText("");
        cementing_free_case_reboundlength_caselength.setText("");
        cementing_free_case_reboundlength_casedensity.setText("7.85");
        cementing_free_case_reboundlength_fluiddensity.setText("");
        cementing_free_case_reboundlength_moliang.setText("210");
        cementing_free_case_reboundlength_gvalue.setText("9.8");
        // The result is blanked as well so a stale value is never shown beside cleared inputs.
        cementing_free_case_reboundlength.setText("");

    }


}
