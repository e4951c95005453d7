/*
 * Shows a drift mandrel length and diameter for a casing-size range picked from a spinner, using
 * three fixed arrays that share the same position index. initwidget builds the spinner from the
 * size labels, shows the first entry's values, and then copies the values at the selected position
 * into the two text views on every selection. The back button opens the common-calculations list,
 * and the star button toggles this screen in the collection table through DBManager, which
 * onDestroy closes.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class drilling_common_driftDiameterSearch extends Activity implements
		OnClickListener {

	private ImageButton driftDiameter_backbtn;
	private ImageButton driftDiameter_collectionbtn = null;
	private Spinner spinner_driftDiameter = null;
	/**
	 * driftDiameterMandrelLength and driftDiameterMandrelDiameter show the length and diameter
	 * values for the current spinner position.
	 */
	private TextView driftDiameterMandrelLength, driftDiameterMandrelDiameter = null;
	private LinearLayout divide_top_driftDiameter = null;
	private DBManager dbManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drilling_common_driftdiameter);

		initwidget();

		if (Build.VERSION.SDK_INT >= 19) {// KITKAT
			Window window = getWindow();
			// 透明状态栏
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// 透明导航栏
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

			divide_top_driftDiameter.setVisibility(View.VISIBLE);
		} else {
			divide_top_driftDiameter.setVisibility(View.GONE);
		}
	}

	private void initwidget() {
		dbManager = new DBManager(this);

		driftDiameter_backbtn = (ImageButton) findViewById(R.id.driftDiameter_backbtn);
		driftDiameter_collectionbtn = (ImageButton) findViewById(R.id.driftDiameter_collectionbtn);
		spinner_driftDiameter = (Spinner) findViewById(R.id.spinner_driftDiameter);
		driftDiameterMandrelLength = (TextView) findViewById(R.id.driftDiameterMandrelLength);
		driftDiameterMandrelDiameter = (TextView) findViewById(R.id.driftDiameterMandrelDiameter);
		divide_top_driftDiameter = (LinearLayout) findViewById(R.id.divide_top_driftDiameter);

		driftDiameter_backbtn.setOnClickListener(this);
		driftDiameter_collectionbtn.setOnClickListener(this);

		// The three arrays are parallel, five entries each: index 3 pairs "9 5/8 to 13 3/8" with
		// length 305 and diameter 3.97. Any entry added to one array must be added at the same
		// index in the others.
		final String[] arrSpinnerCasingDiameter = { "2 7/8 or less","3 1/2 or more","8 5/8 or less",
				"9 5/8 to 13 3/8", "16 or more" };
		final String[] arrLength = { "1067","1067","152","305","305" };
		final String[] arrDiameter = { "2.38","3.18","3.18","3.97","4.76" };

		// The adapter has to be set before initSpinner calls setSelection, or there would be no
		// item to select.
		spinner(arrSpinnerCasingDiameter);

		initSpinner(arrSpinnerCasingDiameter,arrLength,arrDiameter);
		
		// The position is used directly as an index into the arrays, which are final so that this
		// anonymous listener can read them.
		spinner_driftDiameter.setOnItemSelectedListener(new OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
        int position, long id) {
            driftDiameterMandrelLength.setText(arrLength[position]);
            driftDiameterMandrelDiameter.setText(arrDiameter[position]);
		}


		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

		});
	}

	/**
	 * Selects index 0 and shows its length and diameter at once, so the views are filled before
	 * any selection callback; only the second and third arrays are read.
	 */
	private void initSpinner(String[] arr1,String[] arr2,String[] arr3) {
        spinner_driftDiameter.setSelection(0);
        driftDiameterMandrelLength.setText(arr2[0]);
        driftDiameterMandrelDiameter.setText(arr3[0]);
	}

	private void spinner(String[] arrSpinnerCasingDiameter) {
		
	ArrayAdapter<String> adapterSpinner1 = new ArrayAdapter<String>(this,
	R.layout.fluid_unitconversion_spinner_item,arrSpinnerCasingDiameter);
	adapterSpinner1
	.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spinner_driftDiameter.setAdapter(adapterSpinner1);
	}



	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.driftDiameter_backbtn:
			Intent intent_cementing_mian_backbtn = intent.setClass(
					getApplicationContext(),
					drilling_commonly_used_calculation.class);
			startActivity(intent_cementing_mian_backbtn);
			break;
		case R.id.driftDiameter_collectionbtn:
			collection();
			break;
		default:
			break;
		}
	}

	/**
	 * Same favourites toggle as on the other drilling screens, keyed by class "钻井计算" and this
	 * activity's local class name: a missing row is inserted with mark 1, and an existing mark
	 * flips between 1 and 0.
	 */
	private void collection() {
		String class_str = "钻井计算";
		String link_str = getLocalClassName();
		String collect_sql_str = "select * from collection where class="
				+ "'" + class_str + "'" + " and link=" + "'" + link_str + "'";
		Cursor mycursor = dbManager.query(collect_sql_str, null);
		int rscount = mycursor.getCount();

		if (rscount == 0) {// 说明还未添加此收藏，需要添加
			String title_str = "通径规直径";
			int mark_value = 1;
			dbManager.collection_fluid_commoncal_add(class_str,
					getLocalClassName(), mark_value, title_str);
			Toast.makeText(getApplicationContext(), "添加收藏成功",
					Toast.LENGTH_SHORT).show();
		} else {
			mycursor.moveToFirst();
			// The fourth column of the matched collection row is read as the mark that decides
			// which way to toggle.
			int markvalue = mycursor.getInt(3);
			if (markvalue == 1) {
				int mark_value = 0;
				dbManager.collection_fluid_commoncal_update(class_str,
						getLocalClassName(), mark_value);
				Toast.makeText(getApplicationContext(), "取消收藏成功",
						Toast.LENGTH_SHORT).show();
			} else {
				int mark_value = 1;
				dbManager.collection_fluid_commoncal_update(class_str,
						getLocalClassName(), mark_value);
				Toast.makeText(getApplicationContext(), "添加收藏成功",
						Toast.LENGTH_SHORT).show();
			}
		}
		mycursor.close();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the DBManager created in initwidget once the activity is torn down.
		dbManager.closeDB();

	}

}
