/*
 * Computes two annular effective-viscosity figures for drilling fluid from well diameter,
 * drill-tool outside diameter, flow and the Φ600/Φ300 readings. One figure comes from the
 * power-law model and one from the Bingham model, and both are shown side by side. The calculate
 * listener checks the five fields, derives flow index np, consistency kp and annular return speed,
 * then each model's value, and formats both with the stored decimal-places preference. The back,
 * favourites and clear buttons and the DBManager lifecycle work as in the E-value screen, keyed
 * here by this class's own name and title.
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

public class fluid_rheologicalparameters_ev extends Activity{
	
	/**
	 * Created in onCreate and closed in onDestroy; only the favourites listener queries it.
	 */
	private DBManager dbManager;
	private LinearLayout divide_top_fluid_ev = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fluid_rheologicalparameters_ev);
		
		divide_top_fluid_ev = (LinearLayout)findViewById(R.id.divide_top_fluid_ev);
		// The divider is shown only when the translucent bar flags are set, so content below it
		// clears the system bars; otherwise it is removed with GONE.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); 
			divide_top_fluid_ev.setVisibility(View.VISIBLE);
		} else {  
			divide_top_fluid_ev.setVisibility(View.GONE);
		}
		
		dbManager = new DBManager(this);
		
		ImageButton fluid_ev_backbtn = (ImageButton)findViewById(R.id.fluid_ev_backbtn);
		ImageButton fluid_ev_collectionbtn = (ImageButton)findViewById(R.id.fluid_ev_collectionbtn);
		Button cal_ev_clear = (Button)findViewById(R.id.cal_ev_clear);
		Button cal_ev = (Button)findViewById(R.id.cal_ev);
		
		final EditText diameterofwell_ev = (EditText)findViewById(R.id.diameterofwell_ev);
		final EditText diameterofdrillingtool_outside_ev = (EditText)findViewById(R.id.diameterofdrillingtool_outside_ev);
		final EditText flow_ev = (EditText)findViewById(R.id.flow_ev);
		final EditText viscosity_600_ev = (EditText)findViewById(R.id.viscosity_600_ev);
		final EditText viscosity_300_ev = (EditText)findViewById(R.id.viscosity_300_ev);
		
		final TextView powerrate_ev = (TextView)findViewById(R.id.powerrate_ev);
		final TextView bingham_ev = (TextView)findViewById(R.id.bingham_ev);
		
		
		// Starts fluid_commonly_used_calculation without finishing this activity, so this screen
		// stays on the back stack.
		fluid_ev_backbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intentback = new Intent();
				intentback.setClass(fluid_rheologicalparameters_ev.this, fluid_commonly_used_calculation.class);
				Intent intent_fluid_stirred_backbtn = intentback;
				startActivity(intent_fluid_stirred_backbtn);
							
			}
			
		});
		

		// Looks up the collection row by the fixed category and this class's local name. With no
		// row, one is added marked 1 under this screen's title; otherwise the mark in the first
		// row flips.
		fluid_ev_collectionbtn.setOnClickListener(new View.OnClickListener(){
			
			public void onClick(View v) {
				
				String class_str = "钻井液计算";
				String link_str  = getLocalClassName();
				String collect_sql_str = "select * from collection"
						+ " where class='"+class_str+"'"
						+ " and link='"+link_str+"'";
				Cursor mycursor = dbManager.query(collect_sql_str, null);		
				int rscount= mycursor.getCount();
				int mark_value;
				
				if(rscount == 0)
				{
					
					String title_str = "环空宾汉-幂率有效粘度计算";
					mark_value = 1;
					
					dbManager.collection_fluid_commoncal_add("钻井液计算", getLocalClassName(), mark_value, title_str);			
					
					Toast.makeText(
							fluid_rheologicalparameters_ev.this,
							"添加收藏成功", Toast.LENGTH_SHORT).show();
					
				}
				else
				{
					mycursor.moveToFirst();
					// Index 3 is the mark; only an exact 1 is cleared, and any other value is set
					// to 1.
					if(mycursor.getInt(3) == 1)
					{
						mark_value  = 0; //取消收藏
						dbManager.collection_fluid_commoncal_update("钻井液计算", getLocalClassName(), mark_value);
						
						Toast.makeText(
								fluid_rheologicalparameters_ev.this,
								"取消收藏成功", Toast.LENGTH_SHORT).show();
						
					}else
					{
						mark_value = 1;
						dbManager.collection_fluid_commoncal_update("钻井液计算", getLocalClassName(), mark_value);
						
						Toast.makeText(
								fluid_rheologicalparameters_ev.this,
								"添加收藏成功", Toast.LENGTH_SHORT).show();
					}
				}
							
				// Reached from every branch, so the cursor is closed whether a row was added or
				// updated.
				mycursor.close();
				
			}
		});
		
		
		
		
		cal_ev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Stops with a toast if any field is empty or fails illegalcharacters_str; earlier
				// results stay on screen until a later calculation succeeds.
				if (TextUtils.isEmpty(diameterofwell_ev.getText())
						|| TextUtils.isEmpty(diameterofdrillingtool_outside_ev.getText())
						|| TextUtils.isEmpty(flow_ev.getText())
						|| TextUtils.isEmpty(viscosity_600_ev.getText())
						|| TextUtils.isEmpty(viscosity_300_ev.getText()) 							
						||!illegalcharacters.illegalcharacters_str(
								diameterofwell_ev.getText().toString())
						||!illegalcharacters.illegalcharacters_str(
								diameterofdrillingtool_outside_ev.getText().toString())
						||!illegalcharacters.illegalcharacters_str(
								flow_ev.getText().toString())
						||!illegalcharacters.illegalcharacters_str(
								viscosity_600_ev.getText().toString())
						||!illegalcharacters.illegalcharacters_str(
								viscosity_300_ev.getText().toString())
						) 
				{
					Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
					
				}
				else
				{
				
					Double diameterofwell_ev_value = Double.parseDouble(diameterofwell_ev.getText().toString()); //井径
					Double diameterofdrillingtool_outside_ev_value =  Double.parseDouble(diameterofdrillingtool_outside_ev.getText().toString()); //钻具外径					
					Double flow_ev_value = Double.parseDouble(flow_ev.getText().toString()); //流量
					Double  viscosity_600_ev_value = Double.parseDouble(viscosity_600_ev.getText().toString()); //表观粘度Φ600
					Double viscosity_300_ev_value = Double.parseDouble(viscosity_300_ev.getText().toString()); //表观粘度Φ300
									
					Double Np_ev_value,Kp_ev_value,Backofspeed_ev_value,Powerrate_ev_value,PV_ev_value,YP_ev_value,Bingham_ev_value ;
		
					// The stored setting becomes the DecimalFormat pattern used for both results,
					// and it is read again on each click.
					SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE);
					String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata", "");
					String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
					DecimalFormat df=new DecimalFormat(dfstr);
					
					// np = 3.322 × log10(Φ600/Φ300). For example, 60 and 40 give log10 1.5 ≈
					// 0.176, so np ≈ 0.585. A zero Φ300 makes the ratio infinite and breaks kp and
					// the power-law result.
					Np_ev_value=3.322*Math.log10(viscosity_600_ev_value/viscosity_300_ev_value);//流变指数np		
					// kp divides Φ300 by 500^np; with np 0.585 and Φ300 40, 500^0.585 ≈ 37.9, so
					// kp ≈ 40/37.9 × 0.4788 ≈ 0.505.
					Kp_ev_value = viscosity_300_ev_value/Math.pow(500, Np_ev_value)*0.4788;//稠度系数kp
					
					// x/25.4*2.54 is x/10, so this is 60·12.7·flow/(D²−d²). With well 215.9, tool
					// 127 and flow 30 it gives about 74.99; equal diameters make it infinite.
					Backofspeed_ev_value=60*(12.7*flow_ev_value)/(diameterofwell_ev_value/25.4*2.54*(diameterofwell_ev_value/25.4*2.54)
							-diameterofdrillingtool_outside_ev_value/25.4*2.54*(diameterofdrillingtool_outside_ev_value/25.4*2.54));//环空返速
										
					
					// The first argument of pow is 1200·(speed/60)/gap_cm × (2np+1)/(3np), raised
					// to np−1, then scaled by 100·kp·10. Example: 1200 × 1.2498 / 8.89 ≈ 168.7,
					// times 2.17/1.755 ≈ 208.6; 208.6^−0.415 ≈ 0.109; 1000 × 0.505 × 0.109 ≈ 55.0.
					// When Φ600 is twice Φ300, np is about 1, so the power is about 1 and the
					// result is about 1000·kp.
					Powerrate_ev_value=100*Kp_ev_value*Math.pow(1200*(Backofspeed_ev_value/60)/(diameterofwell_ev_value/10-diameterofdrillingtool_outside_ev_value/10)
							*(2*Np_ev_value+1)/(3*Np_ev_value),Np_ev_value-1)*10;//当量循环粘度			
					String powerrate_ev_str = df.format(Powerrate_ev_value);
								
					// PV and YP do not depend on the power-law steps; with 60 and 40 they are 20
					// and about 9.576.
					PV_ev_value = viscosity_600_ev_value-viscosity_300_ev_value;//塑性粘度
					YP_ev_value = 0.4788*(viscosity_300_ev_value-PV_ev_value);//动切力
					
					// The Bingham result adds a YP term to PV, scaled by the gap /10 /0.8 over the
					// return speed per second; it is shown beside the power-law value, not
					// combined with it.
					Bingham_ev_value = PV_ev_value+YP_ev_value*((diameterofwell_ev_value-diameterofdrillingtool_outside_ev_value)/10/0.8/(Backofspeed_ev_value/60));//当量循环粘度
					// Continuing the example: 88.9 / 10 / 0.8 ≈ 11.11, divided by 1.2498 ≈ 8.89,
					// times 9.576 ≈ 85.1, plus 20 ≈ 105.1 before formatting. Zero flow makes the
					// speed zero and this term infinite.
					String bingham_ev_str = df.format(Bingham_ev_value);

					
					// Both results are written together, only after the whole calculation has
					// finished.
					powerrate_ev.setText(powerrate_ev_str);
					bingham_ev.setText(bingham_ev_str);
					
					
				}
				
			}
		});
		
		
		cal_ev_clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// One empty string blanks the five inputs and both results; the favourite row and
				// the decimal preference are not touched.
				String clear_str = "";
				
				diameterofwell_ev.setText(clear_str);
				diameterofdrillingtool_outside_ev.setText(clear_str);
				flow_ev.setText(clear_str);
				viscosity_600_ev.setText(clear_str);
				viscosity_300_ev.setText(clear_str);
		
				powerrate_ev.setText(clear_str);
				bingham_ev.setText(clear_str);
				
			}
		});		
		
	}	
	
	
	@Override
	public void onDestroy()
	{
		// The base class runs first, then the DBManager created in onCreate is closed.
		super.onDestroy();

		dbManager.closeDB();
	}
	
}
