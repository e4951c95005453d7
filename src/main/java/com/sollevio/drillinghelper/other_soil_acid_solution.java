/*
 * Works out the recipe for an acid-bath (mud acid) release fluid from a wanted volume and
 * concentration, and lets the user bookmark this screen. initwidget looks up the views, opens a
 * DBManager and sends all four buttons to onClick. onClick hands each click to back navigation,
 * calculate, collection or clearstr. calculate reads both inputs, formats every result with a
 * pattern built from the saved decimal-places preference, and fills four result fields. collection
 * turns a favourites row on or off; that row is keyed by a category string and this activity's
 * local class name. onDestroy closes the database opened in initwidget.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.constantstring.drillinghelper.decimalplaces;
import com.constantstring.drillinghelper.illegalcharacters;

import java.text.DecimalFormat;

public class other_soil_acid_solution extends Activity implements
		android.view.View.OnClickListener {
	// 定义所需变量.
	private DBManager dbManager = null;// 收藏.
	private ImageButton other_soil_acid_solution_backbtn = null;// 返回按钮.
	/**
	 * Favourite button; each press flips the stored mark for this screen through collection.
	 */
	private ImageButton other_soil_acid_solution_collectionbtn = null;
	private EditText other_soil_acid_solution_needvolume = null;// 所需溶液体积.
	private EditText other_soil_acid_solution_needpotency = null;// 所需溶液浓度.
	private TextView other_soil_acid_solution_need_hcl = null;// 所需盐酸用量.
	private TextView other_soil_acid_solution_need_water = null;// 所需水用量.
	private TextView other_soil_acid_solution_need_hf = null;// 所需氢氟酸用量.
	private TextView other_soil_acid_solution_need_formalin = null;// 所需甲醛用量.
	private Button cal_other_soil_acid_solution = null;// 计算按钮.
	/**
	 * Clear button; clearstr resets the inputs and empties the results.
	 */
	private Button cal_other_soil_acid_solution_clear = null;
	/**
	 * Spacer at the top of the layout; it is shown only when the status and navigation bars are
	 * made translucent.
	 */
	private LinearLayout divide_top_other_soil_acid_solution = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_soil_acid_solution);
		// initwidget has to run before the version check below, because that check changes the
		// visibility of a view that initwidget looks up.
		initwidget();

		// 让顶上留出空暇的代码.
		if (Build.VERSION.SDK_INT >= 19) {// 19为SDK版本以上才可以运行.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明通知栏.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);// 透明导航栏.
			// Translucent bars let the content reach the top edge, so the spacer is made visible
			// to keep room there; on older versions the flags are not added and the spacer is
			// removed from the layout.
			divide_top_other_soil_acid_solution.setVisibility(View.VISIBLE);
		} else {
			divide_top_other_soil_acid_solution.setVisibility(View.GONE);
		}
	}

	private void initwidget() {
		dbManager = new DBManager(this);
		// 定义各component.
		other_soil_acid_solution_backbtn = (ImageButton) this
				.findViewById(R.id.other_soil_acid_solution_backbtn);
		other_soil_acid_solution_collectionbtn = (ImageButton) this
				.findViewById(R.id.other_soil_acid_solution_collectionbtn);
		other_soil_acid_solution_needvolume = (EditText) this
				.findViewById(R.id.other_soil_acid_solution_needvolume);
		other_soil_acid_solution_needpotency = (EditText) this
				.findViewById(R.id.other_soil_acid_solution_needpotency);
		other_soil_acid_solution_need_hcl = (TextView) this
				.findViewById(R.id.other_soil_acid_solution_need_hcl);
		other_soil_acid_solution_need_water = (TextView) this
				.findViewById(R.id.other_soil_acid_solution_need_water);
		other_soil_acid_solution_need_hf = (TextView) this
				.findViewById(R.id.other_soil_acid_solution_need_hf);
		other_soil_acid_solution_need_formalin = (TextView) this
				.findViewById(R.id.other_soil_acid_solution_need_formalin);
		cal_other_soil_acid_solution = (Button) this
				.findViewById(R.id.cal_other_soil_acid_solution);
		cal_other_soil_acid_solution_clear = (Button) this
				.findViewById(R.id.cal_other_soil_acid_solution_clear);
		divide_top_other_soil_acid_solution = (LinearLayout) this
				.findViewById(R.id.divide_top_other_soil_acid_solution);
		// 注册监听器.
		// 返回按钮.
		other_soil_acid_solution_backbtn.setOnClickListener(this);
		// 收藏按钮.
		other_soil_acid_solution_collectionbtn.setOnClickListener(this);
		// 计算按钮.
		cal_other_soil_acid_solution.setOnClickListener(this);
		// 清除按钮.
		cal_other_soil_acid_solution_clear.setOnClickListener(this);
	}

	// 实现OnClickListener接口的onClick方法.
	public void onClick(View arg0) {
		// 定义Intent对象.
		Intent intent = new Intent();
		// 获取消息源id.
		int src_id = arg0.getId();
		// 根据用户操作执行相应的代码功能.
		switch (src_id) {
		case R.id.other_soil_acid_solution_backbtn: {// 返回按钮.
			// Starts the common-calculations screen as a new activity; this one is not finished,
			// so it stays on the back stack.
			Intent intent_cementing_mian_backbtn = intent.setClass(getApplicationContext(),
					other_commonly_used_calculation.class);
			Intent i = intent_cementing_mian_backbtn;
			startActivity(i);
			break;
		}
		case R.id.other_soil_acid_solution_collectionbtn:// 收藏.
			collection();
			break;
		case R.id.cal_other_soil_acid_solution_clear:// 清除.
			clearstr();
			break;
		case R.id.cal_other_soil_acid_solution: {// 计算按钮
			calculate();
			break;
		}
		}
	}

	/**
	 * Calculates only when both fields are non-empty and both pass illegalcharacters_str;
	 * otherwise it goes to the Toast branch.
	 */
	private void calculate() {
		// 判断输入是否完整.
		if (!TextUtils.isEmpty(other_soil_acid_solution_needvolume.getText())
				&& !TextUtils.isEmpty(other_soil_acid_solution_needpotency
						.getText())
				&& illegalcharacters
						.illegalcharacters_str(other_soil_acid_solution_needvolume
								.getText().toString())
				&& illegalcharacters
						.illegalcharacters_str(other_soil_acid_solution_needpotency
								.getText().toString())) {
			// 定义双精度变量.
			Double needvolume_value = Double
					.parseDouble(other_soil_acid_solution_needvolume.getText()
							.toString());
			// The water share is (100 - concentration) percent of the volume and the acid is the
			// rest, so the two always add back up to the volume: volume 10 and concentration 20
			// give water (100 - 20) * 10 / 100 = 8 and acid 10 - 8 = 2.
			Double needpotency_value = Double
					.parseDouble(other_soil_acid_solution_needpotency.getText()
							.toString());
			// 引用相关类来计算小数位数.
			// 获取参数保存文件中小数自动计算保存的小数位数.
			SharedPreferences decimalplacesdata = getSharedPreferences(
					"decimalplacesdata", Context.MODE_PRIVATE);
			// 获取保存变量.
			String decimalplacesdata_str = decimalplacesdata.getString(
					"decimalplacesdata", "");
			// 计算小数点位数.
			String dfstr = decimalplaces
					.decimalplaces_convert(decimalplacesdata_str);
			// 建立一个数值格式化对象.
			DecimalFormat df2 = new DecimalFormat(dfstr);
			// 计算所需水量.
			Double need_water_value = (100 - needpotency_value)
					* needvolume_value / 100;
			// 数值转字符串.
			String need_water_str = df2.format(need_water_value);
			// 计算所需盐酸量.
			Double need_hcl_value = needvolume_value - need_water_value;
			// 数值转字符串.
			String need_hcl_str = df2.format(need_hcl_value);
			// 计算所需氢氟酸量.
			Double need_hf_value1 = (need_hcl_value + need_water_value) * 0.02;
			// HF is shown as a range from 2% to 5% of acid plus water, which equals the entered
			// volume; for volume 10 that is 0.2 to 0.5, shown as "0.2~0.5". Formaldehyde below is
			// 1%, giving 0.1.
			Double need_hf_value2 = (need_hcl_value + need_water_value) * 0.05;
			// 数值转字符串.
			String need_hf_str1 = df2.format(need_hf_value1);
			String need_hf_str2 = df2.format(need_hf_value2);
			// 计算所需甲醛量.
			Double need_formalin_value = (need_hcl_value + need_water_value)
					* 0.01;
			// 数值转字符串.
			String need_formalin_str = df2.format(need_formalin_value);
			// 显示结果.
			// 所需盐酸.
			other_soil_acid_solution_need_hcl.setText(need_hcl_str);
			// 所需水用量.
			other_soil_acid_solution_need_water.setText(need_water_str);
			// 所需氢氟酸用量.
			other_soil_acid_solution_need_hf.setText(new StringBuilder()
					.append(need_hf_str1).append("~").append(need_hf_str2)
					.toString());
			// 所需甲醛用量.
			other_soil_acid_solution_need_formalin.setText(need_formalin_str);
		} else {// 输入不完整，弹Toast提示.
			// Reached when a field is empty or fails the character check; the result fields keep
			// whatever they showed before.
			Toast.makeText(getApplicationContext(), "输入完整信息不完整",
					Toast.LENGTH_SHORT).show();
		}
	}

	// 收藏.
	private void collection() {
		// The favourites row is looked up by this category string together with the activity's
		// local class name; a new row is inserted only when the query finds none.
		String class_str = "其他计算";
		String link_str = getLocalClassName();
		String collect_sql_str = "select * from collection where class='"
				+ class_str + "' and link='" + link_str + "'";
		Cursor mycursor = dbManager.query(collect_sql_str, null);
		// No matching row means the screen has never been bookmarked, so a row is added with mark
		// 1 and this screen's title.
		int rscount = mycursor.getCount();
		// 如果该标题没有收藏过.
		if (rscount == 0) {
			// 插入收藏数据.
			String title_str = "酸浴(土酸)解卡液配制计算";
			int mark_value = 1;
			dbManager.collection_fluid_commoncal_add(class_str,
					getLocalClassName(), mark_value, title_str);
			// 弹Toast提示.
			Toast.makeText(getApplicationContext(), "添加收藏成功",
					Toast.LENGTH_SHORT).show();
		} else {// 该标题收藏过.
			// Only the first matching row is read. Its fourth column (index 3) holds the mark, and
			// the branches below flip it: 1 becomes 0 (removed), and any other value becomes 1
			// (added).
			mycursor.moveToFirst();
			// 数据库中还是收藏态.
			if (mycursor.getInt(3) == 1) {
				// 更新数据.
				int mark_value = 0;
				dbManager.collection_fluid_commoncal_update(class_str,
						getLocalClassName(), mark_value);
				// 弹Toast提示.
				Toast.makeText(getApplicationContext(), "取消收藏成功",
						Toast.LENGTH_SHORT).show();
			} else {
				// 更新数据.
				int mark_value = 1;
				dbManager.collection_fluid_commoncal_update(class_str,
						getLocalClassName(), mark_value);
				// 弹Toast提示.
				Toast.makeText(getApplicationContext(), "添加收藏成功",
						Toast.LENGTH_SHORT).show();
			}
		}
		// Reached after every branch, so the cursor from the query is closed whichever way the
		// toggle went.
		mycursor.close();
	}

	/**
	 * Empties the volume and all results but puts the concentration back to 20, so after clearing
	 * only the volume has to be entered before calculating again.
	 */
	private void clearstr() {
		other_soil_acid_solution_needvolume.setText("");
		other_soil_acid_solution_needpotency.setText("20");
		other_soil_acid_solution_need_hcl.setText("");
		other_soil_acid_solution_need_water.setText("");
		other_soil_acid_solution_need_hf.setText("");
		other_soil_acid_solution_need_formalin.setText("");
	}

	/**
	 * Releases the DBManager opened in initwidget when the activity is destroyed.
	 */
	public void onDestroy() {
		super.onDestroy();
		// 关闭数据.
		dbManager.closeDB();
	}
}
