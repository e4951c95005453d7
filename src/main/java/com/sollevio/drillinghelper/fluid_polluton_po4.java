/*
 * Computes a calcium hydroxide addition for phosphate (PO4)(3-) contamination from four typed
 * values, and lets the user toggle the screen as a favourite. onCreate sets the window bars, opens
 * a DBManager, finds the views and attaches four click handlers that share them as final locals.
 * The compute handler validates the inputs, takes the drop from the measured to the retained
 * phosphate concentration, scales it by the water volume and a fixed factor, and formats the
 * result with the stored decimal-places pattern. The clear handler blanks all fields, the
 * favourite handler toggles a row in the collection table, and onDestroy closes the database.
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

public class fluid_polluton_po4 extends Activity {

    private LinearLayout divide_top_fluid_ppo4 = null;
    /**
     * Opened in onCreate and closed in onDestroy; the favourite handler depends on it being open
     * whenever it runs.
     */
    private DBManager dbManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fluid_polluton_po4);

        //状态栏及导航栏设为透明
        divide_top_fluid_ppo4 =(LinearLayout) findViewById(R.id.divide_top_fluid_ppo4);
        // Only from API 19 are the bars made translucent and divide_top_fluid_ppo4 made visible;
        // earlier versions set no flags and remove the strip from layout with GONE.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_fluid_ppo4.setVisibility(View.VISIBLE);
        } else {
            divide_top_fluid_ppo4.setVisibility(View.GONE);
        }

        //数据库准备
        dbManager = new DBManager(this);

        final ImageButton fluid_ppo4_backbtn = (ImageButton)findViewById(R.id.fluid_ppo4_backbtn);//返回按钮
        final ImageButton fluid_ppo4_collectionbtn =(ImageButton)findViewById(R.id.fluid_ppo4_collectionbtn);//收藏按钮
        final Button cal_pp_clear = (Button)findViewById(R.id.cal_pp_clear);
        final Button cal_pp = (Button)findViewById(R.id.cal_pp);
        final EditText po4_concentration_pp = (EditText)findViewById(R.id.po4_concentration_pp);//磷酸根浓度
        final EditText retentionofpo4_concentration_pp = (EditText)findViewById(R.id.retentionofpo4_concentration_pp);//保留磷酸根浓度
        final EditText water_Content_pp = (EditText)findViewById(R.id.water_Content_pp);//含水率
        final EditText fluid_v_pp = (EditText)findViewById(R.id.fluid_v_pp);//使用体积
        final TextView need_caoh2_pp = (TextView) findViewById(R.id.need_caoh2_pp);//需要加氢氧化钙

        fluid_ppo4_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //构建意图
                Intent intent = new Intent();
                //指定
                Intent intentback = new Intent(fluid_polluton_po4.this,fluid_commonly_used_calculation.class);
                //执行意图
                Intent intent_fluid_stirred_backbtn = intentback;
                // Launches fluid_commonly_used_calculation explicitly; this screen is not finished
                // here, so pressing back from there can return to it.
                startActivity(intent_fluid_stirred_backbtn);
            }
        });

        //点击事件，收藏本界面

        fluid_ppo4_collectionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category string plus getLocalClassName() form the lookup key, giving this screen
                // its own favourite row. No row means an insert with mark 1; an existing row has
                // its mark flipped by the update call.
                String class_str = "钻井液计算";
                String link_str = getLocalClassName();
                String collect_sql_str = "select * from collection where class='"+class_str+"' and link='"+link_str+"'";//有无记录判断
                Cursor mycursor = dbManager.query(collect_sql_str,null);
                int rscount = mycursor.getCount();
                if (rscount == 0){
                    String title_str = "磷酸根(PO4)(3-)离子污染";
                    int mark_value = 1;
                    dbManager.collection_fluid_commoncal_add(
                            "钻井液计算",
                            getLocalClassName(),
                            mark_value,
                            title_str
                    );
                    Toast.makeText(fluid_polluton_po4.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                }
                else{
                    mycursor.moveToFirst();
                    // Column index 3 of the first row holds the mark: exactly 1 becomes 0, and any
                    // other value becomes 1.
                    if (mycursor.getInt(3) == 1){
                        int mark_value = 0;
                        dbManager.collection_fluid_commoncal_update(
                                "钻井液计算",
                                getLocalClassName(),
                                mark_value
                        );
                        Toast.makeText(fluid_polluton_po4.this,"取消收藏成功",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        int mark_value = 1;
                        dbManager.collection_fluid_commoncal_update(
                                "钻井液计算",
                                getLocalClassName(),
                                mark_value
                        );
                        Toast.makeText(fluid_polluton_po4.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                    }
                }
                // Both the insert branch and the update branches end here, so the cursor opened by
                // the query is released each time.
                mycursor.close();
            }
        });
        //点击事件
        cal_pp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are checked in a different order than they are parsed, but && needs
                // every check to pass, so all four must be non-empty and accepted by
                // illegalcharacters_str before parsing.
                if (!TextUtils.isEmpty(retentionofpo4_concentration_pp.getText()) &&
                        !TextUtils.isEmpty(water_Content_pp.getText()) &&
                        !TextUtils.isEmpty(po4_concentration_pp.getText()) &&
                        !TextUtils.isEmpty(fluid_v_pp.getText()) &&
                        illegalcharacters.illegalcharacters_str(retentionofpo4_concentration_pp.getText().toString()) &&
                        illegalcharacters.illegalcharacters_str(water_Content_pp.getText().toString()) &&
                        illegalcharacters.illegalcharacters_str(po4_concentration_pp.getText().toString())&&
                        illegalcharacters.illegalcharacters_str(fluid_v_pp.getText().toString())
                        ) {
                    Double po4_concentration_pp_value = Double.parseDouble(po4_concentration_pp.getText().toString());
                    Double retentionofpo4_concentration_pp_value = Double.parseDouble(retentionofpo4_concentration_pp.getText().toString());
                    Double water_Content_pp_value = Double.parseDouble(water_Content_pp.getText().toString());
                    Double fluid_v_pp_value =Double.parseDouble(fluid_v_pp.getText().toString());

                    //显示位数
                    SharedPreferences sharedPreferences = getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE);
                    // Fetched on every click so that the pattern built by decimalplaces_convert
                    // follows the current stored setting.
                    String decimalplacesdata_str = sharedPreferences.getString("decimalplacesdata", "");
                    String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);

                    DecimalFormat df = new DecimalFormat(dfstr);
                    // Water content is a percentage of fluid volume. Example: PO4 500, retained
                    // 100, volume 50, water 80 gives (500−100 = 400) × 0.00117 = 0.468, ×
                    // (50×80/100 = 40) = 18.72. A retained value above the measured one gives a
                    // negative result, which is shown as is.
                    Double need_caoh2_pp_value = (po4_concentration_pp_value-retentionofpo4_concentration_pp_value)*0.00117*(fluid_v_pp_value*water_Content_pp_value/100);
                    String need_caoh2_pp_str = df.format(need_caoh2_pp_value);
                    need_caoh2_pp.setText(need_caoh2_pp_str);

                } else {

                    // Any failed check ends here with a toast, and need_caoh2_pp keeps whatever it
                    // showed before.
                    Toast.makeText(fluid_polluton_po4.this.getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cal_pp_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blanks the four inputs and the result together, so the screen returns to its
                // starting state.
                String clear_str = "";
                po4_concentration_pp.setText(clear_str);
                retentionofpo4_concentration_pp.setText(clear_str);
                water_Content_pp.setText(clear_str);
                fluid_v_pp.setText(clear_str);
                need_caoh2_pp.setText(clear_str);
            }
        });
    }
    @Override
    public void onDestroy() {
        // Each instance's DBManager is closed here after the superclass call, matching the one
        // created in onCreate.
        super.onDestroy();
        //使用一个关闭一个
        dbManager.closeDB();
    }

}
