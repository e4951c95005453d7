/*
 * Sums the well and drill-string volumes from up to ten ticked rows and turns them into
 * circulation times at the entered flow. init binds the check boxes, size fields and length fields
 * into three parallel arrays indexed 0 to 9, and the calculate handler walks them. Indices 0-4
 * give the well volume, and indices 5-9 are looked up in the drill-tool table through the
 * DBManager that init opens and onDestroy closes. The favourite button toggles this page's row in
 * the collection table through the same DBManager, and all results use the decimal pattern kept in
 * shared preferences.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.constantstring.drillinghelper.decimalplaces;
import com.constantstring.drillinghelper.illegalcharacters;

import java.text.DecimalFormat;

/**
 * Circulation calculator (循环周): the well's volumes and the times down the string, up the
 * annulus and round the whole circulation. Each row counts only when its check box is ticked.
 *
 * Formula (diameters in mm, lengths in m, volumes in m³, flow Q in L/s, times in min):
 * - well volume V_well = Σ 0.785·ID_casing²·L/10⁶ (casing rows 1-4) + 0.785·D_hole²·L/10⁶ (row 5);
 * - the collar and pipe rows take their OD; the first row of table holedrillingtool with that
 *   class (钻铤/钻杆) and OD gives the inside capacity neirong and the steel volume jinrong (净容),
 *   both in L/m: V_in = Σ neirong·L/1000 and V_steel = Σ jinrong·L/1000;
 * - annulus V_ann = V_well − V_in − V_steel;
 * - circulating volume V_cycle = V_in + V_ann + V_tank (an empty tank field counts as 0);
 * - down-string time t_in = V_in·1000/(Q·60), lag time t_out = V_ann·1000/(Q·60), cycle time
 *   T = V_cycle·1000/(Q·60).
 */
public class drilling_common_cycle_cycle extends Activity
{
	/*数据库管理*/
	private DBManager dbManager;
	/*各控件*/
	private ImageButton drilling_common_cycle_cycle_backbtn;
	private ImageButton drilling_common_cycle_cycle_collectionbtn=null;
	/*套管1-4、裸眼、钻铤1-3、钻杆1-2各行的勾选框、尺寸和长度*/
	private CheckBox[] checkbox=new CheckBox[10];
	/**
	 * Index i in checkbox, size and lenght always means the same row. init fills all three from id
	 * tables listed in the same order, so reordering one table without the others mixes rows.
	 */
	private EditText[] size=new EditText[10];
	private EditText[] lenght=new EditText[10];
	/**
	 * Flow in L/s is required. The tank field is optional and counts as 0 when left empty.
	 */
	private EditText drilling_common_cycle_cycle_flow;
	private EditText drilling_common_cycle_cycle_tankvolume=null;
	private TextView drilling_common_cycle_cycle_total_well_volume;
	private TextView drilling_common_cycle_cycle_total_neirong_volume;
	private TextView drilling_common_cycle_cycle_total_huankong_volume;
	private TextView drilling_common_cycle_cycle_total_jinrong_volume;
	private TextView drilling_common_cycle_cycle_total_cycle_volume;
	private TextView drilling_common_cycle_cycle_insidetime;
	private TextView drilling_common_cycle_cycle_outsidetime;
	private TextView drilling_common_cycle_cycle_time=null;
	private Button cal_drilling_common_cycle_cycle;
	private Button cal_drilling_common_cycle_cycle_clear=null;
	private LinearLayout divide_top_drilling_common_cycle_cycle=null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		/*页面加载*/
		super.onCreate(savedInstanceState);
		// The layout must be set before init, because findViewById finds nothing until a content
		// view exists.
		setContentView(R.layout.drilling_common_cycle_cycle);
		/*调用初始化函数*/
		init();
		/*设置状态栏只显示图标*/
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			// The top divider is shown only when the status and navigation bars are made
			// translucent, and hidden otherwise.
			divide_top_drilling_common_cycle_cycle.setVisibility(View.VISIBLE);
		}
		else
		{
			divide_top_drilling_common_cycle_cycle.setVisibility(View.GONE);
		}

		/*返回按钮*/
		drilling_common_cycle_cycle_backbtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Starts the menu screen as a new activity without finishing this one.
				Intent intentback = new Intent(drilling_common_cycle_cycle.this,drilling_commonly_used_calculation.class);
				drilling_common_cycle_cycle.this.startActivity(intentback);
			}
		});
		/*添加收藏按钮*/
		drilling_common_cycle_cycle_collectionbtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				String class_str="钻井计算";//判断当前页面所属分类
				String link_str=drilling_common_cycle_cycle.this.getLocalClassName();//获取当前页面相对路径
				String collect_sql_str="select * from collection where class=? and link=?";
				/*判断是否收藏过当前页面*/
				Cursor mycursor=dbManager.query(collect_sql_str, new String[]{class_str,link_str});
				int rscount=mycursor.getCount();//rscount不为0为已收藏，rscount==0为未收藏
				if(rscount==0)
				{
					String title_str="循环周计算";
					int mark_value=1;
					// Adds a row with mark 1, meaning the page is now a favourite.
					dbManager.collection_fluid_commoncal_add("钻井计算", drilling_common_cycle_cycle.this.getLocalClassName(), mark_value, title_str);
					Toast.makeText(drilling_common_cycle_cycle.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
				}
				else//已有收藏记录，切换mark值
				{
					mycursor.moveToFirst();
					// Column 3 of the row is the mark. A mark of 1 is flipped to 0 and any other
					// value is set to 1, so each tap toggles the page.
					if(mycursor.getInt(3)==1)//获取mark值
					{
						dbManager.collection_fluid_commoncal_update("钻井计算", drilling_common_cycle_cycle.this.getLocalClassName(), 0);
						Toast.makeText(drilling_common_cycle_cycle.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
					}
					else
					{
						dbManager.collection_fluid_commoncal_update("钻井计算", drilling_common_cycle_cycle.this.getLocalClassName(), 1);
						Toast.makeText(drilling_common_cycle_cycle.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
					}
				}
				// Closed after both branches, so the cursor never outlives the click.
				mycursor.close();
			}
		});
		/*计算按钮事件*/
		cal_drilling_common_cycle_cycle.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				/*排量必填，勾选的行两项都必填*/
				boolean complete=filled(drilling_common_cycle_cycle_flow)
						&&(TextUtils.isEmpty(drilling_common_cycle_cycle_tankvolume.getText())||filled(drilling_common_cycle_cycle_tankvolume));
				// Unticked rows are skipped whatever their fields hold. A ticked row needs both
				// its size and its length filled.
				for(int i=0;i<10;i++)
				{
					if(checkbox[i].isChecked()&&!(filled(size[i])&&filled(lenght[i])))
					{
						complete=false;
					}
				}
				if(!complete)
				{
					Toast.makeText(drilling_common_cycle_cycle.this.getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
					// Returns before any parsing, so the result views keep whatever the previous
					// calculation showed.
					return;
				}
				/*井眼容积：套管内径或井径的圆面积乘长度*/
				double well_volume=0;
				// Indices 0-3 are casings, where size is the inside diameter, and index 4 is open
				// hole, where size is the bit diameter.
				for(int i=0;i<5;i++)
				{
					if(checkbox[i].isChecked())
					{
						double d=Double.parseDouble(size[i].getText().toString());
						// 0.785·d² is the circle area in mm², and dividing by 10⁶ gives m². For
						// example, d = 220 mm over 1000 m gives 0.785·48400·1000/10⁶ ≈ 37.99 m³.
						well_volume=well_volume+0.785*d*d*Double.parseDouble(lenght[i].getText().toString())/1000000;
					}
				}
				/*钻具内容积和净容：按外径查钻具数据表(L/m)*/
				double neirong_volume=0;
				double jinrong_volume=0;
				// Each ticked string row costs one query, so up to five queries run per tap.
				for(int i=5;i<10;i++)
				{
					if(checkbox[i].isChecked())
					{
						// Indices 5-7 are drill collars and indices 8-9 are drill pipe; the layout
						// ids in init follow the same order.
						String classes=i<8?"钻铤":"钻杆";
						// An OD matches when it lies within 0.01 of the typed size. When several
						// rows match, the one with the lowest _id wins.
						Cursor mycursor=dbManager.query("select neirong,jinrong from holedrillingtool where classes=? and abs(waijing-?)<0.01 order by _id", new String[]{classes,size[i].getText().toString()});
						// found needs a matching row whose neirong and jinrong texts both pass the
						// character check, since both are parsed next.
						boolean found=mycursor.moveToFirst()&&illegalcharacters.illegalcharacters_str(mycursor.getString(0))&&illegalcharacters.illegalcharacters_str(mycursor.getString(1));
						double l=Double.parseDouble(lenght[i].getText().toString());
						if(found)
						{
							// Table values are in L/m, so L/m × m / 1000 gives m³. For example,
							// 9.3 L/m over 1000 m adds 9.3 m³.
							neirong_volume=neirong_volume+Double.parseDouble(mycursor.getString(0))*l/1000;
							jinrong_volume=jinrong_volume+Double.parseDouble(mycursor.getString(1))*l/1000;
						}
						// Closed before the early return below, so an unmatched row does not leave
						// its cursor open.
						mycursor.close();
						if(!found)
						{
							Toast.makeText(drilling_common_cycle_cycle.this.getApplicationContext(), "没有查询到相关记录", Toast.LENGTH_SHORT).show();
							// One unmatched ticked row aborts the whole calculation, even after
							// earlier rows matched. Nothing is displayed in that case.
							return;
						}
					}
				}
				double flow=Double.parseDouble(drilling_common_cycle_cycle_flow.getText().toString());
				double tank_volume=TextUtils.isEmpty(drilling_common_cycle_cycle_tankvolume.getText())?0:Double.parseDouble(drilling_common_cycle_cycle_tankvolume.getText().toString());
				// The annulus is what remains of the hole after the bore and the steel. Nothing
				// clamps it, so it goes negative when the string volumes exceed the well volume.
				double huankong_volume=well_volume-neirong_volume-jinrong_volume;
				// Since bore plus annulus equals well minus steel, this is also V_well − V_steel +
				// V_tank.
				double cycle_volume=neirong_volume+huankong_volume+tank_volume;
				/*取精度*/
				String decimalplacesdata_str=getSharedPreferences("decimalplacesdata",MODE_PRIVATE).getString("decimalplacesdata", "");
				DecimalFormat df=new DecimalFormat(decimalplaces.decimalplaces_convert(decimalplacesdata_str));
				/*显示结果，时间 = 体积(L)/排量(L/s)/60*/
				drilling_common_cycle_cycle_total_well_volume.setText(df.format(well_volume));
				drilling_common_cycle_cycle_total_neirong_volume.setText(df.format(neirong_volume));
				drilling_common_cycle_cycle_total_huankong_volume.setText(df.format(huankong_volume));
				drilling_common_cycle_cycle_total_jinrong_volume.setText(df.format(jinrong_volume));
				drilling_common_cycle_cycle_total_cycle_volume.setText(df.format(cycle_volume));
				// m³ × 1000 gives litres, dividing by flow in L/s gives seconds, and dividing by
				// 60 gives minutes. For example, 10 m³ at 30 L/s gives 10000/30/60 ≈ 5.56 min.
				drilling_common_cycle_cycle_insidetime.setText(df.format(neirong_volume*1000/flow/60));
				drilling_common_cycle_cycle_outsidetime.setText(df.format(huankong_volume*1000/flow/60));
				drilling_common_cycle_cycle_time.setText(df.format(cycle_volume*1000/flow/60));
			}
		});
		/*清除按钮事件*/
		cal_drilling_common_cycle_cycle_clear.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Empties every size, length, flow, tank and result field, but leaves the check
				// boxes as they are.
				String clear_str="";
				for(int i=0;i<10;i++)
				{
					size[i].setText(clear_str);
					lenght[i].setText(clear_str);
				}
				drilling_common_cycle_cycle_flow.setText(clear_str);
				drilling_common_cycle_cycle_tankvolume.setText(clear_str);
				drilling_common_cycle_cycle_total_well_volume.setText(clear_str);
				drilling_common_cycle_cycle_total_neirong_volume.setText(clear_str);
				drilling_common_cycle_cycle_total_huankong_volume.setText(clear_str);
				drilling_common_cycle_cycle_total_jinrong_volume.setText(clear_str);
				drilling_common_cycle_cycle_total_cycle_volume.setText(clear_str);
				drilling_common_cycle_cycle_insidetime.setText(clear_str);
				drilling_common_cycle_cycle_outsidetime.setText(clear_str);
				drilling_common_cycle_cycle_time.setText(clear_str);
			}
		});
	}

	/*输入框非空且无非法字符*/
	private boolean filled(EditText edittext)
	{
		// The calculate handler relies on this check before calling parseDouble on a field.
		return !TextUtils.isEmpty(edittext.getText())&&illegalcharacters.illegalcharacters_str(edittext.getText().toString());
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Releases the DBManager created in init. Each cursor opened by the click handlers is
		// closed before its handler returns.
		dbManager.closeDB();
	}

	private void init()
	{
		dbManager=new DBManager(this);
		/*获取布局文件的控件对象*/
		drilling_common_cycle_cycle_backbtn=(ImageButton)findViewById(R.id.drilling_common_cycle_cycle_backbtn);
		drilling_common_cycle_cycle_collectionbtn=(ImageButton)findViewById(R.id.drilling_common_cycle_cycle_collectionbtn);
		// The three id tables must stay in the same row order: four casings, open hole, three
		// collars, two pipes.
		int[] checkbox_id={R.id.checkbox1,R.id.checkbox2,R.id.checkbox3,R.id.checkbox4,R.id.checkbox5,R.id.checkbox6,R.id.checkbox7,R.id.checkbox8,R.id.checkbox9,R.id.checkbox10};
		int[] size_id={R.id.drilling_common_cycle_cycle_casesize1,R.id.drilling_common_cycle_cycle_casesize2,R.id.drilling_common_cycle_cycle_casesize3,R.id.drilling_common_cycle_cycle_casesize4,R.id.drilling_common_cycle_cycle_casesize5,
				R.id.drilling_common_cycle_cycle_dcsize1,R.id.drilling_common_cycle_cycle_dcsize2,R.id.drilling_common_cycle_cycle_dcsize3,R.id.drilling_common_cycle_cycle_dpsize1,R.id.drilling_common_cycle_cycle_dpsize2};
		int[] lenght_id={R.id.drilling_common_cycle_cycle_caselenght1,R.id.drilling_common_cycle_cycle_caselenght2,R.id.drilling_common_cycle_cycle_caselenght3,R.id.drilling_common_cycle_cycle_caselenght4,R.id.drilling_common_cycle_cycle_holelenght,
				R.id.drilling_common_cycle_cycle_dclenght1,R.id.drilling_common_cycle_cycle_dclenght2,R.id.drilling_common_cycle_cycle_dclenght3,R.id.drilling_common_cycle_cycle_dplenght1,R.id.drilling_common_cycle_cycle_dplenght2};
		for(int i=0;i<10;i++)
		{
			checkbox[i]=(CheckBox)findViewById(checkbox_id[i]);
			size[i]=(EditText)findViewById(size_id[i]);
			lenght[i]=(EditText)findViewById(lenght_id[i]);
		}
		drilling_common_cycle_cycle_flow=(EditText)findViewById(R.id.drilling_common_cycle_cycle_flow);
		drilling_common_cycle_cycle_tankvolume=(EditText)findViewById(R.id.drilling_common_cycle_cycle_tankvolume);
		cal_drilling_common_cycle_cycle_clear=(Button)findViewById(R.id.cal_drilling_common_cycle_cycle_clear);
		cal_drilling_common_cycle_cycle=(Button)findViewById(R.id.cal_drilling_common_cycle_cycle);
		drilling_common_cycle_cycle_total_well_volume=(TextView)findViewById(R.id.drilling_common_cycle_cycle_total_well_volume);
		drilling_common_cycle_cycle_total_neirong_volume=(TextView)findViewById(R.id.drilling_common_cycle_cycle_total_neirong_volume);
		drilling_common_cycle_cycle_total_huankong_volume=(TextView)findViewById(R.id.drilling_common_cycle_cycle_total_huankong_volume);
		drilling_common_cycle_cycle_total_jinrong_volume=(TextView)findViewById(R.id.drilling_common_cycle_cycle_total_jinrong_volume);
		drilling_common_cycle_cycle_total_cycle_volume=(TextView)findViewById(R.id.drilling_common_cycle_cycle_total_cycle_volume);
		drilling_common_cycle_cycle_insidetime=(TextView)findViewById(R.id.drilling_common_cycle_cycle_insidetime);
		drilling_common_cycle_cycle_outsidetime=(TextView)findViewById(R.id.drilling_common_cycle_cycle_outsidetime);
		drilling_common_cycle_cycle_time=(TextView)findViewById(R.id.drilling_common_cycle_cycle_time);
		divide_top_drilling_common_cycle_cycle=(LinearLayout)findViewById(R.id.divide_top_drilling_common_cycle_cycle);
	}
}
