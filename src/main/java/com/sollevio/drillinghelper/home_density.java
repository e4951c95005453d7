/*
 * Shows a density lookup: a radio group picks one of four categories, the spinner lists that
 * category's names, and a text view shows the density string for the selected name. Each category
 * is a pair of parallel string arrays. initSpinner rebinds the spinner to a name array and
 * displays the first density. The spinner listener checks the label of the currently checked radio
 * button to pick the density array, then indexes it with the spinner position. The back button
 * opens MainActivity.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

public class home_density extends Activity implements View.OnClickListener {
    private ImageButton home_density_backbt = null;

    private Spinner spinner_home_density = null;
    private TextView homeDensity = null;
    private RadioGroup radiogroup_home_density = null;
    private LinearLayout divide_top_home_density = null;
    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_density);
        //初始化控件
        initwidget();
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_home_density.setVisibility(View.VISIBLE);
        } else {
            divide_top_home_density.setVisibility(View.GONE);
        }
    }

    private void initwidget() {
        //数据库初始化
        dbManager = new DBManager(this);
        //后退图标
        home_density_backbt = (ImageButton) findViewById(R.id.home_density_backbt);
        radiogroup_home_density = (RadioGroup) findViewById(R.id.radiogroup_home_density);
        spinner_home_density = (Spinner) findViewById(R.id.spinner_home_density);
        homeDensity = (TextView) findViewById(R.id.homeDensity);
        divide_top_home_density = (LinearLayout) findViewById(R.id.divide_top_home_density);
        //设置监听
        home_density_backbt.setOnClickListener(this);
        // The name and density arrays are parallel, so index i of one matches index i of the
        // other, and their lengths must agree (9/9, 8/8, 10/10, 12/12) because the spinner
        // position indexes the density array. Densities are kept as strings, so ranges such as
        // "2.4-3.0" are displayed exactly as written.
        final String[] arrRock = {"干砂", "石膏", "花岗岩", "硬灰岩", "大理石", "中硬灰岩", "石英", "岩盐", "砂岩"};
        final String[] arrRockDensity = {"2.6", "2.30-2.37", "2.4-3.0", "2.4-2.7", "2.5-2.9", "1.9-2.3", "2.2-2.8", "2.16", "1.9-2.6"};
        final String[] arrMaterials = {"重晶石", "砖", "致密粘土", "混凝土", "玻璃", "水泥粉", "水泥浆", "核桃壳"};
        final String[] arrMaterialsDensity = {"4.2-4.3", "2.2", "2.1", "2.25", "2.53", "3.0-3.3", "1.8-2.0", "1.3"};
        final String[] arrLiquids = {"丙酮", "苯", "四氯化碳", "氯仿", "乙醚", "乙醇", "甘油(丙三醇)", "甲醇", "三氯乙烯", "水"};
        final String[] arrLiquidsDensity = {"0.791", "0.878", "1.595", "1.482", "0.714", "0.816", "1.260", "0.792", "1.455", "1"};
        final String[] arrGas = {"空气", "异丁烷", "正丁烷", "二氧化碳", "一氧化碳", "乙烷", "乙烯", "氢", "硫化氢", "甲烷", "氧", "丙烷"};
        final String[] arrGasDensity = {"1", "2.067", "2.0845", "1.529", "0.9671", "1.0493", "0.9749", "0.06952", "1.19", "0.5544", "1.10527", "1.554"};
        // The rock list is loaded first, before either listener is attached.
        initSpinner(arrRock, arrRockDensity);
        //密度表里面的radiobutton监听事件
        radiogroup_home_density.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                //根据ID获取RadioButton的实例
                RadioButton rb = (RadioButton) home_density.this.findViewById(radioButtonId);
                // The category is chosen by comparing the trimmed button label with four literals;
                // a label matching none of them leaves the spinner unchanged.
                if (rb.getText().toString().trim().equals("岩石")) {
                    initSpinner(arrRock, arrRockDensity);
                } else if (rb.getText().toString().trim().equals("材料")) {
                    initSpinner(arrMaterials, arrMaterialsDensity);
                } else if (rb.getText().toString().trim().equals("液体")) {
                    initSpinner(arrLiquids, arrLiquidsDensity);
                } else if (rb.getText().toString().trim().equals("气体")) {
                    initSpinner(arrGas, arrGasDensity);
                }
            }
        });
        //密度表里面的spinner监听事件
        spinner_home_density.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The density array comes from the currently checked radio button, not from the
                // spinner's adapter. For example, with the liquid button checked and position 2
                // selected, the text shows "1.595".
                int radioButtonId = radiogroup_home_density.getCheckedRadioButtonId();
                //根据ID获取RadioButton的实例
                RadioButton rb = (RadioButton) home_density.this.findViewById(radioButtonId);
                if (rb.getText().toString().trim().equals("岩石")) {
                    homeDensity.setText(arrRockDensity[position]);
                } else if (rb.getText().toString().trim().equals("材料")) {
                    homeDensity.setText(arrMaterialsDensity[position]);
                } else if (rb.getText().toString().trim().equals("液体")) {
                    homeDensity.setText(arrLiquidsDensity[position]);
                } else if (rb.getText().toString().trim().equals("气体")) {
                    homeDensity.setText(arrGasDensity[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The parameter names mention rock, but any category's name and density arrays are passed in
     * here. The spinner is reset to item 0, and the text is set to density[0] directly, so
     * materials shows "4.2-4.3" straight away.
     */
    private void initSpinner(String[] arrRock, String[] arrRockDensity) {
        ArrayAdapter<String> adapterSpinner1 = new ArrayAdapter<String>(this, R.layout.fluid_unitconversion_spinner_item, arrRock);
        //设置下拉列表的风格
        adapterSpinner1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将adapter添加到spinner中去
        spinner_home_density.setAdapter(adapterSpinner1);
        //设置默认值
        spinner_home_density.setSelection(0);
        homeDensity.setText(arrRockDensity[0]);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.home_density_backbt:
                // Opens MainActivity without finishing this screen; the empty Intent created above
                // is simply replaced.
                Intent intent_cementing_mian_backbtn = new Intent().setClass(getApplicationContext(), MainActivity.class);
                intent = intent_cementing_mian_backbtn;
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the DBManager opened in initwidget.
        dbManager.closeDB();
    }
}
