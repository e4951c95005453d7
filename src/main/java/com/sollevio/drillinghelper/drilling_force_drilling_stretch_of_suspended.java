/*
 * Activity that calculates the stretch of a suspended drill string from four numeric inputs and
 * lets the user mark or unmark the screen in a collection table. onCreate builds the widgets
 * through initwidget, which also opens the DBManager held for the activity's lifetime and closed
 * in onDestroy. Clicks are routed through onClick to calculate, collection or clearstr, and
 * toggling the sign checkbox also reruns calculate. Results are formatted with a pattern derived
 * from a stored decimal-places preference.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.constantstring.drillinghelper.decimalplaces;
import com.constantstring.drillinghelper.illegalcharacters;

import java.text.DecimalFormat;

public class drilling_force_drilling_stretch_of_suspended extends Activity implements View.OnClickListener{
	/**
	 * Views and the database helper are all assigned in initwidget, so they are null until
	 * onCreate has called it.
	 */
	private ImageButton drilling_stretch_of_suspended_backbtn,drilling_stretch_of_suspended_collectionbtn=null;
	private Button cal_drilling_stretch_of_suspended;
	private LinearLayout divide_top_drilling_stretch_of_suspended;
	private EditText drilling_stretch_of_suspended_length,drilling_stretch_of_suspended_density,drilling_stretch_of_suspended_moliang
	,drilling_stretch_of_suspended_temp=null;
	private TextView drilling_stretch_of_suspended_length1,drilling_stretch_of_suspended_length2,drilling_stretch_of_suspended_length3;
	private TextView drilling_stretch_of_suspended_total_length=null;
	private Button cal_drilling_stretch_of_suspended_clear=null;
	private CheckBox ic_check_plus_minus = null;
	private DBManager dbManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drilling_force_drilling_stretch_of_suspended);
		// Must run before the SDK check below, because that branch uses
		// divide_top_drilling_stretch_of_suspended, which initwidget assigns.
		initwidget();
		// On API 19 and above the status and navigation bars are made translucent and the top
		// divider view is shown; on older versions the divider is removed from layout.
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			divide_top_drilling_stretch_of_suspended.setVisibility(View.VISIBLE);
		}
		else {
			divide_top_drilling_stretch_of_suspended.setVisibility(View.GONE);
		}
		
	}
	
	private void initwidget() {
		dbManager = new DBManager(this);
		drilling_stretch_of_suspended_backbtn=(ImageButton) findViewById(R.id.drilling_stretch_of_suspended_backbtn);
		drilling_stretch_of_suspended_collectionbtn=(ImageButton) findViewById(R.id.drilling_stretch_of_suspended_collectionbtn);
		drilling_stretch_of_suspended_length=(EditText) findViewById(R.id.drilling_stretch_of_suspended_length);
		drilling_stretch_of_suspended_density=(EditText) findViewById(R.id.drilling_stretch_of_suspended_density);
		drilling_stretch_of_suspended_moliang=(EditText) findViewById(R.id.drilling_stretch_of_suspended_moliang);
		drilling_stretch_of_suspended_temp=(EditText) findViewById(R.id.drilling_stretch_of_suspended_temp);
		drilling_stretch_of_suspended_length1=(TextView) findViewById(R.id.drilling_stretch_of_suspended_length1);
		drilling_stretch_of_suspended_length2=(TextView) findViewById(R.id.drilling_stretch_of_suspended_length2);
		drilling_stretch_of_suspended_length3=(TextView) findViewById(R.id.drilling_stretch_of_suspended_length3);
		drilling_stretch_of_suspended_total_length=(TextView) findViewById(R.id.drilling_stretch_of_suspended_total_length);
		cal_drilling_stretch_of_suspended=(Button) findViewById(R.id.cal_drilling_stretch_of_suspended);
		cal_drilling_stretch_of_suspended_clear=(Button)findViewById(R.id.cal_drilling_stretch_of_suspended_clear);
		ic_check_plus_minus = (CheckBox)findViewById(R.id.ic_check_plus_minus);
		divide_top_drilling_stretch_of_suspended = (LinearLayout) findViewById(R.id.divide_top_drilling_stretch_of_suspended);
		drilling_stretch_of_suspended_backbtn.setOnClickListener(this);
		cal_drilling_stretch_of_suspended_clear.setOnClickListener(this);
		drilling_stretch_of_suspended_collectionbtn.setOnClickListener(this);
		cal_drilling_stretch_of_suspended.setOnClickListener(this);
		// Any change to the checkbox, including the setChecked(false) in clearstr, triggers a full
		// recalculation.
		ic_check_plus_minus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				calculate();
			}
									});
	}

	@Override
	public void onClick(View v) {
		// This Intent is not used by any case; the back case builds its own.
		Intent intent = new Intent();
		switch(v.getId())
		{
		case R.id.drilling_stretch_of_suspended_backbtn:
		{
			Intent intent_drilling_buoyance_backbtn=new Intent().setClass(getApplicationContext(), 
					drilling_commonly_used_calculation.class);
			startActivity(intent_drilling_buoyance_backbtn);
			break;
		}
		case R.id.drilling_stretch_of_suspended_collectionbtn:
		{
			collection();
			break;
		}
		case R.id.cal_drilling_stretch_of_suspended_clear:
		{
			clearstr();
			break;
		}
		case R.id.cal_drilling_stretch_of_suspended:
		{
			calculate();
			break;
		}
		default:
			break;
		}

	}
	
	
	/**
	 * Validates all four inputs, then computes three terms and their sum and writes each to its
	 * TextView. For example, length 1000, moliang 210000, density 1.2 and temp 50 give
	 * 0.00785·1000²/(2·210000) ≈ 0.01869, −1.2·1000²·0.7/210000 = −4, and 11.8e-6·1000·50 = 0.59,
	 * which becomes −0.59 when the checkbox is unchecked, for a total of about −4.57131.
	 */
	private void calculate() {
		// Any empty field, or any field rejected by illegalcharacters_str, skips the whole
		// calculation and only shows a toast, leaving earlier results on screen.
		if(TextUtils.isEmpty(drilling_stretch_of_suspended_length.getText())||
				TextUtils.isEmpty(drilling_stretch_of_suspended_density.getText())||
				TextUtils.isEmpty(drilling_stretch_of_suspended_moliang.getText())||
				TextUtils.isEmpty(drilling_stretch_of_suspended_temp.getText())||
				illegalcharacters.illegalcharacters_str(drilling_stretch_of_suspended_length.getText().toString())==false||
				illegalcharacters.illegalcharacters_str(drilling_stretch_of_suspended_density.getText().toString())==false||
				illegalcharacters.illegalcharacters_str(drilling_stretch_of_suspended_moliang.getText().toString())==false||
				illegalcharacters.illegalcharacters_str(drilling_stretch_of_suspended_temp.getText().toString())==false)
		{
			Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
		}
		else
		{
			Double length_value=Double.parseDouble(drilling_stretch_of_suspended_length.getText().toString());
		
			Double density_value=Double.parseDouble(drilling_stretch_of_suspended_density.getText().toString());
		
			Double moliang_value=Double.parseDouble(drilling_stretch_of_suspended_moliang.getText().toString());
		
			Double temp_value=Double.parseDouble(drilling_stretch_of_suspended_temp.getText().toString());
			DecimalFormat df3 = null;
			// The preference holds the decimal-places setting. An empty string is passed to
			// decimalplaces_convert when none has been stored, and it returns the DecimalFormat
			// pattern used for all four outputs.
			SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
			String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
			String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
			df3 = new DecimalFormat(dfstr);
			Double length1_value=0.00785*Math.pow(length_value, 2)/(2*moliang_value);
			String length1_str=df3.format(length1_value);
			// This term is always given the opposite sign of the product
			// density·length²·0.7/moliang, so positive inputs make it a reduction in the total.
			Double length2_value=(-1)*density_value*Math.pow(length_value, 2)*0.7/moliang_value;
			String length2_str=df3.format(length2_value);
			Double length3_value=Math.pow(10, -6)*11.8*length_value*temp_value;
			// The checkbox controls only the sign of the temperature term. Unchecked negates it,
			// and checked keeps it positive.
			if(!ic_check_plus_minus.isChecked())
			{
				length3_value=(-1)*length3_value;
			}
			String length3_str=df3.format(length3_value);
			// The total is summed from the unrounded doubles, so the displayed total may differ in
			// the last digit from the sum of the three displayed strings.
			Double total_length_value=length1_value+length2_value+length3_value;
			String total_length_str=df3.format(total_length_value);
			drilling_stretch_of_suspended_length1.setText(length1_str);
			drilling_stretch_of_suspended_length2.setText(length2_str);
			drilling_stretch_of_suspended_length3.setText(length3_str);
			drilling_stretch_of_suspended_total_length.setText(total_length_str);
			
		}
	}

	
	
	
	/**
	 * Toggles this screen's entry in the collection table, keyed by a fixed class string and the
	 * activity's local class name. With no row it inserts one with mark 1. Otherwise it flips the
	 * stored mark between 1 and 0 and shows the matching toast.
	 */
	private void collection() {
		String class_str="钻井计算";
		String link_str=this.getLocalClassName();
		String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
		Cursor mycursor = dbManager.query(collect_sql_str, null);
		int rscount=mycursor.getCount();
		if(rscount==0)
		{
			String title_str="悬吊钻柱伸缩量计算";
			int mark_value =1;
			dbManager.collection_fluid_commoncal_add("钻井计算", this.getLocalClassName(),mark_value,title_str);
			Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
		}
		else
		{
			mycursor.moveToFirst();
			// Column index 3 of the selected row is read as the mark, so this depends on the
			// column order of the collection table.
			int mark=mycursor.getInt(3);
			if(mark==1)
			{
				int mark_value=0;
				dbManager.collection_fluid_commoncal_update("钻井计算", this.getLocalClassName(),mark_value);
				Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
			}
			else
			{
				int mark_value=1;
				dbManager.collection_fluid_commoncal_update("钻井计算", this.getLocalClassName(),mark_value);
				Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
			}

		}
		// The cursor is closed on every path, after both the insert and the update branches.
		if(!mycursor.isClosed())
		{  
			mycursor.close();  
		}  
	}

	/**
	 * Resets the inputs and results. The moliang field is refilled with 210000 rather than
	 * emptied, so it keeps a default value after a reset.
	 */
	private void clearstr() {
		drilling_stretch_of_suspended_length.setText("");
		drilling_stretch_of_suspended_moliang.setText("210000");
		drilling_stretch_of_suspended_density.setText("");
		drilling_stretch_of_suspended_temp.setText("");
		drilling_stretch_of_suspended_length1.setText("");
		drilling_stretch_of_suspended_length2.setText("");
		drilling_stretch_of_suspended_length3.setText("");
		drilling_stretch_of_suspended_total_length.setText("");
		ic_check_plus_minus.setChecked(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the database opened in initwidget; the activity must not query dbManager after
		// this point.
		dbManager.closeDB();
	}

}
