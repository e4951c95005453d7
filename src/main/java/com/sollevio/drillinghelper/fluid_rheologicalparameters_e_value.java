/*
 * Computes a flow-regime number, the E value, for drilling fluid in the annulus. Its inputs are
 * bit size, drill-tool outside diameter, flow and the Φ600/Φ300 readings, and it labels the regime
 * from the result. All work happens in listeners wired up in onCreate: the calculate button checks
 * the five fields, derives annular return speed, plastic viscosity and yield point, then the E
 * value, and shows the formatted number with a regime label. The clear button blanks inputs and
 * outputs. A favourites button reads and updates a row of the collection table through a DBManager
 * that is opened in onCreate and closed in onDestroy.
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

public class fluid_rheologicalparameters_e_value extends Activity{
	
	/**
	 * Created in onCreate and closed in onDestroy; within this class only the favourites listener
	 * queries it.
	 */
	private DBManager dbManager;
	/**
	 * A spacer row that is shown only when translucent system bars are requested, and hidden
	 * otherwise.
	 */
	private LinearLayout divide_top_fluid_e_value = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fluid_rheologicalparameters_e_value);
		
		divide_top_fluid_e_value = (LinearLayout)findViewById(R.id.divide_top_fluid_e_value);
		// The translucent status and navigation flags let the layout draw under the system bars,
		// so the divider is made visible only in that branch. Before KitKat no flags are set and
		// GONE removes the divider from the layout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); 
			divide_top_fluid_e_value.setVisibility(View.VISIBLE);
		} else {  
			divide_top_fluid_e_value.setVisibility(View.GONE);
		}
		
		dbManager = new DBManager(this);
		
		ImageButton fluid_e_value_backbtn = (ImageButton)findViewById(R.id.fluid_e_value_backbtn);
		ImageButton fluid_e_value_collectionbtn = (ImageButton)findViewById(R.id.fluid_e_value_collectionbtn);
		Button cal_e_value_clear = (Button)findViewById(R.id.cal_e_value_clear);
		Button cal_e_value = (Button)findViewById(R.id.cal_e_value);
		
		final EditText bitsize_e_value = (EditText)findViewById(R.id.bitsize_e_value);
		final EditText diameterofdrillingtool_outside_e_value = (EditText)findViewById(R.id.diameterofdrillingtool_outside_e_value);
		final EditText flow_e_value = (EditText)findViewById(R.id.flow_e_value);
		final EditText viscosity_600_e_value = (EditText)findViewById(R.id.viscosity_600_e_value);
		final EditText viscosity_300_e_value = (EditText)findViewById(R.id.viscosity_300_e_value);
		
		final TextView e_value = (TextView)findViewById(R.id.e_value);
		final TextView technicaltips_e_value = (TextView)findViewById(R.id.technicaltips_e_value);
		
		
		// Goes back by starting fluid_commonly_used_calculation as a new activity; this activity
		// is not finished here, so it stays on the back stack below the new one.
		fluid_e_value_backbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intentback = new Intent();
				intentback.setClass(fluid_rheologicalparameters_e_value.this, fluid_commonly_used_calculation.class);
				Intent intent_fluid_stirred_backbtn = intentback;
				startActivity(intent_fluid_stirred_backbtn);
							
			}
			
		});
		

		// Toggles this screen's favourite state: rows are matched by the fixed category string and
		// the local class name, and only the first matching row is read.
		fluid_e_value_collectionbtn.setOnClickListener(new View.OnClickListener(){
			
			public void onClick(View v) {
				
				String class_str = "钻井液计算";
				String link_str  = getLocalClassName();
				String collect_sql_str = "select * from collection"
						+ " where class='"+class_str+"'"
						+ " and link='"+link_str+"'";
				Cursor mycursor = dbManager.query(collect_sql_str, null);		
				int rscount= mycursor.getCount();
				int mark_value;
				
				// No matching row yet, so a new one is added already marked as favourite (1) with
				// this screen's title.
				if(rscount == 0)
				{
					
					String title_str = "平板程度判断准数(E值)计算";
					mark_value = 1;
					
					dbManager.collection_fluid_commoncal_add("钻井液计算", getLocalClassName(), mark_value, title_str);			
					
					Toast.makeText(
							fluid_rheologicalparameters_e_value.this,
							"添加收藏成功", Toast.LENGTH_SHORT).show();
					
				}
				else
				{
					mycursor.moveToFirst();
					// The fourth column (index 3) holds the mark. A value of 1 is cleared to 0;
					// any other value, including 0, is set to 1.
					if(mycursor.getInt(3) == 1)
					{
						mark_value  = 0; //取消收藏
						dbManager.collection_fluid_commoncal_update("钻井液计算", getLocalClassName(), mark_value);
						
						Toast.makeText(
								fluid_rheologicalparameters_e_value.this,
								"取消收藏成功", Toast.LENGTH_SHORT).show();
						
					}else
					{
						mark_value = 1;
						dbManager.collection_fluid_commoncal_update("钻井液计算", getLocalClassName(), mark_value);
						
						Toast.makeText(
								fluid_rheologicalparameters_e_value.this,
								"添加收藏成功", Toast.LENGTH_SHORT).show();
					}
				}
							
				// Every branch above falls through to here, so the cursor is closed on each path.
				mycursor.close();
				
			}
		});
		
		
		
		
		cal_e_value.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Any empty field, or any field for which illegalcharacters_str returns false,
				// stops the calculation with a toast and leaves the previous results on screen.
				if (TextUtils.isEmpty(bitsize_e_value.getText())
						|| TextUtils.isEmpty(diameterofdrillingtool_outside_e_value.getText())
						|| TextUtils.isEmpty(flow_e_value.getText())
						|| TextUtils.isEmpty(viscosity_600_e_value.getText())
						|| TextUtils.isEmpty(viscosity_300_e_value.getText()) 							
						||!illegalcharacters.illegalcharacters_str(
								bitsize_e_value.getText().toString())
						||!illegalcharacters.illegalcharacters_str(
								diameterofdrillingtool_outside_e_value.getText().toString())
						||!illegalcharacters.illegalcharacters_str(
								flow_e_value.getText().toString())
						||!illegalcharacters.illegalcharacters_str(
								viscosity_600_e_value.getText().toString())
						||!illegalcharacters.illegalcharacters_str(
								viscosity_300_e_value.getText().toString())
						) 
				{
					Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
					
				}
				else
				{
				
					Double bitsize_e_value_value = Double.parseDouble(bitsize_e_value.getText().toString());//钻头尺寸								
					Double diameterofdrillingtool_outside_e_value_value =  Double.parseDouble(diameterofdrillingtool_outside_e_value.getText().toString());//钻具外径
					Double flow_e_value_value = Double.parseDouble(flow_e_value.getText().toString());//流量
					Double  viscosity_600_e_value_value = Double.parseDouble(viscosity_600_e_value.getText().toString());//表观粘度*Φ600 
					Double viscosity_300_e_value_value = Double.parseDouble(viscosity_300_e_value.getText().toString());//表观粘度*Φ300 
					Double backofspeed_e_value_value,pv_e_value_value,yp_e_value_value,e_value_value;
	
					// The decimal-places setting stored under "decimalplacesdata" is turned into a
					// DecimalFormat pattern by decimalplaces_convert; it is read again on each
					// click, so a changed preference applies to the next result.
					SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE);
					String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata", "");
					String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
					DecimalFormat df=new DecimalFormat(dfstr);
					
					// Each x/25.4*2.54 equals x/10, so the speed is 60·12.7·flow/(D²−d²) with
					// diameters divided by 10. Example: bit 215.9, tool 127, flow 30 give 21.59² −
					// 12.7² ≈ 304.84, then 381/304.84 ≈ 1.2498, times 60 ≈ 74.99. Equal diameters
					// make the denominator zero and the speed infinite.
					backofspeed_e_value_value = 60 * (12.7 * flow_e_value_value )/((bitsize_e_value_value/25.4*2.54)*(bitsize_e_value_value/25.4*2.54)-
							diameterofdrillingtool_outside_e_value_value/25.4*2.54*(diameterofdrillingtool_outside_e_value_value/25.4*2.54));//环空返速		
					
					// With Φ600 = 60 and Φ300 = 40, PV is 20 and YP is 0.4788 × (40 − 20) ≈ 9.576.
					pv_e_value_value = viscosity_600_e_value_value-viscosity_300_e_value_value;//塑性粘度
					yp_e_value_value = 0.4788*(viscosity_300_e_value_value-pv_e_value_value);//动切力		
					
					// The speed is divided back by 60, and the gap here uses the raw diameters
					// rather than the /10 form. Continuing the example: 12 × 1.2498 / 88.9 × 9.576
					// × 4.788 / 20 ≈ 0.387. Equal Φ600 and Φ300 make PV zero, giving an infinite
					// value or NaN.
					e_value_value = 12*(backofspeed_e_value_value/60)/(bitsize_e_value_value-diameterofdrillingtool_outside_e_value_value)*yp_e_value_value*4.788/pv_e_value_value;//平板程度判断准数E值
					String e_value_str = df.format(e_value_value);
					String technicaltips_e_value_str;
					
					// Values below 0.1 and values above 0.2 get their own labels. Values from 0.1
					// to 0.2 inclusive fall to the last branch, and so does NaN, because every
					// comparison with NaN is false. The example value 0.387 takes the above-0.2
					// label.
					if (e_value_value < 0.1)
					{
						technicaltips_e_value_str = "层流";			
					}
					else if(e_value_value >  0.2)
					{
						technicaltips_e_value_str = "紊流";	
					}
					else
					{
						technicaltips_e_value_str = "平板层流";
					}
	
						// Both views are written only after a full calculation, so the number and
						// its label always change together.
						e_value.setText(e_value_str);
						technicaltips_e_value.setText(technicaltips_e_value_str);
						
					
				}
				
			}
		});
		
		
		
		cal_e_value_clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		
		// Blanks all five inputs and both outputs with the same empty string; the stored
		// decimal-places preference and the favourite row are left as they are.
		cal_e_value_clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String clear_str = "";
				bitsize_e_value.setText(clear_str);
				diameterofdrillingtool_outside_e_value.setText(clear_str);
				flow_e_value.setText(clear_str);
				viscosity_600_e_value.setText(clear_str);
				viscosity_300_e_value.setText(clear_str);
				e_value.setText(clear_str);
				technicaltips_e_value.setText(clear_str);
				
			}
		});		
		
	}	
	
	
	@Override
	public void onDestroy()
	{
		// The base class runs first, then the DBManager opened in onCreate is closed.
		super.onDestroy();

		dbManager.closeDB();
	}
	
}
