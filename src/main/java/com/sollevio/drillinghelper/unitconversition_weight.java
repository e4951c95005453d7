/*
 * Converts a weight typed in the first field from the unit picked in the first spinner to the unit
 * picked in the second, and shows the result in a text view. Every text change, through
 * input1watcher, and every spinner change calls inputresult. inputresult scales the value through
 * kilogram and formats it with the decimal pattern kept in shared preferences. A lone "." stops
 * conversion and makes the spinners unclickable until more is typed.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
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
 * 重量单位换算页面
 * */
public class unitconversition_weight extends Activity {

	private ImageButton unitconversition_weight_backbtn;
	private ImageButton unit_weight_clear_btn1, unit_weight_clear_btn2;
	private Spinner spinner_unit_weight1, spinner_unit_weight2;
	/**
	 * The input field, read by both the text watcher and the spinner listener.
	 */
	private EditText unit_input1_weight = null;
	/**
	 * The result view, written only by inputresult and cleared by the watcher or the second clear
	 * button.
	 */
	private TextView unit_input2_weight = null;
	private LinearLayout divide_top_unitconversition_weight = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unitconversition_weight);
		// Views must be bound before initspinner and the listeners below use them.
		initwidget();
		initspinner();

		//透明状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			divide_top_unitconversition_weight.setVisibility(View.VISIBLE);
		} else {
			divide_top_unitconversition_weight.setVisibility(View.GONE);
		}

		// Registered after initwidget, because input1watcher touches the spinners and the result
		// view.
		unit_input1_weight.addTextChangedListener(input1watcher);

		//清空输入，监听随后清空结果
		unit_weight_clear_btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Emptying the field makes input1watcher clear the result, so this button clears
				// both fields indirectly.
				unit_input1_weight.setText("");
			}
		});
		//清空输入和结果
		unit_weight_clear_btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				unit_input1_weight.setText("");
				unit_input2_weight.setText("");
			}
		});

		//任一单位改变时重新换算
		AdapterView.OnItemSelectedListener spinnerlistener = new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// An empty input or a lone "." is skipped because Double.parseDouble would throw
				// on either, so picking a unit then changes nothing.
				if (unit_input1_weight.getText().length() > 0 && !unit_input1_weight.getText().toString().equals(".")) {
					inputresult(Double.parseDouble(unit_input1_weight.getText().toString()),
							(String) spinner_unit_weight1.getSelectedItem(), (String) spinner_unit_weight2.getSelectedItem());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		};
		// Both spinners share one listener, so changing either unit recomputes from the current
		// input with both current selections.
		spinner_unit_weight1.setOnItemSelectedListener(spinnerlistener);
		spinner_unit_weight2.setOnItemSelectedListener(spinnerlistener);

		//返回主页面
		unitconversition_weight_backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the main screen as a new activity and leaves this one open.
				Intent intentfluid = new Intent(unitconversition_weight.this, MainActivity.class);
				startActivity(intentfluid);
			}
		});
	}

	//先换算为千克，再由千克换算为目标单位：结果 = 输入值 × 源单位的千克数 ÷ 目标单位的千克数
	private void inputresult(Double str, String sp1, String sp2) {
		SharedPreferences dpf = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
		String dfstr = decimalplaces.decimalplaces_convert(dpf.getString("decimalplacesdata", ""));
		DecimalFormat df4 = new DecimalFormat(dfstr);
		// For example, 2 lb to kg is 2·0.45359237/1 = 0.90718474, and 1 斤 to 两 is 1·0.5/0.05 = 10.
		Double out_value = str * kilogram(sp1) / kilogram(sp2);
		unit_input2_weight.setText(df4.format(out_value));
	}

	//一个单位等于多少千克（精确值）；标签须与R.array.unit_weight_arr逐字一致
	private double kilogram(String unit) {
		// The lookup is by exact string, so any label not listed here falls to the default factor
		// 0.0.
		switch (unit) {
			case "千克(kg)": return 1.0;
			case "克(g)": return 0.001;
			case "毫克(mg)": return 0.000001;
			case "吨(t)": return 1000.0;
			case "克拉(ct)": return 0.0002;
			// The pound, ounce, grain and ton factors are the exact international definitions.
			case "磅(lb)": return 0.45359237;
			case "盎司(oz)": return 0.028349523125;
			case "格令(gr)": return 0.00006479891;
			case "英吨(long ton)": return 1016.0469088;
			case "美吨(short ton)": return 907.18474;
			case "英担(cwt)": return 50.80234544;
			// 担, 斤 and 两 are taken as 50 kg, 0.5 kg and 0.05 kg, so 1 担 = 100 斤 = 1000 两.
			case "担": return 50.0;
			case "斤": return 0.5;
			case "两": return 0.05;
			default: return 0.0;
		}
	}

	/**
	 * 输入框监听：单独一个"."时不换算并锁住下拉框，清空时清空结果
	 * */
	TextWatcher input1watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// An emptied field re-enables the spinners and blanks the result, without converting.
			if (s.length() == 0) {
				spinner_unit_weight1.setClickable(true);
				spinner_unit_weight2.setClickable(true);
				unit_input2_weight.setText("");
			} else if (s.toString().equals(".")) {
				// While the field holds only ".", the spinners cannot be opened and the last
				// result stays on screen.
				spinner_unit_weight1.setClickable(false);
				spinner_unit_weight2.setClickable(false);
			} else {
				spinner_unit_weight1.setClickable(true);
				spinner_unit_weight2.setClickable(true);
				// Any other text is parsed directly, so it must be a number Double.parseDouble
				// accepts.
				inputresult(Double.parseDouble(s.toString()),
						(String) spinner_unit_weight1.getSelectedItem(), (String) spinner_unit_weight2.getSelectedItem());
			}
		}
	};

	//初始化单位下拉框，两个下拉框共用一个适配器
	private void initspinner() {
		String[] curs = getResources().getStringArray(R.array.unit_weight_arr);
		// The spinner item layout sets how the chosen unit looks, and the dropdown layout below
		// sets how the open list looks.
		ArrayAdapter<String> adapter_unit = new ArrayAdapter<String>(this, R.layout.fluid_unitconversion_spinner_item, curs);
		adapter_unit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_unit_weight1.setAdapter(adapter_unit);
		// One adapter serves both spinners, so both always offer the same unit list in the same
		// order.
		spinner_unit_weight2.setAdapter(adapter_unit);
	}

	private void initwidget() {
		unitconversition_weight_backbtn = (ImageButton) findViewById(R.id.unitconversition_weight_backbtn);
		unit_weight_clear_btn1 = (ImageButton) findViewById(R.id.unit_weight_clear_btn1);
		unit_weight_clear_btn2 = (ImageButton) findViewById(R.id.unit_weight_clear_btn2);
		spinner_unit_weight1 = (Spinner) findViewById(R.id.spinner_unit_weight1);
		spinner_unit_weight2 = (Spinner) findViewById(R.id.spinner_unit_weight2);
		unit_input1_weight = (EditText) findViewById(R.id.unit_input1_weight);
		unit_input2_weight = (TextView) findViewById(R.id.unit_input2_weight);
		divide_top_unitconversition_weight = (LinearLayout) findViewById(R.id.divide_top_unitconversition_weight);
	}

}
