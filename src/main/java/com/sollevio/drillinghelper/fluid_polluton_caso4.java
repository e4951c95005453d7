/*
 * Shows a drilling-fluid calculator screen for gypsum or anhydrite contamination, with the same
 * bookmark and navigation handling as the calcium screen. onCreate wires four buttons. The
 * calculate button turns a Ca²⁺ concentration, water content, fluid volume and treatment
 * percentage into two additive amounts. These are formatted by a DecimalFormat pattern from the
 * "decimalplacesdata" preference. A DBManager opened in onCreate serves the bookmark toggle and is
 * closed in onDestroy.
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

public class fluid_polluton_caso4 extends Activity {

    /**
     * Lives from onCreate to onDestroy; the bookmark listener relies on it being open.
     */
    private DBManager dbManager;
    private LinearLayout divide_top_fluid_pcaso4 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fluid_polluton_caso4);
        divide_top_fluid_pcaso4 = (LinearLayout) findViewById(R.id.divide_top_fluid_pcaso4);
        // Translucent status and navigation bars are requested only from KitKat on, and the spacer
        // is visible only then.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            divide_top_fluid_pcaso4.setVisibility(View.VISIBLE);
        }else{
            divide_top_fluid_pcaso4.setVisibility(View.GONE);
        }

        // Created before the listeners are attached so a bookmark click always finds it.
        dbManager = new DBManager(this);
        final ImageButton fluid_pcaso4_backbtn = (ImageButton) findViewById(R.id.fluid_pcaso4_backbtn);
        final ImageButton fluid_pcaso4_collectionbtn = (ImageButton) findViewById(R.id.fluid_pcaso4_collectionbtn);
        final Button cal_pca_clear = (Button) findViewById(R.id.cal_pca_clear);
        final Button cal_pca = (Button) findViewById(R.id.cal_pca);
        final EditText ca2_concentration_pca = (EditText) findViewById(R.id.ca2_concentration_pca);
        final EditText water_content_pca = (EditText) findViewById(R.id.water_content_pca);
        final EditText fluid_v_pca = (EditText) findViewById(R.id.fluid_v_pca);
        final EditText treatment_pca = (EditText) findViewById(R.id.treatment_pca);
        final TextView need_na2co3_pca = (TextView) findViewById(R.id.need_na2co3_pca);
        final TextView need_nahco3_pca = (TextView) findViewById(R.id.need_nahco3_pca);

        // Opens the calculation list as a new activity without finishing this one.
        fluid_pcaso4_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentback = new Intent();
                intentback.setClass(fluid_polluton_caso4.this,fluid_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn = intentback;
                startActivity(intent_fluid_stirred_backbtn);
            }
        });

        fluid_pcaso4_collectionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String class_str="钻井液计算";
                String link_str = getLocalClassName();
                // Looks up this screen's bookmark by category and getLocalClassName(), the same
                // key used for the later add and update calls.
                String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
                final Cursor mycursor=dbManager.query(collect_sql_str,null);
                int rscount=mycursor.getCount();
                // An empty result inserts a new bookmark row with mark 1 and this screen's title.
                if(rscount==0)
                {
                    String title_str="石膏和硬石膏污染";
                    int mark_value=1;
                    dbManager.collection_fluid_commoncal_add(class_str, getLocalClassName(), mark_value, title_str);
                    Toast.makeText(fluid_polluton_caso4.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    mycursor.moveToFirst();
                    // Reads column 3 as the bookmark flag; a value of 1 clears it to 0, and any
                    // other value sets it to 1, with a matching toast.
                    if(mycursor.getInt(3)==1 )
                    {
                        int mark_value=0;
                        dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
                        Toast.makeText(fluid_polluton_caso4.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        int mark_value=1;
                        dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
                        Toast.makeText(fluid_polluton_caso4.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
                // The cursor is closed on both the insert and update paths.
                mycursor.close();
            }
        });

        cal_pca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every input must be non-empty and pass illegalcharacters_str before parsing;
                // otherwise only the toast is shown and the old results stay.
                if (!TextUtils.isEmpty(ca2_concentration_pca.getText()) && !TextUtils.isEmpty(water_content_pca.getText()) && !TextUtils.isEmpty(fluid_v_pca.getText()) &&
                        !TextUtils.isEmpty(treatment_pca.getText()) &&
                        illegalcharacters.illegalcharacters_str(ca2_concentration_pca.getText().toString()) && illegalcharacters.illegalcharacters_str(water_content_pca.getText().toString()) &&
                        illegalcharacters.illegalcharacters_str(fluid_v_pca.getText().toString()) && illegalcharacters.illegalcharacters_str(treatment_pca.getText().toString())
                        )
                {
                    Double ca2_concentration_pca_value = Double.parseDouble(ca2_concentration_pca.getText().toString());
                    Double water_content_pca_value = Double.parseDouble(water_content_pca.getText().toString());
                    Double fluid_v_pca_value = Double.parseDouble(fluid_v_pca.getText().toString());
                    Double treatment_pca_value = Double.parseDouble(treatment_pca.getText().toString());

                    //按设定的小数位数格式化
                    SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", Activity.MODE_PRIVATE);
                    // An unset preference yields an empty string, which decimalplaces_convert maps
                    // to the pattern used for both outputs.
                    String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
                    String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    DecimalFormat df = new DecimalFormat(dfstr);


                    // Ca²⁺ × 0.00265 × water volume (water % × fluid volume / 100) × treatment
                    // fraction (percentage / 100). Example: 400, 80% of 50 gives 40, treating 50%:
                    // 0.00265 × 400 × 40 × 0.5 = 21.2.
                    Double need_na2co3_pca_value = 0.00265 * ca2_concentration_pca_value * (water_content_pca_value * fluid_v_pca_value / 100) * (treatment_pca_value / 100);
                    String need_na2co3_pca_str = df.format(need_na2co3_pca_value);
                    // Same terms with coefficient 0.00419, dividing by 100 last instead of first,
                    // which gives the same value up to rounding: 400 × 0.00419 × 40 × 50 / 100 =
                    // 33.52.
                    Double need_nahco3_pca_value = ca2_concentration_pca_value * 0.00419 * (water_content_pca_value * fluid_v_pca_value / 100) * treatment_pca_value / 100;
                    String need_nahco3_pca_str = df.format(need_nahco3_pca_value);

                    need_na2co3_pca.setText(need_na2co3_pca_str);
                    need_nahco3_pca.setText(need_nahco3_pca_str);
                }else
                {
                    Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cal_pca_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets all four inputs and both results in one step.
                String clear_str = "";
                ca2_concentration_pca.setText(clear_str);
                water_content_pca.setText(clear_str);
                fluid_v_pca.setText(clear_str);
                treatment_pca.setText(clear_str);
                need_na2co3_pca.setText(clear_str);
                need_nahco3_pca.setText(clear_str);
            }
        });
    }

    @Override
    public void onDestroy() {
       // Closes the database after the superclass teardown, so no query can run on this instance
       // afterwards.
       super.onDestroy();
       dbManager.closeDB();
    }

}
