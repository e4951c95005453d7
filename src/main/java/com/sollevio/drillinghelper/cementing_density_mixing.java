/*
 * Works out how much cement and water are needed to mix a slurry of a chosen density, and lets the
 * user toggle this screen as a favourite in a local database. initwidget() binds the views,
 * creates the DBManager and routes every button through onClick, which dispatches to calculate(),
 * collection(), clearstr() or back navigation. calculate() reads four numeric fields, formats its
 * results using a decimal-places setting read from SharedPreferences, and writes three output
 * labels. The DBManager created in initwidget() is shared by collection() and is closed in
 * onDestroy.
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

public class cementing_density_mixing extends Activity implements View.OnClickListener{
    private ImageButton cementing_density_mixing_backbtn=null,cementing_density_mixing_collectionbtn=null;
    /**
     * Created in initwidget() and closed in onDestroy, so it is usable only between those two
     * calls.
     */
    private DBManager dbManager;
    private EditText cementing_density_mixing_density=null,cementing_density_mixing_cement_density=null,cementing_density_mixing_water_density=null,
                     cementing_density_mixing_yolume=null;
    private TextView cementing_density_mixing_need_cement=null,cementing_density_mixing_need_water=null,cementing_density_mixing_ratio=null;
    private Button cal_cementing_density_mixing=null,cal_cementing_density_mixing_clear=null;
    private LinearLayout divide_top_cementing_density_mixing=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cementing_density_mixing);
        initwidget();
        //4.4版本以上有效，沉浸式状态栏，自适应调整导航栏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_cementing_density_mixing.setVisibility(View.VISIBLE);
        } else {
            divide_top_cementing_density_mixing.setVisibility(View.GONE);
        }
    }

    private void initwidget() {
        dbManager=new DBManager(this);

        cementing_density_mixing_backbtn=(ImageButton) findViewById(R.id.cementing_density_mixing_backbtn);
        cementing_density_mixing_collectionbtn=(ImageButton) findViewById(R.id.cementing_density_mixing_collectionbtn);
        cementing_density_mixing_density=(EditText) findViewById(R.id.cementing_density_mixing_density);
        cementing_density_mixing_cement_density=(EditText) findViewById(R.id.cementing_density_mixing_cement_density);
        cementing_density_mixing_water_density=(EditText) findViewById(R.id.cementing_density_mixing_water_density);
        cementing_density_mixing_yolume=(EditText) findViewById(R.id.cementing_density_mixing_yolume);
        cementing_density_mixing_need_cement=(TextView) findViewById(R.id.cementing_density_mixing_need_cement);
        cementing_density_mixing_need_water=(TextView) findViewById(R.id.cementing_density_mixing_need_water);
        cementing_density_mixing_ratio=(TextView) findViewById(R.id.cementing_density_mixing_ratio);
        cal_cementing_density_mixing=(Button) findViewById(R.id.cal_cementing_density_mixing);
        cal_cementing_density_mixing_clear=(Button) findViewById(R.id.cal_cementing_density_mixing_clear);
        divide_top_cementing_density_mixing=(LinearLayout) findViewById(R.id.divide_top_cementing_density_mixing);


        // The back, clear, favourite and calculate buttons all use this activity's onClick, which
        // tells them apart by view id.
        cementing_density_mixing_backbtn.setOnClickListener(this);
        cal_cementing_density_mixing_clear.setOnClickListener(this);
        cementing_density_mixing_collectionbtn.setOnClickListener(this);
        cal_cementing_density_mixing.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch ( v.getId() ){
            case R.id.cementing_density_mixing_backbtn:
                intent = new Intent().setClass(getApplicationContext(), cementing_commonly_used_calculation.class);
                startActivity(intent);break;
            case R.id.cementing_density_mixing_collectionbtn:collection();break;
            case R.id.cal_cementing_density_mixing_clear:clearstr();break;
            case R.id.cal_cementing_density_mixing:calculate();break;
            default:   break;
        }

    }

    private void calculate() {
        // A calculation runs only when all four inputs are non-empty and each one passes
        // illegalcharacters_str; if any check fails, the outputs keep their previous values and
        // only the short toast is shown.
        if (!TextUtils.isEmpty(cementing_density_mixing_density.getText())&&!TextUtils.isEmpty(cementing_density_mixing_cement_density.getText())&&!TextUtils.isEmpty(cementing_density_mixing_water_density.getText())&&!TextUtils.isEmpty(cementing_density_mixing_yolume.getText())
            &&illegalcharacters.illegalcharacters_str(cementing_density_mixing_density.getText().toString())&&illegalcharacters.illegalcharacters_str(cementing_density_mixing_cement_density.getText().toString())&&
            illegalcharacters.illegalcharacters_str(cementing_density_mixing_water_density.getText().toString())&&illegalcharacters.illegalcharacters_str(cementing_density_mixing_yolume.getText().toString())){
            Double density_value=Double.parseDouble(cementing_density_mixing_density.getText().toString());
            Double  cement_density_value=Double.parseDouble(cementing_density_mixing_cement_density.getText().toString());
            Double water_density_value=Double.parseDouble(cementing_density_mixing_water_density.getText().toString());
            Double yolume_value=Double.parseDouble(cementing_density_mixing_yolume.getText().toString());
            //保留小数位数
            SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
            // If no decimal-places preference has been saved, the empty default is passed to
            // decimalplaces_convert, and whatever pattern it returns becomes the DecimalFormat
            // used for all three results.
            String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
            String dfstr= decimalplaces.decimalplaces_convert(decimalplacesdata_str);
            DecimalFormat df2 = new DecimalFormat(dfstr);
            //计算需要水泥吨数
            Double need_cement_value=(density_value-water_density_value)/(cement_density_value-water_density_value)*cement_density_value*yolume_value;
            String need_cement_str=df2.format(need_cement_value);
            //计算需要水体积
            Double need_water_value=(1-(density_value-water_density_value)/(cement_density_value-water_density_value))*yolume_value;
            String need_water_str=df2.format(need_water_value);
            //计算灰水比
            Double ratio_value=100*(cement_density_value-density_value)/(density_value-water_density_value)*water_density_value/cement_density_value;
            String ratio_str=df2.format(ratio_value);

            cementing_density_mixing_need_cement.setText(need_cement_str);
            cementing_density_mixing_need_water.setText(need_water_str);
            cementing_density_mixing_ratio.setText(ratio_str);
        }else{
            Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles this screen's favourite entry, identified by the category text and
     * getLocalClassName(). When no row exists it inserts one with mark 1; otherwise it flips the
     * stored mark between 1 and 0 and shows a toast that matches the new state.
     */
    private void collection() {
        String class_str="固井计算";
        String link_str=getLocalClassName();
        // The category and the class name are spliced directly into the SQL text, and the empty
        // selection-argument array passed to query reflects that.
        String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
        Cursor mycursor=dbManager.query(collect_sql_str,null);

        int rscount=mycursor.getCount();
        if(rscount==0){
            String title_str="已知水泥浆密度配浆计算";
            int mark_value=1;
            dbManager.collection_fluid_commoncal_add("固井计算",getLocalClassName(),mark_value,title_str);
            Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
        }else{
            mycursor.moveToFirst();
            // Column index 3 is read as the favourite mark, so this code depends on the collection
            // table keeping that column in fourth position; only the first matching row is
            // consulted.
            int markvalue=mycursor.getInt(3);
            if(markvalue==1){
                int mark_value=0;
                dbManager.collection_fluid_commoncal_update("固井计算",getLocalClassName(),mark_value);
                Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
            }else{
                int mark_value=1;
                dbManager.collection_fluid_commoncal_update("固井计算",getLocalClassName(),mark_value);
                Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
            }
        }
        // The cursor is closed on both the insert path and the update path, after every use of it.
        mycursor.close();
    }

    //销毁数据库实例
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The database is closed here rather than after each query, because collection() may be
        // called many times during the activity's life.
        dbManager.closeDB();
    }

    private void clearstr() {
        cementing_density_mixing_density.setText("");
        // Clearing empties the target density, the volume and all three outputs, but puts the
        // cement and water densities back to 3.1 and 1.0 instead of leaving them blank.
        cementing_density_mixing_cement_density.setText("3.1");
        cementing_density_mixing_water_density.setText("1.0");
        cementing_density_mixing_yolume.setText("");
        cementing_density_mixing_need_cement.setText("");
        cementing_density_mixing_need_water.setText("");
        cementing_density_mixing_ratio.setText("");
    }
}
