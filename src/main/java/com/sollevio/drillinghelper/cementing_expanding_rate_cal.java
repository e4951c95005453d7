/*
 * Android screen that takes a reference hole diameter and up to ten segments, each a diameter and
 * a length, and computes the total volume, total length, an average diameter and the percentage by
 * which that average exceeds the reference. onCreate calls initwidget, which binds every view,
 * opens a DBManager and registers the activity as the click listener for the four buttons. onClick
 * then routes each click to navigation, the favourite toggle, clearing or calculating. calculate
 * reads only the on-screen fields and writes its four results back to text views, formatted with a
 * decimal pattern read from shared preferences. The one DBManager is shared by the favourite
 * toggle and onDestroy, which closes it.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

public class cementing_expanding_rate_cal extends Activity implements View.OnClickListener {
    /**
     * Created in initwidget and closed in onDestroy; collection relies on it being open in
     * between.
     */
    private DBManager dbManager;
    private ImageButton cementing_expanding_rate_cal_backbtn;
    private ImageButton cementing_expanding_rate_cal_collectionbtn = null;
    private EditText cementing_expanding_rate_cal_cal;//井径
    /**
     * Ten numbered pairs of fields follow, each a segment's diameter and the matching segment
     * length. calculate and clearstr handle every pair the same way.
     */
    private EditText cementing_expanding_rate_cal1; 
    private EditText cementing_expanding_rate_cal_length1; 
    private EditText cementing_expanding_rate_cal2; 
    private EditText cementing_expanding_rate_cal_length2; 
    private EditText cementing_expanding_rate_cal3; 
    private EditText cementing_expanding_rate_cal_length3; 
    private EditText cementing_expanding_rate_cal4; 
    private EditText cementing_expanding_rate_cal_length4; 
    private EditText cementing_expanding_rate_cal5; 
    private EditText cementing_expanding_rate_cal_length5; 
    private EditText cementing_expanding_rate_cal6; 
    private EditText cementing_expanding_rate_cal_length6; 
    private EditText cementing_expanding_rate_cal7; 
    private EditText cementing_expanding_rate_cal_length7; 
    private EditText cementing_expanding_rate_cal8; 
    private EditText cementing_expanding_rate_cal_length8; 
    private EditText cementing_expanding_rate_cal9; 
    private EditText cementing_expanding_rate_cal_length9; 
    private EditText cementing_expanding_rate_cal10; 
    private EditText cementing_expanding_rate_cal_length10 = null;
    /**
     * The four result views below are written only by calculate and blanked by clearstr.
     */
    private TextView cal_cementing_expanding_rate_cal_total_volume;//总体积
    private TextView cal_cementing_expanding_rate_cal_total_length; //总长度
    private TextView cal_cementing_expanding_rate_cal_avg_cal;//平均井径
    private TextView cal_cementing_expanding_rate_cal_avg_rate = null; //扩大率
    private Button cal_cementing_expanding_rate_cal;//计算
    private Button cal_cementing_expanding_rate_cal_clear = null; //清零    
    /**
     * Shown only when the translucent status and navigation bars are enabled, hidden otherwise.
     */
    private LinearLayout divide_top_cementing_expanding_rate_cal = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cementing_expanding_rate_cal);      
        // Must run before the version check below, because it is what assigns
        // divide_top_cementing_expanding_rate_cal; calling setVisibility earlier would hit a null
        // field.
        initwidget();  
        /*透明状态栏和导航栏*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { 
        	// On KITKAT and later the window draws under translucent system bars. The top divider
        	// layout is made visible in that case, and it is set to GONE on older versions.
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
       	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); 	    
            divide_top_cementing_expanding_rate_cal.setVisibility(View.VISIBLE);
        } else {
        	divide_top_cementing_expanding_rate_cal.setVisibility(View.GONE);
        }  
     
    }
    
    private void initwidget() {
        // The database helper is opened here, before any click can reach collection, so the
        // favourite query always has a live manager.
        dbManager = new DBManager(this);
        
        cementing_expanding_rate_cal_backbtn = (ImageButton) findViewById(R.id.cementing_expanding_rate_cal_backbtn);
        cementing_expanding_rate_cal_collectionbtn = (ImageButton) findViewById(R.id.cementing_expanding_rate_cal_collectionbtn);
        cementing_expanding_rate_cal_cal  = (EditText) findViewById(R.id.cementing_expanding_rate_cal_cal);    
        cementing_expanding_rate_cal1  = (EditText) findViewById(R.id.cementing_expanding_rate_cal1);    
        cementing_expanding_rate_cal_length1  = (EditText) findViewById(R.id.cementing_expanding_rate_cal_length1);    
        cementing_expanding_rate_cal2  = (EditText) findViewById(R.id.cementing_expanding_rate_cal2);    
        cementing_expanding_rate_cal_length2  = (EditText) findViewById(R.id.cementing_expanding_rate_cal_length2);    
        cementing_expanding_rate_cal3  = (EditText) findViewById(R.id.cementing_expanding_rate_cal3);    
        cementing_expanding_rate_cal_length3  = (EditText) findViewById(R.id.cementing_expanding_rate_cal_length3);    
        cementing_expanding_rate_cal4  = (EditText) findViewById(R.id.cementing_expanding_rate_cal4);    
        cementing_expanding_rate_cal_length4  = (EditText) findViewById(R.id.cementing_expanding_rate_cal_length4);    
        cementing_expanding_rate_cal5  = (EditText) findViewById(R.id.cementing_expanding_rate_cal5);    
        cementing_expanding_rate_cal_length5  = (EditText) findViewById(R.id.cementing_expanding_rate_cal_length5);    
        cementing_expanding_rate_cal6  = (EditText) findViewById(R.id.cementing_expanding_rate_cal6);    
        cementing_expanding_rate_cal_length6  = (EditText) findViewById(R.id.cementing_expanding_rate_cal_length6);    
        cementing_expanding_rate_cal7  = (EditText) findViewById(R.id.cementing_expanding_rate_cal7);    
        cementing_expanding_rate_cal_length7  = (EditText) findViewById(R.id.cementing_expanding_rate_cal_length7);    
        cementing_expanding_rate_cal8  = (EditText) findViewById(R.id.cementing_expanding_rate_cal8);    
        cementing_expanding_rate_cal_length8  = (EditText) findViewById(R.id.cementing_expanding_rate_cal_length8);    
        cementing_expanding_rate_cal9  = (EditText) findViewById(R.id.cementing_expanding_rate_cal9);    
        cementing_expanding_rate_cal_length9  = (EditText) findViewById(R.id.cementing_expanding_rate_cal_length9);    
        cementing_expanding_rate_cal10  = (EditText) findViewById(R.id.cementing_expanding_rate_cal10);    
        cementing_expanding_rate_cal_length10  = (EditText) findViewById(R.id.cementing_expanding_rate_cal_length10);    
        
        cal_cementing_expanding_rate_cal_total_volume = (TextView) findViewById(R.id.cal_cementing_expanding_rate_cal_total_volume); //总体积
        cal_cementing_expanding_rate_cal_total_length = (TextView) findViewById(R.id.cal_cementing_expanding_rate_cal_total_length); //总长度
        cal_cementing_expanding_rate_cal_avg_cal = (TextView) findViewById(R.id.cal_cementing_expanding_rate_cal_avg_cal); //平均井径
        cal_cementing_expanding_rate_cal_avg_rate = (TextView) findViewById(R.id.cal_cementing_expanding_rate_cal_avg_rate); //扩大率 
        cal_cementing_expanding_rate_cal  = (Button) findViewById(R.id.cal_cementing_expanding_rate_cal); 
        cal_cementing_expanding_rate_cal_clear  = (Button) findViewById(R.id.cal_cementing_expanding_rate_cal_clear);    
        divide_top_cementing_expanding_rate_cal=(LinearLayout) findViewById(R.id.divide_top_cementing_expanding_rate_cal);
        
        // All four buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        cementing_expanding_rate_cal_backbtn.setOnClickListener(this); 
        cal_cementing_expanding_rate_cal_clear.setOnClickListener(this);
        cementing_expanding_rate_cal_collectionbtn.setOnClickListener(this);
        cal_cementing_expanding_rate_cal.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
    	Intent intent = new Intent();
        // Each case matches one of the four ids registered in initwidget, and any other id falls
        // through to default and does nothing.
        switch (v.getId()) {
            case R.id.cementing_expanding_rate_cal_backbtn:
            	// Starts the common-calculation list screen as a new activity. This screen is not
            	// finished, so it stays on the back stack.
            	intent = new Intent().setClass(getApplicationContext(), cementing_commonly_used_calculation.class);
            	startActivity(intent);
                break;
            case R.id.cementing_expanding_rate_cal_collectionbtn:
                collection();
                break;  
            case R.id.cal_cementing_expanding_rate_cal_clear:
                clearstr();
                break;
            case R.id.cal_cementing_expanding_rate_cal:
                calculate();
                break;
            default:
            	break;
        }
    }
    
    /**
     * Works only when the reference diameter is non-empty and accepted by illegalcharacters_str;
     * otherwise the else branch shows a reminder toast. Each segment counts only when both its
     * diameter and its length are non-empty and accepted, so a half-filled pair is skipped
     * silently. length accumulates segment lengths and volume accumulates 0.25·π·d²·L/1000000. For
     * d=215.9 and L=100 that is 0.7854·46612.81·100/1e6 ≈ 3.661.
     */
    private void calculate() {   
    	if(!TextUtils.isEmpty(cementing_expanding_rate_cal_cal.getText())&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal_cal.getText().toString())){/*no empty*/
    		Double length =0.0;
    		Double volume=0.0;
    		// Counts how many segments were accepted. Zero means nothing was added, and the
    		// average would then divide zero by zero.
    		int flag=0;
    		if(!TextUtils.isEmpty(cementing_expanding_rate_cal1.getText())
    				&&!TextUtils.isEmpty(cementing_expanding_rate_cal_length1.getText())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal1.getText().toString())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal_length1.getText().toString())){/*no empty*/
    			// Segment 1 sets the pattern every later block repeats: add the length, add the
    			// cylinder volume for that diameter and length, bump flag and log the running
    			// sums.
    			length=length+Double.parseDouble(cementing_expanding_rate_cal_length1.getText().toString());
    			volume=volume+(0.25*Math.PI*Math.pow(Double.parseDouble(cementing_expanding_rate_cal1.getText().toString()), 2)*Double.parseDouble(cementing_expanding_rate_cal_length1.getText().toString())/1000000);
    			flag++;
    			Log.i("length", length+"");
    			Log.i("volume", volume+"");
    		}    		
    		if(!TextUtils.isEmpty(cementing_expanding_rate_cal2.getText())
    				&&!TextUtils.isEmpty(cementing_expanding_rate_cal_length2.getText())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal2.getText().toString())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal_length2.getText().toString())){/*no empty*/
    			length=length+Double.parseDouble(cementing_expanding_rate_cal_length2.getText().toString());
    			volume=volume+(0.25*Math.PI*Math.pow(Double.parseDouble(cementing_expanding_rate_cal2.getText().toString()), 2)*Double.parseDouble(cementing_expanding_rate_cal_length2.getText().toString())/1000000);
        		// V holds segment 2's volume on its own and is only written to the log; it does
        		// not feed the totals.
        		Double V=(0.25*Math.PI*Math.pow(Double.parseDouble(cementing_expanding_rate_cal2.getText().toString()), 2)*Double.parseDouble(cementing_expanding_rate_cal_length2.getText().toString())/1000000);
        		Log.i("V=", V+"");
    			flag++;
    			Log.i("length", length+"");
    			Log.i("volume", volume+"");
    		}
    		if(!TextUtils.isEmpty(cementing_expanding_rate_cal3.getText())
    				&&!TextUtils.isEmpty(cementing_expanding_rate_cal_length3.getText())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal3.getText().toString())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal_length3.getText().toString())){/*no empty*/
    			length=length+Double.parseDouble(cementing_expanding_rate_cal_length3.getText().toString());
    			volume=volume+(0.25*Math.PI*Math.pow(Double.parseDouble(cementing_expanding_rate_cal3.getText().toString()), 2)*Double.parseDouble(cementing_expanding_rate_cal_length3.getText().toString())/1000000);
    			flag++;
    			Log.i("length", length+"");
    			Log.i("volume", volume+"");
    		}
    		if(!TextUtils.isEmpty(cementing_expanding_rate_cal4.getText())
    				&&!TextUtils.isEmpty(cementing_expanding_rate_cal_length4.getText())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal4.getText().toString())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal_length4.getText().toString())){/*no empty*/
    			length=length+Double.parseDouble(cementing_expanding_rate_cal_length4.getText().toString());
    			volume=volume+(0.25*Math.PI*Math.pow(Double.parseDouble(cementing_expanding_rate_cal4.getText().toString()), 2)*Double.parseDouble(cementing_expanding_rate_cal_length4.getText().toString())/1000000);
    			flag++;
    			Log.i("length", length+"");
    			Log.i("volume", volume+"");
    		}
    		if(!TextUtils.isEmpty(cementing_expanding_rate_cal5.getText())
    				&&!TextUtils.isEmpty(cementing_expanding_rate_cal_length5.getText())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal5.getText().toString())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal_length5.getText().toString())){/*no empty*/
    			length=length+Double.parseDouble(cementing_expanding_rate_cal_length5.getText().toString());
    			volume=volume+(0.25*Math.PI*Math.pow(Double.parseDouble(cementing_expanding_rate_cal5.getText().toString()), 2)*Double.parseDouble(cementing_expanding_rate_cal_length5.getText().toString())/1000000);
    			flag++;
    			Log.i("length", length+"");
    			Log.i("volume", volume+"");
    		}
    		if(!TextUtils.isEmpty(cementing_expanding_rate_cal6.getText())
    				&&!TextUtils.isEmpty(cementing_expanding_rate_cal_length6.getText())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal6.getText().toString())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal_length6.getText().toString())){/*no empty*/
    			length=length+Double.parseDouble(cementing_expanding_rate_cal_length6.getText().toString());
    			volume=volume+(0.25*Math.PI*Math.pow(Double.parseDouble(cementing_expanding_rate_cal6.getText().toString()), 2)*Double.parseDouble(cementing_expanding_rate_cal_length6.getText().toString())/1000000);
    			flag++;
    			Log.i("length", length+"");
    			Log.i("volume", volume+"");
    		}
    		if(!TextUtils.isEmpty(cementing_expanding_rate_cal7.getText())
    				&&!TextUtils.isEmpty(cementing_expanding_rate_cal_length7.getText())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal7.getText().toString())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal_length7.getText().toString())){/*no empty*/
    			length=length+Double.parseDouble(cementing_expanding_rate_cal_length7.getText().toString());
    			volume=volume+(0.25*Math.PI*Math.pow(Double.parseDouble(cementing_expanding_rate_cal7.getText().toString()), 2)*Double.parseDouble(cementing_expanding_rate_cal_length7.getText().toString())/1000000);
    			flag++;
    			Log.i("length", length+"");
    			Log.i("volume", volume+"");
    		}
    		if(!TextUtils.isEmpty(cementing_expanding_rate_cal8.getText())
    				&&!TextUtils.isEmpty(cementing_expanding_rate_cal_length8.getText())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal8.getText().toString())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal_length8.getText().toString())){/*no empty*/
    			length=length+Double.parseDouble(cementing_expanding_rate_cal_length8.getText().toString());
    			volume=volume+(0.25*Math.PI*Math.pow(Double.parseDouble(cementing_expanding_rate_cal8.getText().toString()), 2)*Double.parseDouble(cementing_expanding_rate_cal_length8.getText().toString())/1000000);
    			flag++;
    			Log.i("length", length+"");
    			Log.i("volume", volume+"");
    		}
    		if(!TextUtils.isEmpty(cementing_expanding_rate_cal9.getText())
    				&&!TextUtils.isEmpty(cementing_expanding_rate_cal_length9.getText())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal9.getText().toString())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal_length9.getText().toString())){/*no empty*/
    			length=length+Double.parseDouble(cementing_expanding_rate_cal_length9.getText().toString());
    			volume=volume+(0.25*Math.PI*Math.pow(Double.parseDouble(cementing_expanding_rate_cal9.getText().toString()), 2)*Double.parseDouble(cementing_expanding_rate_cal_length9.getText().toString())/1000000);
    			flag++;
    			Log.i("length", length+"");
    			Log.i("volume", volume+"");
    		}
    		// Segment 10 is the last of the fixed blocks; adding segments means adding fields, an
    		// initwidget lookup, another block here and another pair of lines in clearstr.
    		if(!TextUtils.isEmpty(cementing_expanding_rate_cal10.getText())
    				&&!TextUtils.isEmpty(cementing_expanding_rate_cal_length10.getText())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal10.getText().toString())
    				&&illegalcharacters.illegalcharacters_str(cementing_expanding_rate_cal_length10.getText().toString())){/*no empty*/
    			length=length+Double.parseDouble(cementing_expanding_rate_cal_length10.getText().toString());
    			volume=volume+(0.25*Math.PI*Math.pow(Double.parseDouble(cementing_expanding_rate_cal10.getText().toString()), 2)*Double.parseDouble(cementing_expanding_rate_cal_length10.getText().toString())/1000000);
    			flag++;
    			Log.i("length", length+"");
    			Log.i("volume", volume+"");
    		}
    		// Reached when no segment pair passed the checks, so the toast asks for at least one
    		// diameter with its length and no result views are touched.
    		if(flag==0){
    			Toast.makeText(getApplicationContext(), "至少填写一个井段的井径及对应的段长哦", Toast.LENGTH_SHORT).show();
    		}else{
    			// Parsed only here, after at least one segment is known to be valid. The first
    			// condition of calculate has already checked this field is non-empty and accepted.
    			Double cal_value=Double.parseDouble(cementing_expanding_rate_cal_cal.getText().toString());
    			
    			/*读取保留的小数位*/
                SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata",MODE_PRIVATE);
                // The stored decimal-places choice is read under the same key name as the
                // preferences file, with an empty string as the default. decimalplaces_convert
                // turns it into the DecimalFormat pattern used for all four outputs.
                String decimalplacesdata_str = decimalplacesdata.getString("decimalplacesdata", "");
                String dfstr = decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                
                DecimalFormat  df = new DecimalFormat(dfstr);
                // Raw sums are kept as Double values for the later arithmetic, and only the
                // display strings are formatted, so rounding never feeds back into the average or
                // the rate.
                Double total_volume_value=volume;
                String total_volume_str= df.format(total_volume_value);
                Double total_length_value =length;
                String total_length_str= df.format(total_length_value);
                // Inverts the volume formula: sqrt(V/(0.25·π·L))·1000 recovers a diameter. The
                // 1000000 divisor and the ·1000 cancel, so the result is the square root of the
                // length-weighted mean of d². One segment of 215.9 over 100 gives V≈3.661 and
                // returns 215.9. Two segments of 200 and 300, each 100 long, give
                // sqrt((40000+90000)/2) ≈ 254.95.
                Double avg_cal_value=(Math.pow(total_volume_value/(0.25*Math.PI*total_length_value), 0.5))*1000.0;
                String avg_cal_str= df.format(avg_cal_value);
                // Percentage excess of the average over the reference diameter. A reference of 200
                // and an average of 215.9 give (15.9/200)·100 = 7.95.
                Double expanding_rate_value=((avg_cal_value-cal_value)/cal_value)*100.0;
                String expanding_rate_str= df.format(expanding_rate_value);
                //显示结果
                cal_cementing_expanding_rate_cal_total_volume.setText(total_volume_str);
                cal_cementing_expanding_rate_cal_total_length.setText(total_length_str);
                cal_cementing_expanding_rate_cal_avg_cal.setText(avg_cal_str);
                cal_cementing_expanding_rate_cal_avg_rate.setText(expanding_rate_str);

    		}  		
    	}else{
    		Toast.makeText(getApplicationContext(), "忘了输入井径哦", Toast.LENGTH_SHORT).show();;
    	}
    }

    /**
     * Toggles this screen's favourite state. Rows are keyed by the fixed class string and the
     * activity's local class name, and that same name is used for insert and update.
     */
    private void collection() {
        int markvalue;
        String class_str = "固井计算";
        String link_str = getLocalClassName();
        // Selects any existing row for this class and link pair; the count decides between
        // inserting and updating.
        String collect_sql_str = "select * from collection where class='"+ class_str +"' and link='"+ link_str +"'" ;//判断是否收藏，1：收藏，0：未收藏
        Cursor mycursor = dbManager.query(collect_sql_str, null);
        int rscount = mycursor.getCount();
        // When no row exists yet, one is inserted with mark 1, so the first tap always adds the
        // favourite.
        if(rscount==0){
            String title_str="井径扩大率计算(井径法)";
            int mark_value=1;
            dbManager.collection_fluid_commoncal_add(class_str, getLocalClassName(),mark_value,title_str);
            Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
        }else {
            mycursor.moveToFirst();
            // The fourth column, index 3, is read as the mark; only the first matching row is
            // consulted even if duplicates exist.
            markvalue=mycursor.getInt(3);
            // Mark 1 flips to 0 and any other value flips to 1, so every tap alternates the state
            // and shows the matching toast.
            if(markvalue==1){
                int mark_value=0;
                dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
                Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
            }else{
                int mark_value=1;
                dbManager.collection_fluid_commoncal_update(class_str, getLocalClassName(), mark_value);
                Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
            }
        }
        // Closed on both the insert path and the update path; the cursor is queried before the
        // branch and is still open in each.
        mycursor.close();  
        
    }
    @Override 
    public void onDestroy() {
        super.onDestroy();
        // Releases the database opened in initwidget. It runs after super.onDestroy, and no method
        // here uses dbManager afterwards.
        dbManager.closeDB();
    }
    
    /**
     * Blanks the reference diameter, all ten segment pairs and the four results, so a later
     * calculate starts from empty fields. The saved decimal setting and the favourite row are left
     * as they are.
     */
    private void clearstr(){
    	cementing_expanding_rate_cal_cal.setText("");
    	cementing_expanding_rate_cal1.setText("");
    	cementing_expanding_rate_cal_length1.setText("");
    	cementing_expanding_rate_cal2.setText("");
    	cementing_expanding_rate_cal_length2.setText("");
    	cementing_expanding_rate_cal3.setText("");
    	cementing_expanding_rate_cal_length3.setText("");
    	cementing_expanding_rate_cal4.setText("");
    	cementing_expanding_rate_cal_length4.setText("");
    	cementing_expanding_rate_cal5.setText("");
    	cementing_expanding_rate_cal_length5.setText("");
    	cementing_expanding_rate_cal6.setText("");
    	cementing_expanding_rate_cal_length6.setText("");
    	cementing_expanding_rate_cal7.setText("");
    	cementing_expanding_rate_cal_length7.setText("");
    	cementing_expanding_rate_cal8.setText("");
    	cementing_expanding_rate_cal_length8.setText("");
    	cementing_expanding_rate_cal9.setText("");
    	cementing_expanding_rate_cal_length9.setText("");
    	cementing_expanding_rate_cal10.setText("");
    	cementing_expanding_rate_cal_length10.setText("");
    	
    	// Results are cleared along with the inputs so old figures are not left next to empty
    	// fields.
    	cal_cementing_expanding_rate_cal_total_volume.setText("");
    	cal_cementing_expanding_rate_cal_total_length.setText("");
    	cal_cementing_expanding_rate_cal_avg_cal.setText("");
    	cal_cementing_expanding_rate_cal_avg_rate.setText("");    	
    }

}
