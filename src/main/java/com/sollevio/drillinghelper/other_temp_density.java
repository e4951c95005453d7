/*
 * Estimates how the density of a sodium or calcium chloride solution changes between two
 * temperatures, and lets the user bookmark this screen. initwidget looks up the views, opens a
 * DBManager and sends all four buttons to onClick. onClick hands each click to back navigation,
 * calculate, collection or clearstr. calculate needs all three inputs; it writes the density
 * change and the final density, both formatted with a pattern built from the saved decimal-places
 * preference. collection turns a favourites row on or off, keyed by category and local class name,
 * and onDestroy closes the database.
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

public class other_temp_density extends Activity implements
		android.view.View.OnClickListener {
	// 定义所需变量.
	private DBManager dbManager = null;// 收藏.
	private ImageButton other_temp_density_backbtn = null;// 返回按钮.
	private ImageButton other_temp_density_collectionbtn = null;
	private EditText other_temp_density_initialdensity = null;// 初始密度.
	private EditText other_temp_density_initialtemp = null;// 初始温度.
	private EditText other_temp_density_finaltemp = null;// 最终温度.
	private TextView other_temp_density_variationdensity = null;// 密度变化.
	private TextView other_temp_density_finaldensity = null;// 最终密度.
	private Button cal_other_temp_density = null;// 计算按钮.
	private Button cal_other_temp_density_clear = null;// 清除按钮
	/**
	 * Top spacer; it is shown only when the bars are made translucent.
	 */
	private LinearLayout divide_top_other_temp_density = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_temp_density);
		// initwidget has to run first, because the version check below changes the visibility of a
		// view that initwidget looks up.
		initwidget();

		// 让顶上留出空暇的代码.
		if (Build.VERSION.SDK_INT >= 19) {// 19为SDK版本以上才可以运行.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明通知栏.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);// 透明导航栏.
			// With translucent bars the content reaches the top edge, so the spacer keeps room
			// there; on older versions it is removed.
			divide_top_other_temp_density.setVisibility(View.VISIBLE);
		} else {
			divide_top_other_temp_density.setVisibility(View.GONE);
		}
	}

	private void initwidget() {
		dbManager = new DBManager(this);
		// 定义各component.
		other_temp_density_backbtn = (ImageButton) this
				.findViewById(R.id.other_temp_density_backbtn);
		other_temp_density_collectionbtn = (ImageButton) this
				.findViewById(R.id.other_temp_density_collectionbtn);
		other_temp_density_initialdensity = (EditText) this
				.findViewById(R.id.other_temp_density_initialdensity);
		other_temp_density_initialtemp = (EditText) this
				.findViewById(R.id.other_temp_density_initialtemp);
		other_temp_density_finaltemp = (EditText) this
				.findViewById(R.id.other_temp_density_finaltemp);
		other_temp_density_variationdensity = (TextView) this
				.findViewById(R.id.other_temp_density_variationdensity);
		other_temp_density_finaldensity = (TextView) this
				.findViewById(R.id.other_temp_density_finaldensity);
		cal_other_temp_density_clear = (Button) this
				.findViewById(R.id.cal_other_temp_density_clear);
		cal_other_temp_density = (Button) this
				.findViewById(R.id.cal_other_temp_density);
		divide_top_other_temp_density = (LinearLayout) this
				.findViewById(R.id.divide_top_other_temp_density);
		// 注册监听器.
		// 返回按钮.
		other_temp_density_backbtn.setOnClickListener(this);
		// 收藏按钮.
		other_temp_density_collectionbtn.setOnClickListener(this);
		// 计算按钮.
		cal_other_temp_density.setOnClickListener(this);
		// 清除按钮.
		cal_other_temp_density_clear.setOnClickListener(this);
	}

	// 实现OnClickListener接口的onClick方法.
	public void onClick(View arg0) {
		// 定义Intent对象.
		Intent intent = new Intent();
		// 获取消息源id.
		int src_id = arg0.getId();
		// 根据用户操作执行相应的代码功能.
		switch (src_id) {
		case R.id.other_temp_density_backbtn: {// 返回按钮.
			// Starts the common-calculations screen without finishing this one, which stays on the
			// back stack.
			Intent intent_cementing_mian_backbtn = intent.setClass(
					getApplicationContext(), other_commonly_used_calculation.class);
			Intent i = intent_cementing_mian_backbtn;
			startActivity(i);
			break;
		}
		case R.id.other_temp_density_collectionbtn:// 收藏.
			collection();
			break;
		case R.id.cal_other_temp_density_clear:// 清除.
			clearstr();
			break;
		case R.id.cal_other_temp_density: {// 计算按钮
			calculate();
			break;
		}
		}
	}

	/**
	 * Calculates only when all three fields are non-empty and pass illegalcharacters_str;
	 * otherwise it shows the Toast.
	 */
	private void calculate() {
		// 判断输入是否完整.
		if (!TextUtils.isEmpty(other_temp_density_initialdensity.getText())
				&& !TextUtils.isEmpty(other_temp_density_initialtemp.getText())
				&& !TextUtils.isEmpty(other_temp_density_finaltemp.getText())
				&& illegalcharacters
						.illegalcharacters_str(other_temp_density_initialdensity
								.getText().toString())
				&& illegalcharacters
						.illegalcharacters_str(other_temp_density_initialtemp
								.getText().toString())
				&& illegalcharacters
						.illegalcharacters_str(other_temp_density_finaltemp
								.getText().toString())) {
			// 定义双精度变量.
			Double initialdensity_value = Double
					.parseDouble(other_temp_density_initialdensity.getText()
							.toString());
			Double initialtemp_value = Double
					.parseDouble(other_temp_density_initialtemp.getText()
							.toString());
			// Density moves by 0.647 / 1000 for each degree the temperature falls. Initial density
			// 1.2, initial temperature 20 and final temperature 80 give 0.647 * (20 - 80) / 1000 =
			// -0.03882 and a final density of 1.2 - 0.03882 = 1.16118. Heating lowers the result
			// and cooling raises it.
			Double finaltemp_value = Double
					.parseDouble(other_temp_density_finaltemp.getText()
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
			// 计算密度变化值.
			Double variationdensity_value = 0.647
					* (initialtemp_value - finaltemp_value) / 1000;
			// 数值转字符串.
			String variationdensity_str = df2.format(variationdensity_value);
			// 计算最终密度.
			Double finaldensity_value = initialdensity_value
					+ variationdensity_value;
			// 数值转字符串.
			String finaldensity_str = df2.format(finaldensity_value);
			// 显示结果.
			other_temp_density_variationdensity.setText(variationdensity_str);
			// The final density is built from the unrounded change, so the shown final value can
			// differ in its last digit from the shown initial density plus the shown change.
			other_temp_density_finaldensity.setText(finaldensity_str);
		} else {// 输入不完整，弹Toast提示.
			// Reached when any field is empty or fails the character check; the earlier results
			// stay on screen.
			Toast.makeText(getApplicationContext(), "输入完整信息不完整",
					Toast.LENGTH_SHORT).show();
		}
	}

	// 收藏.
	private void collection() {
		// The favourites row is looked up by this category string and the activity's local class
		// name; a row is inserted only when none matches.
		String class_str = "其他计算";
		String link_str = getLocalClassName();
		String collect_sql_str = "select * from collection where class='"
				+ class_str + "' and link='" + link_str + "'";
		Cursor mycursor = dbManager.query(collect_sql_str, null);
		// A count of zero means first bookmark, so a row is added with mark 1 and this screen's
		// title.
		int rscount = mycursor.getCount();
		// 如果该标题没有收藏过.
		if (rscount == 0) {
			// 插入收藏数据.
			String title_str = "温度对氯化钠氯化钙溶液密度影响计算";
			int mark_value = 1;
			dbManager.collection_fluid_commoncal_add(class_str,
					getLocalClassName(), mark_value, title_str);
			// 弹Toast提示.
			Toast.makeText(getApplicationContext(), "添加收藏成功",
					Toast.LENGTH_SHORT).show();
		} else {// 该标题收藏过.
			// Only the first match is read. Column index 3 holds the mark: 1 is set to 0
			// (removed), and any other value is set to 1 (added).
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
		// Reached after every branch, so the cursor is closed whichever way the toggle went.
		mycursor.close();
	}

	/**
	 * Empties all three inputs and both results, leaving no default value in any field.
	 */
	private void clearstr() {
		other_temp_density_initialdensity.setText("");
		other_temp_density_initialtemp.setText("");
		other_temp_density_finaltemp.setText("");
		other_temp_density_variationdensity.setText("");
		other_temp_density_finaldensity.setText("");
	}

	/**
	 * Releases the DBManager opened in initwidget.
	 */
	public void onDestroy() {
		super.onDestroy();
		// 关闭数据.
		dbManager.closeDB();
	}
}
