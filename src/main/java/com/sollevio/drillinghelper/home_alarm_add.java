/*
 * Screen for entering a reminder, with a content field and a time label that starts at the current
 * hour and minute. Tapping the time row opens a 24-hour TimePickerDialog, and the picked time
 * replaces the label text. The submit button starts home_alarm. On API 19 and above the status and
 * navigation bars are made translucent and a top divider view is shown.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

public class home_alarm_add extends Activity implements View.OnClickListener{
	private ImageButton homeAlarmAddBackbtn,homeAlarmAddSubmitbtn = null;
	private LinearLayout divide_top_homeAlarmAdd = null;
	private TableRow tablerowTime,tablerowTimeCycle = null;
	private EditText alarmAddContent = null;  //提醒内容
	/**
	 * Named like the class, so the code reaches the Calendar constants through the full name
	 * java.util.Calendar.
	 */
	private Calendar Calendar;
	private TextView systermTime = null;  //弹出的系统时间
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_alarm_add);
		init();
		//状态栏沉浸
		if (Build.VERSION.SDK_INT >= 19) {//19以上
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			// Shown only in this branch, where the bars are translucent; hidden otherwise.
			divide_top_homeAlarmAdd.setVisibility(View.VISIBLE);
		}else{
			divide_top_homeAlarmAdd.setVisibility(View.GONE);
		}
		//点击弹出插入提醒时间对话框
		tablerowTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTimePickerDialog();//显示时间对话框 
			}
		 });	
	}
	//相关控件的声明与绑定
	private void init(){
		//Title控件
		homeAlarmAddBackbtn = (ImageButton)findViewById(R.id.homeAlarmAddBackbtn);
		homeAlarmAddSubmitbtn = (ImageButton)findViewById(R.id.homeAlarmAddSubmitbtn);
		homeAlarmAddSubmitbtn.setOnClickListener(this);
		divide_top_homeAlarmAdd = (LinearLayout)findViewById(R.id.divide_top_homeAlarmAdd);
		//提醒时间控件
		tablerowTime = (TableRow)findViewById(R.id.tablerowTime);
		tablerowTimeCycle = (TableRow)findViewById(R.id.tablerowTimeCycle);
		//提醒内容控件
		alarmAddContent = (EditText)findViewById(R.id.alarmAddContent);
		//获取当前系统时间
		systermTime = (TextView)findViewById(R.id.systermTime);
		Calendar = java.util.Calendar.getInstance();  
		//设置当前时间  
		systermTime.setText((new StringBuilder()).append(Calendar.get(java.util.Calendar.HOUR_OF_DAY)).append(":").append(Calendar.get(java.util.Calendar.MINUTE)).toString()); 
	}
    //控件点击事件
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
    	switch(v.getId())
    	{
    	// init registers this listener only on the submit button, so this case sets the intent
    	// target before startActivity below.
    	case R.id.homeAlarmAddSubmitbtn:
    		Intent intentSubmit = new Intent().setClass(getApplicationContext(), home_alarm.class);
    		intent = intentSubmit;
    		break;
    	}
		startActivity(intent);
	}
	//弹出插入提醒时间对话框
	public void showTimePickerDialog() { 
 	//将当前系统时间绑定Setting界面
	Calendar.setTimeInMillis(System.currentTimeMillis()); 
	int hour = Calendar.get(java.util.Calendar.HOUR_OF_DAY); 
	int minute = Calendar.get(java.util.Calendar.MINUTE); 
	// The final true argument selects the 24-hour view, so hourOfDay arrives as 0..23.
	TimePickerDialog dialog = new TimePickerDialog(this,
	new TimePickerDialog.OnTimeSetListener() { 
	@Override 
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) { 
		// Same unpadded format as init: 14:03 becomes "14:3".
		systermTime.setText((new StringBuilder()).append(hourOfDay).append(":").append(minute).toString());
	}

		}, hour, minute, true); 
	dialog.show();

	} 
}
