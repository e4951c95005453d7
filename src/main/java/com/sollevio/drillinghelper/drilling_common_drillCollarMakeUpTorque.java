/*
 * Shows tabulated make-up torque values for one of two pipe types chosen with a radio group, and
 * lets the user toggle this screen as a favourite in a shared collection table. onCreate builds
 * the views through initwidget, which defines fixed parallel string arrays, fills the spinner and
 * attaches the listeners. Choosing a radio button swaps the spinner's size list. Choosing a size
 * copies the matching entries of the parallel arrays into the result TextViews. The DBManager
 * opened in initwidget serves the favourite toggle and is closed in onDestroy.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Handles clicks for the back and favourite buttons itself, while the radio group and spinner use
 * anonymous listeners created in initwidget.
 */
public class drilling_common_drillCollarMakeUpTorque extends Activity implements View.OnClickListener {
	private ImageButton drillCollarMakeUpTorque_backbtn;
	private ImageButton drillCollarMakeUpTorque_collectionbtn;
	private RadioGroup radiogroup_drillCollarMakeUpTorque;
	private Spinner spinner_drillCollarMakeUpTorque_bitSize; 
	private TextView drillCollarMakeUpTorque_threads;
	private TextView drillCollarMakeUpTorque_makeUpTorque_new_text;
	private TextView drillCollarMakeUpTorque_makeUpTorque_new;
	private TextView drillCollarMakeUpTorque_makeUpTorque_one_text;
	private TextView drillCollarMakeUpTorque_makeUpTorque_one;
	private TextView drillCollarMakeUpTorque_makeUpTorque_two;
	private TextView drillCollarMakeUpTorque_makeUpTorque_three;
	private TableLayout tableLayoutOne;
	/**
	 * Spacer row that is visible only when onCreate has set the translucent status and navigation
	 * flags.
	 */
	private LinearLayout divide_top_drillCollarMakeUpTorque;
	
	/**
	 * Created in initwidget and closed in onDestroy, so collection() can only use it between those
	 * two calls.
	 */
	private DBManager dbManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drilling_common_drillcollarmakeuptorque);

		// initwidget must run before the version check because it assigns
		// divide_top_drillCollarMakeUpTorque, which the check then shows or hides.
		initwidget();
		if(android.os.Build.VERSION.SDK_INT >= 19){		
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			divide_top_drillCollarMakeUpTorque.setVisibility(View.VISIBLE);
		}else{
			divide_top_drillCollarMakeUpTorque.setVisibility(View.GONE);
		}
	}
	
	private void initwidget(){
		dbManager = new DBManager(this);
	
		drillCollarMakeUpTorque_backbtn = (ImageButton)findViewById(R.id.drillCollarMakeUpTorque_backbtn);
		drillCollarMakeUpTorque_collectionbtn = (ImageButton)findViewById(R.id.drillCollarMakeUpTorque_collectionbtn);
		
		radiogroup_drillCollarMakeUpTorque = (RadioGroup)findViewById(R.id.radiogroup_drillCollarMakeUpTorque);
		spinner_drillCollarMakeUpTorque_bitSize = (Spinner)findViewById(R.id.spinner_drillCollarMakeUpTorque_bitSize);
		drillCollarMakeUpTorque_threads = (TextView)findViewById(R.id.drillCollarMakeUpTorque_threads);
		drillCollarMakeUpTorque_makeUpTorque_new_text = (TextView)findViewById(R.id.drillCollarMakeUpTorque_makeUpTorque_new_text);
		drillCollarMakeUpTorque_makeUpTorque_new = (TextView)findViewById(R.id.drillCollarMakeUpTorque_makeUpTorque_new);
		
		drillCollarMakeUpTorque_makeUpTorque_one_text = (TextView)findViewById(R.id.drillCollarMakeUpTorque_makeUpTorque_one_text);
		drillCollarMakeUpTorque_makeUpTorque_one = (TextView)findViewById(R.id.drillCollarMakeUpTorque_makeUpTorque_one);
		drillCollarMakeUpTorque_makeUpTorque_two = (TextView)findViewById(R.id.drillCollarMakeUpTorque_makeUpTorque_two);
		drillCollarMakeUpTorque_makeUpTorque_three = (TextView)findViewById(R.id.drillCollarMakeUpTorque_makeUpTorque_three);
		
		tableLayoutOne = (TableLayout)findViewById(R.id.tableLayoutOne);
		
		divide_top_drillCollarMakeUpTorque = (LinearLayout)findViewById(R.id.divide_top_drillCollarMakeUpTorque);		
		drillCollarMakeUpTorque_backbtn.setOnClickListener(this);
		drillCollarMakeUpTorque_collectionbtn.setOnClickListener(this);
		
		// Size labels for the 钻杆 mode. Each of the five arrays below is read at the same index as
		// this one, so they must keep the same length and order. For example, index 4 ("5") gives
		// NC50, 43086, 38479, 31027 and 26150.
		final String[] arrSpinnerDrillingCollarSize = new String[]{
				"2 3/8","2 7/8","3 1/2","4 1/2","5","5非标","5 1/2","5 1/2非标"};
		
		final String[] arrThreads = new String[]{"NC26","NC31","NC38","NC46","NC50","NC50","5 1/2FH","5 1/2FH"};
		final String[] arrNewMMakeUpTorque = new String[]{"4742","11517","18020","41189","43086","44207","59909","57810"};
		final String[] arrOneMMakeUpTorque = new String[]{"4471","10433","17072","34550","38479","39600","48099","46000"};
		final String[] arrTwoMMakeUpTorque = new String[]{"3658","8807","14091","28453","31027","32148","42000","39021"};
		final String[] arrThreeMMakeUpTorque = new String[]{"2981","7317","11923","23711","26150","27271","33195","26000"};
		
		// Size labels for the 钻铤 mode, paired by index with arrThreads1 and the two torque arrays
		// below. For example, index 3 gives NC50, 43.50 and 48.00. This mode has only two torque
		// columns.
		final String[] arrSpinnerDrillingCollarSize1 = new String[]{
				"11螺旋钻铤","9 螺旋钻铤","8螺旋钻铤","7螺旋钻铤","6 1/4螺旋钻铤","4 3/4螺旋钻铤","4 1/8圆柱钻铤","3 1/2圆柱钻铤"};
		final String[] arrThreads1 = new String[]{"NC77","NC61","NC56","NC50","NC46","NC35","NC31","NC26"};
		final String[] arrNewMMakeUpTorque1 = new String[]{"194.00","92.00","65.00","43.50","30.00","12.50","9.00","6.25"};
		final String[] arrOneMMakeUpTorque1 = new String[]{"213.50","101.00","71.50","48.00","33.00","13.50","9.90","6.90"};
		
		// Starts in the 钻杆 list and pre-fills the result views with its first row. The selection
		// listener later rewrites the same views for whichever position is selected.
		spinner(arrSpinnerDrillingCollarSize);
		initSpinner(arrThreads, arrNewMMakeUpTorque, arrOneMMakeUpTorque, arrTwoMMakeUpTorque, arrThreeMMakeUpTorque);
		radiogroup_drillCollarMakeUpTorque.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The list is chosen by the checked button's trimmed visible text, so these
				// comparisons must match the layout's button labels exactly. Any other text leaves
				// the spinner's current list in place.
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton)drilling_common_drillCollarMakeUpTorque.this.findViewById(radioButtonId);
				if (rb.getText().toString().trim().equals("钻杆")) {
					spinner(arrSpinnerDrillingCollarSize);
				}else if(rb.getText().toString().trim().equals("钻铤")){
					spinner(arrSpinnerDrillingCollarSize1);
				}
			}
		});
		spinner_drillCollarMakeUpTorque_bitSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The mode is read again from the radio group, so position indexes whichever set
				// of parallel arrays matches the checked text. Both size lists have eight entries,
				// so any position is in range for either set.
				int radioButtonId = radiogroup_drillCollarMakeUpTorque.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton)drilling_common_drillCollarMakeUpTorque.this.findViewById(radioButtonId);
				if (rb.getText().toString().trim().equals("钻杆")) {
					tableLayoutOne.setVisibility(View.VISIBLE);
					drillCollarMakeUpTorque_threads.setText(arrThreads[position]);
					drillCollarMakeUpTorque_makeUpTorque_new.setText(arrNewMMakeUpTorque[position]);
					drillCollarMakeUpTorque_makeUpTorque_one.setText(arrOneMMakeUpTorque[position]);
					drillCollarMakeUpTorque_makeUpTorque_two.setText(arrTwoMMakeUpTorque[position]);
					drillCollarMakeUpTorque_makeUpTorque_three.setText(arrThreeMMakeUpTorque[position]);
					
					// In this mode the two label TextViews are reset to the N•m wording, undoing
					// the text set by the 钻铤 branch.
					drillCollarMakeUpTorque_makeUpTorque_new_text.setText("全新上扣扭矩(N•m)：");
					drillCollarMakeUpTorque_makeUpTorque_one_text.setText("一级上扣扭矩(N•m)：");
				}else if (rb.getText().toString().trim().equals("钻铤")) {
					// The 钻铤 data has no third or fourth torque column, so the table that holds
					// those views is hidden, and the two labels are replaced to describe the KN•m
					// columns.
					tableLayoutOne.setVisibility(View.GONE);
					drillCollarMakeUpTorque_threads.setText(arrThreads1[position]);
					drillCollarMakeUpTorque_makeUpTorque_new.setText(arrNewMMakeUpTorque1[position]);
					drillCollarMakeUpTorque_makeUpTorque_one.setText(arrOneMMakeUpTorque1[position]);
					
					drillCollarMakeUpTorque_makeUpTorque_new_text.setText("最小上扣扭矩(KN•m)：");
					drillCollarMakeUpTorque_makeUpTorque_one_text.setText("最大上扣扭矩(KN•m)：");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}

	/**
	 * Selects position 0 and fills the result views from index 0 of each array. It leaves the
	 * label TextViews and the table's visibility as they are.
	 */
	private void initSpinner(String[] threadsArr, 
			String[] newTorqueArr, String[] oneTorqueArr, 
			String[] twoTorqueArr, String[] threeTorqueArr){
		spinner_drillCollarMakeUpTorque_bitSize.setSelection(0);
		drillCollarMakeUpTorque_threads.setText(threadsArr[0]);
		drillCollarMakeUpTorque_makeUpTorque_new.setText(newTorqueArr[0]);
		drillCollarMakeUpTorque_makeUpTorque_one.setText(oneTorqueArr[0]);
		drillCollarMakeUpTorque_makeUpTorque_two.setText(twoTorqueArr[0]);
		drillCollarMakeUpTorque_makeUpTorque_three.setText(threeTorqueArr[0]);
	}
	
	/**
	 * Replaces the spinner's adapter with one built from the given labels. The selection listener
	 * attached in initwidget stays on the spinner, so the displayed values follow the new list.
	 */
	private void spinner(final String[] arrSpinnerDrillingCollarSize){
		ArrayAdapter<String> adapterSpinner1 = new ArrayAdapter<String>(
				drilling_common_drillCollarMakeUpTorque.this,
				R.layout.fluid_unitconversion_spinner_item,
				arrSpinnerDrillingCollarSize);
		adapterSpinner1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_drillCollarMakeUpTorque_bitSize.setAdapter(adapterSpinner1);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Dispatches on the clicked view's id. The back button starts the calculation list
		// activity, and the favourite button runs collection().
		switch (v.getId()) {
		case R.id.drillCollarMakeUpTorque_backbtn:
			Intent intent_cementing_mian_backbtn = new Intent().setClass(
					getApplicationContext(), drilling_commonly_used_calculation.class);
			startActivity(intent_cementing_mian_backbtn);		
			break;
		case R.id.drillCollarMakeUpTorque_collectionbtn:
			collection();
			break;
		default:
			break;
		}
	}
	/**
	 * Toggles this screen's favourite state in the collection table, keyed by the class string and
	 * getLocalClassName(). With no matching row it inserts one marked 1. Otherwise it reads column
	 * 3 of the first row and writes the opposite mark (1 becomes 0, anything else becomes 1),
	 * showing a toast in each case.
	 */
	private void collection(){
		String class_str = "钻井计算";
		String link_str = getLocalClassName();
		String collect_sql_str = "select * from collection where class='" + class_str
				+ "' and link='" + link_str + "'";
		Cursor mycursor = dbManager.query(collect_sql_str, null);
		int rscount = mycursor.getCount();
		if (rscount == 0) {
			String title_str = "钻杆钻铤上扣扭矩";
			int mark_value = 1;
			dbManager.collection_fluid_commoncal_add("钻井计算", getLocalClassName(), 
					mark_value, title_str);
			Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
		} else {
			mycursor.moveToFirst();
			int mark_value_now = mycursor.getInt(3);
			if (mark_value_now == 1) {
				int mark_value = 0;
				dbManager.collection_fluid_commoncal_update("钻井计算", getLocalClassName(), mark_value);
				Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
			} else {
				int mark_value = 1;
				dbManager.collection_fluid_commoncal_update("钻井计算", getLocalClassName(), mark_value);
				Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
			}
		}
		// Reached on every branch, so the cursor is closed once its values have been read.
		mycursor.close();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the database opened in initwidget, after which no favourite query can run.
		dbManager.closeDB();
	}
}
