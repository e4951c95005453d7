/*
 * Searches the course table for rows whose title or content contains the text passed in the
 * launching intent, lists the matches with their count, and opens the tapped course in
 * course_child_page. onCreate runs the query once and hands the live cursor to a
 * SimpleCursorAdapter. The adapter owns that cursor until onDestroy releases it, and only then is
 * the database manager closed. A click looks the row up again by its id through DBManager.searchId
 * and forwards its fields as intent extras.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class course_title_search_list extends Activity implements AdapterView.OnItemClickListener{
	
	private DBManager dbManager;
	
	private String course_search_content;
	private String course_search_sql;
	private ListView search_title_result_listview;
	private TextView search_title_result_num;
	private LinearLayout divide_top_search_title_result=null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_title_search);
		// init has to run after setContentView, because findViewById only finds views once the
		// layout has been inflated.
		init();
		/*设置状态栏只显示图标*/
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			// The top divider is shown only when the translucent bar flags are set, and it is
			// hidden on older releases.
			divide_top_search_title_result.setVisibility(View.VISIBLE);
		}
		else
		{
			divide_top_search_title_result.setVisibility(View.GONE);
		}
		/*激活数据库*/
		dbManager=new DBManager(getApplicationContext());
		/*获取主界面传递的搜索内容*/
		course_search_content=this.getIntent().getExtras().getString("course_search_content");
		/*设置查询语句，搜索内容作为参数传入*/
		course_search_sql="select * from course where course_title like ? or course_content like ?";
		// The search text is wrapped in SQL wildcards and bound as a parameter, so the search
		// "bit" becomes "%bit%" and matches it anywhere in the title or the content.
		String search_pattern="%"+course_search_content+"%";
		/*查询数据*/
		Cursor mycursor=dbManager.query(course_search_sql, new String[]{search_pattern,search_pattern});
		int rscount=mycursor.getCount();
		/*SimpleCursorAdapter*/
		SimpleCursorAdapter mySimAdapter=new SimpleCursorAdapter(
				getApplicationContext(),
				R.layout.course_title_item,
				mycursor,
				new String[]{"course_title","course_sub_class"},
				new int[]{R.id.title_result,R.id.title_result1},
				0);
		// SimpleCursorAdapter needs an _id column in the cursor, and that value comes back as the
		// id argument of onItemClick.
		search_title_result_listview.setAdapter(mySimAdapter);
		search_title_result_num.setText("   共查到"+rscount+"条记录！");
		/*设置item监听*/
		search_title_result_listview.setOnItemClickListener(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		((SimpleCursorAdapter)search_title_result_listview.getAdapter()).changeCursor(null);
		dbManager.closeDB();
	}

	private void init()
	{
		/*获取布局文件的控件对象*/
		divide_top_search_title_result=(LinearLayout)findViewById(R.id.divide_top_search_title_result);
		search_title_result_num=(TextView)findViewById(R.id.search_title_result_num);
		search_title_result_listview=(ListView)findViewById(R.id.search_title_result_listview);
	}

	@Override
	public void onItemClick(AdapterView<?> parent,View view,int position, long id)
	{
		/*传入参数id为点击条目的id*/
		ArrayList<MemberInfo> infoList = new ArrayList<MemberInfo>();
		/*条目id传给dbManager*/
		infoList=dbManager.searchId(id);
		// If searchId returns an empty list, every extra stays an empty string.
		String course_title_str="";//课程名
		String course_content_str="";//课程内容
		String course_like_str="";
		String course_share_str="";
		String course_class_str="";
		String course_sub_class_str="";
		// Each pass overwrites the strings, so when the list holds several records the last one is
		// what gets sent.
		for(MemberInfo course:infoList)
		{
			course_class_str=course.course_class;//课程分类
			course_sub_class_str=course.course_sub_class;//显示二级标题
			course_title_str=course.course_title;//显示课程标题
			course_content_str=course.course_content;//显示课程内容
			course_like_str=String.valueOf(course.like);
			course_share_str=String.valueOf(course.share);
		}
		/*传递课程数据，跳转页面*/
		Intent intent=new Intent(course_title_search_list.this,course_child_page.class);
		intent.putExtra("course_class_str", course_class_str);
		intent.putExtra("course_sub_class_str", course_sub_class_str);
		intent.putExtra("course_title_str", course_title_str);
		intent.putExtra("course_content_str", course_content_str);
		intent.putExtra("course_like_str", course_like_str);
		intent.putExtra("course_share_str", course_share_str);
		course_title_search_list.this.startActivity(intent);
	}	
}
