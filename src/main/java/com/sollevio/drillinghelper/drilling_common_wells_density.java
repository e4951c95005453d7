/*
 * Shows a kill-mud density calculator. Four typed values (well depth, current mud density, shut-in
 * standpipe pressure, added density margin) are checked, parsed and turned into formation pore
 * pressure, hydrostatic pressure before and after killing, and the kill-mud density. Each result
 * is formatted with the decimal places saved in the "decimalplacesdata" preferences. A second
 * button toggles a bookmark row for this screen in a collection table through DBManager, keyed by
 * a fixed category string and the activity's local class name. The database helper is created in
 * onCreate and closed in onDestroy, so the handlers use it only while the activity lives.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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

public class drilling_common_wells_density extends Activity {

	/**
	 * Top spacer whose visibility follows the translucent-bar choice made in onCreate; it stays
	 * null until findViewById assigns it there.
	 */
	private LinearLayout divide_top_drilling_common_wells_density = null;
	private DBManager dbManager; // 实例化DBManager对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById call below, which looks views up in this inflated
		// layout.
		setContentView(R.layout.drilling_common_wells_density);

		divide_top_drilling_common_wells_density = (LinearLayout) findViewById(R.id.divide_top_drilling_common_wells_density);
		// Translucent status and navigation bars are available from API 19; on those versions the
		// spacer fills the area the status bar now overlaps, and on older versions it is removed
		// so no empty gap appears.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 将布局中内容向下移动，防止被状态栏覆盖
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			divide_top_drilling_common_wells_density.setVisibility(View.VISIBLE);
		} else {
			divide_top_drilling_common_wells_density.setVisibility(View.GONE);
		}

		// Created before the listeners because the collect handler queries and writes through it
		// on every tap; it stays open until onDestroy closes it.
		dbManager = new DBManager(this); // 实例化DBManager

		// 实例化控件对象
		ImageButton drilling_common_wells_density_backbtn = (ImageButton) findViewById(R.id.drilling_common_wells_density_backbtn); // 返回按钮
		ImageButton drilling_common_wells_density_collectionbtn = (ImageButton) findViewById(R.id.drilling_common_wells_density_collectionbtn); // 收藏按钮

		Button cal_drilling_common_wells_density_clear = (Button) findViewById(R.id.cal_drilling_common_wells_density_clear); // 清除按钮
		Button cal_drilling_common_wells_density = (Button) findViewById(R.id.cal_drilling_common_wells_density); // 计算按钮

		// 输入框
		final EditText drilling_depth_wells_density = (EditText) findViewById(R.id.drilling_depth_wells_density);
		// The input and output views are declared final so the anonymous click handlers below can
		// capture them.
		final EditText drilling_density_wells_density = (EditText) findViewById(R.id.drilling_density_wells_density);
		final EditText drilling_shutinpressureriser_wells_density = (EditText) findViewById(R.id.drilling_shutinpressureriser_wells_density);
		final EditText drilling_additionaldensity_wells_density = (EditText) findViewById(R.id.drilling_additionaldensity_wells_density);
		// 输出框
		final TextView drilling_porepressure_wells_density = (TextView) findViewById(R.id.drilling_porepressure_wells_density);
		final TextView drilling_wellbeforethefluidcolumnpressure_wells_density = (TextView) findViewById(R.id.drilling_wellbeforethefluidcolumnpressure_wells_density);
		final TextView drilling_wellafterthefluidcolumnpressure_wells_density = (TextView) findViewById(R.id.drilling_wellafterthefluidcolumnpressure_wells_density);
		final TextView drilling_wells_density = (TextView) findViewById(R.id.drilling_wells_density);

		// 返回钻井常用计算
		drilling_common_wells_density_backbtn
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Opens the calculation list as a new activity; this activity is not
						// finished here.
						Intent intentback = new Intent();
						intentback.setClass(drilling_common_wells_density.this,
								drilling_commonly_used_calculation.class);
						Intent intent_fluid_stirred_backbtn = intentback;
						startActivity(intent_fluid_stirred_backbtn);
					}

				});

		// 收藏钻井常用计算
		drilling_common_wells_density_collectionbtn
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						String class_str = "钻井计算";
						// getLocalClassName gives the class name relative to the app package, so
						// the link stored for this screen is its own class name; the lookup, the
						// add and both updates all use the same class and link pair.
						String link_str = getLocalClassName();

						String collect_sql_str = "select * from collection where class='"
								+ class_str + "' and link='" + link_str + "'"; // 查询收藏记录的sql语句
						Cursor mycursor = dbManager.query(collect_sql_str, null); // 查询数据库

						// The match count picks one of three outcomes: no row inserts a bookmark
						// with mark 1, a row whose mark reads 1 is updated to 0, and any other
						// value is updated to 1, so repeated taps alternate between adding and
						// removing.
						int rscount = mycursor.getCount(); // 获取记录数

						if (rscount == 0) // 数据库没有数据，表中数据不存在
						{
							// 以class和link为索引，将title等值存入收藏表
							String title_str = "压井密度计算";
							int mark_value = 1;
							dbManager.collection_fluid_commoncal_add(class_str,
									getLocalClassName(), mark_value, title_str);
							Toast.makeText(drilling_common_wells_density.this,
									"添加收藏成功", Toast.LENGTH_SHORT).show();
						} else // 数据表中已有该数据
						{
							mycursor.moveToFirst(); // 将指针指向首行
							// Index 3 counts from zero, so this reads the fourth column of the
							// first matching row; only that first row decides the toggle, even if
							// more rows match.
							if (mycursor.getInt(3) == 1) // 直接取回数值型数据
							{
								// 以class和link为索引，更新备注改变mark值
								int cancel_mark_value = 0;
								dbManager.collection_fluid_commoncal_update(
										class_str, getLocalClassName(),
										cancel_mark_value);
								Toast.makeText(
										drilling_common_wells_density.this,
										"取消收藏成功", Toast.LENGTH_SHORT).show();
							} else {
								// 以class和link为索引，更新备注改变mark值
								int add_mark_value = 1;
								dbManager.collection_fluid_commoncal_update(
										class_str, getLocalClassName(),
										add_mark_value);
								Toast.makeText(
										drilling_common_wells_density.this,
										"添加收藏成功", Toast.LENGTH_SHORT).show();
							}
						}
						// Closed after either branch, so each tap releases its cursor before the
						// next query.
						mycursor.close(); // 关闭游标
					}

				});

		// 计算处理逻辑
		cal_drilling_common_wells_density
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						// All four fields must be non-empty and each must pass
						// illegalcharacters_str before parsing. If any check fails, nothing is
						// computed, the previous results stay on screen, and a toast asks for
						// complete input.
						if (!TextUtils.isEmpty(drilling_depth_wells_density
								.getText())
								&& !TextUtils
										.isEmpty(drilling_density_wells_density
												.getText())
								&& !TextUtils
										.isEmpty(drilling_shutinpressureriser_wells_density
												.getText())
								&& !TextUtils
										.isEmpty(drilling_additionaldensity_wells_density
												.getText())
								&& illegalcharacters
										.illegalcharacters_str(drilling_depth_wells_density
												.getText().toString())
								&& illegalcharacters
										.illegalcharacters_str(drilling_density_wells_density
												.getText().toString())
								&& illegalcharacters
										.illegalcharacters_str(drilling_shutinpressureriser_wells_density
												.getText().toString())
								&& illegalcharacters
										.illegalcharacters_str(drilling_additionaldensity_wells_density
												.getText().toString()))

						{
							// 得到输入框数值
							Double drilling_depth_wells_density_value = Double
									.parseDouble(drilling_depth_wells_density
											.getText().toString()); // 井深
							Double drilling_density_wells_density_value = Double
									.parseDouble(drilling_density_wells_density
											.getText().toString()); // 钻井液密度
							Double drilling_shutinpressureriser_wells_density_value = Double
									.parseDouble(drilling_shutinpressureriser_wells_density
											.getText().toString()); // 关井立压
							Double drilling_additionaldensity_wells_density_value = Double
									.parseDouble(drilling_additionaldensity_wells_density
											.getText().toString()); // 附加密度

							// 取出数据保留位数配置参数
							SharedPreferences decimalplacesdata = getSharedPreferences(
									"decimalplacesdata", 0);
							// getSharedPreferences with mode 0 is Context.MODE_PRIVATE. When no
							// setting has been saved, the empty default string is what reaches
							// decimalplaces_convert.
							String decimalplacesdata_str = decimalplacesdata
									.getString("decimalplacesdata", "");
							// 将数据保留位数由数字转为规范格式（如数字2转为“0.00”，代表保留2位小数）
							String dfstr = decimalplaces
									.decimalplaces_convert(decimalplacesdata_str);
							// 实例化保留小数变量形式
							DecimalFormat df = new DecimalFormat(dfstr);

							// 地层孔隙压力
							Double drilling_porepressure_wells_density_value = (drilling_depth_wells_density_value
									* drilling_density_wells_density_value
									/ 10.0 + drilling_shutinpressureriser_wells_density_value * 10.0) / 10.0;
							// The pore pressure just computed adds depth × density / 10 to shut-in
							// pressure × 10, then divides by 10. With depth 3000, density 1.2 and
							// shut-in pressure 5, that is (360 + 50) / 10 = 41.
							String drilling_porepressure_wells_density_str = df
									.format(drilling_porepressure_wells_density_value);
							// 压井前液柱压力（MPa）
							Double drilling_wellbeforethefluidcolumnpressure_wells_density_value = drilling_depth_wells_density_value
									* drilling_density_wells_density_value
									* 0.01;
							// The pre-kill column pressure is depth × density × 0.01, which gives
							// 36 for the same inputs. It therefore always differs from the pore
							// pressure by exactly the shut-in pressure, since the pore formula
							// reduces to depth × density / 100 + shut-in pressure.
							String drilling_wellbeforethefluidcolumnpressure_wells_density_str = df
									.format(drilling_wellbeforethefluidcolumnpressure_wells_density_value);
							// 压井液密度（g/cm^3）
							Double drilling_wells_density_value = (drilling_depth_wells_density_value
									* drilling_density_wells_density_value
									/ 10.0 + drilling_shutinpressureriser_wells_density_value * 10.0)
									/ drilling_depth_wells_density_value
									* 10.0
									+ drilling_additionaldensity_wells_density_value;
							// The kill density reuses the pore-pressure numerator, divides it by
							// depth, multiplies by 10, then adds the extra density. With the
							// example and an extra 0.05, it is 410 / 3000 × 10 + 0.05 ≈ 1.4167.
							String drilling_wells_density_str = df
									.format(drilling_wells_density_value);
							// 压井后液柱压力（MPa）
							Double drilling_wellafterthefluidcolumnpressure_wells_density_value = drilling_wells_density_value
									* drilling_depth_wells_density_value / 100.0;
							// The post-kill pressure multiplies the unrounded kill density, not
							// its formatted text, by depth / 100, giving about 42.5 for the
							// example. Rounding happens only when each value becomes a string.
							String drilling_wellafterthefluidcolumnpressure_wells_density_str = df
									.format(drilling_wellafterthefluidcolumnpressure_wells_density_value);

							// 处理结果显示在输出框中
							drilling_porepressure_wells_density
									.setText(drilling_porepressure_wells_density_str);
							drilling_wellbeforethefluidcolumnpressure_wells_density
									.setText(drilling_wellbeforethefluidcolumnpressure_wells_density_str);
							drilling_wells_density
									.setText(drilling_wells_density_str);
							drilling_wellafterthefluidcolumnpressure_wells_density
									.setText(drilling_wellafterthefluidcolumnpressure_wells_density_str);

						} else {
							Toast.makeText(getApplicationContext(), "输入完整信息不完整",
									Toast.LENGTH_SHORT).show();
						}
					}

				});

		// 清除处理逻辑
		cal_drilling_common_wells_density_clear
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// 清除输入框
						String clear_str = "";
						// Clearing empties both the four inputs and the four results; it changes
						// no stored preference or database row.
						drilling_depth_wells_density.setText(clear_str);
						drilling_density_wells_density.setText(clear_str);
						drilling_shutinpressureriser_wells_density
								.setText(clear_str);
						drilling_additionaldensity_wells_density
								.setText(clear_str);
						// 清除输出框
						drilling_porepressure_wells_density.setText(clear_str);
						drilling_wellbeforethefluidcolumnpressure_wells_density
								.setText(clear_str);
						drilling_wellafterthefluidcolumnpressure_wells_density
								.setText(clear_str);
						drilling_wells_density.setText(clear_str);
					}

				});
	}

	// 析构函数，用于关闭数据库
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the DBManager created in onCreate, so the helper lives as long as this
		// activity instance.
		dbManager.closeDB(); // 关闭数据库
	}
}
