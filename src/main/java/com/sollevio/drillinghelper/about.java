/*
 * Builds the about and settings tab. onCreateView inflates the layout, fills fixed texts, loads
 * the ad switch and decimal-places label from private preferences, and wires four rows. Changing
 * either setting writes it back at once. The label is also rewritten from its TextView in
 * onResume, onPause, onStop and onDestroy. Other row taps open UpdateDialog or start home_alarm or
 * home_feedback. MainActivity makes a new instance each time this tab is chosen, so the stored
 * values are reread on every visit.
 */
package com.sollevio.drillinghelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class about extends Fragment {
	
	private UpdateDialog dialog;
	
	private TableRow appUpdateDialog = null;
	private TextView app_version = null;
    private TextView author_name = null;
    private TextView author_qq = null;
    private TextView author_email = null;
    
    private TextView app_version_1 = null;//版本号
    private TextView author_name_1 = null;//作者
    private TextView author_qq_1 = null;//qq
    private TextView author_email_1 = null;//email
    private TextView app_qqqun = null;//qq群
    private TextView app_qqqun_1 = null;//qq群号
    
    private LinearLayout linerlayout_about_decimalplaces = null;
    private TextView text_about_decimalplaces = null;
    
    private LinearLayout linerlayout_about_alarm = null;
    
	private TableRow appRecommend;
	private TableRow appFeedback;
	private CheckBox adswitchCheckBox = null;
	/**
	 * Last value written by the switch listener, either "YES" or "NO".
	 */
	private String ADswitch;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about,container,false);
        //广告开关
        adswitchCheckBox = (CheckBox) view.findViewById(R.id.adswitchCheckBox);
        //应用推荐
        appRecommend = (TableRow) view.findViewById(R.id.appRecommend);
        appFeedback = (TableRow) view.findViewById(R.id.appFeedback);
        appUpdateDialog = (TableRow) view.findViewById(R.id.appUpdateDialog);
        //版本
        app_version = (TextView) view.findViewById(R.id.app_version);
        author_name = (TextView) view.findViewById(R.id.author_name);
        author_qq = (TextView) view.findViewById(R.id.author_qq);
        author_email = (TextView) view.findViewById(R.id.author_email);
        
        app_version_1 = (TextView) view.findViewById(R.id.app_version_1);
        author_name_1 = (TextView) view.findViewById(R.id.author_name_1);
        author_qq_1 = (TextView) view.findViewById(R.id.author_qq_1);
        author_email_1 = (TextView) view.findViewById(R.id.author_email_1);
        app_qqqun = (TextView) view.findViewById(R.id.app_qqqun);
        app_qqqun_1 = (TextView) view.findViewById(R.id.app_qqqun_1);
        //闹钟
        linerlayout_about_alarm = (LinearLayout) view.findViewById(R.id.linerlayout_about_alarm);
        //绑定小数点
		linerlayout_about_decimalplaces = (LinearLayout) view.findViewById(R.id.linerlayout_about_decimalplaces);
        text_about_decimalplaces = (TextView) view.findViewById(R.id.text_about_decimalplaces);
    	// An unset key yields "". That empty text is shown and later written back by the lifecycle
    	// saves.
    	SharedPreferences settings = getActivity().getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE);
    	String decimalplacesdata_str = settings.getString("decimalplacesdata", "");
    	text_about_decimalplaces.setText(decimalplacesdata_str);
    	//绑定广告开关
    	String str_adswitchCheckBox = getActivity().getSharedPreferences("ADdata", Context.MODE_PRIVATE).getString("ADdata", "");
    	// The checkbox works inversely: a stored "YES" shows it unchecked and any other value
    	// shows it checked. It is set before the listener is attached, so this initial state
    	// triggers no save.
    	if(str_adswitchCheckBox.equals("YES")){
    		adswitchCheckBox.setChecked(false);
    	}else{
    		adswitchCheckBox.setChecked(true);
    	}
    	//广告开关监听
    	adswitchCheckBox.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				// Checked saves "NO" and unchecked saves "YES", keeping the inverse mapping used
				// when loading.
				if( isChecked ){
					Toast.makeText(getContext(), "弹窗广告已关闭", Toast.LENGTH_SHORT).show();
					ADswitch = "NO";
					save_ADdata(ADswitch);
				}else{
					Toast.makeText(getContext(), "弹窗广告已开启", Toast.LENGTH_SHORT).show();
					ADswitch = "YES";
					save_ADdata(ADswitch);
				}
			}
		});
    	//监听器
		linerlayout_about_decimalplaces.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("请选择小数位数");
                // Choices 2 to 10, indexed by which. Tapping the fourth item (which 3) shows and
                // stores "5位".
                final String[] decimalplaces = {"2", "3", "4", "5", "6", "7", "8", "9", "10"};

                builder.setItems(decimalplaces, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    	text_about_decimalplaces.setText(decimalplaces[which]+"位");
                    	// Saving reads the label back from the view, so it must come after
                    	// setText.
                    	save_decimalplacesdata();
                    }

                });
                builder.show();
                
			}
		});
        appUpdateDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UpdateDialog dialog = new UpdateDialog(getContext(), new UpdateDialog.OnUpdateDialogListener() {
					
				}); 
	        
				//显示对话框
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
				// show runs UpdateDialog.onCreate, so the requestWindowFeature call above happens
				// before that dialog's setContentView, as Android requires.
				dialog.show();
			}
		});
        

        //填写关于信息
        about_app_evaluation();
        //点击事件监听器
        linerlayout_about_alarm.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
		        Intent intent = new Intent();  
		        intent.setClass(getContext(), home_alarm.class); 
		        startActivity(intent);  
		        
			}
		});
        //意见反馈监听器
        appFeedback.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
		        Intent intent = new Intent();  
		        intent.setClass(getContext(), home_feedback.class); 
		        startActivity(intent);  
		        
			}
		});
		return view;
	}
	//保存小数位数设置
	private void save_decimalplacesdata() {
		
		SharedPreferences settings = getActivity().getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE);//获取SharedPreferences类
		SharedPreferences.Editor editor = settings.edit();//保证写入
		// Stores the label exactly as shown, including the 位 suffix, not a bare number.
		editor.putString("decimalplacesdata",text_about_decimalplaces.getText()+"");
		editor.commit();
	
	}
	private void save_ADdata(String ADswitch) {
		
		SharedPreferences settings = getActivity().getSharedPreferences("ADdata", Context.MODE_PRIVATE);//获取SharedPreferences类
		SharedPreferences.Editor editor = settings.edit();//保证写入
		editor.putString("ADdata",ADswitch);
		editor.commit();
		
	}
	//填写关于信息
	private void about_app_evaluation() {

		// Fills fixed label and value texts; none of them comes from resources or preferences.
		app_version.setText("版本");
		author_name.setText("作者");
		author_qq.setText("QQ");
		author_email.setText("E-mail");
		
	    app_version_1.setText("V1.3");
	    author_name_1.setText("Author");
	    author_qq_1.setText("10000001");
	    author_email_1.setText("author@mail.example");
	    app_qqqun.setText("QQ交流群");
	    app_qqqun_1.setText("10000002");
		
	}
	/** 调用onResume()方法时执行 */
	@Override
	public void onResume() {
		//绑定小数点
    	save_decimalplacesdata();
		// The label was already saved when it was picked, so the saves in these four lifecycle
		// hooks write the same value again.
		super.onResume();
	}
	
	/** 调用onStop()方法时执行 */
	@Override
	public void onStop() {
		//绑定小数点
    	save_decimalplacesdata();
		super.onStop();
		
	}
	/** 调用onDestroy()方法时执行 */
    @Override
    public void onDestroy() {
		//绑定小数点
		save_decimalplacesdata();
    	super.onDestroy();
    }

    /** 调用onPause()方法时执行 */
    @Override
    public void onPause() {
		//绑定小数点
		save_decimalplacesdata();
        super.onPause();
    }
    
    
    
}
