/*
 * Shows the thread size and make-up torque range for a drill bit chosen by bit type and size, and
 * lets the user toggle this page in a favourites table. The radio group picks a family and reloads
 * the size spinner with that family's sizes. The spinner listener then reads the checked radio
 * button again and copies the matching entries, by position, from that family's parallel arrays
 * into three text views. The back button starts the calculation list activity. The favourite
 * button inserts or flips a flag row through DBManager, which is closed in onDestroy.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

//钻头螺纹及上扣扭矩
public class drilling_common_bitThreadAndMakeUpTorque extends Activity implements View.OnClickListener{
	private ImageButton bitThreadAndMakeUpTorque_backbtn=null,bitThreadAndMakeUpTorque_collectionbtn=null;
	private RadioGroup radiogroup_bitThreadAndMakeUpTorque=null;
	private Spinner spinner_bitThreadAndMakeUpTorque_bitSize=null;
	private TextView bitThreadAndMakeUpTorque_threads,bitThreadAndMakeUpTorque_makeUpTorque_danm,bitThreadAndMakeUpTorque_makeUpTorque_lbft=null;
	private LinearLayout divide_top_bitThreadAndMakeUpTorque = null;
	
	/**
	 * Created in initwidget, so onCreate must run before collection or onDestroy uses it.
	 */
	private DBManager  dbManager; // 对数据库的管理
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drilling_common_bitthreadandmakeuptorque);
		// Runs before the SDK check below because that branch needs
		// divide_top_bitThreadAndMakeUpTorque, which initwidget looks up.
		initwidget();
		
		//导航栏沉浸
		if (Build.VERSION.SDK_INT>=19) {
            Window window = getWindow();
            // On API 19 and later both system bars become translucent. The top divider is shown
            // only in that case and hidden otherwise.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
     		divide_top_bitThreadAndMakeUpTorque.setVisibility(View.VISIBLE);
          }
	    else {
		divide_top_bitThreadAndMakeUpTorque.setVisibility(View.GONE);
		}
	}

	private void initwidget() {
		dbManager = new DBManager(this); // 获取对数据库的管理
		
		//初始化widget
		bitThreadAndMakeUpTorque_backbtn=(ImageButton) findViewById(R.id.bitThreadAndMakeUpTorque_backbtn);
		bitThreadAndMakeUpTorque_collectionbtn=(ImageButton) findViewById(R.id.bitThreadAndMakeUpTorque_collectionbtn);
		radiogroup_bitThreadAndMakeUpTorque=(RadioGroup) findViewById(R.id.radiogroup_bitThreadAndMakeUpTorque);
		spinner_bitThreadAndMakeUpTorque_bitSize=(Spinner) findViewById(R.id.spinner_bitThreadAndMakeUpTorque_bitSize);
		bitThreadAndMakeUpTorque_threads=(TextView) findViewById(R.id.bitThreadAndMakeUpTorque_threads);
		bitThreadAndMakeUpTorque_makeUpTorque_danm=(TextView) findViewById(R.id.bitThreadAndMakeUpTorque_makeUpTorque_danm);
		bitThreadAndMakeUpTorque_makeUpTorque_lbft=(TextView) findViewById(R.id.bitThreadAndMakeUpTorque_makeUpTorque_lbft);	
		divide_top_bitThreadAndMakeUpTorque=(LinearLayout) findViewById(R.id.divide_top_bitThreadAndMakeUpTorque);
			
		//监听器注册
		bitThreadAndMakeUpTorque_backbtn.setOnClickListener(this);
		bitThreadAndMakeUpTorque_collectionbtn.setOnClickListener(this);
		
		//初始化spinner下拉列表内容
		final  String[] arrSpinnerRockBitSize=new String[]{
				"3 3/4-4 1/2","4 5/8-5","5 1/8-7 3/8","7 1/2-9 3/8","9 1/2-14 1/2",
				"14 5/8-18 1/2","18 5/8 et plus"};
		// The size, thread and torque arrays of each family are parallel: the entry at spinner
		// position i in every array describes the same bit. For example, position 2 of the 牙轮
		// family gives threads "3 1/2", 950-1200 daN·m and 7000-9000 lb·ft.
		final 	String[] arrSpinnerRockBitThreads=new String[]{
				"2 3/8","2 7/8","3 1/2","4 1/2","6 5/8","7 5/8","8 5/8"};
		 final 	String[] arrSpinnerRockBitDanm=new String[]{
				"400-480","800-950","950-1200","1600-2200","3800-4300","4600-5400",
				"5400-8100"};	
		 final 	String[] arrSpinnerRockBitLbft=new String[]{
				"3000-3500","6000-7000","7000-9000","12000-16000","28000-32000",
				"34000-40000","40000-60000"};	
		 
		 // PDC sizes differ from the 牙轮 sizes, but the thread and torque arrays that follow hold
		 // the same values as the 牙轮 ones. Both families have seven rows.
		 final  String[] arrSpinnerPDCSize=new String[]{
					"3 11/16-4 1/2","4 17/32-5","5 1/32-7 3/8","7 13/32-9 3/8","9 13/32-14 1/2",
					"14 9/16-18 1/2","18 9/16 et plus"};
		 final 	String[] arrSpinnerRockBitThreads1=new String[]{
					"2 3/8","2 7/8","3 1/2","4 1/2","6 5/8","7 5/8","8 5/8"};
		  final 	String[] arrSpinnerRockBitDanm1=new String[]{
					"400-480","800-950","950-1200","1600-2200","3800-4300","4600-5400",
					"5400-8100"};	
		  final 	String[] arrSpinnerRockBitLbft1=new String[]{
					"3000-3500","6000-7000","7000-9000","12000-16000","28000-32000",
					"34000-40000","40000-60000"};				
			 
		 // The coring family has eight rows and no thread array. Its size list and its two torque
		 // arrays must keep the same length, or a spinner position would index past the end.
		 final  String[] arrSpinnerCoringBitSize=new String[]{
				 "4 1/8","4 1/2","4 3/4","5 3/4","6 1/4*3","6 1/4*4","6 3/4","8"};
		  final 	String[] arrSpinnerRockBitDanm2=new String[]{
					"400-490","680-800","550-660","1000-1190","2020-2410","1100-1330",
					"1340-1630","2580-3080"};	
		  final 	String[] arrSpinnerRockBitLbft2=new String[]{
					"3000-3600","5000-6000","4050-4850","7400-8800","14900-17800","8150-9800",
					"9900-12000","19000-22700"};							 
		
		// Startup fills the spinner with 牙轮 sizes whatever button the layout checks. initSpinner
		// then writes row 0 straight into the text views, so they show values before any selection
		// callback arrives.
		spinner(arrSpinnerRockBitSize);//默认选中牙轮
		initSpinner(arrSpinnerRockBitThreads,arrSpinnerRockBitDanm,arrSpinnerRockBitLbft);
		
		//单选按钮监听
		radiogroup_bitThreadAndMakeUpTorque.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The label text of the newly checked button decides which size list the spinner
				// gets. A label matching none of the three leaves the spinner unchanged.
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton)drilling_common_bitThreadAndMakeUpTorque.this.findViewById(radioButtonId);
				if (rb.getText().toString().trim().equals("牙轮")) {
					
					spinner(arrSpinnerRockBitSize);
				}
				else if (rb.getText().toString().trim().equals("PDC")) {
					
					spinner(arrSpinnerPDCSize);
				}
				else if (rb.getText().toString().trim().equals("取芯")) {
				
					spinner(arrSpinnerCoringBitSize);
				}
			}
		});
		
		//设置spinner的监听器
		spinner_bitThreadAndMakeUpTorque_bitSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
				// The spinner listener does not remember which family was loaded. It reads the
				// radio group again, so the labels compared here must stay the same as those in
				// the radio listener above.
				int radioButtonId = radiogroup_bitThreadAndMakeUpTorque.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton)drilling_common_bitThreadAndMakeUpTorque.this.findViewById(radioButtonId);
				if (rb.getText().toString().trim().equals("牙轮")) {
				
					bitThreadAndMakeUpTorque_threads.setText(arrSpinnerRockBitThreads[position]);
					bitThreadAndMakeUpTorque_makeUpTorque_danm.setText(arrSpinnerRockBitDanm[position]);
					bitThreadAndMakeUpTorque_makeUpTorque_lbft.setText(arrSpinnerRockBitLbft[position]);
				}
				
				else if (rb.getText().toString().trim().equals("PDC")) {
				
					bitThreadAndMakeUpTorque_threads.setText(arrSpinnerRockBitThreads1[position]);
					bitThreadAndMakeUpTorque_makeUpTorque_danm.setText(arrSpinnerRockBitDanm1[position]);
					bitThreadAndMakeUpTorque_makeUpTorque_lbft.setText(arrSpinnerRockBitLbft1[position]);
				}
				
				else if (rb.getText().toString().trim().equals("取芯")) {
				
					// Coring rows have no thread value, so the thread view is cleared instead of
					// keeping the previous family's text.
					bitThreadAndMakeUpTorque_threads.setText("");
					bitThreadAndMakeUpTorque_makeUpTorque_danm.setText(arrSpinnerRockBitDanm2[position]);
					bitThreadAndMakeUpTorque_makeUpTorque_lbft.setText(arrSpinnerRockBitLbft2[position]);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
	}

	private void initSpinner(final String[] arrSpinnerRockBitThreads, final String[] arrSpinnerRockBitDanm,
			final String[] arrSpinnerRockBitLbft) {
		// Only index 0 is read, so every array passed in must have at least one element.
		spinner_bitThreadAndMakeUpTorque_bitSize.setSelection(0);
		bitThreadAndMakeUpTorque_threads.setText(arrSpinnerRockBitThreads[0]);
		bitThreadAndMakeUpTorque_makeUpTorque_danm.setText(arrSpinnerRockBitDanm[0]);
		bitThreadAndMakeUpTorque_makeUpTorque_lbft.setText(arrSpinnerRockBitLbft[0]);
	}

	private void spinner(final String[] arrSpinnerRockBitSize) {
		// Each call builds a new adapter from the given array and replaces the spinner's adapter.
		// The old list and its selection are discarded.
		ArrayAdapter<String> adapterSpinner1=new ArrayAdapter<String>(this,R.layout.fluid_unitconversion_spinner_item,arrSpinnerRockBitSize);
		adapterSpinner1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_bitThreadAndMakeUpTorque_bitSize.setAdapter(adapterSpinner1);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// Going back starts the calculation list activity with a new Intent rather than finishing
		// this one.
		case R.id.bitThreadAndMakeUpTorque_backbtn:
			//返回
			intent=new Intent()
			.setClass(getApplicationContext(),drilling_commonly_used_calculation.class);
			startActivity(intent);			
			break;
			
		case R.id.bitThreadAndMakeUpTorque_collectionbtn:
			collection();
			break;
		}
	}
	//收藏方法
	private void collection() {
		String class_str="钻井计算";
		// The local class name, combined with the fixed category string, is the key that
		// identifies this page in the collection table.
		String link_str=getLocalClassName();
		String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
		// The query returns the rows already stored for this page. A count of zero means the page
		// was never favourited, so a new row is inserted with mark 1.
		Cursor mycursor = dbManager.query(collect_sql_str,null);
		int rscount=mycursor.getCount();
		if(rscount==0){//没有记录
			int mark_value=1;
			String title_str="钻头螺纹及上扣扭矩";
			dbManager.collection_fluid_commoncal_add("钻井计算", getLocalClassName(),mark_value,title_str);
			Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
		}
		else {
			//有记录则切换收藏状态
			mycursor.moveToFirst();
			// Column index 3 is read as the favourite flag. If it is 1 the flag is set to 0, and
			// any other value is set to 1, so each press flips the state and shows a matching
			// toast.
			if (mycursor.getInt(3)==1) {//原来收藏则取消收藏
				int mark_value=0;
				dbManager.collection_fluid_commoncal_update("钻井计算", getLocalClassName(),mark_value);//取消收藏
				Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
				
			}
			else {//原来没有收藏则收藏
				int mark_value=1;
				dbManager.collection_fluid_commoncal_update("钻井计算", getLocalClassName(),mark_value);//收藏
				Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
			}
		}
		// The cursor is closed on both the insert path and the toggle path once the flag has been
		// read.
		mycursor.close();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the database handle created in initwidget when the activity is destroyed.
		dbManager.closeDB();
	}
}
