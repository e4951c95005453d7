/*
 * Computes K × average length ÷ average drawing force, where K is prefilled from the
 * kvaluecardpoint table by two spinner choices and can still be edited by hand. initwidget fills
 * the waijing spinner, then fills the bihou spinner with the rows for that waijing, then looks up
 * K. Changing waijing repeats both of the later steps, while changing bihou repeats only the
 * lookup. The calculate button parses the three fields and formats the result with the saved
 * decimal-places setting, and the star button toggles this screen's row in the collection table.
 * One DBManager, built in initwidget, serves every query and is closed in onDestroy.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.constantstring.drillinghelper.decimalplaces;
import com.constantstring.drillinghelper.illegalcharacters;

import java.text.DecimalFormat;

public class drilling_common_cardpoint_k extends Activity implements OnClickListener {

    private ImageButton drilling_common_cardpoint_k_backbtn;
    private ImageButton drilling_common_cardpoint_k_collectionbtn = null;
    private EditText drilling_avgdrawingforce_cardpoint_k;
    private EditText drilling_avglength_cardpoint_k;
    /**
     * Holds the looked-up K; because it is an EditText the user may overwrite it, and calculate
     * reads whatever it holds.
     */
    private EditText drilling_cardpoint_k_value = null;
    /**
     * Shows only the formatted result of calculate; nothing else writes to it except clearstr.
     */
    private TextView drilling_cardpoint_k = null;
    private Button cal_drilling_common_cardpoint_k_clear;
    private Button cal_drilling_common_cardpoint_k = null;
    private Spinner spinner_cardpoint_k_waijing;
    private LinearLayout divide_top_drilling_common_cardpoint_k;
    private Spinner spinner_cardpoint_k_bihou = null;

    /**
     * Created in initwidget before any spinner is filled, since every query goes through it.
     */
    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initwidget, or every findViewById there returns null.
        setContentView(R.layout.drilling_common_cardpoint_k);

        initwidget();

        if (Build.VERSION.SDK_INT >= 19) {// KITKAT
            Window window = getWindow();
            // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // The divider is shown only when translucent bars are requested, so content is kept
            // below the status bar area.
            divide_top_drilling_common_cardpoint_k.setVisibility(View.VISIBLE);
        } else {
            divide_top_drilling_common_cardpoint_k.setVisibility(View.GONE);
        }

    }

    private void initwidget() {
        // Must exist before initSpinner1, initSpinner2 and result run below, because each of them
        // queries it straight away.
        dbManager = new DBManager(this);

        drilling_common_cardpoint_k_backbtn = (ImageButton) findViewById(R.id.drilling_common_cardpoint_k_backbtn);
        drilling_common_cardpoint_k_collectionbtn = (ImageButton) findViewById(R.id.drilling_common_cardpoint_k_collectionbtn);
        drilling_avgdrawingforce_cardpoint_k = (EditText) findViewById(R.id.drilling_avgdrawingforce_cardpoint_k);
        drilling_avglength_cardpoint_k = (EditText) findViewById(R.id.drilling_avglength_cardpoint_k);
        drilling_cardpoint_k_value = (EditText) findViewById(R.id.drilling_cardpoint_k_value);
        drilling_cardpoint_k = (TextView) findViewById(R.id.drilling_cardpoint_k);
        cal_drilling_common_cardpoint_k_clear = (Button) findViewById(R.id.cal_drilling_common_cardpoint_k_clear);
        cal_drilling_common_cardpoint_k = (Button) findViewById(R.id.cal_drilling_common_cardpoint_k);
        divide_top_drilling_common_cardpoint_k = (LinearLayout) findViewById(R.id.divide_top_drilling_common_cardpoint_k);

        spinner_cardpoint_k_waijing = (Spinner) findViewById(R.id.spinner_cardpoint_k_waijing);
        spinner_cardpoint_k_bihou = (Spinner) findViewById(R.id.spinner_cardpoint_k_bihou);

        drilling_common_cardpoint_k_backbtn.setOnClickListener(this);
        cal_drilling_common_cardpoint_k_clear.setOnClickListener(this);
        drilling_common_cardpoint_k_collectionbtn.setOnClickListener(this);
        cal_drilling_common_cardpoint_k.setOnClickListener(this);

        // The order matters: initSpinner2 reads the waijing selection, and result reads both
        // selections, so each step needs the one before it to have set an adapter and index 0.
        initSpinner1();
        initSpinner2();
        result();

        // Listeners are attached after the first load, so the initial lists and K come from the
        // explicit calls above.
        spinner_cardpoint_k_waijing
                .setOnItemSelectedListener(new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        // The bihou list depends on waijing, so it is rebuilt and reset to index 0
                        // before K is looked up again.
                        initSpinner2();
                        result();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

        spinner_cardpoint_k_bihou
                .setOnItemSelectedListener(new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        result();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /**
     * Looks up K for the current waijing/bihou pair and writes it into the K field, taking the
     * first matching row by _id.
     */
    private void result() {
        String SQL = "SELECT * from kvaluecardpoint where waijing = "
                + "'" + spinner_cardpoint_k_waijing.getSelectedItem() + "' and bihou" + " = '"
                + spinner_cardpoint_k_bihou.getSelectedItem() + "'"
                + "ORDER BY _id";
        Cursor mycursor = dbManager.query(SQL, null);
        int rscount = mycursor.getCount();
        // The cursor must be on the first row before getString; on an empty result moveToFirst
        // just returns false and nothing is read.
        mycursor.moveToFirst();

        // Column 3 is the fourth column of SELECT *, read as K. With no match a toast is shown and
        // the K field keeps its previous text.
        if (rscount > 0) {
            drilling_cardpoint_k_value
                    .setText(mycursor.getString(3));
        } else {
            Toast.makeText(getApplicationContext(), "没有查询到相关记录",
                    Toast.LENGTH_SHORT).show();
        }
        mycursor.close();
    }

    private void initSpinner1() {

        // DISTINCT gives each waijing once, so the first spinner holds no repeats even though the
        // table has one row per waijing/bihou pair.
        String SQl_waijing = "SELECT DISTINCT waijing from kvaluecardpoint ORDER BY _id";
        Cursor mycursor_waijing = dbManager.query(SQl_waijing, null);
        int rscount_waijing = mycursor_waijing.getCount();
        // The array is sized from the cursor count, so the loop fills every slot exactly once.
        String[] arr_waijing = new String[rscount_waijing];
        mycursor_waijing.moveToFirst();
        for (int i = 0; i < rscount_waijing; i++) {
            arr_waijing[i] = mycursor_waijing.getString(0);
            mycursor_waijing.moveToNext();
        }
        ArrayAdapter<String> adapter_waijing = new ArrayAdapter<String>(this,
                R.layout.fluid_unitconversion_spinner_item, arr_waijing);
        adapter_waijing
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_cardpoint_k_waijing.setAdapter(adapter_waijing);
        // Index 0 is selected so that initSpinner2 and result have a defined waijing to query.
        spinner_cardpoint_k_waijing.setSelection(0);

        mycursor_waijing.close();
    }

    private void initSpinner2() {
        // No DISTINCT here: each row for this waijing contributes one bihou entry, in _id order.
        String SQl_bihou = "SELECT bihou from kvaluecardpoint where waijing = "
                + "'" + spinner_cardpoint_k_waijing.getSelectedItem() + "'"
                + " ORDER BY _id";
        Cursor mycursor_bihou = dbManager.query(SQl_bihou, null);
        int rscount_bihou = mycursor_bihou.getCount();
        String[] arr_bihou = new String[rscount_bihou];
        mycursor_bihou.moveToFirst();
        for (int i = 0; i < rscount_bihou; i++) {
            // Values are trimmed before display; result later quotes the selected text as shown
            // into its query.
            arr_bihou[i] = mycursor_bihou.getString(0).trim();
            mycursor_bihou.moveToNext();
        }
        ArrayAdapter<String> adapter_bihou = new ArrayAdapter<String>(this,
                R.layout.fluid_unitconversion_spinner_item, arr_bihou);
        adapter_bihou
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_cardpoint_k_bihou.setAdapter(adapter_bihou);
        spinner_cardpoint_k_bihou.setSelection(0);

        mycursor_bihou.close();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.drilling_common_cardpoint_k_backbtn:
                // Opens the common-calculations list as a new activity rather than finishing this
                // one.
                Intent intent_drilling_buoyance_backbtn = intent.setClass(
                        getApplicationContext(),
                        drilling_commonly_used_calculation.class);
                startActivity(intent_drilling_buoyance_backbtn);
                break;
            case R.id.drilling_common_cardpoint_k_collectionbtn:
                collection();
                break;
            case R.id.cal_drilling_common_cardpoint_k_clear:
                clearstr();
                break;
            case R.id.cal_drilling_common_cardpoint_k:
                calculate();
                break;
            default:
                break;
        }
    }

    private void calculate() {
        // All six checks must pass. Each field must be non-empty and must be accepted by
        // illegalcharacters_str before it is parsed, and && stops at the first failure, which then
        // falls through to the toast.
        if ((!TextUtils.isEmpty(drilling_avgdrawingforce_cardpoint_k.getText()))
                && (!TextUtils.isEmpty(drilling_avglength_cardpoint_k.getText()))
                && (!TextUtils.isEmpty(drilling_cardpoint_k_value.getText()))
                && (illegalcharacters.illegalcharacters_str(drilling_avgdrawingforce_cardpoint_k
                .getText().toString()))
                && (illegalcharacters.illegalcharacters_str(drilling_avglength_cardpoint_k
                .getText().toString()))
                && (illegalcharacters.illegalcharacters_str(drilling_cardpoint_k_value
                .getText().toString()))) {
            Double avgdrawingforce_value = Double
                    .parseDouble(drilling_avgdrawingforce_cardpoint_k.getText()
                            .toString());
            Double avglength_value = Double
                    .parseDouble(drilling_avglength_cardpoint_k.getText()
                            .toString());
            Double k_value_value = Double
                    .parseDouble(drilling_cardpoint_k_value.getText()
                            .toString());

            // An unset preference yields "", which is passed unchanged to decimalplaces_convert to
            // get the DecimalFormat pattern.
            String decimalplacesdata_str = getSharedPreferences(
                    "decimalplacesdata", 0).getString("decimalplacesdata", "");
            String dfstr = decimalplaces
                    .decimalplaces_convert(decimalplacesdata_str);
            DecimalFormat df3 = new DecimalFormat(dfstr);
            // Example: K 2, length 50, force 10 gives 2 × (50 / 10) = 10. A force of 0 does not
            // throw with Double; it gives Infinity or NaN, which is formatted as such.
            Double cardpoint_k_value = k_value_value
                    * (avglength_value / avgdrawingforce_value);
            String cardpoint_k_str = df3.format(cardpoint_k_value);

            drilling_cardpoint_k.setText(cardpoint_k_str);
        } else {
            Toast.makeText(getApplicationContext(), "输入完整信息不完整",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Toggles this screen in the favourites table: the first press inserts a row with mark 1, and
     * later presses flip the stored mark between 1 and 0.
     */
    private void collection() {
        String class_str = "钻井计算";
        // The local class name is the key that identifies this screen within the "钻井计算" class.
        String link_str = getLocalClassName();
        String collect_sql_str = "select * from collection where class="
                + "'" + class_str + "'" + " and link=" + "'" + link_str + "'";
        Cursor mycursor = dbManager.query(collect_sql_str, null);
        int rscount = mycursor.getCount();

        // No row exists yet, so one is inserted with mark 1 and the title shown in the favourites
        // list.
        if (rscount == 0) {// 说明还未添加此收藏，需要添加
            String title_str = "K系数计算卡点深度";
            int mark_value = 1;
            dbManager.collection_fluid_commoncal_add(class_str,
                    getLocalClassName(), mark_value, title_str);
            Toast.makeText(getApplicationContext(), "添加收藏成功",
                    Toast.LENGTH_SHORT).show();
        } else {
            mycursor.moveToFirst();
            // Column 3 of the collection row is read as the mark; 1 becomes 0, and any other value
            // becomes 1.
            int markvalue = mycursor.getInt(3);
            if (markvalue == 1) {
                int mark_value = 0;
                dbManager.collection_fluid_commoncal_update(class_str,
                        getLocalClassName(), mark_value);
                Toast.makeText(getApplicationContext(), "取消收藏成功",
                        Toast.LENGTH_SHORT).show();
            } else {
                int mark_value = 1;
                dbManager.collection_fluid_commoncal_update(class_str,
                        getLocalClassName(), mark_value);
                Toast.makeText(getApplicationContext(), "添加收藏成功",
                        Toast.LENGTH_SHORT).show();
            }
        }
        // Closed on every path, after the insert or the update.
        mycursor.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The database opened in initwidget is released here, so no query may run after onDestroy.
        dbManager.closeDB();

    }

    /**
     * Clearing also empties the K field, and it stays empty until a spinner change runs result
     * again.
     */
    private void clearstr() {
        drilling_avgdrawingforce_cardpoint_k.setText("");
        drilling_avglength_cardpoint_k.setText("");
        drilling_cardpoint_k_value.setText("");
        drilling_cardpoint_k.setText("");
    }

}
