/*
 * Estimates a pipe string's stuck point and twist count from up to three pull and stretch
 * readings, on an Android screen. onCreate binds views through initWidget, which also fills the
 * steel-grade and outer-diameter spinners. Each spinner change calls spinnerConvet, which writes a
 * preset value into the torsion field. The calculate button reads the inner diameter, torsion
 * value, selected outer diameter and the readings, then derives section area, averages, stuck
 * point and twist count, formatted with a user-chosen decimal pattern. A star button toggles this
 * screen's entry in a collection table through DBManager, which stays open until onDestroy.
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

/**
 * The view fields below stay null until initWidget binds them, so every listener set up in
 * onCreate must come after that call.
 */
public class drilling_common_cardpoint extends Activity implements View.OnClickListener{

	private ImageButton drilling_common_cardpoint_backbtn=null;                //后退按钮
	private Button cal_drilling_common_cardpoint_clear=null;                   //清除按钮
	private DBManager dbManager = null;                                        //数据库
	private ImageButton drilling_common_cardpoint_collectionbtn = null;        //收藏按钮
	private Spinner spinner_cardpoint_gangji=null;                             //钢级
	private Spinner spinner_cardpoint_waijing=null;                            //外径
	private TextView drilling_torsionnum_cardpoint=null;                       //计算结果扭转圈数
	private TextView drilling_sectionalarea_cardpoint=null;                    //计算结果管柱截面积
	private TextView drilling_avrdrawingforce_cardpoint=null;                   //计算结果平均拉力
	private TextView drilling_avrelongation_cardpoint=null;                    //计算结果平均伸长量
	private TextView drilling_cardpoint=null;                                  //计算结果平均卡点
	private EditText drilling_innerdiameter_cardpoint=null;                    //管柱内径
	private EditText drilling_externaldiameter_cardpoint=null;                 //管柱外径
	private EditText drilling_torsion_cardpoint=null;                          //管柱扭转
	private EditText drilling_1drawingforce_cardpoint=null;                    //第一次拉力
	private EditText drilling_2drawingforce_cardpoint=null;                    //第二次拉力
	private EditText drilling_3drawingforce_cardpoint=null;                    //第三次拉力
	private EditText drilling_1elongation_cardpoint=null;                      //第一次伸长量
	private EditText drilling_2elongation_cardpoint=null;                      //第二次伸长量
	private EditText drilling_3elongation_cardpoint=null;                      //第三次伸长量
	/**
	 * Top spacer layout, shown only on API 19 and above, where the bars are made translucent.
	 */
	private LinearLayout divide_top_drilling_common_cardpoint=null;            //设置高度
	private Button cal_drilling_common_cardpoint=null;                            //计算按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drilling_common_cardpoint);
		// Must run before the listener setup below, which dereferences the fields it fills; it
		// also builds the spinners, whose callbacks write into the torsion field.
		initWidget();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			//透明状态栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			//透明导航栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			// With a translucent status bar the content can draw beneath it, so the spacer pushes
			// the layout down.
			divide_top_drilling_common_cardpoint.setVisibility(View.VISIBLE);
		}else{
			divide_top_drilling_common_cardpoint.setVisibility(View.GONE);
		}
		drilling_common_cardpoint_backbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intentback = new Intent();
				// Opens the list screen as a new activity; this one is not finished, so it stays
				// on the back stack.
				intentback = new Intent(drilling_common_cardpoint.this,drilling_commonly_used_calculation.class);
				Intent intent_fluid_stirred_backbtn = intentback;
				startActivity(intent_fluid_stirred_backbtn);
			}
		});
		//收藏按钮
		drilling_common_cardpoint_collectionbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String class_str = "钻井计算";
				String link_str = drilling_common_cardpoint.this.getLocalClassName();
				// Finds this screen's collection row by the fixed category "钻井计算" and the
				// activity's local class name, the same pair used when the row is added or updated
				// below.
				String collect_sql_str = "select * from collection where class='"+class_str+"' and link='"+link_str+"'";
				Cursor mycursor = dbManager.query(collect_sql_str,null);
				int rscount = mycursor.getCount();
				// With no row yet, one is inserted marked 1 (collected). Otherwise the mark in
				// column index 3 of the first row is flipped: 1 becomes 0 (removed) and any other
				// value becomes 1, so repeated taps alternate between the two toasts.
				if(rscount == 0){
					String title_str = "卡点及扭转圈数计算";
					int mark_value = 1;
					dbManager.collection_fluid_commoncal_add("钻井计算", drilling_common_cardpoint.this.getLocalClassName(),mark_value,title_str);
					Toast.makeText(drilling_common_cardpoint.this, "添加收藏成功", Toast.LENGTH_SHORT).show();	
				}else{
					mycursor.moveToFirst();
					if(mycursor.getInt(3) == 1){
						int mark_value_1 = 0;
						dbManager.collection_fluid_commoncal_update("钻井计算", drilling_common_cardpoint.this.getLocalClassName(),mark_value_1);
						Toast.makeText(drilling_common_cardpoint.this, "取消收藏成功", Toast.LENGTH_SHORT).show();	
					}else{
						int mark_value_0 = 1;
						dbManager.collection_fluid_commoncal_update("钻井计算", drilling_common_cardpoint.this.getLocalClassName(),mark_value_0);
						Toast.makeText(drilling_common_cardpoint.this, "添加收藏成功", Toast.LENGTH_SHORT).show();	
					}
				}
				// Reached on every branch, after the mark has been read.
				mycursor.close();
			}
		});
		//开始计算
		cal_drilling_common_cardpoint.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Double drilling_torsionnum_cardpoint_value = 0.0;
				Double drilling_1drawingforce_cardpoint_value = 0.0;
				Double drilling_2drawingforce_cardpoint_value = 0.0;
				Double drilling_3drawingforce_cardpoint_value = 0.0;
				Double drilling_1elongation_cardpoint_value = 0.0;
				Double drilling_2elongation_cardpoint_value = 0.0;
				Double drilling_3elongation_cardpoint_value = 0.0;
				Double drilling_externaldiameter_cardpoint_value = 0.0;
				Double drilling_innerdiameter_cardpoint_value = 0.0;
				Double drilling_sectionalarea_cardpoint_value = 0.0;
				Double avg = 0.0;
				Double drilling_torsion_cardpoint_value = 0.0;
				String drilling_avrdrawingforce_cardpoint_str = "";
				String drilling_avrelongation_cardpoint_str = "";
				String drilling_torsionnum_cardpoint_str = "";
				String drilling_cardpoint_str = "";
				String drilling_sectionalarea_cardpoint_str = "";
				Double drilling_avrdrawingforce_cardpoint_value = 0.0;
				Double drilling_avrelongation_cardpoint_value = 0.0;
				Double drilling_kvalue_cardpoint_value = 0.0;
				Double drilling_coefficientofelasticity_cardpoint_value = 0.0;
				Double drilling_cardpoint_value = 0.0;
				// Counts the pull readings that were actually parsed, from 0 to 3; it becomes the
				// divisor for both averages.
				int flag = 0;
				// Inner diameter and torsion are required. If either is empty or fails
				// illegalcharacters_str, only the toast appears and no result view changes.
				if(TextUtils.isEmpty(drilling_innerdiameter_cardpoint.getText())||TextUtils.isEmpty(drilling_torsion_cardpoint.getText())
						||!illegalcharacters.illegalcharacters_str(drilling_innerdiameter_cardpoint.getText().toString())||!illegalcharacters.illegalcharacters_str(drilling_torsion_cardpoint.getText().toString())){
					Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
				}else{
					//第一次拉力
					if(TextUtils.isEmpty(drilling_1drawingforce_cardpoint.getText())){
					}else if(illegalcharacters.illegalcharacters_str(drilling_1drawingforce_cardpoint.getText().toString())){
						// A pull field that is empty or rejected by the check stays at 0.0 and
						// does not raise flag, so it drops out of both the sum and the divisor.
						drilling_1drawingforce_cardpoint_value = Double.parseDouble(drilling_1drawingforce_cardpoint.getText().toString());
						flag ++;
					}
					//第二次拉力
					if(TextUtils.isEmpty(drilling_2drawingforce_cardpoint.getText())){
					}else if(illegalcharacters.illegalcharacters_str(drilling_2drawingforce_cardpoint.getText().toString())){
						drilling_2drawingforce_cardpoint_value = Double.parseDouble(drilling_2drawingforce_cardpoint.getText().toString());
						flag ++;
					}
					//第三次拉力
					if(TextUtils.isEmpty(drilling_3drawingforce_cardpoint.getText())){
					}else if(illegalcharacters.illegalcharacters_str(drilling_3drawingforce_cardpoint.getText().toString())){
						drilling_3drawingforce_cardpoint_value = Double.parseDouble(drilling_3drawingforce_cardpoint.getText().toString());
						flag ++;
					}
					//第一次伸长量
					if(TextUtils.isEmpty(drilling_1elongation_cardpoint.getText())){
					}else if(illegalcharacters.illegalcharacters_str(drilling_1elongation_cardpoint.getText().toString())){
						// Stretch readings never change flag. They are summed as entered and
						// divided by the number of pull readings, so each stretch should be
						// entered together with its matching pull.
						drilling_1elongation_cardpoint_value = Double.parseDouble(drilling_1elongation_cardpoint.getText().toString());
					}
					//第二次伸长量
					if(TextUtils.isEmpty(drilling_2elongation_cardpoint.getText())){
					}else if(illegalcharacters.illegalcharacters_str(drilling_2elongation_cardpoint.getText().toString())){
						drilling_2elongation_cardpoint_value = Double.parseDouble(drilling_2elongation_cardpoint.getText().toString());
					}
					//第三次伸长量
					if(TextUtils.isEmpty(drilling_3elongation_cardpoint.getText())){
					}else if(illegalcharacters.illegalcharacters_str(drilling_3elongation_cardpoint.getText().toString())){
						drilling_3elongation_cardpoint_value = Double.parseDouble(drilling_3elongation_cardpoint.getText().toString());
					}
					//有效拉力次数作为平均值的除数
					avg = (double) flag;
					// Shows a toast only and execution continues. The section area is still shown,
					// while the four averaged results are blanked by the else branch below.
					if(flag == 0){
						Toast.makeText(drilling_common_cardpoint.this, "没有输入对应的拉力及伸长量哦", Toast.LENGTH_SHORT).show();
					}
					// The outer diameter comes from the spinner, not from a text field, and both
					// diameters are divided by 10 before use. The inner diameter is parsed here
					// only after passing the check above.
					drilling_externaldiameter_cardpoint_value = Double.parseDouble(spinner_cardpoint_waijing.getSelectedItem().toString())/10;
					drilling_innerdiameter_cardpoint_value = Double.parseDouble(drilling_innerdiameter_cardpoint.getText().toString())/10;
					drilling_torsion_cardpoint_value =Double.parseDouble(drilling_torsion_cardpoint.getText().toString());
					//获取小数位数设置
					SharedPreferences decimalplacesdata = drilling_common_cardpoint.this.getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE); 
	        		String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata", "");
	        		String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
	        		DecimalFormat df=new DecimalFormat(dfstr);
					// Ring area pi·(D² − d²)/4. Example: outer 73.025 gives D = 7.3025 and inner
					// entry 62 gives d = 6.2; D² − d² = 53.3265 − 38.44 = 14.8865, and times
					// 3.1415926 / 4 that is about 11.692.
					drilling_sectionalarea_cardpoint_value = (3.1415926*(drilling_externaldiameter_cardpoint_value*drilling_externaldiameter_cardpoint_value-drilling_innerdiameter_cardpoint_value*drilling_innerdiameter_cardpoint_value)/4);
					drilling_sectionalarea_cardpoint_str = df.format(drilling_sectionalarea_cardpoint_value);
					//系数K
					drilling_kvalue_cardpoint_value = 21 * drilling_sectionalarea_cardpoint_value;
					df.format(drilling_kvalue_cardpoint_value);
					//弹性系数
					drilling_coefficientofelasticity_cardpoint_value =  210.0;
					df.format(drilling_coefficientofelasticity_cardpoint_value);
					//平均拉力和平均伸长量和扭力及旋转圈数等
					if(avg>0){
						//平均拉力
						drilling_avrdrawingforce_cardpoint_value=(drilling_1drawingforce_cardpoint_value+drilling_2drawingforce_cardpoint_value+drilling_3drawingforce_cardpoint_value)/avg;
						// Dividing the sum of all three fields by flag works because skipped
						// fields are 0.0. Example: pulls 100 and 120 with the third empty give
						// flag 2 and an average of 110.
						drilling_avrdrawingforce_cardpoint_str = df.format(drilling_avrdrawingforce_cardpoint_value);
						//平均伸长量
						drilling_avrelongation_cardpoint_value=(drilling_1elongation_cardpoint_value+drilling_2elongation_cardpoint_value+drilling_3elongation_cardpoint_value)/avg;
						// Example: stretches 30 and 36 give 66 / 2 = 33. The divisor is the pull
						// count even if a stretch field was left empty.
						drilling_avrelongation_cardpoint_str = df.format(drilling_avrelongation_cardpoint_value);
						//平均卡点
						drilling_cardpoint_value =drilling_kvalue_cardpoint_value * drilling_avrelongation_cardpoint_value/drilling_avrdrawingforce_cardpoint_value;
						drilling_cardpoint_str = df.format(drilling_cardpoint_value);
						//扭转圈数
						drilling_torsionnum_cardpoint_value = drilling_torsion_cardpoint_value *drilling_cardpoint_value;
						drilling_torsionnum_cardpoint_str = df.format(drilling_torsionnum_cardpoint_value);
					}else{
						// Empty strings here clear results from an earlier run instead of leaving
						// them on screen.
						drilling_avrdrawingforce_cardpoint_str = "";
						drilling_avrelongation_cardpoint_str = "";
						drilling_cardpoint_str  = "";
						drilling_torsionnum_cardpoint_str = "";
					}					
					//显示计算结果
					drilling_sectionalarea_cardpoint.setText(drilling_sectionalarea_cardpoint_str);
					// All five result views are written on every run that passes the
					// required-field check, and the section area is filled even with no pull
					// readings.
					drilling_avrdrawingforce_cardpoint.setText(drilling_avrdrawingforce_cardpoint_str);
					drilling_avrelongation_cardpoint.setText(drilling_avrelongation_cardpoint_str);
					drilling_cardpoint.setText(drilling_cardpoint_str);
					drilling_torsionnum_cardpoint.setText(drilling_torsionnum_cardpoint_str);
				}			
			}
		});
		//清除
		cal_drilling_common_cardpoint_clear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				String clear_str = "";
				drilling_1drawingforce_cardpoint.setText(clear_str);
				drilling_2drawingforce_cardpoint.setText(clear_str);
				drilling_3drawingforce_cardpoint.setText(clear_str);
				drilling_1elongation_cardpoint.setText(clear_str);
				drilling_2elongation_cardpoint.setText(clear_str);
				drilling_3elongation_cardpoint.setText(clear_str);
				//外径由下拉框选择，该输入框未绑定控件
				if(drilling_externaldiameter_cardpoint != null){
					drilling_externaldiameter_cardpoint.setText(clear_str);
				}
				drilling_innerdiameter_cardpoint.setText(clear_str);
				drilling_torsion_cardpoint.setText(clear_str);
				drilling_sectionalarea_cardpoint.setText(clear_str);
				drilling_avrdrawingforce_cardpoint.setText(clear_str);
				drilling_avrelongation_cardpoint.setText(clear_str);
				drilling_cardpoint.setText(clear_str);
				drilling_torsionnum_cardpoint.setText(clear_str);
			}
		});
	}
	/**
	 * Binds every view field and creates the DBManager that the star button uses and onDestroy
	 * closes. The torsion field is bound before initSpinner runs, because the spinner callbacks
	 * write to it.
	 */
	private void initWidget() {
		//数据库
		dbManager = new DBManager(drilling_common_cardpoint.this);
		//后退按钮
		drilling_common_cardpoint_backbtn  = (ImageButton) findViewById(R.id.drilling_common_cardpoint_backbtn);
		//收藏按钮
		drilling_common_cardpoint_collectionbtn = (ImageButton) findViewById(R.id.drilling_common_cardpoint_collectionbtn);
		//清除按钮
		cal_drilling_common_cardpoint_clear = (Button) findViewById(R.id.cal_drilling_common_cardpoint_clear);
		//计算按钮
		cal_drilling_common_cardpoint = (Button) findViewById(R.id.cal_drilling_common_cardpoint);
		//第一次拉力
		drilling_1drawingforce_cardpoint = (EditText) findViewById(R.id.drilling_1drawingforce_cardpoint);
		//第二次拉力
		drilling_2drawingforce_cardpoint  = (EditText) findViewById(R.id.drilling_2drawingforce_cardpoint);
		//第三次拉力
		drilling_3drawingforce_cardpoint = (EditText) findViewById(R.id.drilling_3drawingforce_cardpoint);
		//第一次伸长量
		drilling_1elongation_cardpoint = (EditText) findViewById(R.id.drilling_1elongation_cardpoint);
		//第二次伸长量
		drilling_2elongation_cardpoint = (EditText) findViewById(R.id.drilling_2elongation_cardpoint);
		//第三次伸长量
		drilling_3elongation_cardpoint = (EditText) findViewById(R.id.drilling_3elongation_cardpoint);
		//管柱内径
		drilling_innerdiameter_cardpoint = (EditText) findViewById(R.id.drilling_innerdiameter_cardpoint);
		//管柱扭转
		drilling_torsion_cardpoint = (EditText) findViewById(R.id.drilling_torsion_cardpoint);
		//计算结果管柱截面积
		drilling_sectionalarea_cardpoint = (TextView) findViewById(R.id.drilling_sectionalarea_cardpoint);
		//计算结果平均拉力
		drilling_avrdrawingforce_cardpoint = (TextView) findViewById(R.id.drilling_avrdrawingforce_cardpoint);
		//计算结果平均伸长量
		drilling_avrelongation_cardpoint = (TextView) findViewById(R.id.drilling_avrelongation_cardpoint);
		//计算结果平均卡点
		drilling_cardpoint = (TextView) findViewById(R.id.drilling_cardpoint);
		//计算结果扭转圈数
		drilling_torsionnum_cardpoint = (TextView) findViewById(R.id.drilling_torsionnum_cardpoint);
		//钢级
		spinner_cardpoint_gangji = (Spinner) findViewById(R.id.spinner_cardpoint_gangji);
		//外径
		spinner_cardpoint_waijing = (Spinner) findViewById(R.id.spinner_cardpoint_waijing);
		//顶部占位布局
		divide_top_drilling_common_cardpoint=(LinearLayout) this.findViewById(R.id.divide_top_drilling_common_cardpoint);						
		//初始化下拉框
		initSpinner();
	}

	/**
	 * 初始化下拉框
	 */
	private void initSpinner() {
		//钢级
		String[] arrSpinner1 = { "D级", "E级", "G105", "S135"};
		// Both spinners use the custom item layout for the closed view and the platform dropdown
		// layout for the open list.
		ArrayAdapter<String> adapterSpinner1 = new ArrayAdapter<String>(this,R.layout.fluid_unitconversion_spinner_item, arrSpinner1);
		adapterSpinner1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_cardpoint_gangji.setAdapter(adapterSpinner1);
		// Selecting index 0 on both spinners makes "D级" with "73.025" the starting pair.
		spinner_cardpoint_gangji.setSelection(0);
		//外径
		String[] arrSpinner2 = {"73.025","88.9","127","139.7"};
		ArrayAdapter<String> adapterSpinner2 = new ArrayAdapter<String>(this,R.layout.fluid_unitconversion_spinner_item, arrSpinner2);
		adapterSpinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_cardpoint_waijing.setAdapter(adapterSpinner2);
		spinner_cardpoint_waijing.setSelection(0);
		// Both listeners pass the current selection of both spinners to spinnerConvet, so changing
		// either one refreshes the torsion field from the pair. Android also reports the initial
		// selection, which fills the field when the screen first appears.
		spinner_cardpoint_gangji.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			//当选项被选中时调用该方法
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) { 
				// This replaces whatever the user typed in the torsion field.
				spinnerConvet(spinner_cardpoint_gangji.getSelectedItem().toString(),spinner_cardpoint_waijing.getSelectedItem().toString());					
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spinner_cardpoint_waijing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			//当选项被选中时调用该方法
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) { 	
				spinnerConvet(spinner_cardpoint_gangji.getSelectedItem().toString(),spinner_cardpoint_waijing.getSelectedItem().toString());
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	/**
	 * Looks up a preset torsion value for the grade and outer-diameter pair and writes it into the
	 * torsion field as text. Each grade has four entries, one per spinner diameter, so every pair
	 * the spinners offer sets a value; a pair matching none would leave the field unchanged. The
	 * compared strings must equal the spinner items exactly.
	 */
	protected void spinnerConvet(String spinner_gangji_str, String spinner_waijing_str) {
		switch (spinner_gangji_str){
		case "D级":
			if(spinner_waijing_str.equals("73.025")){
				drilling_torsion_cardpoint.setText("0.0070");
			}else if(spinner_waijing_str.equals("88.9")){
				drilling_torsion_cardpoint.setText("0.0060");
			}else if(spinner_waijing_str.equals("127")){
				drilling_torsion_cardpoint.setText("0.0040");
			}else if(spinner_waijing_str.equals("139.7")){
				drilling_torsion_cardpoint.setText("0.0036");
			}
			break;
		case "E级":
			if(spinner_waijing_str.equals("73.025")){
				drilling_torsion_cardpoint.setText("0.0095");
			}else if(spinner_waijing_str.equals("88.9")){
				drilling_torsion_cardpoint.setText("0.0078");
			}else if(spinner_waijing_str.equals("127")){
				drilling_torsion_cardpoint.setText("0.0055");
			}else if(spinner_waijing_str.equals("139.7")){
				drilling_torsion_cardpoint.setText("0.0050");
			}
			break;
		case "G105":
			if(spinner_waijing_str.equals("73.025")){
				drilling_torsion_cardpoint.setText("0.0134");
			}else if(spinner_waijing_str.equals("88.9")){
				drilling_torsion_cardpoint.setText("0.0110");
			}else if(spinner_waijing_str.equals("127")){
				drilling_torsion_cardpoint.setText("0.0077");
			}else if(spinner_waijing_str.equals("139.7")){
				drilling_torsion_cardpoint.setText("0.0070");
			}
			break;
		case "S135":
			if(spinner_waijing_str.equals("73.025")){
				drilling_torsion_cardpoint.setText("0.0170");
			}else if(spinner_waijing_str.equals("88.9")){
				drilling_torsion_cardpoint.setText("0.0140");
			}else if(spinner_waijing_str.equals("127")){
				drilling_torsion_cardpoint.setText("0.0090");
			}else if(spinner_waijing_str.equals("139.7")){
				drilling_torsion_cardpoint.setText("0.0090");
			}
			break;
		}
	}
	@Override
	public void onClick(View v) {
	}
    @Override
    public void onDestroy() {
    	super.onDestroy();
        // Closes the database opened in initWidget, tying its lifetime to this activity.
        dbManager.closeDB();
    }
}
