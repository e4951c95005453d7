/*
 * Turns six typed values into a slurry mix on the Calculate tap. The inputs are checked, parsed
 * and run through a chain of formulas. The blend density comes first, and the blend's volume share
 * of the slurry is then derived from it. Blend mass, water volume and the water-to-blend mass
 * ratio all build on that share. Each result is formatted with the saved decimal-places setting.
 * The star button toggles a favourite row in the collection table under the class group 固井计算 and
 * this activity's name. One DBManager serves the activity from initwidget to onDestroy.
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

/**
 * Mixing calculator for a slurry of known density made from a cement–admixture blend. From the
 * admixture's volume share of the blend, the water, slurry, cement and admixture densities and the
 * slurry volume, it gives the blend density, the blend mass, the water volume and the
 * water-to-blend ratio.
 */
public class cementing_admixture extends Activity implements View.OnClickListener{
    private ImageButton cementing_admixture_backbtn=null,cementing_admixture_collectionbtn=null;
    private DBManager dbManager;
    /**
     * Inputs in the order calculate parses them: blend percentage, then the water, slurry, cement
     * and admixture densities, then the field that supplies V.
     */
    private EditText cementing_admixture_volume_ratio=null,cementing_admixture_water_density=null,cementing_admixture_cementpaste_density=null,
                     cementing_admixture_cement_density=null,cementing_admixture_admixture_density=null,cementing_admixture_admixture_volume=null;
    /**
     * Written only by calculate, and emptied only by clearstr.
     */
    private TextView cementing_admixture_mixture_density=null,cementing_admixture_mixture_weight=null,cementing_admixture_water_need=null,
                     cementing_admixture_water_cement_ratio=null;
    private Button cal_cementing_admixture=null,cal_cementing_admixture_clear=null;
    private LinearLayout divide_top_cementing_admixture=null;
    /**
     * initwidget must run before the version check, since the check uses
     * divide_top_cementing_admixture, which initwidget looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cementing_admixture);
        initwidget();
        //4.4版本以上有效，沉浸式状态栏，自适应调整导航栏
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 the window draws under translucent status and navigation bars, and the
            // divide_top bar is shown only in that case.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_cementing_admixture.setVisibility(View.VISIBLE);
        } else {
            divide_top_cementing_admixture.setVisibility(View.GONE);
        }
    }

    private void initwidget() {
        // This connection is used only by collection and is closed in onDestroy.
        dbManager=new DBManager(this);

        cementing_admixture_backbtn=(ImageButton) findViewById(R.id.cementing_admixture_backbtn);
        cementing_admixture_collectionbtn=(ImageButton) findViewById(R.id.cementing_admixture_collectionbtn);
        cementing_admixture_volume_ratio=(EditText) findViewById(R.id.cementing_admixture_volume_ratio);
        cementing_admixture_water_density=(EditText) findViewById(R.id.cementing_admixture_water_density);
        cementing_admixture_cementpaste_density=(EditText) findViewById(R.id.cementing_admixture_cementpaste_density);
        cementing_admixture_cement_density=(EditText) findViewById(R.id.cementing_admixture_cement_density);
        cementing_admixture_admixture_density=(EditText) findViewById(R.id.cementing_admixture_admixture_density);
        cementing_admixture_admixture_volume=(EditText) findViewById(R.id.cementing_admixture_admixture_volume);
        cementing_admixture_mixture_density=(TextView) findViewById(R.id.cementing_admixture_mixture_density);
        cementing_admixture_mixture_weight=(TextView) findViewById(R.id.cementing_admixture_mixture_weight);
        cementing_admixture_water_need=(TextView) findViewById(R.id.cementing_admixture_water_need);
        cementing_admixture_water_cement_ratio=(TextView) findViewById(R.id.cementing_admixture_water_cement_ratio);
        cal_cementing_admixture=(Button) findViewById(R.id.cal_cementing_admixture);
        cal_cementing_admixture_clear=(Button) findViewById(R.id.cal_cementing_admixture_clear);
        divide_top_cementing_admixture=(LinearLayout) findViewById(R.id.divide_top_cementing_admixture);


        // All four buttons share one onClick, which dispatches on the view id.
        cementing_admixture_backbtn.setOnClickListener(this);
        cal_cementing_admixture_clear.setOnClickListener(this);
        cementing_admixture_collectionbtn.setOnClickListener(this);
        cal_cementing_admixture.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch ( v.getId() ){
            case R.id.cementing_admixture_backbtn:
                // Goes back by starting the calculator list screen with startActivity, not by
                // calling finish.
                intent = new Intent().setClass(getApplicationContext(), cementing_commonly_used_calculation.class);
                startActivity(intent);break;
            case R.id.cementing_admixture_collectionbtn:collection();break;
            case R.id.cal_cementing_admixture_clear:clearstr();break;
            case R.id.cal_cementing_admixture:calculate();break;
            default:   break;
        }

    }

    /**
     * Each field must be non-empty and pass illegalcharacters_str. The && chain stops at the first
     * failure, and then only the toast appears, leaving any earlier results on screen.
     */
    private void calculate() {
        if (!TextUtils.isEmpty(cementing_admixture_volume_ratio.getText())&&!TextUtils.isEmpty(cementing_admixture_water_density.getText())&&!TextUtils.isEmpty(cementing_admixture_cementpaste_density.getText())
            &&!TextUtils.isEmpty(cementing_admixture_cement_density.getText())&&!TextUtils.isEmpty(cementing_admixture_admixture_density.getText())&&!TextUtils.isEmpty(cementing_admixture_admixture_volume.getText())
            &&illegalcharacters.illegalcharacters_str(cementing_admixture_volume_ratio.getText().toString())&&illegalcharacters.illegalcharacters_str(cementing_admixture_water_density.getText().toString())&&
            illegalcharacters.illegalcharacters_str(cementing_admixture_cementpaste_density.getText().toString())&&illegalcharacters.illegalcharacters_str(cementing_admixture_cement_density.getText().toString())&&
            illegalcharacters.illegalcharacters_str(cementing_admixture_admixture_density.getText().toString())&&illegalcharacters.illegalcharacters_str(cementing_admixture_admixture_volume.getText().toString())){
            // The share is typed as a percentage, so 20 becomes 0.2 here.
            Double volume_ratio_value=Double.parseDouble(cementing_admixture_volume_ratio.getText().toString())/100.0;
            Double water_density_value=Double.parseDouble(cementing_admixture_water_density.getText().toString());
            Double density_value=Double.parseDouble(cementing_admixture_cementpaste_density.getText().toString());
            Double cement_density_value=Double.parseDouble(cementing_admixture_cement_density.getText().toString());
            Double admixture_density_value=Double.parseDouble(cementing_admixture_admixture_density.getText().toString());
            Double yolume_value=Double.parseDouble(cementing_admixture_admixture_volume.getText().toString());
            //保留小数位数
            SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
            // Without a saved setting the default "" comes back, which decimalplaces_convert turns
            // into "0.00".
            String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
            String dfstr= decimalplaces.decimalplaces_convert(decimalplacesdata_str);
            // DecimalFormat rounds half-even by default, so with "0.00" a value of 0.125 shows as
            // 0.12.
            DecimalFormat df2 = new DecimalFormat(dfstr);
            // x is the admixture's share of the dry blend by absolute volume (entered in %), V the
            // slurry volume, ρs the slurry density; densities in g/cm³ (t/m³), V in m³.
            //计算混合灰密度: ρm = (1−x)·ρc + x·ρa
            Double mixture_density_value=(1-volume_ratio_value)*cement_density_value+volume_ratio_value*admixture_density_value;
            // A share of 0 makes ρm equal ρc and 100 makes it ρa; a share above 100 or below 0
            // pushes ρm outside that range.
            String mixture_density_str=df2.format(mixture_density_value);
            // f = (ρs−ρw)/(ρm−ρw), the blend's volume share of the slurry
            Double mixture_share_value=(density_value-water_density_value)/(mixture_density_value-water_density_value);
            //计算需要混合灰吨数: f·ρm·V
            Double mixture_weight_value=mixture_share_value*mixture_density_value*yolume_value;
            // f divides by ρm − ρw, so a blend exactly as dense as the water makes f infinite or
            // NaN. Double division throws no exception, and the formatted value is shown as it is.
            // A slurry lighter than the water makes f, and with it the blend mass, negative.
            String mixture_weight_str=df2.format(mixture_weight_value);
            //计算需要水体积: (1−f)·V
            Double water_need_value=(1-mixture_share_value)*yolume_value;
            // When ρs exceeds ρm, f is above 1 and this water volume comes out negative.
            String water_need_str=df2.format(water_need_value);
            //计算水灰比(%): 100·(ρm−ρs)/(ρs−ρw)·ρw/ρm, water mass over blend mass
            // Example: x 20, ρw 1.0, ρs 1.70, ρc 3.1, ρa 2.6, V 10 give ρm 3.00, f 0.35, blend
            // 10.50 t, water 6.50 m³ and ratio 61.90 %.
            Double water_cement_ratio_value=100*(mixture_density_value-density_value)/(density_value-water_density_value)*water_density_value/mixture_density_value;
            // The ratio divides by ρs − ρw, so a slurry exactly as dense as the water gives an
            // infinite ratio rather than an error.
            String water_cement_ratio_str=df2.format(water_cement_ratio_value);

            // The four outputs are written together, only after every value has been computed.
            cementing_admixture_mixture_density.setText(mixture_density_str);
            cementing_admixture_mixture_weight.setText(mixture_weight_str);
            cementing_admixture_water_need.setText(water_need_str);
            cementing_admixture_water_cement_ratio.setText(water_cement_ratio_str);
        }else{
            // The same toast covers both an empty field and a text refused by
            // illegalcharacters_str.
            Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles this calculator's favourite. With no matching row it inserts one with mark 1; a mark
     * of 1 becomes 0, and any other mark becomes 1.
     */
    private void collection() {
        String class_str="固井计算";
        // The activity name stored as the link; the later insert and update call getLocalClassName
        // again and so match on the same value.
        String link_str=getLocalClassName();
        String collect_sql_str="select * from collection where class=? and link=?";
        Cursor mycursor=dbManager.query(collect_sql_str,new String[]{class_str,link_str});

        int rscount=mycursor.getCount();
        if(rscount==0){
            String title_str="外掺料水泥浆配浆计算";
            int mark_value=1;
            dbManager.collection_fluid_commoncal_add("固井计算",getLocalClassName(),mark_value,title_str);
            Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
        }else{
            mycursor.moveToFirst();
            // Column index 3 is read as the mark, which holds only while mark is the fourth column
            // that select * returns. With duplicate rows only the first is read, but the update
            // changes every row with this class and link.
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
        // The cursor is read only before the writes, so closing it after them changes nothing.
        mycursor.close();
    }

    //销毁数据库实例
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the connection opened in initwidget.
        dbManager.closeDB();
    }

    /**
     * Refills the water and cement densities with 1.0 and 3.1, empties the other inputs and all
     * four outputs, and leaves the decimal setting untouched.
     */
    private void clearstr() {
        cementing_admixture_volume_ratio.setText("");
        cementing_admixture_water_density.setText("1.0");
        cementing_admixture_cementpaste_density.setText("");
        cementing_admixture_cement_density.setText("3.1");
        cementing_admixture_admixture_density.setText("");
        cementing_admixture_admixture_volume.setText("");
        cementing_admixture_mixture_density.setText("");
        cementing_admixture_mixture_weight.setText("");
        cementing_admixture_water_need.setText("");
        cementing_admixture_water_cement_ratio.setText("");
    }
}
