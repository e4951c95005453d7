/*
 * Shows a fixed lookup table for KCl solutions: two spinners pick a row by density or by
 * percentage, and three text views show the rest of that row. The five string arrays built in
 * initwidget are parallel, each with thirteen entries, so one spinner position indexes every
 * array. A choice in either spinner moves the other to the same position and rewrites the three
 * text views, which keeps both spinners on one row. A DBManager is opened in initwidget and closed
 * in onDestroy.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class home_kcl extends Activity implements OnClickListener {
    private ImageButton home_kcl_backbt = null;
    private Spinner spinner_homeKclDensity, spinner_homeKclPercent = null;
    private TextView homeKclPercentNeedKcl, homeKclPercentNeedWater, homeKclPercentBingdian = null;
    private LinearLayout divide_top_home_kcl = null;

    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_kcl);

        // Builds the tables, fills both spinners and attaches their listeners, so all data setup
        // is done before the window flags are applied.
        initwidget();

        // 判断版本，设置透明状态栏和导航栏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_home_kcl.setVisibility(View.VISIBLE);
        } else {
            divide_top_home_kcl.setVisibility(View.GONE);
        }

    }

    private void initwidget() {
        // A new instance is made on each onCreate; onDestroy depends on it being non-null.
        dbManager = new DBManager(this);

        home_kcl_backbt = (ImageButton) findViewById(R.id.home_kcl_backbt);
        spinner_homeKclDensity = (Spinner) findViewById(R.id.spinner_homeKclDensity);
        spinner_homeKclPercent = (Spinner) findViewById(R.id.spinner_homeKclPercent);
        homeKclPercentNeedKcl = (TextView) findViewById(R.id.homeKclPercentNeedKcl);
        homeKclPercentNeedWater = (TextView) findViewById(R.id.homeKclPercentNeedWater);
        homeKclPercentBingdian = (TextView) findViewById(R.id.homeKclPercentBingdian);
        divide_top_home_kcl = (LinearLayout) findViewById(R.id.divide_top_home_kcl);

        // The activity itself handles this click and tells the source apart by view id in onClick.
        home_kcl_backbt.setOnClickListener(this);

        // Index i of every array below describes the same solution. All five must keep the same
        // length and order, because a position from either spinner indexes them directly.
        final String[] arrDensity = new String[] { "1.005", "1.011", "1.024", "1.037", "1.050", "1.063", "1.077", "1.091", "1.104", "1.119",
                "1.133", "1.147", "1.162" };
        final String[] arrPercent = new String[] { "1", "2", "4", "6", "8", "10", "12", "14", "16", "18", "20", "22", "24" };
        final String[] arrNeedKCl = new String[] { "11.4", "20.0", "39.9", "62.8", "82.8", "105.6", "128.4", "154.1", "176.9", "202.6",
                "225.4", "251.1", "279.6" };
        final String[] arrNeedWater = new String[] { "0.995", "0.990", "0.983", "0.974", "0.967", "0.957", "0.948", "0.938", "0.929", "0.917",
                "0.907", "0.895", "0.883" };
        final String[] arrBingdian = new String[] { "-0.56", "-1.1", "-1.7", "-2.8", "-3.3", "-4.4", "-5.6", "-6.7", "-8.3", "-9.4", "-10.6",
                "+1.1", "+15.6" };

        // For example, position 2 pairs density 1.024 with percent 4 and shows 39.9, 0.983 and
        // -1.7 in the three text views.
        initSpinner1(arrDensity);
        initSpinner2(arrPercent);
        spinner_homeKclDensity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Moving the partner spinner to the same position keeps both on one row. When the
                // partner then reports its selection, it sets this spinner to the position it
                // already holds, so the exchange settles.
                spinner_homeKclPercent.setSelection(position);
                homeKclPercentNeedKcl.setText(arrNeedKCl[position]);
                homeKclPercentNeedWater.setText(arrNeedWater[position]);
                homeKclPercentBingdian.setText(arrBingdian[position]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_homeKclPercent.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Does the same work as the density listener, started from the percentage side, so
                // either spinner can drive the row.
                spinner_homeKclDensity.setSelection(position);
                homeKclPercentNeedKcl.setText(arrNeedKCl[position]);
                homeKclPercentNeedWater.setText(arrNeedWater[position]);
                homeKclPercentBingdian.setText(arrBingdian[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Binds the density strings to the first spinner and starts at row 0, the same row the
     * percentage spinner starts on, so both begin on one table row.
     */
    private void initSpinner1(String[] arrDensity) {

        // 自定义 Spinner 的样式
        ArrayAdapter<String> adapterSpinner1 = new ArrayAdapter<String>(this, R.layout.fluid_unitconversion_spinner_item, arrDensity);
        // 下拉列表样式
        adapterSpinner1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Adapter 的 View 绑定
        spinner_homeKclDensity.setAdapter(adapterSpinner1);
        // 设置默认值
        spinner_homeKclDensity.setSelection(0);

    }

    /**
     * Same setup for the percentage strings; this array must have as many entries as the density
     * array for positions to line up.
     */
    private void initSpinner2(String[] arrPercent) {
        // 自定义 Spinner 的样式
        ArrayAdapter<String> adapterSpinner2 = new ArrayAdapter<String>(this, R.layout.fluid_unitconversion_spinner_item, arrPercent);
        // 下拉列表样式
        adapterSpinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Adapter 的 View 绑定
        spinner_homeKclPercent.setAdapter(adapterSpinner2);
        // 设置默认值
        spinner_homeKclPercent.setSelection(0);

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so the switch has one real case
        // and any other id does nothing.
        Intent mian_intent;
        mian_intent = new Intent();
        switch (v.getId()) {
        case R.id.home_kcl_backbt:
            Intent intent_cementing_mian_backbtn = new Intent().setClass(getApplicationContext(), MainActivity.class);
            mian_intent = intent_cementing_mian_backbtn;
            startActivity(mian_intent);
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
