/*
 * Converts an area value typed into one field from the unit chosen in a first spinner to the unit
 * chosen in a second spinner, and shows the formatted result in a text view. onCreate binds the
 * views and fills both spinners from one shared string array. It then hooks up a text watcher, two
 * clear buttons, both spinners and a back button. Every edit to the input and every unit selection
 * ends in inputresult, called with the parsed number and the two selected labels. inputresult
 * turns the value into a square-kilometre base by dividing by the source unit's factor, multiplies
 * by the target unit's factor, and formats the result with a pattern built from the saved
 * decimal-places setting. The watcher blocks unit changes while the input is a lone decimal point,
 * because the spinner listeners parse any non-empty text they find.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.constantstring.drillinghelper.decimalplaces;

import java.text.DecimalFormat;

/**
 * An Activity whose view fields all start null and are filled by initwidget during onCreate. Every
 * listener and the watcher read these same fields when they fire, so none of them may be triggered
 * before initwidget has run. View listeners and Activity callbacks are delivered on the main
 * thread.
 */
public class unitconversition_acreage extends Activity {
    /**
     * Back button; its click handler starts MainActivity with a plain explicit intent.
     */
    private ImageButton unitconversition_acreage_backbtn = null;

    /**
     * Clears only the input field directly; the watcher then sees length 0 and blanks the result
     * view, so the output ends up cleared as well.
     */
    private ImageButton unit_acreage_clear_btn1 = null;
    /**
     * Clears the input and the result view, each with its own call.
     */
    private ImageButton unit_acreage_clear_btn2 = null;
    private Spinner spinner_unit_acreage1 = null; //定义面积第一个输入的下拉列表
    private Spinner spinner_unit_acreage2 = null; //定义面积输出的下拉列表
    private EditText unit_input1_acreage = null; //定义面积的输入数值
    private TextView unit_input2_acreage = null; //定义面积的输出数值

    private LinearLayout divide_top_unitconversition_acreage = null; //顶部状态栏占位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first so the Activity is set up before any window or view calls below.
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initwidget, because findViewById searches this
        // content view and returns null without it.
        setContentView(R.layout.unitconversition_acreage);

        // Binds every field. initspinner, the visibility block and all listener registrations
        // dereference these views, so moving any of them above this call would throw
        // NullPointerException.
        initwidget();
        // Fills both spinners before any listener is attached, so the listeners and the watcher
        // find a selected label from the shared array whenever that array is not empty.
        initspinner();

        //设置透明状态栏和导航栏，并显示顶部占位
        if (Build.VERSION.SDK_INT >= 19) {
            // These window flags let content draw under the status and navigation bars, which is
            // why the placeholder is made visible to push the content down by the bar's height.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_unitconversition_acreage.setVisibility(View.VISIBLE);
        } else {
            // On older releases the flags are not set, so the content already starts below the
            // status bar and the placeholder takes no space.
            divide_top_unitconversition_acreage.setVisibility(View.GONE);
        }

        //读取广告标记，结果未使用
        SharedPreferences sr_test = getSharedPreferences("ADdata", MODE_PRIVATE);
        String ADdata_info_test = sr_test.getString("ADdata", "");
        if (ADdata_info_test.equals("YES")) {
        } else {
        }

        // Registered after the spinners have adapters. Each text change reaches afterTextChanged,
        // which either recomputes, blocks the spinners, or blanks the result.
        unit_input1_acreage.addTextChangedListener(input1watcher); //调用函数判断EditText输入框已经数据变化

        // Setting the text to empty fires afterTextChanged with length 0, which re-enables the
        // spinners and clears the result view.
        unit_acreage_clear_btn1.setOnClickListener(new View.OnClickListener() { //清空输入数据
            @Override
            public void onClick(View v) {
                unit_input1_acreage.setText("");
            }
        });

        unit_acreage_clear_btn2.setOnClickListener(new View.OnClickListener() { //清空输入和输出数据
            @Override
            public void onClick(View v) {
                unit_input1_acreage.setText("");
                // The line above already blanks the result through the watcher's length-0 branch;
                // this call makes the clear explicit.
                unit_input2_acreage.setText("");
            }
        });

        // Recomputes when the source unit changes. Android also reports the initial selection once
        // the spinner is laid out; the input is normally empty at that point, so the else branch
        // runs.
        spinner_unit_acreage1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Empty text and a lone "." are skipped: Double.parseDouble would throw
                // NumberFormatException on the ".", which the watcher also guards by making both
                // spinners unclickable in that state.
                if (!TextUtils.isEmpty(unit_input1_acreage.getText()) && !unit_input1_acreage.getText().toString().equals(".")) { //输入框有数字才计算结果
                    //刷新计算
                    Double inputstr = Double.parseDouble(unit_input1_acreage.getText().toString());
                    // Both labels are read back from the spinners as strings, so inputresult
                    // receives exactly the array entries its switch compares against.
                    String spinner1 = (String) spinner_unit_acreage1.getSelectedItem();
                    String spinner2 = (String) spinner_unit_acreage2.getSelectedItem();
                    // inputresult recomputes from scratch with both current labels; the result
                    // does not depend on which spinner changed.
                    inputresult(inputstr, spinner1, spinner2);
                } else {
                    // With nothing to convert, the result view is left untouched and the input is
                    // made focusable so a value can be typed.
                    unit_input1_acreage.setFocusable(true); //输入框为空时设为可获取焦点
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mirrors the first spinner's listener; because both listeners read both spinners,
        // changing either unit recomputes with the current pair. Example: input 3, first spinner
        // "公顷", second switched to "平方米(m²)" gives 3 / 100 * 10^6 = 30000.
        spinner_unit_acreage2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same check as the first listener.
                if (!TextUtils.isEmpty(unit_input1_acreage.getText()) && !unit_input1_acreage.getText().toString().equals(".")) { //输入框有数字才计算结果
                    //刷新计算
                    Double inputstr = Double.parseDouble(unit_input1_acreage.getText().toString());
                    String spinner1 = (String) spinner_unit_acreage1.getSelectedItem();
                    String spinner2 = (String) spinner_unit_acreage2.getSelectedItem();
                    inputresult(inputstr, spinner1, spinner2);
                } else {
                    unit_input1_acreage.setFocusable(true); //输入框为空时设为可获取焦点
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //点击返回按钮事件
        unitconversition_acreage_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity with an explicit intent carrying no extras or flags; this
                // handler does not call finish().
                Intent intentfluid = new Intent(unitconversition_acreage.this, MainActivity.class);
                startActivity(intentfluid);
            }
        });

    }

    /**
     * Converts input from unit label sp1 to unit label sp2 and writes the formatted result to
     * unit_input2_acreage. Called by the watcher and by both spinner listeners. Labels must match
     * the case strings exactly. An unknown target yields 0, and so does an unknown source, because
     * out_value then keeps its initial 0.0.
     */
    private void inputresult(Double input, String sp1, String sp2) {
        //读取小数保留位数
        SharedPreferences sr = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
        String decimalplacesdata_str = sr.getString("decimalplacesdata", "");
        String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
        // The returned string is used as the DecimalFormat pattern, so it decides how many
        // fraction digits the result shows; DecimalFormat rounds with HALF_EVEN by default.
        DecimalFormat df4 = new DecimalFormat(dfstr);

        // Stays 0.0 when sp1 matches no case, and also in the square-kilometre branch when sp2
        // matches none of its if tests.
        Double out_value = 0.0;
        String out_str = "";
        // Every case follows one scheme: divide the input by the source unit's count per square
        // kilometre to get the base value, then multiply by the target unit's count per square
        // kilometre. A switch on a null String throws NullPointerException, so sp1 must be a real
        // label. Each unit's factor must be the same number in its own outer case, in the
        // square-kilometre if chain and in every inner switch; otherwise conversions stop being
        // reversible.
        switch (sp1) {
            // The source is already the base unit, so the target factor is applied directly
            // through an if chain instead of an inner switch, using the same factors as the inner
            // switches. Example: 2 with "平方米(m²)" as target gives 2 * 10^6 = 2000000. sp2.equals
            // throws NullPointerException if sp2 is null.
            case "平方千米(Km²)":
            {
                if (sp2.equals("平方千米(Km²)")) {
                    // Same unit on both sides; the input passes through unchanged, with no
                    // division and multiplication round trip.
                    out_value = input;
                } else if (sp2.equals("平方米(m²)")) {
                    out_value = input * Math.pow(10, 6.0);
                } else if (sp2.equals("平方分米(dm²)")) {
                    out_value = input * Math.pow(10, 8.0);
                } else if (sp2.equals("平方厘米(cm²)")) {
                    out_value = input * Math.pow(10, 10.0);
                } else if (sp2.equals("平方毫米(mm²)")) {
                    out_value = input * Math.pow(10, 12.0);
                } else if (sp2.equals("公顷")) {
                    out_value = input * 100.0;
                } else if (sp2.equals("公亩")) {
                    out_value = input * Math.pow(10, 4.0);
                } else if (sp2.equals("亩")) {
                    out_value = input * 1500.0;
                } else if (sp2.equals("平方尺")) {
                    out_value = input * 9000000.0;
                } else if (sp2.equals("平方寸")) {
                    out_value = input * 900000000.0;
                } else if (sp2.equals("平方英里(sq mi)")) {
                    out_value = input * 0.38610216;
                } else if (sp2.equals("平方英尺(ft²)")) {
                    out_value = input * Math.pow(10, 10) / 9.29 / 100;
                } else if (sp2.equals("平方英寸(in²)")) {
                    out_value = input * Math.pow(10, 10) / 6.452;
                } else if (sp2.equals("英亩")) {
                    out_value = input * 247.105381;
                } else if (sp2.equals("平方竿(sq rd)")) {
                    out_value = input * 39536.861;
                } else if (sp2.equals("平方码(sq yd)")) {
                    out_value = input * Math.pow(10, 10) * 0.0001196;
                }
            }
            break;

            // Example: 2500 to "公顷" goes 2500 / 10^6 = 0.0025, then * 100 = 0.25. Choosing this
            // unit on both sides divides and multiplies by 10^6, so the double can differ from the
            // input in its last bits before formatting.
            case "平方米(m²)":
            {
                out_value = input / Math.pow(10, 6.0);//换算为千米为基准数据
                // This target table is repeated unchanged in every outer case below. The
                // "平方千米(Km²)" entry keeps the base value as it is, and any label not listed falls
                // to default and gives 0.
                switch (sp2) {
                    case "平方米(m²)":
                        out_value = out_value * Math.pow(10, 6);
                        break;
                    case "平方分米(dm²)":
                        out_value = out_value * Math.pow(10, 8);
                        break;
                    case "平方厘米(cm²)":
                        out_value = out_value * Math.pow(10, 10);
                        break;
                    case "平方毫米(mm²)":
                        out_value = out_value * Math.pow(10, 12);
                        break;
                    case "平方千米(Km²)":
                        out_value = out_value;
                        break;
                    case "公顷":
                        out_value = out_value * 100.0;
                        break;
                    case "公亩":
                        out_value = out_value * Math.pow(10, 4.0);
                        break;
                    case "亩":
                        out_value = out_value * 1500.0;
                        break;
                    case "平方尺":
                        out_value = out_value * 9000000.0;
                        break;
                    case "平方寸":
                        out_value = out_value * 900000000.0;
                        break;
                    case "平方英里(sq mi)":
                        out_value = out_value * 0.38610216;
                        break;
                    case "平方英尺(ft²)":
                        out_value = out_value * Math.pow(10, 10) / 9.29 / 100;
                        break;
                    case "平方英寸(in²)":
                        out_value = out_value * Math.pow(10, 10) / 6.452;
                        break;
                    case "英亩":
                        out_value = out_value * 247.105381;
                        break;
                    case "平方竿(sq rd)":
                        out_value = out_value * 39536.861;
                        break;
                    case "平方码(sq yd)":
                        out_value = out_value * Math.pow(10, 10) * 0.0001196;
                        break;
                    // Reached when the second spinner's label is missing from this table, for
                    // example after the string array gains a unit that was not added to these
                    // cases.
                    default:
                        out_value = 0.0;
                        break;
                }
            }
            break;

            // Example: 300 to "平方米(m²)" goes 300 / 10^8 = 0.000003, then * 10^6 = 3.
            case "平方分米(dm²)":
            {
                out_value = input / Math.pow(10, 8.0);//换算为千米为基准数据
                switch (sp2) {
                    case "平方米(m²)":
                        out_value = out_value * Math.pow(10, 6);
                        break;
                    case "平方分米(dm²)":
                        out_value = out_value * Math.pow(10, 8);
                        break;
                    case "平方厘米(cm²)":
                        out_value = out_value * Math.pow(10, 10);
                        break;
                    case "平方毫米(mm²)":
                        out_value = out_value * Math.pow(10, 12);
                        break;
                    case "平方千米(Km²)":
                        out_value = out_value;
                        break;
                    case "公顷":
                        out_value = out_value * 100.0;
                        break;
                    case "公亩":
                        out_value = out_value * Math.pow(10, 4.0);
                        break;
                    case "亩":
                        out_value = out_value * 1500.0;
                        break;
                    case "平方尺":
                        out_value = out_value * 9000000.0;
                        break;
                    case "平方寸":
                        out_value = out_value * 900000000.0;
                        break;
                    case "平方英里(sq mi)":
                        out_value = out_value * 0.38610216;
                        break;
                    case "平方英尺(ft²)":
                        out_value = out_value * Math.pow(10, 10) / 9.29 / 100;
                        break;
                    case "平方英寸(in²)":
                        out_value = out_value * Math.pow(10, 10) / 6.452;
                        break;
                    case "英亩":
                        out_value = out_value * 247.105381;
                        break;
                    case "平方竿(sq rd)":
                        out_value = out_value * 39536.861;
                        break;
                    case "平方码(sq yd)":
                        out_value = out_value * Math.pow(10, 10) * 0.0001196;
                        break;
                    default:
                        out_value = 0.0;
                        break;
                }
            }
            break;

            // Example: 10000 to "平方米(m²)" goes 10000 / 10^10 = 0.000001, then * 10^6 = 1.
            case "平方厘米(cm²)":
            {
                out_value = input / Math.pow(10, 10.0);//换算为千米为基准数据
                switch (sp2) {
                    case "平方米(m²)":
                        out_value = out_value * Math.pow(10, 6);
                        break;
                    case "平方分米(dm²)":
                        out_value = out_value * Math.pow(10, 8);
                        break;
                    case "平方厘米(cm²)":
                        out_value = out_value * Math.pow(10, 10);
                        break;
                    case "平方毫米(mm²)":
                        out_value = out_value * Math.pow(10, 12);
                        break;
                    case "平方千米(Km²)":
                        out_value = out_value;
                        break;
                    case "公顷":
                        out_value = out_value * 100.0;
                        break;
                    case "公亩":
                        out_value = out_value * Math.pow(10, 4.0);
                        break;
                    case "亩":
                        out_value = out_value * 1500.0;
                        break;
                    case "平方尺":
                        out_value = out_value * 9000000.0;
                        break;
                    case "平方寸":
                        out_value = out_value * 900000000.0;
                        break;
                    case "平方英里(sq mi)":
                        out_value = out_value * 0.38610216;
                        break;
                    case "平方英尺(ft²)":
                        out_value = out_value * Math.pow(10, 10) / 9.29 / 100;
                        break;
                    case "平方英寸(in²)":
                        out_value = out_value * Math.pow(10, 10) / 6.452;
                        break;
                    case "英亩":
                        out_value = out_value * 247.105381;
                        break;
                    case "平方竿(sq rd)":
                        out_value = out_value * 39536.861;
                        break;
                    case "平方码(sq yd)":
                        out_value = out_value * Math.pow(10, 10) * 0.0001196;
                        break;
                    default:
                        out_value = 0.0;
                        break;
                }
            }
            break;

            // Example: 2000000 to "平方厘米(cm²)" goes 2000000 / 10^12 = 0.000002, then * 10^10 =
            // 20000.
            case "平方毫米(mm²)":
            {
                out_value = input / Math.pow(10, 12.0);//换算为千米为基准数据
                switch (sp2) {
                    case "平方米(m²)":
                        out_value = out_value * Math.pow(10, 6);
                        break;
                    case "平方分米(dm²)":
                        out_value = out_value * Math.pow(10, 8);
                        break;
                    case "平方厘米(cm²)":
                        out_value = out_value * Math.pow(10, 10);
                        break;
                    case "平方毫米(mm²)":
                        out_value = out_value * Math.pow(10, 12);
                        break;
                    case "平方千米(Km²)":
                        out_value = out_value;
                        break;
                    case "公顷":
                        out_value = out_value * 100.0;
                        break;
                    case "公亩":
                        out_value = out_value * Math.pow(10, 4.0);
                        break;
                    case "亩":
                        out_value = out_value * 1500.0;
                        break;
                    case "平方尺":
                        out_value = out_value * 9000000.0;
                        break;
                    case "平方寸":
                        out_value = out_value * 900000000.0;
                        break;
                    case "平方英里(sq mi)":
                        out_value = out_value * 0.38610216;
                        break;
                    case "平方英尺(ft²)":
                        out_value = out_value * Math.pow(10, 10) / 9.29 / 100;
                        break;
                    case "平方英寸(in²)":
                        out_value = out_value * Math.pow(10, 10) / 6.452;
                        break;
                    case "英亩":
                        out_value = out_value * 247.105381;
                        break;
                    case "平方竿(sq rd)":
                        out_value = out_value * 39536.861;
                        break;
                    case "平方码(sq yd)":
                        out_value = out_value * Math.pow(10, 10) * 0.0001196;
                        break;
                    default:
                        out_value = 0.0;
                        break;
                }
            }
            break;

            // Example: 3 to "平方米(m²)" goes 3 / 100 = 0.03, then * 10^6 = 30000.
            case "公顷":
            {
                out_value = input / 100.0;//换算为千米为基准数据
                switch (sp2) {
                    case "平方米(m²)":
                        out_value = out_value * Math.pow(10, 6);
                        break;
                    case "平方分米(dm²)":
                        out_value = out_value * Math.pow(10, 8);
                        break;
                    case "平方厘米(cm²)":
                        out_value = out_value * Math.pow(10, 10);
                        break;
                    case "平方毫米(mm²)":
                        out_value = out_value * Math.pow(10, 12);
                        break;
                    case "平方千米(Km²)":
                        out_value = out_value;
                        break;
                    case "公顷":
                        out_value = out_value * 100.0;
                        break;
                    case "公亩":
                        out_value = out_value * Math.pow(10, 4.0);
                        break;
                    case "亩":
                        out_value = out_value * 1500.0;
                        break;
                    case "平方尺":
                        out_value = out_value * 9000000.0;
                        break;
                    case "平方寸":
                        out_value = out_value * 900000000.0;
                        break;
                    case "平方英里(sq mi)":
                        out_value = out_value * 0.38610216;
                        break;
                    case "平方英尺(ft²)":
                        out_value = out_value * Math.pow(10, 10) / 9.29 / 100;
                        break;
                    case "平方英寸(in²)":
                        out_value = out_value * Math.pow(10, 10) / 6.452;
                        break;
                    case "英亩":
                        out_value = out_value * 247.105381;
                        break;
                    case "平方竿(sq rd)":
                        out_value = out_value * 39536.861;
                        break;
                    case "平方码(sq yd)":
                        out_value = out_value * Math.pow(10, 10) * 0.0001196;
                        break;
                    default:
                        out_value = 0.0;
                        break;
                }
            }
            break;

            // Example: 50 to "公顷" goes 50 / 10^4 = 0.005, then * 100 = 0.5.
            case "公亩":
            {
                out_value = input / Math.pow(10, 4.0);//换算为千米为基准数据
                switch (sp2) {
                    case "平方米(m²)":
                        out_value = out_value * Math.pow(10, 6);
                        break;
                    case "平方分米(dm²)":
                        out_value = out_value * Math.pow(10, 8);
                        break;
                    case "平方厘米(cm²)":
                        out_value = out_value * Math.pow(10, 10);
                        break;
                    case "平方毫米(mm²)":
                        out_value = out_value * Math.pow(10, 12);
                        break;
                    case "平方千米(Km²)":
                        out_value = out_value;
                        break;
                    case "公顷":
                        out_value = out_value * 100.0;
                        break;
                    case "公亩":
                        out_value = out_value * Math.pow(10, 4.0);
                        break;
                    case "亩":
                        out_value = out_value * 1500.0;
                        break;
                    case "平方尺":
                        out_value = out_value * 9000000.0;
                        break;
                    case "平方寸":
                        out_value = out_value * 900000000.0;
                        break;
                    case "平方英里(sq mi)":
                        out_value = out_value * 0.38610216;
                        break;
                    case "平方英尺(ft²)":
                        out_value = out_value * Math.pow(10, 10) / 9.29 / 100;
                        break;
                    case "平方英寸(in²)":
                        out_value = out_value * Math.pow(10, 10) / 6.452;
                        break;
                    case "英亩":
                        out_value = out_value * 247.105381;
                        break;
                    case "平方竿(sq rd)":
                        out_value = out_value * 39536.861;
                        break;
                    case "平方码(sq yd)":
                        out_value = out_value * Math.pow(10, 10) * 0.0001196;
                        break;
                    default:
                        out_value = 0.0;
                        break;
                }
            }
            break;

            // Example: 15 to "公顷" goes 15 / 1500 = 0.01, then * 100 = 1; in this code 1500 of this
            // unit make exactly one base unit.
            case "亩":
            {
                out_value = input / 1500.0;//换算为千米为基准数据
                switch (sp2) {
                    case "平方米(m²)":
                        out_value = out_value * Math.pow(10, 6);
                        break;
                    case "平方分米(dm²)":
                        out_value = out_value * Math.pow(10, 8);
                        break;
                    case "平方厘米(cm²)":
                        out_value = out_value * Math.pow(10, 10);
                        break;
                    case "平方毫米(mm²)":
                        out_value = out_value * Math.pow(10, 12);
                        break;
                    case "平方千米(Km²)":
                        out_value = out_value;
                        break;
                    case "公顷":
                        out_value = out_value * 100.0;
                        break;
                    case "公亩":
                        out_value = out_value * Math.pow(10, 4.0);
                        break;
                    case "亩":
                        out_value = out_value * 1500.0;
                        break;
                    case "平方尺":
                        out_value = out_value * 9000000.0;
                        break;
                    case "平方寸":
                        out_value = out_value * 900000000.0;
                        break;
                    case "平方英里(sq mi)":
                        out_value = out_value * 0.38610216;
                        break;
                    case "平方英尺(ft²)":
                        out_value = out_value * Math.pow(10, 10) / 9.29 / 100;
                        break;
                    case "平方英寸(in²)":
                        out_value = out_value * Math.pow(10, 10) / 6.452;
                        break;
                    case "英亩":
                        out_value = out_value * 247.105381;
                        break;
                    case "平方竿(sq rd)":
                        out_value = out_value * 39536.861;
                        break;
                    case "平方码(sq yd)":
                        out_value = out_value * Math.pow(10, 10) * 0.0001196;
                        break;
                    default:
                        out_value = 0.0;
                        break;
                }
            }
            break;

            // Example: 18000 to "亩" goes 18000 / 9000000 = 0.002, then * 1500 = 3.
            case "平方尺":
            {
                out_value = input / 9000000.0;//换算为千米为基准数据
                switch (sp2) {
                    case "平方米(m²)":
                        out_value = out_value * Math.pow(10, 6);
                        break;
                    case "平方分米(dm²)":
                        out_value = out_value * Math.pow(10, 8);
                        break;
                    case "平方厘米(cm²)":
                        out_value = out_value * Math.pow(10, 10);
                        break;
                    case "平方毫米(mm²)":
                        out_value = out_value * Math.pow(10, 12);
                        break;
                    case "平方千米(Km²)":
                        out_value = out_value;
                        break;
                    case "公顷":
                        out_value = out_value * 100.0;
                        break;
                    case "公亩":
                        out_value = out_value * Math.pow(10, 4.0);
                        break;
                    case "亩":
                        out_value = out_value * 1500.0;
                        break;
                    case "平方尺":
                        out_value = out_value * 9000000.0;
                        break;
                    case "平方寸":
                        out_value = out_value * 900000000.0;
                        break;
                    case "平方英里(sq mi)":
                        out_value = out_value * 0.38610216;
                        break;
                    case "平方英尺(ft²)":
                        out_value = out_value * Math.pow(10, 10) / 9.29 / 100;
                        break;
                    case "平方英寸(in²)":
                        out_value = out_value * Math.pow(10, 10) / 6.452;
                        break;
                    case "英亩":
                        out_value = out_value * 247.105381;
                        break;
                    case "平方竿(sq rd)":
                        out_value = out_value * 39536.861;
                        break;
                    case "平方码(sq yd)":
                        out_value = out_value * Math.pow(10, 10) * 0.0001196;
                        break;
                    default:
                        out_value = 0.0;
                        break;
                }
            }
            break;


            // Example: 100 to "平方尺" goes 100 / 900000000, then * 9000000 = 1, because the two
            // factors differ by exactly 100.
            case "平方寸":
            {
                out_value = input / 900000000.0;//换算为千米为基准数据
                switch (sp2) {
                    case "平方米(m²)":
                        out_value = out_value * Math.pow(10, 6);
                        break;
                    case "平方分米(dm²)":
                        out_value = out_value * Math.pow(10, 8);
                        break;
                    case "平方厘米(cm²)":
                        out_value = out_value * Math.pow(10, 10);
                        break;
                    case "平方毫米(mm²)":
                        out_value = out_value * Math.pow(10, 12);
                        break;
                    case "平方千米(Km²)":
                        out_value = out_value;
                        break;
                    case "公顷":
                        out_value = out_value * 100.0;
                        break;
                    case "公亩":
                        out_value = out_value * Math.pow(10, 4.0);
                        break;
                    case "亩":
                        out_value = out_value * 1500.0;
                        break;
                    case "平方尺":
                        out_value = out_value * 9000000.0;
                        break;
                    case "平方寸":
                        out_value = out_value * 900000000.0;
                        break;
                    case "平方英里(sq mi)":
                        out_value = out_value * 0.38610216;
                        break;
                    case "平方英尺(ft²)":
                        out_value = out_value * Math.pow(10, 10) / 9.29 / 100;
                        break;
                    case "平方英寸(in²)":
                        out_value = out_value * Math.pow(10, 10) / 6.452;
                        break;
                    case "英亩":
                        out_value = out_value * 247.105381;
                        break;
                    case "平方竿(sq rd)":
                        out_value = out_value * 39536.861;
                        break;
                    case "平方码(sq yd)":
                        out_value = out_value * Math.pow(10, 10) * 0.0001196;
                        break;
                    default:
                        out_value = 0.0;
                        break;
                }
            }
            break;


            // Divides by the same 0.38610216 that the target table multiplies by. Example:
            // 0.38610216 to "公顷" becomes 1 base unit, then * 100 = 100.
            case "平方英里(sq mi)":
            {
                out_value = input / 0.38610216;//换算为千米为基准数据
                switch (sp2) {
                    case "平方米(m²)":
                        out_value = out_value * Math.pow(10, 6);
                        break;
                    case "平方分米(dm²)":
                        out_value = out_value * Math.pow(10, 8);
                        break;
                    case "平方厘米(cm²)":
                        out_value = out_value * Math.pow(10, 10);
                        break;
                    case "平方毫米(mm²)":
                        out_value = out_value * Math.pow(10, 12);
                        break;
                    case "平方千米(Km²)":
                        out_value = out_value;
                        break;
                    case "公顷":
                        out_value = out_value * 100.0;
                        break;
                    case "公亩":
                        out_value = out_value * Math.pow(10, 4.0);
                        break;
                    case "亩":
                        out_value = out_value * 1500.0;
                        break;
                    case "平方尺":
                        out_value = out_value * 9000000.0;
                        break;
                    case "平方寸":
                        out_value = out_value * 900000000.0;
                        break;
                    case "平方英里(sq mi)":
                        out_value = out_value * 0.38610216;
                        break;
                    case "平方英尺(ft²)":
                        out_value = out_value * Math.pow(10, 10) / 9.29 / 100;
                        break;
                    case "平方英寸(in²)":
                        out_value = out_value * Math.pow(10, 10) / 6.452;
                        break;
                    case "英亩":
                        out_value = out_value * 247.105381;
                        break;
                    case "平方竿(sq rd)":
                        out_value = out_value * 39536.861;
                        break;
                    case "平方码(sq yd)":
                        out_value = out_value * Math.pow(10, 10) * 0.0001196;
                        break;
                    default:
                        out_value = 0.0;
                        break;
                }
            }
            break;


            // Undoes the "平方英尺(ft²)" target entry step by step. That entry multiplies by 10^10 and
            // divides by 9.29 and by 100; this line divides by 10^10 and multiplies by 9.29 and by
            // 100. Converting this unit to itself therefore returns the input up to floating-point
            // rounding.
            case "平方英尺(ft²)":
            {
                out_value = input / Math.pow(10, 10) * 9.29 * 100;//换算为千米为基准数据
                switch (sp2) {
                    case "平方米(m²)":
                        out_value = out_value * Math.pow(10, 6);
                        break;
                    case "平方分米(dm²)":
                        out_value = out_value * Math.pow(10, 8);
                        break;
                    case "平方厘米(cm²)":
                        out_value = out_value * Math.pow(10, 10);
                        break;
                    case "平方毫米(mm²)":
                        out_value = out_value * Math.pow(10, 12);
                        break;
                    case "平方千米(Km²)":
                        out_value = out_value;
                        break;
                    case "公顷":
                        out_value = out_value * 100.0;
                        break;
                    case "公亩":
                        out_value = out_value * Math.pow(10, 4.0);
                        break;
                    case "亩":
                        out_value = out_value * 1500.0;
                        break;
                    case "平方尺":
                        out_value = out_value * 9000000.0;
                        break;
                    case "平方寸":
                        out_value = out_value * 900000000.0;
                        break;
                    case "平方英里(sq mi)":
                        out_value = out_value * 0.38610216;
                        break;
                    case "平方英尺(ft²)":
                        out_value = out_value * Math.pow(10, 10) / 9.29 / 100;
                        break;
                    case "平方英寸(in²)":
                        out_value = out_value * Math.pow(10, 10) / 6.452;
                        break;
                    case "英亩":
                        out_value = out_value * 247.105381;
                        break;
                    case "平方竿(sq rd)":
                        out_value = out_value * 39536.861;
                        break;
                    case "平方码(sq yd)":
                        out_value = out_value * Math.pow(10, 10) * 0.0001196;
                        break;
                    default:
                        out_value = 0.0;
                        break;
                }
            }
            break;


            // Reverse of the "平方英寸(in²)" target entry. Example: 10^10 of this unit becomes 6.452
            // base units, which that target entry turns back into 6.452 * 10^10 / 6.452 = 10^10.
            case "平方英寸(in²)":
            {
                out_value = input / Math.pow(10, 10) * 6.452;//换算为千米为基准数据
                switch (sp2) {
                    case "平方米(m²)":
                        out_value = out_value * Math.pow(10, 6);
                        break;
                    case "平方分米(dm²)":
                        out_value = out_value * Math.pow(10, 8);
                        break;
                    case "平方厘米(cm²)":
                        out_value = out_value * Math.pow(10, 10);
                        break;
                    case "平方毫米(mm²)":
                        out_value = out_value * Math.pow(10, 12);
                        break;
                    case "平方千米(Km²)":
                        out_value = out_value;
                        break;
                    case "公顷":
                        out_value = out_value * 100.0;
                        break;
                    case "公亩":
                        out_value = out_value * Math.pow(10, 4.0);
                        break;
                    case "亩":
                        out_value = out_value * 1500.0;
                        break;
                    case "平方尺":
                        out_value = out_value * 9000000.0;
                        break;
                    case "平方寸":
                        out_value = out_value * 900000000.0;
                        break;
                    case "平方英里(sq mi)":
                        out_value = out_value * 0.38610216;
                        break;
                    case "平方英尺(ft²)":
                        out_value = out_value * Math.pow(10, 10) / 9.29 / 100;
                        break;
                    case "平方英寸(in²)":
                        out_value = out_value * Math.pow(10, 10) / 6.452;
                        break;
                    case "英亩":
                        out_value = out_value * 247.105381;
                        break;
                    case "平方竿(sq rd)":
                        out_value = out_value * 39536.861;
                        break;
                    case "平方码(sq yd)":
                        out_value = out_value * Math.pow(10, 10) * 0.0001196;
                        break;
                    default:
                        out_value = 0.0;
                        break;
                }
            }
            break;


            // Example: 247.105381 to "平方米(m²)" becomes 1 base unit, then * 10^6 = 1000000.
            case "英亩":
            {
                out_value = input / 247.105381;//换算为千米为基准数据
                switch (sp2) {
                    case "平方米(m²)":
                        out_value = out_value * Math.pow(10, 6);
                        break;
                    case "平方分米(dm²)":
                        out_value = out_value * Math.pow(10, 8);
                        break;
                    case "平方厘米(cm²)":
                        out_value = out_value * Math.pow(10, 10);
                        break;
                    case "平方毫米(mm²)":
                        out_value = out_value * Math.pow(10, 12);
                        break;
                    case "平方千米(Km²)":
                        out_value = out_value;
                        break;
                    case "公顷":
                        out_value = out_value * 100.0;
                        break;
                    case "公亩":
                        out_value = out_value * Math.pow(10, 4.0);
                        break;
                    case "亩":
                        out_value = out_value * 1500.0;
                        break;
                    case "平方尺":
                        out_value = out_value * 9000000.0;
                        break;
                    case "平方寸":
                        out_value = out_value * 900000000.0;
                        break;
                    case "平方英里(sq mi)":
                        out_value = out_value * 0.38610216;
                        break;
                    case "平方英尺(ft²)":
                        out_value = out_value * Math.pow(10, 10) / 9.29 / 100;
                        break;
                    case "平方英寸(in²)":
                        out_value = out_value * Math.pow(10, 10) / 6.452;
                        break;
                    case "英亩":
                        out_value = out_value * 247.105381;
                        break;
                    case "平方竿(sq rd)":
                        out_value = out_value * 39536.861;
                        break;
                    case "平方码(sq yd)":
                        out_value = out_value * Math.pow(10, 10) * 0.0001196;
                        break;
                    default:
                        out_value = 0.0;
                        break;
                }
            }
            break;


            // Example: 20000 to "公顷" goes 20000 / 39536.861 = 0.5059, then * 100 = 50.59.
            case "平方竿(sq rd)":
            {
                out_value = input / 39536.861;//换算为千米为基准数据
                switch (sp2) {
                    case "平方米(m²)":
                        out_value = out_value * Math.pow(10, 6);
                        break;
                    case "平方分米(dm²)":
                        out_value = out_value * Math.pow(10, 8);
                        break;
                    case "平方厘米(cm²)":
                        out_value = out_value * Math.pow(10, 10);
                        break;
                    case "平方毫米(mm²)":
                        out_value = out_value * Math.pow(10, 12);
                        break;
                    case "平方千米(Km²)":
                        out_value = out_value;
                        break;
                    case "公顷":
                        out_value = out_value * 100.0;
                        break;
                    case "公亩":
                        out_value = out_value * Math.pow(10, 4.0);
                        break;
                    case "亩":
                        out_value = out_value * 1500.0;
                        break;
                    case "平方尺":
                        out_value = out_value * 9000000.0;
                        break;
                    case "平方寸":
                        out_value = out_value * 900000000.0;
                        break;
                    case "平方英里(sq mi)":
                        out_value = out_value * 0.38610216;
                        break;
                    case "平方英尺(ft²)":
                        out_value = out_value * Math.pow(10, 10) / 9.29 / 100;
                        break;
                    case "平方英寸(in²)":
                        out_value = out_value * Math.pow(10, 10) / 6.452;
                        break;
                    case "英亩":
                        out_value = out_value * 247.105381;
                        break;
                    case "平方竿(sq rd)":
                        out_value = out_value * 39536.861;
                        break;
                    case "平方码(sq yd)":
                        out_value = out_value * Math.pow(10, 10) * 0.0001196;
                        break;
                    default:
                        out_value = 0.0;
                        break;
                }
            }
            break;

            // Reverse of the "平方码(sq yd)" target entry, which multiplies by 10^10 and by
            // 0.0001196. Example: 1196 becomes 1196 / 10^10 / 0.0001196 = 0.001 base units, and
            // that entry maps 0.001 back to 0.001 * 10^10 * 0.0001196 = 1196.
            case "平方码(sq yd)":
            {
                out_value = input / Math.pow(10, 10) / 0.0001196;//换算为千米为基准数据
                switch (sp2) {
                    case "平方米(m²)":
                        out_value = out_value * Math.pow(10, 6);
                        break;
                    case "平方分米(dm²)":
                        out_value = out_value * Math.pow(10, 8);
                        break;
                    case "平方厘米(cm²)":
                        out_value = out_value * Math.pow(10, 10);
                        break;
                    case "平方毫米(mm²)":
                        out_value = out_value * Math.pow(10, 12);
                        break;
                    case "平方千米(Km²)":
                        out_value = out_value;
                        break;
                    case "公顷":
                        out_value = out_value * 100.0;
                        break;
                    case "公亩":
                        out_value = out_value * Math.pow(10, 4.0);
                        break;
                    case "亩":
                        out_value = out_value * 1500.0;
                        break;
                    case "平方尺":
                        out_value = out_value * 9000000.0;
                        break;
                    case "平方寸":
                        out_value = out_value * 900000000.0;
                        break;
                    case "平方英里(sq mi)":
                        out_value = out_value * 0.38610216;
                        break;
                    case "平方英尺(ft²)":
                        out_value = out_value * Math.pow(10, 10) / 9.29 / 100;
                        break;
                    case "平方英寸(in²)":
                        out_value = out_value * Math.pow(10, 10) / 6.452;
                        break;
                    case "英亩":
                        out_value = out_value * 247.105381;
                        break;
                    case "平方竿(sq rd)":
                        out_value = out_value * 39536.861;
                        break;
                    case "平方码(sq yd)":
                        out_value = out_value * Math.pow(10, 10) * 0.0001196;
                        break;
                    default:
                        out_value = 0.0;
                        break;
                }
            }
            break;
        }

        // Formats with the pattern built above. A very large input multiplied by a factor of the
        // order of 10^12 can reach Infinity, and that value is formatted and shown like any other.
        out_str = df4.format(out_value); //小数点格式控制，输出结果
        // The result view is the only output and nothing is stored, so the value is recomputed
        // from the input on each edit or selection.
        unit_input2_acreage.setText(out_str); //更新第二个输出

    }

    /**
     * One adapter is shared by both spinners, so they always list the same units in the same
     * order. Both start at position 0, so the first conversion is from a unit to itself.
     */
    private void initspinner() { //初始化单位转换下拉列表
        // These array strings are the labels that inputresult switches on; changing the array
        // without matching case labels makes the affected conversions produce 0.
        String[] curs = getResources().getStringArray(R.array.unit_acreage_arr); //定义面积单位
        // fluid_unitconversion_spinner_item styles the closed spinner, while the open list uses
        // the platform layout set on the next line.
        ArrayAdapter<String> adapter_unit = new ArrayAdapter<>(this, R.layout.fluid_unitconversion_spinner_item, curs);
        adapter_unit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); //样式为下拉可选的列表
        spinner_unit_acreage1.setAdapter(adapter_unit); //第一个spinner设置适配器
        spinner_unit_acreage2.setAdapter(adapter_unit); //第二个spinner设置适配器

    }

    /**
     * Created together with the Activity instance, before onCreate. It touches the view fields
     * only inside afterTextChanged, which cannot run before onCreate registers it after
     * initwidget.
     */
    TextWatcher input1watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Branches on text length. Empty text clears the output. A single character is either a
        // lone "." or a value to convert. Longer text is parsed and converted. Runs after every
        // change, including the ones made by the clear buttons.
        @Override
        public void afterTextChanged(Editable s) {
            Double inputstr;
            String spinner1;
            String spinner2;
            // A lone "." cannot be parsed, so for that text no conversion happens and the result
            // view keeps its previous content. Example: deleting the 5 from "5." leaves the result
            // for 5 on screen.
            if (s.length() == 1) {
                if (unit_input1_acreage.getText().toString().equals(".")) {
                    // Making the spinners unclickable keeps the units from changing while the text
                    // is ".", because the spinner listeners would parse that text and throw.
                    spinner_unit_acreage1.setClickable(false);
                    spinner_unit_acreage2.setClickable(false);
                } else {
                    spinner_unit_acreage1.setClickable(true);
                    spinner_unit_acreage2.setClickable(true);
                    // Any other single character is parsed directly; only "." is screened, so a
                    // non-digit character here raises NumberFormatException.
                    inputstr = Double.parseDouble(unit_input1_acreage.getText().toString());
                    spinner1 = (String) spinner_unit_acreage1.getSelectedItem(); //定义第一个下拉列表
                    spinner2 = (String) spinner_unit_acreage2.getSelectedItem();
                    //刷新计算
                    inputresult(inputstr, spinner1, spinner2);
                }
            } else if (s.length() > 1) {
                // Re-enabled here because text such as ".5" reaches this branch straight after the
                // lone-point state. Double.parseDouble accepts both ".5" and "5.", giving 0.5 and
                // 5.0.
                spinner_unit_acreage1.setClickable(true);
                spinner_unit_acreage2.setClickable(true);
                // The whole text is parsed each time, so the result reflects the full current
                // input.
                inputstr = Double.parseDouble(unit_input1_acreage.getText().toString());
                spinner1 = (String) spinner_unit_acreage1.getSelectedItem(); //定义第一个下拉列表
                spinner2 = (String) spinner_unit_acreage2.getSelectedItem();
                //刷新计算
                inputresult(inputstr, spinner1, spinner2);
            } else if (s.length() == 0) {
                // Re-enabled so that deleting a lone "." does not leave the spinners blocked.
                spinner_unit_acreage1.setClickable(true);
                spinner_unit_acreage2.setClickable(true);
                unit_input2_acreage.setText(""); //没数据时候清空显示
            }
        }
    };

    /**
     * Looks up every view once. The casts assume the layout ids refer to these widget types;
     * otherwise a ClassCastException is thrown here.
     */
    private void initwidget() {
        unitconversition_acreage_backbtn = (ImageButton) findViewById(R.id.unitconversition_acreage_backbtn);
        unit_acreage_clear_btn1 = (ImageButton) findViewById(R.id.unit_acreage_clear_btn1);
        unit_acreage_clear_btn2 = (ImageButton) findViewById(R.id.unit_acreage_clear_btn2);

        spinner_unit_acreage1 = (Spinner) findViewById(R.id.spinner_unit_acreage1);
        spinner_unit_acreage2 = (Spinner) findViewById(R.id.spinner_unit_acreage2);

        unit_input1_acreage = (EditText) findViewById(R.id.unit_input1_acreage);

        unit_input2_acreage = (TextView) findViewById(R.id.unit_input2_acreage);

        divide_top_unitconversition_acreage = (LinearLayout) findViewById(R.id.divide_top_unitconversition_acreage); //顶部状态栏占位

    }

}
