/*
 * Runs a drill-string design calculator screen that reads ten numeric inputs, computes eight
 * derived loads, lengths and pressures, and writes them into text views. onCreate wires four
 * buttons: back, favourite toggle, calculate and clear. The favourite toggle and onDestroy share
 * one DBManager that is opened in onCreate and closed when the activity is destroyed. The
 * calculate handler checks every input, parses them, builds a DecimalFormat from a saved
 * decimal-places preference and formats each result with it.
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

public class drilling_force_drillstemdesign extends Activity {
    /**
     * Created in onCreate and used by the favourite handler; onDestroy closes it, so it must not
     * be used after the activity is destroyed.
     */
    private DBManager dbManager;
    /**
     * Top spacer view whose visibility depends on the platform version check in onCreate.
     */
    private LinearLayout divide_top_drilling_force_drillstemdesign=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drilling_force_drillstemdesign);
        divide_top_drilling_force_drillstemdesign=this.findViewById(R.id.divide_top_drilling_force_drillstemdesign);
        // On KitKat and later the status and navigation bars are made translucent and the top
        // spacer is shown. On older versions the flags are skipped and the spacer is set to GONE,
        // so it takes no layout space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_drilling_force_drillstemdesign.setVisibility(View.VISIBLE);
        }
        else {
            divide_top_drilling_force_drillstemdesign.setVisibility(View.GONE);
        }
        // Must be created before any click can reach the favourite handler, which queries it
        // directly.
        dbManager = new DBManager(this);//收藏数据库

        ImageButton drilling_force_drillstemdesign_backbtn= (ImageButton) this.findViewById(R.id.drilling_force_drillstemdesign_backbtn);
        ImageButton drilling_force_drillstemdesign_collectionbtn= (ImageButton) this.findViewById(R.id.drilling_force_drillstemdesign_collectionbtn);
        Button cal_drilling_force_drillstemdesign_clear= (Button) this.findViewById(R.id.cal_drilling_force_drillstemdesign_clear);
        Button cal_drilling_force_drillstemdesign= (Button) this.findViewById(R.id.cal_drilling_force_drillstemdesign);

        // The ten inputs are final so the anonymous click listeners below can capture them; the
        // calculate and clear handlers both depend on this same set of fields.
        final EditText drilling_dplength_drillstemdesign= (EditText) this.findViewById(R.id.drilling_dplength_drillstemdesign);
        final EditText drilling_dpweight_drillstemdesign= (EditText) this.findViewById(R.id.drilling_dpweight_drillstemdesign);
        final EditText drilling_dclength_drillstemdesign= (EditText) this.findViewById(R.id.drilling_dclength_drillstemdesign);
        final EditText drilling_dcweight_drillstemdesign= (EditText) this.findViewById(R.id.drilling_dcweight_drillstemdesign);
        final EditText drilling_yieldstrength_drillstemdesign= (EditText) this.findViewById(R.id.drilling_yieldstrength_drillstemdesign);
        final EditText drilling_resistancetoextrusion_drillstemdesign= (EditText) this.findViewById(R.id.drilling_resistancetoextrusion_drillstemdesign);
        final EditText drilling_pullcoefficient_drillstemdesign= (EditText) this.findViewById(R.id.drilling_pullcoefficient_drillstemdesign);
        final EditText drilling_extrusioncoefficient_drillstemdesign= (EditText) this.findViewById(R.id.drilling_extrusioncoefficient_drillstemdesign);
        final EditText drilling_dptunneling_drillstemdesign= (EditText) this.findViewById(R.id.drilling_dptunneling_drillstemdesign);
        final EditText drilling_density_drillstemdesign= (EditText) this.findViewById(R.id.drilling_density_drillstemdesign);

        // Eight output views, filled by the calculate handler and emptied by the clear handler.
        final TextView drilling_dptensileload_drillstemdesign= (TextView) this.findViewById(R.id.drilling_dptensileload_drillstemdesign);
        final TextView drilling_dpmaxtensileload_drillstemdesign= (TextView) this.findViewById(R.id.drilling_dpmaxtensileload_drillstemdesign);
        final TextView drilling_dplimittensileload_drillstemdesign= (TextView) this.findViewById(R.id.drilling_dplimittensileload_drillstemdesign);
        final TextView drilling_dpfs_drillstemdesign= (TextView) this.findViewById(R.id.drilling_dpfs_drillstemdesign);
        final TextView drilling_dpmaxlength_drillstemdesign= (TextView) this.findViewById(R.id.drilling_dpmaxlength_drillstemdesign);
        final TextView drilling_maxdepth_drillstemdesign= (TextView) this.findViewById(R.id.drilling_maxdepth_drillstemdesign);
        final TextView drilling_maxextrusion_drillstemdesign= (TextView) this.findViewById(R.id.drilling_maxextrusion_drillstemdesign);
        final TextView drilling_tunnelingextrusion_drillstemdesign= (TextView) this.findViewById(R.id.drilling_tunnelingextrusion_drillstemdesign);

        drilling_force_drillstemdesign_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // Starts drilling_commonly_used_calculation without calling finish(), so this
                // screen stays on the back stack beneath it.
                Intent intent_fluid_stirred_backbtn=intent.setClass(drilling_force_drillstemdesign.this,com.sollevio.drillinghelper.drilling_commonly_used_calculation.class);
                startActivity(intent_fluid_stirred_backbtn);
            }
        });

        drilling_force_drillstemdesign_collectionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pair of this class string and getLocalClassName() identifies the row for
                // this screen in the collection table, both for the lookup and for later add and
                // update calls.
                String class_str="钻井计算";
                String link_str=getLocalClassName();
                String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
                Cursor mycursor=dbManager.query(collect_sql_str,null);//判断收藏数据库中是否存在

                // No matching row means this screen was never saved, so a new row is inserted with
                // mark 1. If a row exists, its mark is flipped between 1 and 0 rather than the row
                // being deleted, so a screen can be unmarked and marked again repeatedly.
                int rscount= mycursor.getCount();
                if (rscount==0){
                    String title_str="钻柱设计计算";
                    int mark_value=1;
                    dbManager.collection_fluid_commoncal_add(class_str,getLocalClassName(),mark_value,title_str);
                    Toast.makeText(drilling_force_drillstemdesign.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                }else {
                    mycursor.moveToFirst();
                    // Reads the mark from column index 3, so this relies on the collection table
                    // keeping the mark as its fourth column; only the first matching row is
                    // examined.
                    int mark_value = mycursor.getInt(3);
                    if (mark_value==1){
                        mark_value=0;
                        dbManager.collection_fluid_commoncal_update(class_str,getLocalClassName(),mark_value);
                        Toast.makeText(drilling_force_drillstemdesign.this,"取消收藏成功",Toast.LENGTH_SHORT).show();
                    }else {
                        mark_value=1;
                        dbManager.collection_fluid_commoncal_update(class_str,getLocalClassName(),mark_value);
                        Toast.makeText(drilling_force_drillstemdesign.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                    }

                }
                // The cursor is closed on both branches once the mark has been read or the row
                // inserted.
                mycursor.close();
            }
        });

        cal_drilling_force_drillstemdesign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //非法字符
                if (!TextUtils.isEmpty(drilling_dplength_drillstemdesign.getText())&&!TextUtils.isEmpty(drilling_dpweight_drillstemdesign.getText())&&!TextUtils.isEmpty(drilling_dclength_drillstemdesign.getText())&&!TextUtils.isEmpty(drilling_dcweight_drillstemdesign.getText())&&!TextUtils.isEmpty(drilling_yieldstrength_drillstemdesign.getText())&&!TextUtils.isEmpty(drilling_resistancetoextrusion_drillstemdesign.getText())&&!TextUtils.isEmpty(drilling_pullcoefficient_drillstemdesign.getText())&&!TextUtils.isEmpty(drilling_extrusioncoefficient_drillstemdesign.getText())&&!TextUtils.isEmpty(drilling_dptunneling_drillstemdesign.getText())&&!TextUtils.isEmpty(drilling_density_drillstemdesign.getText())&&
                        illegalcharacters.illegalcharacters_str(drilling_dplength_drillstemdesign.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_dpweight_drillstemdesign.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_dclength_drillstemdesign.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_dcweight_drillstemdesign.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_yieldstrength_drillstemdesign.getText().toString())&&
                        illegalcharacters.illegalcharacters_str(drilling_resistancetoextrusion_drillstemdesign.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_pullcoefficient_drillstemdesign.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_extrusioncoefficient_drillstemdesign.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_dptunneling_drillstemdesign.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_density_drillstemdesign.getText().toString())

                        ){
                    // Parsing runs only after the guard above has found every field non-empty and
                    // accepted by illegalcharacters_str; the values are boxed Doubles and are
                    // unboxed in each formula below.
                    Double drilling_dplength_drillstemdesign_value= Double.parseDouble(drilling_dplength_drillstemdesign.getText().toString());Double drilling_dpweight_drillstemdesign_value=Double.parseDouble(drilling_dpweight_drillstemdesign.getText().toString());Double drilling_dclength_drillstemdesign_value=Double.parseDouble(drilling_dclength_drillstemdesign.getText().toString());Double drilling_dcweight_drillstemdesign_value=Double.parseDouble(drilling_dcweight_drillstemdesign.getText().toString());Double drilling_yieldstrength_drillstemdesign_value=Double.parseDouble(drilling_yieldstrength_drillstemdesign.getText().toString());
                    Double drilling_resistancetoextrusion_drillstemdesign_value=Double.parseDouble(drilling_resistancetoextrusion_drillstemdesign.getText().toString());Double drilling_pullcoefficient_drillstemdesign_value=Double.parseDouble(drilling_pullcoefficient_drillstemdesign.getText().toString());Double drilling_extrusioncoefficient_drillstemdesign_value=Double.parseDouble(drilling_extrusioncoefficient_drillstemdesign.getText().toString());Double drilling_dptunneling_drillstemdesign_value=Double.parseDouble(drilling_dptunneling_drillstemdesign.getText().toString());Double drilling_density_drillstemdesign_value=Double.parseDouble(drilling_density_drillstemdesign.getText().toString());

                    /*
                    小数位
                     */
                    SharedPreferences decimalplacesdata=getSharedPreferences("decimalplacesdata",MODE_PRIVATE);
                    // Falls back to an empty string when no preference has been saved, and
                    // decimalplaces_convert turns the stored value into the pattern used to format
                    // every result shown on this screen.
                    String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata","");
                    String dfstr= decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    final DecimalFormat df = new DecimalFormat(dfstr);
                    final DecimalFormat dfsci = new DecimalFormat(dfstr);
                    final DecimalFormat dfdou = new DecimalFormat(dfstr);

                    // Combined weight of both sections scaled by (1 - density/7.85), then divided
                    // by 1000. Example: lengths 1000 and 100, weights 30 and 150, density 1.2:
                    // (30000 + 15000) × 0.84713 / 1000 ≈ 38.12.
                    Double drilling_dptensileload_drillstemdesign_value=(drilling_dplength_drillstemdesign_value*drilling_dpweight_drillstemdesign_value+drilling_dclength_drillstemdesign_value*drilling_dcweight_drillstemdesign_value)*(1-(drilling_density_drillstemdesign_value)/7.85)/1000;
                    String drilling_dptensileload_drillstemdesign_str=df.format(drilling_dptensileload_drillstemdesign_value);

                    // Depends only on the yield-strength input. Example: yield 1000 gives 0.9 ×
                    // 1000 / 0.981 ≈ 917.43.
                    Double drilling_dpmaxtensileload_drillstemdesign_value=0.9*drilling_yieldstrength_drillstemdesign_value/0.981;
                    String drilling_dpmaxtensileload_drillstemdesign_str=df.format(drilling_dpmaxtensileload_drillstemdesign_value);

                    // Takes the margin between the two loads above and divides it by 0.981 again.
                    // With the example values, (917.43 − 38.12) / 0.981 ≈ 896.35; it goes negative
                    // whenever the computed load exceeds the maximum.
                    Double drilling_dplimittensileload_drillstemdesign_value=(drilling_dpmaxtensileload_drillstemdesign_value-drilling_dptensileload_drillstemdesign_value)/0.981;
                    String drilling_dplimittensileload_drillstemdesign_str=df.format(drilling_dplimittensileload_drillstemdesign_value);

                    // Ratio of maximum load to computed load, about 24.07 for the example. If the
                    // computed load is zero, for instance when every length is zero or the density
                    // equals 7.85, double division gives Infinity or NaN, and DecimalFormat prints
                    // its infinity or NaN symbol instead of a number.
                    Double drilling_dpfs_drillstemdesign_value=drilling_dpmaxtensileload_drillstemdesign_value/drilling_dptensileload_drillstemdesign_value;
                    String drilling_dpfs_drillstemdesign_str=df.format(drilling_dpfs_drillstemdesign_value);

                    // Scales 0.9 × yield × 1000 down by the pull coefficient, the drill-pipe
                    // weight and the same density factor, then subtracts the collar weight
                    // expressed as an equivalent pipe length. Example with pull coefficient 1.3:
                    // 900000 / 1.3 / 30 / 0.84713 ≈ 27241.2, minus 150 × 100 / 30 = 500, gives ≈
                    // 26741.2. A zero pipe weight or pull coefficient produces Infinity or NaN
                    // here.
                    Double drilling_dpmaxlength_drillstemdesign_value=0.9*drilling_yieldstrength_drillstemdesign_value*1000/drilling_pullcoefficient_drillstemdesign_value/drilling_dpweight_drillstemdesign_value/(1-(drilling_density_drillstemdesign_value)/7.85)-(drilling_dcweight_drillstemdesign_value)*drilling_dclength_drillstemdesign_value/(drilling_dpweight_drillstemdesign_value);
                    String drilling_dpmaxlength_drillstemdesign_str=df.format(drilling_dpmaxlength_drillstemdesign_value);

                    // Adds the collar length back to the result above, so the example gives ≈
                    // 26841.2.
                    Double drilling_maxdepth_drillstemdesign_value=drilling_dpmaxlength_drillstemdesign_value+drilling_dclength_drillstemdesign_value;
                    String drilling_maxdepth_drillstemdesign_str=df.format(drilling_maxdepth_drillstemdesign_value);

                    // Simple quotient of the two extrusion inputs: 50 / 1.5 ≈ 33.33. A zero
                    // coefficient gives Infinity.
                    Double drilling_maxextrusion_drillstemdesign_value=drilling_resistancetoextrusion_drillstemdesign_value/drilling_extrusioncoefficient_drillstemdesign_value;
                    String drilling_maxextrusion_drillstemdesign_str=df.format(drilling_maxextrusion_drillstemdesign_value);

                    // Linear in both density and the tunneling input; density 1.2 and 3000 give
                    // 9.81 × 1.2 × 3000 / 1000 ≈ 35.32.
                    Double drilling_tunnelingextrusion_drillstemdesign_value=9.81*drilling_density_drillstemdesign_value*drilling_dptunneling_drillstemdesign_value/1000;
                    String drilling_tunnelingextrusion_drillstemdesign_str=df.format(drilling_tunnelingextrusion_drillstemdesign_value);


                    // The views are written only after every value has been computed and
                    // formatted, so a single click updates all eight outputs together.
                    drilling_dptensileload_drillstemdesign.setText(drilling_dptensileload_drillstemdesign_str);
                    drilling_dpmaxtensileload_drillstemdesign.setText(drilling_dpmaxtensileload_drillstemdesign_str);
                    drilling_dplimittensileload_drillstemdesign.setText(drilling_dplimittensileload_drillstemdesign_str);
                    drilling_dpfs_drillstemdesign.setText(drilling_dpfs_drillstemdesign_str);
                    drilling_dpmaxlength_drillstemdesign.setText(drilling_dpmaxlength_drillstemdesign_str);
                    drilling_maxdepth_drillstemdesign.setText(drilling_maxdepth_drillstemdesign_str);
                    drilling_maxextrusion_drillstemdesign.setText(drilling_maxextrusion_drillstemdesign_str);
                    drilling_tunnelingextrusion_drillstemdesign.setText(drilling_tunnelingextrusion_drillstemdesign_str);
                }else {
                    // Shown whenever any field is empty or fails the character check, and the
                    // previous outputs are left unchanged.
                    Toast.makeText(getApplicationContext(),"输入完整信息不完整",Toast.LENGTH_SHORT).show();
                }
            }
        });

        cal_drilling_force_drillstemdesign_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empties the ten inputs and the eight outputs. The saved decimal-places
                // preference and the favourite row are not touched.
                drilling_dplength_drillstemdesign.setText("");
                drilling_dpweight_drillstemdesign.setText("");
                drilling_dclength_drillstemdesign.setText("");
                drilling_dcweight_drillstemdesign.setText("");
                drilling_yieldstrength_drillstemdesign.setText("");
                drilling_resistancetoextrusion_drillstemdesign.setText("");
                drilling_pullcoefficient_drillstemdesign.setText("");
                drilling_extrusioncoefficient_drillstemdesign.setText("");
                drilling_dptunneling_drillstemdesign.setText("");
                drilling_density_drillstemdesign.setText("");

                drilling_dptensileload_drillstemdesign.setText("");
                drilling_dpmaxtensileload_drillstemdesign.setText("");
                drilling_dplimittensileload_drillstemdesign.setText("");
                drilling_dpfs_drillstemdesign.setText("");
                drilling_dpmaxlength_drillstemdesign.setText("");
                drilling_maxdepth_drillstemdesign.setText("");
                drilling_maxextrusion_drillstemdesign.setText("");
                drilling_tunnelingextrusion_drillstemdesign.setText("");

            }
        });

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Releases the database opened in onCreate; any pending favourite click after this point
        // would use a closed manager.
        dbManager.closeDB();
    }
}
