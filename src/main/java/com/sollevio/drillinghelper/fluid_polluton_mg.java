/*
 * Computes two additive amounts for Mg(2+) contamination, shown in need_soda_pm and need_naoh_pm,
 * from four typed values, and lets the user toggle the screen as a favourite. Setup happens once
 * in onCreate: window bars, a DBManager, view lookups and four click handlers that share the views
 * as final locals. The compute handler checks the inputs, takes the drop from the measured to the
 * retained Mg concentration, scales it by the water volume and one fixed factor per output, and
 * formats both with the stored decimal-places pattern. The favourite handler reads and writes the
 * collection table, and onDestroy closes the database.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Context;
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

public class fluid_polluton_mg extends Activity {

    private LinearLayout divide_top_fluid_pm = null;
    /**
     * Lives from onCreate to onDestroy; only the favourite handler uses it, for one query and then
     * an insert or an update.
     */
    private DBManager dbManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fluid_polluton_mg);

        //状态栏及导航栏设为透明
        divide_top_fluid_pm =(LinearLayout) findViewById(R.id.divide_top_fluid_pm);
        // API 19 and later gets translucent status and navigation bars plus a visible
        // divide_top_fluid_pm; older versions skip the flags and hide the strip with GONE so it
        // leaves no gap.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_fluid_pm.setVisibility(View.VISIBLE);
        } else {
            divide_top_fluid_pm.setVisibility(View.GONE);
        }

        //数据库准备
        dbManager = new DBManager(this);

        final ImageButton fluid_pm_backbtn = (ImageButton)findViewById(R.id.fluid_pm_backbtn);//返回按钮
        final ImageButton fluid_pm_collectionbtn =(ImageButton)findViewById(R.id.fluid_pm_collectionbtn);//收藏按钮
        final Button cal_pm_clear = (Button)findViewById(R.id.cal_pm_clear);
        final Button cal_pm = (Button)findViewById(R.id.cal_pm);
        final EditText mg_concentration_pm = (EditText)findViewById(R.id.mg_concentration_pm);//Mg离子浓度
        final EditText retentionofmg_concentration_pm = (EditText)findViewById(R.id.retentionofmg_concentration_pm);//保留Mg离子浓度
        final EditText water_Content_pm = (EditText)findViewById(R.id.water_Content_pm);//含水率
        final EditText fluid_v_pm = (EditText)findViewById(R.id.fluid_v_pm);//使用体积
        final TextView need_soda_pm = (TextView) findViewById(R.id.need_soda_pm);//需要加苏打
        final TextView need_naoh_pm = (TextView) findViewById(R.id.need_naoh_pm);//需要加苛性钠

        fluid_pm_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //构建意图
                Intent intent = new Intent();
                //指定
                Intent intentback = new Intent(fluid_polluton_mg.this,fluid_commonly_used_calculation.class);
                //执行意图
                Intent intent_fluid_stirred_backbtn = intentback;
                // Starts fluid_commonly_used_calculation by explicit class; nothing here finishes
                // this activity, so it remains underneath.
                startActivity(intent_fluid_stirred_backbtn);
            }
        });

        //点击事件，收藏本界面

        fluid_pm_collectionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favourite record is identified by the category string and
                // getLocalClassName(), so this screen's entry is separate from every other
                // calculator's. A missing record is inserted as marked; an existing one is
                // toggled.
                String class_str = "钻井液计算";
                String link_str = getLocalClassName();
                String collect_sql_str = "select * from collection where class='"+class_str+"' and link='"+link_str+"'";//有无记录判断
                Cursor mycursor = dbManager.query(collect_sql_str,null);
                int rscount = mycursor.getCount();
                if (rscount == 0){
                    String title_str = "Mg(2+)离子污染";
                    int mark_value = 1;
                    dbManager.collection_fluid_commoncal_add(
                            "钻井液计算",
                            getLocalClassName(),
                            mark_value,
                            title_str
                    );
                    Toast.makeText(fluid_polluton_mg.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                }
                else{
                    mycursor.moveToFirst();
                    // The mark is read from column index 3 of the first matching row. A stored 1
                    // is cleared to 0, and any other value, including 0, is set to 1, each with
                    // its own toast.
                    if (mycursor.getInt(3) == 1){
                        int mark_value = 0;
                        dbManager.collection_fluid_commoncal_update(
                                "钻井液计算",
                                getLocalClassName(),
                                mark_value
                        );
                        Toast.makeText(fluid_polluton_mg.this,"取消收藏成功",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        int mark_value = 1;
                        dbManager.collection_fluid_commoncal_update(
                                "钻井液计算",
                                getLocalClassName(),
                                mark_value
                        );
                        Toast.makeText(fluid_polluton_mg.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached after every insert or update branch, so each click releases its cursor.
                mycursor.close();
            }
        });
        //点击事件
        cal_pm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field must be non-empty and pass illegalcharacters_str; because the checks
                // are joined with &&, the first failure stops the rest, and a single toast is
                // shown instead of a result.
                if (!TextUtils.isEmpty(mg_concentration_pm.getText()) &&
                        !TextUtils.isEmpty(retentionofmg_concentration_pm.getText()) &&
                        !TextUtils.isEmpty(water_Content_pm.getText()) &&
                        !TextUtils.isEmpty(fluid_v_pm.getText()) &&
                        illegalcharacters.illegalcharacters_str(mg_concentration_pm.getText().toString()) &&
                        illegalcharacters.illegalcharacters_str(retentionofmg_concentration_pm.getText().toString()) &&
                        illegalcharacters.illegalcharacters_str(water_Content_pm.getText().toString()) &&
                        illegalcharacters.illegalcharacters_str(fluid_v_pm.getText().toString())
                        ) {
                    Double mg_concentration_pm_value = Double.parseDouble(mg_concentration_pm.getText().toString());
                    Double retentionofmg_concentration_pm_value = Double.parseDouble(retentionofmg_concentration_pm.getText().toString());
                    Double water_Content_pm_value = Double.parseDouble(water_Content_pm.getText().toString());
                    Double fluid_v_pm_value =Double.parseDouble(fluid_v_pm.getText().toString());

                    //显示位数
                    SharedPreferences sharedPreferences = getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE);
                    // Read on each click rather than once in onCreate, so the pattern from
                    // decimalplaces_convert always reflects the current stored setting.
                    String decimalplacesdata_str = sharedPreferences.getString("decimalplacesdata", "");
                    String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);

                    DecimalFormat df = new DecimalFormat(dfstr);
                    // Both results share one base, the Mg drop times the water volume, with water
                    // content taken as a percentage of fluid volume. Example: Mg 1000, retained
                    // 200, volume 50, water 80 gives 800 × 0.00266 = 2.128, × (50×80/100 = 40) =
                    // 85.12.
                    Double need_soda_pm_value = (mg_concentration_pm_value-retentionofmg_concentration_pm_value)*0.00266*(fluid_v_pm_value*water_Content_pm_value/100);
                    String need_soda_pm_str = df.format(need_soda_pm_value);

                    // Same base with factor 0.00331: 800 × 0.00331 = 2.648, × 40 = 105.92. If the
                    // retained value is above the measured one, the drop is negative and both
                    // results come out negative.
                    Double need_naoh_pm_value = (mg_concentration_pm_value-retentionofmg_concentration_pm_value)*0.00331*(fluid_v_pm_value*water_Content_pm_value/100);
                    String need_naoh_pm_str = df.format(need_naoh_pm_value);

                    // Both views are set only after both values are formatted with the same
                    // DecimalFormat, so they always share one number of decimal places.
                    need_soda_pm.setText(need_soda_pm_str);
                    need_naoh_pm.setText(need_naoh_pm_str);

                } else {

                    Toast.makeText(fluid_polluton_mg.this.getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cal_pm_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears all four inputs and both results, so no stale output remains once the
                // inputs are blank.
                String clear_str = "";
                mg_concentration_pm.setText(clear_str);
                retentionofmg_concentration_pm.setText(clear_str);
                water_Content_pm.setText(clear_str);
                fluid_v_pm.setText(clear_str);
                need_soda_pm.setText(clear_str);
                need_naoh_pm.setText(clear_str);
            }
        });
    }
    @Override
    public void onDestroy() {
        // Releases the DBManager created in onCreate; each instance of this screen opens and
        // closes its own.
        super.onDestroy();
        //使用一个关闭一个
        dbManager.closeDB();
    }
}
