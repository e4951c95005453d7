/*
 * Presents the menu of drilling calculations. Each button opens one calculator activity, a back
 * button returns to MainActivity, and three section headers collapse or expand their groups of
 * buttons. onCreate inflates the layout, runs init to look up views and attach listeners, then
 * applies the same translucent-bar and top-spacer handling as drilling_common_wells_density. Every
 * menu button shares the activity's single onClick, which maps the clicked view's id to a target
 * class, builds an Intent and starts it. The section headers instead use their own anonymous
 * listeners, each keeping a private click counter.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Implements View.OnClickListener itself so init can pass this to every menu button, instead of
 * creating one listener per button.
 */
public class drilling_commonly_used_calculation extends Activity implements
		View.OnClickListener {

	/**
	 * Assigned in init, so init must run before the visibility branch in onCreate reads it.
	 */
	private LinearLayout divide_top_drilling_mian = null;

	/**
	 * Only a few buttons are kept as fields and the rest are locals in init; neither kind is read
	 * again after its listener is attached.
	 */
	private Button bitThreadAndMakeUpTorque; // 钻头螺纹螺扣上扣扭矩
	private Button drillCollarMakeUpTorque; // 钻链螺纹螺扣上扣扭矩

	private Button driftDiameterSearch = null;

	private Button drilling_stretch_of_suspended; // 钻柱悬重计算
	private Button drill_rotary_critical_speed; // 钻柱临界转速的计算
	private Button drilling_string_force; // 钻柱受力分析
	private Button cardpoint_k;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drilling_commonly_used_calculation);

		// Runs before the SDK check because that branch dereferences divide_top_drilling_mian,
		// which is null until init assigns it.
		init();

		// On API 19 and above the bars become translucent and the top spacer is shown; on older
		// versions it is hidden.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 将布局中内容向下移动，防止被状态栏覆盖
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			divide_top_drilling_mian.setVisibility(View.VISIBLE);
		} else {
			divide_top_drilling_mian.setVisibility(View.GONE);
		}

	}

	/**
	 * Looks up every view, so it depends on setContentView having inflated the layout first. The
	 * header listeners capture final locals, while all menu buttons route to this activity's
	 * onClick.
	 */
	private void init() {
		divide_top_drilling_mian = (LinearLayout) findViewById(R.id.divide_top_drilling_mian);

		// 实例化控件对象
		ImageButton drilling_mian_backbtn = (ImageButton) findViewById(R.id.drilling_mian_backbtn); // 返回按钮
		// 实例化按钮对象
		Button fluid_bos = (Button) findViewById(R.id.fluid_bos); // 钻井液配置和坏体密度与体积关系公式
		Button wellhead_overflow = (Button) findViewById(R.id.wellhead_overflow); // 井口外溢管（罐）中的液面变化量计算
		Button wells_density = (Button) findViewById(R.id.wells_density); // 压井密度计算
		Button pressure_calculation_after_gas_invasion = (Button) findViewById(R.id.pressure_calculation_after_gas_invasion); // 关井后立压以及环空压力的计算
		Button flow_rate_of_oilandgas = (Button) findViewById(R.id.flow_rate_of_oilandgas);
		Button time_flow_rate_of_oilandgas = (Button) findViewById(R.id.time_flow_rate_of_oilandgas);
		Button kill_wells_density = (Button) findViewById(R.id.kill_wells_density); // 压井密度计算
		Button cardpoint = (Button) findViewById(R.id.cardpoint); 
		
		
		Button bitpressuredrop =(Button) findViewById(R.id.bitpressuredrop); 
		Button pumpflow =(Button) findViewById(R.id.pumpflow);
		Button cyclepressureloss =(Button) findViewById(R.id.cyclepressureloss);
		Button drilling_cycle_cycle =(Button) findViewById(R.id.drilling_cycle_cycle);
		Button drillstemdesign =(Button) findViewById(R.id.drillstemdesign);
		Button bcd =(Button) findViewById(R.id.bcd);
		Button ecd =(Button) findViewById(R.id.ecd);
		Button directionalwell =(Button) findViewById(R.id.directionalwell);
		Button verticalwellpendulumassembly =(Button) findViewById(R.id.verticalwellpendulumassembly);
		Button drilling_buoyance =(Button) findViewById(R.id.drilling_buoyance);
		drilling_stretch_of_suspended = (Button) findViewById(R.id.drilling_stretch_of_suspended); // 钻柱悬重计算
		drill_rotary_critical_speed = (Button) findViewById(R.id.drill_rotary_critical_speed); // 钻柱临界转速的计算
		drilling_string_force = (Button) findViewById(R.id.drilling_string_force); // 钻柱受力分析
		cardpoint_k = (Button) findViewById(R.id.cardpoint_k);
		bitThreadAndMakeUpTorque = (Button) findViewById(R.id.bitThreadAndMakeUpTorque);//钻头螺纹螺扣上扣扭矩
		drillCollarMakeUpTorque = (Button) findViewById(R.id.drillCollarMakeUpTorque);//钻链螺纹螺扣上扣扭矩
		
		
		driftDiameterSearch = (Button) findViewById(R.id.driftDiameterSearch);//通径查询
		//实例化辅助栏目控件对象
		final LinearLayout drilling_class_1 = (LinearLayout) findViewById(R.id.drilling_class_1);
		final LinearLayout drilling_class_1_1 = (LinearLayout) findViewById(R.id.drilling_class_1_1);
		final ImageView drilling_class_image_1 = (ImageView) findViewById(R.id.drilling_class_image_1);
		final LinearLayout drilling_class_2 = (LinearLayout) findViewById(R.id.drilling_class_2);
		final LinearLayout drilling_class_2_2 = (LinearLayout) findViewById(R.id.drilling_class_2_2);
		final ImageView drilling_class_image_2 = (ImageView) findViewById(R.id.drilling_class_image_2);
		final LinearLayout drilling_class_3 = (LinearLayout) findViewById(R.id.drilling_class_3);
		final LinearLayout drilling_class_3_3 = (LinearLayout) findViewById(R.id.drilling_class_3_3);
		final ImageView drilling_class_image_3 = (ImageView) findViewById(R.id.drilling_class_image_3);
		//辅助栏目1
		drilling_class_1.setOnClickListener(new OnClickListener() {
			// Each header listener has its own counter starting at 0, so the three sections toggle
			// independently. The first tap makes it 1, which is odd, so the group is hidden and
			// ic_collection_1 is shown; the second tap makes it 2, which shows the group again
			// with ic_collection_2.
			int mark = 0;
			public void onClick(View v) {
				mark++;
				// Only parity matters. Even after the int overflows, the alternation holds,
				// because Java's % keeps the sign: -3 % 2 is -1, still non-zero and therefore odd.
				if(mark%2!=0){
					drilling_class_image_1.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_1));
					drilling_class_1_1.setVisibility(View.GONE);
				}
				else{
					drilling_class_image_1.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_2));
					drilling_class_1_1.setVisibility(View.VISIBLE);
				}
			}
		});
		//辅助栏目2
		drilling_class_2.setOnClickListener(new OnClickListener() {
			// Same parity toggle as section 1, with a separate counter, applied to the second
			// group.
			int mark = 0;
			public void onClick(View v) {
				mark++;
				if(mark%2!=0){
					drilling_class_image_2.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_1));
					drilling_class_2_2.setVisibility(View.GONE);
				}
				else{
					drilling_class_image_2.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_2));
					drilling_class_2_2.setVisibility(View.VISIBLE);
				}
			}
		});
		//辅助栏目3
		drilling_class_3.setOnClickListener(new OnClickListener() {
			// Same parity toggle again, for the third group and its icon.
			int mark = 0;
			public void onClick(View v) {
				mark++;
				if(mark%2!=0){
					drilling_class_image_3.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_1));
					drilling_class_3_3.setVisibility(View.GONE);
				}
				else{
					drilling_class_image_3.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_2));
					drilling_class_3_3.setVisibility(View.VISIBLE);
				}
			}
		});
		//监听响应
		drilling_mian_backbtn.setOnClickListener(this);
		
		fluid_bos.setOnClickListener(this);
		wellhead_overflow.setOnClickListener(this);
		wells_density.setOnClickListener(this);
		pressure_calculation_after_gas_invasion.setOnClickListener(this);
		flow_rate_of_oilandgas.setOnClickListener(this);
		time_flow_rate_of_oilandgas.setOnClickListener(this);
		kill_wells_density.setOnClickListener(this);
		cardpoint.setOnClickListener(this);
		ecd.setOnClickListener(this);
		bcd.setOnClickListener(this);
		verticalwellpendulumassembly.setOnClickListener(this);
		directionalwell.setOnClickListener(this);
	
		bitpressuredrop.setOnClickListener(this);
		pumpflow.setOnClickListener(this);
		drillstemdesign.setOnClickListener(this);
		cyclepressureloss.setOnClickListener(this);
		drilling_cycle_cycle .setOnClickListener(this);
		drilling_buoyance.setOnClickListener(this);
		drilling_stretch_of_suspended.setOnClickListener(this);
		drill_rotary_critical_speed.setOnClickListener(this);
		drilling_string_force.setOnClickListener(this);
		cardpoint_k.setOnClickListener(this);
		bitThreadAndMakeUpTorque.setOnClickListener(this);
		drillCollarMakeUpTorque.setOnClickListener(this);
		
		driftDiameterSearch.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		// Starts as an empty Intent and is replaced by whichever case matches. Every id registered
		// in init has a case, so a clicked menu view always gets a target class before
		// startActivity.
		Intent intentfluid = new Intent();
		switch (v.getId()) {
		case R.id.drilling_mian_backbtn:
			// The back button opens MainActivity as a new activity; this menu is not finished
			// here.
			Intent intentfluidback = new Intent(this, MainActivity.class);
			intentfluid = intentfluidback;
			break;
			//水力参数
			case R.id.pumpflow:
				Intent intentpumpflow = new Intent(this, drilling_hydraulicparameter_pumpflow.class);
				intentfluid = intentpumpflow;
				break;
			case R.id.drilling_buoyance:
				Intent intentdrilling_buoyance = new Intent(this, drilling_force_drilling_buoyance.class);
				intentfluid = intentdrilling_buoyance;
				break;
		
		case R.id.fluid_bos:
			Intent intentfluid10 = new Intent(this, fluid_common_bos.class);
			intentfluid = intentfluid10;
			break;
		case R.id.drilling_cycle_cycle:
			Intent intentdrilling_cycle_cycle= new Intent(this, drilling_common_cycle_cycle.class);
			intentfluid = intentdrilling_cycle_cycle;
			break;
		case R.id.ecd:
			Intent intentecd= new Intent(this, drilling_common_ecd.class);
			intentfluid = intentecd;
			break;
		case R.id.bcd:
			Intent intentbcd= new Intent(this, drilling_common_bcd.class);
			intentfluid = intentbcd;
			break;
		case R.id.wellhead_overflow:
			Intent intentfluid1 = new Intent(this,
					drilling_common_wellhead_overflow.class);
			intentfluid = intentfluid1;
			break;
		case R.id.kill_wells_density:
			Intent intentkill_wells_density = new Intent(this,
					drilling_common_kill_wells_density.class);
			intentfluid = intentkill_wells_density;
			break;
		// wells_density and kill_wells_density carry the same label comment but open different
		// classes. wells_density leads to drilling_common_wells_density, whose back button returns
		// to this menu.
		case R.id.wells_density:
			Intent intentwells_density = new Intent(this,
					drilling_common_wells_density.class);
			intentfluid = intentwells_density;
			break;
		case R.id.pressure_calculation_after_gas_invasion:
			Intent intentpressure_calculation_after_gas_invasion = new Intent(
					this,
					drilling_common_pressure_calculation_after_gas_invasion.class);
			intentfluid = intentpressure_calculation_after_gas_invasion;
			break;
		case R.id.flow_rate_of_oilandgas:
			Intent intentflow_rate_of_oilandgas = new Intent(this,
					drilling_common_flow_rate_of_oilandgas.class);
			intentfluid = intentflow_rate_of_oilandgas;
			break;
		case R.id.time_flow_rate_of_oilandgas:
			Intent intenttime_flow_rate_of_oilandgas = new Intent(this,
					drilling_common_time_flow_rate_of_oilandgas.class);
			intentfluid = intenttime_flow_rate_of_oilandgas;
			break;
		case R.id.cardpoint:
			Intent intentcardpoint= new Intent(this, drilling_common_cardpoint.class);
			intentfluid = intentcardpoint;
			break;
		case R.id.cardpoint_k:
			Intent intentcardpoint_k= new Intent(this, drilling_common_cardpoint_k.class);
			intentfluid = intentcardpoint_k;
			break;
				
		case R.id.bitThreadAndMakeUpTorque:
			Intent intentbitThreadAndMakeUpTorque= new Intent(this, drilling_common_bitThreadAndMakeUpTorque.class);
			intentfluid = intentbitThreadAndMakeUpTorque;
			break;	
		case R.id.drillCollarMakeUpTorque:
			Intent intentdrillCollarMakeUpTorque= new Intent(this, drilling_common_drillCollarMakeUpTorque.class);
			intentfluid = intentdrillCollarMakeUpTorque;
			break;
		case R.id.driftDiameterSearch:
			Intent intentdriftDiameterSearch= new Intent(this, drilling_common_driftDiameterSearch.class);
			intentfluid = intentdriftDiameterSearch;
			break;
		case R.id.drilling_stretch_of_suspended:
			Intent intentdrilling_stretch_of_suspended= new Intent(this, drilling_force_drilling_stretch_of_suspended.class);
			intentfluid = intentdrilling_stretch_of_suspended;
			break;
			
		case R.id.drill_rotary_critical_speed:
			Intent intentdrill_rotary_critical_speed= new Intent(this, drilling_force_rotary_critical_speed.class);
			intentfluid = intentdrill_rotary_critical_speed;
			break;
		case R.id.drilling_string_force:
			Intent intentdrilling_string_force = new Intent(this, drilling_force_drilling_string_force.class);
			intentfluid = intentdrilling_string_force;
			break;
		case R.id.drillstemdesign:
			Intent intentdrillstemdesign= new Intent(this, drilling_force_drillstemdesign.class);
			intentfluid = intentdrillstemdesign;
			break;
		case R.id.verticalwellpendulumassembly:
			Intent intentverticalwellpendulumassembly= new Intent(this, drilling_force_verticalwellpendulumassembly.class);
			intentfluid = intentverticalwellpendulumassembly;
			break;	
		case R.id.directionalwell:
			Intent intentdirectionalwell= new Intent(this, drilling_force_directionalwell.class);
			intentfluid = intentdirectionalwell;
			break;	
		case R.id.bitpressuredrop:
			Intent intentbitpressuredrop= new Intent(this, drilling_hydraulicparameter_bitpressuredrop.class);
			intentfluid = intentbitpressuredrop;
			break;	
		case R.id.cyclepressureloss:
			Intent intentcyclepressureloss= new Intent(this, drilling_hydraulicparameter_cyclepressureloss.class);
			intentfluid = intentcyclepressureloss;
			break;
		}
		// One startActivity call serves every case; this activity is not finished, so it is not
		// closed when the chosen screen opens.
		startActivity(intentfluid);
	}
}
