/*
 * Shows the text passed under the title_str extra and lists it split into words, one row per
 * piece.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class course_searchresult extends Activity {
	private ListView	searchresult_list = null;

	// 显示的数组字符串
	private String			result = null;

	// 适配器
	private ArrayAdapter<String> arr_Adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_search_result);

		searchresult_list = (ListView)findViewById(R.id.course_searchresult_list);

		// 用于显示上级页面传来的字符串
		TextView text = (TextView)findViewById(R.id.text);

		// 取出上级页面中传来的数据
		result = getIntent().getExtras().getString("title_str");

		// 显示搜索内容
		text.setText(result);
		
		// 把搜索的结果存到arrary类，便于listview之后显示
		String [] title_arr = result.split(" ");
		// Splitting on a single space means two spaces in a row produce an empty row; each piece
		// is logged with its index.
		for(int i = 0; i < title_arr.length; i++){
			Log.d("title----i", i+"="+title_arr[i]);
		}
		
		// simple_list_item_1 shows each array element as one line of text.
		arr_Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,title_arr);

		// 向searchresult_list中添加适配器
		searchresult_list.setAdapter(arr_Adapter);
	}
}
