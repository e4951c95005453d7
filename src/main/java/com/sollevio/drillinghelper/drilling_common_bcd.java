/*
 * Calculates bottom-hole pressure, the equivalent density at the casing shoe and the equivalent
 * density at the bottom from mud density, depth, shoe depth and an added pressure. Results are
 * rounded with a pattern built from the stored decimal-places setting. A favourites button records
 * this page in the collection table under a fixed category and toggles its mark flag on later
 * presses. init creates the DBManager and binds all views before any listener is attached, and
 * onDestroy closes the database again.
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

public class drilling_common_bcd extends Activity
{
	/*数据库管理*/
	private DBManager dbManager;
	/*各控件*/
	private ImageButton drilling_common_bcd_backbtn;
	private ImageButton drilling_common_bcd_collectionbtn=null;
	private EditText drilling_density_bcd;
	private EditText drilling_depth_bcd;
	private EditText drilling_shoedepth_bcd;
	private EditText drilling_pressure_bcd=null;
	private TextView drilling_bottompressure_bcd;
	private TextView drilling_shoe_bcd;
	private TextView drilling_bottom_bcd=null;
	private Button cal_drilling_common_bcd;
	private Button cal_drilling_common_bcd_clear=null;
	private LinearLayout divide_top_drilling_common_bcd=null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		/*页面加载*/
		super.onCreate(savedInstanceState);
		// init must come after setContentView, because its findViewById calls need the inflated
		// layout.
		setContentView(R.layout.drilling_common_bcd);
		/*调用初始化函数*/
		init();
		/*设置状态栏只显示图标*/
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			divide_top_drilling_common_bcd.setVisibility(View.VISIBLE);
		}
		else
		{
			divide_top_drilling_common_bcd.setVisibility(View.GONE);
		}

		/*返回按钮*/
		drilling_common_bcd_backbtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The back button starts the calculation list page as a new activity rather than
				// finishing this one.
				Intent intentback = new Intent();
				intentback = new Intent(drilling_common_bcd.this,drilling_commonly_used_calculation.class);
				Intent intent_fluid_stirred_backbtn=intentback;
				drilling_common_bcd.this.startActivity(intent_fluid_stirred_backbtn);
			}
		});
		/*添加收藏按钮*/
		drilling_common_bcd_collectionbtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				String class_str="钻井计算";//判断当前页面所属分类
				String link_str=drilling_common_bcd.this.getLocalClassName();//获取当前页面相对路径
				// The row for this page is found by the fixed category and the activity's local
				// class name, which is the same link value that is written on insert and update.
				String collect_sql_str="select * from collection where class="+"'"+class_str+"'"+" and link="+"'"+link_str+"'";
				/*判断是否收藏过当前页面*/
				Cursor mycursor=dbManager.query(collect_sql_str, null);
				int rscount=mycursor.getCount();//rscount不为0为已收藏，rscount==0为未收藏
				// With no row yet, a new one is inserted with mark 1. Otherwise the existing mark
				// flips between 1 and 0, so repeated presses alternate between adding and removing
				// the favourite.
				if(rscount==0)
				{
					String title_str="井底当量密度计算";
					int mark_value=1;
					dbManager.collection_fluid_commoncal_add("钻井计算", drilling_common_bcd.this.getLocalClassName(), mark_value, title_str);
					Toast.makeText(drilling_common_bcd.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
				}
				else//已有收藏记录，切换mark值
				{
					mycursor.moveToFirst();
					// This reads the fourth column of the collection row, which this code treats
					// as the mark value.
					if(mycursor.getInt(3)==1)//获取mark值
					{
						int mark_value_1=0;
						dbManager.collection_fluid_commoncal_update("钻井计算", drilling_common_bcd.this.getLocalClassName(), mark_value_1);
						Toast.makeText(drilling_common_bcd.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
					}
					else
					{
						int mark_value_0=1;
						dbManager.collection_fluid_commoncal_update("钻井计算", drilling_common_bcd.this.getLocalClassName(), mark_value_0);
						Toast.makeText(drilling_common_bcd.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
					}
				}
				// The cursor is closed on both the insert path and the toggle path.
				mycursor.close();
			}
		});
		/*计算按钮事件*/
		cal_drilling_common_bcd.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				// All four fields must be non-empty and must pass illegalcharacters_str before
				// anything is parsed, and otherwise the else branch shows a toast.
				if(!TextUtils.isEmpty(drilling_density_bcd.getText())&&!TextUtils.isEmpty(drilling_depth_bcd.getText())&&!TextUtils.isEmpty(drilling_shoedepth_bcd.getText())&&!TextUtils.isEmpty(drilling_pressure_bcd.getText())&&illegalcharacters.illegalcharacters_str(drilling_density_bcd.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_depth_bcd.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_shoedepth_bcd.getText().toString())&&illegalcharacters.illegalcharacters_str(drilling_pressure_bcd.getText().toString()))
				{
					/*取用户填入的数值*/
					/*钻井液密度、钻深、套管鞋深度、压力*/
					Double drilling_density_bcd_value=Double.parseDouble(drilling_density_bcd.getText().toString());
					Double drilling_depth_bcd_value=Double.parseDouble(drilling_depth_bcd.getText().toString());
					Double drilling_shoedepth_bcd_value=Double.parseDouble(drilling_shoedepth_bcd.getText().toString());
					Double drilling_pressure_bcd_value=Double.parseDouble(drilling_pressure_bcd.getText().toString());
					/*取精度*/
					SharedPreferences decimalplacesdata=getSharedPreferences("decimalplacesdata",MODE_PRIVATE);
					// An empty string is passed on when no precision has been saved, and
					// decimalplaces_convert turns the setting into the DecimalFormat pattern.
					String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata", "");
					String dfstr=decimalplaces.decimalplaces_convert(decimalplacesdata_str);
					DecimalFormat df=new DecimalFormat(dfstr);
					/*计算结果*/
					/*计算井底压力*/
					Double drilling_bottompressure_bcd_value=0.00981*drilling_density_bcd_value*drilling_depth_bcd_value;
					String drilling_bottompressure_bcd_str=df.format(drilling_bottompressure_bcd_value);
					/*套管鞋当量密度*/
					Double drilling_shoe_bcd_value=(drilling_pressure_bcd_value+drilling_density_bcd_value*drilling_shoedepth_bcd_value*0.00981)/(0.00981*drilling_shoedepth_bcd_value);
					String drilling_shoe_bcd_str=df.format(drilling_shoe_bcd_value);
					/*井底当量密度*/
					Double drilling_bottom_bcd_value=(drilling_pressure_bcd_value+drilling_bottompressure_bcd_value)/(0.00981*drilling_depth_bcd_value);
					String drilling_bottom_bcd_str=df.format(drilling_bottom_bcd_value);
					/*显示结果*/
					drilling_bottompressure_bcd.setText(drilling_bottompressure_bcd_str);
					drilling_shoe_bcd.setText(drilling_shoe_bcd_str);
					drilling_bottom_bcd.setText(drilling_bottom_bcd_str);
				}
				else
				{
					Toast.makeText(drilling_common_bcd.this.getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
				}
			}
		});
		/*清除按钮事件*/
		cal_drilling_common_bcd_clear.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				// Clearing empties both the four inputs and the three result views, so no stale
				// result stays next to new input.
				String clear_str="";
				drilling_density_bcd.setText(clear_str);
				drilling_depth_bcd.setText(clear_str);
				drilling_shoedepth_bcd.setText(clear_str);
				drilling_pressure_bcd.setText(clear_str);
				drilling_bottompressure_bcd.setText(clear_str);
				drilling_shoe_bcd.setText(clear_str);
				drilling_bottom_bcd.setText(clear_str);
			}
		});
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// This releases the DBManager that init opened for the favourites lookups.
		dbManager.closeDB();
	}

	private void init()
	{
		// The manager is created here, before any listener is registered, so the favourites
		// handler always has a database to query.
		dbManager=new DBManager(this);
		/*获取布局文件的控件对象*/
		drilling_common_bcd_backbtn=(ImageButton)findViewById(R.id.drilling_common_bcd_backbtn);
		drilling_common_bcd_collectionbtn=(ImageButton)findViewById(R.id.drilling_common_bcd_collectionbtn);
		cal_drilling_common_bcd_clear=(Button)findViewById(R.id.cal_drilling_common_bcd_clear);
		cal_drilling_common_bcd=(Button)findViewById(R.id.cal_drilling_common_bcd);
		drilling_density_bcd=(EditText)findViewById(R.id.drilling_density_bcd);
		drilling_depth_bcd=(EditText)findViewById(R.id.drilling_depth_bcd);
		drilling_shoedepth_bcd=(EditText)findViewById(R.id.drilling_shoedepth_bcd);
		drilling_pressure_bcd=(EditText)findViewById(R.id.drilling_pressure_bcd);
		drilling_bottompressure_bcd=(TextView)findViewById(R.id.drilling_bottompressure_bcd);
		drilling_shoe_bcd=(TextView)findViewById(R.id.drilling_shoe_bcd);
		drilling_bottom_bcd=(TextView)findViewById(R.id.drilling_bottom_bcd);
		divide_top_drilling_common_bcd=(LinearLayout)findViewById(R.id.divide_top_drilling_common_bcd);
	}
}
