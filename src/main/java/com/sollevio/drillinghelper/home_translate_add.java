/*
 * Adds or deletes entries in the translationdata table through DBManager. Both actions first check
 * the input with illegalcharacters.illegalcharacters_str, then query for a row whose chinese
 * column equals the input exactly. Adding goes ahead only when no such row exists, and deleting
 * only when one does. The DBManager is opened in init during onCreate and closed in onDestroy.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.constantstring.drillinghelper.illegalcharacters;

import java.util.ArrayList;
import java.util.HashMap;

public class home_translate_add extends Activity{
	private EditText translate_add_chinese = null;
	private EditText translate_add_english = null;
	private ImageButton translate_add_backbt = null;
	private Button cal_translate_del=null;
	private Button cal_translate_add=null;
	private LinearLayout divide_top_translate_add = null;
	
	private DBManager dbManager;
	ArrayList<HashMap<String, Object>> listData;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_translate_add);
		init();
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){  
            Window window = this.getWindow();  
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_translate_add.setVisibility(View.VISIBLE);
		}else{
			divide_top_translate_add.setVisibility(View.GONE);
		}
		
		
		translate_add_backbt.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Starts a new home_translate without finishing this screen, because
				// home_translate finished itself before opening this one.
				Intent intentfluid=new Intent(home_translate_add.this, home_translate.class);
				startActivity(intentfluid);
			}
        });
		
		cal_translate_add.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Both fields are required for an add, and empty input never reaches the validity
				// check.
				if (TextUtils.isEmpty(translate_add_chinese.getText()) || TextUtils.isEmpty(translate_add_english.getText())){
					Toast.makeText(getApplicationContext(), "请填写汉语词汇及英文释义", Toast.LENGTH_SHORT).show();
				}else{
					// The add goes ahead only when the check returns true for both texts; if
					// either fails, the same fill-in prompt is shown as for empty fields.
					if(illegalcharacters.illegalcharacters_str(translate_add_chinese.getText().toString()) && illegalcharacters.illegalcharacters_str(translate_add_english.getText().toString())){
						String chinese_str=translate_add_chinese.getText().toString();
						String english_str=translate_add_english.getText().toString();
						Cursor mycursor=dbManager.query("select * from translationdata where chinese="+"'"+chinese_str+"'", null);
						int rscount =mycursor.getCount();
						// Any row with an identical chinese value blocks the add, whatever its
						// english value is.
						if(rscount>0){
							Toast.makeText(getApplicationContext(), "已经存在相同词汇，请勿重复添加", Toast.LENGTH_SHORT).show();
						}else{
							// DBManager.add takes a list, so the single new entry is wrapped in a
							// one-element list.
							ArrayList<WordInfo> wordList = new ArrayList<WordInfo>();
							WordInfo w=new WordInfo();
							w.chinese=chinese_str;
							w.english=english_str;    				
							wordList.add(w);
							Log.i("添加", "OK1");
							dbManager.add(wordList);
							Log.i("添加", "OK2");
							Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();

						}
						// The lookup cursor is closed whether the add was refused or done.
						mycursor.close();
					}else{
						Toast.makeText(getApplicationContext(), "请填写汉语词汇及英文释义", Toast.LENGTH_SHORT).show();
					}
					
			}
        	}
        });
		
		cal_translate_del.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Deleting needs only the chinese field, which must be non-empty and pass the same
				// check used for adds.
				if (TextUtils.isEmpty(translate_add_chinese.getText()) || !illegalcharacters.illegalcharacters_str(translate_add_chinese.getText().toString())){
					Toast.makeText(getApplicationContext(), "请输入要删除汉语词汇", Toast.LENGTH_SHORT).show();
				}else{
					String chinese_str=translate_add_chinese.getText().toString();
					Cursor mycursor=dbManager.query("select * from translationdata where chinese="+"'"+chinese_str+"'", null);
					int rscount =mycursor.getCount();
					// When no row matches exactly, the field is cleared so the user can enter
					// another term.
					if(rscount==0){
						Toast.makeText(getApplicationContext(), "该词汇不存在，请重新输入", Toast.LENGTH_SHORT).show();
						translate_add_chinese.setText("");
					}else{
						String chinese_str1=translate_add_chinese.getText().toString();
						Log.i("删除开始-----------------", "删除开始--------------------");
						// delword receives the same chinese text that the existence query just
						// matched.
						dbManager.delword(chinese_str1);
						Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
					}
					mycursor.close();
					
				}
		
        	}
        });
    }

    private void init() {
    	// A new DBManager is made on each onCreate and closed in onDestroy.
    	dbManager = new DBManager(this);
    	translate_add_chinese =(EditText)findViewById(R.id.translate_add_chinese); 
    	translate_add_english =(EditText)findViewById(R.id.translate_add_english);
    	cal_translate_del=(Button) findViewById(R.id.cal_translate_del);
    	cal_translate_add=(Button) findViewById(R.id.cal_translate_add);
    	translate_add_backbt=(ImageButton)findViewById(R.id.translate_add_backbt);
    	divide_top_translate_add=(LinearLayout) findViewById(R.id.divide_top_translate_add);
    }

    
    public void onDestroy() {
		super.onDestroy();
		dbManager.closeDB();
	}
}
