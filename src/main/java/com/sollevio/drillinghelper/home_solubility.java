/*
 * Shows the stored solubility data of one substance from the solubility table: a formula plus
 * eleven values bound to the temp0 through temp100 views. initwidget opens the DBManager and binds
 * the views; spinner1 then fills the name spinner with every distinct name, and result shows the
 * row for the selected name. Typing in the search box narrows the spinner through spinner2 with a
 * substring match, and emptying the box restores the full list. Each selection change calls result
 * again, and clear blanks the display when a search matches nothing.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.Toast;

public class home_solubility extends Activity {
    /**
     * Opened in initwidget, shared by every query in the activity, and closed in onDestroy.
     */
    private DBManager dbManager;

    private ImageButton home_solubility_backbt = null;
    private Spinner spinner_solubility_name = null;
    private EditText edittext_solubility_name = null;
    /**
     * The formula and eleven value views, filled from cursor columns 2 to 13 by result and emptied
     * by clear.
     */
    private TextView solubility_solubility_fulmula = null,
            solubility_solubility_temp0 = null,
            solubility_solubility_temp10 = null,
            solubility_solubility_temp20 = null,
            solubility_solubility_temp30 = null,
            solubility_solubility_temp40 = null,
            solubility_solubility_temp50 = null,
            solubility_solubility_temp60 = null,
            solubility_solubility_temp70 = null,
            solubility_solubility_temp80 = null,
            solubility_solubility_temp90 = null,
            solubility_solubility_temp100 = null;
    private LinearLayout divide_top_home_solubility = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_solubility);
        // Must come first, because the version check, spinner1 and result all use the views and
        // the DBManager it sets.
        initwidget();

        if (Build.VERSION.SDK_INT >=19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_home_solubility.setVisibility(View.VISIBLE);
        }else {
            divide_top_home_solubility.setVisibility(View.GONE);
        }

        // Fills the spinner and then shows the first name's row directly; the listeners are
        // attached only after this.
        spinner1();
        result();

        home_solubility_backbt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intentfluid = new Intent(
                        home_solubility.this,
                        MainActivity.class
                );
                startActivity(intentfluid);
            }
        });
        // Only afterTextChanged does any work, so each edit reruns the search once on the final
        // text.
        edittext_solubility_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text filters the spinner by substring, and an empty box restores the
                // unfiltered list through spinner1.
                if (!TextUtils.isEmpty(edittext_solubility_name.getText())) {
                    String inputstr = edittext_solubility_name.getText().toString();
                    spinner2(inputstr);
                } else {
                    edittext_solubility_name.setFocusable(true);
                    spinner1();
                }
            }
        });
        // Each item selection reloads the displayed row through result, using the newly selected
        // name.
        spinner_solubility_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                result();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Loads every distinct name, ordered by _id, into the spinner and selects the first. An empty
     * table gives the spinner an empty array.
     */
    private void spinner1() {
        String SQl_name = "SELECT DISTINCT name from solubility ORDER BY _id";
        Cursor mycursor_name = dbManager.query(SQl_name, null);
        // The array is sized from getCount, so the loop reads exactly one name per row from column
        // 0 of the single-column result.
        int rscount_name = mycursor_name.getCount();
        String[] arr_name = new String[rscount_name];
        mycursor_name.moveToFirst();
        for (int i = 0; i < rscount_name; i++) {
            arr_name[i] = mycursor_name.getString(0);
            mycursor_name.moveToNext();
        }
        ArrayAdapter<String> adapter_name = new ArrayAdapter<String>(this, R.layout.fluid_unitconversion_spinner_item, arr_name);
        adapter_name.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//设置下拉框的风格
        spinner_solubility_name.setAdapter(adapter_name);

        spinner_solubility_name.setSelection(0);

        mycursor_name.close();
    }
    /**
     * The input is wrapped as %input% and bound as a parameter, so "Na" matches any name
     * containing Na. SELECT * returns whole rows, and the loop reads column 1 rather than column 0
     * as spinner1 does.
     */
    private void spinner2(String inputstr) {
        String SQl_name = "SELECT * from solubility where name like ? ORDER BY _id";
        Cursor mycursor_name = dbManager.query(SQl_name, new String[]{"%" + inputstr + "%"});
        int rscount_name = mycursor_name.getCount();
        // When nothing matches, the spinner keeps its previous list and adapter, and only the
        // result views are cleared.
        if (rscount_name > 0) {
            String[] arr_name = new String[rscount_name];
            mycursor_name.moveToFirst();
            for (int i = 0; i < rscount_name; i++) {
                arr_name[i] = mycursor_name.getString(1);
                mycursor_name.moveToNext();
            }
            ArrayAdapter<String> adapter_name = new ArrayAdapter<String>(this, R.layout.fluid_unitconversion_spinner_item, arr_name);
            adapter_name.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//设置下拉框的风格
            spinner_solubility_name.setAdapter(adapter_name);

            spinner_solubility_name.setSelection(0);
        } else {
            clear(inputstr);
        }
        mycursor_name.close();
    }
    /**
     * Looks up the row whose name equals the selected item. String.valueOf turns a null selection
     * into the text "null", which leads to the not-found toast unless a name with that text
     * exists.
     */
    private void result() {
        String SQL = "SELECT * from solubility where name = ? ORDER BY _id";
        Cursor mycursor = dbManager.query(SQL, new String[]{String.valueOf(spinner_solubility_name.getSelectedItem())});
        int rscount = mycursor.getCount();
        // moveToFirst runs before the count check, but columns are read only when at least one row
        // exists, and only the first row is shown.
        mycursor.moveToFirst();
        if (rscount > 0) {
            solubility_solubility_fulmula.setText(mycursor.getString(2));
            solubility_solubility_temp0.setText(mycursor.getString(3));
            solubility_solubility_temp10.setText(mycursor.getString(4));
            solubility_solubility_temp20.setText(mycursor.getString(5));
            solubility_solubility_temp30.setText(mycursor.getString(6));
            solubility_solubility_temp40.setText(mycursor.getString(7));
            solubility_solubility_temp50.setText(mycursor.getString(8));
            solubility_solubility_temp60.setText(mycursor.getString(9));
            solubility_solubility_temp70.setText(mycursor.getString(10));
            solubility_solubility_temp80.setText(mycursor.getString(11));
            solubility_solubility_temp90.setText(mycursor.getString(12));
            solubility_solubility_temp100.setText(mycursor.getString(13));
        } else {
            Toast.makeText(getApplicationContext(),"没有查询到相关记录",Toast.LENGTH_SHORT).show();
        }
        mycursor.close();
    }
    /**
     * Blanks every result view and shows a toast that quotes the search text; for input xyz it
     * reads 没有查询到名称包含'xyz'的相关记录.
     */
    private void clear(String inputstr) {
        solubility_solubility_fulmula.setText("");
        solubility_solubility_temp0.setText("");
        solubility_solubility_temp10.setText("");
        solubility_solubility_temp20.setText("");
        solubility_solubility_temp30.setText("");
        solubility_solubility_temp40.setText("");
        solubility_solubility_temp50.setText("");
        solubility_solubility_temp60.setText("");
        solubility_solubility_temp70.setText("");
        solubility_solubility_temp80.setText("");
        solubility_solubility_temp90.setText("");
        solubility_solubility_temp100.setText("");
        Toast.makeText(getApplicationContext(),"没有查询到名称包含'" + inputstr + "'的相关记录",Toast.LENGTH_SHORT).show();
    }
    /*
    初始化控件
     */
    private void initwidget() {
        // Created before the views are bound, so the first spinner1 and result calls in onCreate
        // query an open DBManager.
        dbManager = new DBManager(home_solubility.this);
        home_solubility_backbt = (ImageButton) findViewById(R.id.home_solubility_backbt);
        edittext_solubility_name = (EditText) findViewById(R.id.edittext_solubility_name);
        spinner_solubility_name = (Spinner) findViewById(R.id.spinner_solubility_name);
        solubility_solubility_fulmula = (TextView) findViewById(R.id.solubility_solubility_fulmula);
        solubility_solubility_temp0 = (TextView) findViewById(R.id.solubility_solubility_temp0);
        solubility_solubility_temp10 = (TextView) findViewById(R.id.solubility_solubility_temp10);
        solubility_solubility_temp20 = (TextView) findViewById(R.id.solubility_solubility_temp20);
        solubility_solubility_temp30 = (TextView) findViewById(R.id.solubility_solubility_temp30);
        solubility_solubility_temp40 = (TextView) findViewById(R.id.solubility_solubility_temp40);
        solubility_solubility_temp50 = (TextView) findViewById(R.id.solubility_solubility_temp50);
        solubility_solubility_temp60 = (TextView) findViewById(R.id.solubility_solubility_temp60);
        solubility_solubility_temp70 = (TextView) findViewById(R.id.solubility_solubility_temp70);
        solubility_solubility_temp80 = (TextView) findViewById(R.id.solubility_solubility_temp80);
        solubility_solubility_temp90 = (TextView) findViewById(R.id.solubility_solubility_temp90);
        solubility_solubility_temp100 = (TextView) findViewById(R.id.solubility_solubility_temp100);
        divide_top_home_solubility = (LinearLayout) findViewById(R.id.divide_top_home_solubility);

    }
    /**
     * Releases the DBManager that initwidget opened.
     */
    public void onDestroy() {
        super.onDestroy();
        dbManager.closeDB();
    }
}
