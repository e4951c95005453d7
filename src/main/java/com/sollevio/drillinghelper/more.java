/*
 * Shows the user's collected calculator entries from the collection table in four collapsible
 * lists, one per category, and opens the activity of the entry that is tapped. onCreateView binds
 * the views and gives each list a click-to-toggle header. It then fills each list through its
 * areainit method and registers this fragment as the item listener for all four.
 * setListViewHeightBasedOnChildren gives every list a fixed height that fits all of its rows. A
 * tap looks the row up again by _id and starts the activity named in it by reflection, and later
 * visibility changes rebuild the drilling-fluid list through dataChenged.
 */
package com.sollevio.drillinghelper;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class more extends Fragment implements AdapterView.OnItemClickListener{
    private ListView collection_drilling_drilling_listview;
    private ListView collection_drilling_fluid_listview;
    private ListView collection_cementing_listview;
    private ListView collection_other_listview = null;

    private ImageView collection_drilling_btn;
    private ImageView collection_drilling_fluid_btn;
    private ImageView collection_cementing_btn;
    private ImageView collection_other_btn = null;
    private ImageButton collection_clearall = null;
    private DBManager dbManager;

    private LinearLayout more_rl_cement;
    private LinearLayout more_rl_drillingfluid;
    private LinearLayout more_rl_drilling = null;
    private LinearLayout more_rl_other;

    /**
     * Becomes true on the first visible call, so that only later calls trigger a refresh.
     */
    private boolean mHasLoadedOnce = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible call takes this branch, and it just logs and sets the flag. Every
        // other call, whether the fragment is being shown or hidden, rebuilds the drilling-fluid
        // list, so it relies on onCreateView having already set up the list view and dbManager.
        if (isVisibleToUser && !mHasLoadedOnce) {
            Log.i("TestData", "FoundFragment 加载请求网络数据");
            mHasLoadedOnce = true;
        }
        else//让Fragment获得焦点时刷新
            dataChenged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more, container,
                false);


        // Serves every query in this fragment, and a new one is made each time the view is
        // created.
        dbManager = new DBManager(getContext());

        collection_clearall = (ImageButton)view.findViewById(R.id.collection_clearall);

        collection_drilling_btn = (ImageView) view.findViewById(R.id.collection_drilling_btn);
        collection_cementing_btn = (ImageView) view.findViewById(R.id.collection_cementing_btn);
        collection_drilling_fluid_btn = (ImageView) view.findViewById(R.id.collection_drilling_fluid_btn);
        collection_other_btn = (ImageView)view.findViewById(R.id.collection_other_btn);

        collection_drilling_drilling_listview = (ListView)view.findViewById(R.id.collection_drilling_drilling_listview);
        collection_drilling_fluid_listview = (ListView)view.findViewById(R.id.collection_drilling_fluid_listview);
        collection_cementing_listview = (ListView)view.findViewById(R.id.collection_cementing_listview);
        collection_other_listview=(ListView)view.findViewById(R.id.collection_other_listview);

        more_rl_drilling = (LinearLayout) view.findViewById(R.id.more_rl_drilling);
        more_rl_drillingfluid = (LinearLayout) view.findViewById(R.id.more_rl_drillingfluid);
        more_rl_cement = (LinearLayout) view.findViewById(R.id.more_rl_cement);
        more_rl_other = (LinearLayout) view.findViewById(R.id.more_rl_other);

        // Each header keeps its own click counter inside its anonymous listener, so the four
        // sections toggle independently of each other.
        more_rl_drilling.setOnClickListener(new View.OnClickListener() {
            int mark = 0;
            @Override

            public void onClick(View v) {
                // Counter parity picks the state: clicks 1 and 3 hide the list and show
                // ic_collection_1, and clicks 2 and 4 show it again with ic_collection_2. The
                // first click therefore always collapses the list.
                mark++;
                if(mark%2 != 0)
                {
                    collection_drilling_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_1));
                    collection_drilling_drilling_listview.setVisibility(View.GONE);
                }
                else
                {
                    collection_drilling_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_2));
                    collection_drilling_drilling_listview.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same parity toggle, applied to the drilling-fluid list and its icon.
        more_rl_drillingfluid.setOnClickListener(new View.OnClickListener() {
            int mark = 0;
            @Override

            public void onClick(View v) {
                mark++;
                if(mark%2 != 0)
                {
                    collection_drilling_fluid_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_1));
                    collection_drilling_fluid_listview.setVisibility(View.GONE);
                }
                else
                {
                    collection_drilling_fluid_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_2));
                    collection_drilling_fluid_listview.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same parity toggle, applied to the cementing list and its icon.
        more_rl_cement.setOnClickListener(new View.OnClickListener() {
            int mark = 0;
            @Override

            public void onClick(View v) {
                mark++;
                if(mark%2 != 0)
                {
                    collection_cementing_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_1));
                    collection_cementing_listview.setVisibility(View.GONE);
                }
                else
                {
                    collection_cementing_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_2));
                    collection_cementing_listview.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same parity toggle, applied to the other-calculations list and its icon.
        more_rl_other.setOnClickListener(new View.OnClickListener() {
            int mark = 0;
            @Override

            public void onClick(View v) {
                mark++;
                if(mark%2 != 0)
                {
                    collection_other_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_1));
                    collection_other_listview.setVisibility(View.GONE);
                }
                else
                {
                    collection_other_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_2));
                    collection_other_listview.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each init method runs one query and keeps that cursor open as its adapter's data, so
        // these calls must come after the ListView fields are bound above.
        fluid_areainit();
        drilling_areainit();
        cement_areainit();
        other_areainit();

        // One listener serves all four lists, and onItemClick tells rows apart only by id, not by
        // which list was tapped.
        collection_drilling_drilling_listview.setOnItemClickListener(this);
        collection_drilling_fluid_listview.setOnItemClickListener(this);
        collection_cementing_listview.setOnItemClickListener(this);
        collection_other_listview.setOnItemClickListener(this);

        return view;
    }
    //点击处理
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String link_class;       //活动类名
        // SimpleCursorAdapter reports each row's _id column as the item id, so this query finds
        // the same row that was tapped. moveToFirst expects that row to still exist.
        Cursor myCursor = dbManager.query("select * from collection where _id='"+id+"'",null);
        myCursor.moveToFirst();
        // Column 2 of the collection table holds the activity's simple class name. The package
        // prefix is added below, so "other_temp_density" becomes
        // com.sollevio.drillinghelper.other_temp_density.
        String link_str = myCursor.getString(2);
        myCursor.close();
        link_class = "com.sollevio.drillinghelper."+link_str;
        Class<?> class_link;
        try
        {
            // If no class has that name, the exception is only printed and no screen opens.
            class_link = Class.forName(link_class);
            Intent intent_link = new Intent(getActivity(),class_link);
            startActivity(intent_link);
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Lists the drilling-category rows flagged mark=1, putting each row's title column into
     * collection_title of collection_title_item. With flags set to 0 the adapter does not watch
     * its cursor, so new rows appear only when a fresh adapter is built.
     */
    private void  drilling_areainit()
    {
        Cursor drilling_drlling_PlateCursor = dbManager.query("select * from collection where class='钻井计算' and mark=1",null);
        SimpleCursorAdapter drilling_drlling_PlateSimAdapter = new SimpleCursorAdapter(getContext(),R.layout.collection_title_item,
                drilling_drlling_PlateCursor,new String[]{"title"},new int[]{R.id.collection_title},0);

        collection_drilling_drilling_listview.setAdapter(drilling_drlling_PlateSimAdapter);
        setListViewHeightBasedOnChildren(collection_drilling_drilling_listview);
    }

    /**
     * Same binding as drilling_areainit, using the drilling-fluid category string. dataChenged
     * later replaces this adapter.
     */
    private void fluid_areainit()
    {
        Cursor drillingPlateCursor = dbManager.query("select * from collection where class='钻井液计算' and mark=1",null);
        SimpleCursorAdapter drillingFluidPlateSimAdapter = new SimpleCursorAdapter(getContext(),R.layout.collection_title_item,
                drillingPlateCursor,new String[]{"title"},new int[]{R.id.collection_title},0);

        collection_drilling_fluid_listview.setAdapter(drillingFluidPlateSimAdapter);
        setListViewHeightBasedOnChildren(collection_drilling_fluid_listview);
    }
    /**
     * Same binding, using the cementing category string.
     */
    private void cement_areainit()
    {
        Cursor cementPlateCursor = dbManager.query("select * from collection where class='固井计算' and mark=1",null);
        SimpleCursorAdapter drillingFluidPlateSimAdapter = new SimpleCursorAdapter(getContext(),R.layout.collection_title_item,
                cementPlateCursor,new String[]{"title"},new int[]{R.id.collection_title},0);

        collection_cementing_listview.setAdapter(drillingFluidPlateSimAdapter);
        setListViewHeightBasedOnChildren(collection_cementing_listview);
    }
    /**
     * Same binding, using the other-calculations category string.
     */
    private void other_areainit()
    {
        Cursor cementPlateCursor = dbManager.query("select * from collection where class='其他计算' and mark=1",null);
        SimpleCursorAdapter drillingFluidPlateSimAdapter = new SimpleCursorAdapter(getContext(),R.layout.collection_title_item,
                cementPlateCursor,new String[]{"title"},new int[]{R.id.collection_title},0);

        collection_other_listview.setAdapter(drillingFluidPlateSimAdapter);
        setListViewHeightBasedOnChildren(collection_other_listview);
    }
    /**
     * Rebuilds only the drilling-fluid list from a fresh query so newly collected entries show up.
     * The height is recomputed here so the list fits the new row count.
     */
    private void dataChenged()
    {
        Cursor drillingPlateCursor = dbManager.query("select * from collection where class='钻井液计算' and mark=1",null);
        SimpleCursorAdapter drillingFluidPlateSimAdapter = new SimpleCursorAdapter(getContext(),R.layout.collection_title_item,
                drillingPlateCursor,new String[]{"title"},new int[]{R.id.collection_title},0);

        // The old cursor is taken before the adapter swap and closed only after it, so the list is
        // never bound to a closed cursor.
        Cursor oldCursor = ((SimpleCursorAdapter) collection_drilling_fluid_listview.getAdapter()).getCursor();
        collection_drilling_fluid_listview.setAdapter(drillingFluidPlateSimAdapter);
        if (oldCursor != null) oldCursor.close();
        drillingFluidPlateSimAdapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(collection_drilling_fluid_listview);
    }
    /**
     * Gives the list a fixed height that shows every row without scrolling. Each row is inflated
     * fresh through getView with a null convertView. measure(0, 0) passes UNSPECIFIED specs, so
     * each row reports its natural height. An empty adapter ends with a height of 0.
     */
    private void setListViewHeightBasedOnChildren(ListView listView)
    {   ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // There are count-1 dividers, one between each pair of adjacent rows, and none when empty.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount()-1));
        listView.setLayoutParams(params);
    }
}
