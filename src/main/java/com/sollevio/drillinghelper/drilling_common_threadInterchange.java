/*
 * Shows a thread interchange table as three drop-down lists whose entries line up by index, each
 * holding six thread names. Choosing an entry in any list moves the other two to the same index,
 * so the three lists always show one row of the table. A back button opens the main screen and a
 * star button toggles this screen in a collection table through a DBManager that is created in
 * initwidget and closed in onDestroy.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * The activity is its own click listener for the back and collection buttons, and onClick tells
 * them apart by view id.
 */
public class drilling_common_threadInterchange extends Activity implements View.OnClickListener {

	//界面组件声明
	private ImageButton threadInterchange_backbtn;//返回按钮
	/**
	 * Opened in initwidget and closed in onDestroy; collection() depends on it being open.
	 */
	private DBManager dbManager;
	private ImageButton threadInterchange_collectionbtn=null;//收藏图标
	private Spinner spinner_threadInterchange_oftenThread=null;
	private LinearLayout divide_top_threadInterchange =null;//顶部距离的横向布局

	private Spinner spinner_threadInterchange_digitalThread;
	private Spinner spinner_threadInterchange_standardThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drilling_common_threadinterchange);
		// Must run before the version check below, because that check uses the spacer layout that
		// initwidget looks up.
		initwidget();

		// api版本不低于19才执行的代码
		if(Build.VERSION.SDK_INT>=19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			// 打开沉浸式状态栏
			divide_top_threadInterchange.setVisibility(View.VISIBLE);
		} else {
			// 高于4.4.0才能实现状态栏的沉浸,低于4.4.0的情况下，由于不显示沉浸式状态栏，所以把距离顶部距离的横向布局隐藏，实现各个版本的兼容
			divide_top_threadInterchange.setVisibility(View.GONE);
		}
	}

	//初始化控件
	private void initwidget()
	{
		dbManager = new DBManager(this);
		threadInterchange_backbtn = (ImageButton)findViewById(R.id.threadInterchange_backbtn);
		threadInterchange_collectionbtn=(ImageButton)findViewById(R.id.threadInterchange_collectionbtn);
		spinner_threadInterchange_digitalThread = (Spinner) findViewById(R.id.spinner_threadInterchange_digitalThread);
		spinner_threadInterchange_standardThread=(Spinner)findViewById(R.id.spinner_threadInterchange_standardThread);
		spinner_threadInterchange_oftenThread=(Spinner)findViewById(R.id.spinner_threadInterchange_oftenThread);
		divide_top_threadInterchange =(LinearLayout)findViewById(R.id.divide_top_threadInterchange);

		threadInterchange_backbtn.setOnClickListener(this);
		threadInterchange_collectionbtn.setOnClickListener(this);
		// Adapters are attached and set to index 0 before the selection listeners are registered,
		// so each list is filled before the others are synchronized with it.
		initSpinner1();
		initSpinner2();
		initSpinner3();
		// Keeps all three lists on the same index. When the others are moved, their own listeners
		// call setSelection on lists that already hold that index, and a list whose selection does
		// not change reports no new selection, so the chain stops after one round.
		spinner_threadInterchange_digitalThread.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {//设置选择监听器
			@Override

			public void onItemSelected(AdapterView<?> parent, View view,//position为选中项的位置
									   int position, long id) {
				spinner_threadInterchange_standardThread.setSelection(position);//别个Spinneritem也选择相同排序的item
				spinner_threadInterchange_oftenThread.setSelection(position);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Same synchronization starting from the standard-thread list.
		spinner_threadInterchange_standardThread.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {//设置选择监听器
			@Override

			public void onItemSelected(AdapterView<?> parent, View view,//position为选中项的位置
									   int position, long id) {
				spinner_threadInterchange_digitalThread.setSelection(position);//别个Spinneritem也选择相同排序的item
				spinner_threadInterchange_oftenThread.setSelection(position);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Same synchronization starting from the third list.
		spinner_threadInterchange_oftenThread.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {//设置选择监听器
			@Override

			public void onItemSelected(AdapterView<?> parent, View view,//position为选中项的位置
									   int position, long id) {
				spinner_threadInterchange_digitalThread.setSelection(position);//别个Spinneritem也选择相同排序的item
				spinner_threadInterchange_standardThread.setSelection(position);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void initSpinner1() {
		// Position in this array must match the same position in the other two arrays. All three
		// need the same length and order, or the synchronized selection would pair the wrong
		// entries or point past the end of a shorter list.
		String[] arrSpinner1 = new String[]{
				"NC26",
				"NC31",
				"NC38",
				"NC40",
				"NC46",
				"NC50"
		};
		// Collapsed entries use the app's spinner item layout and the open list uses the
		// platform's default drop-down row.
		ArrayAdapter<String> adapterSpinner1 = new ArrayAdapter<String>(drilling_common_threadInterchange.this, R.layout.fluid_unitconversion_spinner_item, arrSpinner1);
		adapterSpinner1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_threadInterchange_digitalThread.setAdapter(adapterSpinner1);
		spinner_threadInterchange_digitalThread.setSelection(0);
	}

	private void initSpinner2() {
		String[] arrSpinner2 = new String[]{
				"2 3/8IF",
				"2 7/8IF",
				"3 1/2IF",
				"4FH",
				"4IF",
				"4 1/2IF"
		};
		ArrayAdapter<String> adapterSpinner2 = new ArrayAdapter<String>(drilling_common_threadInterchange.this, R.layout.fluid_unitconversion_spinner_item, arrSpinner2);
		adapterSpinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_threadInterchange_standardThread.setAdapter(adapterSpinner2);
		spinner_threadInterchange_standardThread.setSelection(0);
	}
	private void initSpinner3() {
		String[] arrSpinner3 = new String[]{
				"2A11/2A10",
				"211/210",
				"311/310",
				"421/420",
				"4A11/4A10",
				"411/410"
		};
		ArrayAdapter<String> adapterSpinner3 = new ArrayAdapter<String>(drilling_common_threadInterchange.this,R.layout.fluid_unitconversion_spinner_item,arrSpinner3);
		adapterSpinner3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_threadInterchange_oftenThread.setAdapter(adapterSpinner3);
		spinner_threadInterchange_oftenThread.setSelection(0);
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			//返回按钮
			case R.id.threadInterchange_backbtn:
				// Same Intent object created above, aimed at the main screen here.
				Intent intent_cementing_mian_backbtn = intent;
				intent_cementing_mian_backbtn.setClass(getApplicationContext(), MainActivity.class);
				startActivity(intent_cementing_mian_backbtn);
				break;
			//添加收藏
			case R.id.threadInterchange_collectionbtn:
				collection();
				break;
			default:
				break;
		}
	}

	//收藏
	private void collection() {
		String class_str="钻井计算";
		String link_str=getLocalClassName();
		// Looks up the single row keyed by category label and this activity's class name relative
		// to the package.
		String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
		//通过包名或者地址查询
		Cursor mycursor=dbManager.query(collect_sql_str,null);
		int rscount=mycursor.getCount();
		// No row yet: insert one already marked as collected (mark 1) with the table's title.
		if(rscount==0){
			String title_str = "螺纹互换表";
			int mark_value = 1;
			dbManager.collection_fluid_commoncal_add(class_str, getLocalClassName(), mark_value, title_str);
			Toast.makeText(getApplicationContext(), "添加收藏成功",Toast.LENGTH_SHORT).show();
		}else{
			mycursor.moveToFirst();
			// The fourth column is the mark; 1 becomes 0 and any other value becomes 1, so each
			// tap alternates between add and remove.
			int tabmark=mycursor.getInt(3);
			if(tabmark==1){
				int  mark_value=0;
				dbManager.collection_fluid_commoncal_update(class_str,getLocalClassName(),mark_value);
				Toast.makeText(getApplicationContext(), "取消收藏成功",
						Toast.LENGTH_SHORT).show();

			}else{
				int mark_value=1;
				dbManager.collection_fluid_commoncal_update(class_str,getLocalClassName(),mark_value);
				Toast.makeText(getApplicationContext(), "添加收藏成功",
						Toast.LENGTH_SHORT).show();
			}
		}
		// Closed on every path, including the insert path that only read the count.
		mycursor.close();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();

		// Releases the database opened in initwidget after the framework teardown.
		dbManager.closeDB();
	}
}
