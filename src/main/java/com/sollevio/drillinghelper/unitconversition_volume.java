/*
 * Converts a volume typed into an EditText from one unit to another and shows the result in a
 * TextView. The two units are picked in two spinners. onCreate binds the views, fills both
 * spinners from one array resource, and wires a text watcher and two spinner listeners. Any edit
 * or selection change then rereads the input and both selected labels and passes them to
 * inputresult. inputresult multiplies the value by the target unit's factor, divides by the source
 * unit's factor, and formats the result with a pattern built from the stored decimal-places
 * setting. initwidget looks the views up once and must run before every other setup step.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.constantstring.drillinghelper.decimalplaces;

import java.text.DecimalFormat;

/**
 * Activity holding the widget references that the listeners, the watcher and inputresult all read
 * on the main thread.
 */
public class unitconversition_volume extends Activity{
	/**
	 * Source value; its text is parsed as a double only when it is neither empty nor a lone dot.
	 */
	private EditText unit_input1_volume = null;
	/**
	 * Read-only output; it is cleared when the input becomes empty and otherwise holds the
	 * formatted result.
	 */
	private TextView unit_input2_volume = null;
	/**
	 * Source and target unit lists; their selected item strings must match the case labels in
	 * inputresult exactly, or the conversion yields zero.
	 */
	private Spinner spinner_unit_volume1,spinner_unit_volume2 = null;
	private ImageButton unit_volume_clear_btn1 = null;
	private ImageButton unitconversition_volume_backbtn;
	/**
	 * Spacer at the top of the layout, shown only when the status and navigation bars are made
	 * translucent.
	 */
	private LinearLayout divide_top_unitconversition_volume = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The layout must be inflated first, because findViewById in initwidget searches this
		// content view.
		setContentView(R.layout.unitconversion_volume);
		
		// initwidget must run before initspinner and before any listener is attached, since both
		// use the fields it fills and would otherwise hit null references.
		initwidget();
		initspinner();
		
		// 设置沉浸状态栏
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					// On API 19 and above both system bars become translucent, so the spacer is
					// made visible; on older versions it is taken out of the layout with GONE.
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
					divide_top_unitconversition_volume.setVisibility(View.VISIBLE);
				}else {
					divide_top_unitconversition_volume.setVisibility(View.GONE);
				}
				
		
		//6、SharedPreferences读取广告数据
		SharedPreferences sharedPrefences_ad = getSharedPreferences("ADdata", MODE_PRIVATE);
		// A missing key falls back to the default, so adbool is true only when the stored string
		// equals "YES" exactly.
		String adstr = sharedPrefences_ad.getString("ADdata", "");
		boolean adbool = adstr.equals("YES");
		
		//7、按键监测器
		unit_input1_volume.addTextChangedListener(input1watcher);
		
		//8、清除数字按钮的点击事件
		unit_volume_clear_btn1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// Clearing the text fires the watcher with length 0, which also blanks the result
				// and re-enables the spinners.
				unit_input1_volume.setText("");
			}
		});  
		
		//10、Spinner选择监听
		spinner_unit_volume1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Skips empty text and a lone "." because Double.parseDouble rejects both; Android
				// also calls this listener when the spinner's initial selection is set, so an
				// empty field has to be handled here.
				if(!TextUtils.isEmpty(unit_input1_volume.getText()) && !unit_input1_volume.getText().toString().equals(".")){//非空处理 	
					Double inputstr = Double.parseDouble(unit_input1_volume.getText().toString());
					String spinner1 = (String) spinner_unit_volume1.getSelectedItem();
					String spinner2 = (String) spinner_unit_volume2.getSelectedItem();
					inputresult(inputstr,spinner1,spinner2);
				}else{
					// With no usable number the output is left unchanged and only the field is
					// made focusable.
					unit_input1_volume.setFocusable(true);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		// Same guard and recompute as the first spinner, so changing either side's unit refreshes
		// the result at once.
		spinner_unit_volume2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(!TextUtils.isEmpty(unit_input1_volume.getText()) && !unit_input1_volume.getText().toString().equals(".")){//非空处理 	
					Double inputstr = Double.parseDouble(unit_input1_volume.getText().toString());
					String spinner1 = (String) spinner_unit_volume1.getSelectedItem();
					String spinner2 = (String) spinner_unit_volume2.getSelectedItem();
					inputresult(inputstr,spinner1,spinner2);
				}else{
					unit_input1_volume.setFocusable(true);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		
		//15、主界面返回事件
		unitconversition_volume_backbtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// Opens MainActivity through a new intent; finish() is not called, so this screen
				// stays below it on the back stack.
				Intent intentfluid = new Intent(unitconversition_volume.this,MainActivity.class);
				startActivity(intentfluid);
			}
		});
	}
	
	//11、计算方法
		private void inputresult(Double str,String sp1, String sp2){
			// The decimal-places setting is read on every call, so a change to it applies to the
			// next conversion without reopening this screen.
			SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata",MODE_PRIVATE);
			String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
			String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
			
			// The pattern returned by decimalplaces_convert decides the rounding and number of
			// digits of the displayed result.
			DecimalFormat df4 = new DecimalFormat(dfstr);//按设置的小数位数格式化
			// Each source case writes its own variable. A target label that matches nothing leaves
			// that variable at 0.0, and the division then keeps the result at zero.
			Double out_value = 0.0d,out_value1=0.0,out_value2 = 0.0,out_value3 = 0.0, out_value4 = 0.0,out_value5 = 0.0,
					out_value6 = 0.0,out_value7 = 0.0,out_value8 = 0.0,out_value9 = 0.0,out_value10 = 0.0,
					out_value11 = 0.0,out_value12 = 0.0;
			
			// Converts in two steps through a common base. It first multiplies by the target's
			// factor (m³ is 1, dm³ 1000, bbl 6.29 and so on), then divides by the source's factor.
			// The inner if chain is the same in every case; only the final divisor differs.
			// Example: 2 bbl to m³ gives 2 * 1 / 6.29 ≈ 0.318.
			switch(sp1){
			case "立方米m³":
				// sp2 picks the multiplier from the twelve labels; a same-unit choice such as m³
				// to m³ multiplies by 1.
				if(sp2.equals("立方米m³")){
					out_value1 = str;
				}else if(sp2.equals("立方分米(L)dm³")){
					out_value1 = str * 1000;
				}else if(sp2.equals("立方厘米(mL)cm³")){
					out_value1 = str * 1e6;
				}else if(sp2.equals("立方毫米mm³")){
					out_value1 = str * 1e9;
				}else if(sp2.equals("美加仑US gal")){
					out_value1 = str * 264.17;
				}else if(sp2.equals("立方英尺ft³")){
					out_value1 = str * 35.31;
				}else if(sp2.equals("桶bbl")){
					out_value1 = str * 6.29;
				}else if(sp2.equals("夸脱quart")){
					out_value1 = str * 908.08;
				}else if(sp2.equals("品脱pt")){
					out_value1 = str * 1816.17;
				}else if(sp2.equals("公石hl")){
					out_value1 = str * 10.0;
				}else if(sp2.equals("蒲式耳bu")){
					out_value1 = str * 28.38;
				}else if(sp2.equals("配克pk")){
					out_value1 = str * 113.51;
				}
				// m³ is the base with factor 1, so dividing by 1.0 leaves the product unchanged.
				out_value = out_value1/1.0;
				break;
			case "立方分米(L)dm³":
				if(sp2.equals("立方米m³")){
					out_value2 = str;
				}else if(sp2.equals("立方分米(L)dm³")){
					out_value2 = str * 1000;
				}else if(sp2.equals("立方厘米(mL)cm³")){
					out_value2 = str * 1e6;
				}else if(sp2.equals("立方毫米mm³")){
					out_value2 = str * 1e9;
				}else if(sp2.equals("美加仑US gal")){
					out_value2 = str * 264.17;
				}else if(sp2.equals("立方英尺ft³")){
					out_value2 = str * 35.31;
				}else if(sp2.equals("桶bbl")){
					out_value2 = str * 6.29;
				}else if(sp2.equals("夸脱quart")){
					out_value2 = str * 908.08;
				}else if(sp2.equals("品脱pt")){
					out_value2 = str * 1816.17;
				}else if(sp2.equals("公石hl")){
					out_value2 = str * 10.0;
				}else if(sp2.equals("蒲式耳bu")){
					out_value2 = str * 28.38;
				}else if(sp2.equals("配克pk")){
					out_value2 = str * 113.51;
				}
				// Example: 5 L to US gal is 5 * 264.17 = 1320.85, then / 1000 = 1.32085.
				out_value = out_value2/1000;
				break;
			case "立方厘米(mL)cm³":
				if(sp2.equals("立方米m³")){
					out_value3 = str;
				}else if(sp2.equals("立方分米(L)dm³")){
					out_value3 = str * 1000;
				}else if(sp2.equals("立方厘米(mL)cm³")){
					out_value3 = str * 1e6;
				}else if(sp2.equals("立方毫米mm³")){
					out_value3 = str * 1e9;
				}else if(sp2.equals("美加仑US gal")){
					out_value3 = str * 264.17;
				}else if(sp2.equals("立方英尺ft³")){
					out_value3 = str * 35.31;
				}else if(sp2.equals("桶bbl")){
					out_value3 = str * 6.29;
				}else if(sp2.equals("夸脱quart")){
					out_value3 = str * 908.08;
				}else if(sp2.equals("品脱pt")){
					out_value3 = str * 1816.17;
				}else if(sp2.equals("公石hl")){
					out_value3 = str * 10.0;
				}else if(sp2.equals("蒲式耳bu")){
					out_value3 = str * 28.38;
				}else if(sp2.equals("配克pk")){
					out_value3 = str * 113.51;
				}
				// Example: 1 cm³ to mm³ is 1 * 1e9 = 1e9, then / 1e6 = 1000.
				out_value = out_value3/1e6;
				break;
			case "立方毫米mm³":
				if(sp2.equals("立方米m³")){
					out_value4 = str;
				}else if(sp2.equals("立方分米(L)dm³")){
					out_value4 = str * 1000;
				}else if(sp2.equals("立方厘米(mL)cm³")){
					out_value4 = str * 1e6;
				}else if(sp2.equals("立方毫米mm³")){
					out_value4 = str * 1e9;
				}else if(sp2.equals("美加仑US gal")){
					out_value4 = str * 264.17;
				}else if(sp2.equals("立方英尺ft³")){
					out_value4 = str * 35.31;
				}else if(sp2.equals("桶bbl")){
					out_value4 = str * 6.29;
				}else if(sp2.equals("夸脱quart")){
					out_value4 = str * 908.08;
				}else if(sp2.equals("品脱pt")){
					out_value4 = str * 1816.17;
				}else if(sp2.equals("公石hl")){
					out_value4 = str * 10.0;
				}else if(sp2.equals("蒲式耳bu")){
					out_value4 = str * 28.38;
				}else if(sp2.equals("配克pk")){
					out_value4 = str * 113.51;
				}
				out_value = out_value4/1e9;
				break;
			case "美加仑US gal":
				if(sp2.equals("立方米m³")){
					out_value5 = str;
				}else if(sp2.equals("立方分米(L)dm³")){
					out_value5 = str * 1000;
				}else if(sp2.equals("立方厘米(mL)cm³")){
					out_value5 = str * 1e6;
				}else if(sp2.equals("立方毫米mm³")){
					out_value5 = str * 1e9;
				}else if(sp2.equals("美加仑US gal")){
					out_value5 = str * 264.17;
				}else if(sp2.equals("立方英尺ft³")){
					out_value5 = str * 35.31;
				}else if(sp2.equals("桶bbl")){
					out_value5 = str * 6.29;
				}else if(sp2.equals("夸脱quart")){
					out_value5 = str * 908.08;
				}else if(sp2.equals("品脱pt")){
					out_value5 = str * 1816.17;
				}else if(sp2.equals("公石hl")){
					out_value5 = str * 10.0;
				}else if(sp2.equals("蒲式耳bu")){
					out_value5 = str * 28.38;
				}else if(sp2.equals("配克pk")){
					out_value5 = str * 113.51;
				}
				// Dividing by 264.17 undoes the gallon factor; 264.17 US gal to m³ gives 264.17 *
				// 1 / 264.17 = 1.
				out_value = out_value5/264.17;
				break;
			case "立方英尺ft³":
				if(sp2.equals("立方米m³")){
					out_value6 = str;
				}else if(sp2.equals("立方分米(L)dm³")){
					out_value6 = str * 1000;
				}else if(sp2.equals("立方厘米(mL)cm³")){
					out_value6 = str * 1e6;
				}else if(sp2.equals("立方毫米mm³")){
					out_value6 = str * 1e9;
				}else if(sp2.equals("美加仑US gal")){
					out_value6 = str * 264.17;
				}else if(sp2.equals("立方英尺ft³")){
					out_value6 = str * 35.31;
				}else if(sp2.equals("桶bbl")){
					out_value6 = str * 6.29;
				}else if(sp2.equals("夸脱quart")){
					out_value6 = str * 908.08;
				}else if(sp2.equals("品脱pt")){
					out_value6 = str * 1816.17;
				}else if(sp2.equals("公石hl")){
					out_value6 = str * 10.0;
				}else if(sp2.equals("蒲式耳bu")){
					out_value6 = str * 28.38;
				}else if(sp2.equals("配克pk")){
					out_value6 = str * 113.51;
				}
				out_value = out_value6/35.31;
				break;
			case "桶bbl":
				if(sp2.equals("立方米m³")){
					out_value7 = str;
				}else if(sp2.equals("立方分米(L)dm³")){
					out_value7 = str * 1000;
				}else if(sp2.equals("立方厘米(mL)cm³")){
					out_value7 = str * 1e6;
				}else if(sp2.equals("立方毫米mm³")){
					out_value7 = str * 1e9;
				}else if(sp2.equals("美加仑US gal")){
					out_value7 = str * 264.17;
				}else if(sp2.equals("立方英尺ft³")){
					out_value7 = str * 35.31;
				}else if(sp2.equals("桶bbl")){
					out_value7 = str * 6.29;
				}else if(sp2.equals("夸脱quart")){
					out_value7 = str * 908.08;
				}else if(sp2.equals("品脱pt")){
					out_value7 = str * 1816.17;
				}else if(sp2.equals("公石hl")){
					out_value7 = str * 10.0;
				}else if(sp2.equals("蒲式耳bu")){
					out_value7 = str * 28.38;
				}else if(sp2.equals("配克pk")){
					out_value7 = str * 113.51;
				}
				// Example: 1 bbl to US gal is 1 * 264.17 / 6.29 ≈ 42.0.
				out_value = out_value7/6.29;
				break;
			case "夸脱quart":
				if(sp2.equals("立方米m³")){
					out_value8 = str;
				}else if(sp2.equals("立方分米(L)dm³")){
					out_value8 = str * 1000;
				}else if(sp2.equals("立方厘米(mL)cm³")){
					out_value8 = str * 1e6;
				}else if(sp2.equals("立方毫米mm³")){
					out_value8 = str * 1e9;
				}else if(sp2.equals("美加仑US gal")){
					out_value8 = str * 264.17;
				}else if(sp2.equals("立方英尺ft³")){
					out_value8 = str * 35.31;
				}else if(sp2.equals("桶bbl")){
					out_value8 = str * 6.29;
				}else if(sp2.equals("夸脱quart")){
					out_value8 = str * 908.08;
				}else if(sp2.equals("品脱pt")){
					out_value8 = str * 1816.17;
				}else if(sp2.equals("公石hl")){
					out_value8 = str * 10.0;
				}else if(sp2.equals("蒲式耳bu")){
					out_value8 = str * 28.38;
				}else if(sp2.equals("配克pk")){
					out_value8 = str * 113.51;
				}
				out_value = out_value8/908.08;
				break;
			case "品脱pt":
				if(sp2.equals("立方米m³")){
					out_value9 = str;
				}else if(sp2.equals("立方分米(L)dm³")){
					out_value9 = str * 1000;
				}else if(sp2.equals("立方厘米(mL)cm³")){
					out_value9 = str * 1e6;
				}else if(sp2.equals("立方毫米mm³")){
					out_value9 = str * 1e9;
				}else if(sp2.equals("美加仑US gal")){
					out_value9 = str * 264.17;
				}else if(sp2.equals("立方英尺ft³")){
					out_value9 = str * 35.31;
				}else if(sp2.equals("桶bbl")){
					out_value9 = str * 6.29;
				}else if(sp2.equals("夸脱quart")){
					out_value9 = str * 908.08;
				}else if(sp2.equals("品脱pt")){
					out_value9 = str * 1816.17;
				}else if(sp2.equals("公石hl")){
					out_value9 = str * 10.0;
				}else if(sp2.equals("蒲式耳bu")){
					out_value9 = str * 28.38;
				}else if(sp2.equals("配克pk")){
					out_value9 = str * 113.51;
				}
				out_value = out_value9/1816.17;
				break;
			case "公石hl":
				if(sp2.equals("立方米m³")){
					out_value10 = str;
				}else if(sp2.equals("立方分米(L)dm³")){
					out_value10 = str * 1000;
				}else if(sp2.equals("立方厘米(mL)cm³")){
					out_value10 = str * 1e6;
				}else if(sp2.equals("立方毫米mm³")){
					out_value10 = str * 1e9;
				}else if(sp2.equals("美加仑US gal")){
					out_value10 = str * 264.17;
				}else if(sp2.equals("立方英尺ft³")){
					out_value10 = str * 35.31;
				}else if(sp2.equals("桶bbl")){
					out_value10 = str * 6.29;
				}else if(sp2.equals("夸脱quart")){
					out_value10 = str * 908.08;
				}else if(sp2.equals("品脱pt")){
					out_value10 = str * 1816.17;
				}else if(sp2.equals("公石hl")){
					out_value10 = str * 10.0;
				}else if(sp2.equals("蒲式耳bu")){
					out_value10 = str * 28.38;
				}else if(sp2.equals("配克pk")){
					out_value10 = str * 113.51;
				}
				// Example: 3 hl to L is 3 * 1000 = 3000, then / 10 = 300.
				out_value = out_value10/10.0;
				break;
			case "蒲式耳bu":
				if(sp2.equals("立方米m³")){
					out_value11 = str;
				}else if(sp2.equals("立方分米(L)dm³")){
					out_value11 = str * 1000;
				}else if(sp2.equals("立方厘米(mL)cm³")){
					out_value11 = str * 1e6;
				}else if(sp2.equals("立方毫米mm³")){
					out_value11 = str * 1e9;
				}else if(sp2.equals("美加仑US gal")){
					out_value11 = str * 264.17;
				}else if(sp2.equals("立方英尺ft³")){
					out_value11 = str * 35.31;
				}else if(sp2.equals("桶bbl")){
					out_value11 = str * 6.29;
				}else if(sp2.equals("夸脱quart")){
					out_value11 = str * 908.08;
				}else if(sp2.equals("品脱pt")){
					out_value11 = str * 1816.17;
				}else if(sp2.equals("公石hl")){
					out_value11 = str * 10.0;
				}else if(sp2.equals("蒲式耳bu")){
					out_value11 = str * 28.38;
				}else if(sp2.equals("配克pk")){
					out_value11 = str * 113.51;
				}
				// Example: 28.38 bu to m³ is 28.38 * 1 / 28.38 = 1.
				out_value = out_value11/28.38;
				break;
			case "配克pk":
				if(sp2.equals("立方米m³")){
					out_value12 = str;
				}else if(sp2.equals("立方分米(L)dm³")){
					out_value12 = str * 1000;
				}else if(sp2.equals("立方厘米(mL)cm³")){
					out_value12 = str * 1e6;
				}else if(sp2.equals("立方毫米mm³")){
					out_value12 = str * 1e9;
				}else if(sp2.equals("美加仑US gal")){
					out_value12 = str * 264.17;
				}else if(sp2.equals("立方英尺ft³")){
					out_value12 = str * 35.31;
				}else if(sp2.equals("桶bbl")){
					out_value12 = str * 6.29;
				}else if(sp2.equals("夸脱quart")){
					out_value12 = str * 908.08;
				}else if(sp2.equals("品脱pt")){
					out_value12 = str * 1816.17;
				}else if(sp2.equals("公石hl")){
					out_value12 = str * 10.0;
				}else if(sp2.equals("蒲式耳bu")){
					out_value12 = str * 28.38;
				}else if(sp2.equals("配克pk")){
					out_value12 = str * 113.51;
				}
				out_value = out_value12/113.51;
				break;
			// A source label outside the twelve leaves out_value at 0.0, which is still formatted
			// and shown.
			default:
				break;
		}
			// The boxed Double is unboxed for DecimalFormat.format, and the formatted text
			// replaces whatever the output showed before.
			String out_str=df4.format(out_value); 
			unit_input2_volume.setText(out_str);
		}
	
	 //9、按键监测器，监测事件
	TextWatcher input1watcher = new TextWatcher(){
		// Only afterTextChanged does any work; this callback and beforeTextChanged are empty.
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			// A lone "." is caught before parsing. Both spinners stop taking clicks, and the
			// previous result stays on screen until more is typed.
			if(s.length()==1){
				if(unit_input1_volume.getText().toString().equals(".")){//输入小数点处理
					spinner_unit_volume1.setClickable(false);
					spinner_unit_volume2.setClickable(false);
					return;
				}else{
					spinner_unit_volume1.setClickable(true);
					spinner_unit_volume2.setClickable(true);
					// Any other single character is parsed directly, and the spinners are made
					// clickable again first.
					Double inputstr = Double.parseDouble(unit_input1_volume.getText().toString());
					String spinner1 = (String) spinner_unit_volume1.getSelectedItem();
					String spinner2 = (String) spinner_unit_volume2.getSelectedItem();
					inputresult(inputstr,spinner1,spinner2);
				}		
			}else if(s.length() >1){
				// Longer text such as "2." or ".5" goes straight to Double.parseDouble, which
				// accepts both forms as 2.0 and 0.5.
				spinner_unit_volume1.setClickable(true);
				spinner_unit_volume2.setClickable(true);
				Double inputstr = Double.parseDouble(unit_input1_volume.getText().toString());
				String spinner1 = (String) spinner_unit_volume1.getSelectedItem();
				String spinner2 = (String) spinner_unit_volume2.getSelectedItem();
				inputresult(inputstr,spinner1,spinner2);
				
			}else if(s.length() == 0){//输入框为空处理
				// Empty input re-enables the spinners and clears the output instead of showing a
				// zero.
				spinner_unit_volume1.setClickable(true);
				spinner_unit_volume2.setClickable(true);
				unit_input2_volume.setText("");
			}
		}
	 };	
	 
	 
	
	
	//3、Spinner获取与设置元素
		private void initspinner(){
			// Both spinners take their labels from R.array.unit_volume_arr, whose entries must
			// equal the switch labels in inputresult.
			String[] curs = getResources().getStringArray(R.array.unit_volume_arr);//加载unit_volume_arr数组资源 
			ArrayAdapter<String> adapter_unit = new ArrayAdapter<String>(this, R.layout.fluid_unitconversion_spinner_item, curs);
			adapter_unit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); //设置下拉列表的风格   
			// One adapter instance serves both spinners, so they list the same units, while each
			// keeps its own selection.
			spinner_unit_volume1.setAdapter(adapter_unit);//将adapter_unit添加到Spinner中 
			spinner_unit_volume2.setAdapter(adapter_unit);
		}
	
	//2、控件初始化
	private void initwidget(){
		// Each cast assumes the id in R.layout.unitconversion_volume is of that widget type; an id
		// absent from the layout leaves the field null.
		unitconversition_volume_backbtn = (ImageButton) findViewById(R.id.unitconversition_volume_backbtn);
		unit_volume_clear_btn1 = (ImageButton) findViewById(R.id.unit_volume_clear_btn1);
		spinner_unit_volume1 = (Spinner) findViewById(R.id.spinner_unit_volume1);
		spinner_unit_volume2 = (Spinner) findViewById(R.id.spinner_unit_volume2);
		unit_input1_volume = (EditText) findViewById(R.id.unit_input1_volume);
		unit_input2_volume = (TextView) findViewById(R.id.unit_input2_volume);
		divide_top_unitconversition_volume = (LinearLayout) findViewById(R.id.divide_top_unitconversition_volume);
	}
	
}
