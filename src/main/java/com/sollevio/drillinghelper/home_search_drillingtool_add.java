/*
 * Lets the user enter a new drilling-tool record and saves it to the holedrillingtool table
 * through DBManager. onCreate calls initwidget first, which opens the DBManager and binds every
 * view, so all later listeners rely on those fields being set. The radio group picks the tool
 * class and decides which inputs are shown. The submit button reads the inputs, turns blank
 * optional fields into "-", and checks for an existing row with the same outer size, class and
 * bihou value. Only if none exists does it wrap one DrillingToolInfo in a list and pass it to
 * dbManager.adddrillingtool. The DBManager is closed in onDestroy.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.ArrayList;

public class home_search_drillingtool_add extends Activity {
    /**
     * Created in initwidget and closed in onDestroy; the submit handler uses it for both the
     * duplicate query and the insert.
     */
    private DBManager dbManager;

    private ImageButton home_drillingtool_add_backbt, home_drillingtool_submit = null;
    private RadioGroup radiogroup_search_drillingtool_add = null;
    /**
     * initwidget leaves only the outer-size, jinrong and explanation inputs visible, and the radio
     * listener toggles the rest for each class.
     */
    private EditText spinner_waijing_search_drillingtool_add = null,
            spinner_bihou_search_drillingtool_add = null,
                total_search_drillingtool_add = null,
            neirong_search_drillingtool_add = null,
            jinrong_search_drillingtool_add = null,
            weight_search_drillingtool_add = null,
            explanation_search_drillingtool_add = null;
    /**
     * Made visible only on API 19 and above, where the status and navigation bars are made
     * translucent below.
     */
    private LinearLayout divide_top_home_drillingtool_add = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_search_drillingtool_add);
        // Must run before the version check, which touches divide_top_home_drillingtool_add, and
        // before any listener is attached to the views it looks up.
        initwidget();

        // API 19 is the first level that offers the translucent status and navigation flags.
        if (Build.VERSION.SDK_INT >=19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_home_drillingtool_add.setVisibility(View.VISIBLE);
        }else {
            divide_top_home_drillingtool_add.setVisibility(View.GONE);
        }

        // Returns to home_drillingtoolsearch by starting it as a new activity; this activity is
        // not finished here.
        home_drillingtool_add_backbt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intentfluid = new Intent(
                        home_search_drillingtool_add.this,
                        home_drillingtoolsearch.class
                );
                startActivity(intentfluid);
            }
        });

        radiogroup_search_drillingtool_add.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is read back from the group rather than taken from checkedId;
                // both name the newly checked button here.
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) home_search_drillingtool_add.this.findViewById(radioButtonId);
                // The trimmed button label chooses the layout, and a label that matches no case
                // leaves every field's visibility as it was.
                String dbstr = rb.getText().toString().trim();
                switch (dbstr) {
                    // This class shows only outer size, jinrong and explanation, which is the same
                    // layout initwidget starts with.
                    case "井眼":
                        spinner_waijing_search_drillingtool_add.setVisibility(View.VISIBLE);
                        spinner_bihou_search_drillingtool_add.setVisibility(View.GONE);
                        total_search_drillingtool_add.setVisibility(View.GONE);
                        neirong_search_drillingtool_add.setVisibility(View.GONE);
                        jinrong_search_drillingtool_add.setVisibility(View.VISIBLE);
                        weight_search_drillingtool_add.setVisibility(View.GONE);
                        explanation_search_drillingtool_add.setVisibility(View.VISIBLE);
                        break;
                    // This class and the two that follow show every input field.
                    case "套管":
                        spinner_waijing_search_drillingtool_add.setVisibility(View.VISIBLE);
                        spinner_bihou_search_drillingtool_add.setVisibility(View.VISIBLE);
                        total_search_drillingtool_add.setVisibility(View.VISIBLE);
                        neirong_search_drillingtool_add.setVisibility(View.VISIBLE);
                        jinrong_search_drillingtool_add.setVisibility(View.VISIBLE);
                        weight_search_drillingtool_add.setVisibility(View.VISIBLE);
                        explanation_search_drillingtool_add.setVisibility(View.VISIBLE);
                        break;
                    case "钻杆":
                        spinner_waijing_search_drillingtool_add.setVisibility(View.VISIBLE);
                        spinner_bihou_search_drillingtool_add.setVisibility(View.VISIBLE);
                        total_search_drillingtool_add.setVisibility(View.VISIBLE);
                        neirong_search_drillingtool_add.setVisibility(View.VISIBLE);
                        jinrong_search_drillingtool_add.setVisibility(View.VISIBLE);
                        weight_search_drillingtool_add.setVisibility(View.VISIBLE);
                        explanation_search_drillingtool_add.setVisibility(View.VISIBLE);
                        break;
                    case "钻铤":
                        spinner_waijing_search_drillingtool_add.setVisibility(View.VISIBLE);
                        spinner_bihou_search_drillingtool_add.setVisibility(View.VISIBLE);
                        total_search_drillingtool_add.setVisibility(View.VISIBLE);
                        neirong_search_drillingtool_add.setVisibility(View.VISIBLE);
                        jinrong_search_drillingtool_add.setVisibility(View.VISIBLE);
                        weight_search_drillingtool_add.setVisibility(View.VISIBLE);
                        explanation_search_drillingtool_add.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });

        home_drillingtool_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the outer-size and jinrong inputs are required. TextUtils.isEmpty treats
                // text made only of spaces as filled, so such input passes this check.
                if (TextUtils.isEmpty(spinner_waijing_search_drillingtool_add.getText()) || TextUtils.isEmpty(jinrong_search_drillingtool_add.getText())) {
                    Toast.makeText(getApplicationContext(),"请填写完整数据",Toast.LENGTH_SHORT).show();
                }else {
                    String class_str,waijing_str,bihou_str,total_str,jinrong_str,neirong_str,weight_str,explanation_str;
                    // The class value is the checked button's trimmed label, the same text the
                    // visibility switch above relies on.
                    int radioButtonId = radiogroup_search_drillingtool_add.getCheckedRadioButtonId();
                    RadioButton rb = (RadioButton) findViewById(radioButtonId);
                    class_str = rb.getText().toString().trim();
                    waijing_str = spinner_waijing_search_drillingtool_add.getText().toString();
                    // A blank optional field is stored as "-". The test runs before trimming, so
                    // text made only of spaces is not replaced and becomes an empty string after
                    // trim.
                    if (spinner_bihou_search_drillingtool_add.getText().toString().equals("")) {
                        bihou_str = "-";
                    }else {
                        bihou_str = spinner_bihou_search_drillingtool_add.getText().toString().trim();
                    }
                    if (total_search_drillingtool_add.getText().toString().equals("")) {
                        total_str = "-";
                    }else {
                        total_str = total_search_drillingtool_add.getText().toString().trim();
                    }
                    if (neirong_search_drillingtool_add.getText().toString().equals("")) {
                        neirong_str = "-";
                    }else {
                        neirong_str = neirong_search_drillingtool_add.getText().toString().trim();
                    }
                    jinrong_str = jinrong_search_drillingtool_add.getText().toString();
                    if (weight_search_drillingtool_add.getText().toString().equals("")) {
                        weight_str = "-";
                    }else {
                        weight_str = weight_search_drillingtool_add.getText().toString().trim();
                    }
                    if (explanation_search_drillingtool_add.getText().toString().equals("")) {
                        explanation_str = "-";
                    }else {
                        explanation_str = explanation_search_drillingtool_add.getText().toString().trim();
                    }

                    // A row counts as a duplicate when outer size, class and bihou all match. For
                    // example, two 井眼 entries with the same outer size both carry bihou "-" and
                    // collide.
                    String SQL = "SELECT * from holedrillingtool where waijing = ? and classes = ? and bihou = ?";
                    // The arguments are bound in the same order as the three placeholders: outer
                    // size, class, then bihou.
                    Cursor mycursor = dbManager.query(SQL, new String[]{waijing_str, class_str, bihou_str});
                    int rscount = mycursor.getCount();
                    if (rscount > 0) {
                        Toast.makeText(getApplicationContext(), "已经存在相同的管型外径及内径钢级壁厚数据，请勿重复添加", Toast.LENGTH_SHORT).show();
                    } else {
                        // adddrillingtool takes a list, so the single new record is wrapped in a
                        // one-element list.
                        ArrayList<DrillingToolInfo> drillingtoolList = new ArrayList<DrillingToolInfo>();
                        // Each collected string is copied into the DrillingToolInfo field used for
                        // its column; xianmi receives the weight input.
                        DrillingToolInfo d = new DrillingToolInfo();
                        d.classes = class_str;
                        d.waijing = waijing_str;
                        d.bihou = bihou_str;
                        d.zongrong = total_str;
                        d.neirong = neirong_str;
                        d.jinrong = jinrong_str;
                        d.xianmi = weight_str;
                        d.explanation = explanation_str;
                        drillingtoolList.add(d);
                        // The two log lines with tag 添加 bracket the insert, so seeing only OK1
                        // shows that adddrillingtool did not return.
                        Log.i("添加","OK1");
                        dbManager.adddrillingtool(drillingtoolList);
                        Log.i("添加","OK2");
                        Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
                    }
                    // The cursor is closed on both branches, and only after the insert when no
                    // duplicate was found.
                    mycursor.close();
                }
            }
        });


    }

    /*
    初始化控件
     */
    private void initwidget() {
        // Created before the views are looked up, so the listeners attached later in onCreate
        // always find an open DBManager.
        dbManager = new DBManager(home_search_drillingtool_add.this);
        home_drillingtool_add_backbt = (ImageButton) findViewById(R.id.home_drillingtool_add_backbt);
        home_drillingtool_submit = (ImageButton) findViewById(R.id.home_drillingtool_submit);
        radiogroup_search_drillingtool_add = (RadioGroup) findViewById(R.id.radiogroup_search_drillingtool_add);
        // The outer-size field is bound to the layout id spinner_outsize_search_drillingtool_add,
        // which differs from the field's name.
        spinner_waijing_search_drillingtool_add = (EditText) findViewById(R.id.spinner_outsize_search_drillingtool_add);
        spinner_bihou_search_drillingtool_add  = (EditText) findViewById(R.id.spinner_bihou_search_drillingtool_add);
        total_search_drillingtool_add = (EditText) findViewById(R.id.total_search_drillingtool_add);
        neirong_search_drillingtool_add = (EditText) findViewById(R.id.neirong_search_drillingtool_add);
        jinrong_search_drillingtool_add = (EditText) findViewById(R.id.jinrong_search_drillingtool_add);
        weight_search_drillingtool_add = (EditText) findViewById(R.id.weight_search_drillingtool_add);
        explanation_search_drillingtool_add = (EditText) findViewById(R.id.explanation_search_drillingtool_add);
        divide_top_home_drillingtool_add = (LinearLayout) findViewById(R.id.divide_top_home_drillingtool_add);

        // The starting visibility matches the 井眼 case of the radio listener: outer size, jinrong
        // and explanation are shown, and everything else is hidden.
        spinner_waijing_search_drillingtool_add.setVisibility(View.VISIBLE);
        spinner_bihou_search_drillingtool_add.setVisibility(View.GONE);
        total_search_drillingtool_add.setVisibility(View.GONE);
        neirong_search_drillingtool_add.setVisibility(View.GONE);
        jinrong_search_drillingtool_add.setVisibility(View.VISIBLE);
        weight_search_drillingtool_add.setVisibility(View.GONE);
        explanation_search_drillingtool_add.setVisibility(View.VISIBLE);
    }
    /**
     * Releases the DBManager that initwidget opened.
     */
    public void onDestroy() {
        super.onDestroy();
        dbManager.closeDB();
    }
}
