/*
 * Computes a zinc treatment dose for H2S contamination from four typed values, and lets the user
 * mark or unmark the screen as a favourite. onCreate does all the setup: it sets the window bars,
 * opens a DBManager, looks up the views and attaches four click handlers that share those views as
 * final locals. The compute handler validates and parses the inputs, multiplies them and formats
 * the result with a decimal-places setting read from SharedPreferences. The clear handler empties
 * every field, and the favourite handler reads and writes the collection table through dbManager,
 * which onDestroy closes.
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

public class fluid_polluton_hs extends Activity {

    private LinearLayout divide_top_fluid_phs = null;
    /**
     * Created in onCreate and closed in onDestroy, so it is only usable between those two
     * callbacks; the favourite handler is the only code here that queries through it.
     */
    private DBManager dbManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fluid_polluton_hs);

        //状态栏及导航栏设为透明
        divide_top_fluid_phs =(LinearLayout) findViewById(R.id.divide_top_fluid_phs);
        // On API 19 and later the status and navigation bars are made translucent and
        // divide_top_fluid_phs is shown; below 19 the flags are not set and the strip is GONE, so
        // it takes no layout space.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_fluid_phs.setVisibility(View.VISIBLE);
        } else {
            divide_top_fluid_phs.setVisibility(View.GONE);
        }

        //数据库准备
        dbManager = new DBManager(this);

        final ImageButton fluid_phs_backbtn = (ImageButton)findViewById(R.id.fluid_phs_backbtn);//返回按钮
        final ImageButton fluid_phs_collectionbtn =(ImageButton)findViewById(R.id.fluid_phs_collectionbtn);//收藏按钮
        final Button cal_ph_clear = (Button)findViewById(R.id.cal_ph_clear);
        final Button cal_ph = (Button)findViewById(R.id.cal_ph);
        final EditText hs_concentration_ph = (EditText)findViewById(R.id.hs_concentration_ph);//硫化氢浓度
        final EditText water_content_ph = (EditText)findViewById(R.id.water_content_ph);//含水率
        final EditText fluid_v_ph = (EditText)findViewById(R.id.fluid_v_ph);//使用体积
        final EditText treatment_ph = (EditText)findViewById(R.id.treatment_ph);//处理剂浓度
        final TextView need_zn_ph = (TextView) findViewById(R.id.need_zn_ph);//需要锌处理剂量

        fluid_phs_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //构建意图
                Intent intent = new Intent();
                //指定
                Intent intentback = new Intent(fluid_polluton_hs.this,fluid_commonly_used_calculation.class);
                //执行意图
                Intent intent_fluid_stirred_backbtn = intentback;
                // Opens fluid_commonly_used_calculation through the explicit intentback; this
                // activity is not finished, so it stays in the task beneath the new screen.
                startActivity(intent_fluid_stirred_backbtn);
            }
        });

        //点击事件，收藏本界面

        fluid_phs_collectionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is keyed by the fixed category string plus getLocalClassName(), so each
                // calculator screen toggles its own favourite. With no matching row, one is
                // inserted with mark 1; otherwise the mark is flipped through the update call.
                String class_str = "钻井液计算";
                String link_str = getLocalClassName();
                String collect_sql_str = "select * from collection where class='"+class_str+"' and link='"+link_str+"'";//有无记录判断
                Cursor mycursor = dbManager.query(collect_sql_str,null);
                int rscount = mycursor.getCount();
                if (rscount == 0){
                    String title_str = "硫化氢(H2S)污染";
                    int mark_value = 1;
                    dbManager.collection_fluid_commoncal_add(
                            "钻井液计算",
                            getLocalClassName(),
                            mark_value,
                            title_str
                    );
                    Toast.makeText(fluid_polluton_hs.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                }
                else{
                    mycursor.moveToFirst();
                    // Column index 3 of the first matching row is taken as the current mark; only
                    // exactly 1 counts as favourited, so any other stored value is switched to 1.
                    if (mycursor.getInt(3) == 1){
                        int mark_value = 0;
                        dbManager.collection_fluid_commoncal_update(
                                "钻井液计算",
                                getLocalClassName(),
                                mark_value
                        );
                        Toast.makeText(fluid_polluton_hs.this,"取消收藏成功",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        int mark_value = 1;
                        dbManager.collection_fluid_commoncal_update(
                                "钻井液计算",
                                getLocalClassName(),
                                mark_value
                        );
                        Toast.makeText(fluid_polluton_hs.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                    }
                }
                // Both the insert branch and the update branches reach this close, so the cursor
                // is not left open after a toggle.
                mycursor.close();
            }
        });
//点击事件
        cal_ph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields must be non-empty and each must also pass illegalcharacters_str
                // before anything is parsed; if any check fails nothing is computed and the
                // previous result text stays as it was.
                if (!TextUtils.isEmpty(hs_concentration_ph.getText()) &&
                        !TextUtils.isEmpty(water_content_ph.getText()) &&
                        !TextUtils.isEmpty(fluid_v_ph.getText()) &&
                        !TextUtils.isEmpty(treatment_ph.getText()) &&
                        illegalcharacters.illegalcharacters_str(hs_concentration_ph.getText().toString()) &&
                        illegalcharacters.illegalcharacters_str(water_content_ph.getText().toString()) &&
                        illegalcharacters.illegalcharacters_str(fluid_v_ph.getText().toString())&&
                        illegalcharacters.illegalcharacters_str(treatment_ph.getText().toString())
                        ) {
                    Double hs_concentration_ph_value = Double.parseDouble(hs_concentration_ph.getText().toString());
                    Double water_content_ph_value = Double.parseDouble(water_content_ph.getText().toString());
                    Double fluid_v_ph_value = Double.parseDouble(fluid_v_ph.getText().toString());
                    Double treatment_ph_value =Double.parseDouble(treatment_ph.getText().toString());

                    //显示位数
                    SharedPreferences sharedPreferences = getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE);
                    // The setting is reread on every click and turned into a DecimalFormat pattern
                    // by decimalplaces_convert, so a change made elsewhere applies to the next
                    // result without reopening this screen.
                    String decimalplacesdata_str = sharedPreferences.getString("decimalplacesdata", "");
                    String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);

                    DecimalFormat df = new DecimalFormat(dfstr);
                    // Water content and treatment are both used as percentages, each divided by
                    // 100. Example: H2S 100, water 80, volume 50, treatment 100 gives 100 ×
                    // (80×50/100 = 40) = 4000, × 0.00572 = 22.88, × 2.85 = 65.208, × 100/100 =
                    // 65.208 before formatting.
                    Double need_zn_ph_value = hs_concentration_ph_value*(water_content_ph_value*fluid_v_ph_value/100)*0.00572*2.85*treatment_ph_value/100;
                    String need_zn_ph_str = df.format(need_zn_ph_value);
                    need_zn_ph.setText(need_zn_ph_str);

                } else {

                    Toast.makeText(fluid_polluton_hs.this.getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cal_ph_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result view is emptied along with the inputs, so an old dose is not left
                // beside blank fields.
                String clear_str = "";
                hs_concentration_ph.setText(clear_str);
                water_content_ph.setText(clear_str);
                fluid_v_ph.setText(clear_str);
                treatment_ph.setText(clear_str);
                need_zn_ph.setText(clear_str);
            }
        });
    }
    @Override
    public void onDestroy() {
        // Closes this instance's own DBManager after the superclass call; the favourite handler
        // can no longer query once this has run.
        super.onDestroy();
        //使用一个关闭一个
        dbManager.closeDB();
    }
}
