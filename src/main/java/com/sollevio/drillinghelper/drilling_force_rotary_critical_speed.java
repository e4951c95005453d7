/*
 * Computes two critical rotary speeds for a drill string from three typed numbers (length, inside
 * diameter, hole size) and lets the user bookmark this screen. Each click goes through onClick to
 * calculate, clearstr, collection or a jump back to the common-calculation screen. calculate
 * checks all three fields, builds a DecimalFormat from a decimal-places setting kept in shared
 * preferences, and writes both results. collection toggles a favourite row for this screen through
 * the DBManager that initwidget opens during onCreate and onDestroy closes.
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

public class drilling_force_rotary_critical_speed extends Activity implements View.OnClickListener{
	private ImageButton rotary_critical_speed_backbtn=null;
	private ImageButton rotary_critical_speed_collectionbtn=null;
	private EditText rotary_critical_speed_length=null;//钻柱长度input
	private EditText rotary_critical_speed_insidecal=null;//钻杆内径input
	private EditText rotary_critical_speed_cal=null;//井眼尺寸input
	private TextView rotary_critical_speed_horizontalrpm=null;//横向临界转速
	private TextView rotary_critical_speed_verticalrpm=null;//纵向临界转速
	private Button cal_rotary_critical_speed_clear=null;//清空
	private Button cal_rotary_critical_speed=null;//计算
	/**
	 * Created in initwidget and closed in onDestroy, so collection can only use it between those
	 * two calls.
	 */
	private DBManager dbManager;
	private LinearLayout divide_top_rotary_critical_speed;//浸透颜色
	
	//调用函数
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drilling_force_rotary_critical_speed);
		// Must run before the branch below, because that branch uses
		// divide_top_rotary_critical_speed, which is null until initwidget looks it up.
		initwidget();
		//浸透颜色
        if (Build.VERSION.SDK_INT >= 19) {  
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) ;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) ;
            divide_top_rotary_critical_speed.setVisibility(View.VISIBLE);
        } else {
        	divide_top_rotary_critical_speed.setVisibility(View.GONE);
        }
	}
    
	//变量赋值以及监听函数
	private void initwidget() {
		dbManager =new DBManager(this);
		rotary_critical_speed_backbtn = (ImageButton)findViewById(R.id.rotary_critical_speed_backbtn);
		rotary_critical_speed_collectionbtn = (ImageButton)findViewById(R.id.rotary_critical_speed_collectionbtn);
		rotary_critical_speed_length = (EditText)findViewById(R.id.rotary_critical_speed_length);
		rotary_critical_speed_insidecal = (EditText)findViewById(R.id.rotary_critical_speed_insidecal);
		rotary_critical_speed_cal = (EditText)findViewById(R.id.rotary_critical_speed_cal);
		rotary_critical_speed_horizontalrpm = (TextView)findViewById(R.id.rotary_critical_speed_horizontalrpm);
		rotary_critical_speed_verticalrpm = (TextView)findViewById(R.id.rotary_critical_speed_verticalrpm);
		cal_rotary_critical_speed_clear = (Button)findViewById(R.id.cal_rotary_critical_speed_clear);
		cal_rotary_critical_speed =(Button)findViewById(R.id.cal_rotary_critical_speed);
		divide_top_rotary_critical_speed= (LinearLayout)findViewById(R.id.divide_top_rotary_critical_speed);
		
		rotary_critical_speed_backbtn.setOnClickListener(this);
		cal_rotary_critical_speed_clear.setOnClickListener(this);
		rotary_critical_speed_collectionbtn.setOnClickListener(this);
		cal_rotary_critical_speed.setOnClickListener(this);
	}
	
	//按钮监听函数
	public void onClick(View v) {
		// Only the back branch uses this Intent; the other branches ignore it.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.rotary_critical_speed_backbtn://返回
				// Starts the calculation list as a new activity without calling finish, so this
				// screen stays on the back stack.
				Intent intent_drilling_buoyance_backbtn = intent.setClass(
					getApplicationContext(),drilling_commonly_used_calculation.class);
				startActivity(intent_drilling_buoyance_backbtn);
				break;
			case R.id.rotary_critical_speed_collectionbtn://收藏函数
				collection();
				break;
			case R.id.cal_rotary_critical_speed_clear://清空输入框
				clearstr();
				break;
			case R.id.cal_rotary_critical_speed:
				calculate();
				break;
			default:
				break;
		}
		
	}
	
	//计算函数
	private void calculate(){
		// Every field must be non-empty and pass illegalcharacters_str before parseDouble runs; if
		// any check fails, nothing is parsed and only the toast is shown.
		if (        !TextUtils.isEmpty(rotary_critical_speed_length.getText())
				&&  !TextUtils.isEmpty(rotary_critical_speed_insidecal.getText())
				&&  !TextUtils.isEmpty(rotary_critical_speed_cal.getText())
				&& illegalcharacters.illegalcharacters_str(rotary_critical_speed_length.getText().toString())
				&& illegalcharacters.illegalcharacters_str(rotary_critical_speed_insidecal.getText().toString())
				&& illegalcharacters.illegalcharacters_str(rotary_critical_speed_cal.getText().toString()) ){
			Double length_value=Double.parseDouble(rotary_critical_speed_length.getText().toString());//钻杆长度
			Double insidecal_value=Double.parseDouble(rotary_critical_speed_insidecal.getText().toString());//钻杆内径
			Double cal_value=Double.parseDouble(rotary_critical_speed_cal.getText().toString());//井眼尺寸

			SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
			// Falls back to an empty string when no setting has been saved; decimalplaces_convert
			// turns the stored value into the pattern that formats both results.
			String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");//读取小数位数据
			String dfstr = decimalplaces. decimalplaces_convert(decimalplacesdata_str);
			DecimalFormat df3 =new DecimalFormat(dfstr);
			
			// Computes 1200 times the square root of the sum of the squared diameters, each
			// divided by 10, over length squared; for example, inside 100, hole 200 and length 10
			// give 1200·√(100+400)/100 ≈ 268.33. A length of 0 yields Infinity instead of an
			// exception.
			Double horizontalrpm_value = 1200*Math.pow((Math.pow(insidecal_value/10, 2) + //横向临界转速 r/min
					Math.pow(cal_value/10, 2)),0.5)/Math.pow(length_value, 2);
			String horizontalrpm_str = df3.format(horizontalrpm_value);
			
			// Depends on length alone, e.g. a length of 10 gives 7860; a length of 0 also gives
			// Infinity here.
			Double verticalrpm_value =78600/length_value;//纵向临界转速
			String verticalrpm_str = df3.format(verticalrpm_value);
			
			rotary_critical_speed_horizontalrpm.setText(horizontalrpm_str);
			rotary_critical_speed_verticalrpm.setText(verticalrpm_str);
		}else {
			Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();		
		}
	}
	
	//收藏函数
	private void collection(){
		String class_str = "钻井计算";
		String link_str = getLocalClassName();
		// The pair of category name and this activity's local class name identifies this screen's
		// row in the collection table.
		String collect_sql_str = "select * from collection where class='"+class_str+"' and link='"+link_str+"'";
		Cursor mycursor = dbManager.query(collect_sql_str, null);
		
		int rscount = mycursor.getCount();//查询影响表行数
		// The first save inserts a new row already marked as a favourite; later clicks update that
		// same row rather than adding another.
		if (rscount == 0){
			int mark_value = 1;
			String title_str = "钻柱旋转临界转速计算";
			dbManager. collection_fluid_commoncal_add(class_str, getLocalClassName(), mark_value, title_str);
			Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
		}else {
			mycursor.moveToFirst();
			// Reads the flag by its column position in "select *", so this depends on the table's
			// column order; a value of 1 becomes 0, and any other value becomes 1.
			int collection_status= mycursor.getInt(3); //获得收藏标志
			if (collection_status == 1){
				int mark_value = 0;
				dbManager. collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
				Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
			}else {
				int mark_value = 1;
				dbManager. collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
				Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
			}
		}
		// Runs after both the insert and the update paths, so the cursor is closed either way.
		mycursor.close();
	}
	
	//清空数据函数
	private void clearstr() {
		// Resets both the inputs and the results; the decimal setting and the favourite row are
		// left as they are.
		rotary_critical_speed_length.setText("");
		rotary_critical_speed_insidecal.setText("");
		rotary_critical_speed_cal.setText("");
		rotary_critical_speed_horizontalrpm.setText("");
		rotary_critical_speed_verticalrpm.setText("");
	}
	
	//关闭数据库
	public void onDestroy() {
		super.onDestroy();
		// Releases the database that initwidget opened when the activity was created.
		dbManager.closeDB();
	}
}
