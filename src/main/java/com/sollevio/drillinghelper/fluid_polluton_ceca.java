/*
 * Computes eight treatment amounts for a fluid contamination case from five numeric inputs, and
 * toggles a favourite entry for this screen in the collection table. The four sum_ results and the
 * four single_ results are each the same product of a concentration, the water content and the
 * fluid volume, the treatment percentage and a fixed coefficient. The sum_ results use both
 * concentrations added together, while each single_ result uses only one of them. All listeners
 * are built in onCreate and capture the final view references found there. dbManager is opened in
 * onCreate, used only by the favourite button, and closed in onDestroy.
 */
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

public class fluid_polluton_ceca extends Activity  {
	private LinearLayout divide_top_fluid_pceca=null;
	
	private DBManager dbManager;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.fluid_polluton_ceca);
    	
    	divide_top_fluid_pceca=(LinearLayout)findViewById(R.id.divide_top_fluid_pceca);
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			Window localWindow = getWindow();
            localWindow.addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);//开启沉浸式状态栏

            localWindow.addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_NAVIGATION);//开启沉浸式底部
            divide_top_fluid_pceca.setVisibility(View.VISIBLE);
        }else {
            //如果Android 系统版本小于android 4.4，则不处理。
            //页面启动成功，则隐藏容器,防止划过顶部有高度差
            divide_top_fluid_pceca.setVisibility(View.GONE);
        }
    	
    	dbManager = new DBManager(this);
    	
        ImageButton fluid_pceca_backbtn = (ImageButton)findViewById(R.id.fluid_pceca_backbtn);
        ImageButton fluid_pceca_collectionbtn = (ImageButton)findViewById(R.id.fluid_pceca_collectionbtn);       
        Button cal_pcc_clear = (Button)findViewById(R.id.cal_pcc_clear);
        Button cal_pcc = (Button)findViewById(R.id.cal_pcc);
        final EditText ca2_concentration_pcc  = (EditText)findViewById(R.id.ca2_concentration_pcc);
        final EditText ho_concentration_pcc = (EditText)findViewById(R.id.ho_concentration_pcc);
        final EditText water_content_pcc = (EditText)findViewById(R.id.water_content_pcc);
        final EditText fluid_v_pcc = (EditText)findViewById(R.id.fluid_v_pcc);
        final EditText treatment_pcc = (EditText)findViewById(R.id.treatment_pcc);
        final TextView need_na2co3_pcc = (TextView)findViewById(R.id.need_na2co3_pcc);
        final TextView need_nahco3_pcc = (TextView)findViewById(R.id.need_nahco3_pcc);
        
        fluid_pceca_backbtn.setOnClickListener(new OnClickListener() {
         	   @Override
         	   public void onClick(View v) {
         		   Intent intentback=new Intent();
          		   intentback.setClass(fluid_polluton_ceca.this, fluid_commonly_used_calculation.class);
          		   startActivity(intentback);	   
         	   }
        });
        
        fluid_pceca_collectionbtn.setOnClickListener(new OnClickListener() {
      	   @Override
      	   public void onClick(View v) {
      		   String class_str="钻井液计算";
      		   String link_str=fluid_polluton_ceca.this.getLocalClassName();
      		   
      		   String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
      		   
      		   Cursor mycursor=dbManager.query(collect_sql_str,null);
      		   int rscount=mycursor.getCount();
      		   
      		   if(rscount==0) {
      			   String title_str="水泥和石灰污染";
      			   int mark_value=1;  			   
      			   dbManager.collection_fluid_commoncal_add("钻井液计算", fluid_polluton_ceca.this.getLocalClassName(), mark_value, title_str);
      			   Toast.makeText(fluid_polluton_ceca.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
      		   }
      		   else {
      			   mycursor.moveToFirst();
      			   int mark_value;           
      			   if(mycursor.getInt(3)==1) {
      				   mark_value=0;        				  
      				   dbManager.collection_fluid_commoncal_update("钻井液计算", fluid_polluton_ceca.this.getLocalClassName(), mark_value);
      				   Toast.makeText(fluid_polluton_ceca.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
      			   }
      			   else {
      				   mark_value=1;          			  
      				   dbManager.collection_fluid_commoncal_update("钻井液计算", fluid_polluton_ceca.this.getLocalClassName(), mark_value);
      				   Toast.makeText(fluid_polluton_ceca.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
      			   }
      		   }
      		   mycursor.close();
      	   }
      	});
        
        cal_pcc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!(TextUtils.isEmpty(ca2_concentration_pcc.getText())||
						TextUtils.isEmpty(ho_concentration_pcc.getText())||
						TextUtils.isEmpty(water_content_pcc.getText())||
						TextUtils.isEmpty(fluid_v_pcc.getText())||
						TextUtils.isEmpty(treatment_pcc.getText()))&&
						illegalcharacters.illegalcharacters_str(ca2_concentration_pcc.getText().toString())&&
						illegalcharacters.illegalcharacters_str(ho_concentration_pcc.getText().toString())&&
						illegalcharacters.illegalcharacters_str(water_content_pcc.getText().toString())&&
						illegalcharacters.illegalcharacters_str(fluid_v_pcc.getText().toString())&&
						illegalcharacters.illegalcharacters_str(treatment_pcc.getText().toString())) {
					Double ca2_concentration_pcc_value = Double.parseDouble(ca2_concentration_pcc.getText().toString());
					Double ho_concentration_pcc_value = Double.parseDouble(ho_concentration_pcc.getText().toString());
					Double water_content_pcc_value = Double.parseDouble(water_content_pcc.getText().toString());
					Double fluid_v_pcc_value = Double.parseDouble(fluid_v_pcc.getText().toString());
					Double treatment_pcc_value = Double.parseDouble(treatment_pcc.getText().toString());
					
					SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);
		   		   
					String decimalplacesdata_str="";
					decimalplacesdata_str =decimalplacesdata.getString("decimalplacesdata", "");
					String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);		   		   
					DecimalFormat df=new DecimalFormat(dfstr);
					
					Double need_na2co3_pcc_value = 0.00265*(ca2_concentration_pcc_value+ho_concentration_pcc_value)*(water_content_pcc_value*fluid_v_pcc_value/100)*(treatment_pcc_value/100);
					String need_na2co3_pcc_str = df.format(need_na2co3_pcc_value);
					
					Double need_nahco3_pcc_value = fluid_v_pcc_value*(water_content_pcc_value/100)*(ca2_concentration_pcc_value+ho_concentration_pcc_value)*0.0021*(treatment_pcc_value)/100;
					String need_nahco3_pcc_str = df.format(need_nahco3_pcc_value);
					
					need_na2co3_pcc.setText(need_na2co3_pcc_str);
					need_nahco3_pcc.setText(need_nahco3_pcc_str);
				}
				else {
					Toast.makeText(getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
				}
			}
        });
        
        cal_pcc_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String clear_str = "";
				ca2_concentration_pcc.setText(clear_str);
				ho_concentration_pcc.setText(clear_str);
				water_content_pcc.setText(clear_str);
				fluid_v_pcc.setText(clear_str);
				treatment_pcc.setText(clear_str);
				need_na2co3_pcc.setText(clear_str);
				need_nahco3_pcc.setText(clear_str);
			}
        });
	}
		
	@Override
   public void onDestroy() {
       super.onDestroy();
       dbManager.closeDB();
	}
	
}
