/*
 * Mixing calculator for a second oil-based fluid recipe, following the same flow as
 * other_oil_based_solution_1 but with ten result views. Volume, target density and barite density
 * are read from three fields. The diesel amount comes from a density-banded ratio, barite from a
 * density balance formula, and eight more ingredients from fixed fractions of the volume.
 * initwidget binds the views, opens the DBManager and registers the buttons, and onClick routes
 * each tap. collection keeps its own row because the key includes this class's name, and onDestroy
 * closes the database.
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
 * Handles its own button clicks; each button is matched by its view id in onClick.
 */
public class other_oil_based_solution_2 extends Activity implements OnClickListener
{
	private ImageButton other_oil_based_solution_2_backbtn;
	private ImageButton other_oil_based_solution_2_collectionbtn = null;
	/**
	 * Inputs: the volume to prepare, the target density, and the barite density that clearstr
	 * resets to 4.2.
	 */
	private EditText  other_oil_based_solution_2_needvolume;
	private EditText other_oil_based_solution_2_needdensity;
	private EditText other_oil_based_solution_2_baso4density = null;
	private TextView other_oil_based_solution_2_needdieseloil;
	private TextView other_oil_based_solution_2_needliqing;
	private TextView other_oil_based_solution_2_neednv_1;
	private TextView other_oil_based_solution_2_needoleicacid;
	private TextView other_oil_based_solution_2_needkuait;
	private TextView other_oil_based_solution_2_needqs_2;
	/**
	 * The wanjiben and sp_80 views have no counterpart in the first recipe; calculate fills them
	 * and clearstr blanks them like the others.
	 */
	private TextView other_oil_based_solution_2_needwanjiben;
	private TextView other_oil_based_solution_2_needsp_80;
	private TextView other_oil_based_solution_2_needwater;
	private TextView other_oil_based_solution_2_needbaso4 = null;
	private Button  cal_other_oil_based_solution_2 = null;
	/**
	 * Lives from initwidget until onDestroy and is only used by collection.
	 */
	private DBManager dbManager;
	private Button  cal_other_oil_based_solution_2_clear;
	private LinearLayout divide_top_other_oil_based_solution_2 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_oil_based_solution_2);
		// Must precede the visibility branch, because divide_top_other_oil_based_solution_2 is
		// null until initwidget assigns it.
		initwidget();
		// The translucent bar flags exist from API 19, and the top divider is shown only when they
		// are applied; below that the divider takes no space.
		if (Build.VERSION.SDK_INT >= 19) 
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			divide_top_other_oil_based_solution_2.setVisibility(View.VISIBLE);
		}
		else
		{
			divide_top_other_oil_based_solution_2.setVisibility(View.GONE);
		}
	}

	private void initwidget()
	{
		// Set up before the listeners below, so a tap on the collection button always finds an
		// open manager.
		dbManager = new DBManager(this);	//新建数据库
		other_oil_based_solution_2_backbtn = (ImageButton)findViewById(R.id.other_oil_based_solution_2_backbtn);
		other_oil_based_solution_2_collectionbtn = (ImageButton)findViewById(R.id.other_oil_based_solution_2_collectionbtn);
		other_oil_based_solution_2_needvolume = (EditText)findViewById(R.id.other_oil_based_solution_2_needvolume);
		other_oil_based_solution_2_needdensity = (EditText)findViewById(R.id.other_oil_based_solution_2_needdensity);
		other_oil_based_solution_2_baso4density = (EditText)findViewById(R.id.other_oil_based_solution_2_baso4density);
		other_oil_based_solution_2_needdieseloil = (TextView)findViewById(R.id.other_oil_based_solution_2_needdieseloil);
		other_oil_based_solution_2_needliqing = (TextView)findViewById(R.id.other_oil_based_solution_2_needliqing);
		other_oil_based_solution_2_neednv_1 = (TextView)findViewById(R.id.other_oil_based_solution_2_neednv_1);
		other_oil_based_solution_2_needoleicacid = (TextView)findViewById(R.id.other_oil_based_solution_2_needoleicacid);
		other_oil_based_solution_2_needkuait = (TextView)findViewById(R.id.other_oil_based_solution_2_needkuait);
		other_oil_based_solution_2_needqs_2 = (TextView)findViewById(R.id.other_oil_based_solution_2_needqs_2);
		other_oil_based_solution_2_needwanjiben = (TextView)findViewById(R.id.other_oil_based_solution_2_needwanjiben);
		other_oil_based_solution_2_needsp_80 = (TextView)findViewById(R.id.other_oil_based_solution_2_needsp_80);
		other_oil_based_solution_2_needwater = (TextView)findViewById(R.id.other_oil_based_solution_2_needwater);
		other_oil_based_solution_2_needbaso4 = (TextView)findViewById(R.id.other_oil_based_solution_2_needbaso4);
		cal_other_oil_based_solution_2 = (Button)findViewById(R.id.cal_other_oil_based_solution_2);
		cal_other_oil_based_solution_2_clear =(Button)findViewById(R.id.cal_other_oil_based_solution_2_clear);
		divide_top_other_oil_based_solution_2 = (LinearLayout)findViewById(R.id.divide_top_other_oil_based_solution_2);
		other_oil_based_solution_2_backbtn.setOnClickListener(this);	//监听回退按钮
		other_oil_based_solution_2_collectionbtn.setOnClickListener(this);
		cal_other_oil_based_solution_2.setOnClickListener(this);	//监听计算按钮
		cal_other_oil_based_solution_2_clear.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Filled in only by the back branch.
		Intent i = new Intent();
		switch (v.getId())
		{
			case R.id.other_oil_based_solution_2_backbtn:   //回退
				// Opens other_commonly_used_calculation without finishing this screen.
				Intent intent_cementing_mian_backbtn = i.setClass(getApplicationContext(), other_commonly_used_calculation.class);
				startActivity(intent_cementing_mian_backbtn);
				break;
			case R.id.other_oil_based_solution_2_collectionbtn:   //收藏
				collection();
				break;
			case R.id.cal_other_oil_based_solution_2_clear://界面复位
				clearstr();
				break;
			case R.id.cal_other_oil_based_solution_2:   //计算
				calculate();
				break;
			default:
				break;
		}
	}

	private void calculate()
	{
		// All three fields must be non-empty and accepted by illegalcharacters_str before any
		// parsing. A failing check shows the toast and leaves the old results in place.
		if(!TextUtils.isEmpty(other_oil_based_solution_2_needvolume.getText())
				&&!TextUtils.isEmpty(other_oil_based_solution_2_needdensity.getText())
				&&!TextUtils.isEmpty(other_oil_based_solution_2_baso4density.getText())
				&&illegalcharacters.illegalcharacters_str(other_oil_based_solution_2_needvolume.getText().toString())
				&&illegalcharacters.illegalcharacters_str(other_oil_based_solution_2_needdensity.getText().toString())
				&&illegalcharacters.illegalcharacters_str(other_oil_based_solution_2_baso4density.getText().toString()))
		{
			//获取参数
			Double needvolume_value = Double.parseDouble(other_oil_based_solution_2_needvolume.getText().toString());
			Double needdensity_value = Double.parseDouble(other_oil_based_solution_2_needdensity.getText().toString());
			Double baso4density_value = Double.parseDouble(other_oil_based_solution_2_baso4density.getText().toString());
			//从SharedPreferences中获取设定的保留位数
			SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", Activity.MODE_PRIVATE);
			// Falls back to the empty string when the preference was never stored; the pattern
			// from decimalplaces_convert then formats all ten results.
			String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata","");
			String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
			DecimalFormat df2=new DecimalFormat(dfstr);
			// The bands match the first recipe: the upper bounds are inclusive, and anything above
			// 1.9 uses 0.445. With volume 10 and density 1.25, the 1.2 to 1.3 band gives 10 × 0.58
			// = 5.8. Only a NaN density skips every branch and leaves 0.0.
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
			// The fractions here differ from the first recipe: liqing 0.2 instead of 0.12, nv_1
			// 0.03, oleic acid 0.02, qs_2 0.04, with kuait and water unchanged. Volume 10 gives
			// liqing 2, wanjiben 0.2 and sp_80 0.05.
			Double needliqing_value = needvolume_value*0.2;
			String needliqing_str = df2.format(needliqing_value);
			Double neednv_1_value = needvolume_value*0.03;
			String neednv_1_str = df2.format(neednv_1_value);
			Double needoleicacid_value = needvolume_value*0.02;
			String needoleicacid_str = df2.format(needoleicacid_value);
			Double needkuait_value = needvolume_value*0.016;
			String needkuait_str = df2.format(needkuait_value);
			Double needqs_2_value = needvolume_value*0.04;
			String needqs_2_str = df2.format(needqs_2_value);
			Double needwanjiben_value = needvolume_value*0.02;
			String needwanjiben_str = df2.format(needwanjiben_value);
			Double needsp_80_value = needvolume_value*0.005;
			String needsp_80_str = df2.format(needsp_80_value);
			Double needwater_value = needvolume_value*0.05;
			String needwater_str = df2.format(needwater_value);
			// Same balance as the first recipe. For volume 10, density 1.25 and barite density 4.2
			// it gives 10 × 4.2 × 0.30 ÷ 3.25 = 12.6 ÷ 3.25 ≈ 3.877. A density under 0.95 turns
			// the result negative. A barite density of 0.95 zeroes the divisor, giving infinity or
			// NaN rather than an exception.
			Double needbaso4_value = (needvolume_value*baso4density_value*(needdensity_value-0.95))/(baso4density_value-0.95);
			String needbaso4_str = df2.format(needbaso4_value);
			//显示计算结果
			other_oil_based_solution_2_needdieseloil.setText(needdieseloil_str);
			other_oil_based_solution_2_needliqing.setText(needliqing_str);
			other_oil_based_solution_2_neednv_1.setText(neednv_1_str);
			other_oil_based_solution_2_needoleicacid.setText(needoleicacid_str);
			other_oil_based_solution_2_needkuait.setText(needkuait_str);
			other_oil_based_solution_2_needqs_2.setText(needqs_2_str);
			other_oil_based_solution_2_needwanjiben.setText(needwanjiben_str);
			other_oil_based_solution_2_needsp_80.setText(needsp_80_str);
			other_oil_based_solution_2_needwater.setText(needwater_str);
			other_oil_based_solution_2_needbaso4.setText(needbaso4_str);
		}
		else
		{
			Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();	
		}
	}

	//收藏
	private void collection()
	{
		// The lookup key is the category plus this class's local name, so this screen and the
		// first recipe screen keep separate rows.
		String class_str = "其他计算";
		//获取类名
		String link_str = this.getLocalClassName();
		String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
		Cursor mycursor = dbManager.query(collect_sql_str, null);
		int rscount = mycursor.getCount();
		// The first tap inserts a row with mark 1 and this recipe's title; later taps only update
		// the mark.
		if (rscount==0)
		{
			String title_str = "油基解卡液配方2";
			int mark_value =1;
			//添加到收藏数据库
			dbManager.collection_fluid_commoncal_add("其他计算", this.getLocalClassName(), mark_value, title_str);
			Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
		}
		else
		{
			mycursor.moveToFirst(); 
			// Reads the mark from column index 3. Exactly 1 flips to 0, and any other stored value
			// flips to 1.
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
		// Closing after the branches frees the cursor whether a row was inserted or updated.
		mycursor.close();
	}

	private void clearstr()
	{
		other_oil_based_solution_2_needvolume.setText("");
		other_oil_based_solution_2_needdensity.setText("");
		// Keeps 4.2 as the default barite density while every other field and result is blanked.
		other_oil_based_solution_2_baso4density.setText("4.2");
		other_oil_based_solution_2_needdieseloil.setText("");
		other_oil_based_solution_2_needliqing.setText("");
		other_oil_based_solution_2_neednv_1.setText("");
		other_oil_based_solution_2_needoleicacid.setText("");
		other_oil_based_solution_2_needkuait.setText("");
		other_oil_based_solution_2_needqs_2.setText("");
		other_oil_based_solution_2_needwanjiben.setText("");
		other_oil_based_solution_2_needsp_80.setText("");
		other_oil_based_solution_2_needwater.setText("");
		other_oil_based_solution_2_needbaso4.setText("");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Closes the manager opened in initwidget, after the superclass teardown.
		dbManager.closeDB();	//关闭数据库
	}
	
}
