/*
 * Mixing calculator for an oil-based fluid recipe: from a target volume, a target density and a
 * barite density typed into three fields, it works out the amount of each ingredient and writes
 * the figures into eight result views. onCreate inflates the layout and calls initwidget, which
 * binds the views, opens the DBManager and routes all four buttons to onClick. onClick then
 * dispatches to calculate, clearstr, collection or back navigation. The DBManager opened in
 * initwidget is used by collection and closed in onDestroy, and each calculation rounds its
 * results with a pattern built from the saved decimal places preference.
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

/**
 * The activity is its own click listener, so onClick has to tell the four buttons apart by view
 * id.
 */
public class other_oil_based_solution_1 extends Activity implements OnClickListener
{
	private ImageButton other_oil_based_solution_1_backbtn;
	private ImageButton other_oil_based_solution_1_collectionbtn = null;
	/**
	 * The three input fields: calculate reads them as volume, target density and barite density,
	 * and clearstr resets them.
	 */
	private EditText  other_oil_based_solution_1_needvolume;
	private EditText other_oil_based_solution_1_needdensity;
	private EditText other_oil_based_solution_1_baso4density = null;
	/**
	 * One result view per ingredient; each holds either text formatted by calculate or the empty
	 * string set by clearstr.
	 */
	private TextView other_oil_based_solution_1_needdieseloil;
	private TextView other_oil_based_solution_1_needliqing;
	private TextView other_oil_based_solution_1_neednv_1;
	private TextView other_oil_based_solution_1_needoleicacid;
	private TextView other_oil_based_solution_1_needkuait;
	private TextView other_oil_based_solution_1_needqs_2;
	private TextView other_oil_based_solution_1_needwater;
	private TextView other_oil_based_solution_1_needbaso4 = null;
	private Button  cal_other_oil_based_solution_1 = null;
	/**
	 * Opened in initwidget and closed in onDestroy; collection uses it in between.
	 */
	private DBManager dbManager;
	private Button  cal_other_oil_based_solution_1_clear;
	private LinearLayout divide_top_other_oil_based_solution_1 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_oil_based_solution_1);
		// initwidget must run first, because the branch below uses
		// divide_top_other_oil_based_solution_1, which stays null until initwidget looks it up.
		initwidget();
		// On API 19 and later the status and navigation bars are made translucent and the top
		// divider is shown; on older versions no flags are set and the divider is removed from the
		// layout with GONE.
		if (Build.VERSION.SDK_INT >= 19) 
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			divide_top_other_oil_based_solution_1.setVisibility(View.VISIBLE);
		}
		else
		{
			divide_top_other_oil_based_solution_1.setVisibility(View.GONE);
		}
	}

	private void initwidget()
	{
		// Created before any listener is registered, so collection cannot be reached while the
		// manager is still null.
		dbManager = new DBManager(this);	//新建数据库
		other_oil_based_solution_1_backbtn = (ImageButton)findViewById(R.id.other_oil_based_solution_1_backbtn);
		other_oil_based_solution_1_collectionbtn = (ImageButton)findViewById(R.id.other_oil_based_solution_1_collectionbtn);
		other_oil_based_solution_1_needvolume = (EditText)findViewById(R.id.other_oil_based_solution_1_needvolume);
		other_oil_based_solution_1_needdensity = (EditText)findViewById(R.id.other_oil_based_solution_1_needdensity);
		other_oil_based_solution_1_baso4density = (EditText)findViewById(R.id.other_oil_based_solution_1_baso4density);
		other_oil_based_solution_1_needdieseloil = (TextView)findViewById(R.id.other_oil_based_solution_1_needdieseloil);
		other_oil_based_solution_1_needliqing = (TextView)findViewById(R.id.other_oil_based_solution_1_needliqing);
		other_oil_based_solution_1_neednv_1 = (TextView)findViewById(R.id.other_oil_based_solution_1_neednv_1);
		other_oil_based_solution_1_needoleicacid = (TextView)findViewById(R.id.other_oil_based_solution_1_needoleicacid);
		other_oil_based_solution_1_needkuait = (TextView)findViewById(R.id.other_oil_based_solution_1_needkuait);
		other_oil_based_solution_1_needqs_2 = (TextView)findViewById(R.id.other_oil_based_solution_1_needqs_2);
		other_oil_based_solution_1_needwater = (TextView)findViewById(R.id.other_oil_based_solution_1_needwater);
		other_oil_based_solution_1_needbaso4 = (TextView)findViewById(R.id.other_oil_based_solution_1_needbaso4);
		cal_other_oil_based_solution_1 = (Button)findViewById(R.id.cal_other_oil_based_solution_1);
		cal_other_oil_based_solution_1_clear =(Button)findViewById(R.id.cal_other_oil_based_solution_1_clear);
		divide_top_other_oil_based_solution_1 = (LinearLayout)findViewById(R.id.divide_top_other_oil_based_solution_1);
		other_oil_based_solution_1_backbtn.setOnClickListener(this);	//监听回退按钮
		other_oil_based_solution_1_collectionbtn.setOnClickListener(this);
		cal_other_oil_based_solution_1.setOnClickListener(this);	//监听计算按钮
		cal_other_oil_based_solution_1_clear.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Only the back case uses this Intent; the other cases ignore it.
		Intent i = new Intent();
		switch (v.getId())
		{
			case R.id.other_oil_based_solution_1_backbtn:   //回退
				// Starts other_commonly_used_calculation; this activity is not finished here.
				Intent intent_cementing_mian_backbtn = i.setClass(getApplicationContext(), other_commonly_used_calculation.class);
				startActivity(intent_cementing_mian_backbtn);
				break;
			case R.id.other_oil_based_solution_1_collectionbtn:   //收藏
				collection();
				break;
			case R.id.cal_other_oil_based_solution_1_clear://界面复位
				clearstr();
				break;
			case R.id.cal_other_oil_based_solution_1:   //计算
				calculate();
				break;
			default:
				break;
		}
	}

	private void calculate()
	{
		// The calculation runs only when all three fields are non-empty and each passes
		// illegalcharacters_str. Because of short-circuit evaluation, the check is only called on
		// non-empty text. Otherwise a short toast appears and the result views keep their previous
		// text.
		if(!TextUtils.isEmpty(other_oil_based_solution_1_needvolume.getText())
				&&!TextUtils.isEmpty(other_oil_based_solution_1_needdensity.getText())
				&&!TextUtils.isEmpty(other_oil_based_solution_1_baso4density.getText())
				&&illegalcharacters.illegalcharacters_str(other_oil_based_solution_1_needvolume.getText().toString())
				&&illegalcharacters.illegalcharacters_str(other_oil_based_solution_1_needdensity.getText().toString())
				&&illegalcharacters.illegalcharacters_str(other_oil_based_solution_1_baso4density.getText().toString()))
		{
			//获取参数
			Double needvolume_value = Double.parseDouble(other_oil_based_solution_1_needvolume.getText().toString());
			Double needdensity_value = Double.parseDouble(other_oil_based_solution_1_needdensity.getText().toString());
			Double baso4density_value = Double.parseDouble(other_oil_based_solution_1_baso4density.getText().toString());
			//从SharedPreferences中获取设定的保留位数
			SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", Activity.MODE_PRIVATE);
			// An empty string is passed on when no setting has been saved; decimalplaces_convert
			// turns the stored value into the DecimalFormat pattern that rounds every result
			// below.
			String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata","");
			String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
			DecimalFormat df2=new DecimalFormat(dfstr);
			// The diesel ratio falls with density in six bands, each with an inclusive upper
			// bound, so 1.2 uses 0.6 and 1.25 uses 0.58. For volume 10 and density 1.5, the 1.3 to
			// 1.6 band gives 10 × 0.52 = 5.2. The bands cover every number, so the 0.0 start value
			// remains only for a NaN density.
			Double needdieseloil_value=0.0;
			if (needdensity_value<=1.2)
			{
				needdieseloil_value = needvolume_value*0.6;
			}
			else if (needdensity_value>1.2&&needdensity_value<=1.3)
			{
				needdieseloil_value = needvolume_value*0.58;
			}
			else if (needdensity_value>1.3&&needdensity_value<=1.6)
			{
				needdieseloil_value = needvolume_value*0.52;
			}
			else if (needdensity_value>1.6&&needdensity_value<=1.8)
			{
				needdieseloil_value = needvolume_value*0.484;
			}
			else if (needdensity_value>1.8&&needdensity_value<=1.9)
			{
				needdieseloil_value = needvolume_value*0.465;
			}
			else if (needdensity_value>1.9)
			{
				needdieseloil_value = needvolume_value*0.445;
			}
			String needdieseloil_str = df2.format(needdieseloil_value);
			// The remaining additives are fixed fractions of the volume whatever the density;
			// volume 10 gives 1.2 for liqing and 0.16 for nv_1.
			Double needliqing_value = needvolume_value*0.12;
			String needliqing_str = df2.format(needliqing_value);
			Double neednv_1_value = needvolume_value*0.016;
			String neednv_1_str = df2.format(neednv_1_value);
			Double needoleicacid_value = needvolume_value*0.018;
			String needoleicacid_str = df2.format(needoleicacid_value);
			Double needkuait_value = needvolume_value*0.016;
			String needkuait_str = df2.format(needkuait_value);
			Double needqs_2_value = needvolume_value*0.03;
			String needqs_2_str = df2.format(needqs_2_value);
			Double needwater_value = needvolume_value*0.05;
			String needwater_str = df2.format(needwater_value);
			// Barite = volume × barite density × (target density − 0.95) ÷ (barite density −
			// 0.95). With volume 10, density 1.5 and barite density 4.2 this is 10 × 4.2 × 0.55 ÷
			// 3.25 ≈ 7.108. A target density below 0.95 gives a negative amount. A barite density
			// of exactly 0.95 makes the divisor zero, which in double arithmetic yields infinity
			// or NaN instead of throwing.
			Double needbaso4_value = (needvolume_value*baso4density_value*(needdensity_value-0.95))/(baso4density_value-0.95);
			String needbaso4_str = df2.format(needbaso4_value);
			//显示计算结果
			other_oil_based_solution_1_needdieseloil.setText(needdieseloil_str);
			other_oil_based_solution_1_needliqing.setText(needliqing_str);
			other_oil_based_solution_1_neednv_1.setText(neednv_1_str);
			other_oil_based_solution_1_needoleicacid.setText(needoleicacid_str);
			other_oil_based_solution_1_needkuait.setText(needkuait_str);
			other_oil_based_solution_1_needqs_2.setText(needqs_2_str);
			other_oil_based_solution_1_needwater.setText(needwater_str);
			other_oil_based_solution_1_needbaso4.setText(needbaso4_str);
		}
		else
		{
			Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();	
		}
	}

	//收藏
	private void collection()
	{
		// The category string and the local class name together pick out this screen's row in the
		// collection table.
		String class_str = "其他计算";
		//获取类名
		String link_str = this.getLocalClassName();
		String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
		Cursor mycursor = dbManager.query(collect_sql_str, null);
		int rscount = mycursor.getCount();
		// With no row yet, one is inserted with mark 1, so the first tap always marks the screen
		// as collected.
		if (rscount==0)
		{
			String title_str = "油基解卡液配方1";
			int mark_value =1;
			//添加到收藏数据库
			dbManager.collection_fluid_commoncal_add("其他计算", this.getLocalClassName(), mark_value, title_str);
			Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
		}
		else
		{
			mycursor.moveToFirst(); 
			// Column index 3 of the matched row holds the mark. A tap turns 1 into 0 and any other
			// value into 1, so repeated taps toggle the state.
			if (mycursor.getInt(3)==1)
			{
				int mark_value =0;
				dbManager.collection_fluid_commoncal_update("其他计算", this.getLocalClassName(), mark_value);
				Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
			}
			else
			{
				int mark_value =1;
				dbManager.collection_fluid_commoncal_update("其他计算", this.getLocalClassName(), mark_value);
				Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
			}
		}
		// Reached after the insert branch and after both update branches, so the cursor is
		// released on every normal path.
		mycursor.close();
	}

	private void clearstr()
	{
		other_oil_based_solution_1_needvolume.setText("");
		other_oil_based_solution_1_needdensity.setText("");
		// The barite density field is refilled with 4.2 rather than emptied, so a fresh
		// calculation only needs volume and density typed in.
		other_oil_based_solution_1_baso4density.setText("4.2");
		other_oil_based_solution_1_needdieseloil.setText("");
		other_oil_based_solution_1_needliqing.setText("");
		other_oil_based_solution_1_neednv_1.setText("");
		other_oil_based_solution_1_needoleicacid.setText("");
		other_oil_based_solution_1_needkuait.setText("");
		other_oil_based_solution_1_needqs_2.setText("");
		other_oil_based_solution_1_needwater.setText("");
		other_oil_based_solution_1_needbaso4.setText("");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Releases the manager opened in initwidget; collection cannot use it after this point.
		dbManager.closeDB();	//关闭数据库
	}
}
