/*
 * Shows a form for adding one casing record and saves it only when no stored row already has the
 * same outsidesize, gangji and bihou. The submit listener requires those three key fields. It runs
 * an exact-match SELECT on apicasedata. If that returns nothing, it copies all thirteen inputs
 * into a CaseDataInfo, puts a dash in any optional field left empty, and passes the record to
 * addcasedata in a one-element list. The DBManager used by the listeners is created in initwidget
 * and closed in onDestroy, so initwidget has to run before any click can be handled.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class home_casedatasearch_add extends Activity {
    private ImageButton home_casedatasearch_add_backbt, home_casedatasearch_add_submit = null;
    private DBManager dbManager;
    /**
     * Thirteen inputs in all: outsidesize, gangji and bihou are required and form the duplicate
     * key, and the other ten are optional.
     */
    private EditText spinner_case_gangji_add, spinner_case_bihou_add,
            casedatasearch_danzhong_add, casedatasearch_insidesize_add,
            casedatasearch_yuanduanlianjie_add, casedatasearch_yuanchanglianjie_add,
            casedatasearch_piantilianjie_add, casedatasearch_guantikangla_add,
            casedatasearch_yuanduankangnei_add, casedatasearch_yuanchangkangnei_add,
            casedatasearch_piantikangnei_add, casedatasearch_kangji_add, spinner_case_outsidesize_add = null;
    private LinearLayout divide_top_home_casedatasearch_add = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_casedatasearch_add);
        // Must come before the SDK check, because divide_top_home_casedatasearch_add is only
        // assigned inside initwidget.
        initwidget();
        // On API 19 and above the status and navigation bars are made translucent and the top
        // divider is shown; on older versions the divider is set to GONE so it takes no space in
        // the layout.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_home_casedatasearch_add.setVisibility(View.VISIBLE);
        } else {
            divide_top_home_casedatasearch_add.setVisibility(View.GONE);
        }
        //后退图标点击监听
        home_casedatasearch_add_backbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen as a new activity without calling finish, so this form
                // stays on the back stack under it.
                Intent intentfluid = new Intent(home_casedatasearch_add.this, home_casedatasearch.class);
                startActivity(intentfluid);
            }
        });
        //添加图标点击监听
        home_casedatasearch_add_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects empty text, so a key field holding just spaces
                // passes this check. The key values are used untrimmed both in the query and in
                // the stored record, while the optional fields below are trimmed.
                if (!TextUtils.isEmpty(spinner_case_outsidesize_add.getText()) && !TextUtils.isEmpty(spinner_case_gangji_add.getText()) && !TextUtils.isEmpty(spinner_case_bihou_add.getText())) {
                    String spinner_case_outsidesize_add_str = spinner_case_outsidesize_add.getText().toString();
                    String spinner_case_gangji_add_str = spinner_case_gangji_add.getText().toString();
                    String spinner_case_bihou_str = spinner_case_bihou_add.getText().toString();
                    //查询是否存在相同的规格钢级壁厚（单引号转义）
                    String SQL = "SELECT * from apicasedata where outsidesize = '" + spinner_case_outsidesize_add_str.replace("'", "''") + "' and gangji = '" + spinner_case_gangji_add_str.replace("'", "''") + "' and bihou = '" + spinner_case_bihou_str.replace("'", "''") + "'";
                    // The null argument means no selection args are bound, because the values are
                    // already written into the SQL text.
                    Cursor mycursor = dbManager.query(SQL, null);
                    int rscount = mycursor.getCount();
                    // Any matching row, one or many, blocks the insert and shows the duplicate
                    // warning instead.
                    if (rscount > 0) {
                        Toast.makeText(home_casedatasearch_add.this.getApplicationContext(), "已经存在相同的套管型号，请勿重复添加", Toast.LENGTH_SHORT).show();
                    } else {
                        /*
                         *参数为空，则填充破折号
                         */
                        String danzhong_str;
                        // The empty test runs on the untrimmed text, so "   " is not replaced by
                        // the dash. It is trimmed afterwards and stored as an empty string. The
                        // same rule applies to each of the ten optional fields below.
                        if (casedatasearch_danzhong_add.getText().toString().equals("")) {
                            danzhong_str = "—";
                        } else {
                            danzhong_str = casedatasearch_danzhong_add.getText().toString().trim();
                        }
                        String insidesize_str;
                        if (casedatasearch_insidesize_add.getText().toString().equals("")) {
                            insidesize_str = "—";
                        } else {
                            insidesize_str = casedatasearch_insidesize_add.getText().toString().trim();
                        }
                        String yuanduanlianjie_str;
                        if (casedatasearch_yuanduanlianjie_add.getText().toString().equals("")) {
                            yuanduanlianjie_str = "—";
                        } else {
                            yuanduanlianjie_str = casedatasearch_yuanduanlianjie_add.getText().toString().trim();
                        }
                        String yuanchanglianjie_str;
                        if (casedatasearch_yuanchanglianjie_add.getText().toString().equals("")) {
                            yuanchanglianjie_str = "—";
                        } else {
                            yuanchanglianjie_str = casedatasearch_yuanchanglianjie_add.getText().toString().trim();
                        }
                        String piantilianjie_str;
                        if (casedatasearch_piantilianjie_add.getText().toString().equals("")) {
                            piantilianjie_str = "—";
                        } else {
                            piantilianjie_str = casedatasearch_piantilianjie_add.getText().toString().trim();
                        }
                        String guantikangla_str;
                        if (casedatasearch_guantikangla_add.getText().toString().equals("")) {
                            guantikangla_str = "—";
                        } else {
                            guantikangla_str = casedatasearch_guantikangla_add.getText().toString().trim();
                        }
                        String yuanduankangnei_str;
                        if (casedatasearch_yuanduankangnei_add.getText().toString().equals("")) {
                            yuanduankangnei_str = "—";
                        } else {
                            yuanduankangnei_str = casedatasearch_yuanduankangnei_add.getText().toString().trim();
                        }
                        String yuanchangkangnei_str;
                        if (casedatasearch_yuanchangkangnei_add.getText().toString().equals("")) {
                            yuanchangkangnei_str = "—";
                        } else {
                            yuanchangkangnei_str = casedatasearch_yuanchangkangnei_add.getText().toString().trim();
                        }
                        String piantikangnei_str;
                        if (casedatasearch_piantikangnei_add.getText().toString().equals("")) {
                            piantikangnei_str = "—";
                        } else {
                            piantikangnei_str = casedatasearch_piantikangnei_add.getText().toString().trim();
                        }
                        String kangji_str;
                        if (casedatasearch_kangji_add.getText().toString().equals("")) {
                            kangji_str = "—";
                        } else {
                            kangji_str = casedatasearch_kangji_add.getText().toString().trim();
                        }
                        // addcasedata takes a list, so the single new record is wrapped in a
                        // one-element ArrayList.
                        ArrayList<CaseDataInfo> casedataList = new ArrayList<CaseDataInfo>();
                        CaseDataInfo c = new CaseDataInfo();
                        c.outsidesize = spinner_case_outsidesize_add_str;
                        c.gangji = spinner_case_gangji_add_str;
                        c.danzhong = danzhong_str;
                        c.bihou = spinner_case_bihou_str;
                        c.insidesize = insidesize_str;
                        c.yuanduanlianjie = yuanduanlianjie_str;
                        c.yuanchanglianjie = yuanchanglianjie_str;
                        c.piantilianjie = piantilianjie_str;
                        c.guantikangla = guantikangla_str;
                        c.yuanduankangnei = yuanduankangnei_str;
                        c.yuanchangkangnei = yuanchangkangnei_str;
                        c.piantikangnei = piantikangnei_str;
                        c.kangji = kangji_str;
                        casedataList.add(c);
                        Log.i("添加", "OK1");
                        dbManager.addcasedata(casedataList);
                        Log.i("添加", "OK2");
                        // The success toast is shown right after addcasedata returns. The form is
                        // not cleared, so pressing submit again with the same key finds the new
                        // row and shows the duplicate warning.
                        Toast.makeText(home_casedatasearch_add.this.getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
                    }
                    // Closed on both the duplicate path and the insert path, because the query
                    // cursor is opened before the branch.
                    mycursor.close();
                } else {
                    // Shown when at least one of the three key fields is empty; nothing is queried
                    // or saved in that case.
                    Toast.makeText(home_casedatasearch_add.this.getApplicationContext(), "请填写套管外径及其对应的钢级和壁厚", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens the DBManager and binds every view by id. It must run after setContentView, because
     * findViewById searches the layout set there.
     */
    private void initwidget() {
        //初始化数据库
        dbManager = new DBManager(this);
        //后退图标
        home_casedatasearch_add_backbt = (ImageButton) findViewById(R.id.home_casedatasearch_add_backbt);
        //提交图标
        home_casedatasearch_add_submit = (ImageButton) findViewById(R.id.home_casedatasearch_add_submit);
        spinner_case_outsidesize_add = (EditText) findViewById(R.id.spinner_case_outsidesize_add);
        spinner_case_gangji_add = (EditText) findViewById(R.id.spinner_case_gangji_add);
        spinner_case_bihou_add = (EditText) findViewById(R.id.spinner_case_bihou_add);
        casedatasearch_danzhong_add = (EditText) findViewById(R.id.casedatasearch_danzhong_add);
        casedatasearch_insidesize_add = (EditText) findViewById(R.id.casedatasearch_insidesize_add);
        casedatasearch_yuanduanlianjie_add = (EditText) findViewById(R.id.casedatasearch_yuanduanlianjie_add);
        casedatasearch_yuanchanglianjie_add = (EditText) findViewById(R.id.casedatasearch_yuanchanglianjie_add);
        casedatasearch_piantilianjie_add = (EditText) findViewById(R.id.casedatasearch_piantilianjie_add);
        casedatasearch_guantikangla_add = (EditText) findViewById(R.id.casedatasearch_guantikangla_add);
        casedatasearch_yuanduankangnei_add = (EditText) findViewById(R.id.casedatasearch_yuanduankangnei_add);
        casedatasearch_yuanchangkangnei_add = (EditText) findViewById(R.id.casedatasearch_yuanchangkangnei_add);
        casedatasearch_piantikangnei_add = (EditText) findViewById(R.id.casedatasearch_piantikangnei_add);
        casedatasearch_kangji_add = (EditText) findViewById(R.id.casedatasearch_kangji_add);
        divide_top_home_casedatasearch_add = (LinearLayout) findViewById(R.id.divide_top_home_casedatasearch_add);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database connection opened in initwidget.
        dbManager.closeDB();
    }
}
