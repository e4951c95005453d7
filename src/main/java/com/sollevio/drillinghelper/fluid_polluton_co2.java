package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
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

public class fluid_polluton_co2 extends Activity  {
	/**
	 * Spacer at the top of the layout, shown only when the translucent bar flags are set, so
	 * content does not sit under the status bar.
	 */
	private LinearLayout divide_top_fluid_pco2=null;
	
	/**
	 * Created in onCreate and closed in onDestroy; the favourite listener relies on it staying
	 * open for the whole life of the activity.
	 */
	private DBManager dbManager;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.fluid_polluton_co2);
    	
    	divide_top_fluid_pco2=(LinearLayout)findViewById(R.id.divide_top_fluid_pco2);
		// The translucent status and navigation flags exist from API 19 (KitKat) on, so older
		// devices skip them and hide the spacer instead.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			Window localWindow = getWindow();
            localWindow.addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);//开启沉浸式状态栏

            localWindow.addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_NAVIGATION);//开启沉浸式底部
            divide_top_fluid_pco2.setVisibility(View.VISIBLE);
        }else {
            //如果Android 系统版本小于android 4.4，则不处理。
            //页面启动成功，则隐藏容器,防止划过顶部有高度差
            divide_top_fluid_pco2.setVisibility(View.GONE);
        }
    	
    	// Created before any listener is attached, so a favourite click always has an open
    	// manager.
    	dbManager = new DBManager(this);
    	
        ImageButton fluid_pco2_backbtn = (ImageButton)findViewById(R.id.fluid_pco2_backbtn);
        ImageButton fluid_pco2_collectionbtn = (ImageButton)findViewById(R.id.fluid_pco2_collectionbtn);       
        Button cal_pc_clear = (Button)findViewById(R.id.cal_pc_clear);
        Button cal_pc = (Button)findViewById(R.id.cal_pc);
        final EditText co3_concentration_pc  = (EditText)findViewById(R.id.co3_concentration_pc);
        final EditText hco3_concentration_pc = (EditText)findViewById(R.id.hco3_concentration_pc);
        final EditText water_content_pc = (EditText)findViewById(R.id.water_content_pc);
        final EditText fluid_v_pc = (EditText)findViewById(R.id.fluid_v_pc);
        final EditText treatment_pc = (EditText)findViewById(R.id.treatment_pc);
        final TextView sum_need_caoh2_pc = (TextView)findViewById(R.id.sum_need_caoh2_pc);
        final TextView sum_need_caso4_pc = (TextView)findViewById(R.id.sum_need_caso4_pc);
        final TextView sum_need_cacl2_pc = (TextView)findViewById(R.id.sum_need_cacl2_pc);
        final TextView sum_need_cement_pc = (TextView)findViewById(R.id.sum_need_cement_pc);
        final TextView single_co3_caoh2_pc = (TextView)findViewById(R.id.single_co3_caoh2_pc);
        final TextView single_co3_caso4_pc = (TextView)findViewById(R.id.single_co3_caso4_pc);
        final TextView single_hco3_caoh2_pc = (TextView)findViewById(R.id.single_hco3_caoh2_pc);
        final TextView single_hco3_naoh_pc = (TextView)findViewById(R.id.single_hco3_naoh_pc);
        
        // Starts the calculation list activity without finishing this one, so this screen stays on
        // the back stack.
        fluid_pco2_backbtn.setOnClickListener(new OnClickListener() {
         	   @Override
         	   public void onClick(View v) {
         		   Intent intentback=new Intent();
          		   intentback.setClass(fluid_polluton_co2.this, fluid_commonly_used_calculation.class);
          		   startActivity(intentback);	   
         	   }
        });
        
        // Toggles the favourite row keyed by the category string and this activity's local class
        // name, so each calculator screen has its own row.
        fluid_pco2_collectionbtn.setOnClickListener(new OnClickListener() {
      	   @Override
      	   public void onClick(View v) {
      		   String class_str="钻井液计算";
      		   String link_str=fluid_polluton_co2.this.getLocalClassName();
      		   
      		   String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
      		   
      		   // The query string is built by concatenating the category and the class name.
      		   Cursor mycursor=dbManager.query(collect_sql_str,null);
      		   int rscount=mycursor.getCount();
      		   
      		   // No matching row means the screen was never saved, so a row is inserted with mark
      		   // 1 and the title string.
      		   if(rscount==0) {
      			   String title_str="二氧化碳(CO2)污染";
      			   int mark_value=1;
      			   dbManager.collection_fluid_commoncal_add("钻井液计算", fluid_polluton_co2.this.getLocalClassName(), mark_value, title_str);
      			   Toast.makeText(fluid_polluton_co2.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
      		   }
      		   else {
      			   mycursor.moveToFirst();
      			   int mark_value;           
      			   // Column index 3 is read as the mark: 1 flips to 0 and anything else flips to
      			   // 1, so this depends on the collection table's column order.
      			   if(mycursor.getInt(3)==1) {
      				   mark_value=0;        				  
      				   dbManager.collection_fluid_commoncal_update("钻井液计算", fluid_polluton_co2.this.getLocalClassName(), mark_value);
      				   Toast.makeText(fluid_polluton_co2.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
      			   }
      			   else {
      				   mark_value=1;          			  
      				   dbManager.collection_fluid_commoncal_update("钻井液计算", fluid_polluton_co2.this.getLocalClassName(), mark_value);
      				   Toast.makeText(fluid_polluton_co2.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
      			   }
      		   }
      		   // Closed after both branches so the cursor is released whichever path ran.
      		   mycursor.close();
      	   }
      	});
        
        cal_pc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// All five fields must be non-empty and pass illegalcharacters_str. Because of
				// short-circuit evaluation, the character check runs only when no field is empty,
				// and parsing runs only when every check returns true.
				if(!(TextUtils.isEmpty(co3_concentration_pc.getText())||
						TextUtils.isEmpty(hco3_concentration_pc.getText())||
						TextUtils.isEmpty(water_content_pc.getText())||
						TextUtils.isEmpty(fluid_v_pc.getText())||
						TextUtils.isEmpty(treatment_pc.getText()))&&
						illegalcharacters.illegalcharacters_str(co3_concentration_pc.getText().toString())&&
						illegalcharacters.illegalcharacters_str(hco3_concentration_pc.getText().toString())&&
						illegalcharacters.illegalcharacters_str(water_content_pc.getText().toString())&&
						illegalcharacters.illegalcharacters_str(fluid_v_pc.getText().toString())&&
						illegalcharacters.illegalcharacters_str(treatment_pc.getText().toString())) {
					Double co3_concentration_pc_value = Double.parseDouble(co3_concentration_pc.getText().toString());
					Double hco3_concentration_pc_value = Double.parseDouble(hco3_concentration_pc.getText().toString());
					Double water_content_pc_value = Double.parseDouble(water_content_pc.getText().toString());
					Double fluid_v_pc_value = Double.parseDouble(fluid_v_pc.getText().toString());
					Double treatment_pc_value = Double.parseDouble(treatment_pc.getText().toString());
					
					// The pattern is read again on every click, so a changed decimal-places
					// setting takes effect at the next calculation. If the key was never saved, an
					// empty string is passed to decimalplaces_convert.
					SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
		   		   
					String decimalplacesdata_str="";
					decimalplacesdata_str =decimalplacesdata.getString("decimalplacesdata", "");
					String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);		   		   
					DecimalFormat df=new DecimalFormat(dfstr);
					
					// Example: CO3 100, HCO3 200, water 80, volume 50, treatment 100 gives 300 ×
					// 4000 × 0.00123 × 100 / 100 / 100 = 14.76.
					Double sum_need_caoh2_pc_value = (co3_concentration_pc_value+hco3_concentration_pc_value)*(water_content_pc_value*fluid_v_pc_value)*0.00123*treatment_pc_value/100/100;
					String sum_need_caoh2_pc_str = df.format(sum_need_caoh2_pc_value);
					
					// Same product as the first result with coefficient 0.00285; for the example
					// inputs this is 34.2.
					Double sum_need_caso4_pc_value = (co3_concentration_pc_value+hco3_concentration_pc_value)*(water_content_pc_value*fluid_v_pc_value)*0.00285*treatment_pc_value/100/100;
					String sum_need_caso4_pc_str = df.format(sum_need_caso4_pc_value);
					
					// Same product with coefficient 0.000555; for the example inputs this is 6.66.
					Double sum_need_cacl2_pc_value = (co3_concentration_pc_value+hco3_concentration_pc_value)*(water_content_pc_value*fluid_v_pc_value)*0.000555*treatment_pc_value/100/100;
					String sum_need_cacl2_pc_str = df.format(sum_need_cacl2_pc_value);
					
					// Same product with coefficient 0.00054; for the example inputs this is 6.48.
					Double sum_need_cement_pc_value = (co3_concentration_pc_value+hco3_concentration_pc_value)*(water_content_pc_value*fluid_v_pc_value)*0.00054*treatment_pc_value/100/100;
					String sum_need_cement_pc_str = df.format(sum_need_cement_pc_value);
					
					// Uses only the first concentration and carries an extra factor of 2.85.
					// Example: 100 × 4000 × 0.00043 × 100 / 100 × 2.85 / 100 = 4.902.
					Double single_co3_caoh2_pc_value = co3_concentration_pc_value*(water_content_pc_value*fluid_v_pc_value)*0.00043*treatment_pc_value/100*2.85/100;
					String single_co3_caoh2_pc_str = df.format(single_co3_caoh2_pc_value);
					
					// Same as the line above with coefficient 0.001; for the example inputs this
					// is 11.4.
					Double single_co3_caso4_pc_value = co3_concentration_pc_value*(water_content_pc_value*fluid_v_pc_value)*0.001*treatment_pc_value/100*2.85/100;
					String single_co3_caso4_pc_str = df.format(single_co3_caso4_pc_value);
					
					// Uses only the second concentration with 0.00021 × 2.85. Example: 200 × 4000
					// × 0.00021 × 2.85 × 100 / 100 / 100 = 4.788.
					Double single_hco3_caoh2_pc_value = hco3_concentration_pc_value*(water_content_pc_value*fluid_v_pc_value)*0.00021*2.85*treatment_pc_value/100/100;
					String single_hco3_caoh2_pc_str = df.format(single_hco3_caoh2_pc_value);
					
					// Same form with coefficient 0.00023; for the example inputs this is 5.244.
					Double single_hco3_naoh_pc_value = hco3_concentration_pc_value*(water_content_pc_value*fluid_v_pc_value)*0.00023*2.85*treatment_pc_value/100/100;
					String single_hco3_naoh_pc_str = df.format(single_hco3_naoh_pc_value);
			
					sum_need_caoh2_pc.setText(sum_need_caoh2_pc_str);
					sum_need_caso4_pc.setText(sum_need_caso4_pc_str);
					sum_need_cacl2_pc.setText(sum_need_cacl2_pc_str);
					sum_need_cement_pc.setText(sum_need_cement_pc_str);
					single_co3_caoh2_pc.setText(single_co3_caoh2_pc_str);
					single_co3_caso4_pc.setText(single_co3_caso4_pc_str);
					single_hco3_caoh2_pc.setText(single_hco3_caoh2_pc_str);
					single_hco3_naoh_pc.setText(single_hco3_naoh_pc_str);
				}
				else {
					// Shown whenever any field is empty or fails the character check; earlier
					// results stay on screen.
					Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
				}
			}
        });
        
        // Clears the outputs as well as the inputs, so a result is never left beside inputs that
        // did not produce it.
        cal_pc_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String clear_str = "";
				co3_concentration_pc.setText(clear_str);
				hco3_concentration_pc.setText(clear_str);
				water_content_pc.setText(clear_str);
				fluid_v_pc.setText(clear_str);
				treatment_pc.setText(clear_str);
				sum_need_caoh2_pc.setText(clear_str);
				sum_need_caso4_pc.setText(clear_str);
				sum_need_cacl2_pc.setText(clear_str);
				sum_need_cement_pc.setText(clear_str);
				single_co3_caoh2_pc.setText(clear_str);
				single_co3_caso4_pc.setText(clear_str);
				single_hco3_caoh2_pc.setText(clear_str);
				single_hco3_naoh_pc.setText(clear_str);
			}
        });
	}
		
	@Override
   public void onDestroy() {
       super.onDestroy();
       // Releases the manager opened in onCreate; no listener can use it after this.
       dbManager.closeDB();
	}
    
}
