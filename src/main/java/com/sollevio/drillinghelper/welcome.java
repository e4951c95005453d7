/*
 * Splash screen that fades its image in over three seconds and, after four seconds, opens the main
 * page and finishes itself so it is not left on the back stack.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页面
 *  
 * */
public class welcome extends Activity{	

	private ImageView imageWelcom = null;
	private Timer timer = null;
    @Override
  	protected void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
  		//去除标题
  		requestWindowFeature(Window.FEATURE_NO_TITLE); 
  		// Runs after the no-title request, which Android requires to come before the content view
  		// is set.
  		setContentView(R.layout.welcome);
  		init();	  		       
  		//透明状态栏
		if (Build.VERSION.SDK_INT >= 19) {
      	  getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //透明导航栏
      	  getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	    }
  		AnimationSet animationSet = new AnimationSet(true);
  		AlphaAnimation alphaAnimationSet = new AlphaAnimation(0.0f,1.0f);
  		alphaAnimationSet.setDuration(3000);
  		animationSet.addAnimation(alphaAnimationSet);
  		imageWelcom.startAnimation(animationSet);
  		
  		startTimer();
  		
  	}
    
    @Override
    protected void onStop() {
    	super.onStop();
    	if (timer != null) {
    		timer.cancel();
    		timer = null;
    	}
    }

    @Override
    protected void onRestart() {
    	super.onRestart();
    	startTimer();
    }

    private void startTimer(){
  		final Intent intent = new Intent(this,MainActivity.class);
  		timer = new Timer();
  		TimerTask task = new TimerTask(){
  			
  			@Override
  			public void run(){
  				welcome.this.startActivity(intent);
  				welcome.this.finish();
  			}
  		};
  		// The 4000 ms delay is longer than the 3000 ms fade, so the image is fully shown before
  		// the switch; the task runs on the Timer's own thread rather than the UI thread.
  		timer.schedule(task, 4000);
    }

    private void init(){
    	imageWelcom = (ImageView) findViewById(R.id.imageWelcom);
    }
}
