/*
 * Shows the library tab, fed by one DBManager connection that the fragment holds from onCreateView
 * until onDestroy. The course list is a cursor bound straight to the list view, while a tapped
 * row's id is looked up again through searchId and its fields travel as intent extras. The search
 * dialog reads from no table and only passes its text on to the results screen. The fold arrow
 * changes only the list's visibility and its own icon, never the data.
 */
package com.sollevio.drillinghelper;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The library tab. The search bar opens a dialog whose text goes to course_title_search_list; below
 * it every course of the course table is listed (title and sub-class), and the header arrow folds
 * and unfolds the list. Tapping a course opens course_child_page. No calculation here.
 */
public class book extends Fragment implements AdapterView.OnItemClickListener{
	/**
	 * Assigned in onCreateView and closed in onDestroy; the list cursor and the tap lookup both
	 * read through it.
	 */
	private DBManager dbManager;

	private TextView title_search;
	private ImageView collection_drilling_fluid_btn;
	private ListView course_drilling_title_listview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.course,container,false);

		dbManager = new DBManager(getContext());

		title_search = (TextView) view.findViewById(R.id.title_search);
		collection_drilling_fluid_btn = (ImageView) view.findViewById(R.id.collection_drilling_fluid_btn);
		course_drilling_title_listview = (ListView) view.findViewById(R.id.course_drilling_title_listview);

		/*搜索对话框*/
		title_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog with a fresh layout is built on every tap of the search bar, so no
				// text carries over from an earlier search.
				final Dialog dialog = new Dialog(getContext());
				// Android requires this call before setContentView and throws if it comes after.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
				dialog.setContentView(R.layout.course_title_search_dialog);
				final EditText course_search_content = (EditText) dialog.findViewById(R.id.course_search_content);
				Button cansel_click_btn = (Button) dialog.findViewById(R.id.cansel_click_btn);
				Button course_title_search_submit = (Button) dialog.findViewById(R.id.course_title_search_submit);
				cansel_click_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				course_title_search_submit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// TextUtils.isEmpty refuses only zero-length text, so a query of spaces
						// alone is still sent on.
						if (TextUtils.isEmpty(course_search_content.getText())) {
							Toast.makeText(getContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
						} else {
							/*搜索内容传给搜索结果页面*/
							Intent intent = new Intent(getActivity(), course_title_search_list.class);
							// The query goes out untrimmed under the key course_search_content.
							intent.putExtra("course_search_content", course_search_content.getText().toString());
							startActivity(intent);
							// The dialog is dismissed only on a sent search; the empty case keeps
							// it open for another try.
							dialog.dismiss();
						}
					}
				});
				dialog.show();
			}
		});
		/*折叠课程列表*/
		collection_drilling_fluid_btn.setOnClickListener(new View.OnClickListener() {
			// As in more: an odd count of taps folds the list (ic_collection_1), an even count
			// unfolds it (ic_collection_2).
			int mark = 0;
			@Override
			public void onClick(View v) {
				// The counter lives in this listener, so it starts again at 0 whenever
				// onCreateView builds a new listener.
				mark++;
				if(mark%2 != 0)
				{
					collection_drilling_fluid_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_1));
					course_drilling_title_listview.setVisibility(View.GONE);
				}
				else
				{
					collection_drilling_fluid_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_2));
					course_drilling_title_listview.setVisibility(View.VISIBLE);
				}
			}
		});
		/*课程列表*/
		Cursor course_cursor = dbManager.query("select * from course order by _id", null);
		// SimpleCursorAdapter needs a column named _id; select * supplies the course table's _id,
		// and that value becomes the id given to onItemClick. course_title fills title_result and
		// course_sub_class fills title_result1, pairing the two arrays by position.
		SimpleCursorAdapter course_adapter = new SimpleCursorAdapter(getContext(), R.layout.course_title_item,
				course_cursor, new String[]{"course_title","course_sub_class"}, new int[]{R.id.title_result,R.id.title_result1}, 0);
		course_drilling_title_listview.setAdapter(course_adapter);
		course_drilling_title_listview.setOnItemClickListener(this);

		return view;
	}

	/**
	 * As in course_title_search_list: the id is the course's _id, and its row is handed to
	 * course_child_page as six strings.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// If no row has this _id, the loop below never runs and every extra goes out as the empty
		// string; if several match, the last one wins.
		ArrayList<MemberInfo> infoList = dbManager.searchId(id);
		String course_title_str="";//课程名
		String course_content_str="";//课程内容
		String course_like_str="";
		String course_share_str="";
		String course_class_str="";
		String course_sub_class_str="";
		for(MemberInfo course:infoList)
		{
			course_class_str=course.course_class;//课程分类
			course_sub_class_str=course.course_sub_class;//二级标题
			course_title_str=course.course_title;//课程标题
			course_content_str=course.course_content;//课程内容
			// like and share are ints in the row and go out as decimal strings, so 12 becomes
			// "12".
			course_like_str=String.valueOf(course.like);
			course_share_str=String.valueOf(course.share);
		}
		/*传递课程数据，跳转页面*/
		Intent intent = new Intent(getActivity(), course_child_page.class);
		intent.putExtra("course_class_str", course_class_str);
		intent.putExtra("course_sub_class_str", course_sub_class_str);
		intent.putExtra("course_title_str", course_title_str);
		intent.putExtra("course_content_str", course_content_str);
		intent.putExtra("course_like_str", course_like_str);
		intent.putExtra("course_share_str", course_share_str);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the connection opened in onCreateView.
		dbManager.closeDB();
	}
}
