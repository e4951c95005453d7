/*
 * Converts a length typed by the user from one unit to another and shows the result as the user
 * types or changes units. onCreate looks up the views, fills both unit spinners from one shared
 * string array, then attaches the listeners. The text watcher and both spinner listeners all pass
 * the current input and the two selected labels to inputresult. inputresult turns the source value
 * into kilometres, multiplies by the target's units-per-kilometre factor, formats it with a
 * pattern built from the saved decimal-places setting and writes the result view. The views must
 * be found before any adapter or listener is attached, and the labels matched in inputresult must
 * equal the unit array's entries exactly.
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
 * Screen for length conversion; every view field below is assigned once by initwidget during
 * onCreate and stays null until then.
 */
public class unitconversition_lenght extends Activity {

    /**
     * Button that opens the main screen.
     */
    private ImageButton unitconversition_lenght_backbtn;
    /**
     * Source-unit (1) and target-unit (2) pickers; both use the same adapter, so they list the
     * same units in the same order and their selected items are the labels inputresult matches.
     */
    private Spinner spinner_unit_lenght1, spinner_unit_lenght2;
    /**
     * Clear buttons: 1 empties the input, 2 empties both the input and the result.
     */
    private ImageButton unit_lenght_clear_btn1, unit_lenght_clear_btn2;
    /**
     * Field holding the number to convert; its text is parsed with Double.parseDouble on every
     * edit and on every spinner change.
     */
    private EditText unit_input1_lenght = null;
    /**
     * Read-only result view; it is written only by inputresult and emptied by the watcher or the
     * second clear button.
     */
    private TextView unit_input2_lenght = null;
    /**
     * Top divider strip whose visibility depends on the platform level checked in onCreate.
     */
    private LinearLayout divide_top_unitconversition_lenght = null;

    /**
     * Builds the screen. The layout must be set before initwidget, and initwidget before
     * initspinner and the listener setup, because those steps use the view fields it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout whose ids initwidget looks up; calling findViewById before this
        // would return null.
        setContentView(R.layout.unitconversition_lenght);

        //基础控件初始化
        initwidget();
        //单位下拉菜单初始化
        initspinner();

        //系统版本是否大于等于4.4,若是则加高顶部划分线
        if (Build.VERSION.SDK_INT >= 19) {
            // From API level 19 the status and navigation bars are made translucent, so the window
            // content can extend under them.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // The divider is shown only when the bars are translucent, filling the top strip;
            // below level 19 it is GONE and takes no room in the layout.
            divide_top_unitconversition_lenght.setVisibility(View.VISIBLE);
        } else {
            divide_top_unitconversition_lenght.setVisibility(View.GONE);
        }

        SharedPreferences ADdata = getSharedPreferences("ADdata", MODE_PRIVATE);
        String ADdatastr = ADdata.getString("ADdata", "");
        if (ADdatastr.equals("YES")) {
        } else {

        }

        //unit_input1_lenght文本框内容改变时监听
        unit_input1_lenght.addTextChangedListener(input1watcher);

        //清除按钮监听
        unit_lenght_clear_btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Emptying the field fires input1watcher with length 0, which also empties the
                // result view, so only the input is cleared here.
                unit_input1_lenght.setText("");
            }
        });

        // Second clear button resets both fields.
        unit_lenght_clear_btn2.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // This setText already triggers the watcher's length-0 branch, which empties the
                // result.
                unit_input1_lenght.setText("");
                // The result is also cleared directly, leaving it empty even without relying on
                // the watcher.
                unit_input2_lenght.setText("");
            }
        });

        //单位下拉菜单监听
        spinner_unit_lenght1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Recomputes the result whenever the source unit changes. Android also calls this once
            // for the initial selection after layout; the input is still empty then, so nothing is
            // converted.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Conversion needs a number, so it runs only when the input holds more than a lone ".".
                if (!TextUtils.isEmpty(unit_input1_lenght.getText()) && !unit_input1_lenght.getText().toString().equals(".")) {
                    // Parses the whole current input text as a double.
                    Double inputstr = Double.parseDouble(unit_input1_lenght.getText().toString());
                    // Both labels are read from the spinners rather than from position, so the
                    // selection of the other spinner is always the current one.
                    String spinner1 = (String) spinner_unit_lenght1.getSelectedItem();
                    String spinner2 = (String) spinner_unit_lenght2.getSelectedItem();
                    // inputresult overwrites the result view with the new conversion.
                    inputresult(inputstr, spinner1, spinner2);
                } else {
                    // With no input there is nothing to convert; the result view keeps whatever it
                    // showed and the input is marked focusable.
                    unit_input1_lenght.setFocusable(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same handling as the source spinner: a target change recomputes with the current input
        // and both current labels.
        spinner_unit_lenght2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips conversion when the input is empty or a lone ".", as for the first spinner.
                if (!TextUtils.isEmpty(unit_input1_lenght.getText()) && !unit_input1_lenght.getText().toString().equals(".")) {
                    Double inputstr = Double.parseDouble(unit_input1_lenght.getText().toString());
                    String spinner1 = (String) spinner_unit_lenght1.getSelectedItem();
                    String spinner2 = (String) spinner_unit_lenght2.getSelectedItem();
                    // Produces the same output as the first spinner's path, since both pass the
                    // same three values.
                    inputresult(inputstr, spinner1, spinner2);
                } else {
                    unit_input1_lenght.setFocusable(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //退出按钮监听
        unitconversition_lenght_backbtn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Starts the main screen with an explicit intent.
                Intent intentfluid = new Intent(unitconversition_lenght.this,
                        MainActivity.class);
                startActivity(intentfluid);
            }
        });


    }

    /**
     * Watcher created when the activity object is built; it reads the view fields only inside its
     * callbacks, which run after onCreate has assigned them and attached it.
     */
    TextWatcher input1watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // Converts after each edit, choosing a branch by the new text length: empty clears the
        // result, one character is checked for a lone decimal point, longer text is always
        // converted.
        @Override
        public void afterTextChanged(Editable s) {

            // A single character is either a digit or a decimal point; these need different
            // handling.
            if (s.length() == 1) {

                // A lone "." is not a number Double.parseDouble accepts, so it is not parsed here.
                if (unit_input1_lenght.getText().toString().equals(".")) {
                    // Spinners are made unclickable while the input is only "."; they become
                    // clickable again on the next edit in any other branch.
                    spinner_unit_lenght1.setClickable(false);
                    spinner_unit_lenght2.setClickable(false);
                } else {
                    spinner_unit_lenght1.setClickable(true);
                    spinner_unit_lenght2.setClickable(true);
                    // A single digit, for example "5", parses to 5.0 and is converted at once.
                    Double inputstr = Double.parseDouble(unit_input1_lenght
                            .getText().toString());
                    String spinner1 = (String) spinner_unit_lenght1
                            .getSelectedItem();
                    String spinner2 = (String) spinner_unit_lenght2
                            .getSelectedItem();
                    // Writes the conversion of the one-character value into the result view.
                    inputresult(inputstr, spinner1, spinner2);

                }
            } else if (s.length() > 1) {
                // Longer input re-enables the spinners, undoing the "." branch; for example ".5"
                // parses to 0.5 and is converted.
                spinner_unit_lenght1.setClickable(true);
                spinner_unit_lenght2.setClickable(true);
                // Parses the full text each time, so the result always reflects the whole current
                // input, not just the last keystroke.
                Double inputstr = Double.parseDouble(unit_input1_lenght
                        .getText().toString());
                String spinner1 = (String) spinner_unit_lenght1
                        .getSelectedItem();
                String spinner2 = (String) spinner_unit_lenght2
                        .getSelectedItem();
                inputresult(inputstr, spinner1, spinner2);
            } else if (s.length() == 0) {
                // Empty input re-enables the spinners as well.
                spinner_unit_lenght1.setClickable(true);
                spinner_unit_lenght2.setClickable(true);
                // No number means no result, so the result view is emptied instead of calling
                // inputresult.
                unit_input2_lenght.setText("");
            }
        }
    };

    //先将输入值换算为千米，再由千米换算为目标单位
    private void inputresult(Double str, String sp1, String sp2) {
        // The decimal-places setting is read on every call, so a change saved elsewhere takes
        // effect on the next keystroke or unit change.
        SharedPreferences decimalplacesdataread = getSharedPreferences(
                "decimalplacesdata", MODE_PRIVATE);
        // Reads the stored setting string, falling back to an empty string when none has been
        // saved.
        String decimalplacesdata_str = decimalplacesdataread.getString(
                "decimalplacesdata", "");
        // decimalplaces.decimalplaces_convert turns the stored setting into the pattern string
        // used to build the DecimalFormat below.
        String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
        DecimalFormat df4;
        // A new formatter is built per call from that pattern; it decides how many digits the
        // result shows.
        df4 = new DecimalFormat(dfstr);
        // Stays 0.0 when the source or target label matches none of the branches, so an unmatched
        // label formats as zero.
        Double out_value = 0.0;
        String out_str = "";

        // String switch compares with equals, so each case label must match an entry of
        // R.array.unit_lenght_arr character for character; an unmatched source runs no case and
        // leaves out_value at 0.0.
        switch (sp1) {
            // Metres: 1000 m make a kilometre, so the value is divided by 1000.
            case "米(m)": {
                // Each case first reduces the input to kilometres by dividing by its own
                // units-per-kilometre factor; for 1500 m, km = 1.5.
                Double km = str / 1000.0;
                // The target chain multiplies kilometres by the target's units-per-kilometre
                // factor; the same factors appear in every case, so they have to be changed
                // together in all of them.
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    // Same unit on both sides divides and multiplies by 1000, giving back the
                    // input up to double rounding.
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    // 1 m to micrometres: 0.001 km × 1e9 = 1,000,000.
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    // Math.pow(10, 12) gives the 1e12 nanometres per kilometre; 1 m gives 0.001 ×
                    // 1e12 = 1e9 nm.
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    // 300 per kilometre for this unit; 1 m gives 0.001 × 300 = 0.3.
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    // 3000 per kilometre; 1 m gives 0.001 × 3000 = 3.
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    // 546.8 per kilometre; 1 m gives 0.5468.
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    // 1000 / 201.168 per kilometre; 1 m gives about 0.004971.
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    // Yards per kilometre is 1000 / 0.9144; 1 m gives 1 / 0.9144 ≈ 1.0936 yd.
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    // Feet use 0.3048 m per foot; 1 m gives 1 / 0.3048 ≈ 3.2808 ft.
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    // Inches use 25.4 mm per inch with 1e6 mm per km; 1 m gives 1000 / 25.4 ≈
                    // 39.37 in.
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    // Miles per kilometre; 1 m gives 0.00062137119 mile.
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    // Nautical miles per kilometre; 1 m gives 0.0005399568.
                    out_value = km * 0.5399568;
                }
                // Every case ends with break; without it the next case would run and overwrite
                // out_value.
                break;
            }

            // Kilometres are already the common base, so this case uses the input directly with no
            // reduction step and needs no braces for a local.
            case "千米(Km)":
                if (sp2.equals("千米(Km)")) {
                    // 2 km to kilometres returns the input unchanged.
                    out_value = str;
                } else if (sp2.equals("米(m)")) {
                    // 2 km gives 2000 m.
                    out_value = str * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = str * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = str * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = str * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = str * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = str * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = str * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = str * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = str * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = str * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = str * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = str * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = str * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = str * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = str * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = str * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = str * 0.5399568;
                }
                break;

            // Decimetres: 10000 per kilometre; 25 dm gives km = 0.0025, and then 0.0025 × 100000 =
            // 250 cm.
            case "分米(dm)": {
                Double km = str / 10000.0;
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                break;
            }

            // Centimetres: 100000 per kilometre; 1 cm to inches gives 1e-5 × 1e6 / 25.4 ≈ 0.3937.
            case "厘米(cm)": {
                Double km = str / 100000.0;
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                break;
            }

            // Millimetres: 1e6 per kilometre; 1 mm to micrometres gives 1e-6 × 1e9 = 1000.
            case "毫米(mm)": {
                Double km = str / 1000000.0;
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                break;
            }

            // Micrometres: 1e9 per kilometre; 1 μm to nanometres gives 1e-9 × 1e12 = 1000.
            case "微米(μm)": {
                Double km = str / 1000000000.0;
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                break;
            }

            // Nanometres: divides by 1e12; 1 nm to metres gives 1e-12 × 1000 = 1e-9, and how many
            // of those digits show depends on the format pattern.
            case "纳米(nm)": {
                Double km = str / Math.pow(10.0, 12.0);
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                break;
            }

            // This unit counts 300 per kilometre; 1 of it to metres gives 1 / 300 × 1000 ≈ 3.3333.
            case "丈": {
                Double km = str / 300.0;
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                break;
            }

            // 3000 per kilometre; 1 of it to centimetres gives 1 / 3000 × 100000 ≈ 33.33.
            case "尺": {
                Double km = str / 3000.0;
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                break;
            }

            // 300000 per kilometre; 1 of it to millimetres gives 1 / 300000 × 1e6 ≈ 3.333.
            case "分": {
                Double km = str / 300000.0;
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                break;
            }

            // 3000000 per kilometre; 1 of it to millimetres gives 1 / 3e6 × 1e6 ≈ 0.3333.
            case "厘": {
                Double km = str / 3000000.0;
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                break;
            }

            // 546.8 per kilometre; 1 of it to metres gives 1000 / 546.8 ≈ 1.8288.
            case "英寻": {
                Double km = str / 546.8;
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                break;
            }

            // 201.168 m per unit; 1 of it to metres gives 201.168.
            case "弗隆(fur)": {
                Double km = str / 1000.0 * 201.168;
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                break;
            }

            // Yards are stored as metres per unit, so here the value is multiplied by 0.9144 m
            // instead of divided by a per-kilometre count.
            case "码(yd)": {
                // 1000 yd gives 1000 / 1000 × 0.9144 = 0.9144 km, then 914.4 m when the target is
                // metres.
                Double km = str / 1000.0 * 0.9144;
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                break;
            }

            // Feet also multiply by metres per unit: 5 ft gives 5 / 1000 × 0.3048 = 0.001524 km,
            // which is 1.524 m.
            case "英尺(ft)": {
                Double km = str / 1000.0 * 0.3048;
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                break;
            }

            // Inches use millimetres per unit over 1e6 mm per km; 12 in gives 12 / 1e6 × 25.4 =
            // 0.0003048 km.
            case "英寸(in)": {
                // Converting that 0.0003048 km to feet multiplies by 1000 / 0.3048, giving 1.0 ft.
                Double km = str / 1000000.0 * 25.4;
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                break;
            }

            // Miles divide by the miles-per-kilometre factor; 2 miles give 2 / 0.62137119 ≈ 3.2187
            // km.
            case "英里(mile)": {
                Double km = str / 0.62137119;
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                break;
            }

            case "海里(anutical)": {
                // Nautical miles divide by 0.5399568 per kilometre; 1 gives about 1.852 km, so
                // about 1852 m.
                Double km = str / 0.5399568;
                if (sp2.equals("千米(Km)")) {
                    out_value = km;
                } else if (sp2.equals("米(m)")) {
                    out_value = km * 1000.0;
                } else if (sp2.equals("分米(dm)")) {
                    out_value = km * 10000.0;
                } else if (sp2.equals("厘米(cm)")) {
                    out_value = km * 100000.0;
                } else if (sp2.equals("毫米(mm)")) {
                    out_value = km * 1000000.0;
                } else if (sp2.equals("微米(μm)")) {
                    out_value = km * 1000000000.0;
                } else if (sp2.equals("纳米(nm)")) {
                    out_value = km * Math.pow(10.0, 12.0);
                } else if (sp2.equals("丈")) {
                    out_value = km * 300.0;
                } else if (sp2.equals("尺")) {
                    out_value = km * 3000.0;
                } else if (sp2.equals("分")) {
                    out_value = km * 300000.0;
                } else if (sp2.equals("厘")) {
                    out_value = km * 3000000.0;
                } else if (sp2.equals("英寻")) {
                    out_value = km * 546.8;
                } else if (sp2.equals("弗隆(fur)")) {
                    out_value = km * 1000.0 / 201.168;
                } else if (sp2.equals("码(yd)")) {
                    out_value = km * 1000.0 / 0.9144;
                } else if (sp2.equals("英尺(ft)")) {
                    out_value = km * 1000.0 / 0.3048;
                } else if (sp2.equals("英寸(in)")) {
                    out_value = km * 1000000.0 / 25.4;
                } else if (sp2.equals("英里(mile)")) {
                    out_value = km * 0.62137119;
                } else if (sp2.equals("海里(anutical)")) {
                    out_value = km * 0.5399568;
                }
                // Last case; a source label not listed above leaves out_value at its initial 0.0.
                break;
            }
        }

        // Formats the double with the pattern built from the saved setting, so the shown digits
        // may be rounded while out_value keeps full precision.
        out_str = df4.format(out_value);
        // Replaces the previous result; this is the only place a conversion result is written.
        unit_input2_lenght.setText(out_str);
    }

    /**
     * Fills both spinners from one string array; those entries are the labels inputresult compares
     * against.
     */
    private void initspinner() {
        // The array's items must equal the case and branch labels in inputresult exactly,
        // otherwise conversions fall through to 0.
        String[] curs = getResources().getStringArray(R.array.unit_lenght_arr);
        // 建立ArrayAdapter适配器
        ArrayAdapter<String> adapter_unit = new ArrayAdapter<String>(this,
                R.layout.fluid_unitconversion_spinner_item, curs);
        // 设置下拉列表风格
        adapter_unit
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //应用适配器
        spinner_unit_lenght1.setAdapter(adapter_unit);
        // The second spinner reuses the same adapter, so both sides always offer the same units.
        spinner_unit_lenght2.setAdapter(adapter_unit);
    }

    /**
     * Binds every view field to its layout id; must run after setContentView and before any
     * listener or adapter uses the fields.
     */
    private void initwidget() {
        unitconversition_lenght_backbtn = (ImageButton) findViewById(R.id.unitconversition_lenght_backbtn);
        unit_lenght_clear_btn1 = (ImageButton) findViewById(R.id.unit_lenght_clear_btn1);
        unit_lenght_clear_btn2 = (ImageButton) findViewById(R.id.unit_lenght_clear_btn2);
        spinner_unit_lenght1 = (Spinner) findViewById(R.id.spinner_unit_lenght1);
        spinner_unit_lenght2 = (Spinner) findViewById(R.id.spinner_unit_lenght2);
        unit_input1_lenght = (EditText) findViewById(R.id.unit_input1_lenght);
        // The result is a TextView, so the user cannot edit it; only code writes to it.
        unit_input2_lenght = (TextView) findViewById(R.id.unit_input2_lenght);
        //顶部分隔线
        divide_top_unitconversition_lenght = (LinearLayout) findViewById(R.id.divide_top_unitconversition_lenght);

    }


}
