/*
 * Shows a drilling-fluid calculator screen that works out how much of three treating agents is
 * needed to bring a calcium concentration down to a retained level, and lets the user bookmark the
 * screen. onCreate wires up all four buttons. The calculate button reads four inputs and scales
 * the calcium drop by a fixed coefficient per agent. The results are formatted with a decimal
 * pattern built from a stored preference. The bookmark button toggles a row in a "collection"
 * table through the DBManager opened in onCreate and closed in onDestroy.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.constantstring.drillinghelper.decimalplaces;
import com.constantstring.drillinghelper.illegalcharacters;

import java.text.DecimalFormat;

public class fluid_polluton_calcium extends Activity {

    /**
     * Created in onCreate and closed in onDestroy, so the bookmark listener may only touch it
     * while the activity is alive.
     */
    private DBManager dbManager;
    private LinearLayout divide_top_fluid_pc = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fluid_polluton_calcium);
        divide_top_fluid_pc = (LinearLayout) findViewById(R.id.divide_top_fluid_pc);
        // The window bars are made translucent only from KitKat on, and the top spacer is shown
        // only in that case; on older versions it is removed from layout.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            divide_top_fluid_pc.setVisibility(View.VISIBLE);
        }else{
            divide_top_fluid_pc.setVisibility(View.GONE);
        }
        // Must be created before any bookmark click can reach the query below.
        dbManager = new DBManager(this);
        final ImageButton fluid_pc_backbtn = (ImageButton) findViewById(R.id.fluid_pc_backbtn);
        final ImageButton fluid_pc_collectionbtn = (ImageButton) findViewById(R.id.fluid_pc_collectionbtn);
        final Button cal_pc_clear = (Button) findViewById(R.id.cal_pc_clear);
        final Button cal_pc = (Button) findViewById(R.id.cal_pc);
        final EditText calcium_concentration_pc = (EditText) findViewById(R.id.calcium_concentration_pc);
        final EditText retentionofcalcium_concentration_pc = (EditText) findViewById(R.id.retentionofcalcium_concentration_pc);
        final EditText water_Content_pc = (EditText) findViewById(R.id.water_Content_pc);
        final EditText fluid_v_pc = (EditText) findViewById(R.id.fluid_v_pc);
        final TextView need_soda_pc = (TextView) findViewById(R.id.need_soda_pc);
        final TextView need_soda_h_pc = (TextView) findViewById(R.id.need_soda_h_pc);
        final TextView need_nahpo_pc = (TextView) findViewById(R.id.need_nahpo_pc);

        // Starts the calculation list as a new activity instead of finishing this one, so this
        // screen stays on the back stack.
        fluid_pc_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentback = new Intent();
                intentback.setClass( fluid_polluton_calcium.this, fluid_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn = intentback;
                startActivity(intent_fluid_stirred_backbtn);
            }
        });

        fluid_pc_collectionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String class_str="钻井液计算";
                String link_str = getLocalClassName();
                // The bookmark row is keyed by the category string plus getLocalClassName(), so
                // each calculator activity has at most the one row this code creates.
                String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
                final Cursor mycursor=dbManager.query(collect_sql_str,null);
                int rscount=mycursor.getCount();
                // No row yet means the screen was never bookmarked: a row is inserted with mark 1
                // and this title.
                if(rscount==0)
                {
                    String title_str="Ca(2+)离子污染";
                    int mark_value=1;
                    dbManager.collection_fluid_commoncal_add(class_str, getLocalClassName(), mark_value, title_str);
                    Toast.makeText(fluid_polluton_calcium.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    mycursor.moveToFirst();
                    // Column index 3 is read as the mark flag, so this depends on the collection
                    // table's column order; 1 flips to 0 (unbookmark), any other value flips to 1.
                    if(mycursor.getInt(3)==1 )
                    {
                        int mark_value=0;
                        dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
                        Toast.makeText(fluid_polluton_calcium.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        int mark_value=1;
                        dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
                        Toast.makeText(fluid_polluton_calcium.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
                // Closed after every branch, including the insert path where the cursor was never
                // moved.
                mycursor.close();
            }
        });

        cal_pc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields must be non-empty and each must pass illegalcharacters_str; if
                // any fails, nothing is parsed and the outputs keep their previous text.
                if (!TextUtils.isEmpty(calcium_concentration_pc.getText()) && !TextUtils.isEmpty(retentionofcalcium_concentration_pc.getText()) && !TextUtils.isEmpty(water_Content_pc.getText()) && !TextUtils.isEmpty(fluid_v_pc.getText()) &&
                        illegalcharacters.illegalcharacters_str(calcium_concentration_pc.getText().toString()) && illegalcharacters.illegalcharacters_str(retentionofcalcium_concentration_pc.getText().toString()) && illegalcharacters.illegalcharacters_str(water_Content_pc.getText().toString()) && illegalcharacters.illegalcharacters_str(fluid_v_pc.getText().toString()))
                {
                    Double calcium_concentration_pc_value = Double.parseDouble(calcium_concentration_pc.getText().toString());
                    Double retentionofcalcium_concentration_pc_value = Double.parseDouble(retentionofcalcium_concentration_pc.getText().toString());
                    Double water_Content_pc_value = Double.parseDouble(water_Content_pc.getText().toString());
                    Double fluid_v_pc_value = Double.parseDouble(fluid_v_pc.getText().toString());

                    //按设定的小数位数格式化
                    SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", Activity.MODE_PRIVATE);
                    String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
                    String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    DecimalFormat df = new DecimalFormat(dfstr);

                    // Calcium drop times coefficient times the water part of the fluid volume
                    // (volume × water content / 100). Example: 800 − 200 = 600, volume 100 at 90%
                    // gives 90, so 600 × 0.00266 × 90 = 143.64. If the retained level exceeds the
                    // current one, the result is negative.
                    Double need_soda_pc_value = (calcium_concentration_pc_value - retentionofcalcium_concentration_pc_value) * 0.00266 * (fluid_v_pc_value * water_Content_pc_value / 100);
                    String need_soda_pc_str = df.format(need_soda_pc_value);
                    // Same drop and volume term with coefficient 0.00211; with the figures above,
                    // 600 × 0.00211 × 90 = 113.94.
                    Double need_soda_h_pc_value = (calcium_concentration_pc_value - retentionofcalcium_concentration_pc_value) * 0.00211 * (fluid_v_pc_value * water_Content_pc_value / 100);
                    String need_soda_h_pc_str = df.format(need_soda_h_pc_value);
                    // Same drop and volume term with coefficient 0.00277; with the figures above,
                    // 600 × 0.00277 × 90 = 149.58.
                    Double need_nahpo_pc_value = (calcium_concentration_pc_value - retentionofcalcium_concentration_pc_value) * 0.00277 * (fluid_v_pc_value * water_Content_pc_value / 100);
                    String need_nahpo_pc_str = df.format(need_nahpo_pc_value);

                    need_soda_pc.setText(need_soda_pc_str);
                    need_soda_h_pc.setText(need_soda_h_pc_str);
                    need_nahpo_pc.setText(need_nahpo_pc_str);
                }else
                {
                    Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cal_pc_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties both the four inputs and the three results, so stale outputs never sit
                // beside new inputs.
                String clear_str = "";
                calcium_concentration_pc.setText(clear_str);
                retentionofcalcium_concentration_pc.setText(clear_str);
                water_Content_pc.setText(clear_str);
                fluid_v_pc.setText(clear_str);
                need_soda_pc.setText(clear_str);
                need_soda_h_pc.setText(clear_str);
                need_nahpo_pc.setText(clear_str);
            }
        });
    }

    @Override
    public void onDestroy() {
       // The database handle is released when the activity is destroyed, after the superclass
       // teardown.
       super.onDestroy();
       dbManager.closeDB();
    }

}
