/*
 * Pump displacement calculator screen. Calculate checks five inputs and derives a volume per
 * stroke from a size, a length and a count. It then scales that by the pump number and an
 * efficiency percentage into per-second, per-minute and per-thousand results. All results use the
 * decimal-places pattern stored in SharedPreferences. A second button toggles a favourites row in
 * the collection table through DBManager, keyed by a fixed class string and this activity's local
 * class name. Clear empties the inputs and results but refills three inputs with defaults, and the
 * DBManager built in onCreate is shared by the listeners and closed in onDestroy.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class drilling_hydraulicparameter_pumpflow extends Activity {

	/**
	 * Top spacer view, shown or hidden depending on whether the system bars are made translucent.
	 */
	private LinearLayout divide_top_drilling_hydraulicparameter_pumpflow = null;
	/**
	 * Created in onCreate before any listener can fire, used only by the favourites button, and
	 * closed in onDestroy.
	 */
	private DBManager dbManager;   //数据库操作对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drilling_hydraulicparameter_pumpflow);
		//染浸状态栏
		divide_top_drilling_hydraulicparameter_pumpflow = (LinearLayout)findViewById(R.id.divide_top_drilling_hydraulicparameter_pumpflow);
		// Translucent status and navigation flags exist from KitKat on, so the spacer is shown
		// only there; on older versions it is hidden and the layout starts at the top as usual.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			divide_top_drilling_hydraulicparameter_pumpflow.setVisibility(View.VISIBLE);
		} else {
			divide_top_drilling_hydraulicparameter_pumpflow.setVisibility(View.GONE);
		}
		// Must exist before the favourites listener runs, because that listener queries and writes
		// through it.
		dbManager = new DBManager(this);
		ImageButton drilling_hydraulicparameter_pumpflow_backbtn = (ImageButton)findViewById(R.id.drilling_hydraulicparameter_pumpflow_backbtn);
		ImageButton drilling_hydraulicparameter_pumpflow_collectionbtn = (ImageButton)findViewById(R.id.drilling_hydraulicparameter_pumpflow_collectionbtn);
		Button cal_drilling_hydraulicparameter_pumpflow_clear = (Button)findViewById(R.id.cal_drilling_hydraulicparameter_pumpflow_clear);
		Button cal_drilling_hydraulicparameter_pumpflow = (Button)findViewById(R.id.cal_drilling_hydraulicparameter_pumpflow);
		// The input views are declared final so the anonymous click listeners below can capture
		// them.
		final EditText drilling_pumpnum_pumpflow = (EditText)findViewById(R.id.drilling_pumpnum_pumpflow);
		final EditText drilling_size_pumpflow = (EditText)findViewById(R.id.drilling_size_pumpflow);
		final EditText drilling_length_pumpflow = (EditText)findViewById(R.id.drilling_length_pumpflow);
		final EditText drilling_pumpsum_pumpflow = (EditText)findViewById(R.id.drilling_pumpsum_pumpflow);
		final EditText drilling_efficiency_pumpflow = (EditText)findViewById(R.id.drilling_efficiency_pumpflow);

		// Output views, filled by Calculate and emptied by Clear.
		final TextView drilling_eachtime_pumpflow = (TextView)findViewById(R.id.drilling_eachtime_pumpflow);
		final TextView drilling_s_pumpflow = (TextView)findViewById(R.id.drilling_s_pumpflow);
		final TextView drilling_min_pumpflow = (TextView)findViewById(R.id.drilling_min_pumpflow);
		final TextView drilling_m3min_pumpflow = (TextView)findViewById(R.id.drilling_m3min_pumpflow);
		//back button
		drilling_hydraulicparameter_pumpflow_backbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns to the common-calculation list by starting that activity.
				Intent intentback = new Intent();
				intentback = new Intent(drilling_hydraulicparameter_pumpflow.this,drilling_commonly_used_calculation.class);
				final Intent intent_fluid_stirred_backbtn = intentback;
				startActivity(intent_fluid_stirred_backbtn);
			}
		});

		drilling_hydraulicparameter_pumpflow_collectionbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Favourites rows are matched on this class string together with
				// getLocalClassName(), so the same pair is used for the lookup, the insert and the
				// updates.
				String class_str ="钻井计算";
				String link_str = getLocalClassName();		
				String collect_sql_str = "select * from collection where class='"+class_str+"' and link='"+link_str+"'";
				Cursor mycursor = dbManager.query(collect_sql_str, null);
				int rscount = mycursor.getCount();
				// No matching row yet means the screen was never collected, so a row is inserted
				// with mark 1 and the given title.
				if(rscount==0){
					//新增加收藏
					String title_str = "钻井泵排量计算";
					int mark_value = 1;
					dbManager.collection_fluid_commoncal_add("钻井计算", getLocalClassName(), mark_value, title_str);
					Toast.makeText(drilling_hydraulicparameter_pumpflow.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
				}
				else{
					mycursor.moveToFirst();
					// Reads the mark from column index 3 of the first matching row, which relies
					// on the collection table's column order; 1 becomes 0 and any other value
					// becomes 1, so each press flips the state.
					int markvalue = mycursor.getInt(3);
					if(markvalue==1){
						int mark_value = 0;
						dbManager.collection_fluid_commoncal_update("钻井计算", getLocalClassName(), mark_value);
						Toast.makeText(drilling_hydraulicparameter_pumpflow.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
					}else{
						int mark_value = 1;
						dbManager.collection_fluid_commoncal_update("钻井计算", getLocalClassName(), mark_value);
						Toast.makeText(drilling_hydraulicparameter_pumpflow.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
					}
				}
				// Closed after both branches, because the cursor is only needed for the count and
				// the mark.
				mycursor.close();
			}
		});         

		cal_drilling_hydraulicparameter_pumpflow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Nothing is computed if any field is empty or any value is rejected by
				// illegalcharacters_str; a single toast covers both cases.
				if(TextUtils.isEmpty(drilling_pumpnum_pumpflow.getText())||TextUtils.isEmpty(drilling_size_pumpflow.getText())||
						TextUtils.isEmpty(drilling_length_pumpflow.getText())||TextUtils.isEmpty(drilling_pumpsum_pumpflow.getText())||
						TextUtils.isEmpty(drilling_efficiency_pumpflow.getText())||!illegalcharacters.illegalcharacters_str(drilling_pumpnum_pumpflow.getText().toString())||
						!illegalcharacters.illegalcharacters_str(drilling_size_pumpflow.getText().toString())||
						!illegalcharacters.illegalcharacters_str(drilling_length_pumpflow.getText().toString())||
						!illegalcharacters.illegalcharacters_str(drilling_pumpsum_pumpflow.getText().toString())||
						!illegalcharacters.illegalcharacters_str(drilling_efficiency_pumpflow.getText().toString())){
					Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
				}else{
					// The values are parsed only after the checks above have passed for all five
					// fields.
					Double drilling_pumpnum_pumpflow_value = Double.parseDouble(drilling_pumpnum_pumpflow.getText().toString());
					Double drilling_size_pumpflow_value = Double.parseDouble(drilling_size_pumpflow.getText().toString());
					Double drilling_length_pumpflow_value = Double.parseDouble(drilling_length_pumpflow.getText().toString());
					Double drilling_pumpsum_pumpflow_value = Double.parseDouble(drilling_pumpsum_pumpflow.getText().toString());
					Double drilling_efficiency_pumpflow_value = Double.parseDouble(drilling_efficiency_pumpflow.getText().toString());
					//提取小数位数设置
					SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
					// An unset preference yields an empty string, and decimalplaces_convert turns
					// the stored setting into the DecimalFormat pattern used for all four results.
					String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
					String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
					DecimalFormat df=new DecimalFormat(dfstr);

					// The constant is π/4, so this is the circle area of size/100 squared, times
					// length/100, times the count. For example, size 150, length 304.8 and count 3
					// give 0.7854 × 2.25 × 3.048 × 3 ≈ 16.16.
					Double drilling_eachtime_pumpflow_value = 0.7853981633974483*Math.pow(drilling_size_pumpflow_value/100.00,2)*drilling_length_pumpflow_value/100.00*drilling_pumpsum_pumpflow_value;
					String drilling_eachtime_pumpflow_str = df.format(drilling_eachtime_pumpflow_value);

					// The per-minute figure divided by 60. With pump number 100 and efficiency 95,
					// 100 × 16.16 × 0.95 ≈ 1535.1 per minute, so about 25.59 per second.
					Double drilling_s_pumpflow_value = drilling_pumpnum_pumpflow_value*drilling_eachtime_pumpflow_value*drilling_efficiency_pumpflow_value/100.00/60.00;
					String drilling_s_pumpflow_str = df.format(drilling_s_pumpflow_value);

					// Efficiency is taken as a percentage, hence the division by 100.
					Double drilling_min_pumpflow_value = drilling_pumpnum_pumpflow_value*drilling_eachtime_pumpflow_value*drilling_efficiency_pumpflow_value/100.00;
					String drilling_min_pumpflow_str = df.format(drilling_min_pumpflow_value);

					// Thousandth of the per-minute value; if size and length are in millimetres,
					// the /100 scaling makes the volume litres, and this gives cubic metres
					// (1535.1 becomes about 1.535).
					Double drilling_m3min_pumpflow_value = drilling_min_pumpflow_value/1000.00;
					String drilling_m3min_pumpflow_str = df.format(drilling_m3min_pumpflow_value);

					drilling_eachtime_pumpflow.setText(drilling_eachtime_pumpflow_str);
					drilling_s_pumpflow.setText(drilling_s_pumpflow_str);
					drilling_min_pumpflow.setText(drilling_min_pumpflow_str);
					drilling_m3min_pumpflow.setText(drilling_m3min_pumpflow_str);
				}
			}
		});
		cal_drilling_hydraulicparameter_pumpflow_clear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Pump number and size are emptied, while length, count and efficiency are reset
				// to fixed defaults so only the first two need retyping.
				String clear_str = "";
				drilling_pumpnum_pumpflow.setText(clear_str);
				drilling_size_pumpflow.setText(clear_str);
				drilling_length_pumpflow.setText("304.8");
				drilling_pumpsum_pumpflow.setText("3");
				drilling_efficiency_pumpflow.setText("95");
				drilling_eachtime_pumpflow.setText(clear_str);
				drilling_s_pumpflow.setText(clear_str);
				drilling_min_pumpflow.setText(clear_str);
				drilling_m3min_pumpflow.setText(clear_str);
			}
		});
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the database handle opened in onCreate once the activity is gone.
		dbManager.closeDB();
	}
}
