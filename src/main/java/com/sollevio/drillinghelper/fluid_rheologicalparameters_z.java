/*
 * Computes drilling-fluid power-law rheology and flow regime on one screen. The calculate button
 * reads hole diameter, pipe outer diameter, pump flow, the 600 and 300 rpm readings and the rpm_z
 * multiplier, then derives n, K, annular return velocity and Z, and labels the flow. A
 * decimal-place setting stored in SharedPreferences sets the display pattern of every result. The
 * star button toggles a favourite row for this screen in the collection table through DBManager,
 * which onCreate opens and onDestroy closes. The back button opens the fluid calculation menu, and
 * the clear button empties all inputs and outputs.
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

public class fluid_rheologicalparameters_z extends Activity {
    /**
     * Database helper created in onCreate and used by the favourite handler on each click, then
     * closed in onDestroy, so it is usable only between those two callbacks.
     */
    private DBManager dbManager;
    private LinearLayout divide_top_fluid_z = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fluid_rheologicalparameters_z);
        divide_top_fluid_z = (LinearLayout)this.findViewById(R.id.divide_top_fluid_z);
        // From API 19 the status and navigation bars are made translucent and the
        // divide_top_fluid_z spacer is shown. Below 19 the bars are left as they are and the
        // spacer is removed from the layout with GONE.
        if (Build.VERSION.SDK_INT >= 19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_fluid_z.setVisibility(View.VISIBLE);}
        else{
            divide_top_fluid_z.setVisibility(View.GONE);}
        // Created before any listener is set up, since the favourite handler reads dbManager on
        // every tap.
        dbManager = new DBManager(this);
        //返回按钮
        ImageButton fluid_z_backbtn = (ImageButton)this.findViewById(R.id.fluid_z_backbtn);
        //收藏按钮
        ImageButton fluid_z_collectionbtn = (ImageButton)this.findViewById(R.id.fluid_z_collectionbtn);

        //清空按钮
        Button cal_z_clear = (Button)this.findViewById(R.id.cal_z_clear);
        //计算按钮
        Button cal_z = (Button)this.findViewById(R.id.cal_z);
        //井径
        EditText diameterofwell_z= (EditText)this.findViewById(R.id.diameterofwell_z);
        //钻杆外径
        EditText diameterofdrillingtool_outside_z= (EditText)this.findViewById(R.id.diameterofdrillingtool_outside_z);
        //泵排量
        EditText flow_z= (EditText)this.findViewById(R.id.flow_z);
        //600转黏度
        EditText viscosity_600_z= (EditText)this.findViewById(R.id.viscosity_600_z);
        //300转黏度
        EditText viscosity_300_z= (EditText)this.findViewById(R.id.viscosity_300_z);
        //转速
        EditText rpm_z= (EditText)this.findViewById(R.id.rpm_z);
        //指数n
        TextView n_z= (TextView) this.findViewById(R.id.n_z);
        //系数K
        TextView k_z= (TextView) this.findViewById(R.id.k_z);
        //上返速度
        TextView backofspeed_z= (TextView) this.findViewById(R.id.backofspeed_z);
        //Z值
        TextView z= (TextView) this.findViewById(R.id.z);
        //流态
        TextView flowstate_z= (TextView)this.findViewById(R.id.flowstate_z);

        //返回按钮设置
        fluid_z_backbtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Starts fluid_commonly_used_calculation as a new activity; this activity is not
                // finished here.
                Intent intentback = new Intent();
                intentback.setClass(fluid_rheologicalparameters_z.this, fluid_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn = intentback;
                startActivity(intent_fluid_stirred_backbtn);
            }});

        //钻井液计算页面收藏按钮设置
        fluid_z_collectionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The class label and getLocalClassName() together identify this screen's row in
                // the collection table, and the same pair is passed to the add and update calls
                // below.
                String class_str = "钻井液计算";
                String link_str = getLocalClassName();
                // Both values are concatenated into the SQL text, and the query runs with null
                // selection arguments.
                String collect_sql_str = "select * from collection"+" where class='"
                        +class_str+"' and link='"
                        +link_str+"'";
                Cursor mycursor = dbManager.query(collect_sql_str,null);
                int rscount = mycursor.getCount();
                // No row yet, so one is inserted with mark 1 and the title string.
                if (rscount == 0) {
                    String title_str = "钻井液流态(Z值)计算";
                    int mark_value = 1;
                    dbManager.collection_fluid_commoncal_add("钻井液计算",getLocalClassName(),mark_value,title_str);
                    Toast.makeText(fluid_rheologicalparameters_z.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                }else{
                    // Column index 3 of the first row is read as the mark. A 1 is flipped to 0 and
                    // any other value to 1, so repeated taps alternate between the added and
                    // removed toasts.
                    mycursor.moveToFirst();
                    if (mycursor.getInt(3) == 1) {
                        int mark_value = 0;
                        dbManager.collection_fluid_commoncal_update("钻井液计算",getLocalClassName(),mark_value);
                        Toast.makeText(fluid_rheologicalparameters_z.this,"取消收藏成功",Toast.LENGTH_SHORT).show();
                    }else{
                        int mark_value = 1;
                        dbManager.collection_fluid_commoncal_update("钻井液计算",getLocalClassName(),mark_value);
                        Toast.makeText(fluid_rheologicalparameters_z.this,"添加收藏成功",Toast.LENGTH_SHORT).show();
                    }
                }
                // Closed after either branch, once the count and mark have been read.
                mycursor.close();
            }
        });

        //计算按钮
        cal_z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断输入信息是否完整
                if(TextUtils.isEmpty(diameterofwell_z.getText())
                        || TextUtils.isEmpty(diameterofdrillingtool_outside_z.getText())
                        || TextUtils.isEmpty(flow_z.getText())
                        || TextUtils.isEmpty(viscosity_600_z.getText())
                        || TextUtils.isEmpty(viscosity_300_z.getText())
                        || TextUtils.isEmpty(rpm_z.getText())
                        || !illegalcharacters.illegalcharacters_str(diameterofwell_z.getText().toString())
                        || !illegalcharacters.illegalcharacters_str(diameterofdrillingtool_outside_z.getText().toString())
                        || !illegalcharacters.illegalcharacters_str(flow_z.getText().toString())
                        || !illegalcharacters.illegalcharacters_str(viscosity_600_z.getText().toString())
                        || !illegalcharacters.illegalcharacters_str(viscosity_300_z.getText().toString())
                        || !illegalcharacters.illegalcharacters_str(rpm_z.getText().toString())
                ){
                    // Reached when any of the six inputs is empty or illegalcharacters_str returns
                    // false for it. Nothing is parsed and the outputs keep their previous text.
                    Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
                }else{
                    //定义本地变量
                    Double diameterofwell_z_value,diameterofdrillingtool_outside_z_value,flow_z_value,viscosity_600_z_value,
                            viscosity_300_z_value,rpm_z_value,n_z_value,k_z_value,backofspeed_z_value,z_value;
                    String n_z_str = null;
                    String k_z_str = null;
                    String backofspeed_z_str = null;
                    String z_str = null;
                    String flowstate_z_str = null;
                    //本地变量赋值
                    diameterofwell_z_value = Double.parseDouble(diameterofwell_z.getText().toString());
                    diameterofdrillingtool_outside_z_value = Double.parseDouble(diameterofdrillingtool_outside_z.getText().toString());
                    flow_z_value = Double.parseDouble(flow_z.getText().toString());
                    viscosity_600_z_value = Double.parseDouble(viscosity_600_z.getText().toString());
                    viscosity_300_z_value = Double.parseDouble(viscosity_300_z.getText().toString());
                    rpm_z_value = Double.parseDouble(rpm_z.getText().toString());

                    //应用设置存档
                    SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata",Context.MODE_PRIVATE);
                    // Holds an empty string when no decimal-place setting has been saved.
                    // decimalplaces_convert turns the stored value into the one DecimalFormat
                    // pattern used for all four numbers.
                    String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata","");
                    //按设置的小数位数生成格式串
                    String dfstr = null;
                    dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    DecimalFormat df = new DecimalFormat(dfstr);
                    //计算指数n
                    n_z_value= 3.322 * Math.log10(viscosity_600_z_value/viscosity_300_z_value);
                    // n = 3.322*log10(θ600/θ300). For example, readings 60 and 40 give
                    // 3.322*log10(1.5) ≈ 3.322*0.1761 ≈ 0.585.
                    n_z_str = df.format(n_z_value);
                    //计算上返速度
                    backofspeed_z_value = 60 * (12.7 * flow_z_value)/(diameterofwell_z_value/25.4*2.54*(diameterofwell_z_value/25.4*2.54)-
                            diameterofdrillingtool_outside_z_value/25.4*2.54*(diameterofdrillingtool_outside_z_value/25.4*2.54));
                    // The velocity above is 60*12.7*Q/((Dh/10)^2-(Dp/10)^2), because d/25.4*2.54
                    // reduces to d/10. For example, Dh = 215.9, Dp = 127 and Q = 30 give
                    // 22860/(466.13-161.29) = 22860/304.84 ≈ 74.99.
                    backofspeed_z_str = df.format(backofspeed_z_value);
                    //计算系数k
                    k_z_value = viscosity_300_z_value/Math.pow(500.00,n_z_value) * 0.4788;
                    // K = θ300/500^n*0.4788, using the n just computed. With θ300 = 40 and n ≈
                    // 0.585, 500^n ≈ 37.93, so K ≈ 40/37.93*0.4788 ≈ 0.505.
                    k_z_str = df.format(k_z_value);
                    //计算Z值
                    z_value = (Math.pow(diameterofwell_z_value-diameterofdrillingtool_outside_z_value,n_z_value)
                            * Math.pow(backofspeed_z_value/60,2-n_z_value)/k_z_value) * rpm_z_value;
                    // Z = (Dh-Dp)^n*(v/60)^(2-n)/K*rpm_z. Here the diameters enter unscaled,
                    // unlike in the velocity, and v/60 divides out the factor 60 applied to the
                    // velocity. The unrounded double, not the formatted text, is compared below.
                    z_str = df.format(z_value);
                    //流态判断
                    if(z_value < 807){
                        flowstate_z_str = "层流";
                    }
                    else if(z_value > 809){
                        flowstate_z_str = "紊流";
                    }
                    else{
                        flowstate_z_str = "过渡流";
                    }
                    // Outputs are written only after every value is computed, so a rejected input
                    // never leaves a partial result set on screen.
                    n_z.setText(n_z_str);
                    k_z.setText(k_z_str);
                    backofspeed_z.setText(backofspeed_z_str);
                    z.setText(z_str);
                    flowstate_z.setText(flowstate_z_str);
                }
            }
        });
        //清空按钮
        cal_z_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String clear_str = "";
                // Clears the six inputs and the five outputs alike, so no result from an earlier
                // calculation remains after a reset.
                diameterofwell_z.setText(clear_str);
                diameterofdrillingtool_outside_z.setText(clear_str);
                flow_z.setText(clear_str);
                viscosity_300_z.setText(clear_str);
                viscosity_600_z.setText(clear_str);
                rpm_z.setText(clear_str);
                n_z.setText(clear_str);
                k_z.setText(clear_str);
                backofspeed_z.setText(clear_str);
                z.setText(clear_str);
                flowstate_z.setText(clear_str);
            }
        });
    }
    @Override
    public void onDestroy() {
        // Releases the database helper created in onCreate, after the framework's own teardown has
        // run.
        super.onDestroy();
        dbManager.closeDB();
    }
}
