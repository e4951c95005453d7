/*
 * Works out how much SR-301, diesel oil, water and barite are needed to mix a given volume of
 * fluid at a target density, and lets the user bookmark or un-bookmark this screen. onCreate
 * inflates the layout and calls initwidget, which opens the DBManager and sends four buttons to
 * onClick. onClick then runs calculate, collection, clearstr or back navigation. calculate takes a
 * per-unit coefficient from one of nine density bands for each of the four outputs and multiplies
 * it by the volume. The DBManager is shared by collection and closed in onDestroy.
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
import android.view.Window;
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

/**
 * The activity is its own click listener, so a single onClick serves every button registered in
 * initwidget.
 */
public class other_dispose_sr_301 extends Activity implements View.OnClickListener {
    private ImageButton other_dispose_sr_301_collectionbtn = null;
    private ImageButton other_dispose_sr_301_backbtn;
    /**
     * The two inputs, volume and target density. Both must be non-empty and pass
     * illegalcharacters.illegalcharacters_str before they are parsed.
     */
    private EditText other_dispose_sr_301_needvolume = null;
    private EditText other_dispose_sr_301_needdensity = null;
    /**
     * Four read-only result views. calculate writes them and clearstr blanks them.
     */
    private TextView other_dispose_sr_301_needsr_301 = null;
    private TextView other_dispose_sr_301_needdieseloil = null;
    private TextView other_dispose_sr_301_needwater = null;
    private TextView other_dispose_sr_301_needbaso4 = null;
    private Button cal_other_dispose_sr_301 = null;
    private Button cal_other_dispose_sr_301_clear = null;

    /**
     * This spacer is made visible only when the status and navigation bars are set translucent.
     * Otherwise it is removed from the layout.
     */
    private LinearLayout divide_top_other_dispose_sr_301 = null;

    /**
     * Created in initwidget and closed in onDestroy. In this class only collection queries or
     * writes through it.
     */
    private DBManager dbManager;//声明数据库管理器


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_dispose_sr_301);
        // This must run before the version check below, because it assigns
        // divide_top_other_dispose_sr_301. Calling setVisibility first would dereference null.
        initwidget();
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_other_dispose_sr_301.setVisibility(View.VISIBLE);
        } else {
            divide_top_other_dispose_sr_301.setVisibility(View.GONE);

        }
    }

    private void initwidget() {
        // The manager is created before any listener is registered, so collection can always reach
        // it from a click.
        dbManager = new DBManager(this);//初始化数据库管理器

        other_dispose_sr_301_backbtn = (ImageButton) findViewById(R.id.other_dispose_sr_301_backbtn);
        other_dispose_sr_301_collectionbtn = (ImageButton) findViewById(R.id.other_dispose_sr_301_collectionbtn);
        other_dispose_sr_301_needvolume = (EditText) findViewById(R.id.other_dispose_sr_301_needvolume);
        other_dispose_sr_301_needdensity = (EditText) findViewById(R.id.other_dispose_sr_301_needdensity);
        other_dispose_sr_301_needsr_301 = (TextView) findViewById(R.id.other_dispose_sr_301_needsr_301);
        other_dispose_sr_301_needdieseloil = (TextView) findViewById(R.id.other_dispose_sr_301_needdieseloil);
        other_dispose_sr_301_needwater = (TextView) findViewById(R.id.other_dispose_sr_301_needwater);
        other_dispose_sr_301_needbaso4 = (TextView) findViewById(R.id.other_dispose_sr_301_needbaso4);
        cal_other_dispose_sr_301 = (Button) findViewById(R.id.cal_other_dispose_sr_301);
        cal_other_dispose_sr_301_clear = (Button) findViewById(R.id.cal_other_dispose_sr_301_clear);

        divide_top_other_dispose_sr_301 = (LinearLayout) findViewById(R.id.divide_top_other_dispose_sr_301);

        // All four buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        other_dispose_sr_301_backbtn.setOnClickListener(this);
        other_dispose_sr_301_collectionbtn.setOnClickListener(this);
        cal_other_dispose_sr_301.setOnClickListener(this);
        cal_other_dispose_sr_301_clear.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // This empty Intent is used only by the back case, which replaces it before starting an
        // activity.
        switch (v.getId()) {
            // Starts the calculation list activity explicitly. This activity is not finished, so
            // it stays on the back stack.
            case R.id.other_dispose_sr_301_backbtn: {
                Intent intent_cementing_mian_backbtn = new Intent()
                        .setClass(this.getApplicationContext(), other_commonly_used_calculation.class);
                intent = intent_cementing_mian_backbtn;
                startActivity(intent);
                break;
            }
            case R.id.other_dispose_sr_301_collectionbtn: {
                //添加收藏
                collection();
                break;
            }
            case R.id.cal_other_dispose_sr_301_clear: {
                clearstr();
                break;
            }
            case R.id.cal_other_dispose_sr_301: {
                calculate();
                break;
            }


        }

    }

    /**
     * Reads both inputs, checks them and writes four results. Incomplete or rejected input only
     * shows a toast and leaves earlier results on screen.
     */
    private void calculate() {
        //判断输入是否完整
        if ((!TextUtils.isEmpty(other_dispose_sr_301_needvolume.getText())) && (!TextUtils.isEmpty(other_dispose_sr_301_needdensity.getText()))) {
            // The strings are parsed only when both pass illegalcharacters.illegalcharacters_str.
            // Otherwise the inner else shows the same toast as for empty input.
            if (illegalcharacters.illegalcharacters_str(other_dispose_sr_301_needvolume.getText().toString()) && illegalcharacters.illegalcharacters_str(other_dispose_sr_301_needdensity.getText().toString())) {
                Double needvolume_value = Double.parseDouble(other_dispose_sr_301_needvolume.getText().toString());
                Double needdensity_value = Double.parseDouble(other_dispose_sr_301_needdensity.getText().toString());

/*
*                          密度<=1.2     (1.2-1.3]     (1.3-1.4]     (1.4-1.5]     (1.5-1.6]     (1.6-1.7]     (1.7-1.8]     (1.8-1.9]    >1.9
* 需要SR-301用量（t)          0.25           0.242         0.234        0.226          0.218        0.209          0.201         0.194        0.186
* 需要柴油用量（t)           0.6              0.58          0.562        0.542          0.52         0.506          0.484         0.465        0.404
* 需要水用量（m³）           0.15            0.145         0.14         0.135          0.131        0.1260         0.121         0.116        0.114
* 需要重晶石用量(t)          0.32          0.45          0.58         0.71            0.85         0.97           1.10          1.23         1.36

*
*/
                SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE);
                // The saved decimal-places setting, or an empty string when none is stored, is
                // turned by decimalplaces_convert into the DecimalFormat pattern for all four
                // results.
                String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
                String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                DecimalFormat df2 = new DecimalFormat(dfstr);

                // Each band includes its upper bound, so density 1.2 uses 0.25 and 1.25 uses
                // 0.242. For example, volume 10 at density 1.45 falls in (1.4, 1.5] and gives 10 ×
                // 0.226 = 2.26. Because the first branch covers up to 1.2 and the last covers
                // above 1.9, every density except NaN hits exactly one branch.
                Double needsr_301_value = 0.0;
                if (needdensity_value <= 1.2) {
                    needsr_301_value = needvolume_value * 0.25;
                } else if (needdensity_value > 1.2 && needdensity_value <= 1.3) {
                    needsr_301_value = needvolume_value * 0.242;
                } else if (needdensity_value > 1.3 && needdensity_value <= 1.4) {
                    needsr_301_value = needvolume_value * 0.234;
                } else if (needdensity_value > 1.4 && needdensity_value <= 1.5) {
                    needsr_301_value = needvolume_value * 0.226;
                } else if (needdensity_value > 1.5 && needdensity_value <= 1.6) {
                    needsr_301_value = needvolume_value * 0.218;
                } else if (needdensity_value > 1.6 && needdensity_value <= 1.7) {
                    needsr_301_value = needvolume_value * 0.209;
                } else if (needdensity_value > 1.7 && needdensity_value <= 1.8) {
                    needsr_301_value = needvolume_value * 0.201;
                } else if (needdensity_value > 1.8 && needdensity_value <= 1.9) {
                    needsr_301_value = needvolume_value * 0.194;
                } else if (needdensity_value > 1.9) {
                    needsr_301_value = needvolume_value * 0.186;
                }
                String needsr_301_str = df2.format(needsr_301_value);

                // Diesel oil uses the same nine bands with its own coefficients. For example,
                // volume 10 at density 1.0 gives 10 × 0.6 = 6 before formatting.
                Double needdieseloil_value = 0.0;

                if (needdensity_value <= 1.2) {
                    needdieseloil_value = needvolume_value * 0.6;
                } else if (needdensity_value > 1.2 && needdensity_value <= 1.3) {
                    needdieseloil_value = needvolume_value * 0.58;
                } else if (needdensity_value > 1.3 && needdensity_value <= 1.4) {
                    needdieseloil_value = needvolume_value * 0.562;
                } else if (needdensity_value > 1.4 && needdensity_value <= 1.5) {
                    needdieseloil_value = needvolume_value * 0.542;
                } else if (needdensity_value > 1.5 && needdensity_value <= 1.6) {
                    needdieseloil_value = needvolume_value * 0.52;
                } else if (needdensity_value > 1.6 && needdensity_value <= 1.7) {
                    needdieseloil_value = needvolume_value * 0.506;
                } else if (needdensity_value > 1.7 && needdensity_value <= 1.8) {
                    needdieseloil_value = needvolume_value * 0.484;
                } else if (needdensity_value > 1.8 && needdensity_value <= 1.9) {
                    needdieseloil_value = needvolume_value * 0.465;
                } else if (needdensity_value > 1.9) {
                    needdieseloil_value = needvolume_value * 0.404;
                }
                String needdieseloil_str = df2.format(needdieseloil_value);

                // Water per unit volume. At density 2.0 the above-1.9 branch applies, so volume 10
                // yields 10 × 0.114 = 1.14 before formatting.
                Double needwater_value = 0.0;
                if (needdensity_value <= 1.2) {
                    needwater_value = needvolume_value * 0.15;
                } else if (needdensity_value > 1.2 && needdensity_value <= 1.3) {
                    needwater_value = needvolume_value * 0.145;
                } else if (needdensity_value > 1.3 && needdensity_value <= 1.4) {
                    needwater_value = needvolume_value * 0.14;
                } else if (needdensity_value > 1.4 && needdensity_value <= 1.5) {
                    needwater_value = needvolume_value * 0.135;
                } else if (needdensity_value > 1.5 && needdensity_value <= 1.6) {
                    needwater_value = needvolume_value * 0.131;
                } else if (needdensity_value > 1.6 && needdensity_value <= 1.7) {
                    needwater_value = needvolume_value * 0.126;
                } else if (needdensity_value > 1.7 && needdensity_value <= 1.8) {
                    needwater_value = needvolume_value * 0.121;
                } else if (needdensity_value > 1.8 && needdensity_value <= 1.9) {
                    needwater_value = needvolume_value * 0.116;
                } else if (needdensity_value > 1.9) {
                    needwater_value = needvolume_value * 0.114;
                }
                String needwater_str = df2.format(needwater_value);


                // Worked number: a volume of 10 at density 1.85 gives 10 × 1.23 = 12.3, which matches
                // the 1.23 entry in the table above for that band.
                Double neeebaso4_value = 0.0;
                if (needdensity_value <= 1.2) {
                    neeebaso4_value = needvolume_value * 0.32;
                } else if (needdensity_value > 1.2 && needdensity_value <= 1.3) {
                    neeebaso4_value = needvolume_value * 0.45;
                } else if (needdensity_value > 1.3 && needdensity_value <= 1.4) {
                    neeebaso4_value = needvolume_value * 0.58;
                } else if (needdensity_value > 1.4 && needdensity_value <= 1.5) {
                    neeebaso4_value = needvolume_value * 0.71;
                } else if (needdensity_value > 1.5 && needdensity_value <= 1.6) {
                    neeebaso4_value = needvolume_value * 0.85;
                } else if (needdensity_value > 1.6 && needdensity_value <= 1.7) {
                    neeebaso4_value = needvolume_value * 0.97;
                } else if (needdensity_value > 1.7 && needdensity_value <= 1.8) {
                    neeebaso4_value = needvolume_value * 1.1;
                } else if (needdensity_value > 1.8 && needdensity_value <= 1.9) {
                    neeebaso4_value = needvolume_value * 1.23;
                } else if (needdensity_value > 1.9) {
                    neeebaso4_value = needvolume_value * 1.36;
                }
                String needbaso4_str = df2.format(neeebaso4_value);

                // The four views are set together only after every value is computed, so they
                // always reflect the same pair of inputs.
                other_dispose_sr_301_needsr_301.setText(needsr_301_str);
                other_dispose_sr_301_needdieseloil.setText(needdieseloil_str);
                other_dispose_sr_301_needwater.setText(needwater_str);
                other_dispose_sr_301_needbaso4.setText(needbaso4_str);

            } else {
                // Reached when either string fails illegalcharacters_str. The message is the same
                // as for an empty field, so the user cannot tell the two cases apart.
                Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
        }

    }

    //添加收藏
    private void collection() {
        // The category text and the activity's local class name together pick out this screen's
        // row in the collection table.
        String class_str = "其他计算";//当前所在大类
        String link_str = this.getLocalClassName();//当前子类名
        String collect_sql_str = "select * from collection where class='" + class_str + "' and link='" + link_str + "'";
        Cursor mycursor = dbManager.query(collect_sql_str, null);
        // Zero rows means the screen was never bookmarked, so a new row is added with mark 1.
        // Otherwise the stored mark is flipped.
        int rscount = mycursor.getCount();//查询到记录的数量
        if (rscount == 0) {
            //记录为0条，说明没有添加收藏，即添加收藏行为；
            mycursor.close();
            // The title is passed only when the row is created. The update calls below change just
            // the mark.
            String title_str = "配置SR-301解卡液计算";
            int mark_value = 1;//1为已收藏
            dbManager.collection_fluid_commoncal_add(class_str, this.getLocalClassName(), mark_value, title_str);
            Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            //记录数不是0，说明添加过收藏，收藏按钮感应应所保存收藏状态的相反状态；
            mycursor.moveToFirst();
            // Column index 3 of the first matching row holds the mark. A 1 becomes 0, and any
            // other value becomes 1. If several rows match, only the first is read.
            if ((mycursor.getInt(3)) == 1) {
                int mark_value = 0;//0为未收藏
                dbManager.collection_fluid_commoncal_update(class_str, this.getLocalClassName(), mark_value);
                Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                int mark_value = 1;//1为已收藏
                dbManager.collection_fluid_commoncal_update(class_str, this.getLocalClassName(), mark_value);
                Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
            }
            // Closed only after the mark has been read and the update issued.
            mycursor.close();
        }
    }

    /**
     * Blanks both inputs and all four outputs. It does not touch the database or the saved decimal
     * setting.
     */
    private void clearstr() {
        other_dispose_sr_301_needvolume.setText("");
        other_dispose_sr_301_needdensity.setText("");
        other_dispose_sr_301_needsr_301.setText("");
        other_dispose_sr_301_needdieseloil.setText("");
        other_dispose_sr_301_needwater.setText("");
        other_dispose_sr_301_needbaso4.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The manager was built in initwidget, so it exists whenever
        // onCreate got that far.
        dbManager.closeDB();//关闭数据库管理器
    }
}
