/*
 * Computes bit hydraulics on one Android screen. Up to eight nozzle sizes, plus mud density, flow
 * rate, nozzle coefficient, bit size and tool outer size, are read from text fields, checked, and
 * turned into nine results shown in text views. onCreate wires four buttons: back, favourite
 * toggle, calculate and clear. The DBManager opened in onCreate serves only the favourite toggle,
 * through a collection table, and is closed in onDestroy. Output precision comes from a
 * decimal-places setting kept in SharedPreferences and read on each calculation.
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
 * Single-screen activity. Apart from the database handle and the spacer view, all state lives in
 * final locals that the listeners created in onCreate capture.
 */
public class drilling_hydraulicparameter_bitpressuredrop extends Activity{
    /**
     * Opened in onCreate and closed in onDestroy. Only the favourite handler queries it, so any
     * new use must fall between those two callbacks.
     */
    private DBManager dbManager;

    /**
     * Spacer at the top of the layout whose visibility follows the status-bar mode chosen in
     * onCreate.
     */
    private LinearLayout divide_top_drilling_hydraulicparameter_bitpressuredrop =null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drilling_hydraulicparameter_bitpressuredrop);

        divide_top_drilling_hydraulicparameter_bitpressuredrop=(LinearLayout)findViewById(R.id.divide_top_drilling_hydraulicparameter_bitpressuredrop);

        //状态栏颜色控制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later both system bars become translucent, so content draws beneath
            // them; the spacer is shown to keep the header clear of the status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_drilling_hydraulicparameter_bitpressuredrop.setVisibility(View.VISIBLE);
        } else {
            // Older versions keep opaque bars, so the spacer is removed from the layout rather
            // than left as empty space.
            divide_top_drilling_hydraulicparameter_bitpressuredrop.setVisibility(View.GONE);
        }

        // Created before the listeners are attached, so the favourite handler can use it from the
        // first click.
        dbManager = new DBManager(this);

        ImageButton drilling_hydraulicparameter_bitpressuredrop_backbtn = (ImageButton)findViewById(R.id.drilling_hydraulicparameter_bitpressuredrop_backbtn);
        ImageButton drilling_hydraulicparameter_bitpressuredrop_collectionbtn = (ImageButton)findViewById(R.id.drilling_hydraulicparameter_bitpressuredrop_collectionbtn);
        Button cal_drilling_hydraulicparameter_bitpressuredrop_clear = (Button)findViewById(R.id.cal_drilling_hydraulicparameter_bitpressuredrop_clear);
        Button cal_drilling_hydraulicparameter_bitpressuredrop = (Button)findViewById(R.id.cal_drilling_hydraulicparameter_bitpressuredrop);

        //输入参数
        final EditText drilling_nozzleid1_bitpressuredrop=(EditText)findViewById(R.id.drilling_nozzleid1_bitpressuredrop);
        // These nozzle-size fields, together with the one above, are optional. A field that is
        // empty or rejected by illegalcharacters_str counts as a zero-size nozzle in the
        // calculation.
        final EditText drilling_nozzleid2_bitpressuredrop=(EditText)findViewById(R.id.drilling_nozzleid2_bitpressuredrop);
        final EditText drilling_nozzleid3_bitpressuredrop=(EditText)findViewById(R.id.drilling_nozzleid3_bitpressuredrop);
        final EditText drilling_nozzleid4_bitpressuredrop=(EditText)findViewById(R.id.drilling_nozzleid4_bitpressuredrop);
        final EditText drilling_nozzleid5_bitpressuredrop=(EditText)findViewById(R.id.drilling_nozzleid5_bitpressuredrop);
        final EditText drilling_nozzleid6_bitpressuredrop=(EditText)findViewById(R.id.drilling_nozzleid6_bitpressuredrop);
        final EditText drilling_nozzleid7_bitpressuredrop=(EditText)findViewById(R.id.drilling_nozzleid7_bitpressuredrop);
        final EditText drilling_nozzleid8_bitpressuredrop=(EditText)findViewById(R.id.drilling_nozzleid8_bitpressuredrop);
        // The five fields from here on are required. The calculate handler does nothing but show a
        // toast unless each one is non-empty and accepted by illegalcharacters_str.
        final EditText drilling_mudid_bitpressuredrop=(EditText)findViewById(R.id.drilling_mudid_bitpressuredrop);
        final EditText drilling_flow_bitpressuredrop=(EditText)findViewById(R.id.drilling_flow_bitpressuredrop);
        final EditText drilling_nozzlecoe_bitpressuredrop=(EditText)findViewById(R.id.drilling_nozzlecoe_bitpressuredrop);
        final EditText drilling_bitsize_bitpressuredrop=(EditText)findViewById(R.id.drilling_bitsize_bitpressuredrop);
        final EditText drilling_tooloutsize_bitpressuredrop=(EditText)findViewById(R.id.drilling_tooloutsize_bitpressuredrop);
        //结果
        final TextView drilling_avgnozzleid_bitpressuredrop=(TextView)findViewById(R.id.drilling_avgnozzleid_bitpressuredrop);
        // Result views are written only by the calculate and clear handlers. A calculation stopped
        // by a toast leaves the previous results on screen.
        final TextView drilling_sumarea_bitpressuredrop=(TextView)findViewById(R.id.drilling_sumarea_bitpressuredrop);
        final TextView drilling_nozzlepressureloss_bitpressuredrop=(TextView)findViewById(R.id.drilling_nozzlepressureloss_bitpressuredrop);
        final TextView drilling_nozzlepower_bitpressuredrop=(TextView)findViewById(R.id.drilling_nozzlepower_bitpressuredrop);
        final TextView drilling_nozzlespeed_bitpressuredrop=(TextView)findViewById(R.id.drilling_nozzlespeed_bitpressuredrop);
        final TextView drilling_bitloss_bitpressuredrop=(TextView)findViewById(R.id.drilling_bitloss_bitpressuredrop);
        final TextView drilling_bitthanpower_bitpressuredrop=(TextView)findViewById(R.id.drilling_bitthanpower_bitpressuredrop);
        final TextView drilling_nozzleforce_bitpressuredrop=(TextView)findViewById(R.id.drilling_nozzleforce_bitpressuredrop);
        final TextView drilling_annularreturnvelocity_bitpressuredrop=(TextView)findViewById(R.id.drilling_annularreturnvelocity_bitpressuredrop);
        //返回钮操作
        drilling_hydraulicparameter_bitpressuredrop_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //页面转入
                Intent intent = new Intent();
                // Starts the common-calculations screen explicitly. This activity is not finished,
                // so it stays on the back stack beneath the new one.
                Intent intentback=new Intent(drilling_hydraulicparameter_bitpressuredrop.this,drilling_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn=intentback;

                startActivity(intent_fluid_stirred_backbtn);
            }
        });
        //收藏钮操作
        drilling_hydraulicparameter_bitpressuredrop_collectionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                String class_str="钻井计算";
                // getLocalClassName gives this activity's class name relative to the package. That
                // string and the fixed category together form the key of this screen's row in the
                // collection table.
                String link_str=drilling_hydraulicparameter_bitpressuredrop.this.getLocalClassName();

                // The query matches both category and link. Only the first matching row is read
                // below, so any further duplicates are ignored.
                String collect_sql_str="select * from collection where class='"+class_str+"' and "+"link='"+link_str+"'";
                Cursor mycursor =dbManager.query(collect_sql_str,null);

                // No matching row means this screen was never stored, so a new row is inserted
                // with mark 1, using the same category and link as the query.
                int rscount=mycursor.getCount();
                if(rscount==0){
                    String title_str="钻头压降计算";
                    int mark_value=1;
                    dbManager.collection_fluid_commoncal_add("钻井计算",drilling_hydraulicparameter_bitpressuredrop.this.getLocalClassName(),mark_value,title_str);
                    Toast.makeText(drilling_hydraulicparameter_bitpressuredrop.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                }
                else{
                    mycursor.moveToFirst();
                    // Column index 3 holds the mark. A value of 1 is switched to 0, and any other
                    // value is set to 1, so each click toggles the favourite state.
                    if(mycursor.getInt(3)==1){
                        int mark_value=0;
                        dbManager.collection_fluid_commoncal_update("钻井计算",drilling_hydraulicparameter_bitpressuredrop.this.getLocalClassName(),mark_value);
                        Toast.makeText(drilling_hydraulicparameter_bitpressuredrop.this,"取消收藏成功",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        int mark_value=1;
                        dbManager.collection_fluid_commoncal_update("钻井计算",drilling_hydraulicparameter_bitpressuredrop.this.getLocalClassName(),mark_value);
                        Toast.makeText(drilling_hydraulicparameter_bitpressuredrop.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                    }
                }
                // Closed after both branches, because the insert path and the update paths all
                // keep the cursor open until this point.
                mycursor.close();
            }
        });

        //计算钮操作
        cal_drilling_hydraulicparameter_bitpressuredrop.setOnClickListener(new View.OnClickListener() {
            //判断是否有输入确保能够运行

            /**
             * 判断是否为空、数字
             * 参数出现null问题、出现在判断函数还应加个  && illegalcharacters.illegalcharacters_str(XXX)
             * 在下面就不用了
             */
            @Override
            public void onClick(View v) {

                // Required fields are checked first, so the parseDouble calls further down only
                // ever see text that is non-empty and accepted by illegalcharacters_str. The
                // optional nozzle fields are handled separately after this.
                if (TextUtils.isEmpty(drilling_mudid_bitpressuredrop.getText()) || TextUtils.isEmpty(drilling_flow_bitpressuredrop.getText())
                        || TextUtils.isEmpty(drilling_nozzlecoe_bitpressuredrop.getText())
                        || TextUtils.isEmpty(drilling_bitsize_bitpressuredrop.getText())
                        || TextUtils.isEmpty(drilling_tooloutsize_bitpressuredrop.getText())
                        || illegalcharacters.illegalcharacters_str(drilling_mudid_bitpressuredrop.getText().toString()) == false
                        || illegalcharacters.illegalcharacters_str(drilling_flow_bitpressuredrop.getText().toString()) == false
                        || illegalcharacters.illegalcharacters_str(drilling_nozzlecoe_bitpressuredrop.getText().toString()) == false
                        || illegalcharacters.illegalcharacters_str(drilling_bitsize_bitpressuredrop.getText().toString()) == false
                        || illegalcharacters.illegalcharacters_str(drilling_tooloutsize_bitpressuredrop.getText().toString()) == false) {

                    // Any failing required field gives one generic toast, and nothing is computed
                    // or cleared.
                    Toast.makeText(drilling_hydraulicparameter_bitpressuredrop.this.getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();

                } else {

                    // Counts the nozzle fields whose text was accepted and parsed. It stays 0 when
                    // every nozzle field is empty or rejected.
                    int flag = 0;

                    Double drilling_nozzleid1_bitpressuredrop_value=Double.valueOf(0);
                    // Empty or rejected text becomes 0 instead of stopping the calculation, so the
                    // user fills only as many of the eight fields as there are nozzles. A zero
                    // nozzle adds nothing to the squared sums below.
                    if (TextUtils.isEmpty(drilling_nozzleid1_bitpressuredrop.getText()) || illegalcharacters.illegalcharacters_str(drilling_nozzleid1_bitpressuredrop.getText().toString())==false) {
                        drilling_nozzleid1_bitpressuredrop_value = Double.valueOf(0);
                    } else {
                        drilling_nozzleid1_bitpressuredrop_value = Double.valueOf(drilling_nozzleid1_bitpressuredrop.getText().toString());
                        flag ++;
                    }

                    Double drilling_nozzleid2_bitpressuredrop_value=Double.valueOf(0);
                    // Same rule for each remaining nozzle field: accepted text is parsed and
                    // counted in flag, and anything else stays 0.
                    if (TextUtils.isEmpty(drilling_nozzleid2_bitpressuredrop.getText())|| illegalcharacters.illegalcharacters_str(drilling_nozzleid2_bitpressuredrop.getText().toString())==false) {
                        drilling_nozzleid2_bitpressuredrop_value = Double.valueOf(0);
                    } else {
                        drilling_nozzleid2_bitpressuredrop_value = Double.valueOf(drilling_nozzleid2_bitpressuredrop.getText().toString());
                        flag ++;
                    }

                    Double drilling_nozzleid3_bitpressuredrop_value=Double.valueOf(0);
                    if (TextUtils.isEmpty(drilling_nozzleid3_bitpressuredrop.getText())|| illegalcharacters.illegalcharacters_str(drilling_nozzleid3_bitpressuredrop.getText().toString())==false) {
                        drilling_nozzleid3_bitpressuredrop_value = Double.valueOf(0);
                    } else {
                        drilling_nozzleid3_bitpressuredrop_value = Double.valueOf(drilling_nozzleid3_bitpressuredrop.getText().toString());
                        flag ++;
                    }

                    Double drilling_nozzleid4_bitpressuredrop_value=Double.valueOf(0);
                    if (TextUtils.isEmpty(drilling_nozzleid4_bitpressuredrop.getText())|| illegalcharacters.illegalcharacters_str(drilling_nozzleid4_bitpressuredrop.getText().toString())==false) {
                        drilling_nozzleid4_bitpressuredrop_value = Double.valueOf(0);
                    } else {
                        drilling_nozzleid4_bitpressuredrop_value = Double.valueOf(drilling_nozzleid4_bitpressuredrop.getText().toString());
                        flag ++;
                    }

                    Double drilling_nozzleid5_bitpressuredrop_value=Double.valueOf(0);
                    if (TextUtils.isEmpty(drilling_nozzleid5_bitpressuredrop.getText())|| illegalcharacters.illegalcharacters_str(drilling_nozzleid5_bitpressuredrop.getText().toString())==false) {
                        drilling_nozzleid5_bitpressuredrop_value = Double.valueOf(0);
                    } else {
                        drilling_nozzleid5_bitpressuredrop_value = Double.valueOf(drilling_nozzleid5_bitpressuredrop.getText().toString());
                        flag ++;
                    }

                    Double drilling_nozzleid6_bitpressuredrop_value=Double.valueOf(0);
                    if (TextUtils.isEmpty(drilling_nozzleid6_bitpressuredrop.getText())|| illegalcharacters.illegalcharacters_str(drilling_nozzleid6_bitpressuredrop.getText().toString())==false) {
                        drilling_nozzleid6_bitpressuredrop_value = Double.valueOf(0);
                    } else {
                        drilling_nozzleid6_bitpressuredrop_value = Double.valueOf(drilling_nozzleid6_bitpressuredrop.getText().toString());
                        flag ++;
                    }

                    Double drilling_nozzleid7_bitpressuredrop_value=Double.valueOf(0);
                    if (TextUtils.isEmpty(drilling_nozzleid7_bitpressuredrop.getText())|| illegalcharacters.illegalcharacters_str(drilling_nozzleid7_bitpressuredrop.getText().toString())==false) {
                        drilling_nozzleid7_bitpressuredrop_value = Double.valueOf(0);
                    } else {
                        drilling_nozzleid7_bitpressuredrop_value = Double.valueOf(drilling_nozzleid7_bitpressuredrop.getText().toString());
                        flag ++;
                    }

                    Double drilling_nozzleid8_bitpressuredrop_value=Double.valueOf(0);
                    if (TextUtils.isEmpty(drilling_nozzleid8_bitpressuredrop.getText())|| illegalcharacters.illegalcharacters_str(drilling_nozzleid8_bitpressuredrop.getText().toString())==false) {
                        drilling_nozzleid8_bitpressuredrop_value = Double.valueOf(0);
                    } else {
                        drilling_nozzleid8_bitpressuredrop_value = Double.valueOf(drilling_nozzleid8_bitpressuredrop.getText().toString());
                        flag ++;
                    }


                    // No nozzle field was accepted, so the user is asked for sizes before the
                    // required fields are parsed.
                    if(flag==0){
                        Toast.makeText(drilling_hydraulicparameter_bitpressuredrop.this,"请输入喷嘴尺寸",Toast.LENGTH_SHORT).show();
                    }else{
                        //下面的数都是必须要输入的
                        Double drilling_mudid_bitpressuredrop_value = Double.parseDouble(drilling_mudid_bitpressuredrop.getText().toString());
                        // These parses run only after the earlier check, so each field is already
                        // known to be non-empty and accepted by illegalcharacters_str.
                        Double drilling_flow_bitpressuredrop_value = Double.parseDouble(drilling_flow_bitpressuredrop.getText().toString());
                        Double drilling_nozzlecoe_bitpressuredrop_value = Double.parseDouble(drilling_nozzlecoe_bitpressuredrop.getText().toString());
                        Double drilling_bitsize_bitpressuredrop_value=Double.parseDouble(drilling_bitsize_bitpressuredrop.getText().toString());
                        // The tool outer size is used only in the annular velocity. The bit size
                        // is used only there and in the specific power.
                        Double drilling_tooloutsize_bitpressuredrop_value=Double.parseDouble(drilling_tooloutsize_bitpressuredrop.getText().toString());


                        // The stored decimal-places setting is read again on every click, so a
                        // change made elsewhere applies to the next calculation without reopening
                        // this screen.
                        SharedPreferences decimalplacesdata = drilling_hydraulicparameter_bitpressuredrop.this.getSharedPreferences("decimalplacesdata", MODE_PRIVATE);//sharedPreferences 获取小数位数记录
                        String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
                        // decimalplaces_convert turns the stored setting into a DecimalFormat
                        // pattern. Every result below is formatted with df6, which is built from
                        // that pattern.
                        String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);//小数位数转换为对应格式
                        DecimalFormat df = new DecimalFormat(dfstr);
                        DecimalFormat df6 = new DecimalFormat(dfstr);
                        DecimalFormat df1 = new DecimalFormat(dfstr);

                        //判断喷嘴尺寸有没有输入
                        if (drilling_nozzleid1_bitpressuredrop_value+drilling_nozzleid2_bitpressuredrop_value+drilling_nozzleid3_bitpressuredrop_value
                                +drilling_nozzleid4_bitpressuredrop_value+drilling_nozzleid5_bitpressuredrop_value+drilling_nozzleid6_bitpressuredrop_value
                                +drilling_nozzleid7_bitpressuredrop_value+drilling_nozzleid8_bitpressuredrop_value == 0) {
                            // Reached when nozzle fields were accepted but add up to zero. For
                            // example, a single nozzle entered as 0 gives flag 1 but a sum of 0,
                            // and going on would divide by a zero equivalent size.
                            Toast.makeText(drilling_hydraulicparameter_bitpressuredrop.this, "请输入喷嘴尺寸", Toast.LENGTH_SHORT).show();
                        }
                        /**
                         * 计算过程
                         */
                        else{
                            /**
                             * 平均喷嘴当量孔径=√（（d1/32×25.4）^2+（d2/32×25.4）^2+（d3/32×25.4）^2+（d4/32×25.4）^2+（d5/32×25.4）^2+（d6/32×25.4）^2
                             *+（d7/32×25.4）^2+（d8/32×25.4）^2）/10
                             */
                            //喷嘴尺寸为0的，其内层函数本身就为0
                            Double drilling_avgnozzleid_bitpressuredrop_value;
                            // Each size is scaled by 25.4/32, which converts 32nds of an inch to
                            // millimetres, then squared and summed. The square root of the sum is
                            // the diameter of one nozzle with the same total area, and that
                            // diameter is then divided by 10. Example with three nozzles of 12:
                            // 12/32×25.4 = 9.525, squared 90.7256, times 3 = 272.177, root 16.498,
                            // result 1.6498.
                            drilling_avgnozzleid_bitpressuredrop_value=Math.pow((Math.pow((drilling_nozzleid1_bitpressuredrop_value/32*25.4),2)
                                    +Math.pow((drilling_nozzleid2_bitpressuredrop_value/32*25.4),2)
                                    +Math.pow((drilling_nozzleid3_bitpressuredrop_value/32*25.4),2)
                                    +Math.pow((drilling_nozzleid4_bitpressuredrop_value/32*25.4),2)
                                    +Math.pow((drilling_nozzleid5_bitpressuredrop_value/32*25.4),2)
                                    +Math.pow((drilling_nozzleid6_bitpressuredrop_value/32*25.4),2)
                                    +Math.pow((drilling_nozzleid7_bitpressuredrop_value/32*25.4),2)
                                    +Math.pow((drilling_nozzleid8_bitpressuredrop_value/32*25.4),2)
                                    ),0.5)/10;
                            // Only the display string is rounded. The later formulas use the
                            // unrounded double, so display precision never feeds into other
                            // results.
                            String drilling_avgnozzleid_bitpressuredrop_str = df6.format(drilling_avgnozzleid_bitpressuredrop_value);

                            /**
                             * 总过流面积=π/4×（（d1/32×25.4）^2+（d2/32×25.4）^2+（d3/32×25.4）^2+（d4/32×25.4）^2+（d5/32×25.4）^2+（d6/32×25.4）^2
                             *+（d7/32×25.4）^2+（d8/32×25.4）^2）
                             */
                            Double drilling_sumarea_bitpressuredrop_value;
                            // Uses the same sum of squared scaled sizes as above, times π/4, with
                            // no division by 10. For the three nozzles of 12 this gives 0.7854 ×
                            // 272.177 ≈ 213.77.
                            drilling_sumarea_bitpressuredrop_value=Math.PI/4*(Math.pow((drilling_nozzleid1_bitpressuredrop_value/32*25.4),2)
                                    +Math.pow((drilling_nozzleid2_bitpressuredrop_value/32*25.4),2)
                                    +Math.pow((drilling_nozzleid3_bitpressuredrop_value/32*25.4),2)
                                    +Math.pow((drilling_nozzleid4_bitpressuredrop_value/32*25.4),2)
                                    +Math.pow((drilling_nozzleid5_bitpressuredrop_value/32*25.4),2)
                                    +Math.pow((drilling_nozzleid6_bitpressuredrop_value/32*25.4),2)
                                    +Math.pow((drilling_nozzleid7_bitpressuredrop_value/32*25.4),2)
                                    +Math.pow((drilling_nozzleid8_bitpressuredrop_value/32*25.4),2));
                            String drilling_sumarea_bitpressuredrop_str = df6.format(drilling_sumarea_bitpressuredrop_value);
                            /**
                             * 喷嘴压力梯度=8.11×10^(-2)×泥浆密度mud×流量Q^2/喷嘴的流量系数/流量系数/平均喷嘴当量孔径mean(ND)^4
                             */
                            Double drilling_nozzlepressureloss_bitpressuredrop_value;
                            // The loss grows with density and the square of flow, and falls with
                            // the square of the coefficient and the fourth power of the equivalent
                            // size. Halving the equivalent size multiplies the result by 16.
                            drilling_nozzlepressureloss_bitpressuredrop_value=0.0811*drilling_mudid_bitpressuredrop_value*Math.pow(drilling_flow_bitpressuredrop_value,2)
                                    /Math.pow(drilling_nozzlecoe_bitpressuredrop_value,2)/Math.pow(drilling_avgnozzleid_bitpressuredrop_value,4);
                            String drilling_nozzlepressureloss_bitpressuredrop_str = df6.format(drilling_nozzlepressureloss_bitpressuredrop_value);

                            /**
                             * 喷嘴泵功率=8.27×10^(-2)×泥浆密度mud×流量Q^3/喷嘴的流量系数/流量系数/平均喷嘴当量孔径mean(ND)^4
                             */
                            Double drilling_nozzlepower_bitpressuredrop_value;
                            // Same form as the pressure loss, but with flow cubed and constant
                            // 0.0827. For the same inputs this result equals the pressure loss ×
                            // flow × 0.0827/0.0811.
                            drilling_nozzlepower_bitpressuredrop_value=0.0827*drilling_mudid_bitpressuredrop_value*Math.pow(drilling_flow_bitpressuredrop_value,3)
                                    /Math.pow(drilling_nozzlecoe_bitpressuredrop_value,2)/Math.pow(drilling_avgnozzleid_bitpressuredrop_value,4);
                            String drilling_nozzlepower_bitpressuredrop_str = df6.format(drilling_nozzlepower_bitpressuredrop_value);


                            /**
                             * 喷嘴液速=(12.74*流量Q*流量系数)/(mean(ND)^2
                             */
                            Double drilling_nozzlespeed_bitpressuredrop_value;
                            // Velocity is flow times the coefficient over the square of the
                            // equivalent size. Here the coefficient multiplies, whereas the two
                            // formulas above divide by its square.
                            drilling_nozzlespeed_bitpressuredrop_value=(12.74*drilling_flow_bitpressuredrop_value*drilling_nozzlecoe_bitpressuredrop_value)/Math.pow(drilling_avgnozzleid_bitpressuredrop_value,2);
                            String drilling_nozzlespeed_bitpressuredrop_str = df6.format(drilling_nozzlespeed_bitpressuredrop_value);



                            /**
                             * 钻头压降=泥浆密度mud×流量Q^2×2453^2/(12031×流量系数^2×总过流面积Sum(Sn)^2)
                             */
                            Double drilling_bitloss_bitpressuredrop_value;
                            // This uses the total flow area instead of the equivalent size,
                            // squared in the divisor together with the coefficient. Doubling the
                            // total area cuts the result to a quarter.
                            drilling_bitloss_bitpressuredrop_value=(drilling_mudid_bitpressuredrop_value*Math.pow(drilling_flow_bitpressuredrop_value,2)
                                    *Math.pow(2453,2))/(12031*Math.pow(drilling_nozzlecoe_bitpressuredrop_value,2)*Math.pow(drilling_sumarea_bitpressuredrop_value,2));
                            String drilling_bitloss_bitpressuredrop_str = df6.format(drilling_bitloss_bitpressuredrop_value);


                            /**
                             * 钻头比水功率=1000*钻头水功率hhp/(0.785*钻头直径bit2^2)
                             */
                            Double drilling_bitthanpower_bitpressuredrop_value;
                            // Built on the nozzle power computed above, so that value must exist
                            // first. 0.785 is close to π/4: a bit size of 8 gives a divisor of
                            // 0.785 × 64 = 50.24, so a nozzle power of 100 yields about 1990.4.
                            drilling_bitthanpower_bitpressuredrop_value=1000*drilling_nozzlepower_bitpressuredrop_value/(0.785*Math.pow(drilling_bitsize_bitpressuredrop_value,2));
                            String drilling_bitthanpower_bitpressuredrop_str = df6.format(drilling_bitthanpower_bitpressuredrop_value);


                            /**
                             * 喷嘴射流冲击力=10.2×泥浆密度mud×流量Q2^/(mean(ND)^2×π/4)
                             */
                            Double drilling_nozzleforce_bitpressuredrop_value;
                            // The divisor is the area of a circle whose diameter is the equivalent
                            // size (size² × π/4), and the numerator holds density and flow
                            // squared.
                            drilling_nozzleforce_bitpressuredrop_value=10.2*drilling_mudid_bitpressuredrop_value*Math.pow(drilling_flow_bitpressuredrop_value,2)
                                    /(Math.pow(drilling_avgnozzleid_bitpressuredrop_value,2)*Math.PI/4);
                            String drilling_nozzleforce_bitpressuredrop_str = df6.format(drilling_nozzleforce_bitpressuredrop_value);


                            /**
                             * 环空返速=Q/(π（钻头直径d1^2/4-π（钻具外径d2^2/4）))×1000
                             */
                            Double drilling_annularreturnvelocity_bitpressuredrop_value;
                            // Flow is divided by the annulus area π/4 × (bit² − tool²), then
                            // multiplied by 1000. For flow 30, bit 8 and tool 5: 0.7854 × 39 =
                            // 30.63, and 30/30.63 × 1000 ≈ 979.4. Equal bit and tool sizes make
                            // the divisor zero, giving a double infinity, and a tool larger than
                            // the bit gives a negative result.
                            drilling_annularreturnvelocity_bitpressuredrop_value=drilling_flow_bitpressuredrop_value/((Math.PI*Math.pow(drilling_bitsize_bitpressuredrop_value,2)/4)-(Math.PI*Math.pow(drilling_tooloutsize_bitpressuredrop_value,2)/4))*1000;
                            String drilling_annularreturnvelocity_bitpressuredrop_str = df6.format(drilling_annularreturnvelocity_bitpressuredrop_value);


                            // All nine views are written together after every value has been
                            // computed, so a run never leaves old and new results side by side.
                            drilling_avgnozzleid_bitpressuredrop.setText(drilling_avgnozzleid_bitpressuredrop_str);
                            drilling_sumarea_bitpressuredrop.setText(drilling_sumarea_bitpressuredrop_str);
                            drilling_nozzlepressureloss_bitpressuredrop.setText(drilling_nozzlepressureloss_bitpressuredrop_str);
                            drilling_nozzlepower_bitpressuredrop.setText(drilling_nozzlepower_bitpressuredrop_str);
                            drilling_nozzlespeed_bitpressuredrop.setText(drilling_nozzlespeed_bitpressuredrop_str);
                            drilling_bitloss_bitpressuredrop.setText(drilling_bitloss_bitpressuredrop_str);
                            drilling_bitthanpower_bitpressuredrop.setText(drilling_bitthanpower_bitpressuredrop_str);
                            drilling_nozzleforce_bitpressuredrop.setText(drilling_nozzleforce_bitpressuredrop_str);
                            drilling_annularreturnvelocity_bitpressuredrop.setText(drilling_annularreturnvelocity_bitpressuredrop_str);

                        }
                    }
                }
            }
        });

        //清除钮
        cal_drilling_hydraulicparameter_bitpressuredrop_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties every input and result view. The nozzle coefficient is reset to 0.95
                // instead of being emptied, so after clearing, that required field already passes
                // the check.
                String clear_str="";
                drilling_nozzleid1_bitpressuredrop.setText(clear_str);
                drilling_nozzleid2_bitpressuredrop.setText(clear_str);
                drilling_nozzleid3_bitpressuredrop.setText(clear_str);
                drilling_nozzleid4_bitpressuredrop.setText(clear_str);
                drilling_nozzleid5_bitpressuredrop.setText(clear_str);
                drilling_nozzleid6_bitpressuredrop.setText(clear_str);
                drilling_nozzleid7_bitpressuredrop.setText(clear_str);
                drilling_nozzleid8_bitpressuredrop.setText(clear_str);
                drilling_mudid_bitpressuredrop.setText(clear_str);
                drilling_flow_bitpressuredrop.setText(clear_str);
                drilling_nozzlecoe_bitpressuredrop.setText("0.95");
                drilling_bitsize_bitpressuredrop.setText(clear_str);
                drilling_tooloutsize_bitpressuredrop.setText(clear_str);
                //结果
                drilling_avgnozzleid_bitpressuredrop.setText(clear_str);
                // Results are cleared along with the inputs, so no output remains from values that
                // are no longer shown.
                drilling_sumarea_bitpressuredrop.setText(clear_str);
                drilling_nozzlepressureloss_bitpressuredrop.setText(clear_str);
                drilling_nozzlepower_bitpressuredrop.setText(clear_str);
                drilling_nozzlespeed_bitpressuredrop.setText(clear_str);
                drilling_bitloss_bitpressuredrop.setText(clear_str);
                drilling_bitthanpower_bitpressuredrop.setText(clear_str);
                drilling_nozzleforce_bitpressuredrop.setText(clear_str);
                drilling_annularreturnvelocity_bitpressuredrop.setText(clear_str);
            }
        });

    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Releases the database opened in onCreate. The favourite handler must not run after this
        // point.
        dbManager.closeDB();//关闭数据库
    }


}
