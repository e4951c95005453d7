/*
 * Converts a temperature typed in the first input from the unit picked in the first spinner to the
 * unit picked in the second spinner, and shows the result in the second field. The input holds
 * only the magnitude; the sign is kept as "+" or "-" text on unit_zhengfu_btn and flipped by the
 * sign button. Every trigger (text changes, the sign button, either spinner) re-reads the text,
 * the sign and both spinner selections, then calls inputresult. inputresult turns the value into
 * Celsius and then into the target unit, and formats it with a pattern built from the saved
 * precision setting.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.constantstring.drillinghelper.decimalplaces;

import java.text.DecimalFormat;

/**
 * 温度单位换算页面
 * */
public class unitconversition_temperature extends Activity{

	//返回按钮
	private ImageButton unitconversition_temperature_backbtn;
	//正负控制按钮上面显示的placeholder
	private TextView unit_zhengfu_btn=null;
	//正负控制按钮
	private ImageButton unit_temperature_zhengfu;
	//输入框1
	private EditText unit_input1_temperature=null;
	//输入框2
	private TextView unit_input2_temperature=null;
	//输入框1的spinner
	private Spinner spinner_unit_temperature1=null;
	//输入框2的spinner
	private Spinner spinner_unit_temperature2=null;
	//输入框2的清除按钮
	private ImageButton unit_temperature_clear_btn2 = null;
	//顶部状态栏占位布局
	private LinearLayout divide_top_unitconversition_temperature = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unitconversion_temperature);
		// Must run first, because every later step and listener uses the view fields it fills in.
		initwidget();
		//初始化spinner
		initspinner();
		
		//透明状态栏
		if (Build.VERSION.SDK_INT >= 19) {
        	  // On API 19 and above the status and navigation bars become translucent, so the top
        	  // placeholder layout is shown to keep content clear of the status bar; below 19 it
        	  // is hidden.
        	  getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	           //透明导航栏
        	  getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        	  divide_top_unitconversition_temperature.setVisibility(View.VISIBLE);
	    }else{
        	divide_top_unitconversition_temperature.setVisibility(View.GONE);
	    }
		
		//读取广告设置
		SharedPreferences adshare = getSharedPreferences("ADdata",Context.MODE_PRIVATE);
		String adjudge = adshare.getString("ADdata", "");
		if(adjudge.equals("YES")){
			
		}else{
			
		}
		
		
		//初始化默认显示
		unit_temperature_zhengfu.setClickable(false);
		unit_temperature_zhengfu.setVisibility(-1);
		//设置输入框监听
		unit_input1_temperature.addTextChangedListener(input1watcher);
		
		//正负号按钮的监听
		unit_temperature_zhengfu.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view){
				//输入数值1
				Double inputstr = 0.0;
				//输入单位1
				String inputcurrency1=null;
				//输入单位2
				String inputcurrency2=null;
				// Spinner items come from the string array in initspinner, so the selection is
				// always a String and the cast holds.
				inputcurrency1 = (String)spinner_unit_temperature1.getSelectedItem();			
				inputcurrency2 = (String)spinner_unit_temperature2.getSelectedItem();				
				//根据当前显示的符号切换正负
				if(unit_zhengfu_btn.getText().toString().equals("-")){
					//按钮文字变为+
					unit_zhengfu_btn.setText("+");
					// A "-" label means the value was negative, so switching to "+" parses the
					// text unchanged; for example, text "5" now yields 5.0.
					inputstr = Double.parseDouble(unit_input1_temperature.getText().toString());
					//输出结果
					inputresult(inputstr,inputcurrency1,inputcurrency2);
				}else{
					//按钮文字变为-
					unit_zhengfu_btn.setText("-");
					// The label was "+", so the same text is now negated; text "5" yields -5.0.
					inputstr = -Double.parseDouble(unit_input1_temperature.getText().toString());
					//输出结果
					inputresult(inputstr,inputcurrency1,inputcurrency2);
				}			
			}
			
		});
				
		//清除按钮监听
		unit_temperature_clear_btn2.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View view){
				// Clearing the input fires afterTextChanged with length 0, which resets the sign
				// to "+" and hides the sign button; the output is then cleared as well.
				unit_input1_temperature.setText("");
				unit_input2_temperature.setText("");
			}
		});
		
		//spinner1监听
		spinner_unit_temperature1.setOnItemSelectedListener(new OnItemSelectedListener(){
			
			
			// Re-runs the conversion when the source unit changes, so the output follows the new
			// unit without retyping; with an empty input it only makes the input focusable.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id){
				String inputstr2 = null;
				//输入数值1
				Double inputstr = null;
				//输入单位1
				String inputcurrency1=null;
				//输入单位2
				String inputcurrency2=null;
				//判断是否空
				if(TextUtils.isEmpty(unit_input1_temperature.getText()) || unit_input1_temperature.getText().toString().equals(".")){
					unit_input1_temperature.setFocusable(true);
				}else{
					inputstr2 = unit_input1_temperature.getText().toString();
					inputstr = Double.parseDouble(inputstr2);	
					//判断正负
					if(!unit_zhengfu_btn.getText().toString().equals("+")){
						// Any label other than "+" counts as negative, so a "5" entry under "-"
						// becomes -5.0 before conversion.
						inputstr = -inputstr;
					}
					inputcurrency1 = (String)spinner_unit_temperature1.getSelectedItem();			
					inputcurrency2 = (String)spinner_unit_temperature2.getSelectedItem();				
					//输出结果
					inputresult(inputstr,inputcurrency1,inputcurrency2);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent){
				
			}					
		});
		
		//spinner2监听
		spinner_unit_temperature2.setOnItemSelectedListener(new OnItemSelectedListener(){
			
			
			// Same steps as the first spinner's listener, triggered by a change of the target
			// unit.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id){
				String inputstr2 = null;
				//输入数值1
				Double inputstr = null;
				//输入单位1
				String inputcurrency1=null;
				//输入单位2
				String inputcurrency2=null;
				//判断是否空
				if(TextUtils.isEmpty(unit_input1_temperature.getText()) || unit_input1_temperature.getText().toString().equals(".")){
					unit_input1_temperature.setFocusable(true);
				}else{
					inputstr2 = unit_input1_temperature.getText().toString();
					inputstr = Double.parseDouble(inputstr2);	
					//判断正负
					if(!unit_zhengfu_btn.getText().toString().equals("+")){
						inputstr = -inputstr;
					}
					inputcurrency1 = (String)spinner_unit_temperature1.getSelectedItem();			
					inputcurrency2 = (String)spinner_unit_temperature2.getSelectedItem();				
					//输出结果
					inputresult(inputstr,inputcurrency1,inputcurrency2);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent){
				
			}					
		});
		
		//返回按钮的监听
		unitconversition_temperature_backbtn.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v){
				//返回主页面
				Intent intentfluid = new Intent(unitconversition_temperature.this,MainActivity.class);
				// Opens the main page as a new activity; this page is not finished, so it stays on
				// the back stack.
				startActivity(intentfluid);
			}
		});
	}
	
	/**
	 * 输入框1的监听函数
	 * */
	TextWatcher input1watcher = new TextWatcher(){
		
		@Override
		public void onTextChanged(CharSequence s,int start,int before, int count){
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s,int start,int count, int after){
			
		}
		
		// Branches on the text length. A lone "." is not yet a number, so it hides the sign button
		// and makes both spinners unclickable. Any other single character, or any longer text,
		// re-enables them, applies the sign and converts. An empty field resets the sign to "+"
		// and clears the output.
		@Override
		public void afterTextChanged(Editable s){
			
			//输入数值1
			Double inputstr = 0.0;
			//输入单位1
			String inputcurrency1=null;
			//输入单位2
			String inputcurrency2=null;
			//如果输入的字符为1个
			if(s.length()==1){
				//当第一个是点的时候
				if(unit_input1_temperature.getText().toString().equals(".")){
					//隐藏正负控制按钮
					unit_temperature_zhengfu.setVisibility(-1);
					//禁用spinner
					spinner_unit_temperature1.setClickable(false);
					spinner_unit_temperature2.setClickable(false);
				}else{
					//允许单击spinner
					spinner_unit_temperature1.setClickable(true);
					spinner_unit_temperature2.setClickable(true);
					//显示正负控制按钮
					unit_temperature_zhengfu.setVisibility(1);
					//判断正负
					if(unit_zhengfu_btn.getText().toString().equals("+")){
						// With label "+" and text "7" the value is 7.0; with "-" it is -7.0.
						inputstr = Double.parseDouble(unit_input1_temperature.getText().toString());
					}else{
						inputstr = -Double.parseDouble(unit_input1_temperature.getText().toString());
					}	
					inputcurrency1 = (String)spinner_unit_temperature1.getSelectedItem();			
					inputcurrency2 = (String)spinner_unit_temperature2.getSelectedItem();
					//输出结果
					inputresult(inputstr,inputcurrency1,inputcurrency2);
				}	
			}else if(s.length()>1){
				//允许spinner
				spinner_unit_temperature1.setClickable(true);
				spinner_unit_temperature2.setClickable(true);
				//显示正负控制按钮
				unit_temperature_zhengfu.setVisibility(1);
				//判断正负
				if(unit_zhengfu_btn.getText().toString().equals("+")){
					inputstr = Double.parseDouble(unit_input1_temperature.getText().toString());
				}else{
					inputstr = -Double.parseDouble(unit_input1_temperature.getText().toString());
				}	
				inputcurrency1 = (String)spinner_unit_temperature1.getSelectedItem();			
				inputcurrency2 = (String)spinner_unit_temperature2.getSelectedItem();
				//输出结果
				inputresult(inputstr,inputcurrency1,inputcurrency2);
			}else if(s.length()==0){
				// Resetting to "+" here means the next number entered starts positive, whatever
				// sign was used before.
				unit_zhengfu_btn.setText("+");
				//设置spinner可以单击
				spinner_unit_temperature1.setClickable(true);
				spinner_unit_temperature2.setClickable(true);
				//设置正负控制按钮消失
				unit_temperature_zhengfu.setVisibility(-1);
				//设置文本框
				unit_input2_temperature.setText("");
			}			
		}
	};
	
	//输出结果
	private void inputresult(Double inputnum,String inputcurrency1,String inputcurrency2){
		//获取精确位数
		SharedPreferences decimalplacesshare = getSharedPreferences("decimalplacesdata",Context.MODE_PRIVATE);
		// The saved precision is read with "" as the default and passed to
		// decimalplaces.decimalplaces_convert, which returns the DecimalFormat pattern used for
		// the output.
		String decimalplacesdata_str = decimalplacesshare.getString("decimalplacesdata", "");
		//转化为公式
		String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);		
		DecimalFormat df4 = new DecimalFormat(dfstr);
		//输出结果
		Double out_value = 0.0;
		//分析开始单位
		switch(inputcurrency1){
		// Each case first turns the input into Celsius (Celsius needs no change), then one shared
		// chain turns Celsius into the target unit. If either label matches no branch, out_value
		// stays 0.0, so these strings must equal the entries of R.array.unit_temperature_arr
		// exactly.
		case "摄氏度(°C)":
			//分析结束单位
			if(inputcurrency2.equals("摄氏度(°C)")){		
				out_value = inputnum;
			}else if(inputcurrency2.equals("华氏度(°F)")){
				// Celsius to Fahrenheit: 100 gives 100/5*9+32 = 212.
				out_value = inputnum/5*9+32;
			}else if(inputcurrency2.equals("开氏度(°K)")){
				out_value = inputnum + 273.15;
			}else if(inputcurrency2.equals("列氏度(°Re)")){
				out_value = inputnum*0.8;
			}else if(inputcurrency2.equals("兰氏度(°Ra)")){
				// Celsius to Rankine goes through Kelvin: 0 gives (0+273.15)*1.8 = 491.67.
				out_value = (inputnum+273.15)*1.8;
			}			
			break;
		case "华氏度(°F)":
			// Fahrenheit to Celsius: 212 gives (212-32)*5/9 = 100; choosing Kelvin as the target
			// then gives 373.15.
			inputnum = (inputnum-32)*5/9;
			//分析结束单位
			if(inputcurrency2.equals("摄氏度(°C)")){
				
				out_value = inputnum;
			}else if(inputcurrency2.equals("华氏度(°F)")){
				// For a Fahrenheit to Fahrenheit choice the value takes the round trip through
				// Celsius and comes back to the input, up to floating-point rounding.
				out_value = inputnum/5*9+32;
			}else if(inputcurrency2.equals("开氏度(°K)")){
				out_value = inputnum + 273.15;
			}else if(inputcurrency2.equals("列氏度(°Re)")){
				out_value = inputnum*0.8;
			}else if(inputcurrency2.equals("兰氏度(°Ra)")){
				out_value = (inputnum+273.15)*1.8;
			}			
			break;
		case "开氏度(°K)":
			// Kelvin to Celsius: 373.15 gives 100.
			inputnum = inputnum - 273.15;
			//分析结束单位
			if(inputcurrency2.equals("摄氏度(°C)")){
				
				out_value = inputnum;
			}else if(inputcurrency2.equals("华氏度(°F)")){
				out_value = inputnum/5*9+32;
			}else if(inputcurrency2.equals("开氏度(°K)")){
				out_value = inputnum + 273.15;
			}else if(inputcurrency2.equals("列氏度(°Re)")){
				out_value = inputnum*0.8;
			}else if(inputcurrency2.equals("兰氏度(°Ra)")){
				out_value = (inputnum+273.15)*1.8;
			}			
			break;
		case "列氏度(°Re)":
			// Réaumur to Celsius: 80 gives 80/0.8 = 100.
			inputnum = inputnum/ 0.8;
			//分析结束单位
			if(inputcurrency2.equals("摄氏度(°C)")){
				
				out_value = inputnum;
			}else if(inputcurrency2.equals("华氏度(°F)")){
				out_value = inputnum/5*9+32;
			}else if(inputcurrency2.equals("开氏度(°K)")){
				out_value = inputnum + 273.15;
			}else if(inputcurrency2.equals("列氏度(°Re)")){
				out_value = inputnum*0.8;
			}else if(inputcurrency2.equals("兰氏度(°Ra)")){
				out_value = (inputnum+273.15)*1.8;
			}			
			break;
		case "兰氏度(°Ra)":
			// Rankine to Celsius: 491.67 gives 491.67/1.8-273.15 = 0.
			inputnum = inputnum/1.8-273.15;
			//分析结束单位
			if(inputcurrency2.equals("摄氏度(°C)")){			
				out_value = inputnum;
			}else if(inputcurrency2.equals("华氏度(°F)")){
				out_value = inputnum/5*9+32;
			}else if(inputcurrency2.equals("开氏度(°K)")){
				out_value = inputnum + 273.15;
			}else if(inputcurrency2.equals("列氏度(°Re)")){
				out_value = inputnum*0.8;
			}else if(inputcurrency2.equals("兰氏度(°Ra)")){
				out_value = (inputnum+273.15)*1.8;
			}			
			break;
		}
		//转化为string类类型
		String out_str = df4.format(out_value);
		//显示输出结果
		unit_input2_temperature.setText(out_str);
	}
	
	//初始化spinner的方法
	private void initspinner(){
		// The array sets both the spinner entries and their order; the labels are the same strings
		// that inputresult compares against.
		String[] curs = getResources().getStringArray(R.array.unit_temperature_arr);
		
        ArrayAdapter<String> adapter_unit = new ArrayAdapter<>(this, R.layout.fluid_unitconversion_spinner_item, curs);
        
        adapter_unit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Both spinners share one adapter, so they always offer the same list of units.
        spinner_unit_temperature1.setAdapter(adapter_unit);
        spinner_unit_temperature2.setAdapter(adapter_unit);
		
	}
	//控件初始化的方法
	private void initwidget(){
		// Each cast must match the view type declared in R.layout.unitconversion_temperature for
		// that id, or a ClassCastException follows.
		unitconversition_temperature_backbtn = (ImageButton) findViewById(R.id.unitconversition_temperature_backbtn);
		unit_zhengfu_btn = (TextView) findViewById(R.id.unit_zhengfu_btn);
		unit_temperature_zhengfu = (ImageButton) findViewById(R.id.unit_temperature_zhengfu);
		unit_temperature_clear_btn2 = (ImageButton) findViewById(R.id.unit_temperature_clear_btn2);
		spinner_unit_temperature1 = (Spinner)findViewById(R.id.spinner_unit_temperature1);
		spinner_unit_temperature2 = (Spinner)findViewById(R.id.spinner_unit_temperature2);
		unit_input1_temperature = (EditText) findViewById(R.id.unit_input1_temperature);
		unit_input2_temperature = (TextView) findViewById(R.id.unit_input2_temperature);
		divide_top_unitconversition_temperature = (LinearLayout)findViewById(R.id.divide_top_unitconversition_temperature);
	}

}
