/*
 * Computes three rates from six numeric inputs and shows them on screen, and toggles this screen's
 * entry in a collection table. onCreate builds a DBManager that the collection listener reuses and
 * onDestroy closes. The calculate listener parses the inputs only after every field passes both an
 * emptiness check and the illegalcharacters check. It derives a per-hour value, divides it by 60
 * twice for the per-minute and per-second values, and formats all three with one DecimalFormat
 * built from a saved preference. The clear listener blanks the inputs and the outputs alike.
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

public class drilling_common_flow_rate_of_oilandgas extends Activity {
	/**
	 * Top divider, shown only when the translucent status and navigation flags are applied.
	 */
	private LinearLayout divide_top_drilling_common_flow_rate_of_oilandgas=null;
	/**
	 * Opened in onCreate and closed in onDestroy; between them the collection listener runs its
	 * queries and updates through it.
	 */
	private DBManager dbManager= null;		
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drilling_common_flow_rate_of_oilandgas);
		
		divide_top_drilling_common_flow_rate_of_oilandgas=(LinearLayout)findViewById(R.id.divide_top_drilling_common_flow_rate_of_oilandgas);
		//android4.4以上才启用沉浸式状态栏功能  
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {             
		//透明状态栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		//透明导航栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);    
		// Flags are set only from API 19 (KITKAT), so the divider is made visible only in that
		// branch; older devices get GONE so it takes no space.
		divide_top_drilling_common_flow_rate_of_oilandgas.setVisibility(LinearLayout.VISIBLE);
		}		
		else{
			divide_top_drilling_common_flow_rate_of_oilandgas.setVisibility(LinearLayout.GONE);
		}
	
		dbManager = new DBManager(this);
		ImageButton drilling_common_flow_rate_of_oilandgas_backbtn=(ImageButton)findViewById(R.id.drilling_common_flow_rate_of_oilandgas_backbtn);
		ImageButton drilling_common_flow_rate_of_oilandgas_collectionbtn=(ImageButton)findViewById(R.id.drilling_common_flow_rate_of_oilandgas_collectionbtn);

		Button cal_drilling_common_flow_rate_of_oilandgas_clear=(Button)findViewById(R.id.cal_drilling_common_flow_rate_of_oilandgas_clear);
		Button cal_drilling_common_flow_rate_of_oilandgas=(Button)findViewById(R.id.cal_drilling_common_flow_rate_of_oilandgas);
		final EditText drilling_depth_flow_rate_of_oilandgas=(EditText)findViewById(R.id.drilling_depth_flow_rate_of_oilandgas);
		final EditText drilling_cal_flow_rate_of_oilandgas=(EditText)findViewById(R.id.drilling_cal_flow_rate_of_oilandgas);
		final EditText drilling_toolcal_flow_rate_of_oilandgas=(EditText)findViewById(R.id.drilling_toolcal_flow_rate_of_oilandgas);
		final EditText drilling_displacement_flow_rate_of_oilandgas=(EditText)findViewById(R.id.drilling_displacement_flow_rate_of_oilandgas);
		final EditText drilling_cyclingtime_flow_rate_of_oilandgas=(EditText)findViewById(R.id.drilling_cyclingtime_flow_rate_of_oilandgas);
		final EditText drilling_resttime_flow_rate_of_oilandgas=(EditText)findViewById(R.id.drilling_resttime_flow_rate_of_oilandgas);
		// The three output fields receive the same value scaled per hour, per minute and per
		// second.
		final TextView drilling_h_flow_rate_of_oilandgas=(TextView)findViewById(R.id.drilling_h_flow_rate_of_oilandgas);
		final TextView drilling_min_flow_rate_of_oilandgas=(TextView)findViewById(R.id.drilling_min_flow_rate_of_oilandgas);
		final TextView drilling_s_flow_rate_of_oilandgas=(TextView)findViewById(R.id.drilling_s_flow_rate_of_oilandgas);
		
		//返回按钮监听
		drilling_common_flow_rate_of_oilandgas_backbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View bkimgbtn) {			
				Intent intentback=new Intent();
				// Opens the calculation list screen with an explicit intent instead of calling
				// finish().
				intentback=new Intent(drilling_common_flow_rate_of_oilandgas.this,drilling_commonly_used_calculation.class);
				Intent intent_fluid_stirred_backbtn=intentback;
	            startActivity(intent_fluid_stirred_backbtn);				
			}		
		});	
		
		//收藏按钮监听		
		drilling_common_flow_rate_of_oilandgas_collectionbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View cbimgbtn) {				
				String class_str="钻井计算";
				String link_str=getLocalClassName();				
				// A row is matched by the fixed category string together with this activity's
				// class name as given by getLocalClassName, so each screen toggles only its own
				// row.
				String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";				
				Cursor mycursor=dbManager.query(collect_sql_str, null);
				// 获取Cursor的结果集的数目
				int rscount = mycursor.getCount();
				// With no matching row a new one is inserted with mark 1, which makes the first
				// tap always add.
				if(rscount==0){	
					String title_str="油气上窜速度计算(体积法)";
					int mark_value=1;
					dbManager.collection_fluid_commoncal_add(class_str, getLocalClassName(), mark_value, title_str);
					Toast.makeText(drilling_common_flow_rate_of_oilandgas.this, "添加收藏成功", Toast.LENGTH_SHORT).show();	
				}else{		
					mycursor.moveToFirst();						
					// Column index 3 of the first matching row is read as the mark, and it is
					// flipped: 1 becomes 0 (removed) and anything else becomes 1 (added).
					if(mycursor.getInt(3)==1){
						int mark_value=0;
						dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
						Toast.makeText(drilling_common_flow_rate_of_oilandgas.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
					}else{
						int mark_value=1;
						dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
						Toast.makeText(drilling_common_flow_rate_of_oilandgas.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
					}							
				}
				// The cursor is closed on both branches once the mark has been read.
				mycursor.close();
			}				
		});
		
		
		/* 计算按钮，获得输入值后计算结果 */
		cal_drilling_common_flow_rate_of_oilandgas.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				// && short-circuits, so the illegalcharacters check runs only after all six fields
				// are non-empty, and parsing below happens only when every check returned true.
				if(!TextUtils.isEmpty(drilling_depth_flow_rate_of_oilandgas.getText())
						&&(!TextUtils.isEmpty(drilling_cal_flow_rate_of_oilandgas.getText()))
						&&(!TextUtils.isEmpty(drilling_toolcal_flow_rate_of_oilandgas.getText()))
			    		&&(!TextUtils.isEmpty(drilling_displacement_flow_rate_of_oilandgas.getText()))
			    		&&(!TextUtils.isEmpty(drilling_cyclingtime_flow_rate_of_oilandgas.getText()))
			    		&&(!TextUtils.isEmpty(drilling_resttime_flow_rate_of_oilandgas.getText()))
			    		&&illegalcharacters.illegalcharacters_str(drilling_depth_flow_rate_of_oilandgas.getText().toString())
			    		&&illegalcharacters.illegalcharacters_str(drilling_cal_flow_rate_of_oilandgas.getText().toString())
			    		&&illegalcharacters.illegalcharacters_str(drilling_toolcal_flow_rate_of_oilandgas.getText().toString())
			    		&&illegalcharacters.illegalcharacters_str(drilling_displacement_flow_rate_of_oilandgas.getText().toString())
			    		&&illegalcharacters.illegalcharacters_str(drilling_cyclingtime_flow_rate_of_oilandgas.getText().toString())
			    		&&illegalcharacters.illegalcharacters_str(drilling_resttime_flow_rate_of_oilandgas.getText().toString())
						){
					Double drilling_depth_flow_rate_of_oilandgas_value =Double.parseDouble(drilling_depth_flow_rate_of_oilandgas.getText().toString());
					Double drilling_cal_flow_rate_of_oilandgas_value= Double.parseDouble(drilling_cal_flow_rate_of_oilandgas.getText().toString());
					Double drilling_toolcal_flow_rate_of_oilandgas_value= Double.parseDouble(drilling_toolcal_flow_rate_of_oilandgas.getText().toString());
					Double drilling_displacement_flow_rate_of_oilandgas_value= Double.parseDouble(drilling_displacement_flow_rate_of_oilandgas.getText().toString());
					Double drilling_cyclingtime_flow_rate_of_oilandgas_value= Double.parseDouble(drilling_cyclingtime_flow_rate_of_oilandgas.getText().toString());
					Double drilling_resttime_flow_rate_of_oilandgas_value= Double.parseDouble(drilling_resttime_flow_rate_of_oilandgas.getText().toString());

					//获得设置中的小数点位数
					final SharedPreferences decimalplacesdata=getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE);
					// An empty default is passed to decimalplaces_convert when the preference has
					// never been saved.
					String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata", "");
					String dfstr= decimalplaces.decimalplaces_convert(decimalplacesdata_str);	
					DecimalFormat df =new DecimalFormat(dfstr);
					//最终小数点位数
					
					Double drilling_h_flow_rate_of_oilandgas_value;

					// Depth cancels inside the inner term, which reduces to 0.000785*(cal² -
					// toolcal²). Example: depth 3000, cal 200, toolcal 100, displacement 30,
					// cycling time 30, rest time 10 gives inner 23.55, then 30*60/23.55 ≈ 76.43,
					// times 30 ≈ 2293.0, giving (3000 - 2293.0)/10 ≈ 70.70. Zero depth, equal
					// diameters or zero rest time yield NaN or an infinity, not an exception,
					// because all arithmetic is on doubles.
					drilling_h_flow_rate_of_oilandgas_value=(drilling_depth_flow_rate_of_oilandgas_value-drilling_displacement_flow_rate_of_oilandgas_value*60/
							((0.785*(drilling_cal_flow_rate_of_oilandgas_value/10)*(drilling_cal_flow_rate_of_oilandgas_value/10)*drilling_depth_flow_rate_of_oilandgas_value/10000
									-0.785*(drilling_toolcal_flow_rate_of_oilandgas_value/10)*(drilling_toolcal_flow_rate_of_oilandgas_value/10)*drilling_depth_flow_rate_of_oilandgas_value/10000
									)/drilling_depth_flow_rate_of_oilandgas_value*1000)
							*drilling_cyclingtime_flow_rate_of_oilandgas_value)/drilling_resttime_flow_rate_of_oilandgas_value;
					String drilling_h_flow_rate_of_oilandgas_str=df.format(drilling_h_flow_rate_of_oilandgas_value);
					
					// The per-minute value is derived from the unrounded hourly value. With the
					// example above, 70.70/60 ≈ 1.178.
					Double drilling_min_flow_rate_of_oilandgas_value=drilling_h_flow_rate_of_oilandgas_value/60;
					String drilling_min_flow_rate_of_oilandgas_str=df.format(drilling_min_flow_rate_of_oilandgas_value);
					
					// Derived from the unrounded per-minute value, so 1.178/60 ≈ 0.01964. Only the
					// displayed strings are rounded by df.
					Double drilling_s_flow_rate_of_oilandgas_value=drilling_min_flow_rate_of_oilandgas_value/60;
					String drilling_s_flow_rate_of_oilandgas_str=df.format(drilling_s_flow_rate_of_oilandgas_value);
					
					drilling_h_flow_rate_of_oilandgas.setText(drilling_h_flow_rate_of_oilandgas_str);
					drilling_min_flow_rate_of_oilandgas.setText(drilling_min_flow_rate_of_oilandgas_str);
					drilling_s_flow_rate_of_oilandgas.setText(drilling_s_flow_rate_of_oilandgas_str);
					
				}else{
					// Shown when any field is empty or fails the character check; the previous
					// results are left in the output fields.
					Toast.makeText(getApplicationContext(),"输入完整信息不完整", Toast.LENGTH_SHORT).show();        
					}	
			}
		});
		
		/* 清除按钮，清除内容*/
		cal_drilling_common_flow_rate_of_oilandgas_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clears only the views. The collection table and the decimal preference are
				// untouched.
				String clear_str="";
				drilling_depth_flow_rate_of_oilandgas.setText(clear_str);
				drilling_cal_flow_rate_of_oilandgas.setText(clear_str);
				drilling_toolcal_flow_rate_of_oilandgas.setText(clear_str);
				drilling_displacement_flow_rate_of_oilandgas.setText(clear_str);
				drilling_cyclingtime_flow_rate_of_oilandgas.setText(clear_str);
				drilling_resttime_flow_rate_of_oilandgas.setText(clear_str);
				drilling_h_flow_rate_of_oilandgas.setText(clear_str);
				drilling_min_flow_rate_of_oilandgas.setText(clear_str);
				drilling_s_flow_rate_of_oilandgas.setText(clear_str);

			}
		});
				
			
	}	

    @Override  
    public void onDestroy() {          
         super.onDestroy();          
         // 关闭数据库 
         dbManager.closeDB();          
    }  	
	
}
