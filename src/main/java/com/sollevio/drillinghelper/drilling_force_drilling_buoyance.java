/*
 * Calculates a buoyancy coefficient and a drill string's buoyed weight from fluid density, steel
 * density and string weight. It also bookmarks the page in the collection table. initwidget binds
 * every view to a field and routes all four buttons to the single onClick, which dispatches by
 * view id. From there it goes back, toggles the bookmark, clears the form or calculates. The
 * DBManager created in initwidget is closed in onDestroy.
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

//浮力计算
public class drilling_force_drilling_buoyance extends Activity implements View.OnClickListener{
    /**
     * View fields stay null until initwidget assigns them, so onClick and its helpers rely on
     * initwidget having run in onCreate.
     */
    private ImageButton drilling_force_drilling_buoyance_backbtn = null;
    private ImageButton drilling_force_drilling_buoyance_collectionbtn = null;
    private EditText drilling_force_drilling_buoyance_fluid_density = null;
    private EditText drilling_force_drilling_buoyance_steels_density = null;
    private EditText drilling_force_drilling_buoyance_string_weight = null;
    private TextView drilling_force_drilling_buoyance_coefficient = null;
    private TextView drilling_force_drilling_buoyance_weight = null;
    private Button cal_drilling_force_drilling_buoyance = null;
    private Button cal_drilling_force_drilling_buoyance_clear = null;
    private DBManager dbManager;

    private LinearLayout divide_top_drilling_buoyance = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.drilling_force_drilling_buoyance);

        // Must run before the version check below, because it assigns the spacer layout whose
        // visibility that check sets.
        initwidget();

        // The spacer is shown only when the translucent status and navigation flags are added, on
        // KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//添加沉浸式标志
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//添加沉浸式标志
            divide_top_drilling_buoyance.setVisibility(View.VISIBLE);
        } else {
            divide_top_drilling_buoyance.setVisibility(View.GONE);
        }
    }

    private void initwidget() {
        dbManager = new DBManager(this);
        //组件初始化
        drilling_force_drilling_buoyance_backbtn = (ImageButton) findViewById(R.id.drilling_force_drilling_buoyance_backbtn);
        drilling_force_drilling_buoyance_collectionbtn = (ImageButton) findViewById(R.id.drilling_force_drilling_buoyance_collectionbtn);

        drilling_force_drilling_buoyance_fluid_density = (EditText) findViewById(R.id.drilling_force_drilling_buoyance_fluid_density);
        drilling_force_drilling_buoyance_steels_density = (EditText) findViewById(R.id.drilling_force_drilling_buoyance_steels_density);
        drilling_force_drilling_buoyance_string_weight = (EditText) findViewById(R.id.drilling_force_drilling_buoyance_string_weight);

        drilling_force_drilling_buoyance_coefficient = (TextView) findViewById(R.id.drilling_force_drilling_buoyance_coefficient);
        drilling_force_drilling_buoyance_weight = (TextView) findViewById(R.id.drilling_force_drilling_buoyance_weight);

        cal_drilling_force_drilling_buoyance = (Button) findViewById(R.id.cal_drilling_force_drilling_buoyance);
        cal_drilling_force_drilling_buoyance_clear = (Button) findViewById(R.id.cal_drilling_force_drilling_buoyance_clear);

        divide_top_drilling_buoyance = (LinearLayout) findViewById(R.id.divide_top_drilling_buoyance);

        drilling_force_drilling_buoyance_backbtn.setOnClickListener(this);
        cal_drilling_force_drilling_buoyance_clear.setOnClickListener(this);
        drilling_force_drilling_buoyance_collectionbtn.setOnClickListener(this);
        cal_drilling_force_drilling_buoyance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Created for every click, but only the back branch uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.drilling_force_drilling_buoyance_backbtn:
                //返回上一级页面
                Intent intent_drilling_buoyance_backbtn = intent.setClass(getApplicationContext(), drilling_commonly_used_calculation.class);
                startActivity(intent_drilling_buoyance_backbtn);
                break;
            case R.id.drilling_force_drilling_buoyance_collectionbtn://收藏
                collection();
                break;
            case R.id.cal_drilling_force_drilling_buoyance_clear:
                clearstr();
                break;
            case R.id.cal_drilling_force_drilling_buoyance:
                calculate();
                break;
            default:
                break;
        }
    }

    private void calculate() {
        //输入完整判断
        if(!TextUtils.isEmpty(drilling_force_drilling_buoyance_fluid_density.getText()) && !TextUtils.isEmpty(drilling_force_drilling_buoyance_steels_density.getText())
                && !TextUtils.isEmpty(drilling_force_drilling_buoyance_string_weight.getText())
                //非法字符判断
                && illegalcharacters.illegalcharacters_str(drilling_force_drilling_buoyance_fluid_density.getText().toString()) && illegalcharacters.illegalcharacters_str(drilling_force_drilling_buoyance_steels_density.getText().toString())
                && illegalcharacters.illegalcharacters_str(drilling_force_drilling_buoyance_string_weight.getText().toString())) {

            Double fluid_density_value = Double.parseDouble(drilling_force_drilling_buoyance_fluid_density.getText().toString());
            Double steels_density_value = Double.parseDouble(drilling_force_drilling_buoyance_steels_density.getText().toString());
            Double string_weight_value = Double.parseDouble(drilling_force_drilling_buoyance_string_weight.getText().toString());

            //读取小数位数SharedPreferences
            SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
            String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
            String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
            DecimalFormat df3 = new DecimalFormat(dfstr);

            Double buoyance_coefficient_value;
            String buoyance_coefficient_str;
            // Steel density is the divisor, e.g. fluid 1.2 and steel 7.85 give 1 − 0.15287 ≈
            // 0.84713.
            buoyance_coefficient_value = 1-(fluid_density_value/steels_density_value);
            buoyance_coefficient_str = df3.format(buoyance_coefficient_value);

            Double buoyance_weight_value;
            String buoyance_weight_str;
            // Reuses the coefficient just computed, e.g. a string weight of 100 × 0.84713 ≈ 84.71.
            buoyance_weight_value = string_weight_value * buoyance_coefficient_value;
            buoyance_weight_str = df3.format(buoyance_weight_value);

            drilling_force_drilling_buoyance_coefficient.setText(buoyance_coefficient_str);
            drilling_force_drilling_buoyance_weight.setText(buoyance_weight_str);
        } else {
            Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
        }
    }

    private void collection() {
        String class_str = "钻井计算";
        String link_str = getLocalClassName();
        // The page's row is located by the category string and getLocalClassName, the same key
        // used by the insert and update calls below.
        String collect_sql_str = "select * from collection where class='" + class_str + "' and link='" + link_str + "'";
        Cursor mycursor = dbManager.query(collect_sql_str, null);
        int rscount = mycursor.getCount();
        // With no matching row, a new one is inserted with mark 1 and the page title.
        if (rscount == 0) {
            String title_str = "浮力计算";
            int mark_value = 1;
            dbManager.collection_fluid_commoncal_add(class_str, getLocalClassName(), mark_value, title_str);
            Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            mycursor.moveToFirst();
            // Column index 3 is read as the mark: 1 flips to 0, any other value flips to 1, so
            // repeated taps toggle.
            if (mycursor.getInt(3) == 1) {//取消收藏
                int mark_value = 0;
                dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
                Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
            } else {//添加收藏
                int mark_value = 1;
                dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
                Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after every branch, so the cursor is closed whether a row was added or updated.
        mycursor.close();
    }

    private void clearstr(){
        drilling_force_drilling_buoyance_fluid_density.setText("");
        // Unlike the other fields, steel density is reset to 7.85, which matches the steel density
        // hard-coded in the directional-well calculation.
        drilling_force_drilling_buoyance_steels_density.setText("7.85");
        drilling_force_drilling_buoyance_string_weight.setText("");
        drilling_force_drilling_buoyance_coefficient.setText("");
        drilling_force_drilling_buoyance_weight.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the database opened in initwidget.
        dbManager.closeDB();
    }
}
