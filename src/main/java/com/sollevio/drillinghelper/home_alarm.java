/*
 * Shows a clock that updates every second and a list of 20 placeholder reminder rows, each with a
 * checkbox. A background thread formats the current time once per second and posts it through a
 * Handler to the main thread, which puts it in the clock TextView. The list adapter takes row
 * titles from arr and checkbox states from status, and both are filled in onCreate. Turning a
 * row's checkbox on, or pressing either image button, opens home_alarm_add. onDestroy interrupts
 * the clock thread so its loop stops.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class home_alarm extends Activity implements View.OnClickListener,Runnable{
	private DBManager dbManager;
	private TextView alarmNowTime = null;  //当前系统时间
	private ListView alarmShowListview = null;  //提醒展示的ListView
	private ImageButton alarmAdd,alarmSetting = null;
	private ListView list;
	private ImageButton home_alarm_backbtn;
	private Handler handler;//定时执行更新时间的任务
	private Thread clockThread;
	/**
	 * Row titles; the adapter's getCount returns this array's length, so the list always has 20
	 * rows.
	 */
	private String[] arr=new String[20];
	/**
	 * Checkbox state by row position; getView unboxes status.get(position), so every position
	 * 0..19 needs an entry, and onCreate puts false for each one.
	 */
	private Map<Integer, Boolean> status = new HashMap<Integer, Boolean>(); 
	private ListAdapter listadapter; 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_alarm);
		init();
		//单独启动一个线程任务更新alarmNowTime显示系统时间
		handler = new Handler() { 
			@Override 
			public void handleMessage(Message msg) {   
			   alarmNowTime.setText((String)msg.obj); 
			 } 
		 };
		 // Started only after handler is assigned, because run() calls handler.sendMessage on its
		 // first pass.
		 clockThread = new Thread(this);
		 clockThread.start();
				   
	   	 // 后面 ListView 中需要的数据，20 条
         
        for (int i = 0; i < 20; i++) {  
            // Repeats the index four times: i = 3 gives "3333", i = 12 gives "12121212".
            arr[i] = i + "" + i + "" + i + "" + i;  
            status.put(i, false);
        }
        //布置显示
       listadapter = new ListAdapter();
       alarmShowListview.setAdapter(listadapter); 
       alarmShowListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// 在本例中position=id
			Toast.makeText(getApplicationContext(),  "Item\u9410\u7470\u56ae\u6d5c\u5b29\u6b22", Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * getItem and getItemId both return the position itself; row contents come straight from arr
	 * and status.
	 */
	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return arr.length;
		}
		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// A recycled row view is reused and only inflated when none is passed in, so every
			// field below must be set again on each call.
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.home_alarm_item, null);
			}
			TextView name = (TextView)view.findViewById(R.id.alarm_title);
	        CheckBox ck = (CheckBox) view.findViewById(R.id.checkBox1);
	        // Reset from status on every bind, otherwise a recycled row would keep the checkbox
	        // state of the row it showed before.
	        ck.setChecked(status.get(position));
            if (arr != null) {
            	//根据列表的值显示
                name.setText(arr[position]);
                // A new listener is attached on each bind, so a recycled checkbox always acts on
                // its current position.
                ck.setOnClickListener(new View.OnClickListener() {
                //Checkbox事件处理
					@Override
					public void onClick(View v) {
						//切换Item状态
						status.put(position, !status.get(position)); 
						// Only switching on opens the add screen; switching off just shows a
						// toast.
						if(status.get(position)){
							Toast.makeText(getApplicationContext(),  "提醒已开启", Toast.LENGTH_SHORT).show();
							Intent intentAlarmAdd = new Intent().setClass(getApplicationContext(), home_alarm_add.class);
							startActivity(intentAlarmAdd);
						}
						else{
							Toast.makeText(getApplicationContext(),  "提醒已关闭", Toast.LENGTH_SHORT).show();
						};
						
					}
                	});
                }
	    return view;
		}
      }
	
	//相关控件声明与绑定
	private void init(){
		alarmNowTime = (TextView)findViewById(R.id.alarmNowTime);
		alarmShowListview = (ListView)findViewById(R.id.alarmShowListview);
		alarmAdd = (ImageButton)findViewById(R.id.alarmAdd);
		alarmSetting = (ImageButton)findViewById(R.id.alarmSetting);
		alarmAdd.setOnClickListener(this);
		alarmSetting.setOnClickListener(this);
	}
	@Override
	protected void onDestroy() {
		// Interrupting makes Thread.sleep throw InterruptedException, which ends the while loop in
		// run() and with it the thread.
		clockThread.interrupt();
		super.onDestroy();
	}
    //显示系统时间
	@Override
	public void run() {
		   try { 
	             while (true) { 
		             // 24-hour clock with the year, month and day labelled in Chinese characters.
		             SimpleDateFormat   sdf   =   new   SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");       
		             String   str   =   sdf.format(new Date()); 
	                 // obtainMessage(100, str) sets what to 100 and obj to str; handleMessage
	                 // reads only obj.
	                 handler.sendMessage(handler.obtainMessage(100, str));     
	                 Thread.sleep(1000); 
	             } 
	         } catch (InterruptedException e) { 
	             e.printStackTrace(); 
	         } 
	}	
	//动态设置listview高度（与子项控件高度相同）
	private  void  setListViewHeightBasedOnChildren(ListView listView) {   
	        // 获取ListView对应的Adapter    
	        ListAdapter listAdapter = (ListAdapter) listView.getAdapter();   
	        if  (listAdapter ==  null ) {   
	             return ;   
	        }
	        // Sums the measured height of every row, each built fresh by the adapter and measured
	        // with unspecified (0) specs.
	        int  totalHeight =  0 ;   
	       for  ( int  i =  0 ; i < listAdapter.getCount(); i++) {   
	             // listAdapter.getCount()返回数据项的数目    
	            View listItem = listAdapter.getView(i,  null , listView);   
	             // 计算子项View 的宽高    
	            listItem.measure( 0 ,  0 );   
	             // 统计所有子项的总高度    
	            totalHeight += listItem.getMeasuredHeight();   
	       }
	        ViewGroup.LayoutParams params = listView.getLayoutParams();   
	        // Adds one divider between each pair of rows: 20 rows of 100 px with a 2 px divider
	        // give 2000 + 2 × 19 = 2038 px.
	        params.height = totalHeight
	                +(listView.getDividerHeight() * (listAdapter.getCount() - 1));   
	       // listView.getDividerHeight()获取子项间分隔符占用的高度    
	       // params.height最后得到整个ListView完整显示需要的高度    
	        listView.setLayoutParams(params);   
	}
	//点击控件事件
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
    	switch(v.getId())
    	{
    	// Shows a toast, then opens the add screen.
    	case R.id.alarmAdd:
    		Toast.makeText(getApplicationContext(),  "开始添加", Toast.LENGTH_SHORT).show();
    			intent = new Intent().setClass(getApplicationContext(), home_alarm_add.class);
    			startActivity(intent);
    			break;
    		
			// Opens the same add screen as alarmAdd, but without a toast.
			case R.id.alarmSetting:
				intent = new Intent().setClass(getApplicationContext(), home_alarm_add.class);
				startActivity(intent);
				break;
    	}
	}
}
