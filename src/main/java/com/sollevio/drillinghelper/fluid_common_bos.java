/*
 * Annular return velocity calculator: from a well diameter, a tool outer diameter and a flow value
 * it computes a per-minute velocity and its per-second equivalent, formatted with the stored
 * decimal-places pattern. The favourites button toggles a collection row with the same
 * class-and-link scheme as the pump flow screen, and onDestroy closes the database opened in
 * initwidget.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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

public class fluid_common_bos extends Activity {
	//环空上返速度计算
	private EditText diameterofwell_bos = null;
	/**
	 * Outer diameter of the drilling tool; its square is subtracted from the well's to get the
	 * annulus term.
	 */
	private EditText diameterofdrillingtool_outside_bos=null;
	private EditText flow_bos = null;
	/**
	 * Shows the per-minute velocity; backofspeed_bos_s shows that value divided by 60.
	 */
	private TextView backofspeed_bos = null;
	private TextView backofspeed_bos_s = null;

	private ImageButton fluid_bos_backbtn = null;
	private ImageButton fluid_bos_collectionbtn = null;
	/**
	 * Spacer shown only when statusbar makes the system bars translucent.
	 */
	private LinearLayout divide_top_fluid_bos = null;
	private Button cal_bos = null;
	private Button cal_bos_clear = null;

	/**
	 * Opened in initwidget, queried and written by the favourites button, closed in onDestroy.
	 */
	private DBManager dbManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initwidget looks up views, and initwidget must run before
		// statusbar and the listener setup, because both dereference the fields it assigns.
		setContentView(R.layout.fluid_common_bos);
		//初始化控件
		initwidget();
		//实现染浸状态栏
		statusbar();

		//back button
		fluid_bos_backbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns to the common-calculation list by starting that activity.
				Intent intentback = new Intent();
				intentback = new Intent(fluid_common_bos.this,drilling_commonly_used_calculation.class);
				final Intent intent_fluid_stirred_backbtn = intentback;
				startActivity(intent_fluid_stirred_backbtn);
			}
		});
		//collect button
		fluid_bos_collectionbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String class_str ="钻井计算";
				String link_str = getLocalClassName();		
				// Looks up the favourites row by the fixed class string and this activity's local
				// class name, the same pair used by the insert and updates below.
				String collect_sql_str = "select * from collection where class='"+class_str+"' and link='"+link_str+"'";
				Cursor mycursor = dbManager.query(collect_sql_str, null);
				int rscount = mycursor.getCount();
				// With no row the screen is added with mark 1; otherwise the mark in column index
				// 3 is flipped between 1 and 0.
				if(rscount==0){
					//新增加收藏
					String title_str = "上返速度计算";
					int mark_value = 1;
					dbManager.collection_fluid_commoncal_add("钻井计算", getLocalClassName(), mark_value, title_str);
					Toast.makeText(fluid_common_bos.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
				}
				else{
					mycursor.moveToFirst();
					int markvalue = mycursor.getInt(3);
					if(markvalue==1)
					{	int mark_value = 0;
					dbManager.collection_fluid_commoncal_update("钻井计算", getLocalClassName(), mark_value);
					Toast.makeText(fluid_common_bos.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
					}
					else{
						int mark_value = 1;
						dbManager.collection_fluid_commoncal_update("钻井计算", getLocalClassName(), mark_value);
						Toast.makeText(fluid_common_bos.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
					}
				}
				mycursor.close();
			} 
		});    
		cal_bos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any empty field or any value rejected by illegalcharacters_str stops the
				// calculation with a toast.
				if(TextUtils.isEmpty(diameterofwell_bos.getText())||TextUtils.isEmpty(diameterofdrillingtool_outside_bos.getText())||
						TextUtils.isEmpty(flow_bos.getText())||!illegalcharacters.illegalcharacters_str(diameterofwell_bos.getText().toString())||
						!illegalcharacters.illegalcharacters_str(diameterofdrillingtool_outside_bos.getText().toString())||
						!illegalcharacters.illegalcharacters_str(flow_bos.getText().toString())){
					Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
				}else{
					
					Double diameterofwell_bos_value = Double.parseDouble(diameterofwell_bos.getText().toString());
					Double diameterofdrillingtool_outside_bos_value = Double.parseDouble(diameterofdrillingtool_outside_bos.getText().toString());
					Double flow_bos_value = Double.parseDouble(flow_bos.getText().toString());
					String decimalplacesdata_str = getSharedPreferences("decimalplacesdata", MODE_PRIVATE).getString("decimalplacesdata", "");
					//提取小数位数设置
					String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
					DecimalFormat df=new DecimalFormat(dfstr);
					// Each diameter is scaled by /25.40*2.54, which equals dividing by 10. The
					// result is 60 × 12.7 × flow divided by the difference of the squared scaled
					// diameters. For example, well 215.9, tool 127 and flow 30 give 22860 /
					// (466.13 − 161.29) ≈ 74.99.
					Double backofspeed_bos_value = (60.00*(12.70*flow_bos_value)/((diameterofwell_bos_value/25.40*2.54)*((diameterofwell_bos_value/25.40*2.54))-(diameterofdrillingtool_outside_bos_value/25.40*2.54*((diameterofdrillingtool_outside_bos_value/25.40*2.54)))));
					String backofspeed_bos_str = df.format(backofspeed_bos_value);
					// 74.99 per minute becomes about 1.25 per second.
					Double backofspeed_bos_s_value = backofspeed_bos_value/60.00;
					String backofspeed_bos_s_str = df.format(backofspeed_bos_s_value);
					backofspeed_bos.setText(backofspeed_bos_str);
					backofspeed_bos_s.setText(backofspeed_bos_s_str);
				}
			}
		});
		cal_bos_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears all three inputs and both results.
				String clear_str = "";
				diameterofwell_bos.setText(clear_str);
				diameterofdrillingtool_outside_bos.setText(clear_str);
				flow_bos.setText(clear_str);
				backofspeed_bos.setText(clear_str);
				backofspeed_bos_s.setText("");
			}
		});
	}
	private void statusbar() {
		// The translucent bar flags exist from KitKat on, so the spacer is shown there and hidden
		// on older versions.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			divide_top_fluid_bos.setVisibility(View.VISIBLE);
		} else {
			divide_top_fluid_bos.setVisibility(View.GONE);
		}
	}
	/**
	 * Assigns every widget field and opens the DBManager; onCreate relies on this running before
	 * anything touches those fields.
	 */
	private void initwidget() {
		dbManager = new DBManager(this);
		fluid_bos_backbtn = (ImageButton)findViewById(R.id.fluid_bos_backbtn);
		fluid_bos_collectionbtn = (ImageButton)findViewById(R.id.fluid_bos_collectionbtn);
		cal_bos_clear = (Button)findViewById(R.id.cal_bos_clear);
		cal_bos = (Button)findViewById(R.id.cal_bos);

		diameterofwell_bos = (EditText)findViewById(R.id.diameterofwell_bos);                         
		diameterofdrillingtool_outside_bos = (EditText)findViewById(R.id.diameterofdrillingtool_outside_bos);
		flow_bos = (EditText)findViewById(R.id.flow_bos);
		backofspeed_bos = (TextView)findViewById(R.id.backofspeed_bos);                              
		backofspeed_bos_s = (TextView)findViewById(R.id.backofspeed_bos_s);

		divide_top_fluid_bos= (LinearLayout)findViewById(R.id.divide_top_fluid_bos);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		dbManager.closeDB();
	}
}
