/*
 * Computes an equivalent circulating density from six typed inputs and shows it formatted to the
 * user's chosen decimal places. onCreate wires all four buttons. Back opens the calculation list,
 * favourite toggles a row in the collection table through DBManager, calculate validates the
 * inputs and evaluates the formula, and clear empties every field. The DBManager created in
 * onCreate is closed in onDestroy.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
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

public class drilling_common_ecd extends Activity {

	private DBManager dbManager;
	private LinearLayout divide_top_drilling_common_ecd = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drilling_common_ecd);
		
		divide_top_drilling_common_ecd = (LinearLayout)findViewById(R.id.divide_top_drilling_common_ecd);
		// Translucent bars are requested only from API 19 on, and the spacer row is shown only in
		// that case so content keeps its offset.
		if(android.os.Build.VERSION.SDK_INT >= 19){		
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			divide_top_drilling_common_ecd.setVisibility(View.VISIBLE);
		}else{
			divide_top_drilling_common_ecd.setVisibility(View.GONE);
		}
		
		dbManager = new DBManager(this);
		ImageButton drilling_common_ecd_backbtn = (ImageButton) findViewById(R.id.drilling_common_ecd_backbtn);
		ImageButton drilling_common_ecd_collectionbtn = (ImageButton) findViewById(R.id.drilling_common_ecd_collectionbtn);
		
		Button cal_drilling_common_ecd_clear = (Button) findViewById(R.id.cal_drilling_common_ecd_clear);
		Button cal_drilling_common_ecd = (Button) findViewById(R.id.cal_drilling_common_ecd);
		
		final EditText drilling_density_ecd = (EditText) findViewById(R.id.drilling_density_ecd);
		final EditText drilling_yp_ecd = (EditText) findViewById(R.id.drilling_yp_ecd);
		final EditText drilling_pv_ecd = (EditText) findViewById(R.id.drilling_pv_ecd);
		final EditText drilling_annularvelocity_ecd = (EditText) findViewById(R.id.drilling_annularvelocity_ecd);
		final EditText drilling_cal_ecd = (EditText) findViewById(R.id.drilling_cal_ecd);
		final EditText drilling_drilldiameter_ecd = (EditText) findViewById(R.id.drilling_drilldiameter_ecd);
		final TextView drilling_ecd = (TextView) findViewById(R.id.drilling_ecd);
		
		drilling_common_ecd_backbtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Intent intentback = new Intent(drilling_common_ecd.this,drilling_commonly_used_calculation.class);
				startActivity(intentback);
			}
			
		});
		
		drilling_common_ecd_collectionbtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Same toggle as collection() in the torque screen. With no row for this class and
				// link, it inserts one with mark 1. An existing row has its column 3 mark flipped,
				// 1 to 0 and anything else to 1.
				String class_str = "钻井计算";
				String link_str = getLocalClassName();
				String collect_sql_str = "select * from collection where class='" + class_str
						+ "' and link='" + link_str + "'";
				Cursor mycursor = dbManager.query(collect_sql_str, null);
				int rscount = mycursor.getCount();
				if (rscount == 0) {
					String title_str = "循环当量密度计算";
					int mark_value = 1;
					dbManager.collection_fluid_commoncal_add("钻井计算", getLocalClassName(), mark_value, title_str);
					Toast.makeText(drilling_common_ecd.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
				} else {
					mycursor.moveToFirst();
					int mark_value_now = mycursor.getInt(3);
					if (mark_value_now == 1) {
						int mark_value = 0;
						dbManager.collection_fluid_commoncal_update("钻井计算", getLocalClassName(), mark_value);
						Toast.makeText(drilling_common_ecd.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
					} else {
						int mark_value = 1;
						dbManager.collection_fluid_commoncal_update("钻井计算", getLocalClassName(), mark_value);
						Toast.makeText(drilling_common_ecd.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
					}
				}
				mycursor.close();
			}
			
		});
		
		cal_drilling_common_ecd.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The calculation runs only when all six fields are non-empty and each passes
				// illegalcharacters_str. Any failure shows one toast without naming the field.
				if(!TextUtils.isEmpty(drilling_density_ecd.getText())
						&&!TextUtils.isEmpty(drilling_yp_ecd.getText())
						&&!TextUtils.isEmpty(drilling_pv_ecd.getText())
						&&!TextUtils.isEmpty(drilling_annularvelocity_ecd.getText())
						&&!TextUtils.isEmpty(drilling_cal_ecd.getText())
						&&!TextUtils.isEmpty(drilling_drilldiameter_ecd.getText())
						&&illegalcharacters.illegalcharacters_str(drilling_density_ecd.getText().toString())
						&&illegalcharacters.illegalcharacters_str(drilling_yp_ecd.getText().toString())
						&&illegalcharacters.illegalcharacters_str(drilling_pv_ecd.getText().toString())
						&&illegalcharacters.illegalcharacters_str(drilling_annularvelocity_ecd.getText().toString())
						&&illegalcharacters.illegalcharacters_str(drilling_cal_ecd.getText().toString())
						&&illegalcharacters.illegalcharacters_str(drilling_drilldiameter_ecd.getText().toString())){
					
					Double drilling_density_ecd_value = Double.parseDouble(drilling_density_ecd.getText().toString());
					Double drilling_yp_ecd_value = Double.parseDouble(drilling_yp_ecd.getText().toString());
					Double drilling_pv_ecd_value = Double.parseDouble(drilling_pv_ecd.getText().toString());
					Double drilling_annularvelocity_ecd_value = Double.parseDouble(drilling_annularvelocity_ecd.getText().toString());
					Double drilling_cal_ecd_value = Double.parseDouble(drilling_cal_ecd.getText().toString());
					Double drilling_drilldiameter_ecd_value = Double.parseDouble(drilling_drilldiameter_ecd.getText().toString());
					
					// The format pattern comes from the stored decimalplacesdata preference,
					// passed through decimalplaces_convert, so the result's precision follows that
					// setting.
					String decimalplacesdata_str = getSharedPreferences("decimalplacesdata",MODE_PRIVATE)
							.getString("decimalplacesdata", "");
					String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
					DecimalFormat df = new DecimalFormat(dfstr);
					// Adds to the density a term yp/18.3/gap and a term pv·velocity/30.6/gap²,
					// where gap is drilling_cal_ecd minus drilling_drilldiameter_ecd. Example:
					// density 1.2, yp 18.3, pv 30.6, velocity 2, cal 8.5 and diameter 6.5 give a
					// gap of 2, so the result is 1.2 + 0.5 + 61.2/30.6/4 = 2.2. Equal cal and
					// diameter make the gap zero, which yields an infinite or NaN double rather
					// than an exception.
					Double drilling_ecd_value = drilling_density_ecd_value + drilling_yp_ecd_value / 18.3
							/ (drilling_cal_ecd_value - drilling_drilldiameter_ecd_value) 
							+ drilling_pv_ecd_value * drilling_annularvelocity_ecd_value / 30.6
							/ ((drilling_cal_ecd_value - drilling_drilldiameter_ecd_value)
							* (drilling_cal_ecd_value - drilling_drilldiameter_ecd_value));
					String drilling_ecd_str = df.format(drilling_ecd_value);
					drilling_ecd.setText(drilling_ecd_str);
					
				}else{
					Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
				}
			}
			
		});
		
		cal_drilling_common_ecd_clear.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Empties all six inputs and the result view without recalculating.
				String clear_str = "";
				drilling_density_ecd.setText(clear_str);
				drilling_yp_ecd.setText(clear_str);
				drilling_pv_ecd.setText(clear_str);
				drilling_annularvelocity_ecd.setText(clear_str);
				drilling_cal_ecd.setText(clear_str);
				drilling_drilldiameter_ecd.setText(clear_str);
				drilling_ecd.setText(clear_str);
			}
			
		});
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the database opened in onCreate, after which the favourite button can no longer
		// query it.
		dbManager.closeDB();
	}

}
