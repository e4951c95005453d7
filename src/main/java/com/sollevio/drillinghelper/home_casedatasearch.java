/*
 * Looks up casing records in the table apicasedata through three linked spinners: outsidesize,
 * then gangji, then bihou. Each spinner is filled from a query filtered by the selections in the
 * spinners above it. result() then copies the matching row into ten TextViews, or shows a toast
 * when no row matches. Choosing an outer size refills the second and third spinners, choosing
 * gangji refills the third, and choosing bihou only runs result again. onResume calls onCreate
 * again, so the layout and all the lists are rebuilt each time the screen returns. The database
 * helper is closed in onDestroy.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class home_casedatasearch extends Activity {
	/**
	 * Created once in initwidget and closed in onDestroy; the spinner and result queries all use
	 * it.
	 */
	private DBManager dbManager;
	private ImageButton home_casedatasearch_backbt,home_casedatasearch_add = null;
	private Spinner spinner_case_outsidesize,spinner_case_gangji,spinner_case_bihou = null;  //3项Spinner
	private TextView casedatasearch_danzhong,casedatasearch_insidesize,casedatasearch_yuanduanlianjie,
	casedatasearch_yuanchanglianjie,casedatasearch_piantilianjie,casedatasearch_guantikangla,casedatasearch_yuanduankangnei,
	casedatasearch_yuanchangkangnei,casedatasearch_piantikangnei,casedatasearch_kangji = null;  //结果
    private LinearLayout divide_top_home_casedatasearch = null;
	//执行重写方法
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_casedatasearch);
		//初始化
		initwidget();
		//沉浸
		if (Build.VERSION.SDK_INT >= 19) {//19以上
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			divide_top_home_casedatasearch.setVisibility(View.VISIBLE);
		}else{
			divide_top_home_casedatasearch.setVisibility(View.GONE);
		}
		//返回home
		home_casedatasearch_backbt.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// 跳转到home页面
				Intent intentfluid = new Intent(home_casedatasearch.this, MainActivity.class);
				startActivity(intentfluid);
				
			}        	
        });
		//初始查找
		spinner1();
		// The order matters: spinner2 reads spinner1's selection, spinner3 reads both, and result
		// reads all three. Each fill method calls setSelection(0), so the next step sees the first
		// item as selected.
		spinner2();
		spinner3();
		result();
		//跳转案例添加
		home_casedatasearch_add.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intentfluid = new Intent(home_casedatasearch.this, home_casedatasearch_add.class);
				startActivity(intentfluid);
			}        	
        });
		//查询
		spinner_case_outsidesize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String unit  = (String) spinner_case_outsidesize.getSelectedItem();
				// A new outer size makes both lower lists stale, so they are rebuilt top-down
				// before the result is looked up.
				spinner2();
				spinner3();
				result();
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}    	
        });
		spinner_case_gangji.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Only the bihou list depends on gangji, so spinner1 is left as it is.
				spinner3();
				result();
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}    	
        });
		spinner_case_bihou.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				result();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}    	
        });
	}
	//查询案例的API
	private void spinner1(){
	    // DISTINCT lists each outer size once, even when several records share it.
	    String SQl_outsidesize = "SELECT DISTINCT outsidesize from apicasedata ORDER BY _id";
        Cursor mycursor_outsidesize = dbManager.query(SQl_outsidesize, null);
        // The array is sized to the row count and filled by stepping the cursor once per row;
        // column 0 is the only selected column. With no rows, the array is empty and the spinner
        // has no selection, so getSelectedItem returns null, which string concatenation writes as
        // the text null in the later queries.
        int rscount_outsidesize = mycursor_outsidesize.getCount();     
        String arr_outsidesize[]=new String [rscount_outsidesize];       
        mycursor_outsidesize.moveToFirst();		
        for (int i = 0; i < rscount_outsidesize; i++){
        	arr_outsidesize[i] = mycursor_outsidesize.getString(0);
            mycursor_outsidesize.moveToNext();            	
        }
        ArrayAdapter<String> adapter_outsidesize = new ArrayAdapter<String>(home_casedatasearch.this, R.layout.fluid_unitconversion_spinner_item, arr_outsidesize);
        adapter_outsidesize.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_case_outsidesize.setAdapter(adapter_outsidesize);
        spinner_case_outsidesize.setSelection(0);
        mycursor_outsidesize.close();
	}
	private void spinner2(){
	    // The selected value is placed between single quotes in the SQL text; the closing quote
	    // right before ORDER still separates the tokens for SQLite.
	    String SQl_gangji = "SELECT  DISTINCT gangji from apicasedata where outsidesize = '" + spinner_case_outsidesize.getSelectedItem() + "'ORDER BY _id";
        Cursor mycursor_gangji = dbManager.query(SQl_gangji, null);
        int rscount_gangji = mycursor_gangji.getCount();     
        String arr_gangji[]=new String [rscount_gangji];       
        mycursor_gangji.moveToFirst();		
        for (int i = 0; i < rscount_gangji; i++){
        	arr_gangji[i] = mycursor_gangji.getString(0);
            mycursor_gangji.moveToNext();            	
        }
        ArrayAdapter<String> adapter_gangji = new ArrayAdapter<String>(home_casedatasearch.this, R.layout.fluid_unitconversion_spinner_item, arr_gangji);
        adapter_gangji.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_case_gangji.setAdapter(adapter_gangji);
        spinner_case_gangji.setSelection(0);
        mycursor_gangji.close();
	}
	private void spinner3(){
	    // There is no DISTINCT here, so a bihou value appears once for each matching record.
	    String SQl_bihou = "SELECT bihou from apicasedata where outsidesize = '" + spinner_case_outsidesize.getSelectedItem() + "' and gangji = '" + spinner_case_gangji.getSelectedItem() + "'ORDER BY _id";
        Cursor mycursor_bihou = dbManager.query(SQl_bihou, null);
        int rscount_bihou = mycursor_bihou.getCount();     
        String arr_bihou[]=new String [rscount_bihou];       
        mycursor_bihou.moveToFirst();		
        for (int i = 0; i < rscount_bihou; i++){
        	arr_bihou[i] = mycursor_bihou.getString(0);
            mycursor_bihou.moveToNext();            	
        }
        ArrayAdapter<String> adapter_bihou = new ArrayAdapter<String>(home_casedatasearch.this, R.layout.fluid_unitconversion_spinner_item, arr_bihou);
        adapter_bihou.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_case_bihou.setAdapter(adapter_bihou);
        spinner_case_bihou.setSelection(0);
        mycursor_bihou.close();
	}
	//控件初始化
	private void initwidget(){
		// The null check keeps one helper across repeated onCreate calls from onResume.
		if (dbManager == null) dbManager = new DBManager(this);
		home_casedatasearch_backbt = (ImageButton) findViewById(R.id.home_casedatasearch_backbt);
		home_casedatasearch_add = (ImageButton) findViewById(R.id.home_casedatasearch_add);
		spinner_case_outsidesize = (Spinner) findViewById(R.id.spinner_case_outsidesize);
		spinner_case_gangji = (Spinner) findViewById(R.id.spinner_case_gangji);
		spinner_case_bihou = (Spinner) findViewById(R.id.spinner_case_bihou);
		
	    casedatasearch_danzhong = (TextView) findViewById(R.id.casedatasearch_danzhong);
	    casedatasearch_insidesize = (TextView) findViewById(R.id.casedatasearch_insidesize);
	    casedatasearch_yuanduanlianjie = (TextView) findViewById(R.id.casedatasearch_yuanduanlianjie);
	    casedatasearch_yuanchanglianjie = (TextView) findViewById(R.id.casedatasearch_yuanchanglianjie);
	    casedatasearch_piantilianjie = (TextView) findViewById(R.id.casedatasearch_piantilianjie);
	    casedatasearch_guantikangla = (TextView) findViewById(R.id.casedatasearch_guantikangla);
		casedatasearch_yuanduankangnei = (TextView) findViewById(R.id.casedatasearch_yuanduankangnei);
		casedatasearch_yuanchangkangnei = (TextView) findViewById(R.id.casedatasearch_yuanchangkangnei);
		casedatasearch_piantikangnei = (TextView) findViewById(R.id.casedatasearch_piantikangnei);
		casedatasearch_kangji = (TextView) findViewById(R.id.casedatasearch_kangji);
		divide_top_home_casedatasearch = (LinearLayout) findViewById(R.id.divide_top_home_casedatasearch);
	}
	//结果界面
	private void result(){
	    // SELECT * returns columns in table order, so the indexes 3 and 5..13 below depend on that
	    // order; adding or reordering columns would shift what each field shows.
	    String SQL = "SELECT * from apicasedata where outsidesize = '" + spinner_case_outsidesize.getSelectedItem() + "' and gangji = '" + spinner_case_gangji.getSelectedItem() + "' and bihou = '" + spinner_case_bihou.getSelectedItem() + "'ORDER BY _id";
        Cursor mycursor = dbManager.query(SQL, null);
        int rscount = mycursor.getCount();
        mycursor.moveToFirst(); 
        // Only the first matching row is shown. When nothing matches, the fields keep their
        // previous text and only the toast appears.
        if(rscount > 0){
        	casedatasearch_danzhong.setText(mycursor.getString(3));
        	casedatasearch_insidesize.setText(mycursor.getString(5));
        	casedatasearch_yuanduanlianjie.setText(mycursor.getString(6));
        	casedatasearch_yuanchanglianjie.setText(mycursor.getString(7));
        	casedatasearch_piantilianjie.setText(mycursor.getString(8));
        	casedatasearch_guantikangla.setText(mycursor.getString(9));
        	casedatasearch_yuanduankangnei.setText(mycursor.getString(10));
        	casedatasearch_yuanchangkangnei.setText(mycursor.getString(11));
        	casedatasearch_piantikangnei.setText(mycursor.getString(12));
        	casedatasearch_kangji.setText(mycursor.getString(13));
        }else{
        	Toast.makeText(getApplicationContext(), "没有查询到相关记录",Toast.LENGTH_SHORT).show();
        }
        mycursor.close();
	}
	//更新当前界面
	@Override
    protected void onResume() {
        super.onResume();
        // Runs the whole setup again: the layout is inflated anew, listeners are attached, and all
        // spinners and results are reloaded. Because onResume also follows the first onCreate,
        // this setup runs twice when the activity starts.
        onCreate(null);
    }
	//关闭数据库
	@Override
    public void onDestroy() {
        super.onDestroy();     
        // The helper is closed only here; onResume reuses it while the activity lives.
        dbManager.closeDB();
    }

}
