/*
 * Robolectric tests for the drilling menu's force, stretch, string design, critical speed,
 * bottom-hole assembly and hydraulics calculators. screen() opens each calculator from the home
 * screen through the menu. refusesEmpty checks that a bare calculate tap gives the toast and
 * leaves the given result blank. Each test then types one set of inputs and compares the result
 * views as text, so the formulas and rounding are both fixed. Several results chain visibly, such
 * as a pipe body area times yield strength, or a weight times a buoyancy factor.
 */
package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drilling menu's force and hydraulics calculators, reached as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class DrillingForceTest {

	/** Home tile → drilling menu → the calculator behind the menu button. */
	private static <T extends Activity> T screen(int menuButton) {
		Activity menu = App.open(App.main(), R.id.home_layout_drilling);
		return App.open(menu, menuButton);
	}

	/** Taps calculate with a required field still empty: refused, nothing shown. */
	private static void refusesEmpty(Activity s, int calculate, int result) {
		App.tap(s, calculate);
		assertEquals("输入完整信息不完整", App.toast());
		assertEquals("", App.text(s, result));
	}

	@Test
	public void buoyancy() {
		Activity s = screen(R.id.drilling_buoyance);
		refusesEmpty(s, R.id.cal_drilling_force_drilling_buoyance, R.id.drilling_force_drilling_buoyance_weight);
		App.type(s, R.id.drilling_force_drilling_buoyance_fluid_density, "1.20", R.id.drilling_force_drilling_buoyance_string_weight, "150");
		App.tap(s, R.id.cal_drilling_force_drilling_buoyance);
		// The buoyancy factor is 1 − 1.20 / 7.85 = 0.847, shown as 0.85, and 150 × 0.847 = 127.07.
		assertEquals("0.85", App.text(s, R.id.drilling_force_drilling_buoyance_coefficient));
		assertEquals("127.07", App.text(s, R.id.drilling_force_drilling_buoyance_weight));
	}

	@Test
	public void stretchOfSuspendedString_signBoxRecalculates() {
		Activity s = screen(R.id.drilling_stretch_of_suspended);
		refusesEmpty(s, R.id.cal_drilling_stretch_of_suspended, R.id.drilling_stretch_of_suspended_total_length);
		App.type(s, R.id.drilling_stretch_of_suspended_length, "3000", R.id.drilling_stretch_of_suspended_density, "1.20",
				R.id.drilling_stretch_of_suspended_temp, "60");
		// The sign box recalculates on its own tap without the calculate button, and each tap
		// flips the sign of the third part.
		App.tap(s, R.id.ic_check_plus_minus);
		assertEquals("0.17", App.text(s, R.id.drilling_stretch_of_suspended_length1));
		assertEquals("-36.00", App.text(s, R.id.drilling_stretch_of_suspended_length2));
		assertEquals("2.12", App.text(s, R.id.drilling_stretch_of_suspended_length3));
		// The total is the sum of the three parts: 0.17 − 36.00 + 2.12 = −33.71.
		assertEquals("-33.71", App.text(s, R.id.drilling_stretch_of_suspended_total_length));
		App.tap(s, R.id.ic_check_plus_minus);
		assertEquals("-2.12", App.text(s, R.id.drilling_stretch_of_suspended_length3));
		// With the sign flipped, the sum of the unrounded parts shows as −37.96.
		assertEquals("-37.96", App.text(s, R.id.drilling_stretch_of_suspended_total_length));
	}

	@Test
	public void stringForceAtYield() {
		Activity s = screen(R.id.drilling_string_force);
		refusesEmpty(s, R.id.cal_drilling_string_force, R.id.drilling_string_force_kn);
		App.type(s, R.id.drilling_string_force_dp_outvalue, "127", R.id.drilling_string_force_dp_invalue, "108.6");
		App.tap(s, R.id.cal_drilling_string_force);
		// Body area π/4 × (127² − 108.6²) = 3404.7 mm² times the default 515 MPa gives 1753.44 kN,
		// and 1753.44 / 9.8 = 178.92 t.
		assertEquals("1753.44", App.text(s, R.id.drilling_string_force_kn));
		assertEquals("178.92", App.text(s, R.id.drilling_string_force_t));
	}

	/** The section kind, grade, size range and tool-joint box prefill the yield strength and the labels. */
	@Test
	public void stringForceModesPrefillYieldStrength() {
		Activity s = screen(R.id.drilling_string_force);
		assertEquals("515", App.text(s, R.id.drilling_string_force_yield_strength));
		App.select(s, R.id.spinner_drilling_string_force_gangji, "S135");
		assertEquals("930", App.text(s, R.id.drilling_string_force_yield_strength));
		// Ticking the tool-joint box lowers the S135 value from 930 to 830.
		App.tap(s, R.id.checkBoxToolJoints);
		assertEquals("830", App.text(s, R.id.drilling_string_force_yield_strength));

		// The collar mode swaps the labels and takes its yield from the collar size range, not
		// from the grade.
		App.tap(s, R.id.radio_drilling_string_force_dc);
		assertEquals("760", App.text(s, R.id.drilling_string_force_yield_strength));
		assertEquals("钻铤外径(mm)：", App.text(s, R.id.drilling_string_force_dptext_out));
		App.select(s, R.id.spinner_drilling_string_force_dcoutvalue, "7~10");
		assertEquals("690", App.text(s, R.id.drilling_string_force_yield_strength));

		// The composite mode uses the grade again and keeps the pipe's inner-diameter label.
		App.tap(s, R.id.radio_drilling_string_force_fuhe);
		App.select(s, R.id.spinner_drilling_string_force_gangji, "X95");
		assertEquals("655", App.text(s, R.id.drilling_string_force_yield_strength));
		assertEquals("钻杆内径(mm)：", App.text(s, R.id.drilling_string_force_dptext_in));
	}

	@Test
	public void drillStemDesign() {
		Activity s = screen(R.id.drillstemdesign);
		refusesEmpty(s, R.id.cal_drilling_force_drillstemdesign, R.id.drilling_dpmaxlength_drillstemdesign);
		App.type(s, R.id.drilling_dplength_drillstemdesign, "2800", R.id.drilling_dpweight_drillstemdesign, "29",
				R.id.drilling_dclength_drillstemdesign, "180", R.id.drilling_dcweight_drillstemdesign, "136",
				R.id.drilling_yieldstrength_drillstemdesign, "180", R.id.drilling_resistancetoextrusion_drillstemdesign, "60",
				R.id.drilling_pullcoefficient_drillstemdesign, "1.3", R.id.drilling_extrusioncoefficient_drillstemdesign, "1.125",
				R.id.drilling_dptunneling_drillstemdesign, "3000", R.id.drilling_density_drillstemdesign, "1.20");
		App.tap(s, R.id.cal_drilling_force_drillstemdesign);
		assertEquals("89.53", App.text(s, R.id.drilling_dptensileload_drillstemdesign));
		assertEquals("77.08", App.text(s, R.id.drilling_dplimittensileload_drillstemdesign));
		assertEquals("4228.36", App.text(s, R.id.drilling_dpmaxlength_drillstemdesign));
		// Max depth is max pipe length plus collar length: 4228.36 + 180 = 4408.36.
		assertEquals("4408.36", App.text(s, R.id.drilling_maxdepth_drillstemdesign));
		// The extrusion load at 3000 m is 0.00981 × 1.20 × 3000 = 35.32 MPa.
		assertEquals("35.32", App.text(s, R.id.drilling_tunnelingextrusion_drillstemdesign));
	}

	@Test
	public void rotaryCriticalSpeed() {
		Activity s = screen(R.id.drill_rotary_critical_speed);
		refusesEmpty(s, R.id.cal_rotary_critical_speed, R.id.rotary_critical_speed_horizontalrpm);
		App.type(s, R.id.rotary_critical_speed_length, "9", R.id.rotary_critical_speed_insidecal, "108.6",
				R.id.rotary_critical_speed_cal, "127");
		App.tap(s, R.id.cal_rotary_critical_speed);
		assertEquals("247.56", App.text(s, R.id.rotary_critical_speed_horizontalrpm));
		assertEquals("8733.33", App.text(s, R.id.rotary_critical_speed_verticalrpm));
	}

	@Test
	public void verticalWellPendulumAssembly() {
		Activity s = screen(R.id.verticalwellpendulumassembly);
		refusesEmpty(s, R.id.cal_drilling_force_verticalwell, R.id.drilling_maxbitweight_verticalwell);
		App.type(s, R.id.drilling_cal_verticalwell, "215.9", R.id.drilling_centralizercal_verticalwell, "214",
				R.id.drilling_frictioncoefficient_verticalwell, "0.2", R.id.drilling_dccal_verticalwell, "177.8",
				R.id.drilling_dcinnercal_verticalwell, "71.4", R.id.drilling_bitweight_verticalwell, "120",
				R.id.drilling_holedeviation_verticalwell, "2", R.id.drilling_density_verticalwell, "1.20",
				R.id.drilling_bottomcentralizer_verticalwell, "18");
		App.tap(s, R.id.cal_drilling_force_verticalwell);
		assertEquals("156.94", App.text(s, R.id.drilling_dcweight_verticalwell));
		// Collar weight in mud is 156.94 × (1 − 1.20 / 7.85) = 132.95.
		assertEquals("132.95", App.text(s, R.id.drilling_dcinmud_verticalwell));
		// The moment of inertia is shown to eight decimals, unlike most results.
		assertEquals("0.00004778", App.text(s, R.id.drilling_momentofinertia_verticalwell));
		assertEquals("9883.46", App.text(s, R.id.drilling_dcflexuralrigidity_verticalwell));
		assertEquals("18.76", App.text(s, R.id.drilling_maxbitweight_verticalwell));
		assertEquals("40.07", App.text(s, R.id.drilling_1length_verticalwell));
		assertEquals("103.76", App.text(s, R.id.drilling_2criticalbitweight_verticalwell));
		assertEquals("0.08", App.text(s, R.id.drilling_2bitangle_verticalwell));
	}

	@Test
	public void directionalWellBuckling() {
		Activity s = screen(R.id.directionalwell);
		refusesEmpty(s, R.id.cal_drilling_force_directionalwell, R.id.drilling_forwardspinning_directionalwell);
		App.type(s, R.id.drilling_cal_directionalwell, "215.9", R.id.drilling_dcinare_directionalwell, "136",
				R.id.drilling_dccal_directionalwell, "165", R.id.drilling_dcinnercal_directionalwell, "71",
				R.id.drilling_holedeviation_directionalwell, "30", R.id.drilling_density_directionalwell, "1.20");
		App.tap(s, R.id.cal_drilling_force_directionalwell);
		// 136 × 9.81 × 0.847 / 1000 = 1.13 in mud.
		assertEquals("1.13", App.text(s, R.id.drilling_dcinmud_directionalwell));
		assertEquals("0.00003514", App.text(s, R.id.drilling_momentofinertia_directionalwell));
		assertEquals("206850000.00", App.text(s, R.id.drilling_elasticmodulus_directionalwell));
		// Rigidity is modulus times moment of inertia: 206850000 × 0.00003514 ≈ 7268, shown as
		// 7267.92 from the unrounded inertia.
		assertEquals("7267.92", App.text(s, R.id.drilling_dcflexuralrigidity_directionalwell));
		assertEquals("803.31", App.text(s, R.id.drilling_forwardspinning_directionalwell));
		assertEquals("1136.05", App.text(s, R.id.drilling_spiral_directionalwell));
	}

	@Test
	public void bitPressureDrop() {
		Activity s = screen(R.id.bitpressuredrop);
		refusesEmpty(s, R.id.cal_drilling_hydraulicparameter_bitpressuredrop, R.id.drilling_bitloss_bitpressuredrop);
		App.type(s, R.id.drilling_mudid_bitpressuredrop, "1.20", R.id.drilling_flow_bitpressuredrop, "30",
				R.id.drilling_bitsize_bitpressuredrop, "215.9", R.id.drilling_tooloutsize_bitpressuredrop, "127",
				R.id.drilling_nozzleid1_bitpressuredrop, "12", R.id.drilling_nozzleid2_bitpressuredrop, "12",
				R.id.drilling_nozzleid5_bitpressuredrop, "12");
		App.tap(s, R.id.cal_drilling_hydraulicparameter_bitpressuredrop);
		assertEquals("1.65", App.text(s, R.id.drilling_avgnozzleid_bitpressuredrop));
		// Three 12/32 in nozzles are 9.525 mm each, so 3 × π/4 × 9.525² = 213.77 mm².
		assertEquals("213.77", App.text(s, R.id.drilling_sumarea_bitpressuredrop));
		assertEquals("400.78", App.text(s, R.id.drilling_nozzlepower_bitpressuredrop));
		assertEquals("13.10", App.text(s, R.id.drilling_bitloss_bitpressuredrop));
		assertEquals("5153.27", App.text(s, R.id.drilling_nozzleforce_bitpressuredrop));
		// 30 L/s through the annulus π/4 × (0.2159² − 0.127²) = 0.02394 m² is 1.25 m/s.
		assertEquals("1.25", App.text(s, R.id.drilling_annularreturnvelocity_bitpressuredrop));
	}

	/** Nozzles are optional one by one, but empty or all-zero nozzles are refused. */
	@Test
	public void bitPressureDropNeedsANozzle() {
		Activity s = screen(R.id.bitpressuredrop);
		// Every field but the nozzles is filled, so only the nozzle check can refuse.
		App.type(s, R.id.drilling_mudid_bitpressuredrop, "1.20", R.id.drilling_flow_bitpressuredrop, "30",
				R.id.drilling_bitsize_bitpressuredrop, "215.9", R.id.drilling_tooloutsize_bitpressuredrop, "127");
		App.tap(s, R.id.cal_drilling_hydraulicparameter_bitpressuredrop);
		assertEquals("请输入喷嘴尺寸", App.toast());
		// A nozzle of zero counts as no nozzle, and nothing is computed.
		App.type(s, R.id.drilling_nozzleid3_bitpressuredrop, "0");
		App.tap(s, R.id.cal_drilling_hydraulicparameter_bitpressuredrop);
		assertEquals("请输入喷嘴尺寸", App.toast());
		assertEquals("", App.text(s, R.id.drilling_bitloss_bitpressuredrop));
	}

	/** The heavy-weight pipe and collar annulus losses now follow the flow rate. */
	@Test
	public void cyclePressureLoss() {
		Activity s = screen(R.id.cyclepressureloss);
		refusesEmpty(s, R.id.cal_drilling_hydraulicparameter_cyclepressureloss, R.id.drilling_workpressure_cyclepressureloss);
		App.type(s, R.id.drilling_nozzleid1_cyclepressureloss, "12", R.id.drilling_nozzleid2_cyclepressureloss, "12",
				R.id.drilling_nozzleid3_cyclepressureloss, "12", R.id.drilling_mudid_cyclepressureloss, "1.20",
				R.id.drilling_mud600_cyclepressureloss, "50", R.id.drilling_mud300_cyclepressureloss, "30",
				R.id.drilling_dpout_cyclepressureloss, "127", R.id.drilling_dpin_cyclepressureloss, "108.6",
				R.id.drilling_dpl_cyclepressureloss, "2800", R.id.drilling_dp1out_cyclepressureloss, "127",
				R.id.drilling_dp1in_cyclepressureloss, "76.2", R.id.drilling_dp1l_cyclepressureloss, "150",
				R.id.drilling_dcout_cyclepressureloss, "177.8", R.id.drilling_dcin_cyclepressureloss, "71.4",
				R.id.drilling_dcl_cyclepressureloss, "150", R.id.drilling_bitsize_cyclepressureloss, "215.9",
				R.id.drilling_onecasedepth_cyclepressureloss, "2000", R.id.drilling_onecasesize_cyclepressureloss, "222.4",
				R.id.drilling_flow_cyclepressureloss, "30", R.id.drilling_lgload_cyclepressureloss, "3.0");
		App.tap(s, R.id.cal_drilling_hydraulicparameter_cyclepressureloss);
		assertEquals("0.55", App.text(s, R.id.drilling_manifoldloss_cyclepressureloss));
		assertEquals("3.15", App.text(s, R.id.drilling_dploss_cyclepressureloss));
		assertEquals("0.40", App.text(s, R.id.drilling_dpincaseloss_cyclepressureloss));
		assertEquals("0.04", App.text(s, R.id.drilling_dp1inopenholeloss_cyclepressureloss));
		assertEquals("0.38", App.text(s, R.id.drilling_dcinopenholeloss_cyclepressureloss));
		// Mud, flow, nozzles and bit size match bitPressureDrop, so the bit loss matches its
		// 13.10.
		assertEquals("13.10", App.text(s, R.id.drilling_bitloss_cyclepressureloss));
		assertEquals("23.02", App.text(s, R.id.drilling_workpressure_cyclepressureloss));
		assertEquals("6.93", App.text(s, R.id.drilling_totalpressure_cyclepressureloss));

		// Only the flow changes, and the heavy-weight pipe and collar annulus losses rise with it.
		App.type(s, R.id.drilling_flow_cyclepressureloss, "40");
		App.tap(s, R.id.cal_drilling_hydraulicparameter_cyclepressureloss);
		assertEquals("0.06", App.text(s, R.id.drilling_dp1inopenholeloss_cyclepressureloss));
		assertEquals("0.63", App.text(s, R.id.drilling_dcinopenholeloss_cyclepressureloss));
		assertEquals("37.99", App.text(s, R.id.drilling_workpressure_cyclepressureloss));
	}
}
