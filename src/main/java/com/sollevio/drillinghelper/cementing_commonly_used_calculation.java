/*
 * Serves as the menu screen for cementing calculations: it inflates its layout, binds the buttons
 * and panels in init(), then sets translucent system bars where the platform supports them. Each
 * calculator button and the back button share the activity's onClick, which maps the clicked
 * view's id to a target activity class and starts it. A separate anonymous listener on one header
 * row shows or hides a group of entries and swaps its indicator icon, keeping its own click
 * counter rather than any state in the activity.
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

public class cementing_commonly_used_calculation extends Activity implements View.OnClickListener{
    private ImageButton cementing_mian_backbtn=null;
    private Button cementing_ratio_mixing,cementing_density_mixing,cementing_expanding_rate_volume, cementing_expanding_rate_cal,cementing_free_case_reboundlength,cementing_case_elongation,cementing_admixture=null;
    /**
     * The divider row is shown or hidden by onCreate depending on the platform level; the other
     * two layouts and the image are driven only by the collapse listener set up in init().
     */
    private LinearLayout cement_class_1_1=null,cement_class_1=null,divide_top_cementing_mian;
    private ImageView cement_class_image_1=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cementing_commonly_used_calculation);
        // init() has to run before the version check below, because it is what assigns
        // divide_top_cementing_mian; calling setVisibility before it would hit a null field.
        init();
        //4.4版本以上有效，沉浸式状态栏，自适应调整导航栏
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 the status and navigation bars become translucent, so the layout draws
            // beneath them; the divider row is made visible only in that case and removed from
            // layout (GONE) otherwise.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_cementing_mian.setVisibility(View.VISIBLE);
        } else {
            divide_top_cementing_mian.setVisibility(View.GONE);
        }
    }

    private void init() {
        cementing_mian_backbtn=(ImageButton) findViewById(R.id.cementing_mian_backbtn);
        cementing_ratio_mixing=(Button) findViewById(R.id.cementing_ratio_mixing);
        cementing_density_mixing=(Button) findViewById(R.id.cementing_density_mixing);
        cementing_expanding_rate_volume=(Button) findViewById(R.id.cementing_expanding_rate_volume);
        cementing_expanding_rate_cal=(Button) findViewById(R.id.cementing_expanding_rate_cal);
        cementing_free_case_reboundlength=(Button) findViewById(R.id.cementing_free_case_reboundlength);
        cementing_case_elongation=(Button) findViewById(R.id.cementing_case_elongation);
        cementing_admixture=(Button) findViewById(R.id.cementing_admixture);
        cement_class_1=(LinearLayout) findViewById(R.id.cement_class_1);
        cement_class_1_1=(LinearLayout) findViewById(R.id.cement_class_1_1);
        cement_class_image_1=(ImageView) findViewById(R.id.cement_class_image_1);
        divide_top_cementing_mian=(LinearLayout)findViewById(R.id.divide_top_cementing_mian);

        // All calculator buttons and the back button route to this activity's onClick, so each of
        // their ids must have a case there to open anything.
        cementing_mian_backbtn.setOnClickListener(this);
        cementing_ratio_mixing.setOnClickListener(this);
        cementing_density_mixing.setOnClickListener(this);
        cementing_expanding_rate_volume.setOnClickListener(this);
        cementing_expanding_rate_cal.setOnClickListener(this);
        cementing_free_case_reboundlength.setOnClickListener(this);
        cementing_case_elongation.setOnClickListener(this);
        cementing_admixture.setOnClickListener(this);
        // The header row gets its own listener instead of the shared onClick, because it toggles
        // content in place rather than opening another screen.
        cement_class_1.setOnClickListener(new View.OnClickListener() {
            // The counter lives in the anonymous listener, so it persists across clicks but starts
            // again at 0 whenever init() builds a new listener.
            int mark=0;
            @Override
            public void onClick(View v) {
                mark++;
                // Odd counts collapse and even counts expand: the first click (mark 1) hides
                // cement_class_1_1 and shows ic_collection_1, the second (mark 2) shows it again
                // with ic_collection_2. The state before any click is whatever the layout
                // declares.
                if (mark%2!=0){
                    cement_class_image_1.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_1));
                    cement_class_1_1.setVisibility(View.GONE);
                }else{
                    cement_class_image_1.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_2));
                    cement_class_1_1.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The switch only chooses the target class; the shared startActivity call after it
        // launches whichever intent was picked.
        switch ( v.getId() ){
            case R.id.cementing_mian_backbtn:
                // The back button opens MainActivity through a new intent rather than finishing
                // this activity.
                intent = new Intent(getApplicationContext(), MainActivity.class);
                break;
            case R.id.cementing_ratio_mixing:
                intent = new Intent(getApplicationContext(), cenmenting_ratio_mixing.class);
                break;
            case R.id.cementing_density_mixing:
                intent = new Intent(getApplicationContext(), cementing_density_mixing.class);
                break;
            case R.id.cementing_admixture:
                intent = new Intent(getApplicationContext(), cementing_admixture.class);
                break;
            case R.id.cementing_expanding_rate_volume:
                intent = new Intent(getApplicationContext(), cementing_expanding_rate_volume.class);
                break;
            case R.id.cementing_expanding_rate_cal:
                intent = new Intent(getApplicationContext(), cementing_expanding_rate_cal.class);
                break;
            case R.id.cementing_free_case_reboundlength:
                intent = new Intent(getApplicationContext(), cementing_free_case_reboundlength.class);
                break;
            case R.id.cementing_case_elongation:
                intent = new Intent(getApplicationContext(), cementing_case_elongation.class);
                break;
            default:   break;
        }

        startActivity(intent);
    }
}
