/*
 * Computes amounts for up to five additives from one fluid volume. Each amount is the volume times
 * that additive's percentage divided by 100, and it is shown in the result field paired with that
 * percentage. onCreate looks up the views, opens a DBManager and attaches four click handlers,
 * which share the view references captured as final locals. The favourites button toggles a row in
 * the collection table keyed by a fixed class label and this activity's local class name, and
 * onDestroy closes the DBManager. The clear button empties every input and result.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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
 * Only the database helper and the top spacer are fields; every other view is a final local in
 * onCreate so the anonymous listeners can capture it.
 */
public class fluid_common_dosage extends Activity
{
	/**
	 * Created in onCreate and closed in onDestroy; the favourites handler queries and writes
	 * through it between those two points.
	 */
	private DBManager dbManager;
	private LinearLayout divide_top_fluid_dosage = null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fluid_common_dosage);
        
        // Looked up before the version check because both branches set its visibility.
        divide_top_fluid_dosage = (LinearLayout)findViewById(R.id.divide_top_fluid_dosage);
        
        // The spacer is visible only when the translucent status and navigation flags are added
        // (API 19 and later); on older versions GONE removes it from layout entirely.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
        {
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        	divide_top_fluid_dosage.setVisibility(View.VISIBLE);
        }else{
        	divide_top_fluid_dosage.setVisibility(View.GONE);
        }
        
        dbManager = new DBManager(this);
        final ImageButton fluid_dosage_backbtn = (ImageButton) findViewById(R.id.fluid_dosage_backbtn);
        final ImageButton fluid_dosage_collectionbtn = (ImageButton) findViewById(R.id.fluid_dosage_collectionbtn);
        final Button cal_dosage_clear = (Button) findViewById(R.id.cal_dosage_clear);
        final Button cal_dosage = (Button) findViewById(R.id.cal_dosage);
        final EditText fluid_volume_dosage = (EditText) findViewById(R.id.fluid_volume_dosage);
        final EditText fluid_percentage1_dosage = (EditText) findViewById(R.id.fluid_percentage1_dosage);
        final EditText fluid_percentage2_dosage = (EditText) findViewById(R.id.fluid_percentage2_dosage);
        final EditText fluid_percentage3_dosage = (EditText) findViewById(R.id.fluid_percentage3_dosage);
        final EditText fluid_percentage4_dosage = (EditText) findViewById(R.id.fluid_percentage4_dosage);
        final EditText fluid_percentage5_dosage = (EditText) findViewById(R.id.fluid_percentage5_dosage);
        final TextView fluid_dosage1 = (TextView) findViewById(R.id.fluid_dosage1);
        final TextView fluid_dosage2 = (TextView) findViewById(R.id.fluid_dosage2);
        final TextView fluid_dosage3 = (TextView) findViewById(R.id.fluid_dosage3);
        final TextView fluid_dosage4 = (TextView) findViewById(R.id.fluid_dosage4);
        final TextView fluid_dosage5 = (TextView) findViewById(R.id.fluid_dosage5);
              
        
		// Launches the calculation list activity without finishing this one, so this screen stays
		// on the back stack.
		fluid_dosage_backbtn.setOnClickListener(new View.OnClickListener(){
    		@Override
    		public void onClick(View v) {
    	    	Intent intent_fluid_stirred_backbtn = new Intent();
    	    	Intent intentback = intent_fluid_stirred_backbtn.setClass(fluid_common_dosage.this, fluid_commonly_used_calculation.class);
    			startActivity(intentback);
    		}
    	});
		
		fluid_dosage_collectionbtn.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The label and the local class name together identify this calculator's row; the
				// same pair goes to the add and update calls, so the lookup and the writes hit the
				// same row.
				String class_str = "钻井液计算";
				String link_str = getLocalClassName();
		    	String collect_sql_str = "select * from collection where class='"+class_str+"' " +
		    			"and link='"+link_str+"'";
		    	Cursor mycursor = dbManager.query(collect_sql_str, null);
		    	int rscount = mycursor.getCount();
		    	// No matching row yet: insert one already marked with 1, along with the display
		    	// title.
		    	if(rscount==0){
		    		String title_str = "助剂加量计算";
		    		int mark_value = 1;
		    		dbManager.collection_fluid_commoncal_add(class_str, getLocalClassName(), mark_value, title_str);
		    		Toast.makeText(fluid_common_dosage.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
		    	}else{
		    		mycursor.moveToFirst();
					// Column index 3 is read as the mark: 1 becomes 0, and any other value becomes
					// 1, so repeated taps alternate between marked and unmarked.
					if(mycursor.getInt(3)==1){
			    		int mark_value = 0;
			    		dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
			    		Toast.makeText(fluid_common_dosage.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
			    	}else{
			    		int mark_value = 1;
			    		dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
			    		Toast.makeText(fluid_common_dosage.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
			    	}
		    	}
		    	// Reached after both the insert and the update branches, so the cursor is closed
		    	// on every path.
		    	mycursor.close();
			}
		});
		
		cal_dosage.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The volume must be non-empty and pass the character check before any percentage
				// is looked at; otherwise only the volume prompt at the end is shown.
				if(!TextUtils.isEmpty(fluid_volume_dosage.getText()) && illegalcharacters.illegalcharacters_str(fluid_volume_dosage.getText().toString())){
					Double fluid_volume_dosage_value = Double.parseDouble(fluid_volume_dosage.getText().toString());
					// flag counts how many of the five percentage fields held accepted text;
					// fields that fail the check keep 0.0.
					int flag = 0;
					Double fluid_percentage1_dosage_value = 0.0;
					Double fluid_percentage2_dosage_value = 0.0;
					Double fluid_percentage3_dosage_value = 0.0;
					Double fluid_percentage4_dosage_value = 0.0;
					Double fluid_percentage5_dosage_value = 0.0;
					if(!TextUtils.isEmpty(fluid_percentage1_dosage.getText()) && illegalcharacters.illegalcharacters_str(fluid_percentage1_dosage.getText().toString())){
						fluid_percentage1_dosage_value = Double.parseDouble(fluid_percentage1_dosage.getText().toString());
						flag = flag+1;
					}
					if(!TextUtils.isEmpty(fluid_percentage2_dosage.getText()) && illegalcharacters.illegalcharacters_str(fluid_percentage2_dosage.getText().toString())){
						fluid_percentage2_dosage_value = Double.parseDouble(fluid_percentage2_dosage.getText().toString());
						flag = flag+1;
					}
					if(!TextUtils.isEmpty(fluid_percentage3_dosage.getText()) && illegalcharacters.illegalcharacters_str(fluid_percentage3_dosage.getText().toString())){
						fluid_percentage3_dosage_value = Double.parseDouble(fluid_percentage3_dosage.getText().toString());
						flag = flag+1;
					}
					if(!TextUtils.isEmpty(fluid_percentage4_dosage.getText()) && illegalcharacters.illegalcharacters_str(fluid_percentage4_dosage.getText().toString())){
						fluid_percentage4_dosage_value = Double.parseDouble(fluid_percentage4_dosage.getText().toString());
						flag = flag+1;
					}
					if(!TextUtils.isEmpty(fluid_percentage5_dosage.getText()) && illegalcharacters.illegalcharacters_str(fluid_percentage5_dosage.getText().toString())){
						fluid_percentage5_dosage_value = Double.parseDouble(fluid_percentage5_dosage.getText().toString());
						flag = flag+1;
					}
					// The prompt appears only when all five percentages are blank or rejected; one
					// accepted percentage is enough to fill all five result rows.
					if(flag==0){
						Toast.makeText(fluid_common_dosage.this, "请输入药品加量百分比", Toast.LENGTH_SHORT).show();
					}else{
						SharedPreferences decimalplacesdata=getSharedPreferences("decimalplacesdata",MODE_PRIVATE); 
						// An empty string is the default when no preference is stored; whatever
						// decimalplaces_convert returns becomes the DecimalFormat pattern for
						// every result.
						String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata", "");
						String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
						DecimalFormat df = new DecimalFormat(dfstr);
						// Each amount is volume × percentage / 100; for example, 200 and 3 give 6.
						// A skipped percentage stays 0.0 and so shows a formatted zero rather than
						// a blank.
						Double fluid_dosage1_value = ((fluid_volume_dosage_value*fluid_percentage1_dosage_value)/100);
						String fluid_dosage1_str = df.format(fluid_dosage1_value);
						Double fluid_dosage2_value = ((fluid_volume_dosage_value*fluid_percentage2_dosage_value)/100);
						String fluid_dosage2_str = df.format(fluid_dosage2_value);
						Double fluid_dosage3_value = ((fluid_volume_dosage_value*fluid_percentage3_dosage_value)/100);
						String fluid_dosage3_str = df.format(fluid_dosage3_value);
						Double fluid_dosage4_value = ((fluid_volume_dosage_value*fluid_percentage4_dosage_value)/100);
						String fluid_dosage4_str = df.format(fluid_dosage4_value);
						Double fluid_dosage5_value = ((fluid_volume_dosage_value*fluid_percentage5_dosage_value)/100);
						String fluid_dosage5_str = df.format(fluid_dosage5_value);
						fluid_dosage1.setText(fluid_dosage1_str);
						fluid_dosage2.setText(fluid_dosage2_str);
						fluid_dosage3.setText(fluid_dosage3_str);
						fluid_dosage4.setText(fluid_dosage4_str);
						fluid_dosage5.setText(fluid_dosage5_str);
					}
				}else{
					Toast.makeText(fluid_common_dosage.this, "请输入钻井液量", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		cal_dosage_clear.setOnClickListener(new android.view.View.OnClickListener(){
    		@Override
    		public void onClick(View v) {
    			// Resets the six inputs and the five results so the next calculation starts from
    			// blank fields; stored favourites and preferences are untouched.
    			final String clear_str = "";
    			fluid_volume_dosage.setText(clear_str);
    			fluid_percentage1_dosage.setText(clear_str);
    			fluid_percentage2_dosage.setText(clear_str);
    			fluid_percentage3_dosage.setText(clear_str);
    			fluid_percentage4_dosage.setText(clear_str);
    			fluid_percentage5_dosage.setText(clear_str);
    			fluid_dosage1.setText(clear_str);
    			fluid_dosage2.setText(clear_str);
    			fluid_dosage3.setText(clear_str);
    			fluid_dosage4.setText(clear_str);
    			fluid_dosage5.setText(clear_str);
    		}
    	});
    }
    
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	// Releases the helper opened in onCreate after super.onDestroy runs.
    	dbManager.closeDB();
    }
}
