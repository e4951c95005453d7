/*
 * Implements a drilling hydraulics calculator screen. It reads nozzle sizes, mud density, two
 * viscometer readings, the geometry of three string sections (the dp, dp1 and dc fields), bit and
 * casing sizes, flow rate, an lgload value and two coefficients from EditTexts, and writes eleven
 * pressure-loss figures to TextViews. All the work happens in click listeners wired up in
 * onCreate. The calculate listener validates, parses, computes each section loss after a velocity
 * test, sums the losses and formats them with a stored decimal pattern. The other listeners toggle
 * a favourites row through DBManager, reset the form, or open another calculation screen; the
 * DBManager opened in onCreate is closed in onDestroy.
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

/**
 * A single Activity holds the whole calculator. Its view references are local finals captured by
 * the anonymous listeners, so only the database helper and the top divider live in fields.
 */
public class drilling_hydraulicparameter_cyclepressureloss extends Activity{
    /**
     * Created in onCreate and closed in onDestroy. Between those calls it serves the favourites
     * listener's query, insert and update calls, so it must not be used after onDestroy.
     */
    private DBManager dbManager;
    /**
     * Holds the layout's top divider view, whose visibility depends on the platform version. It
     * stays null until onCreate looks it up.
     */
    private LinearLayout divide_top_drilling_hydraulicparameter_cyclepressureloss=null;
    /**
     * Inflates the layout, adjusts the window for the platform version and opens the database
     * helper. It then looks up every input, output and button and attaches four listeners. No
     * calculation runs here; nothing is computed until the calculate button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before any findViewById call below, or every lookup would
        // return null and the casts and setOnClickListener calls would fail.
        setContentView(R.layout.drilling_hydraulicparameter_cyclepressureloss);



        divide_top_drilling_hydraulicparameter_cyclepressureloss = (LinearLayout)this.findViewById(R.id.divide_top_drilling_hydraulicparameter_cyclepressureloss);
        // On API 19 and later the status and navigation bars are made translucent and the top
        // divider is shown. On older versions the flags are not added and the divider is removed
        // from layout with GONE, not just hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_drilling_hydraulicparameter_cyclepressureloss.setVisibility(View.VISIBLE);
        } else {
            divide_top_drilling_hydraulicparameter_cyclepressureloss.setVisibility(View.GONE);
        }
        // The helper is built before the listeners are attached, so the favourites listener can
        // rely on it. It is the same instance that onDestroy closes.
        dbManager = new DBManager(this);

        // Two image buttons in the header: one navigates back to the common-calculations screen,
        // the other toggles this screen's favourites entry.
        ImageButton drilling_hydraulicparameter_cyclepressureloss_backbtn=(ImageButton)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_hydraulicparameter_cyclepressureloss_backbtn);
        ImageButton drilling_hydraulicparameter_cyclepressureloss_collectionbtn=(ImageButton)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_hydraulicparameter_cyclepressureloss_collectionbtn);


        // The clear button resets the form; the second button runs the full pressure-loss
        // calculation.
        Button cal_drilling_hydraulicparameter_cyclepressureloss_clear=(Button)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.cal_drilling_hydraulicparameter_cyclepressureloss_clear);
        Button cal_drilling_hydraulicparameter_cyclepressureloss=(Button)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.cal_drilling_hydraulicparameter_cyclepressureloss);

        // The eight nozzle fields are optional individually, but at least one must hold a non-zero
        // size. They are final so the anonymous listeners below can capture them.
        final EditText drilling_nozzleid1_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_nozzleid1_cyclepressureloss);
        final EditText drilling_nozzleid2_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_nozzleid2_cyclepressureloss);
        final EditText drilling_nozzleid3_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_nozzleid3_cyclepressureloss);
        final EditText drilling_nozzleid4_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_nozzleid4_cyclepressureloss);
        final EditText drilling_nozzleid5_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_nozzleid5_cyclepressureloss);
        final EditText drilling_nozzleid6_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_nozzleid6_cyclepressureloss);
        final EditText drilling_nozzleid7_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_nozzleid7_cyclepressureloss);
        final EditText drilling_nozzleid8_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_nozzleid8_cyclepressureloss);
        // Mud density and the two viscometer readings (600 and 300). The two readings feed PV and
        // YP, which every section-loss formula uses.
        final EditText drilling_mudid_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_mudid_cyclepressureloss);
        final EditText drilling_mud600_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_mud600_cyclepressureloss);
        final EditText drilling_mud300_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_mud300_cyclepressureloss);


        // Outer diameter, inner diameter and length for the dp section, then the same three values
        // for dp1 and for dc. The inner diameters set the bore velocities; the outer diameters set
        // the annular gaps against the bit size or casing size.
        final EditText drilling_dpout_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dpout_cyclepressureloss);
        final EditText drilling_dpin_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dpin_cyclepressureloss);
        final EditText drilling_dpl_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dpl_cyclepressureloss);
        final EditText drilling_dp1out_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dp1out_cyclepressureloss);
        final EditText drilling_dp1in_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dp1in_cyclepressureloss);
        final EditText drilling_dp1l_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dp1l_cyclepressureloss);
        final EditText drilling_dcout_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dcout_cyclepressureloss);
        final EditText drilling_dcin_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dcin_cyclepressureloss);
        final EditText drilling_dcl_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dcl_cyclepressureloss);
        // Bit size, depth and size of the casing, flow rate and the lgload value. The casing depth
        // splits the dp annulus into a cased part and an open-hole part.
        final EditText drilling_bitsize_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_bitsize_cyclepressureloss);
        final EditText drilling_onecasedepth_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_onecasedepth_cyclepressureloss);
        final EditText drilling_onecasesize_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_onecasesize_cyclepressureloss);
        final EditText drilling_flow_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_flow_cyclepressureloss);
        final EditText drilling_lgload_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_lgload_cyclepressureloss);
        // Nozzle and manifold coefficients. The clear handler refills them with 0.95 and 0.44
        // rather than leaving them blank.
        final EditText drilling_nozzlecoe_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_nozzlecoe_cyclepressureloss);
        final EditText drilling_manifoldcoe_cyclepressureloss=(EditText)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_manifoldcoe_cyclepressureloss);


        // Eleven read-only outputs. They are written together at the end of a successful
        // calculation and emptied by the clear handler.
        final TextView drilling_manifoldloss_cyclepressureloss=(TextView)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_manifoldloss_cyclepressureloss);
        final TextView drilling_dploss_cyclepressureloss=(TextView)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dploss_cyclepressureloss);
        final TextView drilling_dp1loss_cyclepressureloss=(TextView)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dp1loss_cyclepressureloss);
        final TextView drilling_dcloss_cyclepressureloss=(TextView)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dcloss_cyclepressureloss);
        final TextView drilling_dpinopenholeloss_cyclepressureloss=(TextView)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dpinopenholeloss_cyclepressureloss);
        final TextView drilling_dpincaseloss_cyclepressureloss=(TextView)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dpincaseloss_cyclepressureloss);
        final TextView drilling_dp1inopenholeloss_cyclepressureloss=(TextView)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dp1inopenholeloss_cyclepressureloss);
        final TextView drilling_dcinopenholeloss_cyclepressureloss=(TextView)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_dcinopenholeloss_cyclepressureloss);
        final TextView drilling_bitloss_cyclepressureloss=(TextView)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_bitloss_cyclepressureloss);
        final TextView drilling_workpressure_cyclepressureloss=(TextView)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_workpressure_cyclepressureloss);
        final TextView drilling_totalpressure_cyclepressureloss=(TextView)drilling_hydraulicparameter_cyclepressureloss.this.findViewById(R.id.drilling_totalpressure_cyclepressureloss);

        // Opens the common-calculations Activity with an explicit Intent. This handler does not
        // call finish, so this screen is not closed here.
        drilling_hydraulicparameter_cyclepressureloss_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_fluid_stirred_backbtn = new Intent();;
                intent_fluid_stirred_backbtn = new Intent(drilling_hydraulicparameter_cyclepressureloss.this, drilling_commonly_used_calculation.class);;
                drilling_hydraulicparameter_cyclepressureloss.this.startActivity(intent_fluid_stirred_backbtn);
            }
        });

        // Toggles a favourites row keyed by a fixed category string and this Activity's local
        // class name. With no row it inserts one marked 1. If a row exists it flips the mark
        // column between 1 and 0, and a toast reports which way it went.
        drilling_hydraulicparameter_cyclepressureloss_collectionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String class_str ="钻井计算";
                String link_str =drilling_hydraulicparameter_cyclepressureloss.this.getLocalClassName();
                // The lookup string is built by concatenation from the fixed category and
                // getLocalClassName, so the same two values must be passed to the add and update
                // calls for the toggle to find its own row.
                String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
                Cursor mycursor = dbManager.query(collect_sql_str,null);
                // A count of zero means this screen has never been favourited, so a new row is
                // inserted with mark 1 and the screen's title. Any other count goes to the toggle
                // branch, which reads only the first row.
                int rscount =mycursor.getCount();
                if(rscount==0)
                {
                    String title_str ="循环压降计算";
                    int mark_value=1;
                    dbManager.collection_fluid_commoncal_add("钻井计算",drilling_hydraulicparameter_cyclepressureloss.this.getLocalClassName(),mark_value,title_str);
                    Toast.makeText(drilling_hydraulicparameter_cyclepressureloss.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                }else {
                    // The cursor must be moved to the first row before getInt can read it. Column
                    // index 3 is taken as the mark flag, so the table's column order matters to
                    // this code.
                    mycursor.moveToFirst();
                    // Mark 1 becomes 0 (removed), and anything other than 1 becomes 1 (added). For
                    // example, a row read with mark 0 is updated to 1 and the "added" toast shows.
                    if(mycursor.getInt(3)==1)
                    {
                        int mark_value=0;
                        dbManager.collection_fluid_commoncal_update("钻井计算",drilling_hydraulicparameter_cyclepressureloss.this.getLocalClassName(),mark_value);
                        Toast.makeText(drilling_hydraulicparameter_cyclepressureloss.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    }else {
                        int mark_value=1;
                        dbManager.collection_fluid_commoncal_update("钻井计算",drilling_hydraulicparameter_cyclepressureloss.this.getLocalClassName(),mark_value);
                        Toast.makeText(drilling_hydraulicparameter_cyclepressureloss.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
                // The cursor is closed on both branches before the handler returns, so repeated
                // taps do not leave cursors open.
                mycursor.close();
            }
        });

        // Runs the whole calculation. It validates the required fields first, then the nozzles,
        // then parses every input, computes twelve intermediate and final values, and only at the
        // end writes the eleven outputs.
        cal_drilling_hydraulicparameter_cyclepressureloss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the 22 non-nozzle inputs must be non-empty and must pass
                // illegalcharacters_str. The && chain short-circuits, so the first failing field
                // skips the rest and falls through to the incomplete-input toast at the end of the
                // handler.
                if((!TextUtils.isEmpty(drilling_mudid_cyclepressureloss.getText()))&& (!TextUtils.isEmpty(drilling_mud600_cyclepressureloss.getText()))&&(!TextUtils.isEmpty(drilling_mud300_cyclepressureloss.getText()))
                        && (illegalcharacters.illegalcharacters_str(drilling_mudid_cyclepressureloss.getText().toString()))&&(illegalcharacters.illegalcharacters_str(drilling_mud600_cyclepressureloss.getText().toString()))&&(illegalcharacters.illegalcharacters_str(drilling_mud300_cyclepressureloss.getText().toString()))
                        &&(!TextUtils.isEmpty(drilling_dpout_cyclepressureloss.getText()))&&(!TextUtils.isEmpty(drilling_dpin_cyclepressureloss.getText()))&&(!TextUtils.isEmpty(drilling_dpl_cyclepressureloss.getText()))&&(!TextUtils.isEmpty(drilling_dp1out_cyclepressureloss.getText()))
                        &&(!TextUtils.isEmpty(drilling_dp1in_cyclepressureloss.getText()))&&(!TextUtils.isEmpty(drilling_dp1l_cyclepressureloss.getText()))&&(!TextUtils.isEmpty(drilling_dcout_cyclepressureloss.getText()))&&(!TextUtils.isEmpty(drilling_dcin_cyclepressureloss.getText()))
                        &&(!TextUtils.isEmpty(drilling_dcl_cyclepressureloss.getText()))&&(illegalcharacters.illegalcharacters_str(drilling_dpout_cyclepressureloss.getText().toString()))&&(illegalcharacters.illegalcharacters_str(drilling_dpin_cyclepressureloss.getText().toString()))&&(illegalcharacters.illegalcharacters_str(drilling_dpl_cyclepressureloss.getText().toString()))
                        &&(illegalcharacters.illegalcharacters_str(drilling_dp1out_cyclepressureloss.getText().toString()))&&(illegalcharacters.illegalcharacters_str(drilling_dp1in_cyclepressureloss.getText().toString()))&&(illegalcharacters.illegalcharacters_str(drilling_dp1l_cyclepressureloss.getText().toString()))&&(illegalcharacters.illegalcharacters_str(drilling_dcout_cyclepressureloss.getText().toString()))
                        &&(illegalcharacters.illegalcharacters_str(drilling_dcin_cyclepressureloss.getText().toString()))&&(illegalcharacters.illegalcharacters_str(drilling_dcl_cyclepressureloss.getText().toString()))
                        &&(!TextUtils.isEmpty(drilling_bitsize_cyclepressureloss.getText()))&&(!TextUtils.isEmpty(drilling_onecasedepth_cyclepressureloss.getText()))&&(!TextUtils.isEmpty(drilling_onecasesize_cyclepressureloss.getText()))
                        &&(!TextUtils.isEmpty(drilling_flow_cyclepressureloss.getText()))&&(!TextUtils.isEmpty(drilling_lgload_cyclepressureloss.getText()))&&(!TextUtils.isEmpty(drilling_nozzlecoe_cyclepressureloss.getText()))&&(!TextUtils.isEmpty(drilling_manifoldcoe_cyclepressureloss.getText()))
                        &&(illegalcharacters.illegalcharacters_str(drilling_bitsize_cyclepressureloss.getText().toString()))&&(illegalcharacters.illegalcharacters_str(drilling_onecasedepth_cyclepressureloss.getText().toString()))&&(illegalcharacters.illegalcharacters_str(drilling_onecasesize_cyclepressureloss.getText().toString()))&&(illegalcharacters.illegalcharacters_str(drilling_flow_cyclepressureloss.getText().toString()))
                        &&(illegalcharacters.illegalcharacters_str(drilling_lgload_cyclepressureloss.getText().toString()))&&(illegalcharacters.illegalcharacters_str(drilling_nozzlecoe_cyclepressureloss.getText().toString()))&&(illegalcharacters.illegalcharacters_str(drilling_manifoldcoe_cyclepressureloss.getText().toString())))
                {
                    // Counts how many nozzle fields were accepted. It only guards against the case
                    // where every nozzle field is blank or rejected; the sizes themselves are
                    // checked later.
                    int flag=0;
                    // Each nozzle value starts at 0.0, so a blank or rejected nozzle field adds
                    // nothing to the squared sums used for area and equivalent diameter.
                    Double drilling_nozzleid1_cyclepressureloss_value=0.0;
                    Double drilling_nozzleid2_cyclepressureloss_value=0.0;
                    Double drilling_nozzleid3_cyclepressureloss_value=0.0;
                    Double drilling_nozzleid4_cyclepressureloss_value=0.0;
                    Double drilling_nozzleid5_cyclepressureloss_value=0.0;
                    Double drilling_nozzleid6_cyclepressureloss_value=0.0;
                    Double drilling_nozzleid7_cyclepressureloss_value=0.0;
                    Double drilling_nozzleid8_cyclepressureloss_value=0.0;

                    // A nozzle field is parsed only when it is non-empty and passes the same
                    // character check as the required fields. Otherwise it is skipped silently
                    // rather than rejecting the whole form.
                    if((!TextUtils.isEmpty(drilling_nozzleid1_cyclepressureloss.getText())) && (illegalcharacters.illegalcharacters_str(drilling_nozzleid1_cyclepressureloss.getText().toString())))
                    {
                        flag=flag+1;
                        drilling_nozzleid1_cyclepressureloss_value=Double.parseDouble(drilling_nozzleid1_cyclepressureloss.getText().toString());
                    }
                    if((!TextUtils.isEmpty(drilling_nozzleid2_cyclepressureloss.getText())) && (illegalcharacters.illegalcharacters_str(drilling_nozzleid2_cyclepressureloss.getText().toString())))
                    {
                        flag=flag+1;
                        drilling_nozzleid2_cyclepressureloss_value=Double.parseDouble(drilling_nozzleid2_cyclepressureloss.getText().toString());
                    }
                    if((!TextUtils.isEmpty(drilling_nozzleid3_cyclepressureloss.getText())) && (illegalcharacters.illegalcharacters_str(drilling_nozzleid3_cyclepressureloss.getText().toString())))
                    {
                        flag=flag+1;
                        drilling_nozzleid3_cyclepressureloss_value=Double.parseDouble(drilling_nozzleid3_cyclepressureloss.getText().toString());
                    }
                    if((!TextUtils.isEmpty(drilling_nozzleid4_cyclepressureloss.getText())) && (illegalcharacters.illegalcharacters_str(drilling_nozzleid4_cyclepressureloss.getText().toString())))
                    {
                        flag=flag+1;
                        drilling_nozzleid4_cyclepressureloss_value=Double.parseDouble(drilling_nozzleid4_cyclepressureloss.getText().toString());
                    }
                    if((!TextUtils.isEmpty(drilling_nozzleid5_cyclepressureloss.getText())) && (illegalcharacters.illegalcharacters_str(drilling_nozzleid5_cyclepressureloss.getText().toString())))
                    {
                        flag=flag+1;
                        drilling_nozzleid5_cyclepressureloss_value=Double.parseDouble(drilling_nozzleid5_cyclepressureloss.getText().toString());
                    }
                    if((!TextUtils.isEmpty(drilling_nozzleid6_cyclepressureloss.getText())) && (illegalcharacters.illegalcharacters_str(drilling_nozzleid6_cyclepressureloss.getText().toString())))
                    {
                        flag=flag+1;
                        drilling_nozzleid6_cyclepressureloss_value=Double.parseDouble(drilling_nozzleid6_cyclepressureloss.getText().toString());
                    }
                    if((!TextUtils.isEmpty(drilling_nozzleid7_cyclepressureloss.getText())) && (illegalcharacters.illegalcharacters_str(drilling_nozzleid7_cyclepressureloss.getText().toString())))
                    {
                        flag=flag+1;
                        drilling_nozzleid7_cyclepressureloss_value=Double.parseDouble(drilling_nozzleid7_cyclepressureloss.getText().toString());
                    }
                    if((!TextUtils.isEmpty(drilling_nozzleid8_cyclepressureloss.getText())) && (illegalcharacters.illegalcharacters_str(drilling_nozzleid8_cyclepressureloss.getText().toString())))
                    {
                        flag=flag+1;
                        drilling_nozzleid8_cyclepressureloss_value=Double.parseDouble(drilling_nozzleid8_cyclepressureloss.getText().toString());
                    }
                    // With no accepted nozzle field, a toast asks for nozzle sizes and nothing
                    // else is parsed or shown, so previous results stay on screen.
                    if(flag==0)
                    {
                        Toast.makeText(drilling_hydraulicparameter_cyclepressureloss.this, "请输入喷嘴尺寸", Toast.LENGTH_SHORT).show();
                    }else {
                        // Parsing happens only after validation. It uses Double.parseDouble, which
                        // throws NumberFormatException for text it cannot read as a number.
                        Double drilling_mudid_cyclepressureloss_value=Double.parseDouble(drilling_mudid_cyclepressureloss.getText().toString());
                        Double drilling_mud600_cyclepressureloss_value=Double.parseDouble(drilling_mud600_cyclepressureloss.getText().toString());
                        Double drilling_mud300_cyclepressureloss_value=Double.parseDouble(drilling_mud300_cyclepressureloss.getText().toString());
                        Double drilling_dpout_cyclepressureloss_value=Double.parseDouble(drilling_dpout_cyclepressureloss.getText().toString());
                        Double drilling_dpin_cyclepressureloss_value=Double.parseDouble(drilling_dpin_cyclepressureloss.getText().toString());
                        Double drilling_dpl_cyclepressureloss_value=Double.parseDouble(drilling_dpl_cyclepressureloss.getText().toString());
                        Double drilling_dp1out_cyclepressureloss_value=Double.parseDouble(drilling_dp1out_cyclepressureloss.getText().toString());
                        Double drilling_dp1in_cyclepressureloss_value=Double.parseDouble(drilling_dp1in_cyclepressureloss.getText().toString());
                        Double drilling_dp1l_cyclepressureloss_value=Double.parseDouble(drilling_dp1l_cyclepressureloss.getText().toString());
                        Double drilling_dcout_cyclepressureloss_value=Double.parseDouble(drilling_dcout_cyclepressureloss.getText().toString());
                        Double drilling_dcin_cyclepressureloss_value=Double.parseDouble(drilling_dcin_cyclepressureloss.getText().toString());
                        Double drilling_dcl_cyclepressureloss_value=Double.parseDouble(drilling_dcl_cyclepressureloss.getText().toString());
                        Double drilling_bitsize_cyclepressureloss_value=Double.parseDouble(drilling_bitsize_cyclepressureloss.getText().toString());
                        Double drilling_onecasedepth_cyclepressureloss_value=Double.parseDouble(drilling_onecasedepth_cyclepressureloss.getText().toString());
                        Double drilling_onecasesize_cyclepressureloss_value=Double.parseDouble(drilling_onecasesize_cyclepressureloss.getText().toString());
                        Double drilling_flow_cyclepressureloss_value=Double.parseDouble(drilling_flow_cyclepressureloss.getText().toString());
                        Double drilling_lgload_cyclepressureloss_value=Double.parseDouble(drilling_lgload_cyclepressureloss.getText().toString());
                        Double drilling_nozzlecoe_cyclepressureloss_value=Double.parseDouble(drilling_nozzlecoe_cyclepressureloss.getText().toString());
                        Double drilling_manifoldcoe_cyclepressureloss_value=Double.parseDouble(drilling_manifoldcoe_cyclepressureloss.getText().toString());

                        // The decimal setting is read from the private preferences file on every
                        // click, so a change made on another screen applies to the next
                        // calculation. decimalplaces_convert turns the stored string into a
                        // DecimalFormat pattern.
                        SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", Activity.MODE_PRIVATE);
                        String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
                        String dfstr= decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                        // df, df6 and df7 are built from the same pattern, so all three format
                        // identically. Only df6's return values reach the screen.
                        DecimalFormat df = new DecimalFormat(dfstr);
                        DecimalFormat df6 = new DecimalFormat(dfstr);
                        DecimalFormat df7 = new DecimalFormat(dfstr);

                        // Adds up the nozzle sizes, not the number of nozzles. It catches the case
                        // where fields were filled but all hold zero: three fields of "0" give
                        // flag 3 and a sum of 0, so the nozzle toast shows.
                        Double  nozzle_count = drilling_nozzleid1_cyclepressureloss_value+drilling_nozzleid2_cyclepressureloss_value+drilling_nozzleid3_cyclepressureloss_value+
                                drilling_nozzleid4_cyclepressureloss_value+drilling_nozzleid5_cyclepressureloss_value+drilling_nozzleid6_cyclepressureloss_value+drilling_nozzleid7_cyclepressureloss_value+drilling_nozzleid8_cyclepressureloss_value;
                        // A zero sum would make the equivalent diameter and total area zero, and
                        // every bit-side formula divides by a power of them. This branch stops
                        // before that and shows the same nozzle toast.
                        if(nozzle_count==0)
                        {
                            Toast.makeText(drilling_hydraulicparameter_cyclepressureloss.this, "请输入喷嘴尺寸", Toast.LENGTH_SHORT).show();
                        }else {
                            // Each nozzle size is scaled by 25.4/32, squared and summed. The
                            // square root of that sum is divided by 10. Three nozzles of 12 give
                            // 9.525 each, squares of 90.7256, a sum of 272.177, a root of 16.4978
                            // and a result of 1.64978. One nozzle of that diameter has the same
                            // area as all the entered nozzles together.
                            Double drilling_avgnozzleid_cyclepressureloss_value=Math.pow((Math.pow(drilling_nozzleid1_cyclepressureloss_value/32*25.4,2)+Math.pow(drilling_nozzleid2_cyclepressureloss_value/32*25.4,2)+Math.pow(drilling_nozzleid3_cyclepressureloss_value/32*25.4,2)+
                                    Math.pow(drilling_nozzleid4_cyclepressureloss_value/32*25.4,2)+Math.pow(drilling_nozzleid5_cyclepressureloss_value/32*25.4,2)+Math.pow(drilling_nozzleid6_cyclepressureloss_value/32*25.4,2)+
                                    Math.pow(drilling_nozzleid7_cyclepressureloss_value/32*25.4,2)+Math.pow(drilling_nozzleid8_cyclepressureloss_value/32*25.4,2)),0.5)/10;
                            df6.format(drilling_avgnozzleid_cyclepressureloss_value);
                            // Total flow area is π/4 (0.7853981633974483) times the same sum of
                            // squared scaled sizes. For the three-nozzle example above, 0.785398 ×
                            // 272.177 ≈ 213.77.
                            Double drilling_sumarea_cyclepressureloss_value=0.7853981633974483*((Math.pow(drilling_nozzleid1_cyclepressureloss_value/32*25.4,2)+Math.pow(drilling_nozzleid2_cyclepressureloss_value/32*25.4,2)+Math.pow(drilling_nozzleid3_cyclepressureloss_value/32*25.4,2)+
                                    Math.pow(drilling_nozzleid4_cyclepressureloss_value/32*25.4,2)+Math.pow(drilling_nozzleid5_cyclepressureloss_value/32*25.4,2)+Math.pow(drilling_nozzleid6_cyclepressureloss_value/32*25.4,2)+
                                    Math.pow(drilling_nozzleid7_cyclepressureloss_value/32*25.4,2)+Math.pow(drilling_nozzleid8_cyclepressureloss_value/32*25.4,2)));
                            df6.format(drilling_sumarea_cyclepressureloss_value);
                            Double drilling_nozzlepressureloss_cyclepressureloss_value=0.0811*drilling_mudid_cyclepressureloss_value*Math.pow(drilling_flow_cyclepressureloss_value,2)/Math.pow(drilling_nozzlecoe_cyclepressureloss_value,2)/Math.pow(drilling_avgnozzleid_cyclepressureloss_value,4);
                            df6.format(drilling_nozzlepressureloss_cyclepressureloss_value);
                            Double drilling_nozzlepower_cyclepressureloss_value=0.0827*drilling_mudid_cyclepressureloss_value*Math.pow(drilling_flow_cyclepressureloss_value,3)/Math.pow(drilling_nozzlecoe_cyclepressureloss_value,2)/Math.pow(drilling_avgnozzleid_cyclepressureloss_value,4);
                            df6.format(drilling_nozzlepower_cyclepressureloss_value);
                            Double drilling_nozzlespeed_cyclepressureloss_value=12.74*drilling_flow_cyclepressureloss_value*drilling_nozzlecoe_cyclepressureloss_value/Math.pow(drilling_avgnozzleid_cyclepressureloss_value,2);
                            df6.format(drilling_nozzlespeed_cyclepressureloss_value);
                            // The bit loss divides density times flow squared times 2453 squared
                            // by 12031 times the coefficient squared times the total area squared.
                            // With density 1.2, flow 30, coefficient 0.95 and area 213.77 the
                            // result is about 13.1. It goes into the sum below and is then
                            // subtracted again for the total.
                            Double drilling_bitloss_cyclepressureloss_value=(drilling_mudid_cyclepressureloss_value*Math.pow(drilling_flow_cyclepressureloss_value,2)*Math.pow(2453,2))/(12031*Math.pow(drilling_nozzlecoe_cyclepressureloss_value,2)*Math.pow(drilling_sumarea_cyclepressureloss_value,2));
                            String drilling_bitloss_cyclepressureloss_str=df6.format(drilling_bitloss_cyclepressureloss_value);
                            Double drilling_bitthanpower_cyclepressureloss_value=1000*drilling_nozzlepower_cyclepressureloss_value/(0.785*Math.pow(drilling_bitsize_cyclepressureloss_value,2));
                            df6.format(drilling_bitthanpower_cyclepressureloss_value);
                            Double drilling_nozzleforce_cyclepressureloss_value=10.2*drilling_mudid_cyclepressureloss_value*Math.pow(drilling_flow_cyclepressureloss_value,2)/(Math.pow(drilling_avgnozzleid_cyclepressureloss_value,2)*Math.PI/4);
                            df6.format(drilling_nozzleforce_cyclepressureloss_value);
                            // Coefficient × density × (flow/100)^1.86 × 9.818. With 0.44, 1.2 and
                            // flow 30: 0.3^1.86 ≈ 0.1065, so 0.44 × 1.2 × 0.1065 × 9.818 ≈ 0.552.
                            Double drilling_manifoldloss_cyclepressureloss_value=drilling_manifoldcoe_cyclepressureloss_value*drilling_mudid_cyclepressureloss_value*Math.pow(drilling_flow_cyclepressureloss_value/100,1.86)*9.818;
                            String drilling_manifoldloss_cyclepressureloss_str=df6.format(drilling_manifoldloss_cyclepressureloss_value);
                            // PV is the 600 reading minus the 300 reading, and YP is 0.511 × (2 ×
                            // 300 reading − 600 reading). Readings 50 and 30 give PV 20 and YP
                            // 0.511 × 10 = 5.11. A 300 reading below half the 600 reading makes YP
                            // negative.
                            Double PV=drilling_mud600_cyclepressureloss_value-drilling_mud300_cyclepressureloss_value;
                            Double YP=0.511*(2*drilling_mud300_cyclepressureloss_value-drilling_mud600_cyclepressureloss_value);
                            //钻杆
                            Double DPVi=3117*drilling_flow_cyclepressureloss_value/(2.448*Math.pow(drilling_dpin_cyclepressureloss_value,2));
                            // The bore velocity DPVi (on the line above) is 3117 × flow / (2.448 ×
                            // ID²); flow 30 with ID 10 gives 93510 / 244.8 ≈ 382. DPVic is a
                            // threshold built from PV, YP, density and the same inner diameter.
                            // Comparing the two picks the loss formula below.
                            Double DPVic=(1.08*PV+1.08*Math.pow((Math.pow(PV,2)+12.34*Math.pow(drilling_dpin_cyclepressureloss_value,2)*YP*drilling_mudid_cyclepressureloss_value*0.006193),0.5))/(drilling_mudid_cyclepressureloss_value*drilling_dpin_cyclepressureloss_value*1.078);
                            Double drilling_dploss_cyclepressureloss_value=0.0;
                            // The comparison is strict: a velocity exactly equal to the threshold
                            // takes the else formula. The same rule repeats for every section
                            // below.
                            if(DPVi>DPVic)
                            {
                                // Above the threshold the loss scales with PV^0.18, density,
                                // flow^1.82 and length, and is divided by ID^4.82. Doubling the
                                // flow therefore multiplies this loss by about 2^1.82 ≈ 3.5.
                                drilling_dploss_cyclepressureloss_value=0.0000765*Math.pow(PV,0.18)*drilling_mudid_cyclepressureloss_value*0.82*Math.pow(drilling_flow_cyclepressureloss_value,1.82)*drilling_dpl_cyclepressureloss_value*1.162* Math.pow(10,8)/Math.pow(drilling_dpin_cyclepressureloss_value,4.82);
                            }else{
                                // At or below the threshold the loss is a YP term proportional to
                                // length over ID plus a PV term proportional to DPVi times length
                                // over ID², using the bore divisors 225 and 1500.
                                drilling_dploss_cyclepressureloss_value=((0.275*drilling_dpl_cyclepressureloss_value*YP)/(225*drilling_dpin_cyclepressureloss_value))+((47.86*DPVi*drilling_dpl_cyclepressureloss_value*PV)/(1500*Math.pow(drilling_dpin_cyclepressureloss_value,2)));
                            }
                            // The dp bore loss is formatted now but written to its TextView only
                            // after all sections are done. The raw double, not the rounded string,
                            // goes into the sum.
                            String drilling_dploss_cyclepressureloss_str=df6.format(drilling_dploss_cyclepressureloss_value);

                            //加重钻杆
                            Double DP1Vi=3117*drilling_flow_cyclepressureloss_value/(2.448*Math.pow(drilling_dp1in_cyclepressureloss_value,2));
                            // Same bore test and formulas as the dp section, using the dp1 inner
                            // diameter and length. Only those two inputs differ between the two
                            // blocks, so a change to one block has to be copied to the other.
                            Double DP1Vic=(1.08*PV+1.08*Math.pow((Math.pow(PV,2)+12.34*Math.pow(drilling_dp1in_cyclepressureloss_value,2)*YP*drilling_mudid_cyclepressureloss_value*0.006193),0.5))/(drilling_mudid_cyclepressureloss_value*drilling_dp1in_cyclepressureloss_value*1.078);
                            Double drilling_dp1loss_cyclepressureloss_value=0.0;
                            // As for dp, a strict greater-than picks the flow-power formula, and
                            // equality falls through to the YP-plus-PV form.
                            if(DP1Vi>DP1Vic)
                            {
                                drilling_dp1loss_cyclepressureloss_value=0.0000765*Math.pow(PV,0.18)*drilling_mudid_cyclepressureloss_value*0.82*Math.pow(drilling_flow_cyclepressureloss_value,1.82)*drilling_dp1l_cyclepressureloss_value*1.162* Math.pow(10,8)/
                                        Math.pow(drilling_dp1in_cyclepressureloss_value,4.82);
                            }else{
                                drilling_dp1loss_cyclepressureloss_value=((0.275*drilling_dp1l_cyclepressureloss_value*YP)/(225*drilling_dp1in_cyclepressureloss_value))+((47.86*DP1Vi*drilling_dp1l_cyclepressureloss_value*PV)/(1500*Math.pow(drilling_dp1in_cyclepressureloss_value,2)));
                            }
                            String drilling_dp1loss_cyclepressureloss_str=df6.format(drilling_dp1loss_cyclepressureloss_value);

                            //钻铤
                            Double DCVi=3117*drilling_flow_cyclepressureloss_value/(2.448*Math.pow(drilling_dcin_cyclepressureloss_value,2));
                            // Same bore pattern a third time for the dc section, using its inner
                            // diameter and length.
                            Double DCVic=(1.08*PV+1.08*Math.pow((Math.pow(PV,2)+12.34*Math.pow(drilling_dcin_cyclepressureloss_value,2)*YP*drilling_mudid_cyclepressureloss_value*0.006193),0.5))/(drilling_mudid_cyclepressureloss_value*drilling_dcin_cyclepressureloss_value*1.078);
                            Double drilling_dcloss_cyclepressureloss_value=0.0;
                            // Picks the dc bore formula the same way as the two sections above.
                            if(DCVi>DCVic)
                            {
                                drilling_dcloss_cyclepressureloss_value=0.0000765*Math.pow(PV,0.18)*drilling_mudid_cyclepressureloss_value*0.82*Math.pow(drilling_flow_cyclepressureloss_value,1.82)*drilling_dcl_cyclepressureloss_value*1.162* Math.pow(10,8)/Math.pow(drilling_dcin_cyclepressureloss_value,4.82);
                            }else{
                                drilling_dcloss_cyclepressureloss_value=((0.275*drilling_dcl_cyclepressureloss_value*YP)/(225*drilling_dcin_cyclepressureloss_value))+((47.86*DCVi*drilling_dcl_cyclepressureloss_value*PV)/(1500*Math.pow(drilling_dcin_cyclepressureloss_value,2)));
                            }
                            String drilling_dcloss_cyclepressureloss_str=df6.format(drilling_dcloss_cyclepressureloss_value);

                            //钻杆段井眼
                            Double DPOPENVi=3117*drilling_flow_cyclepressureloss_value/(2.448*(Math.pow(drilling_bitsize_cyclepressureloss_value,2)-Math.pow(drilling_dpout_cyclepressureloss_value,2)));
                            // For an annulus the velocity uses the gap area term bit² − OD²
                            // instead of ID². The threshold uses 9.26 in place of 12.34, with bit
                            // − OD as the gap width. Bit 8.5 with OD 5 gives 72.25 − 25 = 47.25
                            // for the velocity and 3.5 for the threshold.
                            Double DPOPENVic=(1.08*PV+1.08*Math.pow((Math.pow(PV,2)+9.26*(Math.pow(drilling_bitsize_cyclepressureloss_value,2)-Math.pow(drilling_dpout_cyclepressureloss_value,2))*YP*drilling_mudid_cyclepressureloss_value*0.006193),0.5))/(drilling_mudid_cyclepressureloss_value*(drilling_bitsize_cyclepressureloss_value-drilling_dpout_cyclepressureloss_value)*1.078);
                            Double drilling_dpinopenholeloss_cyclepressureloss_value=0.0;
                            // Same strict comparison as the bore sections, now between annular
                            // velocity and annular threshold.
                            if(DPOPENVi > DPOPENVic)
                            {
                                // The dp open-hole length is the dp length minus the casing depth,
                                // e.g. 3000 − 1000 = 2000. The fast-flow formula divides by gap³
                                // and by (bit + OD)^1.82 instead of a single diameter power.
                                drilling_dpinopenholeloss_cyclepressureloss_value=0.0000765*Math.pow(PV,0.18)*drilling_mudid_cyclepressureloss_value*0.82*Math.pow(drilling_flow_cyclepressureloss_value,1.82)*(drilling_dpl_cyclepressureloss_value-drilling_onecasedepth_cyclepressureloss_value)*1.162* Math.pow(10,8)/Math.pow((drilling_bitsize_cyclepressureloss_value-drilling_dpout_cyclepressureloss_value),3)/Math.pow((drilling_bitsize_cyclepressureloss_value+drilling_dpout_cyclepressureloss_value),1.82);
                            }else{
                                // The annular slow-flow form uses divisors 200 and 1000 where the
                                // bore form used 225 and 1500, with the gap width in place of the
                                // inner diameter.
                                drilling_dpinopenholeloss_cyclepressureloss_value=(0.275*(drilling_dpl_cyclepressureloss_value-drilling_onecasedepth_cyclepressureloss_value)*YP/(200*(drilling_bitsize_cyclepressureloss_value-drilling_dpout_cyclepressureloss_value)))+((47.86*DPOPENVi*(drilling_dpl_cyclepressureloss_value-drilling_onecasedepth_cyclepressureloss_value)*PV)/(1000*Math.pow((drilling_bitsize_cyclepressureloss_value-drilling_dpout_cyclepressureloss_value),2)));
                            }
                            // Formatted here and shown at the end. Its length depends on the
                            // casing depth, so this value and the cased-hole value below change
                            // together when that depth changes.
                            String drilling_dpinopenholeloss_cyclepressureloss_str=df6.format(drilling_dpinopenholeloss_cyclepressureloss_value);

                            //钻杆段套管
                            Double DPCASEVi=3117*drilling_flow_cyclepressureloss_value/(2.448*(Math.pow(drilling_onecasesize_cyclepressureloss_value,2)-Math.pow(drilling_dpout_cyclepressureloss_value,2)));
                            // The cased part of the dp annulus uses the casing size in place of
                            // the bit size, for both the gap area and the gap width.
                            Double DPCASEVic=(1.08*PV+1.08*Math.pow((Math.pow(PV,2)+9.26*(Math.pow(drilling_onecasesize_cyclepressureloss_value,2)-Math.pow(drilling_dpout_cyclepressureloss_value,2))*YP*drilling_mudid_cyclepressureloss_value*0.006193),0.5))/(drilling_mudid_cyclepressureloss_value*(drilling_onecasesize_cyclepressureloss_value-drilling_dpout_cyclepressureloss_value)*1.078);
                            Double drilling_dpincaseloss_cyclepressureloss_value=0.0;
                            // Same strict comparison, between the cased-hole velocity and its
                            // threshold.
                            if(DPCASEVi > DPCASEVic)
                            {
                                // The cased section length is the casing depth itself, so the dp
                                // open-hole and cased lengths add back up to the full dp length.
                                drilling_dpincaseloss_cyclepressureloss_value=0.0000765*Math.pow(PV,0.18)*drilling_mudid_cyclepressureloss_value*0.82*Math.pow(drilling_flow_cyclepressureloss_value,1.82)*drilling_onecasedepth_cyclepressureloss_value*1.162* Math.pow(10,8)/Math.pow((drilling_onecasesize_cyclepressureloss_value-drilling_dpout_cyclepressureloss_value),3)/Math.pow((drilling_onecasesize_cyclepressureloss_value+drilling_dpout_cyclepressureloss_value),1.82);
                            }else{
                                // Slow-flow form for the cased annulus, with the same 200 and 1000
                                // divisors as the open-hole annulus.
                                drilling_dpincaseloss_cyclepressureloss_value=(0.275*drilling_onecasedepth_cyclepressureloss_value*YP/(200*(drilling_onecasesize_cyclepressureloss_value-drilling_dpout_cyclepressureloss_value)))+((47.86*DPCASEVi*drilling_onecasedepth_cyclepressureloss_value*PV)/(1000*Math.pow((drilling_onecasesize_cyclepressureloss_value-drilling_dpout_cyclepressureloss_value),2)));
                            }
                            String drilling_dpincaseloss_cyclepressureloss_str=df6.format(drilling_dpincaseloss_cyclepressureloss_value);

                            //加重钻杆段井眼
                            Double DP1OPENHOLEVi=3117*drilling_flow_cyclepressureloss_value/(2.448*(Math.pow(drilling_bitsize_cyclepressureloss_value,2)-Math.pow(drilling_dp1out_cyclepressureloss_value,2)));
                            // The dp1 annulus is taken as fully in open hole. It uses the bit size
                            // against the dp1 outer diameter and the whole dp1 length, with no
                            // casing split.
                            Double DP1OPENHOLEVic=(1.08*PV+1.08*Math.pow((Math.pow(PV,2)+9.26*(Math.pow(drilling_bitsize_cyclepressureloss_value,2)-Math.pow(drilling_dp1out_cyclepressureloss_value,2))*YP*drilling_mudid_cyclepressureloss_value*0.006193),0.5))/(drilling_mudid_cyclepressureloss_value*(drilling_bitsize_cyclepressureloss_value-drilling_dp1out_cyclepressureloss_value)*1.078);
                            Double drilling_dp1inopenholeloss_cyclepressureloss_value=0.0;
                            // Strict comparison for the dp1 open-hole annulus, as in the other
                            // sections.
                            if(DP1OPENHOLEVi > DP1OPENHOLEVic)
                            {
                                // The fast-flow length term here is the full dp1 length, unlike
                                // the dp open-hole section, which subtracts the casing depth.
                                drilling_dp1inopenholeloss_cyclepressureloss_value=0.0000765*Math.pow(PV,0.18)*drilling_mudid_cyclepressureloss_value*0.82*Math.pow(drilling_flow_cyclepressureloss_value,1.82)*drilling_dp1l_cyclepressureloss_value*1.162* Math.pow(10,8)/Math.pow((drilling_bitsize_cyclepressureloss_value-drilling_dp1out_cyclepressureloss_value),3)/Math.pow((drilling_bitsize_cyclepressureloss_value+drilling_dp1out_cyclepressureloss_value),1.82);
                            }else{
                                drilling_dp1inopenholeloss_cyclepressureloss_value=(0.275*drilling_dp1l_cyclepressureloss_value*YP/(200*(drilling_bitsize_cyclepressureloss_value-drilling_dp1out_cyclepressureloss_value)))+((47.86*DP1OPENHOLEVi*drilling_dp1l_cyclepressureloss_value*PV)/(1000*Math.pow((drilling_bitsize_cyclepressureloss_value-drilling_dp1out_cyclepressureloss_value),2)));
                            }
                            String drilling_dp1inopenholeloss_cyclepressureloss_str=df6.format(drilling_dp1inopenholeloss_cyclepressureloss_value);

                            //钻铤段井眼
                            Double DCOPENHOLEVi=3117*drilling_flow_cyclepressureloss_value/(2.448*(Math.pow(drilling_bitsize_cyclepressureloss_value,2)-Math.pow(drilling_dcout_cyclepressureloss_value,2)));
                            // The dc annulus is also taken as fully in open hole, using the bit
                            // size against the dc outer diameter and the full dc length.
                            Double DCOPENHOLEVic=(1.08*PV+1.08*Math.pow((Math.pow(PV,2)+9.26*(Math.pow(drilling_bitsize_cyclepressureloss_value,2)-Math.pow(drilling_dcout_cyclepressureloss_value,2))*YP*drilling_mudid_cyclepressureloss_value*0.006193),0.5))/(drilling_mudid_cyclepressureloss_value*(drilling_bitsize_cyclepressureloss_value-drilling_dcout_cyclepressureloss_value)*1.078);
                            Double drilling_dcinopenholeloss_cyclepressureloss_value=0.0;
                            // Strict comparison for the dc open-hole annulus, same rule as above.
                            if(DCOPENHOLEVi > DCOPENHOLEVic)
                            {
                                // Fast-flow annular formula with gap³ and (bit + OD)^1.82 in the
                                // denominator and the whole dc length.
                                drilling_dcinopenholeloss_cyclepressureloss_value=0.0000765*Math.pow(PV,0.18)*drilling_mudid_cyclepressureloss_value*0.82*Math.pow(drilling_flow_cyclepressureloss_value,1.82)*drilling_dcl_cyclepressureloss_value*1.162* Math.pow(10,8)/Math.pow((drilling_bitsize_cyclepressureloss_value-drilling_dcout_cyclepressureloss_value),3)/Math.pow((drilling_bitsize_cyclepressureloss_value+drilling_dcout_cyclepressureloss_value),1.82);
                            }else{
                                drilling_dcinopenholeloss_cyclepressureloss_value=(0.275*drilling_dcl_cyclepressureloss_value*YP/(200*(drilling_bitsize_cyclepressureloss_value-drilling_dcout_cyclepressureloss_value)))+((47.86*DCOPENHOLEVi*drilling_dcl_cyclepressureloss_value*PV)/(1000*Math.pow((drilling_bitsize_cyclepressureloss_value-drilling_dcout_cyclepressureloss_value),2)));
                            }
                            String drilling_dcinopenholeloss_cyclepressureloss_str=df6.format(drilling_dcinopenholeloss_cyclepressureloss_value);

                            //循环压降
                            Double drilling_workpressure_cyclepressureloss_value=drilling_manifoldloss_cyclepressureloss_value+drilling_dploss_cyclepressureloss_value+drilling_dp1loss_cyclepressureloss_value+
                                    drilling_dcloss_cyclepressureloss_value+drilling_dpinopenholeloss_cyclepressureloss_value+drilling_dpincaseloss_cyclepressureloss_value+
                                    drilling_dp1inopenholeloss_cyclepressureloss_value+drilling_dcinopenholeloss_cyclepressureloss_value+drilling_bitloss_cyclepressureloss_value+drilling_lgload_cyclepressureloss_value;
                            // workpressure is the manifold loss, the three bore losses, the four
                            // annular losses, the bit loss and the lgload value added together.
                            // All terms are raw doubles, so rounding happens only once, at this
                            // format call.
                            String drilling_workpressure_cyclepressureloss_str=df6.format(drilling_workpressure_cyclepressureloss_value);
                            // totalpressure removes the bit loss and lgload from that sum again.
                            // It equals the manifold, bore and annular losses alone.
                            Double drilling_totalpressure_cyclepressureloss_value=drilling_workpressure_cyclepressureloss_value-drilling_bitloss_cyclepressureloss_value-drilling_lgload_cyclepressureloss_value;
                            String drilling_totalpressure_cyclepressureloss_str=df6.format(drilling_totalpressure_cyclepressureloss_value);

                            // Every output is written only after every value has been computed, so
                            // a calculation that stops early leaves all eleven fields as they
                            // were.
                            drilling_manifoldloss_cyclepressureloss.setText(drilling_manifoldloss_cyclepressureloss_str);
                            drilling_dploss_cyclepressureloss.setText(drilling_dploss_cyclepressureloss_str);
                            drilling_dp1loss_cyclepressureloss.setText(drilling_dp1loss_cyclepressureloss_str);
                            drilling_dcloss_cyclepressureloss.setText(drilling_dcloss_cyclepressureloss_str);
                            drilling_dpinopenholeloss_cyclepressureloss.setText(drilling_dpinopenholeloss_cyclepressureloss_str);
                            drilling_dpincaseloss_cyclepressureloss.setText(drilling_dpincaseloss_cyclepressureloss_str);
                            drilling_dp1inopenholeloss_cyclepressureloss.setText(drilling_dp1inopenholeloss_cyclepressureloss_str);
                            drilling_dcinopenholeloss_cyclepressureloss.setText(drilling_dcinopenholeloss_cyclepressureloss_str);
                            drilling_bitloss_cyclepressureloss.setText(drilling_bitloss_cyclepressureloss_str);
                            drilling_workpressure_cyclepressureloss.setText(drilling_workpressure_cyclepressureloss_str);
                            drilling_totalpressure_cyclepressureloss.setText(drilling_totalpressure_cyclepressureloss_str);
                        }

                    }
                }else{
                    // The incomplete-input toast is tied to the application context, not the
                    // Activity. It shows only when the required-field chain above fails, not for
                    // nozzle problems.
                    Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Empties every input and output field in one pass. It touches neither the database nor
        // the stored decimal setting.
        cal_drilling_hydraulicparameter_cyclepressureloss_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String clear_str="";
                // The nozzle fields are cleared in a non-sequential order (5 comes last). The
                // order has no effect, since each setText is independent.
                drilling_nozzleid1_cyclepressureloss.setText(clear_str);
                drilling_nozzleid2_cyclepressureloss.setText(clear_str);
                drilling_nozzleid3_cyclepressureloss.setText(clear_str);
                drilling_nozzleid4_cyclepressureloss.setText(clear_str);
                drilling_nozzleid6_cyclepressureloss.setText(clear_str);
                drilling_nozzleid7_cyclepressureloss.setText(clear_str);
                drilling_nozzleid8_cyclepressureloss.setText(clear_str);
                drilling_nozzleid5_cyclepressureloss.setText(clear_str);
                drilling_mudid_cyclepressureloss.setText(clear_str);
                drilling_mud600_cyclepressureloss.setText(clear_str);
                drilling_mud300_cyclepressureloss.setText(clear_str);
                drilling_dpout_cyclepressureloss.setText(clear_str);
                drilling_dpin_cyclepressureloss.setText(clear_str);
                drilling_dpl_cyclepressureloss.setText(clear_str);
                drilling_dp1out_cyclepressureloss.setText(clear_str);
                drilling_dp1in_cyclepressureloss.setText(clear_str);
                drilling_dp1l_cyclepressureloss.setText(clear_str);
                drilling_dcout_cyclepressureloss.setText(clear_str);
                drilling_dcin_cyclepressureloss.setText(clear_str);
                drilling_dcl_cyclepressureloss.setText(clear_str);
                drilling_bitsize_cyclepressureloss.setText(clear_str);
                drilling_onecasedepth_cyclepressureloss.setText(clear_str);
                drilling_onecasesize_cyclepressureloss.setText(clear_str);
                drilling_flow_cyclepressureloss.setText(clear_str);
                drilling_lgload_cyclepressureloss.setText(clear_str);
                // The two coefficient fields are set back to 0.95 and 0.44 rather than emptied, so
                // a fresh entry does not fail validation on them.
                drilling_nozzlecoe_cyclepressureloss.setText("0.95");
                drilling_manifoldcoe_cyclepressureloss.setText("0.44");


                // The outputs are emptied too, so figures from an earlier run are never left
                // beside new inputs.
                drilling_manifoldloss_cyclepressureloss.setText(clear_str);
                drilling_dploss_cyclepressureloss.setText(clear_str);
                drilling_dp1loss_cyclepressureloss.setText(clear_str);
                drilling_dcloss_cyclepressureloss.setText(clear_str);
                drilling_dpinopenholeloss_cyclepressureloss.setText(clear_str);
                drilling_dpincaseloss_cyclepressureloss.setText(clear_str);
                drilling_dp1inopenholeloss_cyclepressureloss.setText(clear_str);
                drilling_dcinopenholeloss_cyclepressureloss.setText(clear_str);
                drilling_bitloss_cyclepressureloss.setText(clear_str);
                drilling_workpressure_cyclepressureloss.setText(clear_str);
                drilling_totalpressure_cyclepressureloss.setText(clear_str);

            }
        });


    }

    /**
     * Releases the database helper when the Activity is destroyed, after the framework's own
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call the favourites listener must not run. The helper is created only in
        // onCreate, so a recreated Activity gets a fresh one.
        dbManager.closeDB();
    }
}
