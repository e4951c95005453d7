/*
 * Hosts the app's four-tab screen. onCreate makes the system bars translucent on API 19 and up,
 * seeds preferences and the database on first launch, wires the bottom bar and requests a banner
 * ad into the bannerAD container. A tap goes to onClick, which calls setChioceItem and records the
 * tab in fragmentflag. setChioceItem recolors the bar, hides every existing fragment and shows or
 * adds the chosen one in a single transaction. onResume replays fragmentflag, so setChioceItem
 * must only run after initViews and fManager are set. Back is handled in onKeyDown as a two-press
 * exit.
 */
package com.sollevio.drillinghelper;

import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MiAD.drillinghelper.MiADString;
import com.xiaomi.ad.AdInfoResponse;
import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.NativeAdNetworkListener;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;
import com.xiaomi.ad.webView.H5BannerAd;

import java.io.IOException;
import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
	//覆盖底部显示的颜色
	private LinearLayout divide_top_drillinghelper = null;
			
	//底部导航栏相关控件
	private int font = 0Xff3a73df;// 选中时的蓝色
	private int font_dark = 0Xff666666;// 未选中时的灰色

	/**
	 * Icon, label and clickable row of each tab; initViews binds course, found, settings and about
	 * to the home, book, more and about view ids.
	 */
	private ImageView course_image;
	private ImageView found_image;
	private ImageView settings_image;
	private ImageView about_image;

	private TextView course_text;
	private TextView found_text;
	private TextView settings_text;
	private TextView about_text;

	private RelativeLayout course_layout;
	private RelativeLayout found_layout;
	private RelativeLayout settings_layout;
	private RelativeLayout about_layout;
	
    FragmentManager fManager;//申明一个FragmentManager

    /**
     * One fragment per tab, created lazily; each stays null until its tab is first chosen, and
     * hideFragments relies on that to skip it.
     */
    private home home1;
    private book book2;
	private more more3;
    private about about4;
    
    //退出
    private long exitTime = 0;//定义一个变量，双击退出时用
    /**
     * Index 0 to 3 of the last tapped tab; onResume passes it back to setChioceItem, so a
     * returning user sees the same tab.
     */
    private int fragmentflag = 0;//默认为第一个碎片
	
	//广告业务
    public static final String TAG = "AD-BannerActivity";
    // banner广告位id
    static final String BANNER_POS_ID1 = MiADString.MiBanner_ID1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.drilling_main);
		
		//撑开底部高度
		divide_top_drillinghelper = (LinearLayout) findViewById(R.id.divide_top_drillinghelper);
		// Translucent status and navigation flags need API 19. The divide_top_drillinghelper view
		// is shown only when those flags are set, and is GONE otherwise.
		if (Build.VERSION.SDK_INT >= 19) { 
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			divide_top_drillinghelper.setVisibility(View.VISIBLE);
		}else{
			divide_top_drillinghelper.setVisibility(View.GONE);
		}
		
		//首次运行检测
		SharedPreferences settings = getSharedPreferences("share", MODE_PRIVATE);//获取SharedPreferences类
		// The default of true makes a fresh install, or one with cleared data, read as a first
		// run.
		boolean isFirstRun = settings.getBoolean("isFirstRun", true);//未保存时默认为true
		SharedPreferences.Editor editor = settings.edit();//保证写入
		// The flag is written false only after the database is created and opened. If either step
		// throws, startup fails before the commit, and the next launch repeats the whole setup.
		if (isFirstRun){//第一次初始化数据库
			init_decimalplacesdata();
			init_ADdata();
			//数据库操作
			DBHelper myDbHelper = new DBHelper(this);
			try {
				myDbHelper.createDataBase();// 创建数据库
			} catch (IOException ioe) {
				// Turns the checked IOException into an unchecked Error, which ends startup
				// instead of continuing without a database.
				throw new Error("Unable to create database");
			}
			try {
				myDbHelper.openDataBase();//打开数据库
			} catch (SQLException sqle) {
				throw sqle;
			}
			Toast.makeText(getApplicationContext(), "初始化完毕", Toast.LENGTH_SHORT).show();
			editor.putBoolean("isFirstRun", false);//修改key为isFirstRun的值
			editor.commit();//保存
		}else {
			Log.d("debug","程序不是第一次运行");
		}
		
	    //初始化控件
	    initViews();
	    fManager = getSupportFragmentManager();//初始化FragmentManager
	    // Tab 0 is first shown here. onResume then calls setChioceItem(0) again, and because home1
	    // now exists, that call only shows it.
	    setChioceItem(0);//打开程序时默认为第一页
		//初始化并展示广告
		final ViewGroup container = (ViewGroup) findViewById(R.id.bannerAD);
		try{
			// The ad is built with the application context. The catch below covers exceptions
			// thrown by the calls made directly in this block.
			final H5BannerAd h5BannerAd = new H5BannerAd(getApplicationContext());
			// Requests one ad for the banner position id; the result arrives through this
			// listener.
			h5BannerAd.requestAd(BANNER_POS_ID1,1, new NativeAdNetworkListener() {

					// 广告请求失败
					@Override
					public void onNativeInfoFail(AdError e) {
						Log.e(TAG, "onNativeInfoFail e : " + e);
					}

					// 广告请求成功
					@Override
					public void onNativeInfoSuccess(List<AdInfoResponse> responseInfos) {
						// Only the first returned ad is used. The container's width is read when
						// the callback runs and passed to the asynchronous builder.
						AdInfoResponse nativeInfo = responseInfos.get(0);
						final int containerWidth = container.getWidth();
						h5BannerAd.buildViewAync(nativeInfo,containerWidth,
								new AdListener() {
									@Override
									public void onAdError(AdError adError) {
										// 广告渲染失败
										Log.e(TAG, "error : remove all views");
										// On a render failure the container is emptied, so no
										// partial ad view is left in it.
										container.removeAllViews();
									}
									// 用户事件响应
									@Override
									public void onAdEvent(AdEvent adEvent) {
										// Event types 1, 2 and 0 are only logged. No type changes
										// the UI, and any other type is ignored.
										if (adEvent.mType == 1) {
											// 广告被点击
											Log.d(TAG, "ad has been clicked!");
										} else if (adEvent.mType == 2) {
											// 用户点击关闭
											Log.d(TAG, "x button has been clicked!");
										}else if (adEvent.mType == 0) {
											// 广告已展示
											Log.d(TAG, "ad has been showed!");
										}
									}
									// 页面加载完成
									@Override
									public void onAdLoaded() {
									}
									
									@Override
									public void onViewCreated(View adView) {
										Log.e(TAG, "onViewCreated");
										// Clearing before adding leaves exactly one ad view in the
										// container, even if this callback runs more than once.
										container.removeAllViews();
										container.addView(adView);
									}
								});
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	//初始化小数位数设置
	private void init_ADdata() {
		// Writes the default label "2位" under key decimalplacesdata in its own preferences file;
		// the about tab shows this value and writes it back.
		SharedPreferences settings = getSharedPreferences("decimalplacesdata", MODE_PRIVATE);//获取SharedPreferences类
		SharedPreferences.Editor editor = settings.edit();//保证写入
		editor.putString("decimalplacesdata","2位");
		editor.commit();
	}
	//初始化广告开关设置
	private void init_decimalplacesdata() {
		// Writes "YES" under ADdata. The about tab reads that value as ads on and shows its switch
		// unchecked.
		SharedPreferences settings_ad = getSharedPreferences("ADdata", MODE_PRIVATE);//获取SharedPreferences类
		SharedPreferences.Editor editor_ad = settings_ad.edit();//保证写入
		editor_ad.putString("ADdata","YES");
		editor_ad.commit();
	}
	//控件初始化
	public void initViews(){
		course_image = (ImageView)findViewById(R.id.home_image);
		found_image = (ImageView)findViewById(R.id.book_image);
		settings_image = (ImageView)findViewById(R.id.more_image);
		about_image = (ImageView)findViewById(R.id.about_image);
		
		course_text = (TextView)findViewById(R.id.home_text);
		found_text = (TextView)findViewById(R.id.book_text);
		settings_text = (TextView)findViewById(R.id.more_text);
		about_text = (TextView)findViewById(R.id.about_text);
		
		course_layout = (RelativeLayout)findViewById(R.id.home_layout);
		found_layout = (RelativeLayout)findViewById(R.id.book_layout);
		settings_layout = (RelativeLayout)findViewById(R.id.more_layout);
		about_layout = (RelativeLayout)findViewById(R.id.about_layout);
		
		// All four tab rows report to this activity's onClick.
		course_layout.setOnClickListener(this);
		found_layout.setOnClickListener(this);
		settings_layout.setOnClickListener(this);
		about_layout.setOnClickListener(this);
	}
	/**
	 * fragmentflag is set after the tab is shown, so onResume restores the last tapped tab. Ids
	 * not listed leave it unchanged.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.home_layout: setChioceItem(0);fragmentflag=0;break;
			case R.id.book_layout: setChioceItem(1);fragmentflag=1;break;
			case R.id.more_layout: setChioceItem(2);fragmentflag=2;break;
			case R.id.about_layout: setChioceItem(3);fragmentflag=3;break;
			default:break;
		}
	}
	public void setChioceItem(int index) {
		// Every hide, show, remove and add below goes into this one transaction and is committed
		// together at the end.
		FragmentTransaction fTransaction = fManager.beginTransaction();
		// clearChioce greys every tab. Each case then repaints the whole bar, giving only its own
		// tab the blue text and the _p icon.
		clearChioce();// 先清空导航按钮
		hideFragments(fTransaction);// 隐藏碎片

		switch (index) {
			case 0://首页
				course_image.setImageResource(R.drawable.hometab_home_p);
				found_image.setImageResource(R.drawable.hometab_book);
				settings_image.setImageResource(R.drawable.hometab_more);
				about_image.setImageResource(R.drawable.hometab_about);
				course_text.setTextColor(font);
				found_text.setTextColor(font_dark);
				settings_text.setTextColor(font_dark);
				about_text.setTextColor(font_dark);
				// home and book are created once and afterwards only shown again, so they keep
				// their views and state across tab switches.
				if (home1 == null) {
					home1 = new home();
					fTransaction.add(R.id.content, home1);//添加fragment
				} else {
					fTransaction.show(home1);
				}
				break;
			case 1://文库
				course_image.setImageResource(R.drawable.hometab_home);
				found_image.setImageResource(R.drawable.hometab_book_p);
				settings_image.setImageResource(R.drawable.hometab_more);
				about_image.setImageResource(R.drawable.hometab_about);
				course_text.setTextColor(font_dark);
				found_text.setTextColor(font);
				settings_text.setTextColor(font_dark);
				about_text.setTextColor(font_dark);
				if (book2 == null) {
					book2 = new book();
					fTransaction.add(R.id.content, book2);
				} else {
					fTransaction.show(book2);
				}
				break;
			case 2://更多
				course_image.setImageResource(R.drawable.hometab_home);
				found_image.setImageResource(R.drawable.hometab_book);
				settings_image.setImageResource(R.drawable.hometab_more_p);
				about_image.setImageResource(R.drawable.hometab_about);
				course_text.setTextColor(font_dark);
				found_text.setTextColor(font_dark);
				settings_text.setTextColor(font);
				about_text.setTextColor(font_dark);
				// more and about get a fresh fragment on every selection, including each onResume
				// while that tab is current. Their views are therefore rebuilt every time.
				if (more3 == null) {
					more3 = new more();
					fTransaction.add(R.id.content, more3);
				} else {//每次都重新创建
					// For this tab a new instance is added on every selection. The old one
					// is removed from the container first.
					fTransaction.remove(more3);
					more3 =new more();
					fTransaction.add(R.id.content, more3);
				}
				break;
			case 3://关于
				course_image.setImageResource(R.drawable.hometab_home);
				found_image.setImageResource(R.drawable.hometab_book);
				settings_image.setImageResource(R.drawable.hometab_more);
				about_image.setImageResource(R.drawable.hometab_about_p);
				course_text.setTextColor(font_dark);
				found_text.setTextColor(font_dark);
				settings_text.setTextColor(font_dark);
				about_text.setTextColor(font);
				if (about4 == null) {
					about4 = new about();
					fTransaction.add(R.id.content, about4);
				} else {//每次都重新创建
					fTransaction.remove(about4);
					about4 =new about();
					fTransaction.add(R.id.content, about4);
				}
				break;
			}
		// commit() schedules the transaction on the main thread rather than applying it at once.
		fTransaction.commit();//提交
	}
	
	// 将所有Fragment都置为隐藏状态。
	private void hideFragments(FragmentTransaction transaction) {
		// Null checks skip tabs never opened. An existing more or about fragment is hidden here
		// and then removed later in the same transaction when it is selected again.
		if (home1 != null) {
			transaction.hide(home1);
		}
		if (book2 != null) {
			transaction.hide(book2);
		}
		if (more3 != null) {
			transaction.hide(more3);
		}
		if (about4 != null) {
			transaction.hide(about4);
		}
	}

	// 将所有导航按钮恢复为未选中状态
	public void clearChioce() {
		course_image.setImageResource(R.drawable.hometab_home);
		found_image.setImageResource(R.drawable.hometab_book);
		settings_image.setImageResource(R.drawable.hometab_more);
		about_image.setImageResource(R.drawable.hometab_about);
		course_text.setTextColor(font_dark);
		found_text.setTextColor(font_dark);
		settings_text.setTextColor(font_dark);
		about_text.setTextColor(font_dark);
	}
	
	//双击返回键退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The back key is consumed here and never reaches super. A press more than 2000 ms after
		// the stored time saves the time and shows a toast; a press within 2000 ms exits. Example:
		// exitTime starts at 0, so any first press exceeds 2000. Presses at 10000 and 11500 ms are
		// 1500 ms apart, so the second one exits.
		boolean result;
    	//判断是否按下的返回键
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			//判断按下的间隔是否大于2000ms
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				//收集时间
				exitTime = System.currentTimeMillis();
				Toast.makeText(getApplicationContext(), "再点一次退出应用", Toast.LENGTH_SHORT).show();
			} else {
				finish();
				// System.exit ends the whole process right after finish, not just this activity.
				System.exit(0);
			}
		    result = true;
		} else {
		    // Other keys, and back key-up events, get the default handling.
		    result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
    /** 调用onDestroy()方法时执行,这是android调试用的 */
    @Override
    protected void onDestroy() {
    	// These lifecycle overrides only call super and log under tag "Mian"; onResume also
    	// restores the tab.
    	super.onDestroy();
        Log.i("Mian", "onDestroy");
    }

    /** 调用onBackPressed()方法时执行,这是android调试用的 */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i("Mian", "onBackPressed");
    }
    /** 调用onPause()方法时执行,这是android调试用的 */
    @Override
    protected void onPause() {
        super.onPause();
        Log.i("Mian", "onPause");
    }
    /** 调用onStart()方法时执行,这是android调试用的 */
    @Override
    protected void onStart() {
        super.onStart();
        Log.i("Mian", "onStart");
    }
  /** 调用onStop()方法时执行,这是android调试用的 */
    @Override 
    protected void onStop() {
    	super.onStop();
        Log.i("Mian", "onStop");
    }
    /** 调用onResume()方法时执行,这是android调试用的 */
    @Override 
    protected void onResume() {
        super.onResume();
        //设置选择
        setChioceItem(fragmentflag);
        Log.i("Mian", "onResume");
    }
}
