/*
 * Menu screen for drilling-fluid calculations: one shared click handler serves a back button and
 * 23 calculator buttons, each of which opens its own calculator activity. Three group headers
 * collapse or expand their groups of buttons. onCreate must call init() before the SDK check,
 * because init() looks up the top spacer whose visibility that check sets. Each header listener
 * keeps its own click counter, so the groups fold independently, and their state lasts only as
 * long as this activity instance.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Implements OnClickListener itself so that one onClick can route every calculator button by view
 * id.
 */
public class fluid_commonly_used_calculation extends Activity implements View.OnClickListener{

	/**
	 * Top spacer: visible on API 19 and up, where the bars are made translucent, and gone below
	 * that.
	 */
	private LinearLayout divide_top_fluid_mian = null;
	/**
	 * Kept as a field, unlike the other buttons, which are locals in init(); it is used only to
	 * register the shared listener.
	 */
	private Button fluidannulusdensity =null;   //液柱压力

	@Override
	protected void onCreate(Bundle savedInstanceState) 	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fluid_commonly_used_calculation);
		// Must run first: it assigns divide_top_fluid_mian, which the version check below
		// dereferences, so calling it later would throw a NullPointerException.
		init();
		
		// API 19 is the first level that has FLAG_TRANSLUCENT_STATUS and
		// FLAG_TRANSLUCENT_NAVIGATION.
		if(Build.VERSION.SDK_INT >= 19) 
	    {
			//适配android 4.4  透明状态栏 不改变字体颜色
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			//透明导航栏
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			
			divide_top_fluid_mian.setVisibility(View.VISIBLE);
	    }
		else
		{
			divide_top_fluid_mian.setVisibility(View.GONE);
		}
		
	}
	//初始化.
	private void init() 
	{
		divide_top_fluid_mian = (LinearLayout) findViewById(R.id.divide_top_fluid_mian);
		
		ImageButton bt_fluid_mian_backbtn = (ImageButton) findViewById(R.id.fluid_mian_backbtn);
		//*************基本计算************
		Button dosage=(Button) findViewById(R.id.dosage);
		Button stirred_fluid=(Button) findViewById(R.id.stirred_fluid);
		Button weighted=(Button) findViewById(R.id.weighted);
		Button salt_weighted=(Button) findViewById(R.id.salt_weighted);
		Button mixture=(Button) findViewById(R.id.mixture);
		Button dilute_water=(Button) findViewById(R.id.dilute_water);
		Button cuttingpotency=(Button) findViewById(R.id.cuttingpotency);
		Button holecleaningability=(Button) findViewById(R.id.holecleaningability);
		//*************流型分类************
		Button fluid_rl=(Button) findViewById(R.id.fluid_rl);
		Button fluid_re=(Button) findViewById(R.id.fluid_re);
		Button fluid_n_k=(Button) findViewById(R.id.fluid_n_k);
		Button fluid_zvalue=(Button) findViewById(R.id.fluid_zvalue);
		//*************塑性粘度************
		Button fluid_ev=(Button) findViewById(R.id.fluid_ev);
		//*************动切力*************
		Button fluid_e_value=(Button) findViewById(R.id.fluid_e_value);
		//*************动切力取值范围*************
		Button fluid_forcerange=(Button) findViewById(R.id.fluid_forcerange);
		//*************钻井液受到污染还原**********
		Button fluid_polluton_calcium=(Button) findViewById(R.id.fluid_polluton_calcium);
		Button fluid_polluton_mg=(Button) findViewById(R.id.fluid_polluton_mg);
		Button fluid_polluton_po4=(Button) findViewById(R.id.fluid_polluton_po4);
		Button fluid_polluton_co2=(Button) findViewById(R.id.fluid_polluton_co2);
		Button fluid_polluton_hs=(Button) findViewById(R.id.fluid_polluton_hs);
		Button fluid_polluton_ceca=(Button) findViewById(R.id.fluid_polluton_ceca);
		Button fluid_polluton_caso4=(Button) findViewById(R.id.fluid_polluton_caso4);
		//*************液柱压力************
		fluidannulusdensity=(Button) findViewById(R.id.fluidannulusdensity);


		// 点击一级按钮 show 二级按钮
		LinearLayout fluid_class_1 = (LinearLayout) findViewById(R.id.fluid_class_1);
		// Declared final so the anonymous header listeners below can reach the sections and their
		// icons.
		final LinearLayout fluid_class_1_1 = (LinearLayout) findViewById(R.id.fluid_class_1_1);
		final ImageView fluid_class_image_1 = (ImageView) findViewById(R.id.fluid_class_image_1);
		final LinearLayout fluid_class_2 = (LinearLayout) findViewById(R.id.fluid_class_2);
		final LinearLayout fluid_class_2_2 = (LinearLayout) findViewById(R.id.fluid_class_2_2);
		final ImageView fluid_class_image_2 = (ImageView) findViewById(R.id.fluid_class_image_2);
		final LinearLayout fluid_class_3 = (LinearLayout) findViewById(R.id.fluid_class_3);
		final LinearLayout fluid_class_3_3 = (LinearLayout) findViewById(R.id.fluid_class_3_3);
		final ImageView fluid_class_image_3 = (ImageView) findViewById(R.id.fluid_class_image_3);

		// Toggle for the first group: the counter starts at 0, so the first tap makes it 1 (odd)
		// and hides the group with the ic_collection_1 icon. The second tap makes it 2 (even) and
		// shows the group with ic_collection_2, so the first tap always hides the group, whatever
		// its initial visibility in the layout.
		fluid_class_1.setOnClickListener(new View.OnClickListener() {
			// Only the parity matters; even after int overflow, MAX_VALUE+1 becomes MIN_VALUE,
			// whose remainder is 0, so taps keep alternating.
			int mark = 0;

			@Override
			public void onClick(View v) {
				mark = mark +1;
				if(mark % 2 != 0){
					fluid_class_image_1.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_1));
					fluid_class_1_1.setVisibility(View.GONE);
				}
				else{
					fluid_class_image_1.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_2));
					fluid_class_1_1.setVisibility(View.VISIBLE);
				}
			}
		});

		// Same odd/even toggle for the second group, using its own counter, which is independent
		// of the other groups.
		fluid_class_2.setOnClickListener(new View.OnClickListener() {
			int mark = 0;

			@Override
			public void onClick(View v) {
				mark = mark +1;
				if(mark % 2 != 0){
					fluid_class_image_2.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_1));
					fluid_class_2_2.setVisibility(View.GONE);
				}
				else{
					fluid_class_image_2.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_2));
					fluid_class_2_2.setVisibility(View.VISIBLE);
				}
			}
		});

		// Same toggle for the third group, again with a separate counter.
		fluid_class_3.setOnClickListener(new View.OnClickListener() {
			int mark = 0;

			@Override
			public void onClick(View v) {
				mark = mark +1;
				if(mark % 2 != 0){
					fluid_class_image_3.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_1));
					fluid_class_3_3.setVisibility(View.GONE);
				}
				else{
					fluid_class_image_3.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_2));
					fluid_class_3_3.setVisibility(View.VISIBLE);
				}
			}
		});

		// Every view registered here shares this activity's onClick, and each of these 24 ids has
		// a matching case there.
		bt_fluid_mian_backbtn.setOnClickListener(this);
		dosage.setOnClickListener(this);
		stirred_fluid.setOnClickListener(this);
		weighted.setOnClickListener(this);
		salt_weighted.setOnClickListener(this);
		mixture.setOnClickListener(this);
		dilute_water.setOnClickListener(this);
		cuttingpotency.setOnClickListener(this);
		fluidannulusdensity.setOnClickListener(this);
		holecleaningability.setOnClickListener(this);
		fluid_rl.setOnClickListener(this);
		fluid_re.setOnClickListener(this);
		fluid_n_k.setOnClickListener(this);
		fluid_zvalue.setOnClickListener(this);
		fluid_ev.setOnClickListener(this);
		fluid_e_value.setOnClickListener(this);
		fluid_forcerange.setOnClickListener(this);
		fluid_polluton_calcium.setOnClickListener(this);
		fluid_polluton_mg.setOnClickListener(this);
		fluid_polluton_po4.setOnClickListener(this);
		fluid_polluton_co2.setOnClickListener(this);
		fluid_polluton_hs.setOnClickListener(this);
		fluid_polluton_ceca.setOnClickListener(this);
		fluid_polluton_caso4.setOnClickListener(this);
	}

	/**
	 * Builds an Intent for the tapped view's id and starts it; this screen is never finished, so
	 * each target is pushed on top of it.
	 */
	public void onClick(View v) 
	{
		Intent intentfluid= new Intent(); 
		switch (v.getId()) 
		{
		case R.id.fluid_mian_backbtn:
			// Back opens MainActivity as a new activity instead of finishing this screen.
			intentfluid= new Intent(fluid_commonly_used_calculation.this,MainActivity.class);
			break;
		case R.id.dosage:						//用量计算
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_common_dosage.class);
			break;
		case R.id.stirred_fluid:				//搅拌配浆
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_common_stirred.class);
			break;
		case R.id.mixture:						//材料混合计算
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_common_mixture.class);
			break;
		case R.id.weighted:						//钻井液加重
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_common_weighted.class);
			break;
		case R.id.salt_weighted:				//加盐加重
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_common_salt_weighted.class);
			break;
		case R.id.dilute_water:					//加水稀释
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_common_dilute_water.class);
			break;
		case R.id.cuttingpotency:				//岩屑浓度/量的计算
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_common_cuttingpotency.class);
			break;
		// Case order does not matter; each id maps to exactly one target class.
		case R.id.fluidannulusdensity:
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_common_fluidannulusdensity.class);
			break;
		case R.id.holecleaningability:
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_common_holecleaningability.class);
			break;
		case R.id.fluid_n_k:
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_rheologicalparameters_fluid_n_k.class);
			break;
		case R.id.fluid_rl:
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_rheologicalparameters_rl.class);
			break;
		case R.id.fluid_re:
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_rheologicalparameters_re.class);
			break;
		case R.id.fluid_zvalue:
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_rheologicalparameters_z.class);
			break;
		case R.id.fluid_ev:
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_rheologicalparameters_ev.class);
			break;
		case R.id.fluid_e_value:
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_rheologicalparameters_e_value.class);
			break;
		case R.id.fluid_forcerange:
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_rheologicalparameters_forcerange.class);
			break;
		case R.id.fluid_polluton_ceca:  //ceca
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_polluton_ceca.class);
			break;
		case R.id.fluid_polluton_hs:  //h2s
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_polluton_hs.class);
			break;
		case R.id.fluid_polluton_co2: //co2
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_polluton_co2.class);
			break;
		case R.id.fluid_polluton_calcium://ca
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_polluton_calcium.class);
			break;
		case R.id.fluid_polluton_mg://mg
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_polluton_mg.class);
			break;
		case R.id.fluid_polluton_po4://po4
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_polluton_po4.class);
			break;
		case R.id.fluid_polluton_caso4://caso4
			intentfluid= new Intent(fluid_commonly_used_calculation.this,fluid_polluton_caso4.class);
			break;
		default:
			break;
		}
		//添加完后，使用startActivity实现页面转跳。
		startActivity(intentfluid);
	}
}
