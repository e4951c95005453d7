/*
 * Shows a web search for text handed in by the caller inside an embedded WebView, with a progress
 * bar that follows page loading. onCreate looks up the views and reads the "translate_online_str"
 * extra. It URL-encodes that text into the search query and loads the page. The back button opens
 * home_translate.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

public class tranlate_online extends Activity {
	private ImageButton translate_online_backbtn = null;// 返回按钮.
	private WebView webview = null;// 网页显示控件.
	private ProgressBar progressBar = null;// 进展条.
	/**
	 * Set in onCreate from the launching Intent's extras.
	 */
	private String translate_str = "";// 所翻译的内容.

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tranlate_online);
		// 定义各components.
		init();
		// Android 4.4即19以上全屏方法.
		// 让顶上留出空暇的代码.
		if (Build.VERSION.SDK_INT >= 19) {// 19为SDK版本以上才可以运行.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明通知栏.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);// 透明导航栏.
		}
		// 传递要翻译的内容.
		translate_str = getIntent().getExtras().getString("translate_online_str");

		// 返回按钮.
		translate_online_backbtn.setOnClickListener(new View.OnClickListener() {

			// Opens home_translate as a new activity; this screen is not finished.
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						home_translate.class);
				startActivity(intent);
			}
		});

		// Uri.encode escapes the text so that spaces and non-ASCII characters arrive as a single
		// value of the wd query parameter.
		String url = "https://www.baidu.com/s?ie=utf-8&f=8&rsv_bp=0&rsv_idx=1&tn=baidu&wd=" + Uri.encode(translate_str) + "&rsv_pq=ad47965d00368f2d&rsv_t=4708i0WycRpycT7Asa2Ixxw3EfWTc0IfOqoqmv9xhSmX5%2Fbxm5%2BNbgEpjWQ&rsv_enter=1&rsv_sug3=3&rsv_sug1=1&rsv_sug7=100&rsv_sug2=0&inputT=5980&rsv_sug4=6697&rsv_sug=2";
		webview.setWebChromeClient(new MyWebChromeClient());
		webview.loadUrl(url);
		// Loading the URL in the same view and returning true keeps followed links inside this
		// WebView rather than passing them to another app.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	private void init() {
		translate_online_backbtn = (ImageButton) this
				.findViewById(R.id.translate_online_backbtn);
		webview = (WebView) this.findViewById(R.id.webview);
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
	}

	/**
	 * Hides the bar once progress reaches 100 and shows it again for partial progress; onCreate
	 * sets it on the WebView with setWebChromeClient.
	 */
	class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The maximum is set to 100 on every call to match the 0 to 100 scale of newProgress.
			progressBar.setMax(100);
			if (newProgress < 100) {
				if (progressBar.getVisibility() == View.INVISIBLE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(newProgress);
			} else {
				progressBar.setProgress(100);
				progressBar.setVisibility(View.INVISIBLE);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
}
