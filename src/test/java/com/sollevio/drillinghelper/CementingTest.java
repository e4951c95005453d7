/*
 * Robolectric tests that reach the cementing menu from the home screen tile, open each calculator
 * from its menu button, type inputs, tap calculate, and check the shown results and toasts. Each
 * test builds a fresh main screen and menu through the App helpers, so no screen state carries
 * over between tests. The expected values are two-decimal strings, matching the format the screens
 * produce under test.
 */
package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cementing menu and its calculators, reached as a user does: home tile, menu button. */
@RunWith(RobolectricTestRunner.class)
public class CementingTest {

	/**
	 * Each call builds a new main screen and opens the menu from it again.
	 */
	private static Activity menu() {
		return App.open(App.main(), R.id.home_layout_cementing);
	}

	/**
	 * Every calculator test starts from its own new menu, not a shared one.
	 */
	private static Activity screen(int button) {
		return App.open(menu(), button);
	}

	@Test
	public void groupHeaderFoldsAndUnfoldsItsButtons() {
		// The first group's header hides its first button on one tap and shows it again on the
		// next.
		App.foldsAndUnfolds(menu(), R.id.cement_class_1, R.id.cement_class_1_1);
	}

	@Test
	public void ratioMixingGivesOneDensityWhateverTheVolume() {
		Activity s = screen(R.id.cementing_ratio_mixing);
		App.type(s, R.id.cementing_ratio_mixing_ratio, "44", R.id.cementing_ratio_mixing_yolume, "10");
		App.tap(s, R.id.cal_cementing_ratio_mixing);
		// 13.11 cement and 5.77 water come from a ratio of 44 and a volume of 10.
		assertEquals("13.11", App.text(s, R.id.cementing_ratio_mixing_need_cement));
		assertEquals("5.77", App.text(s, R.id.cementing_ratio_mixing_need_water));
		assertEquals("1.89", App.text(s, R.id.cementing_ratio_mixing_density));
		App.type(s, R.id.cementing_ratio_mixing_yolume, "1");
		App.tap(s, R.id.cal_cementing_ratio_mixing);
		// A tenth of the volume gives about a tenth of the cement (13.11 to 1.31), while the
		// density stays 1.89.
		assertEquals("1.31", App.text(s, R.id.cementing_ratio_mixing_need_cement));
		assertEquals("1.89", App.text(s, R.id.cementing_ratio_mixing_density));
		App.type(s, R.id.cementing_ratio_mixing_ratio, "");
		App.tap(s, R.id.cal_cementing_ratio_mixing);
		// Emptying one required field makes calculate show the incomplete-input toast instead of
		// results.
		assertEquals("输入完整信息不完整", App.toast());
	}

	@Test
	public void densityMixingGivesCementWaterAndRatio() {
		Activity s = screen(R.id.cementing_density_mixing);
		App.type(s, R.id.cementing_density_mixing_density, "1.90", R.id.cementing_density_mixing_yolume, "10");
		App.tap(s, R.id.cal_cementing_density_mixing);
		assertEquals("13.29", App.text(s, R.id.cementing_density_mixing_need_cement));
		assertEquals("5.71", App.text(s, R.id.cementing_density_mixing_need_water));
		// At density 1.90 and volume 10, the screen derives a ratio of 43.01 alongside the cement
		// and water.
		assertEquals("43.01", App.text(s, R.id.cementing_density_mixing_ratio));
		App.type(s, R.id.cementing_density_mixing_yolume, "");
		App.tap(s, R.id.cal_cementing_density_mixing);
		assertEquals("输入完整信息不完整", App.toast());
	}

	@Test
	public void admixtureGivesBlendDensityMassWaterAndRatio() {
		Activity s = screen(R.id.cementing_admixture);
		App.type(s, R.id.cementing_admixture_volume_ratio, "20", R.id.cementing_admixture_cementpaste_density, "1.70",
				R.id.cementing_admixture_admixture_density, "2.6", R.id.cementing_admixture_admixture_volume, "10");
		App.tap(s, R.id.cal_cementing_admixture);
		assertEquals("3.00", App.text(s, R.id.cementing_admixture_mixture_density));
		assertEquals("10.50", App.text(s, R.id.cementing_admixture_mixture_weight));
		assertEquals("6.50", App.text(s, R.id.cementing_admixture_water_need));
		assertEquals("61.90", App.text(s, R.id.cementing_admixture_water_cement_ratio));
		App.tap(s, R.id.cal_cementing_admixture_clear);
		// Clear does not empty the cement density field; it puts back 3.1.
		assertEquals("3.1", App.text(s, R.id.cementing_admixture_cement_density));
		App.tap(s, R.id.cal_cementing_admixture);
		// After clear the other inputs are empty, so calculating again shows the incomplete-input
		// toast.
		assertEquals("输入完整信息不完整", App.toast());
	}

	@Test
	public void expandingRateByVolume() {
		Activity s = screen(R.id.cementing_expanding_rate_volume);
		App.type(s, R.id.cementing_expanding_rate_volume_cal, "215.9", R.id.cementing_expanding_rate_volume1, "4.5",
				R.id.cementing_expanding_rate_length1, "100", R.id.cementing_expanding_rate_volume2, "8.2",
				R.id.cementing_expanding_rate_length2, "200", R.id.cementing_expanding_rate_volume3, "3");
		App.tap(s, R.id.cal_cementing_expanding_rate_volume);
		// The third volume has no length, so it is left out: 4.5 + 8.2 = 12.70 and 100 + 200 =
		// 300.00.
		assertEquals("12.70", App.text(s, R.id.cal_cementing_expanding_rate_total_volume));
		assertEquals("300.00", App.text(s, R.id.cal_cementing_expanding_rate_total_length));
		assertEquals("232.16", App.text(s, R.id.cal_cementing_expanding_rate_avg_cal));
		assertEquals("7.53", App.text(s, R.id.cal_cementing_expanding_rate_avg_rate));
		App.type(s, R.id.cementing_expanding_rate_volume_cal, "");
		App.tap(s, R.id.cal_cementing_expanding_rate_volume);
		// Without a well diameter, the screen asks for it by toast.
		assertEquals("忘了输入井径哦", App.toast());
	}

	/** A half-filled section counts for nothing; with no whole section the screen says so. */
	@Test
	public void expandingRateByCaliperAndItsTwoToasts() {
		Activity s = screen(R.id.cementing_expanding_rate_cal);
		App.type(s, R.id.cementing_expanding_rate_cal_cal, "215.9", R.id.cementing_expanding_rate_cal1, "241.3",
				R.id.cementing_expanding_rate_cal_length1, "100", R.id.cementing_expanding_rate_cal2, "228.6",
				R.id.cementing_expanding_rate_cal_length2, "200");
		App.tap(s, R.id.cal_cementing_expanding_rate_cal);
		assertEquals("12.78", App.text(s, R.id.cal_cementing_expanding_rate_cal_total_volume));
		assertEquals("300.00", App.text(s, R.id.cal_cementing_expanding_rate_cal_total_length));
		assertEquals("232.91", App.text(s, R.id.cal_cementing_expanding_rate_cal_avg_cal));
		assertEquals("7.88", App.text(s, R.id.cal_cementing_expanding_rate_cal_avg_rate));
		App.type(s, R.id.cementing_expanding_rate_cal_length1, "", R.id.cementing_expanding_rate_cal_length2, "");
		App.tap(s, R.id.cal_cementing_expanding_rate_cal);
		// With the diameter filled but neither section length, the toast asks for at least one
		// whole section.
		assertEquals("至少填写一个井段的井径及对应的段长哦", App.toast());
		App.type(s, R.id.cementing_expanding_rate_cal_cal, "");
		App.tap(s, R.id.cal_cementing_expanding_rate_cal);
		// With both lengths still empty and the diameter emptied too, the diameter toast is the
		// one shown.
		assertEquals("忘了输入井径哦", App.toast());
	}

	@Test
	public void casingReboundLength() {
		Activity s = screen(R.id.cementing_free_case_reboundlength);
		App.type(s, R.id.cementing_free_case_reboundlength_freelength, "1000", R.id.cementing_free_case_reboundlength_cementlength, "1500",
				R.id.cementing_free_case_reboundlength_caselength, "2500", R.id.cementing_free_case_reboundlength_fluiddensity, "1.2");
		App.tap(s, R.id.cal_cementing_free_case_reboundlength);
		// Free length 1000, cement length 1500, casing length 2500 and fluid density 1.2 give a
		// rebound length of 40.95.
		assertEquals("40.95", App.text(s, R.id.cementing_free_case_reboundlength));
		App.type(s, R.id.cementing_free_case_reboundlength_fluiddensity, "");
		App.tap(s, R.id.cal_cementing_free_case_reboundlength);
		assertEquals("输入完整信息不完整", App.toast());
	}

	@Test
	public void casingElongationUnderOwnWeightInFluid() {
		Activity s = screen(R.id.cementing_case_elongation);
		App.type(s, R.id.cementing_case_elongation_caselength, "2000", R.id.cementing_case_elongation_fluiddensity, "1.2");
		App.tap(s, R.id.cal_cementing_case_elongation);
		assertEquals("50.87", App.text(s, R.id.cementing_case_elongation));
		App.tap(s, R.id.cementing_case_elongation_collectionbtn);
		// The first tap adds the page to favourites and the second removes it, so the page must
		// start uncollected.
		assertEquals("添加收藏成功", App.toast());
		App.tap(s, R.id.cementing_case_elongation_collectionbtn);
		assertEquals("取消收藏成功", App.toast());
		App.tap(s, R.id.cal_cementing_case_elongation_clear);
		App.tap(s, R.id.cal_cementing_case_elongation);
		// Clear empties the inputs, so calculating afterwards shows the incomplete-input toast.
		assertEquals("输入完整信息不完整", App.toast());
	}
}
