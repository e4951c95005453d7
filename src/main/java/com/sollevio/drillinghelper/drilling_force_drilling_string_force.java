/*
 * Computes the pulling force a drill string section carries at its yield strength, shown as a kN
 * figure and that figure divided by 9.8, and keeps a favourites entry for this screen in a
 * database. The user picks a string type in the radio group ("复合" composite, "钻杆" drill pipe, "钻铤"
 * drill collar), a steel grade and/or a collar size range, and the convert methods fill the yield
 * strength field and relabel the two diameter fields from fixed tables. Which spinners are visible
 * is the shared state recording the current type: the spinner listeners dispatch on visibility,
 * while the radio and checkbox listeners dispatch on the checked radio button. The calculate
 * button reads the three text fields and writes both results using a user-chosen decimal pattern;
 * the DBManager opened in initwidget is closed in onDestroy.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.constantstring.drillinghelper.decimalplaces;
import com.constantstring.drillinghelper.illegalcharacters;

import java.text.DecimalFormat;

import static java.lang.Math.PI;
import static java.lang.Math.pow;

public class drilling_force_drilling_string_force extends Activity implements View.OnClickListener {

    private ImageButton drilling_string_force_backbtn=null;
    private ImageButton drilling_string_force_collectionbtn=null;
    private EditText drilling_string_force_dp_invalue=null;
    private EditText drilling_string_force_dp_outvalue=null;
    private EditText drilling_string_force_yield_strength=null;
    /**
     * Grade spinner, filled with "E75", "X95", "G105", "S135"; it is visible in drill-pipe and
     * composite modes.
     */
    private Spinner spinner_drilling_string_force_gangji=null;
    /**
     * Size-range spinner, filled with "3 1/8~6 7/8" and "7~10"; it is visible in drill-collar and
     * composite modes.
     */
    private Spinner spinner_drilling_string_force_dcoutvalue=null;
    private TextView drilling_string_force_dptext_in=null,drilling_string_force_dptext_out=null,drilling_string_force_kn=null,drilling_string_force_t=null;
    private Button cal_drilling_string_force=null;
    private RadioGroup radiogroup_drilling_string_force=null;
    private CheckBox checkBoxToolJoints=null;
    private Button cal_drilling_string_force_clear=null;
    /**
     * Created in initwidget and used by collection() to read and write the favourites table;
     * onDestroy closes it.
     */
    private DBManager dbManager;
    /**
     * Top divider, shown only when the window uses translucent system bars.
     */
    private LinearLayout divide_top_drilling_string_force=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drilling_force_drilling_string_force);
        // Must run before the version check below, because that branch uses the divider view that
        // initwidget looks up.
        initwidget();
        // With the translucent status flag the window content can draw beneath the status bar, so
        // the top divider is made visible only in that case and hidden on older API levels.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            divide_top_drilling_string_force.setVisibility(View.VISIBLE);

        } else {

            divide_top_drilling_string_force.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view, sets the default yield strength, fills both spinners and enters
     * drill-pipe mode, then wires the listeners that keep the yield field and labels in step with
     * the selections.
     */
    private void initwidget() {
        dbManager = new DBManager(this);
        drilling_string_force_backbtn=findViewById(R.id.drilling_string_force_backbtn);
        drilling_string_force_collectionbtn=findViewById(R.id.drilling_string_force_collectionbtn);
        radiogroup_drilling_string_force=findViewById(R.id.radiogroup_drilling_string_force);
        checkBoxToolJoints=findViewById(R.id.checkBoxToolJoints);
        drilling_string_force_dp_invalue=findViewById(R.id.drilling_string_force_dp_invalue);
        drilling_string_force_dp_outvalue=findViewById(R.id.drilling_string_force_dp_outvalue);
        drilling_string_force_yield_strength=findViewById(R.id.drilling_string_force_yield_strength);
        spinner_drilling_string_force_gangji=findViewById(R.id.spinner_drilling_string_force_gangji);
        spinner_drilling_string_force_dcoutvalue=findViewById(R.id.spinner_drilling_string_force_dcoutvalue);
        drilling_string_force_dptext_in=findViewById(R.id.drilling_string_force_dptext_in);
        drilling_string_force_dptext_out=findViewById(R.id.drilling_string_force_dptext_out);
        drilling_string_force_kn=findViewById(R.id.drilling_string_force_kn);
        drilling_string_force_t=findViewById(R.id.drilling_string_force_t);
        cal_drilling_string_force_clear=findViewById(R.id.cal_drilling_string_force_clear);
        cal_drilling_string_force=findViewById(R.id.cal_drilling_string_force);

        divide_top_drilling_string_force=findViewById(R.id.divide_top_drilling_string_force);

        // Default matching the E75 entry of the drill-pipe table; initVisibility writes the same
        // value again a few lines later.
        drilling_string_force_yield_strength.setText("515");
        drilling_string_force_backbtn.setOnClickListener(this);
        drilling_string_force_collectionbtn.setOnClickListener(this);
        cal_drilling_string_force.setOnClickListener(this);
        cal_drilling_string_force_clear.setOnClickListener(this);
        // The adapters must be set before initVisibility, since getSelectedItem() returns null on
        // a spinner with no adapter and the toString() call on it would fail.
        initSpinner1();
        initSpinner2();
        initVisibility();


        // Switches mode when the user picks another string type: it sets the visibility pattern
        // that the spinner listeners rely on, restores the matching diameter labels, then reruns
        // the table for that mode so the yield field follows the new type at once.
        radiogroup_drilling_string_force.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedId=group.getCheckedRadioButtonId();
                RadioButton rb= findViewById(checkedId);
                String radiogroup_drilling_jigu_rb_content_str=rb.getText().toString().trim();
                // Dispatch is on the button's trimmed label text, so these case strings must match
                // the layout's radio button labels exactly.
                switch (radiogroup_drilling_jigu_rb_content_str){
                    case "复合":
                        spinner_drilling_string_force_dcoutvalue.setVisibility(View.VISIBLE);
                        spinner_drilling_string_force_gangji.setVisibility(View.VISIBLE);
                        drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                        // Composite mode looks up the yield by both grade and size range; this
                        // call may switch the labels to the collar wording for some combinations,
                        // overriding the two lines above.
                        spinnerconvert(spinner_drilling_string_force_gangji.getSelectedItem().toString(),
                                spinner_drilling_string_force_dcoutvalue.getSelectedItem().toString());

                        break;
                    case "钻杆":
                        // INVISIBLE rather than GONE matters: the spinner listeners only test for
                        // VISIBLE and INVISIBLE, so a GONE spinner would match none of their
                        // branches and selections would stop updating the yield field.
                        spinner_drilling_string_force_dcoutvalue.setVisibility(View.INVISIBLE);
                        spinner_drilling_string_force_gangji.setVisibility(View.VISIBLE);
                        drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                        spinner1convert(spinner_drilling_string_force_gangji.getSelectedItem().toString());
                        break;
                    case "钻铤":
                        drilling_string_force_dptext_in.setText("钻铤内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻铤外径(mm)：");
                        spinner_drilling_string_force_dcoutvalue.setVisibility(View.VISIBLE);
                        spinner_drilling_string_force_gangji.setVisibility(View.INVISIBLE);
                        spinner2convert(spinner_drilling_string_force_dcoutvalue.getSelectedItem().toString());

                        break;
                    default:
                        break;
                }
            }
        });
        // Both branches run the same dispatch on the checked radio button; the convert methods
        // read isChecked() themselves, so the listener only has to rerun them after the box
        // changes.
        checkBoxToolJoints.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    int radiogroup_drilling_jigu_rb_checkid=radiogroup_drilling_string_force.getCheckedRadioButtonId();
                    RadioButton radiogroup_drilling_jigu_rb=findViewById(radiogroup_drilling_jigu_rb_checkid);
                    String radiogroup_drilling_jigu_rb_content_str=radiogroup_drilling_jigu_rb.getText().toString().trim();
                    switch (radiogroup_drilling_jigu_rb_content_str){
                        case "复合":
                            spinnerconvert(spinner_drilling_string_force_gangji.getSelectedItem().toString(),
                                    spinner_drilling_string_force_dcoutvalue.getSelectedItem().toString());
                            break;
                        case "钻杆":
                            spinner1convert(spinner_drilling_string_force_gangji.getSelectedItem().toString());
                            break;
                        case "钻铤":
                            spinner2convert(spinner_drilling_string_force_dcoutvalue.getSelectedItem().toString());
                            break;
                        default:
                            break;
                    }
                }else {
                    int radiogroup_drilling_jigu_rb_checkid=radiogroup_drilling_string_force.getCheckedRadioButtonId();
                    RadioButton radiogroup_drilling_jigu_rb=findViewById(radiogroup_drilling_jigu_rb_checkid);
                    String radiogroup_drilling_jigu_rb_content_str=radiogroup_drilling_jigu_rb.getText().toString().trim();
                    switch (radiogroup_drilling_jigu_rb_content_str){
                        case "复合":
                            spinnerconvert(spinner_drilling_string_force_gangji.getSelectedItem().toString(),
                                    spinner_drilling_string_force_dcoutvalue.getSelectedItem().toString());
                            break;
                        case "钻杆":
                            spinner1convert(spinner_drilling_string_force_gangji.getSelectedItem().toString());
                            break;
                        case "钻铤":
                            spinner2convert(spinner_drilling_string_force_dcoutvalue.getSelectedItem().toString());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Recovers the current mode from the visibility pattern: both visible means composite,
        // only the grade spinner means drill pipe, only the size spinner means drill collar. If
        // both are invisible nothing is updated.
        spinner_drilling_string_force_gangji.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(spinner_drilling_string_force_gangji.getVisibility()==View.VISIBLE &&
                        spinner_drilling_string_force_dcoutvalue.getVisibility()==View.VISIBLE){

                    spinnerconvert(spinner_drilling_string_force_gangji.getSelectedItem().toString(),
                            spinner_drilling_string_force_dcoutvalue.getSelectedItem().toString());

                }else if(spinner_drilling_string_force_gangji.getVisibility()==View.VISIBLE &&
                        spinner_drilling_string_force_dcoutvalue.getVisibility()==View.INVISIBLE){

                    spinner1convert(spinner_drilling_string_force_gangji.getSelectedItem().toString());

                }else if(spinner_drilling_string_force_gangji.getVisibility()==View.INVISIBLE &&
                        spinner_drilling_string_force_dcoutvalue.getVisibility()==View.VISIBLE){

                    spinner2convert(spinner_drilling_string_force_dcoutvalue.getSelectedItem().toString());
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same visibility dispatch as the grade listener, so changing either spinner refreshes the
        // yield field for the current mode.
        spinner_drilling_string_force_dcoutvalue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(spinner_drilling_string_force_gangji.getVisibility()==View.VISIBLE &&
                        spinner_drilling_string_force_dcoutvalue.getVisibility()==View.VISIBLE){

                    spinnerconvert(spinner_drilling_string_force_gangji.getSelectedItem().toString(),
                            spinner_drilling_string_force_dcoutvalue.getSelectedItem().toString());

                }else if(spinner_drilling_string_force_gangji.getVisibility()==View.VISIBLE &&
                        spinner_drilling_string_force_dcoutvalue.getVisibility()==View.INVISIBLE){

                    spinner1convert(spinner_drilling_string_force_gangji.getSelectedItem().toString());

                }else if(spinner_drilling_string_force_gangji.getVisibility()==View.INVISIBLE &&
                        spinner_drilling_string_force_dcoutvalue.getVisibility()==View.VISIBLE){

                    spinner2convert(spinner_drilling_string_force_dcoutvalue.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Starts in drill-pipe mode with the first grade selected, so the yield field becomes 515 from
     * the E75 entry.
     */
    private void initVisibility() {
        spinner_drilling_string_force_dcoutvalue.setVisibility(View.INVISIBLE);
        spinner_drilling_string_force_gangji.setVisibility(View.VISIBLE);
        drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
        drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
        spinner1convert(spinner_drilling_string_force_gangji.getSelectedItem().toString());
    }

    /**
     * Composite-mode table keyed first by size range, then by grade. For example "7~10" with G105
     * gives 690 and switches the labels to the collar wording, while "3 1/8~6 7/8" with G105 gives
     * 725 with drill-pipe labels. Both checkbox branches hold the same values. A range or grade
     * not listed leaves the field and labels as they were.
     */
    private void spinnerconvert(String spinner_gangjicontent_str,String spinner_dcoutvaluecontent_str) {
        if(!checkBoxToolJoints.isChecked()){
            switch (spinner_dcoutvaluecontent_str){
                case "7~10":
                    if(spinner_gangjicontent_str.equals("E75")){
                        drilling_string_force_yield_strength.setText("515");
                        drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    }else if(spinner_gangjicontent_str.equals("X95")){
                        drilling_string_force_yield_strength.setText("655");
                        drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    }else if(spinner_gangjicontent_str.equals("G105")){
                        drilling_string_force_yield_strength.setText("690");
                        drilling_string_force_dptext_in.setText("钻铤内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻铤外径(mm)：");
                    }else if(spinner_gangjicontent_str.equals("S135")){
                        drilling_string_force_yield_strength.setText("690");
                        drilling_string_force_dptext_in.setText("钻铤内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻铤外径(mm)：");

                    }
                    break;
                case "3 1/8~6 7/8":
                    if(spinner_gangjicontent_str.equals("E75")){
                        drilling_string_force_yield_strength.setText("515");
                        drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    }else if(spinner_gangjicontent_str.equals("X95")){
                        drilling_string_force_yield_strength.setText("655");
                        drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    }else if(spinner_gangjicontent_str.equals("G105")){
                        drilling_string_force_yield_strength.setText("725");
                        drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    }else if(spinner_gangjicontent_str.equals("S135")){
                        drilling_string_force_yield_strength.setText("760");
                        drilling_string_force_dptext_in.setText("钻铤内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻铤外径(mm)：");

                    }
                    break;
                default:
                    break;
            }
        }else {
            switch (spinner_dcoutvaluecontent_str){
                case "7~10":
                    if(spinner_gangjicontent_str.equals("E75")){
                        drilling_string_force_yield_strength.setText("515");
                        drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    }else if(spinner_gangjicontent_str.equals("X95")){
                        drilling_string_force_yield_strength.setText("655");
                        drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    }else if(spinner_gangjicontent_str.equals("G105")){
                        drilling_string_force_yield_strength.setText("690");
                        drilling_string_force_dptext_in.setText("钻铤内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻铤外径(mm)：");
                    }else if(spinner_gangjicontent_str.equals("S135")){
                        drilling_string_force_yield_strength.setText("690");
                        drilling_string_force_dptext_in.setText("钻铤内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻铤外径(mm)：");

                    }
                    break;
                case "3 1/8~6 7/8":
                    if(spinner_gangjicontent_str.equals("E75")){
                        drilling_string_force_yield_strength.setText("515");
                        drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    }else if(spinner_gangjicontent_str.equals("X95")){
                        drilling_string_force_yield_strength.setText("655");
                        drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    }else if(spinner_gangjicontent_str.equals("G105")){
                        drilling_string_force_yield_strength.setText("725");
                        drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    }else if(spinner_gangjicontent_str.equals("S135")){
                        drilling_string_force_yield_strength.setText("760");
                        drilling_string_force_dptext_in.setText("钻铤内径(mm)：");
                        drilling_string_force_dptext_out.setText("钻铤外径(mm)：");

                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Drill-collar table keyed by size range only: "7~10" gives 690 and "3 1/8~6 7/8" gives 760,
     * whichever state the checkbox is in; an unknown range changes nothing.
     */
    private void spinner2convert(String spinner_string) {
        if(!checkBoxToolJoints.isChecked()){
            switch (spinner_string){
                case "7~10":
                    drilling_string_force_yield_strength.setText("690");
                    drilling_string_force_dptext_in.setText("钻铤内径(mm)：");
                    drilling_string_force_dptext_out.setText("钻铤外径(mm)：");

                    break;
                case "3 1/8~6 7/8":
                    drilling_string_force_yield_strength.setText("760");
                    drilling_string_force_dptext_in.setText("钻铤内径(mm)：");
                    drilling_string_force_dptext_out.setText("钻铤外径(mm)：");
                    break;
                default:
                    break;
            }
        }else {
            switch (spinner_string){
                case "7~10":
                    drilling_string_force_yield_strength.setText("690");
                    drilling_string_force_dptext_in.setText("钻铤内径(mm)：");
                    drilling_string_force_dptext_out.setText("钻铤外径(mm)：");

                    break;
                case "3 1/8~6 7/8":
                    drilling_string_force_yield_strength.setText("760");
                    drilling_string_force_dptext_in.setText("钻铤内径(mm)：");
                    drilling_string_force_dptext_out.setText("钻铤外径(mm)：");
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Drill-pipe table keyed by grade: E75 515, X95 655, G105 725. Only S135 depends on the
     * checkbox, giving 930 when it is clear and 830 when it is ticked.
     */
    private void spinner1convert(String spinner_string) {
        if(!checkBoxToolJoints.isChecked()){
            switch (spinner_string){
                case "E75":
                    drilling_string_force_yield_strength.setText("515");
                    drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                    drilling_string_force_dptext_out.setText("钻杆外径(mm)：");

                    break;
                case "X95":
                    drilling_string_force_yield_strength.setText("655");
                    drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                    drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    break;
                case "G105":
                    drilling_string_force_yield_strength.setText("725");
                    drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                    drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    break;
                case "S135":
                    drilling_string_force_yield_strength.setText("930");
                    drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                    drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    break;
                default:
                    break;
            }
        }else {
            switch (spinner_string){
                case "E75":
                    drilling_string_force_yield_strength.setText("515");
                    drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                    drilling_string_force_dptext_out.setText("钻杆外径(mm)：");

                    break;
                case "X95":
                    drilling_string_force_yield_strength.setText("655");
                    drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                    drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    break;
                case "G105":
                    drilling_string_force_yield_strength.setText("725");
                    drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                    drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    break;
                case "S135":
                    drilling_string_force_yield_strength.setText("830");
                    drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
                    drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The array strings double as switch keys in the convert methods, so renaming an item here
     * means changing the matching case labels too.
     */
    private void initSpinner1() {
        //1.定义一个数组
        String []arrSpinner1=new String[]{ "E75", "X95","G105","S135"};
        //2.为Spinner准备适配器
        ArrayAdapter<String> adapterSpinner1=new ArrayAdapter<>(this,R.layout.fluid_unitconversion_spinner_item,arrSpinner1);
        // The closed spinner uses the app's own item layout, while the open list uses the
        // platform's standard drop-down row.
        adapterSpinner1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //3.加载适配器
        spinner_drilling_string_force_gangji.setAdapter(adapterSpinner1);
        // Index 0 selects E75, the grade whose yield matches the 515 default set in initwidget.
        spinner_drilling_string_force_gangji.setSelection(0);
    }
    private void initSpinner2() {
        //1.定义一个数组
        String []arrSpinner2=new String[]{"3 1/8~6 7/8","7~10"};
        //2.为Spinner准备适配器
        ArrayAdapter<String> adapterSpinner2=new ArrayAdapter<>(this,R.layout.fluid_unitconversion_spinner_item,arrSpinner2);
        // The closed spinner uses the same item layout as the grade spinner, while the open list
        // uses the platform's standard drop-down row.
        adapterSpinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //3.加载适配器
        spinner_drilling_string_force_dcoutvalue.setAdapter(adapterSpinner2);
        // Index 0 selects "3 1/8~6 7/8", so composite and collar modes start on the smaller size
        // range.
        spinner_drilling_string_force_dcoutvalue.setSelection(0);
    }
    /**
     * Single click handler for the back, favourite, clear and calculate buttons, dispatched by
     * view id.
     */
    @Override
    public void onClick(View v) {
        // On the back path this empty intent is replaced by one that targets the calculation menu
        // screen; the other cases never use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.drilling_string_force_backbtn:
                Intent intent_cementing_mian_backbtn = new Intent().setClass(getApplicationContext(),drilling_commonly_used_calculation.class);
                intent = intent_cementing_mian_backbtn;
                startActivity(intent);
                break;
            case R.id.drilling_string_force_collectionbtn:
                collection();
                break;
            case R.id.cal_drilling_string_force_clear:
                clearstr();
                break;
            case R.id.cal_drilling_string_force:
                calculate();
                break;
            default:break;
        }
    }
    //计算
    private void calculate() {
        // All three fields must be non-empty and each must pass illegalcharacters_str before
        // anything is parsed; if any check fails the result views keep their previous text and
        // only the toast at the bottom is shown.
        if(!TextUtils.isEmpty(drilling_string_force_dp_invalue.getText()) &&
                !TextUtils.isEmpty(drilling_string_force_dp_outvalue.getText()) &&
                !TextUtils.isEmpty(drilling_string_force_yield_strength.getText()) &&
                illegalcharacters.illegalcharacters_str(drilling_string_force_dp_invalue.getText().toString())&&
                illegalcharacters.illegalcharacters_str(drilling_string_force_dp_outvalue.getText().toString())&&
                illegalcharacters.illegalcharacters_str(drilling_string_force_yield_strength.getText().toString())){
            //钻杆内径
            Double dp_invalue=Double.parseDouble(drilling_string_force_dp_invalue.getText().toString());
            //钻杆外径
            Double dp_outvalue=Double.parseDouble(drilling_string_force_dp_outvalue.getText().toString());
            //屈服强度
            Double yield_strength_value=Double.parseDouble(drilling_string_force_yield_strength.getText().toString());
            //读取配置文件
            SharedPreferences decimalplacesdata =
                    getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
            // An empty string is passed on when no decimal-places preference has been stored yet.
            String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata","");
            // decimalplaces_convert turns the stored setting into a DecimalFormat pattern, so both
            // results use the precision the user chose elsewhere in the app.
            String dfstr=decimalplaces.decimalplaces_convert(decimalplacesdata_str);
            DecimalFormat df2 = new DecimalFormat(dfstr);
            // Annulus area from outer and inner diameter, pi*((od/2)^2 - (id/2)^2), times yield
            // strength, divided by 1000. Example: od 100, id 80, yield 515 gives 2500 - 1600 =
            // 900, times pi is about 2827.43, times 515 is about 1456128, and dividing by 1000
            // gives about 1456.13.
            Double kn_value=yield_strength_value*PI
                    *(pow((dp_outvalue/2), 2)-pow((dp_invalue/2),2))/1000;
            String kn_str=df2.format(kn_value);
            // The second result is the kN value divided by 9.8; with the example above, 1456.13 /
            // 9.8 is about 148.59 before formatting.
            Double t_value=kn_value/9.8;
            String t_str=df2.format(t_value);
            drilling_string_force_kn.setText(kn_str);
            drilling_string_force_t.setText(t_str);

        }else {
            // Shown when a field is empty or fails the character check.
            Toast.makeText(getApplicationContext(),"输入完整信息不完整",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Toggles the favourite flag for this screen. The row is identified by the fixed category
     * string and the activity's local class name; a missing row is inserted with mark 1, otherwise
     * the mark is flipped.
     */
    private void collection() {
        String class_str="钻井计算";
        String link_str=getLocalClassName();
        String collect_sql_str = "select * from collection where class='" + class_str + "' and link='" + link_str + "'";
        // The query result decides between an insert and an update, so it must run before either
        // write.
        Cursor mycursor = dbManager.query(collect_sql_str,null);
        int rscount = mycursor.getCount();
        // A count of zero means this screen has never been added, so a new row is inserted already
        // marked.
        if (rscount == 0) {
            String title_str="钻柱屈服强度对应拉力计算";
            int mark_value =1;
            dbManager.collection_fluid_commoncal_add(class_str,getLocalClassName(),mark_value,title_str);
            Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            mycursor.moveToFirst();
            // Column index 3 is compared with 1 to decide the direction: 1 is switched to 0
            // (removed) and any other value is switched to 1 (added).
            if (mycursor.getInt(3)==1){
                int mark_value =0;
                dbManager.collection_fluid_commoncal_update(class_str,getLocalClassName(),mark_value);
                Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
            }else {
                int mark_value =1;
                dbManager.collection_fluid_commoncal_update(class_str,getLocalClassName(),mark_value);
                Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
            }
        }
        // The cursor is closed on both paths before returning.
        mycursor.close();
    }

    /**
     * Resets the screen to drill-pipe visibility and labels and empties every input and result
     * field; the radio group selection is left as it is.
     */
    private void clearstr() {
        spinner_drilling_string_force_dcoutvalue.setVisibility(View.INVISIBLE);
        spinner_drilling_string_force_gangji.setVisibility(View.VISIBLE);
        drilling_string_force_dptext_in.setText("钻杆内径(mm)：");
        drilling_string_force_dptext_out.setText("钻杆外径(mm)：");
        // Unticking the box fires the checkbox listener, which may write a yield value from the
        // table for the checked radio button. The yield field is cleared two lines later, so it
        // still ends up empty.
        checkBoxToolJoints.setChecked(false);
        drilling_string_force_dp_invalue.setText("");
        drilling_string_force_dp_outvalue.setText("");
        // Cleared after the checkbox change on purpose, so the listener's write above cannot leave
        // a value behind.
        drilling_string_force_yield_strength.setText("");
        drilling_string_force_kn.setText("");
        drilling_string_force_t.setText("");
    }

    //销毁资源
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Releases the database helper created in initwidget; it runs after super.onDestroy().
        dbManager.closeDB();
    }
}
