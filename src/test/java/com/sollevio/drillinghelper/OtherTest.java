/*
 * Drives the calculators of the "other" menu the way a user does: each test opens the menu from
 * its home tile, opens one calculator from its menu button, types values, taps calculate and
 * compares the result fields as text. Because results are compared as text, formatting is checked
 * along with the arithmetic: two decimals here, and a decimal comma under a German locale. Most
 * tests then blank one input and tap calculate again, expecting the incomplete-input toast instead
 * of results. The tank tests share tankFilledTo, which fixes the tank size and varies only the
 * level.
 */
package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The "other" menu and its calculators, reached as a user does: home tile, menu button. */
@RunWith(RobolectricTestRunner.class)
public class OtherTest {

	/**
	 * Starts from App.main() on every call, so each screen is reached along the path a user takes:
	 * main screen, then the other tile, then the menu.
	 */
	private static Activity menu() {
		return App.open(App.main(), R.id.home_layout_other);
	}

	/**
	 * Opens the calculator behind one button of the menu; button is a view id in that menu's
	 * layout.
	 */
	private static Activity screen(int button) {
		return App.open(menu(), button);
	}

	@Test
	public void groupHeaderFoldsAndUnfoldsItsButtons() {
		App.foldsAndUnfolds(menu(), R.id.other_class_1, R.id.other_class_1_1);
	}

	@Test
	public void soilAcidRecipe() {
		Activity s = screen(R.id.other_soil_acid_solution);
		// App.type takes id and text pairs, so both fields are filled before the single calculate
		// tap. The asserted values agree with 15% of 50 for the acid (7.50) and 50 − 7.50 for the
		// water (42.50).
		App.type(s, R.id.other_soil_acid_solution_needvolume, "50", R.id.other_soil_acid_solution_needpotency, "15");
		App.tap(s, R.id.cal_other_soil_acid_solution);
		assertEquals("7.50", App.text(s, R.id.other_soil_acid_solution_need_hcl));
		assertEquals("42.50", App.text(s, R.id.other_soil_acid_solution_need_water));
		assertEquals("1.00~2.50", App.text(s, R.id.other_soil_acid_solution_need_hf));
		assertEquals("0.50", App.text(s, R.id.other_soil_acid_solution_need_formalin));
		// Blanking the volume alone is enough to refuse the whole calculation with the
		// incomplete-input toast.
		App.type(s, R.id.other_soil_acid_solution_needvolume, "");
		App.tap(s, R.id.cal_other_soil_acid_solution);
		assertEquals("输入完整信息不完整", App.toast());
	}

	/** The recipe follows the density band; 1.2 itself still belongs to the lowest band, and barite steps up band by band. */
	@Test
	public void sr301RecipeByDensityBand() {
		Activity s = screen(R.id.other_dispose_sr_301);
		App.type(s, R.id.other_dispose_sr_301_needvolume, "20", R.id.other_dispose_sr_301_needdensity, "1.45");
		App.tap(s, R.id.cal_other_dispose_sr_301);
		assertEquals("4.52", App.text(s, R.id.other_dispose_sr_301_needsr_301));
		assertEquals("10.84", App.text(s, R.id.other_dispose_sr_301_needdieseloil));
		assertEquals("2.70", App.text(s, R.id.other_dispose_sr_301_needwater));
		assertEquals("14.20", App.text(s, R.id.other_dispose_sr_301_needbaso4));
		// The boundary value 1.2 must give the lowest band's recipe, 5.00 SR-301 and 6.40 barite,
		// for the same volume of 20.
		App.type(s, R.id.other_dispose_sr_301_needdensity, "1.2");
		App.tap(s, R.id.cal_other_dispose_sr_301);
		assertEquals("5.00", App.text(s, R.id.other_dispose_sr_301_needsr_301));
		assertEquals("6.40", App.text(s, R.id.other_dispose_sr_301_needbaso4));
		// 1.85 lies in a higher band, and the barite rises to 24.60 for the same volume.
		App.type(s, R.id.other_dispose_sr_301_needdensity, "1.85");
		App.tap(s, R.id.cal_other_dispose_sr_301);
		assertEquals("24.60", App.text(s, R.id.other_dispose_sr_301_needbaso4));
		App.type(s, R.id.other_dispose_sr_301_needvolume, "");
		App.tap(s, R.id.cal_other_dispose_sr_301);
		assertEquals("输入完整信息不完整", App.toast());
	}

	@Test
	public void oilBasedRecipe1() {
		Activity s = screen(R.id.other_oil_based_solution_1);
		App.type(s, R.id.other_oil_based_solution_1_needvolume, "10", R.id.other_oil_based_solution_1_needdensity, "1.5");
		App.tap(s, R.id.cal_other_oil_based_solution_1);
		assertEquals("5.20", App.text(s, R.id.other_oil_based_solution_1_needdieseloil));
		assertEquals("1.20", App.text(s, R.id.other_oil_based_solution_1_needliqing));
		assertEquals("0.16", App.text(s, R.id.other_oil_based_solution_1_neednv_1));
		assertEquals("0.18", App.text(s, R.id.other_oil_based_solution_1_needoleicacid));
		assertEquals("0.16", App.text(s, R.id.other_oil_based_solution_1_needkuait));
		assertEquals("0.30", App.text(s, R.id.other_oil_based_solution_1_needqs_2));
		assertEquals("0.50", App.text(s, R.id.other_oil_based_solution_1_needwater));
		assertEquals("7.11", App.text(s, R.id.other_oil_based_solution_1_needbaso4));
		// Here the density, not the volume, is blanked, so that field is shown to be required as
		// well.
		App.type(s, R.id.other_oil_based_solution_1_needdensity, "");
		App.tap(s, R.id.cal_other_oil_based_solution_1);
		assertEquals("输入完整信息不完整", App.toast());
	}

	@Test
	public void oilBasedRecipe2() {
		Activity s = screen(R.id.other_oil_based_solution_2);
		App.type(s, R.id.other_oil_based_solution_2_needvolume, "20", R.id.other_oil_based_solution_2_needdensity, "1.8");
		App.tap(s, R.id.cal_other_oil_based_solution_2);
		assertEquals("9.68", App.text(s, R.id.other_oil_based_solution_2_needdieseloil));
		assertEquals("4.00", App.text(s, R.id.other_oil_based_solution_2_needliqing));
		assertEquals("0.60", App.text(s, R.id.other_oil_based_solution_2_neednv_1));
		assertEquals("0.40", App.text(s, R.id.other_oil_based_solution_2_needoleicacid));
		assertEquals("0.32", App.text(s, R.id.other_oil_based_solution_2_needkuait));
		assertEquals("0.80", App.text(s, R.id.other_oil_based_solution_2_needqs_2));
		assertEquals("0.40", App.text(s, R.id.other_oil_based_solution_2_needwanjiben));
		assertEquals("0.10", App.text(s, R.id.other_oil_based_solution_2_needsp_80));
		assertEquals("1.00", App.text(s, R.id.other_oil_based_solution_2_needwater));
		assertEquals("21.97", App.text(s, R.id.other_oil_based_solution_2_needbaso4));
		// The barite density field was never typed, yet the first calculation succeeded, so it
		// holds a value when the screen opens; blanking it shows that this field is required too.
		App.type(s, R.id.other_oil_based_solution_2_baso4density, "");
		App.tap(s, R.id.cal_other_oil_based_solution_2);
		assertEquals("输入完整信息不完整", App.toast());
	}

	/** Opens the tank screen for a tank 5 m long and 2 m high, enters the level's distance from the top and calculates. */
	private static Activity tankFilledTo(String distanceFromTop) {
		Activity s = screen(R.id.other_flatroundtankvolume);
		// A tank 2 m high has a radius of 1 m, so its total volume is π × 1² × 5 ≈ 15.708 m³.
		App.type(s, R.id.other_flatroundtankvolume_lenght, "5", R.id.other_flatroundtankvolume_height, "2",
				R.id.other_flatroundtankvolume_height1, distanceFromTop);
		App.tap(s, R.id.cal_other_flatroundtankvolume);
		return s;
	}

	@Test
	public void flatRoundTankVolumeFromTheFractionTable() {
		// A distance of 0.5 m from the top leaves the level at 1.5 m, which is 75% of the height.
		Activity s = tankFilledTo("0.5");
		// π × 1² × 5 = 15.708 is shown as 15.71; the fluid (12.64) and empty (3.07) parts add up
		// to it.
		assertEquals("15.71", App.text(s, R.id.other_flatroundtankvolume_total_volume));
		assertEquals("12.64", App.text(s, R.id.other_flatroundtankvolume_fluid_volume));
		assertEquals("3.07", App.text(s, R.id.other_flatroundtankvolume_surplus_volume));
		// Blanking the level distance refuses the calculation, even though length and height are
		// still set.
		App.type(s, R.id.other_flatroundtankvolume_height1, "");
		App.tap(s, R.id.cal_other_flatroundtankvolume);
		assertEquals("输入完整信息不完整", App.toast());
	}

	/** Where the language writes a decimal comma, the results show one and the fraction table is still read. */
	@Test
	@Config(qualifiers = "de-rDE")
	public void flatRoundTankVolumeWithDecimalComma() {
		// This uses the same 0.5 m level as the default-locale test, so only the separator differs
		// from 12.64.
		Activity s = tankFilledTo("0.5");
		assertEquals("12,64", App.text(s, R.id.other_flatroundtankvolume_fluid_volume));
	}

	/** A level below 1% of the height reads the 1% row; a level at the bottom or above the top is refused. */
	@Test
	public void flatRoundTankLevelLimits() {
		// 1.999 m from the top leaves a level of 0.001 m, which is 0.05% of the height and below
		// the table's first row.
		Activity s = tankFilledTo("1.999");
		assertEquals("0.03", App.text(s, R.id.other_flatroundtankvolume_fluid_volume));
		// A distance equal to the height is refused with the toast saying the distance must be
		// less than the tank height, so the comparison is strict.
		App.type(s, R.id.other_flatroundtankvolume_height1, "2");
		App.tap(s, R.id.cal_other_flatroundtankvolume);
		assertEquals("液面距灌顶的高度应小于罐体高度", App.toast());
		// A negative distance puts the level above the top; it passes the height check but finds
		// no fraction-table row, so the no-record toast shows.
		App.type(s, R.id.other_flatroundtankvolume_height1, "-0.5");
		App.tap(s, R.id.cal_other_flatroundtankvolume);
		assertEquals("没有查询到相关记录", App.toast());
	}

	@Test
	public void brineDensityAtAnotherTemperature() {
		Activity s = screen(R.id.other_temp_density);
		// Warming from 20 to 80 lowers the density; the asserted change of −0.04 and final value
		// of 1.16 satisfy 1.20 − 0.04 = 1.16.
		App.type(s, R.id.other_temp_density_initialdensity, "1.20", R.id.other_temp_density_initialtemp, "20",
				R.id.other_temp_density_finaltemp, "80");
		App.tap(s, R.id.cal_other_temp_density);
		assertEquals("-0.04", App.text(s, R.id.other_temp_density_variationdensity));
		assertEquals("1.16", App.text(s, R.id.other_temp_density_finaldensity));
		// Blanking the final temperature refuses the calculation.
		App.type(s, R.id.other_temp_density_finaltemp, "");
		App.tap(s, R.id.cal_other_temp_density);
		assertEquals("输入完整信息不完整", App.toast());
	}
}
