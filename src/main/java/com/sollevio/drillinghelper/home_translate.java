/*
 * Looks up terms in the translationdata table through DBManager and shows the matches. The
 * translate button turns the space-separated input into a chain of LIKE conditions on the chinese
 * column. Exactly one matching row is shown as a single result; any other count, zero included,
 * fills the list through a SimpleCursorAdapter. Tapping a list row reads that row again by _id and
 * copies its column 1 to the clipboard. The other buttons clear the input, open the add screen, or
 * send the input to the online translation screen, and the DBManager opened in onCreate is closed
 * in onDestroy.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class home_translate extends Activity{
	private EditText translateinputtextview = null;
	private ImageButton translate_clear_btn = null;
	private ImageButton translate_backbtn = null;
	private ImageButton tanslate_add = null;
	private ImageButton translate_online = null;
	private TextView translateresulttextview = null;
	private TextView similarresults = null;
	private TextView translatecutline = null;
	private ListView translatelistview = null;
	private Button translatebtn = null;
	private LinearLayout ll1 = null;
	/**
	 * Created only when null, because onResume runs onCreate again on the same instance; the
	 * search and item-click handlers both use it, and onDestroy closes it.
	 */
	private DBManager dbManager;
	ArrayList<HashMap<String, Object>> listData;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_translate);
		init();
		
		// On KitKat and later the status and navigation bars are made translucent, and ll1 is
		// shown only in that case; otherwise it is removed from the layout.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){  
            Window window = this.getWindow();  
           
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            ll1.setVisibility(View.VISIBLE);
		}else{
			ll1.setVisibility(View.GONE);
		}
		
		
		translate_clear_btn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Setting empty text also fires afterTextChanged below, which hides the same four
				// views.
				translateinputtextview.setText("");
				translatelistview.setVisibility(-1);
				translatecutline.setVisibility(-1);
				translateresulttextview.setVisibility(-1);
				similarresults.setVisibility(-1);

			}
        });
		
		translate_backbtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// MainActivity is started without finishing this screen, so this screen stays on
				// the back stack.
				Intent intentfluid=new Intent(home_translate.this, MainActivity.class);
				startActivity(intentfluid);
			}
        });		

		tanslate_add.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intentfluid=new Intent(home_translate.this, home_translate_add.class);
				// This screen is finished before the add screen starts, and the add screen's back
				// button then opens a new home_translate.
				home_translate.this.finish();
				startActivity(intentfluid);
			}
        });
		
		if (dbManager == null) {
			dbManager = new DBManager(this);
		}
		
		translateinputtextview.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            	// Only an empty field hides the results; editing to other text keeps the old
            	// results until translate is pressed again.
            	if(translateinputtextview.getText().toString().equals("")){
            		translatelistview.setVisibility(-1);
    				translatecutline.setVisibility(-1);
            		translateresulttextview.setVisibility(-1);
        			similarresults.setVisibility(-1);
            	}
            }
        });
		
		translate_online.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(translateinputtextview.getText())) {
					Toast.makeText(getApplicationContext(), "请输入要翻译的关键字，多个关键字用空格隔开", Toast.LENGTH_SHORT).show();
				}else{
					// The raw input text is passed under the extra key translate_online_str.
					Intent intent=new Intent(getApplicationContext(),tranlate_online.class);
					intent.putExtra("translate_online_str", translateinputtextview.getText().toString());
					startActivity(intent);
				}
				
				
				
				
			}
        });
		
		
		translatebtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            	if (TextUtils.isEmpty(translateinputtextview.getText())) {
            		translatelistview.setVisibility(-1);
    				translatecutline.setVisibility(-1);
            		translateresulttextview.setVisibility(-1);
        			similarresults.setVisibility(-1);
        			Toast.makeText(getApplicationContext(), "请输入要翻译的关键字，多个关键字用空格隔开", Toast.LENGTH_SHORT).show();
        		}else{
        			String translate_str=String.valueOf(translateinputtextview.getText());
        	        // split(" ") on "a b" gives {"a","b"}, while two spaces in a row give an empty
        	        // keyword whose condition '%%' matches every row.
        	        String translate_strarr[]=translate_str.split(" ");
        	        String translate_sql1="";
        	        String translate_sql2="";
        	    	String translate_sql="";
        	        // Each space-separated keyword must appear in the chinese column; quotes are escaped for the SQL literal
        	        if (translate_strarr.length==1) {
        	        	translate_sql1+="chinese like '%"+translate_strarr[0].replace("'", "''")+"%'";
        	        	translate_sql=translate_sql1;
        	        }
        	        else{
        	        	// Conditions for keywords 2..n are built first and the first keyword's
        	        	// condition is prefixed after, so "a b c" becomes chinese like '%a%' and
        	        	// chinese like '%b%' and chinese like '%c%'.
        	        	for(int i=1;i<translate_strarr.length;i++){
        	        		translate_sql2+=" and chinese like '%"+translate_strarr[i].replace("'", "''")+"%'";
        	        	}
        	        	translate_sql2="chinese like '%"+translate_strarr[0].replace("'", "''")+"%'"+translate_sql2;
        	        	translate_sql=translate_sql2;
        	        }
        	        
        	        
        		    // In the list branch the cursor is not closed here, because the adapter
        		    // reads from it. In the single-row branch it is closed once read.
        		    Cursor mycursor=dbManager.query("select * from translationdata where "+translate_sql, null);
        		    int rscount =mycursor.getCount();
        		    // Only a count of exactly one counts as a precise result; zero rows and two or
        		    // more rows both take the list branch.
        		    if(rscount==1){
        		    	mycursor.moveToFirst();
        		    	translateresulttextview.setVisibility(1);
        		    	// When the input equals column 2 exactly, only column 1 is shown;
        		    	// otherwise column 2 is added in parentheses so the user sees which row
        		    	// matched.
        		    	if (translate_str.equals(mycursor.getString(2))) {
        		    		translateresulttextview.setText("  翻译结果是："+mycursor.getString(1));
        		    	}else{
        		    		translateresulttextview.setText("  翻译结果是："+mycursor.getString(1)+"("+mycursor.getString(2)+")");
        		    	}        			    	
        		    	
        		    	similarresults.setVisibility(1);
        		    	// rscount-1 is always 0 here, since this branch runs only when rscount is
        		    	// 1.
        		    	similarresults.setText("  相似的结果有"+(rscount-1)+"条");
        		    	mycursor.close();
        		    	
        		    	translatelistview.setVisibility(-1);
        		    	translatecutline.setVisibility(-1);
        		    }else{
        		    	translateresulttextview.setVisibility(1);
            		    translateresulttextview.setText("  没有查询到精确的结果。");
            		    
            		    translatecutline.setVisibility(-1);
            		    
            		    mycursor.getColumnCount();
            		    similarresults.setVisibility(1);
            		    // When nothing matches, the list still gets an adapter over the empty
            		    // cursor, so results from an earlier search are replaced and not left on
            		    // screen.
            		    similarresults.setText("  相似的结果有"+rscount+"条：");
            		    
            		    translatecutline.setVisibility(1);
                		translatelistview.setVisibility(1); 
                		// Flag 0 turns off automatic requery. The chinese and english columns are
                		// bound to the two item views, and the _id column that CursorAdapter needs
                		// comes from select *, since the table is also queried by _id below.
                		SimpleCursorAdapter mySimAdaptertranslate = new SimpleCursorAdapter(getApplicationContext(),R.layout.translate_item,mycursor,
	        			new String[] {"chinese","english"},
	        			new int[] {R.id.translatechinese,R.id.translateenglish},
	        			0);
                		// changeCursor(null) closes the previous search's cursor before its
                		// adapter is replaced.
                		if (translatelistview.getAdapter() instanceof SimpleCursorAdapter) {
                			((SimpleCursorAdapter) translatelistview.getAdapter()).changeCursor(null);
                		}
                		translatelistview.setAdapter(mySimAdaptertranslate);
        		    }
        		    
        		}            	    
            }
        });
		
		final ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		translatelistview.setOnItemClickListener(new OnItemClickListener(){
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	        	// id is the _id of the tapped row as reported by the cursor adapter. The row is
	        	// read again only to take column 1 for the clipboard.
	        	Cursor myCursor=dbManager.query("select * from translationdata where _id="+"'"+id+"'", null);
				myCursor.moveToFirst();		    	
				String link_str=myCursor.getString(1);
				clip.setText(link_str); 
				Toast.makeText(getApplicationContext(), "翻译结果已经复制到剪切板", Toast.LENGTH_SHORT).show();
				myCursor.close();
	        	}
	    });
 
    }
    

    /**
     * Must run after setContentView, because findViewById searches the layout that is currently
     * set.
     */
    private void init() {
    	translateinputtextview =(EditText)findViewById(R.id.translateinputtextview);
    	translateresulttextview=(TextView) findViewById(R.id.translateresulttextview);
    	translatebtn=(Button) findViewById(R.id.translatebtn);
	    similarresults=(TextView) findViewById(R.id.similarresults);
	    translatelistview=(ListView) findViewById(R.id.translatelistview);
	    translatecutline=(TextView) findViewById(R.id.translatecutline);
	    
	    translate_clear_btn =(ImageButton)findViewById(R.id.translate_clear_btn);
	    translate_backbtn=(ImageButton)findViewById(R.id.translate_backbtn);
	    tanslate_add=(ImageButton)findViewById(R.id.tanslate_add);
	    translate_online=(ImageButton)findViewById(R.id.translate_online);
	    
	    ll1=(LinearLayout)findViewById(R.id.ll1);
	    
	    
    }

    // Rebuilds the whole screen each time it returns to the foreground
    protected void onResume() {
		super.onResume(); 
        this.onCreate(null);
    }
    
    public void onDestroy() {
		super.onDestroy();
		// Releases the database that this screen's handlers query.
		dbManager.closeDB();
	}
}
