/*
 * Robolectric tests for the drilling common-calculation menu and the calculators behind its
 * buttons. Each calculator is reached through menu() and screen(), then tapped with empty fields
 * to get the incomplete-input toast. It is then filled with App.type and calculated, and its
 * result views are compared as text. The expected strings fix both the formulas and their
 * rounding, mostly to two decimals. A few screens look values up from spinners and mode buttons
 * instead, and there the test checks the table rows they select.
 */
package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drilling menu and its common calculators, reached from the home tile as a user does. */
@RunWith(RobolectricTestRunner.class)
public class DrillingCommonTest {

	/**
	 * Every calculator tested here shows this same text for missing input.
	 */
	private static final String INCOMPLETE = "输入完整信息不完整";

	private static drilling_commonly_used_calculation menu() {
		return App.open(App.main(), R.id.home_layout_drilling);
	}

	/** Opens the calculator behind a menu button. */
	private static <T extends Activity> T screen(int button) {
		// The generic return lets each test assign the exact screen type without a cast; a wrong
		// type fails at that assignment.
		return App.open(menu(), button);
	}

	/** Taps a calculate button with the fields left as they are and expects the refusal. */
	private static void refused(Activity screen, int calculate) {
		App.tap(screen, calculate);
		// Only the first tap with untouched fields is checked, so a screen with optional fields
		// needs its own test.
		assertEquals(INCOMPLETE, App.toast());
	}

	/**
	 * Arguments alternate view id and expected text. An odd count throws on the read past the end,
	 * and a non-Integer id fails the cast.
	 */
	private static void assertTexts(Activity screen, Object... idsAndTexts) {
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			assertEquals(idsAndTexts[i + 1], App.text(screen, (Integer) idsAndTexts[i]));
		}
	}

	@Test
	public void menuHeadersFoldAndUnfoldTheirButtons() {
		drilling_commonly_used_calculation menu = menu();
		// Each pair is a menu header id and one button under that header.
		int[][] groups = {{R.id.drilling_class_1, R.id.drilling_class_1_1}, {R.id.drilling_class_2, R.id.drilling_class_2_2},
				{R.id.drilling_class_3, R.id.drilling_class_3_3}};
		for (int[] group : groups) {
			App.foldsAndUnfolds(menu, group[0], group[1]);
		}
	}

	@Test
	public void pumpFlowFromStrokesAndLiner() {
		drilling_hydraulicparameter_pumpflow screen = screen(R.id.pumpflow);
		refused(screen, R.id.cal_drilling_hydraulicparameter_pumpflow);
		App.type(screen, R.id.drilling_pumpnum_pumpflow, "100", R.id.drilling_size_pumpflow, "160");
		App.tap(screen, R.id.cal_drilling_hydraulicparameter_pumpflow);
		// Per minute is 1746.58 L/min, which gives 1746.58 / 60 = 29.11 L/s and 1746.58 / 1000 =
		// 1.75 m³/min.
		assertTexts(screen, R.id.drilling_eachtime_pumpflow, "18.39", R.id.drilling_s_pumpflow, "29.11",
				R.id.drilling_min_pumpflow, "1746.58", R.id.drilling_m3min_pumpflow, "1.75");
	}

	@Test
	public void annularReturnVelocity() {
		fluid_common_bos screen = screen(R.id.fluid_bos);
		refused(screen, R.id.cal_bos);
		App.type(screen, R.id.diameterofwell_bos, "244.5", R.id.diameterofdrillingtool_outside_bos, "127", R.id.flow_bos, "40");
		App.tap(screen, R.id.cal_bos);
		// The per-second speed is the per-minute one over 60: 69.83 / 60 = 1.16 m/s.
		assertTexts(screen, R.id.backofspeed_bos, "69.83", R.id.backofspeed_bos_s, "1.16");
	}

	@Test
	public void circulationVolumesAndTimes() {
		drilling_common_cycle_cycle screen = screen(R.id.drilling_cycle_cycle);
		int cal = R.id.cal_drilling_common_cycle_cycle;
		// These boxes choose which sections take part, and the size and length fields typed below
		// belong to them.
		for (int box : new int[] {R.id.checkbox1, R.id.checkbox5, R.id.checkbox6, R.id.checkbox9}) {
			App.tap(screen, box);
		}
		App.type(screen, R.id.drilling_common_cycle_cycle_flow, "30", R.id.drilling_common_cycle_cycle_tankvolume, "80");
		// Once sections are ticked, flow and tank volume alone are not enough.
		refused(screen, cal);
		App.type(screen, R.id.drilling_common_cycle_cycle_casesize1, "220.5", R.id.drilling_common_cycle_cycle_caselenght1, "2000",
				R.id.drilling_common_cycle_cycle_casesize5, "215.9", R.id.drilling_common_cycle_cycle_holelenght, "1000",
				R.id.drilling_common_cycle_cycle_dcsize1, "165.1", R.id.drilling_common_cycle_cycle_dclenght1, "150",
				R.id.drilling_common_cycle_cycle_dpsize1, "127", R.id.drilling_common_cycle_cycle_dplenght1, "2850");
		App.tap(screen, cal);
		// Times are volumes over 30 L/s = 1.8 m³/min: 27.02 / 1.8 = 15.01 and 73.61 / 1.8 = 40.89
		// min. The cycle volume 180.62 is well volume 112.92 − steel 12.30 + tank 80.
		assertTexts(screen, R.id.drilling_common_cycle_cycle_total_well_volume, "112.92", R.id.drilling_common_cycle_cycle_total_neirong_volume, "27.02",
				R.id.drilling_common_cycle_cycle_total_huankong_volume, "73.61", R.id.drilling_common_cycle_cycle_total_jinrong_volume, "12.30",
				R.id.drilling_common_cycle_cycle_total_cycle_volume, "180.62", R.id.drilling_common_cycle_cycle_insidetime, "15.01",
				R.id.drilling_common_cycle_cycle_outsidetime, "40.89", R.id.drilling_common_cycle_cycle_time, "100.35");
		// A collar size the tool table does not hold is refused.
		App.type(screen, R.id.drilling_common_cycle_cycle_dcsize1, "177.8");
		App.tap(screen, cal);
		// Sizes are looked up in the tool table, so an unmatched collar stops the whole
		// calculation with this toast.
		assertEquals("没有查询到相关记录", App.toast());
		App.tap(screen, R.id.drilling_common_cycle_cycle_collectionbtn);
		// The favourite button still works right after a failed calculation.
		assertEquals("添加收藏成功", App.toast());
	}

	@Test
	public void equivalentCirculatingDensity() {
		drilling_common_ecd screen = screen(R.id.ecd);
		refused(screen, R.id.cal_drilling_common_ecd);
		App.type(screen, R.id.drilling_density_ecd, "1.25", R.id.drilling_yp_ecd, "12", R.id.drilling_pv_ecd, "25",
				R.id.drilling_annularvelocity_ecd, "1.2", R.id.drilling_cal_ecd, "8.5", R.id.drilling_drilldiameter_ecd, "5");
		App.tap(screen, R.id.cal_drilling_common_ecd);
		assertTexts(screen, R.id.drilling_ecd, "1.52");
	}

	@Test
	public void shoeAndBottomEquivalentDensity() {
		drilling_common_bcd screen = screen(R.id.bcd);
		refused(screen, R.id.cal_drilling_common_bcd);
		App.type(screen, R.id.drilling_density_bcd, "1.20", R.id.drilling_depth_bcd, "3000", R.id.drilling_shoedepth_bcd, "1500",
				R.id.drilling_pressure_bcd, "5");
		App.tap(screen, R.id.cal_drilling_common_bcd);
		// Bottom pressure is 0.00981 × 1.20 × 3000 = 35.32 MPa. Each equivalent density adds 5 MPa
		// over its depth: 1.20 + 5 / (0.00981 × 1500) = 1.54 and 1.20 + 5 / (0.00981 × 3000) =
		// 1.37.
		assertTexts(screen, R.id.drilling_bottompressure_bcd, "35.32", R.id.drilling_shoe_bcd, "1.54", R.id.drilling_bottom_bcd, "1.37");
	}

	@Test
	public void wellheadOverflow() {
		drilling_common_wellhead_overflow screen = screen(R.id.wellhead_overflow);
		refused(screen, R.id.cal_drilling_common_wellhead_overflow);
		App.type(screen, R.id.drilling_depth_wellhead_overflow, "3000", R.id.drilling_cal_wellhead_overflow, "215.9",
				R.id.drilling_external_diameter_wellhead_overflow, "127", R.id.drilling_v_wellhead_overflow, "0.5",
				R.id.drilling_length_wellhead_overflow, "2800");
		App.tap(screen, R.id.cal_drilling_common_wellhead_overflow);
		assertTexts(screen, R.id.drilling_v_h_wellhead_overflow, "30.00", R.id.drilling_v_hole_wellhead_overflow, "109.77",
				R.id.drilling_v_annulus_wellhead_overflow, "67.00", R.id.drilling_fluid_velocity_wellhead_overflow, "0.02");
	}

	/** The usual branch, then the fallback (a negative shut-in pressure), which starts from the original density. */
	@Test
	public void killDensityEstimateAndItsFallback() {
		drilling_common_kill_wells_density screen = screen(R.id.kill_wells_density);
		refused(screen, R.id.cal_drilling_common_kill_wells_density);
		App.type(screen, R.id.drilling_originaldensity_kill_wells_density, "1.25", R.id.drilling_additionaldensity_kill_wells_density, "0.07",
				R.id.drilling_instantaneouspressure_kill_wells_density, "4", R.id.drilling_maximumpressure_kill_wells_density, "20",
				R.id.drilling_depth_kill_wells_density, "3500");
		App.tap(screen, R.id.cal_drilling_common_kill_wells_density);
		assertTexts(screen, R.id.drilling_kill_wells_density, "1.43");
		// Only three fields change; the original density and maximum pressure keep their earlier
		// values.
		App.type(screen, R.id.drilling_additionaldensity_kill_wells_density, "0.05", R.id.drilling_instantaneouspressure_kill_wells_density, "-3",
				R.id.drilling_depth_kill_wells_density, "3000");
		App.tap(screen, R.id.cal_drilling_common_kill_wells_density);
		assertTexts(screen, R.id.drilling_kill_wells_density, "1.32");
	}

	@Test
	public void killDensityWithPressures() {
		drilling_common_wells_density screen = screen(R.id.wells_density);
		refused(screen, R.id.cal_drilling_common_wells_density);
		App.type(screen, R.id.drilling_depth_wells_density, "3000", R.id.drilling_density_wells_density, "1.20",
				R.id.drilling_shutinpressureriser_wells_density, "3", R.id.drilling_additionaldensity_wells_density, "0.05");
		App.tap(screen, R.id.cal_drilling_common_wells_density);
		// These use 0.01 MPa per metre per g/cm³. Pore pressure is 0.01 × 1.20 × 3000 + 3 = 39.00.
		// Kill density is 1.20 + 3 / (0.01 × 3000) + 0.05 = 1.35, and its column is 0.01 × 1.35 ×
		// 3000 = 40.50.
		assertTexts(screen, R.id.drilling_porepressure_wells_density, "39.00", R.id.drilling_wellbeforethefluidcolumnpressure_wells_density, "36.00",
				R.id.drilling_wells_density, "1.35", R.id.drilling_wellafterthefluidcolumnpressure_wells_density, "40.50");
	}

	@Test
	public void bottomPressureAfterGasInvasion() {
		drilling_common_pressure_calculation_after_gas_invasion screen = screen(R.id.pressure_calculation_after_gas_invasion);
		refused(screen, R.id.cal_drilling_common_pressure_after_gas_invasion);
		App.type(screen, R.id.drilling_depth_pressure_after_gas_invasion, "3000", R.id.drilling_density_pressure_after_gas_invasion, "1.25",
				R.id.drilling_density_after_gas_invasion, "1.05");
		App.tap(screen, R.id.cal_drilling_common_pressure_after_gas_invasion);
		// 36.79 is 0.00981 × 1.25 × 3000; the 0.01 reduction leaves 36.78.
		assertTexts(screen, R.id.drilling_pressure_pressure_after_gas_invasion, "36.79", R.id.drilling_volume_ratio_pressure_after_gas_invasion, "0.19",
				R.id.drilling_reducing_pressure_after_gas_invasion, "0.01", R.id.drilling_pressure_after_gas_invasion, "36.78",
				R.id.drilling_annulus_density_pressure_after_gas_invasion, "1.25",
				R.id.drilling_annulus_decreased_density_pressure_after_gas_invasion, "0.00", R.id.drilling_percentage_pressure_after_gas_invasion, "0.02");
	}

	@Test
	public void migrationRateByVolume() {
		drilling_common_flow_rate_of_oilandgas screen = screen(R.id.flow_rate_of_oilandgas);
		refused(screen, R.id.cal_drilling_common_flow_rate_of_oilandgas);
		App.type(screen, R.id.drilling_depth_flow_rate_of_oilandgas, "2500", R.id.drilling_cal_flow_rate_of_oilandgas, "215.9",
				R.id.drilling_toolcal_flow_rate_of_oilandgas, "127", R.id.drilling_displacement_flow_rate_of_oilandgas, "28",
				R.id.drilling_cyclingtime_flow_rate_of_oilandgas, "25", R.id.drilling_resttime_flow_rate_of_oilandgas, "8");
		App.tap(screen, R.id.cal_drilling_common_flow_rate_of_oilandgas);
		// The per-minute and per-second rates divide the hourly one: 93.11 / 60 = 1.55 and 93.11 /
		// 3600 ≈ 0.03.
		assertTexts(screen, R.id.drilling_h_flow_rate_of_oilandgas, "93.11", R.id.drilling_min_flow_rate_of_oilandgas, "1.55",
				R.id.drilling_s_flow_rate_of_oilandgas, "0.03");
	}

	@Test
	public void migrationRateByLagTime() {
		drilling_common_time_flow_rate_of_oilandgas screen = screen(R.id.time_flow_rate_of_oilandgas);
		refused(screen, R.id.cal_drilling_common_time_flow_rate_of_oilandgas);
		App.type(screen, R.id.drilling_bit_time_flow_rate_of_oilandgas, "2800", R.id.drilling_depth_time_flow_rate_of_oilandgas, "3000",
				R.id.drilling_bitlagtime_flow_rate_of_oilandgas, "50", R.id.drilling_cyclingtime_time_flow_rate_of_oilandgas, "30",
				R.id.drilling_resttime_time_flow_rate_of_oilandgas, "12");
		App.tap(screen, R.id.cal_drilling_common_time_flow_rate_of_oilandgas);
		// Same split as by volume: 110 / 60 = 1.83 and 110 / 3600 ≈ 0.03.
		assertTexts(screen, R.id.drilling_h_time_flow_rate_of_oilandgas, "110.00", R.id.drilling_min_time_flow_rate_of_oilandgas, "1.83",
				R.id.drilling_s_time_flow_rate_of_oilandgas, "0.03");
	}

	@Test
	public void stuckPointFromPullAndStretch() {
		drilling_common_cardpoint screen = screen(R.id.cardpoint);
		refused(screen, R.id.cal_drilling_common_cardpoint);
		App.select(screen, R.id.spinner_cardpoint_gangji, "E级");
		App.select(screen, R.id.spinner_cardpoint_waijing, "127");
		// Grade and size alone fill the torsion coefficient, before any calculation.
		assertEquals("0.0055", App.text(screen, R.id.drilling_torsion_cardpoint));
		App.type(screen, R.id.drilling_innerdiameter_cardpoint, "108.6", R.id.drilling_1drawingforce_cardpoint, "100",
				R.id.drilling_2drawingforce_cardpoint, "150", R.id.drilling_3drawingforce_cardpoint, "200", R.id.drilling_1elongation_cardpoint, "280",
				R.id.drilling_2elongation_cardpoint, "420", R.id.drilling_3elongation_cardpoint, "560");
		App.tap(screen, R.id.cal_drilling_common_cardpoint);
		// Area is π/4 × (12.7² − 10.86²) = 34.05 cm², and the averages are the means of the three
		// pulls and three stretches. The torsion count is 0.0055 × 2001.98 = 11.01.
		assertTexts(screen, R.id.drilling_sectionalarea_cardpoint, "34.05", R.id.drilling_avrdrawingforce_cardpoint, "150.00",
				R.id.drilling_avrelongation_cardpoint, "420.00", R.id.drilling_cardpoint, "2001.98", R.id.drilling_torsionnum_cardpoint, "11.01");
	}

	@Test
	public void stuckPointWithKFromTable() {
		drilling_common_cardpoint_k screen = screen(R.id.cardpoint_k);
		refused(screen, R.id.cal_drilling_common_cardpoint_k);
		App.select(screen, R.id.spinner_cardpoint_k_waijing, "127.0");
		App.select(screen, R.id.spinner_cardpoint_k_bihou, "12.70");
		// K is read from the row for this outside size and wall.
		assertEquals("958", App.text(screen, R.id.drilling_cardpoint_k_value));
		App.type(screen, R.id.drilling_avgdrawingforce_cardpoint_k, "150", R.id.drilling_avglength_cardpoint_k, "420");
		App.tap(screen, R.id.cal_drilling_common_cardpoint_k);
		// 958 × 420 / 150 = 2682.40.
		assertTexts(screen, R.id.drilling_cardpoint_k, "2682.40");
	}

	@Test
	public void bitThreadAndTorqueByBitType() {
		drilling_common_bitThreadAndMakeUpTorque screen = screen(R.id.bitThreadAndMakeUpTorque);
		// case_btn and dc_btn switch the bit-type table behind the size spinner, so the sizes
		// offered differ per table.
		App.tap(screen, R.id.case_btn);
		App.select(screen, R.id.spinner_bitThreadAndMakeUpTorque_bitSize, "5 1/32-7 3/8");
		assertTexts(screen, R.id.bitThreadAndMakeUpTorque_threads, "3 1/2", R.id.bitThreadAndMakeUpTorque_makeUpTorque_danm, "950-1200",
				R.id.bitThreadAndMakeUpTorque_makeUpTorque_lbft, "7000-9000");
		App.tap(screen, R.id.dc_btn);
		App.select(screen, R.id.spinner_bitThreadAndMakeUpTorque_bitSize, "4 1/8");
		// This row has no thread entry, so the view is blank.
		assertTexts(screen, R.id.bitThreadAndMakeUpTorque_threads, "", R.id.bitThreadAndMakeUpTorque_makeUpTorque_danm, "400-490",
				R.id.bitThreadAndMakeUpTorque_makeUpTorque_lbft, "3000-3600");
	}

	@Test
	public void pipeAndCollarMakeUpTorque() {
		drilling_common_drillCollarMakeUpTorque screen = screen(R.id.drillCollarMakeUpTorque);
		App.select(screen, R.id.spinner_drillCollarMakeUpTorque_bitSize, "4 1/2");
		assertTexts(screen, R.id.drillCollarMakeUpTorque_threads, "NC46", R.id.drillCollarMakeUpTorque_makeUpTorque_new, "41189",
				R.id.drillCollarMakeUpTorque_makeUpTorque_one, "34550", R.id.drillCollarMakeUpTorque_makeUpTorque_two, "28453",
				R.id.drillCollarMakeUpTorque_makeUpTorque_three, "23711");
		App.tap(screen, R.id.dc_btn);
		App.select(screen, R.id.spinner_drillCollarMakeUpTorque_bitSize, "7螺旋钻铤");
		// Collar mode relabels the first torque row in kN•m and hides the second table.
		assertTexts(screen, R.id.drillCollarMakeUpTorque_threads, "NC50", R.id.drillCollarMakeUpTorque_makeUpTorque_new_text, "最小上扣扭矩(KN•m)：",
				R.id.drillCollarMakeUpTorque_makeUpTorque_new, "43.50", R.id.drillCollarMakeUpTorque_makeUpTorque_one, "48.00");
		assertEquals(View.GONE, screen.findViewById(R.id.tableLayoutOne).getVisibility());
	}

	@Test
	public void driftMandrelBySize() {
		drilling_common_driftDiameterSearch screen = screen(R.id.driftDiameterSearch);
		App.select(screen, R.id.spinner_driftDiameter, "8 5/8 or less");
		assertTexts(screen, R.id.driftDiameterMandrelLength, "152", R.id.driftDiameterMandrelDiameter, "3.18");
	}
}
