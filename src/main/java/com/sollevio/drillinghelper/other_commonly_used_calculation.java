/*
 * Menu screen for the other-calculations group: each button opens its own calculator activity, and
 * the back button opens MainActivity. onCreate sets the layout and runs init, which binds the
 * views and registers this activity as the click listener. On API 19 and up it then makes the
 * system bars translucent. onClick maps the clicked view's id to a target class. One header
 * toggles a button group using the same click-count parity as the collection lists.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class other_commonly_used_calculation extends Activity implements View.OnClickListener{
    //Views
    private ImageButton other_mian_backbtn=null;
    private Button other_soil_acid_solution;
    private Button other_dispose_sr_301;
    private Button other_oil_based_solution_1;
    private Button other_oil_based_solution_2;
    private Button other_flatroundtankvolume;
    private Button other_temp_density=null;
    private LinearLayout other_class_1;
    private LinearLayout other_class_1_1=null;
    private ImageView other_class_image_1 = null;
    private LinearLayout divide_top_other_mian = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_commonly_used_calculation);
        init();
        // This must run after init, which binds divide_top_other_mian. The spacer is shown only
        // when the translucent bar flags are set and is removed below API 19.
        if(Build.VERSION.SDK_INT>=19){//如果安卓4.4以上,开启透明模式
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_other_mian.setVisibility(View.VISIBLE);
        }
        else
            divide_top_other_mian.setVisibility(View.GONE);
    }
    //初始化
    private void init(){
        other_mian_backbtn = (ImageButton) findViewById(R.id.other_mian_backbtn);
        other_soil_acid_solution = (Button)findViewById(R.id.other_soil_acid_solution);
        other_dispose_sr_301 = (Button)findViewById(R.id.other_dispose_sr_301);
        other_oil_based_solution_1 = (Button)findViewById(R.id.other_oil_based_solution_1);
        other_oil_based_solution_2 = (Button)findViewById(R.id.other_oil_based_solution_2);
        other_flatroundtankvolume = (Button)findViewById(R.id.other_flatroundtankvolume);

        other_temp_density = (Button)findViewById(R.id.other_temp_density);

        other_class_1 = (LinearLayout)findViewById(R.id.other_class_1);
        other_class_1_1 = (LinearLayout) findViewById(R.id.other_class_1_1);
        other_class_image_1 = (ImageView) findViewById(R.id.other_class_image_1);
        divide_top_other_mian = (LinearLayout)findViewById(R.id.divide_top_other_mian);
        other_mian_backbtn.setOnClickListener(this);
        other_soil_acid_solution.setOnClickListener(this);
        other_dispose_sr_301.setOnClickListener(this);
        other_oil_based_solution_1.setOnClickListener(this);
        other_oil_based_solution_2.setOnClickListener(this);
        other_flatroundtankvolume.setOnClickListener(this);

        other_temp_density.setOnClickListener(this);

        // Odd clicks hide other_class_1_1 and show ic_collection_1, and even clicks restore it, so
        // the first click collapses the group.
        other_class_1.setOnClickListener(new View.OnClickListener() {
            int mark = 0;
            @Override

            public void onClick(View v) {
                mark++;
                if(mark%2 != 0)
                {
                    other_class_image_1.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_1));
                    other_class_1_1.setVisibility(View.GONE);
                }
                else
                {
                    other_class_image_1.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_2));
                    other_class_1_1.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    @Override
            //根据点击的按钮跳转对应页面
    public void onClick(View v) {
        // Starts as an empty Intent, and each case replaces it with an explicit Intent for its
        // target class.
        Intent intent = new Intent();
        switch (v.getId()){
            //后退
            case R.id.other_mian_backbtn:
                // Back starts MainActivity as a new activity rather than finishing this one.
                Intent intent_other_mian_backbtn = new Intent(getApplicationContext(),MainActivity.class);
                intent = intent_other_mian_backbtn;
                break;
            case R.id.other_soil_acid_solution:
                Intent intent_other_soil_acid_solution = new Intent(getApplicationContext(),other_soil_acid_solution.class);
                intent = intent_other_soil_acid_solution;
                break;

            case R.id.other_dispose_sr_301:
                Intent intent_other_dispose_sr_301 = new Intent(getApplicationContext(),other_dispose_sr_301.class);
                intent = intent_other_dispose_sr_301;
                break;

            case R.id.other_oil_based_solution_1:
                Intent intent_other_oil_based_solution_1 = new Intent(getApplicationContext(),other_oil_based_solution_1.class);
                intent = intent_other_oil_based_solution_1;
                break;

            case R.id.other_oil_based_solution_2:
                Intent intent_other_oil_based_solution_2 = new Intent(getApplicationContext(),other_oil_based_solution_2.class);
                intent = intent_other_oil_based_solution_2;
                break;

            case R.id.other_flatroundtankvolume:
                Intent intent_other_flatroundtankvolume = new Intent(getApplicationContext(),other_flatroundtankvolume.class);
                intent = intent_other_flatroundtankvolume;
                break;

            case R.id.other_temp_density:
                Intent intent_other_temp_density = new Intent(getApplicationContext(),other_temp_density.class);
                intent = intent_other_temp_density;
                break;
        }
        // A single startActivity call serves every case, using whichever intent the switch
        // selected.
        startActivity(intent);
    }
}
