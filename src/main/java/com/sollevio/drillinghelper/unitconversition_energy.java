/*
 * Converts an energy value typed into an input field from the unit picked in the first spinner to
 * the unit picked in the second, and shows the result in a text view. Text edits reach the
 * conversion through a TextWatcher, and unit changes reach it through an item-selected listener on
 * each spinner. Both paths parse the input and pass the number and the two selected labels to
 * inputresult. inputresult reads the stored decimal-places setting, converts through kilocalories
 * and writes the formatted result. Widgets are looked up once in onCreate before any adapter or
 * listener is attached, and all later steps reach them through the fields.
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
import android.view.Window;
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
 * Keeps no conversion state of its own: each result is recomputed from the current input text and
 * the two spinner selections, so the widgets are the only record of what the user chose.
 */
public class unitconversition_energy extends Activity {

    /**
     * Pressing it starts MainActivity through a new Intent instead of finishing this screen.
     */
    private ImageButton  unitconversition_energy_backbtn;
    /**
     * clear_btn1 empties only the input, while clear_btn2 empties both the input and the result
     * view.
     */
    private ImageButton unit_energy_clear_btn1,unit_energy_clear_btn2;
    /**
     * spinner1 picks the source unit and spinner2 the target unit, and both are given the same
     * adapter in initspinner.
     */
    private Spinner spinner_unit_energy1, spinner_unit_energy2;
    /**
     * Null until initwidget runs. The TextWatcher and both spinner listeners read its text as the
     * value to convert.
     */
    private EditText unit_input1_energy = null;
    private TextView unit_input2_energy = null;
    /**
     * Visible only on API 19 and later, where the window asks for translucent status and
     * navigation bars, and removed from layout otherwise.
     */
    private LinearLayout divide_top_unitconversition_energy=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unitconversition_energy);
        // initwidget must run right after setContentView and before initspinner and the listener
        // setup below, because those steps dereference the fields it fills.
        initwidget();

        // Adapters are attached before the selection listeners below. Any selection callback that
        // arrives while the input is still empty only takes the listeners' else branch and
        // converts nothing.
        initspinner();

        // Translucent system bars are requested only from KITKAT on. The spacer is shown in that
        // case, and on older versions GONE makes it take no space at all.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_unitconversition_energy.setVisibility(View.VISIBLE);
        }else {
            divide_top_unitconversition_energy.setVisibility(View.GONE);
        }


        getSharedPreferences("ADdata",MODE_PRIVATE).getString("ADdata","").equals("YES");

        // Every change to the input goes through this watcher, including the programmatic
        // setText("") calls made by the clear buttons.
        unit_input1_energy.addTextChangedListener(input1watcher);
        unit_energy_clear_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the input makes the watcher take its zero-length branch, which also
                // blanks the result and makes both spinners clickable again.
                unit_input1_energy.setText("");
            }
        });
        unit_energy_clear_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is cleared first, and the watcher then blanks the result on its own;
                // the second setText repeats that step explicitly.
                unit_input1_energy.setText("");
                unit_input2_energy.setText("");
            }
        });

        spinner_unit_energy1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips empty input and a lone ".", neither of which parses as a number. In that
                // case the shown result is left as it is and the input is only made focusable.
                if(!TextUtils.isEmpty(unit_input1_energy.getText()) && !unit_input1_energy.getText().toString().equals("."))
                {
                    Double inputstr = Double.parseDouble(unit_input1_energy.getText().toString());
                    // The labels are read from the spinners rather than taken from position. This
                    // lets the same body serve both spinners and gives inputresult the label
                    // strings its switch expects.
                    String spinner1  = (String) spinner_unit_energy1.getSelectedItem();
                    String spinner2  = (String) spinner_unit_energy2.getSelectedItem();
                    inputresult(inputstr,spinner1,spinner2);
                }
                else
                {
                    unit_input1_energy.setFocusable(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_unit_energy2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same check and conversion as spinner1's handler, so changing the target unit
                // recomputes the result from the unchanged input.
                if(!TextUtils.isEmpty(unit_input1_energy.getText()) && !unit_input1_energy.getText().toString().equals("."))
                {
                    Double inputstr = Double.parseDouble(unit_input1_energy.getText().toString());
                    String spinner1  = (String) spinner_unit_energy1.getSelectedItem();
                    String spinner2  = (String) spinner_unit_energy2.getSelectedItem();
                    inputresult(inputstr,spinner1,spinner2);
                }
                else
                {
                    unit_input1_energy.setFocusable(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        unitconversition_energy_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity stays on the back stack, because finish is never called here.
                Intent intentfluid = new Intent(unitconversition_energy.this,MainActivity.class);
                startActivity(intentfluid);
            }
        });
    }

    //先换算为千卡，再由千卡换算为目标单位
    private void inputresult(Double str, String sp1, String sp2)
    {
        // The decimal-places setting is read on every conversion, so a change saved elsewhere
        // applies on the next keystroke. A missing key yields "", which is passed unchanged to
        // decimalplaces_convert to obtain the format pattern.
        SharedPreferences dpf = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
        String decimalplacesdata_str = dpf.getString("decimalplacesdata", "");
        String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);

        DecimalFormat df4 = new DecimalFormat(dfstr);
        // These 0.0 defaults are what gets formatted when sp1 or sp2 matches none of the labels
        // below. An unknown label therefore shows a zero result rather than raising an error.
        Double in_value = 0.0;
        Double out_value = 0.0;
        String out_str = "";
        // Each case divides by the source unit's amount per kilocalorie, and the if-chain then
        // multiplies by the target unit's amount per kilocalorie. Example: 1000 from "卡(cal)" to
        // "焦耳(J)" gives 1000 / 1000 = 1 kcal, then 1 × 4185.8518208 = 4185.8518208 before
        // formatting. The case labels must match the entries of R.array.unit_energy_arr character
        // for character.
        switch (sp1){
            case "千卡(Kcal)":{
                // Kilocalorie is the pivot unit, so its divisor is 1 and the value passes through
                // unchanged.
                in_value = str/1.0000000;
                // The nine target branches are the same in every case. Adding a unit means adding
                // a new case and adding a matching branch to each chain.
                if(sp2.equals("千卡(Kcal)")){
                    out_value = in_value;
                }else if(sp2.equals("卡(cal)")){
                    out_value = in_value*1000.0000000;
                }else if(sp2.equals("焦耳(J)")){
                    out_value = in_value*4185.8518208;
                }else if(sp2.equals("公斤·米(Kg·m)")){
                    out_value = in_value*426.9568857;
                }else if(sp2.equals("米制马力·时(PS·h)")){
                    out_value = in_value*0.0015810000;
                }
                else if(sp2.equals("英制马力·时(HP·h)")){
                    out_value = in_value*0.0015592000;
                }else if(sp2.equals("千瓦·时(KW·h)")){
                    out_value = in_value*0.001162222222;
                }else if(sp2.equals("英热单位(Btu)")){
                    out_value = in_value*3.9673504000;
                }else if(sp2.equals("英尺·磅(ft·lb)")){
                    out_value = in_value*3086.1184000;
                }

            }
            break;
            case "卡(cal)":{
                // 1000 cal is 1 kcal, so dividing by 1000 reaches the pivot. Choosing "卡(cal)"
                // again then multiplies by 1000 and gives back the input.
                in_value = str/1000.0000000;
                if(sp2.equals("千卡(Kcal)")){
                    out_value = in_value;
                }else if(sp2.equals("卡(cal)")){
                    out_value = in_value*1000.0000000;
                }else if(sp2.equals("焦耳(J)")){
                    out_value = in_value*4185.8518208000;
                }else if(sp2.equals("公斤·米(Kg·m)")){
                    out_value = in_value*426.9568857000;
                }else if(sp2.equals("米制马力·时(PS·h)")){
                    out_value = in_value*0.0015810000;
                }
                else if(sp2.equals("英制马力·时(HP·h)")){
                    out_value = in_value*0.0015592000;
                }else if(sp2.equals("千瓦·时(KW·h)")){
                    out_value = in_value*0.001162222222;
                }else if(sp2.equals("英热单位(Btu)")){
                    out_value = in_value*3.9673504000;
                }else if(sp2.equals("英尺·磅(ft·lb)")){
                    out_value = in_value*3086.1184000;
                }

            }
            break;
            case "焦耳(J)":{
                // Example: 4185.8518208 J / 4185.8518208 = 1 kcal. With "卡(cal)" as the target
                // this gives 1000.
                in_value = str/4185.8518208000;
                if(sp2.equals("千卡(Kcal)")){
                    out_value = in_value;
                }else if(sp2.equals("卡(cal)")){
                    out_value = in_value*1000.0000000;
                }else if(sp2.equals("焦耳(J)")){
                    out_value = in_value*4185.8518208000;
                }else if(sp2.equals("公斤·米(Kg·m)")){
                    out_value = in_value*426.9568857000;
                }else if(sp2.equals("米制马力·时(PS·h)")){
                    out_value = in_value*0.0015810000;
                }
                else if(sp2.equals("英制马力·时(HP·h)")){
                    out_value = in_value*0.0015592000;
                }else if(sp2.equals("千瓦·时(KW·h)")){
                    out_value = in_value*0.001162222222;
                }else if(sp2.equals("英热单位(Btu)")){
                    out_value = in_value*3.9673504000;
                }else if(sp2.equals("英尺·磅(ft·lb)")){
                    out_value = in_value*3086.1184000;
                }

            }
            break;

            case "公斤·米(Kg·m)":{
                // 1 Kg·m / 426.9568857 ≈ 0.00234 kcal, so this source unit yields small pivot
                // values.
                in_value = str/426.9568857000;
                if(sp2.equals("千卡(Kcal)")){
                    out_value = in_value;
                }else if(sp2.equals("卡(cal)")){
                    out_value = in_value*1000.0000000;
                }else if(sp2.equals("焦耳(J)")){
                    out_value = in_value*4185.8518208000;
                }else if(sp2.equals("公斤·米(Kg·m)")){
                    out_value = in_value*426.9568857000;
                }else if(sp2.equals("米制马力·时(PS·h)")){
                    out_value = in_value*0.0015810000;
                }
                else if(sp2.equals("英制马力·时(HP·h)")){
                    out_value = in_value*0.0015592000;
                }else if(sp2.equals("千瓦·时(KW·h)")){
                    out_value = in_value*0.001162222222;
                }else if(sp2.equals("英热单位(Btu)")){
                    out_value = in_value*3.9673504000;
                }else if(sp2.equals("英尺·磅(ft·lb)")){
                    out_value = in_value*3086.1184000;
                }

            }
            break;
            case "米制马力·时(PS·h)":{
                // Dividing by a small factor enlarges the value: 1 PS·h / 0.001581 ≈ 632.5 kcal.
                in_value = str/0.0015810000;
                if(sp2.equals("千卡(Kcal)")){
                    out_value = in_value;
                }else if(sp2.equals("卡(cal)")){
                    out_value = in_value*1000.0000000;
                }else if(sp2.equals("焦耳(J)")){
                    out_value = in_value*4185.8518208000;
                }else if(sp2.equals("公斤·米(Kg·m)")){
                    out_value = in_value*426.9568857000;
                }else if(sp2.equals("米制马力·时(PS·h)")){
                    out_value = in_value*0.0015810000;
                }
                else if(sp2.equals("英制马力·时(HP·h)")){
                    out_value = in_value*0.0015592000;
                }else if(sp2.equals("千瓦·时(KW·h)")){
                    out_value = in_value*0.001162222222;
                }else if(sp2.equals("英热单位(Btu)")){
                    out_value = in_value*3.9673504000;
                }else if(sp2.equals("英尺·磅(ft·lb)")){
                    out_value = in_value*3086.1184000;
                }

            }
            break;
            case "英制马力·时(HP·h)":{
                // 1 HP·h / 0.0015592 ≈ 641.4 kcal, slightly more than the metric horsepower-hour
                // above.
                in_value = str/0.0015592000;
                if(sp2.equals("千卡(Kcal)")){
                    out_value = in_value;
                }else if(sp2.equals("卡(cal)")){
                    out_value = in_value*1000.0000000;
                }else if(sp2.equals("焦耳(J)")){
                    out_value = in_value*4185.8518208000;
                }else if(sp2.equals("公斤·米(Kg·m)")){
                    out_value = in_value*426.9568857000;
                }else if(sp2.equals("米制马力·时(PS·h)")){
                    out_value = in_value*0.0015810000;
                }
                else if(sp2.equals("英制马力·时(HP·h)")){
                    out_value = in_value*0.0015592000;
                }else if(sp2.equals("千瓦·时(KW·h)")){
                    out_value = in_value*0.001162222222;
                }else if(sp2.equals("英热单位(Btu)")){
                    out_value = in_value*3.9673504000;
                }else if(sp2.equals("英尺·磅(ft·lb)")){
                    out_value = in_value*3086.1184000;
                }

            }
            break;
            case "千瓦·时(KW·h)":{
                // Example: 1 KW·h / 0.001162222222 ≈ 860.42 kcal, and choosing "英热单位(Btu)" as the
                // target then gives about 860.42 × 3.9673504 ≈ 3413.6.
                in_value = str/0.001162222222;
                if(sp2.equals("千卡(Kcal)")){
                    out_value = in_value;
                }else if(sp2.equals("卡(cal)")){
                    out_value = in_value*1000.0000000;
                }else if(sp2.equals("焦耳(J)")){
                    out_value = in_value*4185.8518208000;
                }else if(sp2.equals("公斤·米(Kg·m)")){
                    out_value = in_value*426.9568857000;
                }else if(sp2.equals("米制马力·时(PS·h)")){
                    out_value = in_value*0.0015810000;
                }
                else if(sp2.equals("英制马力·时(HP·h)")){
                    out_value = in_value*0.0015592000;
                }else if(sp2.equals("千瓦·时(KW·h)")){
                    out_value = in_value*0.001162222222;
                }else if(sp2.equals("英热单位(Btu)")){
                    out_value = in_value*3.9673504000;
                }else if(sp2.equals("英尺·磅(ft·lb)")){
                    out_value = in_value*3086.1184000;
                }

            }
            break;
            case "英热单位(Btu)":{
                // 3.9673504 Btu make one kilocalorie, so 3.9673504 here reaches exactly 1 kcal.
                in_value = str/3.9673504000;
                if(sp2.equals("千卡(Kcal)")){
                    out_value = in_value;
                }else if(sp2.equals("卡(cal)")){
                    out_value = in_value*1000.0000000;
                }else if(sp2.equals("焦耳(J)")){
                    out_value = in_value*4185.8518208000;
                }else if(sp2.equals("公斤·米(Kg·m)")){
                    out_value = in_value*426.9568857000;
                }else if(sp2.equals("米制马力·时(PS·h)")){
                    out_value = in_value*0.0015810000;
                }
                else if(sp2.equals("英制马力·时(HP·h)")){
                    out_value = in_value*0.0015592000;
                }else if(sp2.equals("千瓦·时(KW·h)")){
                    out_value = in_value*0.001162222222;
                }else if(sp2.equals("英热单位(Btu)")){
                    out_value = in_value*3.9673504000;
                }else if(sp2.equals("英尺·磅(ft·lb)")){
                    out_value = in_value*3086.1184000;
                }

            }
            break;
            case "英尺·磅(ft·lb)":{
                // 3086.1184 is the largest divisor used, so foot-pounds shrink the most on the way
                // to kilocalories.
                in_value = str/3086.1184000;
                if(sp2.equals("千卡(Kcal)")){
                    out_value = in_value;
                }else if(sp2.equals("卡(cal)")){
                    out_value = in_value*1000.0000000;
                }else if(sp2.equals("焦耳(J)")){
                    out_value = in_value*4185.8518208000;
                }else if(sp2.equals("公斤·米(Kg·m)")){
                    out_value = in_value*426.9568857000;
                }else if(sp2.equals("米制马力·时(PS·h)")){
                    out_value = in_value*0.0015810000;
                }
                else if(sp2.equals("英制马力·时(HP·h)")){
                    out_value = in_value*0.0015592000;
                }else if(sp2.equals("千瓦·时(KW·h)")){
                    out_value = in_value*0.001162222222;
                }else if(sp2.equals("英热单位(Btu)")){
                    out_value = in_value*3.9673504000;
                }else if(sp2.equals("英尺·磅(ft·lb)")){
                    out_value = in_value*3086.1184000;
                }

            }
            break;

        }
        // When source and target are the same unit, the value is divided and then multiplied by
        // the same double factor. The last bits can therefore differ from the input, and the
        // format pattern decides how much of that is shown.
        out_str = df4.format(out_value);
        unit_input2_energy.setText(out_str);
    }

    /**
     * Created as a field initializer before onCreate runs. Its callbacks only touch widget fields
     * once text changes, and by then initwidget has filled them.
     */
    TextWatcher input1watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // A lone "." is the one single-character text left unconverted. It makes both spinners
            // unclickable until more is typed, while any other single character is parsed and
            // converted at once.
            if (s.length() == 1) {
                if (unit_input1_energy.getText().toString().equals(".")) {
                    spinner_unit_energy1.setClickable(false);
                    spinner_unit_energy2.setClickable(false);

                } else {
                    spinner_unit_energy1.setClickable(true);
                    spinner_unit_energy2.setClickable(true);
                    Double inputstr = Double.parseDouble(unit_input1_energy.getText().toString());
                    String spinner1  = (String) spinner_unit_energy1.getSelectedItem();
                    String spinner2  = (String) spinner_unit_energy2.getSelectedItem();
                    inputresult(inputstr,spinner1,spinner2);
                }
            } else if(s.length()>1) {
                spinner_unit_energy1.setClickable(true);
                spinner_unit_energy2.setClickable(true);
                Double inputstr = Double.parseDouble(unit_input1_energy.getText().toString());
                String spinner1 = (String) spinner_unit_energy1.getSelectedItem();
                String spinner2 = (String) spinner_unit_energy2.getSelectedItem();
                inputresult(inputstr, spinner1, spinner2);
            }else if(s.length()==0){
                spinner_unit_energy1.setClickable(true);
                spinner_unit_energy2.setClickable(true);
                unit_input2_energy.setText("");
            }
        }
    };

    //初始化单位下拉框
    private void initspinner() {

        // These resource labels are the spinner items and also serve as the switch keys in
        // inputresult.
        String[] curs = getResources().getStringArray(R.array.unit_energy_arr);
        // The closed spinner uses the custom item layout, while the open list uses the platform's
        // simple dropdown item.
        ArrayAdapter<String> adapter_unit = new ArrayAdapter<String>(this,R.layout.fluid_unitconversion_spinner_item,curs);
        adapter_unit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // One adapter instance serves both spinners, so they always list the same units in the
        // same order.
        spinner_unit_energy1.setAdapter(adapter_unit);
        spinner_unit_energy2.setAdapter(adapter_unit);
    }
    
    private void initwidget() {
        // The casts assume the layout declares these ids with matching view types. This only works
        // after setContentView has inflated R.layout.unitconversition_energy.
        unitconversition_energy_backbtn=(ImageButton)findViewById(R.id.unitconversition_energy_backbtn);

        unit_energy_clear_btn1 = (ImageButton)findViewById(R.id.unit_energy_clear_btn1);
        unit_energy_clear_btn2 = (ImageButton)findViewById(R.id.unit_energy_clear_btn2);

        spinner_unit_energy1 = (Spinner) findViewById(R.id.spinner_unit_energy1);
        spinner_unit_energy2 = (Spinner) findViewById(R.id.spinner_unit_energy2);

        unit_input1_energy = (EditText) findViewById(R.id.unit_input1_energy);
        unit_input2_energy = (TextView) findViewById(R.id.unit_input2_energy);
        divide_top_unitconversition_energy=(LinearLayout)findViewById(R.id.divide_top_unitconversition_energy);
    }


}
