/*
 * Computes one density value from six numeric fields and shows it formatted with the stored
 * decimal pattern. onCreate inflates the layout and calls initwidget, which binds the views, opens
 * the DBManager and registers this activity as the listener for all four buttons; onCreate then
 * sets the spacer's visibility. onClick dispatches by view id to navigation, the favourites
 * toggle, clear or calculate. The DBManager field is shared by collection and onDestroy, which
 * closes it. The favourites toggle works like the dosage calculator's, with its own title.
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
 * The activity implements OnClickListener itself, so one onClick switch serves every button.
 */
public class fluid_common_fluidannulusdensity extends Activity implements View.OnClickListener {

	private DBManager dbManager;
	private ImageButton fluidannulusdensity_backbtn,fluidannulusdensity_collectionbtn = null;
	private EditText fluidannulusdensity_cal,fluidannulusdensity_toolcal,fluidannulusdensity_rop,fluidannulusdensity_flow,fluidannulusdensity_initialdensity,fluidannulusdensity_cuttingvelocity = null;
	private TextView fluidannulusdensity_density = null;
	private Button cal_fluidannulusdensity,cal_fluidannulusdensity_clear = null;
	private LinearLayout divide_top_fluidannulusdensity = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fluid_common_fluidannulusdensity);
		// initwidget must run first, because the spacer field used below is assigned inside it.
		initwidget();
		
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        	divide_top_fluidannulusdensity.setVisibility(View.VISIBLE);
        }else{
        	divide_top_fluidannulusdensity.setVisibility(View.GONE);
        }
	}
	
	private void initwidget(){
		dbManager = new DBManager(this);
		fluidannulusdensity_backbtn = (ImageButton) findViewById(R.id.fluidannulusdensity_backbtn);
		fluidannulusdensity_collectionbtn = (ImageButton) findViewById(R.id.fluidannulusdensity_collectionbtn);
		fluidannulusdensity_cal = (EditText) findViewById(R.id.fluidannulusdensity_cal);
		fluidannulusdensity_toolcal = (EditText) findViewById(R.id.fluidannulusdensity_toolcal);
		fluidannulusdensity_rop = (EditText) findViewById(R.id.fluidannulusdensity_rop);
		fluidannulusdensity_flow = (EditText) findViewById(R.id.fluidannulusdensity_flow);
		fluidannulusdensity_initialdensity = (EditText) findViewById(R.id.fluidannulusdensity_initialdensity);
		fluidannulusdensity_cuttingvelocity = (EditText) findViewById(R.id.fluidannulusdensity_cuttingvelocity);
		fluidannulusdensity_density = (TextView) findViewById(R.id.fluidannulusdensity_density);
		cal_fluidannulusdensity = (Button) findViewById(R.id.cal_fluidannulusdensity);
		cal_fluidannulusdensity_clear = (Button) findViewById(R.id.cal_fluidannulusdensity_clear);
		divide_top_fluidannulusdensity = (LinearLayout)findViewById(R.id.divide_top_fluidannulusdensity);
		
		// All four buttons share this activity as their listener, and each id must have a matching
		// case in onClick.
		fluidannulusdensity_backbtn.setOnClickListener(this);
		fluidannulusdensity_collectionbtn.setOnClickListener(this);
		cal_fluidannulusdensity.setOnClickListener(this);
		cal_fluidannulusdensity_clear.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		// An id with no matching case falls through the switch and does nothing.
		switch (v.getId()) {
		case R.id.fluidannulusdensity_backbtn:
			Intent intent_fluidannulusdensity = new Intent();
			// setClass uses the application context, but startActivity is called on this activity,
			// which stays on the back stack.
			Intent intent = intent_fluidannulusdensity.setClass(getApplicationContext(), fluid_commonly_used_calculation.class);
			startActivity(intent);
			break;
			
		case R.id.fluidannulusdensity_collectionbtn:
			collection();
			break;
			
		case R.id.cal_fluidannulusdensity_clear:
			clearstr();
			break;
			
		case R.id.cal_fluidannulusdensity:
			calculate();
			break;
		}
	}
	
	private void calculate(){
		// All six fields must be non-empty and pass the character check; if any one fails, the
		// incomplete-input toast appears and the previous result stays on screen.
		if((TextUtils.isEmpty(fluidannulusdensity_cal.getText())) || (TextUtils.isEmpty(fluidannulusdensity_toolcal.getText())) || (TextUtils.isEmpty(fluidannulusdensity_rop.getText())) || 
				(TextUtils.isEmpty(fluidannulusdensity_flow.getText())) || (TextUtils.isEmpty(fluidannulusdensity_initialdensity.getText())) || (TextUtils.isEmpty(fluidannulusdensity_cuttingvelocity.getText())) ||
				(!illegalcharacters.illegalcharacters_str(fluidannulusdensity_cal.getText().toString()))|| (!illegalcharacters.illegalcharacters_str(fluidannulusdensity_toolcal.getText().toString()))|| 
				(!illegalcharacters.illegalcharacters_str(fluidannulusdensity_rop.getText().toString())) || (!illegalcharacters.illegalcharacters_str(fluidannulusdensity_flow.getText().toString())) ||
				(!illegalcharacters.illegalcharacters_str(fluidannulusdensity_initialdensity.getText().toString())) || (!illegalcharacters.illegalcharacters_str(fluidannulusdensity_cuttingvelocity.getText().toString()))){
			Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
		}else{
			Double cal_value = Double.parseDouble(fluidannulusdensity_cal.getText().toString());
			Double toolcal_value = Double.parseDouble(fluidannulusdensity_toolcal.getText().toString());
			Double rop_value = Double.parseDouble(fluidannulusdensity_rop.getText().toString());
			Double flow_value = Double.parseDouble(fluidannulusdensity_flow.getText().toString());
			Double initialdensity_value = Double.parseDouble(fluidannulusdensity_initialdensity.getText().toString());
			Double cuttingvelocity_value = Double.parseDouble(fluidannulusdensity_cuttingvelocity.getText().toString());
			
			SharedPreferences decimalplacesdata=getSharedPreferences("decimalplacesdata",MODE_PRIVATE); 
			String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata", "");
			// The stored pattern, or the conversion of an empty default, becomes the DecimalFormat
			// pattern for the result.
			String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
			DecimalFormat df2 = new DecimalFormat(dfstr);
			
			// Both diameters are divided by 25.4 and squared; result = initial + cal²·rop·(2.5 −
			// initial) / (118.41·flow·60 − 60·(cal² − toolcal²)·cuttingvelocity·60). Example: cal
			// 215.9, toolcal 127, rop 10, flow 30, initial 1.2 and cuttingvelocity 0.5 give 72.25
			// and 25, a numerator of 939.25 and a denominator of 213138 − 85050 = 128088, so the
			// result is ≈ 1.2073. A zero denominator yields Infinity or NaN rather than an
			// exception.
			Double density_value = initialdensity_value + ((Math.pow((cal_value/25.4), (2))*rop_value*(2.5-initialdensity_value))/(118.41*flow_value*60-60*((Math.pow((cal_value/25.4),2))-(Math.pow((toolcal_value)/25.4,2)))*(cuttingvelocity_value*60)));
			String density_str = df2.format(density_value);
			fluidannulusdensity_density.setText(density_str);
		}
	}
	
	/**
	 * Toggles this calculator's favourites row, keyed by the fixed label and getLocalClassName().
	 * If the row is absent, it inserts one with mark 1 and the title. Otherwise it sets column 3
	 * to 0 when it is 1, and to 1 for any other value. The cursor is closed after either branch.
	 */
	private void collection(){
		String class_str = "钻井液计算";
		String link_str = getLocalClassName();
    	String collect_sql_str = "select * from collection where class='"+class_str+"' " +
    			"and link='"+link_str+"'";
    	Cursor mycursor = dbManager.query(collect_sql_str, null);
    	int rscount = mycursor.getCount();
    	if(rscount==0){
    		String title_str = "环空钻井液密度计算";
    		int mark_value = 1;
    		dbManager.collection_fluid_commoncal_add(class_str, getLocalClassName(), mark_value, title_str);
    		Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
    	}else{
    		mycursor.moveToFirst();
    		if(mycursor.getInt(3)==1){
	    		int mark_value = 0;
	    		dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
	    		Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
	    	}else{
	    		int mark_value = 1;
	    		dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
	    		Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
	    	}
    	}
    	mycursor.close();
	}
	
	/**
	 * Empties the six inputs and the result; the database and preferences are left alone.
	 */
	private void clearstr(){
		fluidannulusdensity_cal.setText("");
		fluidannulusdensity_toolcal.setText("");
		fluidannulusdensity_rop.setText("");
		fluidannulusdensity_flow.setText("");
		fluidannulusdensity_initialdensity.setText("");
		fluidannulusdensity_cuttingvelocity.setText("");
		fluidannulusdensity_density.setText("");
	}
	
	@Override
	public void onDestroy(){
    	super.onDestroy();
    	// Closes the helper created in initwidget; the favourites toggle relies on it being open,
    	// so it cannot run after this.
    	dbManager.closeDB();
    }
}
