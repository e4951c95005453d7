/*
 * Weighting calculator screen: the user enters the starting mud volume, its density, the target
 * density and the density of a weighting material, and a calculate button computes how much
 * material to add, the volume it adds and the final volume. The material density is filled in from
 * a spinner of materials, and results are formatted with a decimal pattern taken from a saved
 * preference. A clear button resets the inputs and a back button opens the fluid calculation menu.
 * A star button toggles this screen's row in a collection table through DBManager, which is opened
 * in onCreate and closed in onDestroy.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.constantstring.drillinghelper.decimalplaces;
import com.constantstring.drillinghelper.illegalcharacters;

import java.text.DecimalFormat;

/* 
	钻井液加重计算
*/
public class fluid_common_weighted extends Activity {
	/**
	 * Top spacer whose visibility follows the SDK check in onCreate: shown on API 19 and up, where
	 * the bars are made translucent, and gone below that.
	 */
	private LinearLayout divide_top_fluid_common_weighted = null;
	/**
	 * Kept as a field because spinner() attaches the adapter to it after onCreate has looked it
	 * up.
	 */
	private Spinner spinner_fluid_common_weighted = null;
	/**
	 * Created in onCreate and closed in onDestroy; only the collection button uses it.
	 */
	private DBManager dbManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fluid_common_weighted);
		
		// Must be looked up before the version check below, which dereferences it to set its
		// visibility.
		divide_top_fluid_common_weighted = (LinearLayout) findViewById(R.id.divide_top_fluid_common_weighted);
		
		if(Build.VERSION.SDK_INT >= 19) 
		{
			//适配android 4.4  透明状态栏 不改变字体颜色
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			//透明导航栏
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			
			divide_top_fluid_common_weighted.setVisibility(View.VISIBLE);
		}
		else
		{
			divide_top_fluid_common_weighted.setVisibility(View.GONE);
		}
		dbManager = new DBManager(this);
		
		//*************************初始化各控件***************************
		ImageButton fluid_common_weighted_backbtn = (ImageButton) findViewById(R.id.fluid_common_weighted_backbtn);
		ImageButton fluid_common_weighted_collectionbtn = (ImageButton) findViewById(R.id.fluid_common_weighted_collectionbtn);
		Button cal_fluid_common_weighted_clear = (Button) findViewById(R.id.cal_fluid_common_weighted_clear);
		Button cal_fluid_common_weighted = (Button) findViewById(R.id.cal_fluid_common_weighted);
		EditText weighted_before_v = (EditText) findViewById(R.id.weighted_before_v);
		EditText weighted_before_density = (EditText) findViewById(R.id.weighted_before_density);
		EditText weighted_density = (EditText) findViewById(R.id.weighted_density);
		EditText weighting_material_density = (EditText) findViewById(R.id.weighting_material_density);	
		TextView need_weighting_material = (TextView) findViewById(R.id.need_weighting_material);
		TextView weighted_increased_v = (TextView) findViewById(R.id.weighted_increased_v);	
		TextView weighted_v = (TextView) findViewById(R.id.weighted_v);	
		spinner_fluid_common_weighted = (Spinner) findViewById(R.id.spinner_fluid_common_weighted);	
		// The names here and the densities in arrWeightedDensity are parallel arrays: spinner
		// position i selects arrWeightedDensity[i], so both must keep the same order and length
		// (12 each).
		String[] arrWeightedClass = new String[]{"重晶石","青石粉","钛铁矿","磁铁矿","钒钛铁矿","方铅矿","黏土","氧化铁矿粉","氯化钠","甲酸铯","甲酸钾","氯化钙"};
		final String[] arrWeightedDensity = new String[]{"4.20","2.70","2.60","4.50","5.80","7.50","2.40","4.50","2.17","2.30","1.91","2.15"};
		// After the adapter is set, the spinner reports its initial selection (position 0) once
		// laid out, so the density field receives "4.20" without any user action.
		spinner(arrWeightedClass);		
		// 选择加重材料后填入对应密度
		spinner_fluid_common_weighted.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Overwrites any density typed earlier, each time a material is chosen.
				weighting_material_density.setText(arrWeightedDensity[position]);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) 
			{
			}
		});		

	    //*************************设置各监听***************************
		fluid_common_weighted_backbtn.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{				
				Intent intent_fluid_stirred_backbtn = new Intent();
				// Starts the menu as a new activity; this screen is not finished, so it stays on
				// the back stack.
				intent_fluid_stirred_backbtn = new Intent(fluid_common_weighted.this,fluid_commonly_used_calculation.class);
				startActivity(intent_fluid_stirred_backbtn);
			}
		});	
		// 收藏功能
		fluid_common_weighted_collectionbtn.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				String class_str = "钻井液计算";
				// The collection row is looked up by the category label plus this activity's class
				// name relative to the package.
				String link_str = fluid_common_weighted.this.getLocalClassName();
				String collect_sql_str = "select * from collection where class='"+class_str+"' and link='"+link_str+"'"; 
				Cursor mycursor=dbManager.query(collect_sql_str, null);
				int rscount=mycursor.getCount();
				// No matching row yet: insert one with mark 1, so the first tap on a fresh install
				// adds the favourite.
				if (rscount == 0) // 不在collection表中
				{
					String title_str = "钻井液加重计算";
					int mark_value;
					mark_value = 1;
					dbManager.collection_fluid_commoncal_add("钻井液计算", fluid_common_weighted.this.getLocalClassName(), mark_value, title_str);
			
					Toast.makeText(fluid_common_weighted.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
				}
				else // 已经在collection表中
				{
					mycursor.moveToFirst();  // 把游标放在第一行
					// Column index 3 is read as the mark flag; 1 counts as collected and is
					// switched to 0, and any other value is switched to 1.
					if(mycursor.getInt(3)==1) // 已经收藏
					{	
						int mark_value;
						mark_value = 0;
						dbManager.collection_fluid_commoncal_update("钻井液计算", fluid_common_weighted.this.getLocalClassName(), mark_value);		
			
						Toast.makeText(fluid_common_weighted.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
					}
					else // 未收藏
					{
						int mark_value;
						mark_value = 1;
						dbManager.collection_fluid_commoncal_update("钻井液计算", fluid_common_weighted.this.getLocalClassName(), mark_value);
						
						Toast.makeText(fluid_common_weighted.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
					}
				}
				// Closed after both branches, so the cursor is released whether a row was inserted
				// or updated.
				mycursor.close();
			}
		});	
		//************************计算************************************
		cal_fluid_common_weighted.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// All four inputs must be non-empty and each must pass illegalcharacters_str;
				// otherwise nothing is computed, the toast below is shown, and earlier results
				// stay on screen.
				if (!TextUtils.isEmpty(weighted_before_v.getText()) && !TextUtils.isEmpty(weighted_before_density.getText()) && !TextUtils.isEmpty(weighted_density.getText()) && !TextUtils.isEmpty(weighting_material_density.getText())
				&& illegalcharacters.illegalcharacters_str(weighted_before_v.getText().toString()) && illegalcharacters.illegalcharacters_str(weighted_before_density.getText().toString()) && illegalcharacters.illegalcharacters_str(weighted_density.getText().toString()) && illegalcharacters.illegalcharacters_str(weighting_material_density.getText().toString()))
				{
					Double weighted_before_v_value = Double.parseDouble(weighted_before_v.getText().toString());	
					Double weighted_before_density_value = Double.parseDouble(weighted_before_density.getText().toString());					
					Double weighted_density_value = Double.parseDouble(weighted_density.getText().toString());				
					Double weighting_material_density_value = Double.parseDouble(weighting_material_density.getText().toString());					

					SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
			        // Empty string if the preference was never saved; decimalplaces_convert turns
			        // the stored value into the DecimalFormat pattern used for all three results.
			        String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
			        String dfstr=decimalplaces.decimalplaces_convert(decimalplacesdata_str);
			        DecimalFormat df = new DecimalFormat(dfstr); //几位小数
					
					// Y1 Double类型
					Double need_weighting_material_value = weighted_before_v_value * weighting_material_density_value *(weighted_density_value - weighted_before_density_value)/(weighting_material_density_value - weighted_density_value);
					// Material amount W = V1·ρs·(ρ2−ρ1)/(ρs−ρ2). With V1=100, ρ1=1.2, ρ2=1.5 and
					// ρs=4.2 this gives 100·4.2·0.3/2.7 = 46.667. If ρs equals ρ2, the double
					// division gives infinity or NaN instead of throwing, and a target below the
					// starting density gives a negative amount.
					String need_weighting_material_str = df.format(need_weighting_material_value);
					// Y2 Double类型
					Double weighted_increased_v_value = need_weighting_material_value / weighting_material_density_value;
					// Added volume is the material amount over its density: 46.667/4.2 = 11.111 in
					// the example.
					String weighted_increased_v_str = df.format(weighted_increased_v_value);
					// Y3 Double类型
					Double weighted_v_value = weighted_increased_v_value + weighted_before_v_value;
					// Final volume is the starting volume plus the added volume: 100 + 11.111 =
					// 111.111. Each step uses the unrounded previous value; only the displayed
					// strings are rounded.
					String weighted_v_str = df.format(weighted_v_value);
				
					need_weighting_material.setText(need_weighting_material_str);
					weighted_increased_v.setText(weighted_increased_v_str);
					weighted_v.setText(weighted_v_str);
				}
				else
				{
					Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show(); 
				}
			}
		});	
		//************************清除************************************
		cal_fluid_common_weighted_clear.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				String clear_str = "";
				// Resets the density to 4.2, the value of the first spinner entry, but leaves the
				// spinner's current selection unchanged.
				String clear_str_weighting_material_density = "4.2";
				
				weighted_before_v.setText(clear_str);
				weighted_before_density.setText(clear_str);
				weighted_density.setText(clear_str);
				weighting_material_density.setText(clear_str_weighting_material_density);	
				need_weighting_material.setText(clear_str);
				weighted_increased_v.setText(clear_str);
				weighted_v.setText(clear_str);
			}
		});	
	}

	/**
	 * Binds the material names using a custom item layout for the closed spinner and the platform
	 * dropdown layout for the open list.
	 */
	private void spinner(String[] arrWeightedClass) 
	{
		ArrayAdapter<String> adapterSpinner1=new ArrayAdapter<String>(this,R.layout.fluid_unitconversion_spinner_item,arrWeightedClass);
		adapterSpinner1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_fluid_common_weighted.setAdapter(adapterSpinner1);	
	}
	
	//************************页面销毁************************************
	public void onDestroy() 
	{
		super.onDestroy();
	    // Releases the DBManager opened in onCreate; it runs after super.onDestroy.
	    dbManager.closeDB();
	} 
	
}
