/*
 * Computes loads, lengths and angles for a pendulum drill-collar assembly in a vertical well from
 * nine typed inputs and shows fourteen results on one screen. onCreate binds the views, opens a
 * DBManager and attaches four click handlers: back navigation, a favourite toggle stored in the
 * collection table, the calculation itself, and a clear action. The calculation parses every
 * input, derives collar weight, buoyancy and bending stiffness first, and then builds the lengths,
 * critical loads and angles on those values, formatting them with a user-chosen decimal pattern.
 * The database handle lives from onCreate until onDestroy closes it.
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

public class drilling_force_verticalwellpendulumassembly extends Activity {
    /**
     * Spacer at the top of the layout; it is made visible only when the status and navigation bars
     * are set translucent, and removed from the layout otherwise.
     */
    private LinearLayout divide_top_drilling_force_verticalwell=null;
    /**
     * Opened in onCreate and closed in onDestroy; the favourite handler queries and writes through
     * it, so it is only usable between those two callbacks.
     */
    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // The content view has to be set before any findViewById call below, otherwise those
        // lookups find nothing.
        setContentView(R.layout.drilling_force_verticalwellpendulumassembly);

        divide_top_drilling_force_verticalwell = (LinearLayout) findViewById(R.id.divide_top_drilling_force_verticalwell);
        // Translucent bars are requested only from KITKAT on; older versions get the spacer as
        // GONE so it takes no room.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_drilling_force_verticalwell.setVisibility(View.VISIBLE);

        } else {
            divide_top_drilling_force_verticalwell.setVisibility(View.GONE);
        }
        dbManager = new DBManager(this);

        ImageButton drilling_force_verticalwell_backbtn=(ImageButton)findViewById(R.id.drilling_force_verticalwell_backbtn);
        ImageButton drilling_force_verticalwell_collectionbtn=(ImageButton)findViewById(R.id.drilling_force_verticalwell_collectionbtn);
        Button cal_drilling_force_verticalwell_clear=(Button)findViewById(R.id.cal_drilling_force_verticalwell_clear);
        Button cal_drilling_force_verticalwell=(Button)findViewById(R.id.cal_drilling_force_verticalwell);

        // Inputs are final so the anonymous handlers can read them. The calculation treats the
        // hole size and both collar diameters as millimetres, dividing by 10 to get centimetres
        // and by 1000 to get metres.
        final EditText drilling_cal_verticalwell=(EditText)findViewById(R.id.drilling_cal_verticalwell);
        final EditText drilling_centralizercal_verticalwell=(EditText)findViewById(R.id.drilling_centralizercal_verticalwell);
        final EditText drilling_frictioncoefficient_verticalwell=(EditText)findViewById(R.id.drilling_frictioncoefficient_verticalwell);
        final EditText drilling_dccal_verticalwell=(EditText)findViewById(R.id.drilling_dccal_verticalwell);
        final EditText drilling_dcinnercal_verticalwell=(EditText)findViewById(R.id.drilling_dcinnercal_verticalwell);
        final EditText drilling_bitweight_verticalwell=(EditText)findViewById(R.id.drilling_bitweight_verticalwell);
        final EditText drilling_holedeviation_verticalwell=(EditText)findViewById(R.id.drilling_holedeviation_verticalwell);
        final EditText drilling_density_verticalwell=(EditText)findViewById(R.id.drilling_density_verticalwell);
        final EditText drilling_bottomcentralizer_verticalwell=(EditText)findViewById(R.id.drilling_bottomcentralizer_verticalwell);

        // Result views are written only by the calculate and clear handlers; nothing here is
        // restored after the activity is recreated.
        final TextView drilling_dcweight_verticalwell=(TextView)findViewById(R.id.drilling_dcweight_verticalwell);
        final TextView drilling_buoyancyfactor_verticalwell=(TextView)findViewById(R.id.drilling_buoyancyfactor_verticalwell);
        final TextView drilling_dcinmud_verticalwell=(TextView)findViewById(R.id.drilling_dcinmud_verticalwell);
        final TextView drilling_elasticmodulus_verticalwell=(TextView)findViewById(R.id.drilling_elasticmodulus_verticalwell);
        final TextView drilling_momentofinertia_verticalwell=(TextView)findViewById(R.id.drilling_momentofinertia_verticalwell);
        final TextView drilling_dcflexuralrigidity_verticalwell=(TextView)findViewById(R.id.drilling_dcflexuralrigidity_verticalwell);
        final TextView drilling_maxbitweight_verticalwell=(TextView)findViewById(R.id.drilling_maxbitweight_verticalwell);
        final TextView drilling_1length_verticalwell=(TextView)findViewById(R.id.drilling_1length_verticalwell);
        final TextView drilling_2length_verticalwell=(TextView)findViewById(R.id.drilling_2length_verticalwell);
        final TextView drilling_1criticalbitweight_verticalwell=(TextView)findViewById(R.id.drilling_1criticalbitweight_verticalwell);
        final TextView drilling_2criticalbitweight_verticalwell=(TextView)findViewById(R.id.drilling_2criticalbitweight_verticalwell);
        final TextView drilling_1angle_verticalwell=(TextView)findViewById(R.id.drilling_1angle_verticalwell);
        final TextView drilling_2bitangle_verticalwell=(TextView)findViewById(R.id.drilling_2bitangle_verticalwell);
        final TextView drilling_2angle_verticalwell=(TextView)findViewById(R.id.drilling_2angle_verticalwell);



        drilling_force_verticalwell_backbtn.setOnClickListener(new View.OnClickListener() {        // 点击 按钮
            // 点击 按钮 处理
            public void onClick(View v) {
                // Opens the common-calculations screen without calling finish(), so this screen
                // stays below the new one.
                Intent intentback=new Intent();
                intentback.setClass(drilling_force_verticalwellpendulumassembly.this,drilling_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn=intentback;
                startActivity(intent_fluid_stirred_backbtn);

            }
        });


        // Toggles this screen as a favourite: a row keyed by the fixed class text and the local
        // class name is inserted on first use, and later clicks flip its mark between 1 and 0.
        drilling_force_verticalwell_collectionbtn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                String class_str="钻井计算";
                String link_str=getLocalClassName();
                // The class and link values are joined into the SQL text, so the lookup matches
                // exactly the row that the add and update calls below write.
                String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
                Cursor mycursor=dbManager.query(collect_sql_str,null);
                int rscount=mycursor.getCount();
                // No row yet means this screen has never been marked, so a new row is added
                // already marked as a favourite.
                if(rscount==0)
                {
                    //向collection表插入信息
                    int mark_value=1;
                    String title_str="直井钟摆钻具受力计算";
                    dbManager.collection_fluid_commoncal_add(class_str,getLocalClassName(),mark_value,title_str);

                    Toast.makeText(drilling_force_verticalwellpendulumassembly.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    mycursor.moveToFirst();
                    // The mark is read by column position 3, which depends on the column order of
                    // the collection table; moveToFirst is needed before reading, and only the
                    // first row is looked at if duplicates exist.
                    int mark_value_old=mycursor.getInt(3);
                    if(mark_value_old==1)
                    {
                        //执行取消收藏的任务
                        int mark_value_0=0;
                        dbManager.collection_fluid_commoncal_update(class_str,getLocalClassName(),mark_value_0);


                        Toast.makeText(drilling_force_verticalwellpendulumassembly.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        //执行添加收藏的任务
                        int mark_value_0=1;
                        dbManager.collection_fluid_commoncal_update(class_str,getLocalClassName(),mark_value_0);


                        Toast.makeText(drilling_force_verticalwellpendulumassembly.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
                // Closed after both branches so the cursor is released whether a row was inserted
                // or updated.
                mycursor.close();
            }
        });


        //确认计算按钮点击后
        cal_drilling_force_verticalwell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // All nine fields must be non-empty and each must pass illegalcharacters_str; if
                // any one fails, nothing is parsed and the toast at the end is shown instead.
                if(!TextUtils.isEmpty(drilling_cal_verticalwell.getText())&&!TextUtils.isEmpty(drilling_centralizercal_verticalwell.getText())&&!TextUtils.isEmpty(drilling_frictioncoefficient_verticalwell.getText())&&!TextUtils.isEmpty(drilling_dccal_verticalwell.getText())&&!TextUtils.isEmpty(drilling_dcinnercal_verticalwell.getText())&&!TextUtils.isEmpty(drilling_bitweight_verticalwell.getText())&&!TextUtils.isEmpty(drilling_holedeviation_verticalwell.getText())&&!TextUtils.isEmpty(drilling_density_verticalwell.getText())&&!TextUtils.isEmpty(drilling_bottomcentralizer_verticalwell.getText())&&illegalcharacters.illegalcharacters_str(drilling_cal_verticalwell.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_centralizercal_verticalwell.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_frictioncoefficient_verticalwell.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_dccal_verticalwell.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_dcinnercal_verticalwell.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_bitweight_verticalwell.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_holedeviation_verticalwell.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_density_verticalwell.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_bottomcentralizer_verticalwell.getText().toString())){

                    // Double.parseDouble throws NumberFormatException on text it cannot parse, so
                    // these lines rely on the character check above.
                    Double drilling_cal_verticalwell_value=Double.parseDouble(drilling_cal_verticalwell.getText().toString());
                    Double drilling_centralizercal_verticalwell_value=Double.parseDouble(drilling_centralizercal_verticalwell.getText().toString());
                    Double drilling_frictioncoefficient_verticalwell_value=Double.parseDouble(drilling_frictioncoefficient_verticalwell.getText().toString());
                    Double drilling_dccal_verticalwell_value=Double.parseDouble(drilling_dccal_verticalwell.getText().toString());
                    Double drilling_dcinnercal_verticalwell_value=Double.parseDouble(drilling_dcinnercal_verticalwell.getText().toString());
                    Double drilling_bitweight_verticalwell_value=Double.parseDouble(drilling_bitweight_verticalwell.getText().toString());
                    Double drilling_holedeviation_verticalwell_value=Double.parseDouble(drilling_holedeviation_verticalwell.getText().toString());
                    Double drilling_density_verticalwell_value=Double.parseDouble(drilling_density_verticalwell.getText().toString());
                    Double drilling_bottomcentralizer_verticalwell_value=Double.parseDouble(drilling_bottomcentralizer_verticalwell.getText().toString());

                    // The saved decimal-places setting is turned into a DecimalFormat pattern by
                    // decimalplaces_convert and used for every result except the moment of
                    // inertia.
                    SharedPreferences decimalplacesdata=getSharedPreferences("decimalplacesdata",Context.MODE_PRIVATE);
                    String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata","");
                    String dfstr= decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    DecimalFormat df = new DecimalFormat(dfstr);
                    // Fixed eight decimals because the moment of inertia is a tiny number; e.g.
                    // 0.0000736 would collapse to zero under a two-decimal pattern.
                    DecimalFormat df8 = new DecimalFormat("0.00000000");
                    //钻铤空气中质量 单位  kg/m
                    Double drilling_dcweight_verticalwell_value=(((drilling_dccal_verticalwell_value/10)*(drilling_dccal_verticalwell_value/10)-(drilling_dcinnercal_verticalwell_value/10)*(drilling_dcinnercal_verticalwell_value/10))*Math.PI/4)*7.85/10*0.96;
                    String drilling_dcweight_verticalwell_str=df.format(drilling_dcweight_verticalwell_value);
                    //钻铤浮力系数
                    Double drilling_buoyancyfactor_verticalwell_value=(7.85-drilling_density_verticalwell_value)/7.85;
                    String drilling_buoyancyfactor_verticalwell_str=df.format(drilling_buoyancyfactor_verticalwell_value);
                    //钻铤在钻井液中质量  单位  kg/m
                    Double drilling_dcinmud_verticalwell_value=drilling_dcweight_verticalwell_value*drilling_buoyancyfactor_verticalwell_value;
                    String drilling_dcinmud_verticalwell_str=df.format(drilling_dcinmud_verticalwell_value);
                    //钻铤钢材的弹性模量 单位 N/cm2
                    String drilling_elasticmodulus_verticalwell_str="206850000.00";
                    //钻铤惯性矩  单位 m4
                    Double drilling_momentofinertia_verticalwell_value=(Math.pow((drilling_dccal_verticalwell_value/1000),4)-Math.pow((drilling_dcinnercal_verticalwell_value/1000),4))*Math.PI/64;
                    String drilling_momentofinertia_verticalwell_str=df8.format(drilling_momentofinertia_verticalwell_value);
                    //钻铤抗弯刚度 单位 Nm2
                    Double drilling_dcflexuralrigidity_verticalwell_value=206850000*drilling_momentofinertia_verticalwell_value;
                    String drilling_dcflexuralrigidity_verticalwell_str=df.format(drilling_dcflexuralrigidity_verticalwell_value);
                    //最大钻压  单位 kN
                    Double drilling_maxbitweight_verticalwell_value=(1-drilling_frictioncoefficient_verticalwell_value)*drilling_buoyancyfactor_verticalwell_value*drilling_dcweight_verticalwell_value*drilling_bottomcentralizer_verticalwell_value*9.80665*Math.cos(drilling_holedeviation_verticalwell_value*Math.PI/180)/1000;
                    String drilling_maxbitweight_verticalwell_str=df.format(drilling_maxbitweight_verticalwell_value);
                    //最佳钻压 前置单段钻铤组合长度  单位 m
                    Double drilling_1length_verticalwell_value=2.04*Math.pow((drilling_dcflexuralrigidity_verticalwell_value/(drilling_dcweight_verticalwell_value*drilling_buoyancyfactor_verticalwell_value*9.80665/1000)),0.33333333);
                    String drilling_1length_verticalwell_str=df.format(drilling_1length_verticalwell_value);
                    //最佳钻压 后置单段钻铤组合长度  单位 m
                    Double drilling_2length_verticalwell_value=1.98529411764705882352941176470588*drilling_1length_verticalwell_value;
                    String drilling_2length_verticalwell_str=df.format(drilling_2length_verticalwell_value);
                    //最佳钻压  前置钻铤底端产生临界压力 为0时所需钻压   单位 kN
                    Double drilling_1criticalbitweight_verticalwell_value=drilling_dcweight_verticalwell_value*drilling_buoyancyfactor_verticalwell_value*drilling_1length_verticalwell_value/1000*9.81;
                    String drilling_1criticalbitweight_verticalwell_str=df.format(drilling_1criticalbitweight_verticalwell_value);
                    //最佳钻压  后置钻铤底端产生临界压力 为0时所需钻压   单位 kN
                    Double drilling_2criticalbitweight_verticalwell_value=1.98529411764705882352941176470588*drilling_1criticalbitweight_verticalwell_value;
                    String drilling_2criticalbitweight_verticalwell_str=df.format(drilling_2criticalbitweight_verticalwell_value);
                    //最佳钻压  前置钻铤头BUR 最小造斜率  单位 °/m
                    Double drilling_1angle_verticalwell_value=Math.atan(1.02*(drilling_cal_verticalwell_value-drilling_dccal_verticalwell_value)/2/1000)/Math.pow((drilling_dcflexuralrigidity_verticalwell_value/(drilling_dcweight_verticalwell_value*drilling_buoyancyfactor_verticalwell_value*9.80665/1000)),0.33333333)*180/Math.PI;
                    String drilling_1angle_verticalwell_str=df.format(drilling_1angle_verticalwell_value);
                    //最佳钻压  前置钻铤钻头BUR 最小造斜率  单位 °/m
                    Double drilling_2bitangle_verticalwell_value=Math.atan(1.5*(drilling_cal_verticalwell_value-drilling_dccal_verticalwell_value)/2/1000)/Math.pow((drilling_dcflexuralrigidity_verticalwell_value/(drilling_dcweight_verticalwell_value*drilling_buoyancyfactor_verticalwell_value*9.80665/1000)),0.33333333)*180/Math.PI;
                    String drilling_2bitangle_verticalwell_str=df.format(drilling_2bitangle_verticalwell_value);
                    //最佳钻压  后置钻铤头BUR 最小造斜率  单位 °/m
                    Double drilling_2angle_verticalwell_value=Math.atan(0.44*(drilling_cal_verticalwell_value-drilling_dccal_verticalwell_value)/2/1000)/Math.pow((drilling_dcflexuralrigidity_verticalwell_value/(drilling_dcweight_verticalwell_value*drilling_buoyancyfactor_verticalwell_value*9.80665/1000)),0.33333333)*180/Math.PI;
                    String drilling_2angle_verticalwell_str=df.format(drilling_2angle_verticalwell_value);

                    // Views are filled only after every value is computed, so a failure during
                    // parsing leaves the previous results on screen.
                    drilling_dcweight_verticalwell.setText(drilling_dcweight_verticalwell_str);
                    drilling_buoyancyfactor_verticalwell.setText(drilling_buoyancyfactor_verticalwell_str);
                    drilling_dcinmud_verticalwell.setText(drilling_dcinmud_verticalwell_str);
                    drilling_elasticmodulus_verticalwell.setText(drilling_elasticmodulus_verticalwell_str);
                    drilling_momentofinertia_verticalwell.setText(drilling_momentofinertia_verticalwell_str);
                    drilling_dcflexuralrigidity_verticalwell.setText(drilling_dcflexuralrigidity_verticalwell_str);
                    drilling_maxbitweight_verticalwell.setText(drilling_maxbitweight_verticalwell_str);
                    drilling_1length_verticalwell.setText(drilling_1length_verticalwell_str);
                    drilling_2length_verticalwell.setText(drilling_2length_verticalwell_str);
                    drilling_1criticalbitweight_verticalwell.setText(drilling_1criticalbitweight_verticalwell_str);
                    drilling_2criticalbitweight_verticalwell.setText(drilling_2criticalbitweight_verticalwell_str);
                    drilling_1angle_verticalwell.setText(drilling_1angle_verticalwell_str);
                    drilling_2bitangle_verticalwell.setText(drilling_2bitangle_verticalwell_str);
                    drilling_2angle_verticalwell.setText(drilling_2angle_verticalwell_str);
                }else {
                    // Shown for any empty field or any field rejected by the character check; no
                    // result view is changed.
                    Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
                }
            }

        });
        // Empties all nine inputs and all fourteen results; the saved decimal setting and the
        // favourite mark are left as they are.
        cal_drilling_force_verticalwell_clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String clear_str="";
                drilling_cal_verticalwell.setText(clear_str);
                drilling_centralizercal_verticalwell.setText(clear_str);
                drilling_frictioncoefficient_verticalwell.setText(clear_str);
                drilling_dccal_verticalwell.setText(clear_str);
                drilling_dcinnercal_verticalwell.setText(clear_str);
                drilling_bitweight_verticalwell.setText(clear_str);
                drilling_holedeviation_verticalwell.setText(clear_str);
                drilling_density_verticalwell.setText(clear_str);
                drilling_bottomcentralizer_verticalwell.setText(clear_str);

                drilling_dcweight_verticalwell.setText(clear_str);
                drilling_buoyancyfactor_verticalwell.setText(clear_str);
                drilling_dcinmud_verticalwell.setText(clear_str);
                drilling_elasticmodulus_verticalwell.setText(clear_str);
                drilling_momentofinertia_verticalwell.setText(clear_str);
                drilling_dcflexuralrigidity_verticalwell.setText(clear_str);
                drilling_maxbitweight_verticalwell.setText(clear_str);
                drilling_1length_verticalwell.setText(clear_str);
                drilling_2length_verticalwell.setText(clear_str);
                drilling_1criticalbitweight_verticalwell.setText(clear_str);
                drilling_2criticalbitweight_verticalwell.setText(clear_str);
                drilling_1angle_verticalwell.setText(clear_str);
                drilling_2bitangle_verticalwell.setText(clear_str);
                drilling_2angle_verticalwell.setText(clear_str);
            }

        });

    }
     public void onDestroy() {
        super.onDestroy();
        // Releases the database opened in onCreate; the favourite handler can no longer be used
        // once this has run.
        dbManager.closeDB();
    }

}
