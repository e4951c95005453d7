/*
 * Looks up one row of the holedrillingtool table through three linked choices and shows five of
 * its columns. A radio button gives the classes value. The first spinner lists the distinct
 * waijing values for that class, and the second lists the bihou values for that class and waijing.
 * result then reads the row that matches all three. Each change rebuilds only what depends on it:
 * a radio change reruns spinner1, spinner2 and result, a waijing change reruns spinner2 and
 * result, and a bihou change reruns result alone. The order matters because spinner2 and result
 * build their SQL from the current spinner selections.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class home_drillingtoolsearch extends Activity {

    private ImageButton home_drillingtool_backbt, home_drillingtool_add = null;
    private RadioGroup radiogroup_search_drillingtool = null;
    private Spinner spinner_waijing_search_drillingtool, spinner_bihou_search_drillingtool = null;
    private TextView total_search_drillingtool, neirong_search_drillingtool, jinrong_search_drillingtool, weight_search_drillingtool,
            explanation_search_drillingtool = null;
    private LinearLayout divide_top_home_drillingtool = null;

    /**
     * Created once in initwidget, used by every query below and closed in onDestroy.
     */
    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_search_drillingtool);

        // Must run first: it creates dbManager and binds every view field that the version check,
        // the three query methods and the listeners use.
        initwidget();

        // 判断版本，设置透明状态栏和导航栏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // The top divider is shown only when the translucent flags were set; otherwise it is
            // removed from the layout.
            divide_top_home_drillingtool.setVisibility(View.VISIBLE);
        } else {
            divide_top_home_drillingtool.setVisibility(View.GONE);
        }

        // The initial fill passes the same class string to all three calls. spinner1 must come
        // first because spinner2 reads its selection, and result reads both spinners.
        spinner1("井眼");
        spinner2("井眼");
        result("井眼");

        home_drillingtool_backbt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intentfluid = new Intent(home_drillingtoolsearch.this, MainActivity.class);
                startActivity(intentfluid);
            }
        });

        home_drillingtool_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentfluid = new Intent(home_drillingtoolsearch.this, home_search_drillingtool_add.class);
                startActivity(intentfluid);
            }
        });

        radiogroup_search_drillingtool.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's label is the classes value used in every query, so a label
                // must match the table's classes column after trim.
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(radioButtonId);
                spinner1((String) rb.getText());
                spinner2((String) rb.getText());
                result((String) rb.getText());
            }
        });

        spinner_waijing_search_drillingtool.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The waijing spinner does not carry the class, so the class is read back from
                // whichever radio button is checked.
                int radioButtonId = radiogroup_search_drillingtool.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(radioButtonId);
                // spinner1 is not rebuilt here, because it calls setSelection(0) and would undo
                // the waijing the user just picked.
                spinner2((String) rb.getText());
                result((String) rb.getText());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner_bihou_search_drillingtool.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int radioButtonId = radiogroup_search_drillingtool.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(radioButtonId);
                // Leaves both lists as they are and only re-reads the matching row.
                result((String) rb.getText());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Fills the waijing spinner with each distinct waijing of the given class, in _id order, and
     * selects the first. The cursor is walked by count, so no rows gives an empty array and an
     * empty spinner. The strings are copied into the array before the cursor is closed.
     */
    private void spinner1(String dbstr) {
        String SQl_waijing = "SELECT DISTINCT waijing from holedrillingtool where classes='" + dbstr.trim() + "' ORDER BY _id";
        Cursor mycursor_waijing = dbManager.query(SQl_waijing, null);
        int rscount_waijing = mycursor_waijing.getCount();
        String[] arr_waijing = new String[rscount_waijing];
        mycursor_waijing.moveToFirst();
        for (int i = 0; i < rscount_waijing; i++) {
            arr_waijing[i] = mycursor_waijing.getString(0);
            mycursor_waijing.moveToNext();
        }

        ArrayAdapter<String> adapter_waijing = new ArrayAdapter<String>(this, R.layout.fluid_unitconversion_spinner_item, arr_waijing);
        adapter_waijing.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_waijing_search_drillingtool.setAdapter(adapter_waijing);
        spinner_waijing_search_drillingtool.setSelection(0);

        mycursor_waijing.close();
    }

    /**
     * Fills the bihou spinner from every row that matches the class and the waijing selected now,
     * trimming each value, then selects the first. For example, three rows with that class and
     * waijing give three entries in _id order; there is no DISTINCT, so a repeated bihou appears
     * twice.
     */
    private void spinner2(String dbstr) {
        // If the waijing spinner is empty, getSelectedItem returns null, and string concatenation
        // puts the text null into the query.
        String SQl_bihou = "SELECT bihou from holedrillingtool where waijing = '" + spinner_waijing_search_drillingtool.getSelectedItem()
                + "' and classes = '" + dbstr.trim() + "'ORDER BY _id";
        Cursor mycursor_bihou = dbManager.query(SQl_bihou, null);
        int rscount_bihou = mycursor_bihou.getCount();
        String[] arr_bihou = new String[rscount_bihou];
        mycursor_bihou.moveToFirst();
        for (int i = 0; i < rscount_bihou; i++) {
            arr_bihou[i] = mycursor_bihou.getString(0).trim();
            mycursor_bihou.moveToNext();
        }

        ArrayAdapter<String> adapter_bihou = new ArrayAdapter<String>(this, R.layout.fluid_unitconversion_spinner_item, arr_bihou);
        adapter_bihou.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_bihou_search_drillingtool.setAdapter(adapter_bihou);
        spinner_bihou_search_drillingtool.setSelection(0);

        mycursor_bihou.close();

    }

    /**
     * Runs the three-way match and, if any row comes back, copies columns 4 to 8 of the first row
     * by _id into the five text views. The columns are read by position, so they follow the
     * table's column order under SELECT *. With no match only a toast appears, and the text views
     * keep whatever the last successful lookup wrote.
     */
    private void result(String dbstr) {
        String SQL = "SELECT * from holedrillingtool where waijing = '" + spinner_waijing_search_drillingtool.getSelectedItem()
                + "' and classes = '" + dbstr.trim() + "' and bihou = '" + spinner_bihou_search_drillingtool.getSelectedItem()
                + "'ORDER BY _id";
        Cursor mycursor = dbManager.query(SQL, null);
        int rscount = mycursor.getCount();
        // moveToFirst on an empty cursor does no harm here, because the reads below only run when
        // rscount is above zero.
        mycursor.moveToFirst();

        if (rscount > 0) {
            total_search_drillingtool.setText(mycursor.getString(4));
            neirong_search_drillingtool.setText(mycursor.getString(5));
            jinrong_search_drillingtool.setText(mycursor.getString(6));
            weight_search_drillingtool.setText(mycursor.getString(7));
            explanation_search_drillingtool.setText(mycursor.getString(8));
        } else {
            Toast.makeText(getApplicationContext(), "没有查询到相关记录", Toast.LENGTH_SHORT).show();

        }
        // Reached on both branches, so the cursor is closed whether or not a row was found.
        mycursor.close();
    }

    /**
     * Only creates the DBManager and looks up views; the listeners are attached later in onCreate.
     */
    private void initwidget() {
        if (dbManager == null) dbManager = new DBManager(this);

        home_drillingtool_backbt = (ImageButton) findViewById(R.id.home_drillingtool_backbt);
        home_drillingtool_add = (ImageButton) findViewById(R.id.home_drillingtool_add);
        radiogroup_search_drillingtool = (RadioGroup) findViewById(R.id.radiogroup_search_drillingtool);
        spinner_waijing_search_drillingtool = (Spinner) findViewById(R.id.spinner_outsize_search_drillingtool);
        spinner_bihou_search_drillingtool = (Spinner) findViewById(R.id.spinner_bihou_search_drillingtool);

        total_search_drillingtool = (TextView) findViewById(R.id.total_search_drillingtool);
        neirong_search_drillingtool = (TextView) findViewById(R.id.neirong_search_drillingtool);
        jinrong_search_drillingtool = (TextView) findViewById(R.id.jinrong_search_drillingtool);
        weight_search_drillingtool = (TextView) findViewById(R.id.weight_search_drillingtool);
        explanation_search_drillingtool = (TextView) findViewById(R.id.explanation_search_drillingtool);
        divide_top_home_drillingtool = (LinearLayout) findViewById(R.id.divide_top_home_drillingtool);

    }

    /**
     * onCreate(null) runs again on every resume, including the first one after the real onCreate.
     * That resets the layout, the listeners and the queries; the DBManager made on the first run is
     * kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onCreate(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the single DBManager shared by every query in this activity.
        dbManager.closeDB();
    }
}
