/*
 * Estimates a density from five numeric inputs and shows it formatted, and toggles this screen's
 * entry in a collection table through a DBManager opened in onCreate and closed in onDestroy. The
 * calculate listener checks that every field is non-empty and passes the illegalcharacters check
 * before parsing. It then picks one of two formulas depending on the sign of the terms added to
 * the original density. It formats the result with a DecimalFormat built from a saved preference.
 * The clear listener blanks the five inputs and the single output.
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

public class drilling_common_kill_wells_density extends Activity {
	/**
	 * Top divider, made visible only when the translucent bar flags are set.
	 */
	private LinearLayout divide_top_drilling_common_kill_wells_density=null;
	/**
	 * Shared by the collection listener; created in onCreate and released in onDestroy.
	 */
	private DBManager dbManager= null;		
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drilling_common_kill_wells_density);
		
		divide_top_drilling_common_kill_wells_density=(LinearLayout)findViewById(R.id.divide_top_drilling_common_kill_wells_density);
		//android4.4以上才启用沉浸式状态栏功能  
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {             
		//透明状态栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		//透明导航栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);    
		// The divider is visible only on API 19 (KITKAT) and above, where the translucent flags
		// apply; below that it is GONE.
		divide_top_drilling_common_kill_wells_density.setVisibility(LinearLayout.VISIBLE);
		}		
		else{
			divide_top_drilling_common_kill_wells_density.setVisibility(LinearLayout.GONE);
		}
	
		dbManager = new DBManager(this);
		ImageButton drilling_common_kill_wells_density_backbtn=(ImageButton)findViewById(R.id.drilling_common_kill_wells_density_backbtn);
		ImageButton drilling_common_kill_wells_density_collectionbtn=(ImageButton)findViewById(R.id.drilling_common_kill_wells_density_collectionbtn);

		Button cal_drilling_common_kill_wells_density_clear=(Button)findViewById(R.id.cal_drilling_common_kill_wells_density_clear);
		Button cal_drilling_common_kill_wells_density=(Button)findViewById(R.id.cal_drilling_common_kill_wells_density);
		final EditText drilling_originaldensity_kill_wells_density=(EditText)findViewById(R.id.drilling_originaldensity_kill_wells_density);
		final EditText drilling_additionaldensity_kill_wells_density=(EditText)findViewById(R.id.drilling_additionaldensity_kill_wells_density);
		final EditText drilling_instantaneouspressure_kill_wells_density=(EditText)findViewById(R.id.drilling_instantaneouspressure_kill_wells_density);
		final EditText drilling_maximumpressure_kill_wells_density=(EditText)findViewById(R.id.drilling_maximumpressure_kill_wells_density);
		final EditText drilling_depth_kill_wells_density=(EditText)findViewById(R.id.drilling_depth_kill_wells_density);
		// The single output field for the formatted density.
		final TextView drilling_kill_wells_density=(TextView)findViewById(R.id.drilling_kill_wells_density);
		
		//返回按钮监听
		drilling_common_kill_wells_density_backbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View bkimgbtn) {			
				Intent intentback=new Intent();
				// Explicit intent to the calculation list screen; this activity does not call
				// finish().
				intentback=new Intent(drilling_common_kill_wells_density.this,drilling_commonly_used_calculation.class);
				Intent intent_fluid_stirred_backbtn=intentback;
	            startActivity(intent_fluid_stirred_backbtn);				
			}		
		});	
		
		//收藏按钮监听		
		drilling_common_kill_wells_density_collectionbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View cbimgbtn) {				
				String class_str="钻井计算";
				String link_str=getLocalClassName();				
				// Rows are keyed by the fixed category string plus getLocalClassName(), so this
				// query finds only this screen's entry.
				String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";				
				Cursor mycursor=dbManager.query(collect_sql_str, null);
				// 获取Cursor的结果集的数目
				int rscount = mycursor.getCount();
				// No matching row: a row is inserted with mark 1, so the first tap always adds.
				if(rscount==0){	
					String title_str="压井密度估算";
					int mark_value=1;
					dbManager.collection_fluid_commoncal_add(class_str, getLocalClassName(), mark_value, title_str);
					Toast.makeText(drilling_common_kill_wells_density.this, "添加收藏成功", Toast.LENGTH_SHORT).show();	
				}else{		
					mycursor.moveToFirst();						
					// The mark is read from column index 3 of the first matching row. 1 is flipped
					// to 0, and any other value is set to 1.
					if(mycursor.getInt(3)==1){
						int mark_value=0;
						dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
						Toast.makeText(drilling_common_kill_wells_density.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
					}else{
						int mark_value=1;
						dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
						Toast.makeText(drilling_common_kill_wells_density.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
					}							
				}
				// Closed on both paths after the mark has been read.
				mycursor.close();
			}				
		});
		
		
		/* 计算按钮，获得输入值后计算结果 */
		cal_drilling_common_kill_wells_density.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				// Because && short-circuits, illegalcharacters_str is reached only when all five
				// fields are non-empty, and parsing runs only if every check passes.
				if(!TextUtils.isEmpty(drilling_originaldensity_kill_wells_density.getText())
						&&(!TextUtils.isEmpty(drilling_additionaldensity_kill_wells_density.getText()))
						&&(!TextUtils.isEmpty(drilling_instantaneouspressure_kill_wells_density.getText()))
			    		&&(!TextUtils.isEmpty(drilling_maximumpressure_kill_wells_density.getText()))
			    		&&(!TextUtils.isEmpty(drilling_depth_kill_wells_density.getText()))
			    		&&illegalcharacters.illegalcharacters_str(drilling_originaldensity_kill_wells_density.getText().toString())
			    		&&illegalcharacters.illegalcharacters_str(drilling_additionaldensity_kill_wells_density.getText().toString())
			    		&&illegalcharacters.illegalcharacters_str(drilling_instantaneouspressure_kill_wells_density.getText().toString())
			    		&&illegalcharacters.illegalcharacters_str(drilling_maximumpressure_kill_wells_density.getText().toString())
			    		&&illegalcharacters.illegalcharacters_str(drilling_depth_kill_wells_density.getText().toString())
						){
					Double drilling_originaldensity_kill_wells_density_value =Double.parseDouble(drilling_originaldensity_kill_wells_density.getText().toString());
					Double drilling_additionaldensity_kill_wells_density_value= Double.parseDouble(drilling_additionaldensity_kill_wells_density.getText().toString());
					Double drilling_instantaneouspressure_kill_wells_density_value= Double.parseDouble(drilling_instantaneouspressure_kill_wells_density.getText().toString());
					Double drilling_maximumpressure_kill_wells_density_value= Double.parseDouble(drilling_maximumpressure_kill_wells_density.getText().toString());
					Double drilling_depth_kill_wells_density_value= Double.parseDouble(drilling_depth_kill_wells_density.getText().toString());

					//获得设置中的小数点位数
					final SharedPreferences decimalplacesdata=getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE);
					// Falls back to an empty string when no decimal setting has been saved, and
					// decimalplaces_convert turns that into the pattern.
					String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata", "");
					String dfstr= decimalplaces.decimalplaces_convert(decimalplacesdata_str);	
					DecimalFormat df =new DecimalFormat(dfstr);
					//最终小数点位数
					
					Double drilling_kill_wells_density_value=0.00;

					// 10*instantaneous*10 is 100*instantaneous, so this test holds only when
					// 100*instantaneous/depth + additional is negative. Example: instantaneous -3,
					// depth 3000, additional 0 gives -0.1, so the maximum-pressure formula is
					// used.
					if((drilling_originaldensity_kill_wells_density_value+(10*drilling_instantaneouspressure_kill_wells_density_value*10)/drilling_depth_kill_wells_density_value+drilling_additionaldensity_kill_wells_density_value)<
							drilling_originaldensity_kill_wells_density_value){
						// This branch starts from the original density and adds 10*maximum
						// pressure/depth. With density 1.25, depth 3000 and maximum pressure 20 it
						// gives 1.25 + 200/3000 ≈ 1.32.
						drilling_kill_wells_density_value=drilling_originaldensity_kill_wells_density_value+10*drilling_maximumpressure_kill_wells_density_value/drilling_depth_kill_wells_density_value;
					}else{
						// Example: original 1.25, instantaneous 3, depth 3000, additional 0.05
						// gives 1.25 + 300/3000 + 0.05 = 1.40. A depth of 0 gives an infinity or
						// NaN, not an exception, since all values are doubles.
						drilling_kill_wells_density_value=drilling_originaldensity_kill_wells_density_value+(10*drilling_instantaneouspressure_kill_wells_density_value*10)/drilling_depth_kill_wells_density_value+drilling_additionaldensity_kill_wells_density_value;
					}
					
					// The result is rounded only for display by the pattern from the preference.
					// The stored double is not rounded.
					String drilling_kill_wells_density_str=df.format(drilling_kill_wells_density_value);
					drilling_kill_wells_density.setText(drilling_kill_wells_density_str);					
					
				}else{
					// Shown when any field is empty or rejected by the character check; the last
					// result stays on screen.
					Toast.makeText(getApplicationContext(),"输入完整信息不完整", Toast.LENGTH_SHORT).show();        
					}	
			}
		});
		
		/* 清除按钮，清除内容*/
		cal_drilling_common_kill_wells_density_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Resets only the views; the collection row and the preference keep their values.
				String clear_str="";
				drilling_originaldensity_kill_wells_density.setText(clear_str);
				drilling_additionaldensity_kill_wells_density.setText(clear_str);
				drilling_instantaneouspressure_kill_wells_density.setText(clear_str);
				drilling_maximumpressure_kill_wells_density.setText(clear_str);
				drilling_depth_kill_wells_density.setText(clear_str);
				drilling_kill_wells_density.setText(clear_str);

			}
		});
				
			
	}	

    @Override  
    public void onDestroy() {          
         // The database is closed after super.onDestroy().
         super.onDestroy();          
         // 关闭数据库 
         dbManager.closeDB();          
    }  	
	
}
