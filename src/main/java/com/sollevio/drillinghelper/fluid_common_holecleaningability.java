/*
 * Shows a drilling-fluid hole-cleaning calculator. onCreate builds the screen and attaches four
 * click handlers: go back to the calculation list, toggle this screen's favorite row, compute, and
 * clear. The compute handler reads six inputs: well diameter, tool outer diameter, flow, fluid
 * density, and the 600 and 300 dial readings. It derives ten results in a fixed order, because
 * later formulas reuse pv, yp, the yp/pv ratio and the annular return speed, and then formats each
 * result with a user-chosen decimal pattern. dbManager is opened in onCreate and closed in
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

public class fluid_common_holecleaningability extends Activity {
    /**
     * Created in onCreate and closed in onDestroy; the favorite handler queries and updates it in
     * between.
     */
    private DBManager dbManager;
    private LinearLayout divide_top_fluid_boreholecleaning = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fluid_common_borehole_cleaning);
        divide_top_fluid_boreholecleaning =
                (LinearLayout)findViewById(R.id.divide_top_fluid_boreholecleaning);

        // The translucent status and navigation flags are set only on API 19 and later, and the
        // top divider is visible only in that case; on older releases it is removed from layout
        // with GONE.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            divide_top_fluid_boreholecleaning.setVisibility(View.VISIBLE);

        } else {
            divide_top_fluid_boreholecleaning.setVisibility(View.GONE);
        }

        dbManager=new DBManager(this);
        ImageButton fluid_boreholecleaning_backbtn=(ImageButton)findViewById(R.id.fluid_boreholecleaning_backbtn);
        ImageButton fluid_boreholecleaning_collectionbtn=(ImageButton)findViewById(R.id.fluid_boreholecleaning_collectionbtn);
        Button cal_bore_cleaning_clear=(Button)findViewById(R.id.cal_bore_cleaning_clear);
        Button cal_bore_cleaning=(Button)findViewById(R.id.cal_bore_cleaning);


        // Declared final so the anonymous listeners below can read them; they live as long as the
        // activity's view hierarchy.
        final EditText diameterofwell=(EditText)findViewById(R.id.diameterofwell);
        final EditText diameterofdrillingtool_outside=(EditText)findViewById(R.id.diameterofdrillingtool_outside);
        final EditText flow=(EditText)findViewById(R.id.flow);
        final EditText densityoffluid=(EditText)findViewById(R.id.densityoffluid);
        final EditText viscosity_600=(EditText)findViewById(R.id.viscosity_600);
        final EditText viscosity_300=(EditText)findViewById(R.id.viscosity_300);

        // Output views, written only by the compute handler and blanked by the clear handler.
        final TextView av=(TextView)findViewById(R.id.av);
        final TextView pv=(TextView)findViewById(R.id.pv);
        final TextView yp=(TextView)findViewById(R.id.yp);
        final TextView yp_pv=(TextView)findViewById(R.id.yp_pv);
        final TextView backofspeed=(TextView)findViewById(R.id.backofspeed);
        final TextView holecleaningability=(TextView)findViewById(R.id.holecleaningability);
        final TextView netincreaserateofcuttings=(TextView)findViewById(R.id.netincreaserateofcuttings);
        final TextView cuttingsinkingspeed=(TextView)findViewById(R.id.cuttingsinkingspeed);
        final TextView criticalreturnvelocity=(TextView)findViewById(R.id.criticalreturnvelocity);
        final TextView minstaticshearforce=(TextView)findViewById(R.id.minstaticshearforce);
//返回键
        fluid_boreholecleaning_backbtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Starts the list screen with an explicit intent; this activity is not finished
                // here, so it stays on the back stack.
                Intent  intentback = new Intent();
                intentback.setClass(fluid_common_holecleaningability.this, fluid_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn = intentback;
                startActivity(intent_fluid_stirred_backbtn);
            }
        });

        fluid_boreholecleaning_collectionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String class_str="钻井液计算";
                // The local class name is the key that ties a favorite row to this screen, so
                // renaming or moving the class would orphan an existing row.
                String link_str=getLocalClassName();
                // Matches on both category and link, so only this screen's row is found; the first
                // row is the one used below.
                String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
                Cursor mycursor=dbManager.query(collect_sql_str,null);
                int rscount = mycursor.getCount();
                // With no row yet, a new one is inserted already marked as a favorite (mark 1).
                if(rscount==0)
                {
                    String title_str="井眼净化能力计算";
                    int mark_value=1;
                    dbManager.collection_fluid_commoncal_add(class_str,getLocalClassName(),mark_value,title_str);
                    Toast.makeText(fluid_common_holecleaningability.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    mycursor.moveToFirst();
                    // Column index 3 is read as the favorite mark, so this depends on the column
                    // order of the collection table; any value other than 1 is treated as not a
                    // favorite.
                    int markvalue=mycursor.getInt(3);
                    if(markvalue==1)//收藏标志为1取消
                    {
                        int mark_value=0;//取消标志为0
                        dbManager.collection_fluid_commoncal_update(class_str,getLocalClassName(),mark_value);
                        Toast.makeText(fluid_common_holecleaningability.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        int mark_value=1;
                        dbManager.collection_fluid_commoncal_update(class_str,getLocalClassName(),mark_value);
                        Toast.makeText(fluid_common_holecleaningability.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
                // Closed on every path, after the add or update has finished with the count and
                // mark.
                mycursor.close();
            }
        });
//计算

        cal_bore_cleaning.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Every field must be non-empty and must pass illegalcharacters_str before any
                // parse runs; if any check fails, the else branch shows a toast and no output
                // changes.
                if(!TextUtils.isEmpty(diameterofwell.getText())&&!TextUtils.isEmpty(diameterofdrillingtool_outside.getText())&&
                        !TextUtils.isEmpty(flow.getText())&&!TextUtils.isEmpty(densityoffluid.getText())&&
                        !TextUtils.isEmpty(viscosity_600.getText())&&!TextUtils.isEmpty(viscosity_300.getText())&&
                        illegalcharacters.illegalcharacters_str(diameterofwell.getText().toString())&&
                        illegalcharacters.illegalcharacters_str(diameterofdrillingtool_outside.getText().toString())&&
                        illegalcharacters.illegalcharacters_str(flow.getText().toString())&&
                        illegalcharacters.illegalcharacters_str(densityoffluid.getText().toString())&&
                        illegalcharacters.illegalcharacters_str(viscosity_600.getText().toString())&&
                        illegalcharacters.illegalcharacters_str(viscosity_300.getText().toString()))
                {
                    //输入部分
                    Double diameterofwell_value=Double.parseDouble(diameterofwell.getText().toString());
                    Double diameterofdrillingtool_outside_value=Double.parseDouble(diameterofdrillingtool_outside.getText().toString());
                    Double flow_value=Double.parseDouble(flow.getText().toString());
                    Double densityoffluid_value=Double.parseDouble(densityoffluid.getText().toString());
                    Double viscosity_600_value=Double.parseDouble(viscosity_600.getText().toString());
                    Double viscosity_300_value=Double.parseDouble(viscosity_300.getText().toString());
                    //取得设置的小数位数，做运算处理

                    SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
                    String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata","");
                    String dfstr=decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    DecimalFormat df = new DecimalFormat(dfstr);

                    // Example: 600 reading 40 and 300 reading 25 give av = 20.
                    Double av_value=viscosity_600_value/2;
                    String av_str=df.format(av_value);
                    // Same example: pv = 40 - 25 = 15.
                    Double pv_value=viscosity_600_value-viscosity_300_value;
                    String pv_str=df.format(pv_value);
                    // Same example: yp = (25 - 15) * 0.4788 = 4.788.
                    Double yp_value=(viscosity_300_value-pv_value)*0.4788;
                    String yp_str=df.format(yp_value);
                    // Same example: 4.788 / 15 = 0.3192; equal 600 and 300 readings make pv 0, and
                    // double division then gives Infinity or NaN instead of throwing.
                    Double yp_pv_value=yp_value/pv_value;
                    String yp_pv_str=df.format(yp_pv_value);
                    // Each diameter is divided by 25.4 and multiplied by 2.54, which is the same
                    // as dividing by 10. Example: 215.9 and 127 become 21.59 and 12.7, their
                    // squares differ by 304.84, and flow 30 gives 60 * 12.7 * 30 / 304.84 ≈ 74.99.
                    Double backofspeed_value=(60*(12.7*flow_value))/
                            ((diameterofwell_value/25.4*2.54*(diameterofwell_value/25.4*2.54)-diameterofdrillingtool_outside_value/25.4*2.54*(diameterofdrillingtool_outside_value/25.4*2.54)));
                    String backofspeed_str=df.format(backofspeed_value);
                    // Works on backofspeed/60. Example: 74.99/60 ≈ 1.25 gives 0.071 * 1.25 *
                    // 1.25^0.667 / (1.25^0.333 * 15^0.333). If backofspeed/60 is above 2.5, the
                    // base 2.5 - v is negative and Math.pow returns NaN.
                    Double cuttingsinkingspeed_value=(0.071*(backofspeed_value/60.0)*(Math.pow((2.5-backofspeed_value/60.0),0.667)))/
                            ((Math.pow(backofspeed_value/60.0, 0.333))*Math.pow(pv_value, 0.333));
                    String cuttingsinkingspeed_str=df.format(cuttingsinkingspeed_value);
                    // Converts the return speed to the per-second scale, subtracts the sinking
                    // speed, and multiplies the difference back by 60.
                    Double netincreaserateofcuttings_value=(backofspeed_value/60.0-cuttingsinkingspeed_value)*60.0;
                    String netincreaserateofcuttings_str=df.format(netincreaserateofcuttings_value);
                    // The settling speed is multiplied by 60 so it is on the same scale as the
                    // annular velocity (m/min) before the percentage is taken.
                    Double holecleaningability_value=(backofspeed_value-cuttingsinkingspeed_value*60.0)/backofspeed_value*100.0;
                    String holecleaningability_str=df.format(holecleaningability_value);
                    // The two factors of 10 cancel, so this equals 0.2 * (6.6 - density) /
                    // (yp/pv); it depends on the ratio computed above.
                    Double minstaticshearforce_value=(0.2*(6.6-densityoffluid_value)*10)/(yp_pv_value*10.0);
                    String minstaticshearforce_str=df.format(minstaticshearforce_value);

                // Uses the annular gap (well minus tool diameter) / 10, written as g: (100*pv +
                // 10*sqrt(100*pv² + 0.00252*density*yp*g²)) / (density*g) / 100.
                Double criticalreturnvelocity_value=(100*pv_value+10*Math.pow(100*pv_value*pv_value+0.00252*densityoffluid_value*yp_value*(diameterofwell_value/10-diameterofdrillingtool_outside_value/10)*(diameterofwell_value/10-diameterofdrillingtool_outside_value/10),0.5))/(densityoffluid_value*(diameterofwell_value/10-diameterofdrillingtool_outside_value/10))/100.0;
                String criticalreturnvelocity_str=df.format(criticalreturnvelocity_value);

                //输出部分
                    av.setText(av_str);
                    pv.setText(pv_str);
                    yp.setText(yp_str);
                    yp_pv.setText(yp_pv_str);
                    backofspeed.setText(backofspeed_str);
                    holecleaningability.setText(holecleaningability_str);
                    netincreaserateofcuttings.setText(netincreaserateofcuttings_str);
                    cuttingsinkingspeed.setText(cuttingsinkingspeed_str);
                    criticalreturnvelocity.setText(criticalreturnvelocity_str);
                    minstaticshearforce.setText(minstaticshearforce_str);
                }
                else
                {
                    // Shown when any field is empty or fails the character check; earlier results
                    // stay on screen.
                    Toast toast=Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
//清空
        cal_bore_cleaning_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blanks all six inputs and all ten outputs; the stored decimal setting and the
                // favorite row are left as they are.
                String clear_str="";
                diameterofwell.setText(clear_str);
                diameterofdrillingtool_outside.setText(clear_str);
                flow.setText(clear_str);
                densityoffluid.setText(clear_str);
                viscosity_600.setText(clear_str);
                viscosity_300.setText(clear_str);
                av.setText(clear_str);
                pv.setText(clear_str);
                yp.setText(clear_str);
                yp_pv.setText(clear_str);
                backofspeed.setText(clear_str);
                holecleaningability.setText(clear_str);
                netincreaserateofcuttings.setText(clear_str);
                cuttingsinkingspeed.setText(clear_str);
                criticalreturnvelocity.setText(clear_str);
                minstaticshearforce.setText(clear_str);
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        dbManager.closeDB();
    }
}
