/*
 * Robolectric tests for the rheology calculators, each reached from App.main() through the fluid
 * tile and a menu button. Tests type the 600 and 300 readings, sometimes with geometry and flow,
 * then tap calculate and compare two-decimal results and the text tip naming a flow regime or
 * fluid state. Several tests retype one field and recalculate to push the tip into another case.
 * Two helpers at the end drive the six-reading screen's model radio group and check that only the
 * chosen model's table shows.
 */
package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FluidRheologyTest {

	/** Home tile → fluid menu → the button's calculator. */
	private static <T extends Activity> T screen(int button) {
		return App.open(App.open(App.main(), R.id.home_layout_fluid), button);
	}

	@Test
	public void nAndKFollowBothReadings() {
		Activity s = screen(R.id.fluid_n_k);
		App.type(s, R.id.fluid_600_fluid_n_k, "60", R.id.fluid_300_fluid_n_k, "40");
		App.tap(s, R.id.cal_fluid_n_k);
		// n = 3.322 × log10(60 / 40) = 0.58, which depends only on the ratio of the two readings.
		assertEquals("0.58", App.text(s, R.id.fluid_n_fluid_n_k));
		assertEquals("0.53", App.text(s, R.id.fluid_k_fluid_n_k));
		// Same ratio, half the 300-rpm reading: n stays, K halves.
		App.type(s, R.id.fluid_600_fluid_n_k, "30", R.id.fluid_300_fluid_n_k, "20");
		App.tap(s, R.id.cal_fluid_n_k);
		assertEquals("0.58", App.text(s, R.id.fluid_n_fluid_n_k));
		assertEquals("0.27", App.text(s, R.id.fluid_k_fluid_n_k));
	}

	@Test
	public void emptyFieldIsRefusedAndResultsKept() {
		Activity s = screen(R.id.fluid_n_k);
		App.type(s, R.id.fluid_600_fluid_n_k, "60", R.id.fluid_300_fluid_n_k, "40");
		App.tap(s, R.id.cal_fluid_n_k);
		// Clearing the 300 reading must bring the refusal and keep the earlier K of 0.53 on
		// screen.
		App.type(s, R.id.fluid_300_fluid_n_k, "");
		App.tap(s, R.id.cal_fluid_n_k);
		assertEquals("输入完整信息不完整", App.toast());
		assertEquals("0.53", App.text(s, R.id.fluid_k_fluid_n_k));
	}

	@Test
	public void favouriteButtonAddsThenRemoves() {
		Activity s = screen(R.id.fluid_n_k);
		// The two taps toggle the favourite, so the first toast expects the screen to start
		// unmarked.
		App.tap(s, R.id.fluid_fluid_n_k_collectionbtn);
		assertEquals("添加收藏成功", App.toast());
		App.tap(s, R.id.fluid_fluid_n_k_collectionbtn);
		assertEquals("取消收藏成功", App.toast());
	}

	@Test
	public void eValueNamesItsRegime() {
		Activity s = screen(R.id.fluid_e_value);
		App.type(s, R.id.bitsize_e_value, "215.9", R.id.diameterofdrillingtool_outside_e_value, "127", R.id.flow_e_value, "30",
				R.id.viscosity_600_e_value, "60", R.id.viscosity_300_e_value, "40");
		App.tap(s, R.id.cal_e_value);
		assertEquals("0.39", App.text(s, R.id.e_value));
		assertEquals("紊流", App.text(s, R.id.technicaltips_e_value));
		// Raising both readings lowers the value from 0.39 to 0.19, and the tip moves from 紊流 to
		// 平板层流. Next only the 600 reading is retyped, and the 300 reading stays at 60.
		App.type(s, R.id.viscosity_600_e_value, "100", R.id.viscosity_300_e_value, "60");
		App.tap(s, R.id.cal_e_value);
		assertEquals("0.19", App.text(s, R.id.e_value));
		assertEquals("平板层流", App.text(s, R.id.technicaltips_e_value));
		App.type(s, R.id.viscosity_600_e_value, "110");
		App.tap(s, R.id.cal_e_value);
		// 0.08 gives 层流, so the three runs cover three falling ranges of the value.
		assertEquals("0.08", App.text(s, R.id.e_value));
		assertEquals("层流", App.text(s, R.id.technicaltips_e_value));
	}

	@Test
	public void effectiveViscosity() {
		Activity s = screen(R.id.fluid_ev);
		App.type(s, R.id.diameterofwell_ev, "215.9", R.id.diameterofdrillingtool_outside_ev, "127", R.id.flow_ev, "30",
				R.id.viscosity_600_ev, "60", R.id.viscosity_300_ev, "40");
		App.tap(s, R.id.cal_ev);
		assertEquals("55.06", App.text(s, R.id.powerrate_ev));
		assertEquals("105.14", App.text(s, R.id.bingham_ev));
	}

	@Test
	public void gelStrengthRange() {
		Activity s = screen(R.id.fluid_forcerange);
		App.type(s, R.id.densityoffluid_forcerange, "1.20");
		App.tap(s, R.id.cal_forcerange);
		assertEquals("3.00", App.text(s, R.id.initialgel_min));
		assertEquals("3.50", App.text(s, R.id.initialgel_max));
		assertEquals("6.00", App.text(s, R.id.tenminutegel_min));
		assertEquals("9.33", App.text(s, R.id.tenminutegel_max));
	}

	@Test
	public void reynoldsNumber() {
		Activity s = screen(R.id.fluid_re);
		App.type(s, R.id.diameterofwell_re, "215.9", R.id.diameterofdrillingtool_outside_re, "127", R.id.flow_re, "30",
				R.id.densityoffluid_re, "1.20", R.id.viscosity_600_re, "60", R.id.viscosity_300_re, "40");
		App.tap(s, R.id.cal_re);
		assertEquals("0.58", App.text(s, R.id.n_re));
		// K here is 0.51, against 0.53 on the n-K screen for the same readings, so the two screens
		// are not expected to agree.
		assertEquals("0.51", App.text(s, R.id.k));
		assertEquals("74.99", App.text(s, R.id.backofspeed_re));
		assertEquals("1874.08", App.text(s, R.id.re));
		assertEquals("层流", App.text(s, R.id.flowstate));
	}

	@Test
	public void zValue() {
		Activity s = screen(R.id.fluid_zvalue);
		App.type(s, R.id.diameterofwell_z, "215.9", R.id.diameterofdrillingtool_outside_z, "127", R.id.flow_z, "30",
				R.id.viscosity_600_z, "60", R.id.viscosity_300_z, "40", R.id.rpm_z, "1.20");
		App.tap(s, R.id.cal_z);
		assertEquals("0.58", App.text(s, R.id.n_z));
		assertEquals("0.51", App.text(s, R.id.k_z));
		assertEquals("74.99", App.text(s, R.id.backofspeed_z));
		assertEquals("44.97", App.text(s, R.id.z));
		assertEquals("层流", App.text(s, R.id.flowstate_z));
	}

	@Test
	public void reAndZNameTheirOtherRegimes() {
		Activity re = screen(R.id.fluid_re);
		// Only the flow changes across the Reynolds runs: 30 gives 1874.08 and 层流, 36 gives
		// 2425.68 and 过渡流, and 45 gives 紊流.
		App.type(re, R.id.diameterofwell_re, "215.9", R.id.diameterofdrillingtool_outside_re, "127", R.id.flow_re, "45",
				R.id.densityoffluid_re, "1.20", R.id.viscosity_600_re, "60", R.id.viscosity_300_re, "40");
		App.tap(re, R.id.cal_re);
		assertEquals("紊流", App.text(re, R.id.flowstate));
		App.type(re, R.id.flow_re, "36");
		App.tap(re, R.id.cal_re);
		assertEquals("2425.68", App.text(re, R.id.re));
		assertEquals("过渡流", App.text(re, R.id.flowstate));

		Activity z = screen(R.id.fluid_zvalue);
		App.type(z, R.id.diameterofwell_z, "215.9", R.id.diameterofdrillingtool_outside_z, "127", R.id.flow_z, "30",
				R.id.viscosity_600_z, "60", R.id.viscosity_300_z, "40", R.id.rpm_z, "21.57");
		App.tap(z, R.id.cal_z);
		assertEquals("808.31", App.text(z, R.id.z));
		assertEquals("过渡流", App.text(z, R.id.flowstate_z));
		App.type(z, R.id.rpm_z, "30");
		App.tap(z, R.id.cal_z);
		assertEquals("紊流", App.text(z, R.id.flowstate_z));
	}

	@Test
	public void rheologyFromSixReadings() {
		Activity s = screen(R.id.fluid_rl);
		App.type(s, R.id.viscosity_600_rl, "60", R.id.viscosity_300_rl, "40", R.id.viscosity_200_rl, "32",
				R.id.viscosity_100_rl, "22", R.id.viscosity_6_rl, "8", R.id.viscosity_3_rl, "6");
		App.tap(s, R.id.cal_rl);
		// Each apparent viscosity is its reading × 300 / rpm, for example 32 × 300 / 200 = 48 and
		// 6 × 300 / 3 = 600. want and ids pair by position.
		String[] want = {"30.00", "40.00", "48.00", "66.00", "400.00", "600.00", "20.00", "9.58", "0.48", "0.58", "0.51", "0.41",
				"1.48", "3.07", "0.67", "0.27", "11.77", "4.01", "378.45", "正常"};
		int[] ids = {R.id.av_1000_rl, R.id.av_500_rl, R.id.av_340_rl, R.id.av_170_rl, R.id.av_10_rl, R.id.av_5_rl, R.id.pv_rl,
				R.id.yp_rl, R.id.yp_pv_rl, R.id.np_rl, R.id.kp_rl, R.id.na_rl, R.id.ka_rl, R.id.citay_rl, R.id.n_rl, R.id.k_rl,
				R.id.eta_rl, R.id.citac_rl, R.id.im_rl, R.id.technicaltips_rl};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(want[i], App.text(s, ids[i]));
		}
	}

	@Test
	public void rlModelButtonsSwitchTables() {
		Activity s = screen(R.id.fluid_rl);
		int[] tables = {R.id.binhan_mode, R.id.milv_mode, R.id.heba_mode, R.id.kasen_mode};
		// The binhan_mode table is expected to show before any radio tap.
		assertShown(s, tables, R.id.binhan_mode);
		// Labels and shown tables pair by position. The last tap returns to binhan_mode, so
		// switching back is checked too.
		String[] models = {"幂律", "赫巴", "卡森", "宾汉"};
		int[] shown = {R.id.milv_mode, R.id.heba_mode, R.id.kasen_mode, R.id.binhan_mode};
		for (int i = 0; i < models.length; i++) {
			tapRadio(s, models[i]);
			assertShown(s, tables, shown[i]);
		}
	}

	@Test
	public void rlTipFollowsShearThinningIndex() {
		Activity s = screen(R.id.fluid_rl);
		// The 300 reading stays at 40 while the 600 reading is retyped, so only that ratio moves
		// the tip across its three texts.
		App.type(s, R.id.viscosity_200_rl, "32", R.id.viscosity_100_rl, "22", R.id.viscosity_6_rl, "8", R.id.viscosity_3_rl, "6",
				R.id.viscosity_300_rl, "40");
		String[][] cases = {{"50", "接受处理"}, {"62", "接受处理差"}, {"70", "钝化"}};
		for (String[] c : cases) {
			App.type(s, R.id.viscosity_600_rl, c[0]);
			App.tap(s, R.id.cal_rl);
			assertEquals(c[1], App.text(s, R.id.technicaltips_rl));
		}
	}

	/**
	 * Every child of the group is cast to RadioButton, so a child of any other type would throw
	 * here. A label with no match fails with AssertionError rather than passing silently.
	 */
	private static void tapRadio(Activity s, String label) {
		android.widget.RadioGroup group = s.findViewById(R.id.radiogroup_mode);
		for (int i = 0; i < group.getChildCount(); i++) {
			android.widget.RadioButton b = (android.widget.RadioButton) group.getChildAt(i);
			if (label.equals(b.getText().toString())) {
				b.performClick();
				return;
			}
		}
		throw new AssertionError("no radio button " + label);
	}

	private static void assertShown(Activity s, int[] tables, int shown) {
		for (int t : tables) {
			// Hidden tables must be GONE, not INVISIBLE, and only the table matching shown may be
			// VISIBLE.
			assertEquals(t == shown ? View.VISIBLE : View.GONE, s.findViewById(t).getVisibility());
		}
	}
}
