/*
 * Computes buckling loads for a drill collar string in a directional well and lets the user
 * bookmark the page. The calculate button reads six numeric inputs and derives several values in
 * sequence: the collar's weight in mud, its moment of inertia, and its flexural rigidity from a
 * fixed elastic modulus. From these it gets a forward (sinusoidal) buckling load and a spiral
 * buckling load, shown in six result fields. The collection button toggles a row in the collection
 * table through DBManager. The clear button empties every input and output. The DBManager opened
 * in onCreate stays open until onDestroy.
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.constantstring.drillinghelper.decimalplaces;
import com.constantstring.drillinghelper.illegalcharacters;

import java.text.DecimalFormat;

public class drilling_force_directionalwell extends Activity {
    /**
     * Created in onCreate and closed in onDestroy; only the collection button's listener queries
     * or writes through it between those calls.
     */
    private DBManager dbManager;
    private LinearLayout divide_top_drilling_force_directionalwell = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drilling_force_directionalwell);

        // Looked up before the version check because both branches below change its visibility.
        divide_top_drilling_force_directionalwell = (LinearLayout) findViewById(R.id.divide_top_drilling_force_directionalwell);

        // The top spacer is visible only when the translucent status and navigation flags are
        // added, on KitKat and later; on older versions it is removed from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//添加沉浸式标志
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//添加沉浸式标志
            divide_top_drilling_force_directionalwell.setVisibility(View.VISIBLE);
        } else {
            divide_top_drilling_force_directionalwell.setVisibility(View.GONE);
        }
        dbManager = new DBManager(this);

        ImageButton drilling_force_directionalwell_backbtn = (ImageButton) findViewById(R.id.drilling_force_directionalwell_backbtn);
        ImageButton drilling_force_directionalwell_collectionbtn = (ImageButton) findViewById(R.id.drilling_force_directionalwell_collectionbtn);
        Button cal_drilling_force_directionalwell_clear = (Button) findViewById(R.id.cal_drilling_force_directionalwell_clear);
        Button cal_drilling_force_directionalwell = (Button) findViewById(R.id.cal_drilling_force_directionalwell);

        // Declared final so the anonymous click listeners below can capture these views; no fields
        // hold them.
        final EditText drilling_cal_directionalwell = (EditText) findViewById(R.id.drilling_cal_directionalwell);
        final EditText drilling_dcinare_directionalwell = (EditText) findViewById(R.id.drilling_dcinare_directionalwell);
        final EditText drilling_dccal_directionalwell = (EditText) findViewById(R.id.drilling_dccal_directionalwell);
        final EditText drilling_dcinnercal_directionalwell = (EditText) findViewById(R.id.drilling_dcinnercal_directionalwell);
        final EditText drilling_holedeviation_directionalwell = (EditText) findViewById(R.id.drilling_holedeviation_directionalwell);
        final EditText drilling_density_directionalwell = (EditText) findViewById(R.id.drilling_density_directionalwell);

        final TextView drilling_dcinmud_directionalwell = (TextView) findViewById(R.id.drilling_dcinmud_directionalwell);
        final TextView drilling_elasticmodulus_directionalwell = (TextView) findViewById(R.id.drilling_elasticmodulus_directionalwell);
        final TextView drilling_momentofinertia_directionalwell = (TextView) findViewById(R.id.drilling_momentofinertia_directionalwell);
        final TextView drilling_dcflexuralrigidity_directionalwell = (TextView) findViewById(R.id.drilling_dcflexuralrigidity_directionalwell);
        final TextView drilling_forwardspinning_directionalwell = (TextView) findViewById(R.id.drilling_forwardspinning_directionalwell);
        final TextView drilling_spiral_directionalwell = (TextView) findViewById(R.id.drilling_spiral_directionalwell);


        drilling_force_directionalwell_backbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentback = new Intent();
                // Opens the calculation list as a new activity; this one is not finished here.
                intentback.setClass(drilling_force_directionalwell.this, drilling_commonly_used_calculation.class);
                startActivity(intentback);
            }
        });


        drilling_force_directionalwell_collectionbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String class_str = "钻井计算";
                String link_str = getLocalClassName();
                // The page's bookmark row is found by the fixed category string plus
                // getLocalClassName, so the same page always maps to the same link value.
                String collect_sql_str = "select * from collection where class='" + class_str + "' and link='" + link_str + "'";
                Cursor mycursor = dbManager.query(collect_sql_str, null);
                int rscount = mycursor.getCount();
                // With no matching row, a new one is inserted with mark 1, meaning bookmarked,
                // together with the page title.
                if (rscount == 0) {
                    String title_str = "定向井钻具屈曲计算";
                    int mark_value = 1;
                    dbManager.collection_fluid_commoncal_add("钻井计算", getLocalClassName(), mark_value, title_str);
                    Toast.makeText(drilling_force_directionalwell.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    mycursor.moveToFirst();
                    // Column index 3 is read as the mark: a 1 becomes 0 and any other value
                    // becomes 1, so repeated taps toggle the bookmark.
                    if (mycursor.getInt(3) == 1) {
                        int mark_value = 0;
                        dbManager.collection_fluid_commoncal_update("钻井计算", getLocalClassName(), mark_value);
                        Toast.makeText(drilling_force_directionalwell.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        int mark_value = 1;
                        dbManager.collection_fluid_commoncal_update("钻井计算", getLocalClassName(), mark_value);
                        Toast.makeText(drilling_force_directionalwell.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached on every branch, so the cursor is released whether a row was inserted or
                // updated.
                mycursor.close();
            }
        });


        cal_drilling_force_directionalwell.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // All six inputs must be non-empty and pass illegalcharacters_str before anything
                // is parsed; otherwise only a toast is shown and earlier results stay on screen.
                if (!TextUtils.isEmpty(drilling_cal_directionalwell.getText()) && !TextUtils.isEmpty(drilling_dcinare_directionalwell.getText())
                        && !TextUtils.isEmpty(drilling_dccal_directionalwell.getText()) && !TextUtils.isEmpty(drilling_dcinnercal_directionalwell.getText())
                        && !TextUtils.isEmpty(drilling_holedeviation_directionalwell.getText()) && !TextUtils.isEmpty(drilling_density_directionalwell.getText())

                        && illegalcharacters.illegalcharacters_str(drilling_cal_directionalwell.getText().toString()) && illegalcharacters.illegalcharacters_str(drilling_dcinare_directionalwell.getText().toString())
                        && illegalcharacters.illegalcharacters_str(drilling_dccal_directionalwell.getText().toString()) && illegalcharacters.illegalcharacters_str(drilling_dcinnercal_directionalwell.getText().toString())
                        && illegalcharacters.illegalcharacters_str(drilling_holedeviation_directionalwell.getText().toString()) && illegalcharacters.illegalcharacters_str(drilling_density_directionalwell.getText().toString())) {

                    Double drilling_cal_directionalwell_value = Double.parseDouble(drilling_cal_directionalwell.getText().toString());
                    Double drilling_dcinare_directionalwell_value = Double.parseDouble(drilling_dcinare_directionalwell.getText().toString());
                    Double drilling_dccal_directionalwell_value = Double.parseDouble(drilling_dccal_directionalwell.getText().toString());
                    Double drilling_dcinnercal_directionalwell_value = Double.parseDouble(drilling_dcinnercal_directionalwell.getText().toString());
                    Double drilling_holedeviation_directionalwell_value = Double.parseDouble(drilling_holedeviation_directionalwell.getText().toString());
                    Double drilling_density_directionalwell_value = Double.parseDouble(drilling_density_directionalwell.getText().toString());


                    // Reads the user's decimal-places setting, defaulting to an empty string, and
                    // turns it into a DecimalFormat pattern used for every output except the
                    // moment of inertia.
                    SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
                    String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
                    String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    DecimalFormat df = new DecimalFormat(dfstr);
                    // df8 keeps eight decimal places, so the small moment of inertia stays
                    // visible whatever the decimal-places setting.
                    DecimalFormat df8 = new DecimalFormat("0.00000000");

                    Double drilling_dcinmud_directionalwell_value;
                    String drilling_dcinmud_directionalwell_str;
                    // The collar's unit weight is multiplied by 9.80665 and divided by 1000, then
                    // scaled by the buoyancy factor (7.85 − mud density) / 7.85. For example, 100
                    // with density 1.2 gives 980.665 × 0.84713 / 1000 ≈ 0.8308.
                    drilling_dcinmud_directionalwell_value = drilling_dcinare_directionalwell_value * 9.80665 * ((7.85 - drilling_density_directionalwell_value) / 7.85) / 1000;
                    drilling_dcinmud_directionalwell_str = df.format(drilling_dcinmud_directionalwell_value);

                    Double drilling_momentofinertia_directionalwell_value;
                    String drilling_momentofinertia_directionalwell_str;
                    // Diameters are divided by 1000 before applying π(D⁴ − d⁴)/64. For example,
                    // outer 177.8 and inner 71.4 give (0.000999372 − 0.0000259892) × π / 64 ≈
                    // 0.00004778.
                    drilling_momentofinertia_directionalwell_value = (Math.pow((drilling_dccal_directionalwell_value / 1000), 4) - Math.pow((drilling_dcinnercal_directionalwell_value / 1000), 4)) * Math.PI / 64;
                    drilling_momentofinertia_directionalwell_str = df8.format(drilling_momentofinertia_directionalwell_value);

                    String drilling_elasticmodulus_directionalwell_str;
                    // Only this display text is fixed; the same modulus is typed again as a
                    // literal on the rigidity line, so both must be changed together.
                    drilling_elasticmodulus_directionalwell_str = "206850000.00";

                    Double drilling_dcflexuralrigidity_directionalwell_value;
                    String drilling_dcflexuralrigidity_directionalwell_str;
                    // Rigidity is inertia times the modulus, e.g. 0.00004778 × 206850000 ≈ 9883.
                    drilling_dcflexuralrigidity_directionalwell_value = drilling_momentofinertia_directionalwell_value * 206850000;
                    drilling_dcflexuralrigidity_directionalwell_str = df.format(drilling_dcflexuralrigidity_directionalwell_value);

                    Double drilling_forwardspinning_directionalwell_value;
                    String drilling_forwardspinning_directionalwell_str;
                    // Computes 2·√(EI·w·sin θ / r), where θ is the deviation converted from
                    // degrees to radians and r is half the gap between hole and collar diameters,
                    // divided by 1000. For example, hole 215.9 and collar 177.8 give r = 0.01905.
                    // With θ = 30°, 9883 × 0.8308 × 0.5 / 0.01905 ≈ 215500, and 2√ of that ≈ 928.
                    // The root gives a real number only when the hole diameter exceeds the collar
                    // diameter; otherwise the divisor is zero or negative.
                    drilling_forwardspinning_directionalwell_value = 2 * Math.pow((drilling_dcflexuralrigidity_directionalwell_value * drilling_dcinmud_directionalwell_value * Math.sin(drilling_holedeviation_directionalwell_value * Math.PI / 180) / ((drilling_cal_directionalwell_value - drilling_dccal_directionalwell_value) / 2 / 1000)), 0.5);
                    drilling_forwardspinning_directionalwell_str = df.format(drilling_forwardspinning_directionalwell_value);

                    Double drilling_spiral_directionalwell_value;
                    String drilling_spiral_directionalwell_str;
                    // The spiral load is √2 times the forward load, e.g. 928 × 1.4142 ≈ 1313.
                    drilling_spiral_directionalwell_value = Math.pow(2, 0.5) * drilling_forwardspinning_directionalwell_value;
                    drilling_spiral_directionalwell_str = df.format(drilling_spiral_directionalwell_value);

                    // Results are written only after every value has been computed, so the six
                    // fields always come from the same set of inputs.
                    drilling_dcinmud_directionalwell.setText(drilling_dcinmud_directionalwell_str);
                    drilling_elasticmodulus_directionalwell.setText(drilling_elasticmodulus_directionalwell_str);
                    drilling_momentofinertia_directionalwell.setText(drilling_momentofinertia_directionalwell_str);
                    drilling_dcflexuralrigidity_directionalwell.setText(drilling_dcflexuralrigidity_directionalwell_str);
                    drilling_forwardspinning_directionalwell.setText(drilling_forwardspinning_directionalwell_str);
                    drilling_spiral_directionalwell.setText(drilling_spiral_directionalwell_str);

                } else {
                    Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cal_drilling_force_directionalwell_clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Inputs and outputs are all emptied; no input gets a default value here.
                String clear_str = "";
                drilling_cal_directionalwell.setText(clear_str);
                drilling_dcinare_directionalwell.setText(clear_str);
                drilling_dccal_directionalwell.setText(clear_str);
                drilling_dcinnercal_directionalwell.setText(clear_str);
                drilling_holedeviation_directionalwell.setText(clear_str);
                drilling_density_directionalwell.setText(clear_str);
                drilling_dcinmud_directionalwell.setText(clear_str);
                drilling_elasticmodulus_directionalwell.setText(clear_str);
                drilling_momentofinertia_directionalwell.setText(clear_str);
                drilling_dcflexuralrigidity_directionalwell.setText(clear_str);
                drilling_forwardspinning_directionalwell.setText(clear_str);
                drilling_spiral_directionalwell.setText(clear_str);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate once the activity is finished with it.
        dbManager.closeDB();
    }
}
