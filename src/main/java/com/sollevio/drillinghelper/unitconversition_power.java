/*
 * Converts a power value typed into an EditText from one unit to another, using units picked in
 * two spinners that share one adapter of unit labels. Typing, clearing and changing either spinner
 * all lead to the same path: read the input text, parse it as a double, read both selected labels
 * and call inputresult. inputresult turns the value into kilowatts by dividing by the source
 * unit's factor, multiplies by the target unit's factor, formats the result with a pattern built
 * from a saved decimal-places setting, and writes it to the output TextView. onCreate must run
 * initwidget before initspinner and before attaching listeners, because each of those uses the
 * view fields that initwidget fills.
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
 * Screen activity that owns every view reference and listener used by the conversion, plus the
 * conversion routine itself.
 */
public class unitconversition_power extends Activity {

    /**
     * Opens MainActivity when tapped; set in onCreate.
     */
    private ImageButton unitconversition_power_backbtn;
    /**
     * Clears only the input field, but the watcher then clears the output too.
     */
    private ImageButton unit_power_clear_btn1;
    //单位转换功率--单位向量下拉列表
    private Spinner spinner_unit_power1;
    /**
     * Editable source value; its text is the only input that inputresult ever receives.
     */
    private EditText unit_input1_power =null;
    /**
     * Shows the formatted result and is never parsed back.
     */
    private TextView unit_input2_power=null;
    /**
     * Holds the target unit label passed to inputresult as tounit.
     */
    private Spinner spinner_unit_power2=null;
    /**
     * Clears both the input and the output fields directly.
     */
    private ImageButton unit_power_clear_btn2 =null;
    /**
     * Top spacer that is shown only when the translucent system bar flags are applied.
     */
    private LinearLayout divide_top_unitconversition_power=null;
    //定义监听类
    TextWatcher input1watcher =new TextWatcher() {
        // Only afterTextChanged does any work; the two empty callbacks exist because TextWatcher
        // declares them.
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            // A lone "." cannot be parsed by Double.parseDouble, which would throw
            // NumberFormatException, so it is the one single-character case that skips the
            // conversion.
            if (editable.length()==1){
                if (unit_input1_power.getText().toString().equals(".")){
                    // While the text is just ".", both spinners stop responding to taps, and the
                    // output is left as it was.
                    spinner_unit_power1.setClickable(false);
                    spinner_unit_power2.setClickable(false);
                }else {
                    spinner_unit_power1.setClickable(true);
                    spinner_unit_power2.setClickable(true);
                    // A single character that is not "." is parsed here, for example "7" becomes
                    // 7.0 and is converted with the units currently selected.
                    Double inputstr = Double.parseDouble(unit_input1_power.getText().toString());
                    String spinner1=(String)spinner_unit_power1.getSelectedItem();
                    String spinner2=(String)spinner_unit_power2.getSelectedItem();
                    inputresult(inputstr,spinner1,spinner2);
                }

            }else if (editable.length()>1){
                // Turns the spinners back on in case a lone "." had turned them off before this
                // character was added.
                spinner_unit_power1.setClickable(true);
                spinner_unit_power2.setClickable(true);
                Double inputstr = Double.parseDouble(unit_input1_power.getText().toString());
                String spinner1=(String)spinner_unit_power1.getSelectedItem();
                String spinner2=(String)spinner_unit_power2.getSelectedItem();
                inputresult(inputstr,spinner1,spinner2);

            }else if(editable.length()==0){
                spinner_unit_power1.setClickable(true);
                spinner_unit_power2.setClickable(true);
                unit_input2_power.setText("");
            }
        }
    };

    /**
     * Sets up the screen: inflates the layout, binds views, fills spinners, adjusts for system
     * bars and attaches every listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because findViewById in initwidget only finds views in
        // the inflated layout.
        setContentView(R.layout.unitconversition_power);
        initwidget();
        // The spinners need the adapter before they report selections to the listeners attached
        // further down.
        initspinner();

        //对于API 19 即Android 4.4， 让顶部状态栏与APP界面一体
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT){
            // With translucent status and navigation bars, window content extends under the bars,
            // which is why the spacer view is shown on this branch.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //设置拆分出来的高度
            divide_top_unitconversition_power.setVisibility(View.VISIBLE);
        }else {
            //小于19的都不做处理，占位不可见
            divide_top_unitconversition_power.setVisibility(View.GONE);
        }


        SharedPreferences ADinfoshare =getSharedPreferences("ADdata",MODE_PRIVATE);
        String adstring =ADinfoshare.getString("ADdata","");
        if (adstring.equals("YES")){
        }
        //给输入框设置监听
        unit_input1_power.addTextChangedListener(input1watcher);
        //清空按钮
        unit_power_clear_btn1.setOnClickListener(new View.OnClickListener() {
            // Setting the input to empty fires the watcher's length-zero branch, which also clears
            // the output.
            @Override
            public void onClick(View v) {
                unit_input1_power.setText("");
            }
        });

        // Clears the input, which fires the watcher's empty branch, and also blanks the output
        // directly.
        unit_power_clear_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unit_input1_power.setText("");
                unit_input2_power.setText("");
            }
        });

        // Recomputes with the new source unit whenever the first spinner's selection changes,
        // reusing the value already typed.
        spinner_unit_power1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same guard as the watcher: an empty field or a lone "." is never passed to
                // Double.parseDouble.
                if (!TextUtils.isEmpty(unit_input1_power.getText()) && !unit_input1_power.getText().toString().equals(".")){
                    Double inputstr = Double.parseDouble(unit_input1_power.getText().toString());
                    String spinner1=(String)spinner_unit_power1.getSelectedItem();
                    String spinner2=(String)spinner_unit_power2.getSelectedItem();
                    inputresult(inputstr,spinner1,spinner2);
                } else {
                    // With nothing parseable to convert, only the input is made focusable; the
                    // output text is not changed.
                    unit_input1_power.setFocusable(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Mirror of the first spinner's listener for target unit changes, with the same parse
        // guard.
        spinner_unit_power2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (!TextUtils.isEmpty(unit_input1_power.getText()) && !unit_input1_power.getText().toString().equals(".")){
                    Double inputstr = Double.parseDouble(unit_input1_power.getText().toString());
                    String spinner1=(String)spinner_unit_power1.getSelectedItem();
                    String spinner2=(String)spinner_unit_power2.getSelectedItem();
                    inputresult(inputstr,spinner1,spinner2);
                } else {
                    // As with the first spinner, no conversion runs and the output is left
                    // untouched.
                    unit_input1_power.setFocusable(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //返回主界面
        unitconversition_power_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit intent starts MainActivity as a new activity; this screen is not
                // finished, so it stays on the back stack.
                Intent intentfluid = new Intent(unitconversition_power.this,MainActivity.class);
                startActivity(intentfluid);
            }
        });
    }

    /**
     * Converts input from fromunit to tounit through kilowatts and displays it. Each case divides
     * the input by that unit's per-kilowatt factor, then multiplies by the target's factor.
     * Example: 2 HP to W gives 2 / 1.341 ≈ 1.4914 Kw, times 1000 ≈ 1491.4 W, then formatted.
     */
    private void inputresult(Double input,String fromunit,String tounit){

        Double in_value;
        // Starts at 0.0 because the kilowatt and watt cases never assign it; they keep their
        // kilowatt value in in_value instead.
        Double tf_value = 0.0;
        Double out_value;
        String out_str;

        //根据用户设置的保存的小数点后的位数生成小数点后几位显示格式
        SharedPreferences decimalplacesdatashare =getSharedPreferences("decimalplacesdata",MODE_PRIVATE);
        // Reads the saved decimal-places setting, with an empty default when it was never stored,
        // and passes it to decimalplaces.decimalplaces_convert, whose returned string becomes the
        // DecimalFormat pattern.
        String decimalplacesdata_str =decimalplacesdatashare.getString("decimalplacesdata","");
        String dfstr =decimalplaces.decimalplaces_convert(decimalplacesdata_str);
        // DecimalFormat rounds with HALF_EVEN by default when the pattern limits fraction digits.
        final DecimalFormat df4 = new DecimalFormat(dfstr);

        /*
          * 换算单位：千瓦(Kw),瓦(w),英制马力(HP),米制马力(PS),公斤·米/秒(Kg·m/s),千卡/秒(Kcal/s),
          * 英热单位/秒(Btu/s),英尺·磅(ft·lb),英尺·磅/秒(ft·lb/s),焦耳/秒(J/s),牛顿·米/秒(N·m/s)
          * 以千瓦(Kw)单位为基准转换数据
          * 设定千瓦(Kw)转换为基准单位，因数据本身与基准数据一致，故因数为1：1，其他数据均依此点为基准计算
          * 千瓦(Kw) <-> 瓦(w) = 1000
          * 千瓦(Kw) <-> 英制马力(HP) = 1.341
          * 米制马力(PS) <-> 千瓦(Kw) = 1.36
          * 千瓦(Kw) <-> 千卡/秒(Kcal/s) = 0.239
          * 千瓦(Kw) <-> 英热单位/秒(Btu/s) = 0.9478
          * 千瓦(Kw) <-> 英尺·磅(ft·lb) = 3087484.3031
          * 千瓦(Kw) <-> 英尺·磅/秒(ft·lb/s) = 737.6
          * 瓦(w) <-> 千瓦(Kw) = 1000
          * 焦耳/秒(J/s) <-> 千瓦(Kw) = 1000
          * 焦耳/秒(J/s) <-> 牛顿·米/秒(N·m/s) = 1
          * */

        switch (fromunit){

            // Kilowatts are the base unit, so the input is used as is and each target multiplier
            // applies directly, for example 3 Kw to PS gives 3 × 1.36 = 4.08.
            case "千瓦(Kw)":
                in_value=input;
                // Targets are matched by exact string equality with the labels from the unit
                // array, so a label that differs in any character reaches the final else.
                if (tounit.equals("千瓦(Kw)")){
                    out_value=in_value;
                }else if (tounit.equals("瓦(w)")){
                    out_value=in_value*1000.000;
                } else if (tounit.equals("英制马力(HP)")){
                    out_value=in_value*1.341;
                } else if (tounit.equals("米制马力(PS)")){
                    out_value=in_value*1.36;
                } else if (tounit.equals("公斤·米/秒(Kg·m/s)")){
                    out_value=in_value*102.000;
                } else if (tounit.equals("千卡/秒(Kcal/s)")){
                    out_value=in_value*0.239;
                } else if (tounit.equals("英热单位/秒(Btu/s)")){
                    out_value=in_value*0.9478;
                } else if (tounit.equals("英尺·磅(ft·lb)")){
                    out_value=in_value*3087484.3031;
                } else if (tounit.equals("英尺·磅/秒(ft·lb/s)")){
                    out_value=in_value*737.6;
                } else if (tounit.equals("焦耳/秒(J/s)")){
                    out_value=in_value*1000.000;
                } else if (tounit.equals("牛顿·米/秒(N·m/s)")){
                    out_value=in_value*1000.000;
                } else {
                    // An unmatched target label shows a formatted zero rather than raising an
                    // error.
                    out_value=0.000;
                }
                break;

            // Watts are turned into kilowatts by dividing by 1000, kept in in_value, for example
            // 500 W becomes 0.5 Kw, which is 0.5 × 1.341 = 0.6705 HP.
            case "瓦(w)":
                //先换算为千瓦(Kw)
                in_value=input/1000.000;
                if (tounit.equals("千瓦(Kw)")){
                    out_value=in_value;
                }else if (tounit.equals("瓦(w)")){
                    // Watts to watts divides then multiplies by 1000, so it returns the input,
                    // apart from floating-point rounding.
                    out_value=in_value*1000.000;
                } else if (tounit.equals("英制马力(HP)")){
                    out_value=in_value*1.341;
                } else if (tounit.equals("米制马力(PS)")){
                    out_value=in_value*1.36;
                } else if (tounit.equals("公斤·米/秒(Kg·m/s)")){
                    out_value=in_value*102.000;
                } else if (tounit.equals("千卡/秒(Kcal/s)")){
                    out_value=in_value*0.239;
                } else if (tounit.equals("英热单位/秒(Btu/s)")){
                    out_value=in_value*0.9478;
                } else if (tounit.equals("英尺·磅(ft·lb)")){
                    out_value=in_value*3087484.3031;
                } else if (tounit.equals("英尺·磅/秒(ft·lb/s)")){
                    out_value=in_value*737.6;
                } else if (tounit.equals("焦耳/秒(J/s)")){
                    out_value=in_value*1000.000;
                } else if (tounit.equals("牛顿·米/秒(N·m/s)")){
                    out_value=in_value*1000.000;
                } else {
                    out_value=0.000;
                }
                break;

            // Imperial horsepower becomes kilowatts by dividing by 1.341; this factor is the same
            // one the kilowatt case multiplies by, so converting back recovers the value.
            case "英制马力(HP)":
                in_value=input;
                tf_value=in_value/1.341;
                if (tounit.equals("千瓦(Kw)")){
                    out_value=tf_value;
                }else if (tounit.equals("瓦(w)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("英制马力(HP)")){
                    // Same-unit conversion here divides and multiplies by 1.341, giving back the
                    // input up to rounding.
                    out_value=tf_value*1.341;
                } else if (tounit.equals("米制马力(PS)")){
                    out_value=tf_value*1.36;
                } else if (tounit.equals("公斤·米/秒(Kg·m/s)")){
                    out_value=tf_value*102.000;
                } else if (tounit.equals("千卡/秒(Kcal/s)")){
                    out_value=tf_value*0.239;
                } else if (tounit.equals("英热单位/秒(Btu/s)")){
                    out_value=tf_value*0.9478;
                } else if (tounit.equals("英尺·磅(ft·lb)")){
                    out_value=tf_value*3087484.3031;
                } else if (tounit.equals("英尺·磅/秒(ft·lb/s)")){
                    out_value=tf_value*737.6;
                } else if (tounit.equals("焦耳/秒(J/s)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("牛顿·米/秒(N·m/s)")){
                    out_value=tf_value*1000.000;
                } else {
                    out_value=0.000;
                }
                break;

            // Metric horsepower divides by 1.36, for example 13.6 PS becomes 10 Kw, which shows as
            // 10000 W.
            case "米制马力(PS)":
                in_value=input;
                tf_value=in_value/1.36;
                if (tounit.equals("千瓦(Kw)")){
                    out_value=tf_value;
                }else if (tounit.equals("瓦(w)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("英制马力(HP)")){
                    out_value=tf_value*1.341;
                } else if (tounit.equals("米制马力(PS)")){
                    out_value=tf_value*1.36;
                } else if (tounit.equals("公斤·米/秒(Kg·m/s)")){
                    out_value=tf_value*102.000;
                } else if (tounit.equals("千卡/秒(Kcal/s)")){
                    out_value=tf_value*0.239;
                } else if (tounit.equals("英热单位/秒(Btu/s)")){
                    out_value=tf_value*0.9478;
                } else if (tounit.equals("英尺·磅(ft·lb)")){
                    out_value=tf_value*3087484.3031;
                } else if (tounit.equals("英尺·磅/秒(ft·lb/s)")){
                    out_value=tf_value*737.6;
                } else if (tounit.equals("焦耳/秒(J/s)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("牛顿·米/秒(N·m/s)")){
                    out_value=tf_value*1000.000;
                } else {
                    out_value=0.000;
                }
                break;

            // Kg·m/s divides by 102, for example 204 becomes 2 Kw, which is 2 × 1.36 = 2.72 PS.
            case "公斤·米/秒(Kg·m/s)":
                in_value=input;
                tf_value=in_value/102.000;
                if (tounit.equals("千瓦(Kw)")){
                    out_value=tf_value;
                }else if (tounit.equals("瓦(w)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("英制马力(HP)")){
                    out_value=tf_value*1.341;
                } else if (tounit.equals("米制马力(PS)")){
                    out_value=tf_value*1.36;
                } else if (tounit.equals("公斤·米/秒(Kg·m/s)")){
                    out_value=tf_value*102.000;
                } else if (tounit.equals("千卡/秒(Kcal/s)")){
                    out_value=tf_value*0.239;
                } else if (tounit.equals("英热单位/秒(Btu/s)")){
                    out_value=tf_value*0.9478;
                } else if (tounit.equals("英尺·磅(ft·lb)")){
                    out_value=tf_value*3087484.3031;
                } else if (tounit.equals("英尺·磅/秒(ft·lb/s)")){
                    out_value=tf_value*737.6;
                } else if (tounit.equals("焦耳/秒(J/s)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("牛顿·米/秒(N·m/s)")){
                    out_value=tf_value*1000.000;
                } else {
                    out_value=0.000;
                }
                break;

            // Kcal/s divides by 0.239, so 0.478 Kcal/s becomes 2 Kw.
            case "千卡/秒(Kcal/s)":
                in_value=input;
                tf_value=in_value/0.239;
                if (tounit.equals("千瓦(Kw)")){
                    out_value=tf_value;
                }else if (tounit.equals("瓦(w)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("英制马力(HP)")){
                    out_value=tf_value*1.341;
                } else if (tounit.equals("米制马力(PS)")){
                    out_value=tf_value*1.36;
                } else if (tounit.equals("公斤·米/秒(Kg·m/s)")){
                    out_value=tf_value*102.000;
                } else if (tounit.equals("千卡/秒(Kcal/s)")){
                    out_value=tf_value*0.239;
                } else if (tounit.equals("英热单位/秒(Btu/s)")){
                    out_value=tf_value*0.9478;
                } else if (tounit.equals("英尺·磅(ft·lb)")){
                    out_value=tf_value*3087484.3031;
                } else if (tounit.equals("英尺·磅/秒(ft·lb/s)")){
                    out_value=tf_value*737.6;
                } else if (tounit.equals("焦耳/秒(J/s)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("牛顿·米/秒(N·m/s)")){
                    out_value=tf_value*1000.000;
                } else {
                    out_value=0.000;
                }
                break;

            // Btu/s divides by 0.9478, so 9.478 Btu/s becomes 10 Kw, which is 13.41 HP.
            case "英热单位/秒(Btu/s)":
                in_value=input;
                tf_value=in_value/0.9478;
                if (tounit.equals("千瓦(Kw)")){
                    out_value=tf_value;
                }else if (tounit.equals("瓦(w)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("英制马力(HP)")){
                    out_value=tf_value*1.341;
                } else if (tounit.equals("米制马力(PS)")){
                    out_value=tf_value*1.36;
                } else if (tounit.equals("公斤·米/秒(Kg·m/s)")){
                    out_value=tf_value*102.000;
                } else if (tounit.equals("千卡/秒(Kcal/s)")){
                    out_value=tf_value*0.239;
                } else if (tounit.equals("英热单位/秒(Btu/s)")){
                    out_value=tf_value*0.9478;
                } else if (tounit.equals("英尺·磅(ft·lb)")){
                    out_value=tf_value*3087484.3031;
                } else if (tounit.equals("英尺·磅/秒(ft·lb/s)")){
                    out_value=tf_value*737.6;
                } else if (tounit.equals("焦耳/秒(J/s)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("牛顿·米/秒(N·m/s)")){
                    out_value=tf_value*1000.000;
                } else {
                    out_value=0.000;
                }
                break;

            // ft·lb divides by 3087484.3031, so entering exactly that number gives 1 Kw, which
            // shows as 1000 W.
            case "英尺·磅(ft·lb)":
                in_value=input;
                tf_value=in_value/3087484.3031;
                if (tounit.equals("千瓦(Kw)")){
                    out_value=tf_value;
                }else if (tounit.equals("瓦(w)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("英制马力(HP)")){
                    out_value=tf_value*1.341;
                } else if (tounit.equals("米制马力(PS)")){
                    out_value=tf_value*1.36;
                } else if (tounit.equals("公斤·米/秒(Kg·m/s)")){
                    out_value=tf_value*102.000;
                } else if (tounit.equals("千卡/秒(Kcal/s)")){
                    out_value=tf_value*0.239;
                } else if (tounit.equals("英热单位/秒(Btu/s)")){
                    out_value=tf_value*0.9478;
                } else if (tounit.equals("英尺·磅(ft·lb)")){
                    out_value=tf_value*3087484.3031;
                } else if (tounit.equals("英尺·磅/秒(ft·lb/s)")){
                    out_value=tf_value*737.6;
                } else if (tounit.equals("焦耳/秒(J/s)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("牛顿·米/秒(N·m/s)")){
                    out_value=tf_value*1000.000;
                } else {
                    out_value=0.000;
                }
                break;

            // ft·lb/s divides by 737.6, so 737.6 ft·lb/s gives 1 Kw, and 1475.2 gives 2 Kw.
            case "英尺·磅/秒(ft·lb/s)":
                in_value=input;
                tf_value=in_value/737.6;
                if (tounit.equals("千瓦(Kw)")){
                    out_value=tf_value;
                }else if (tounit.equals("瓦(w)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("英制马力(HP)")){
                    out_value=tf_value*1.341;
                } else if (tounit.equals("米制马力(PS)")){
                    out_value=tf_value*1.36;
                } else if (tounit.equals("公斤·米/秒(Kg·m/s)")){
                    out_value=tf_value*102.000;
                } else if (tounit.equals("千卡/秒(Kcal/s)")){
                    out_value=tf_value*0.239;
                } else if (tounit.equals("英热单位/秒(Btu/s)")){
                    out_value=tf_value*0.9478;
                } else if (tounit.equals("英尺·磅(ft·lb)")){
                    out_value=tf_value*3087484.3031;
                } else if (tounit.equals("英尺·磅/秒(ft·lb/s)")){
                    out_value=tf_value*737.6;
                } else if (tounit.equals("焦耳/秒(J/s)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("牛顿·米/秒(N·m/s)")){
                    out_value=tf_value*1000.000;
                } else {
                    out_value=0.000;
                }
                break;

            // J/s uses the same divisor as watts, so 1000 J/s becomes 1 Kw, which shows as 1000
            // N·m/s.
            case "焦耳/秒(J/s)":
                in_value=input;
                tf_value=in_value/1000.000;
                if (tounit.equals("千瓦(Kw)")){
                    out_value=tf_value;
                }else if (tounit.equals("瓦(w)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("英制马力(HP)")){
                    out_value=tf_value*1.341;
                } else if (tounit.equals("米制马力(PS)")){
                    out_value=tf_value*1.36;
                } else if (tounit.equals("公斤·米/秒(Kg·m/s)")){
                    out_value=tf_value*102.000;
                } else if (tounit.equals("千卡/秒(Kcal/s)")){
                    out_value=tf_value*0.239;
                } else if (tounit.equals("英热单位/秒(Btu/s)")){
                    out_value=tf_value*0.9478;
                } else if (tounit.equals("英尺·磅(ft·lb)")){
                    out_value=tf_value*3087484.3031;
                } else if (tounit.equals("英尺·磅/秒(ft·lb/s)")){
                    out_value=tf_value*737.6;
                } else if (tounit.equals("焦耳/秒(J/s)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("牛顿·米/秒(N·m/s)")){
                    out_value=tf_value*1000.000;
                } else {
                    out_value=0.000;
                }
                break;

            // N·m/s shares the 1000 divisor and multiplier with J/s, so these two convert to each
            // other one to one.
            case "牛顿·米/秒(N·m/s)":
                in_value=input;
                tf_value=in_value/1000.000;
                if (tounit.equals("千瓦(Kw)")){
                    out_value=tf_value;
                }else if (tounit.equals("瓦(w)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("英制马力(HP)")){
                    out_value=tf_value*1.341;
                } else if (tounit.equals("米制马力(PS)")){
                    out_value=tf_value*1.36;
                } else if (tounit.equals("公斤·米/秒(Kg·m/s)")){
                    out_value=tf_value*102.000;
                } else if (tounit.equals("千卡/秒(Kcal/s)")){
                    out_value=tf_value*0.239;
                } else if (tounit.equals("英热单位/秒(Btu/s)")){
                    out_value=tf_value*0.9478;
                } else if (tounit.equals("英尺·磅(ft·lb)")){
                    out_value=tf_value*3087484.3031;
                } else if (tounit.equals("英尺·磅/秒(ft·lb/s)")){
                    out_value=tf_value*737.6;
                } else if (tounit.equals("焦耳/秒(J/s)")){
                    out_value=tf_value*1000.000;
                } else if (tounit.equals("牛顿·米/秒(N·m/s)")){
                    out_value=tf_value*1000.000;
                } else {
                    out_value=0.000;
                }
                break;


            // A source label that matches no case yields a formatted zero, whatever the target is.
            default:
                out_value=0.000;
                break;

        }

        // Every branch above assigns out_value, so formatting always has a number to work with.
        out_str = df4.format(out_value);
        unit_input2_power.setText(out_str);


    }


    //给单位转换下拉列表添加数据，
    private void initspinner() {
        // The labels come from the string array resource and must equal the case strings in
        // inputresult character for character, or conversions show zero.
        String [] curs =getResources().getStringArray(R.array.unit_power_arr);
        ArrayAdapter<String> adapter_unit = new ArrayAdapter<String>(this,R.layout.fluid_unitconversion_spinner_item,curs);

        //设置下拉列表显示样式
        adapter_unit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //设置适配器
        spinner_unit_power1.setAdapter(adapter_unit);
        // Both spinners share one adapter instance, so they always list the same units in the same
        // order.
        spinner_unit_power2.setAdapter(adapter_unit);
    }
    //初始化控件
    private  void initwidget(){

        // Each lookup is cast to its expected widget type; this runs only after setContentView,
        // because otherwise findViewById finds none of these views.
        unitconversition_power_backbtn =(ImageButton)findViewById(R.id.unitconversition_power_backbtn);
        unit_power_clear_btn1 =(ImageButton)findViewById(R.id.unit_power_clear_btn1);
        unit_power_clear_btn2 =(ImageButton)findViewById(R.id.unit_power_clear_btn2);
        spinner_unit_power1 =(Spinner)findViewById(R.id.spinner_unit_power1);
        spinner_unit_power2 =(Spinner)findViewById(R.id.spinner_unit_power2);
        unit_input1_power =(EditText)findViewById(R.id.unit_input1_power);
        unit_input2_power=(TextView)findViewById(R.id.unit_input2_power);

        //对于API 19 即Android 4.4， 让顶部状态栏与APP界面一体
        divide_top_unitconversition_power =(LinearLayout)findViewById(R.id.divide_top_unitconversition_power);
    }

}
