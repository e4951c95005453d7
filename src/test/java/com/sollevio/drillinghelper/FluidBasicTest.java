/*
 * Robolectric tests that drive the drilling-fluid menu and its basic calculator screens. Each test
 * goes from App.main() through the fluid tile, opens a calculator by its menu button, types into
 * fields with App.type in id-and-text pairs, taps the calculate button and compares the
 * two-decimal text of the result views. Opening through screen() also checks that each
 * calculator's title matches the menu button that led to it, so every calculator test checks that
 * pairing too. Tests that clear a field expect the refusal toast and check that results already
 * shown stay in place.
 */
package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drilling-fluid menu and its basic calculators, reached from the home tile as a user does. */
@RunWith(RobolectricTestRunner.class)
public class FluidBasicTest {

	/**
	 * Each call opens a new menu from App.main() instead of sharing one, so no test relies on
	 * another's typed values.
	 */
	private static fluid_commonly_used_calculation menu() {
		return App.open(App.main(), R.id.home_layout_fluid);
	}

	/** Opens the calculator behind a menu button and checks the button carries that screen's title. */
	private static <T extends Activity> T screen(int button) {
		fluid_commonly_used_calculation menu = menu();
		T screen = App.open(menu, button);
		// The title lookup relies on layout shape: the content root's first child, then that
		// view's second child, then that child's second child must be the title TextView. Moving
		// the title in a layout breaks every test that opens its screen here.
		ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		// The menu button's own text must equal that title, so a button wired to the wrong
		// calculator fails here before any figure is checked.
		assertEquals(App.text(menu, button), ((TextView) ((ViewGroup) root.getChildAt(1)).getChildAt(1)).getText().toString());
		return screen;
	}

	@Test
	public void menuHeadersFoldAndUnfoldTheirButtons() {
		fluid_commonly_used_calculation menu = menu();
		// Each row holds a header, the container it folds, and one button inside that container.
		int[][] groups = {{R.id.fluid_class_1, R.id.fluid_class_1_1, R.id.dosage}, {R.id.fluid_class_2, R.id.fluid_class_2_2, R.id.fluid_rl},
				{R.id.fluid_class_3, R.id.fluid_class_3_3, R.id.fluid_polluton_hs}};
		String[] titles = {"基本计算", "流变参数计算", "钻井液污染处理"};
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], ((TextView) ((LinearLayout) menu.findViewById(groups[i][0])).getChildAt(1)).getText().toString());
			// The button starts visible, so each group is expected to open unfolded.
			assertEquals(View.VISIBLE, menu.findViewById(groups[i][2]).getVisibility());
			App.tap(menu, groups[i][0]);
			assertEquals(View.GONE, menu.findViewById(groups[i][1]).getVisibility());
			// (i + 1) % 3 picks the next group, wrapping from the third back to the first, to show
			// that folding one header leaves the other groups open.
			assertEquals(View.VISIBLE, menu.findViewById(groups[(i + 1) % 3][1]).getVisibility());
			App.tap(menu, groups[i][0]);
			assertEquals(View.VISIBLE, menu.findViewById(groups[i][1]).getVisibility());
		}
	}

	@Test
	public void dosageGivesEachAdditiveAmount() {
		fluid_common_dosage s = screen(R.id.dosage);
		// 200 × 3% = 6.00 and 200 × 0.5% = 1.00. The fifth percentage is never typed and is
		// expected to give 0.00 rather than a refusal.
		App.type(s, R.id.fluid_volume_dosage, "200", R.id.fluid_percentage1_dosage, "3", R.id.fluid_percentage2_dosage, "0.5");
		App.tap(s, R.id.cal_dosage);
		assertEquals("6.00", App.text(s, R.id.fluid_dosage1));
		assertEquals("1.00", App.text(s, R.id.fluid_dosage2));
		assertEquals("0.00", App.text(s, R.id.fluid_dosage5));
	}

	@Test
	public void dosageAsksForVolumeThenForAPercentage() {
		fluid_common_dosage s = screen(R.id.dosage);
		// Volume is left empty while a percentage is filled, so this first toast shows that volume
		// is checked before the percentages.
		App.type(s, R.id.fluid_percentage1_dosage, "3");
		App.tap(s, R.id.cal_dosage);
		assertEquals("请输入钻井液量", App.toast());
		// The empty string clears the first percentage. Unlike the untyped fifth percentage in the
		// previous test, an empty first one is refused and leaves the first result blank.
		App.type(s, R.id.fluid_volume_dosage, "200", R.id.fluid_percentage1_dosage, "");
		App.tap(s, R.id.cal_dosage);
		assertEquals("请输入药品加量百分比", App.toast());
		assertEquals("", App.text(s, R.id.fluid_dosage1));
	}

	@Test
	public void stirredGivesWaterBentoniteSodaAndMbt() {
		fluid_common_stirred s = screen(R.id.stirred_fluid);
		App.type(s, R.id.capacity_fluid_make, "100", R.id.density_fluid_make, "1.06");
		App.tap(s, R.id.cal_stirred_bentonite);
		// 96 of water plus 10 of bentonite is 106 in mass, which equals 100 × 1.06. Soda ash is 5%
		// of the bentonite, the bentonite share is 10 / 96 = 10.42%, and 72.92 is 7 × that share.
		assertEquals("96.00", App.text(s, R.id.demand_water));
		assertEquals("10.00", App.text(s, R.id.demand_bentonite));
		assertEquals("0.50", App.text(s, R.id.demand_soda_ash));
		assertEquals("10.42", App.text(s, R.id.percent_bentonite));
		assertEquals("72.92", App.text(s, R.id.mbt));
	}

	@Test
	public void mixtureGivesDensityAndVolume() {
		fluid_common_mixture s = screen(R.id.mixture);
		App.type(s, R.id.fluid_a_v, "10", R.id.fluid_a_density, "1.20", R.id.fluid_b_v, "30", R.id.fluid_b_density, "1.60");
		App.tap(s, R.id.cal_fluid_common_mixture);
		// (10 × 1.20 + 30 × 1.60) / 40 = 60 / 40 = 1.50, and the volumes are simply added.
		assertEquals("1.50", App.text(s, R.id.density_mixtured));
		assertEquals("40.00", App.text(s, R.id.v_mixtured));
	}

	@Test
	public void anEmptyFieldIsRefusedAndTheResultsStay() {
		fluid_common_mixture s = screen(R.id.mixture);
		App.type(s, R.id.fluid_a_v, "10", R.id.fluid_a_density, "1.20", R.id.fluid_b_v, "30", R.id.fluid_b_density, "1.60");
		App.tap(s, R.id.cal_fluid_common_mixture);
		// The second density is cleared after a good calculation. The refusal must leave the
		// earlier 1.50 on screen rather than blanking it.
		App.type(s, R.id.fluid_b_density, "");
		App.tap(s, R.id.cal_fluid_common_mixture);
		assertEquals("输入完整信息不完整", App.toast());
		assertEquals("1.50", App.text(s, R.id.density_mixtured));
	}

	@Test
	public void weightedMaterialFillsItsDensity() {
		fluid_common_weighted s = screen(R.id.weighted);
		// The spinner's first entry fills 4.20 before anything is typed.
		assertEquals("4.20", App.text(s, R.id.weighting_material_density));
		App.type(s, R.id.weighted_before_v, "100", R.id.weighted_before_density, "1.20", R.id.weighted_density, "1.50");
		App.tap(s, R.id.cal_fluid_common_weighted);
		// 100 × 4.20 × (1.50 − 1.20) / (4.20 − 1.50) = 46.67. That mass over 4.20 gives 11.11 of
		// added volume and 111.11 in all. With 2.70 the same sum is 81 / 1.2 = 67.50.
		assertEquals("46.67", App.text(s, R.id.need_weighting_material));
		assertEquals("11.11", App.text(s, R.id.weighted_increased_v));
		assertEquals("111.11", App.text(s, R.id.weighted_v));
		// Choosing another material must refill the density before the next tap, because the
		// recalculation is expected to use the new 2.70.
		App.select(s, R.id.spinner_fluid_common_weighted, "青石粉");
		assertEquals("2.70", App.text(s, R.id.weighting_material_density));
		App.tap(s, R.id.cal_fluid_common_weighted);
		assertEquals("67.50", App.text(s, R.id.need_weighting_material));
	}

	@Test
	public void saltWeightedSaltFillsItsDensity() {
		fluid_common_salt_weighted s = screen(R.id.salt_weighted);
		assertEquals("2.17", App.text(s, R.id.salt_weighting_material_density));
		App.type(s, R.id.salt_weighted_before_v, "100", R.id.salt_weighted_density, "1.15");
		App.tap(s, R.id.cal_fluid_common_salt_weighted);
		// No starting density is typed, and the figures fit a base of 1.00: 100 × 2.17 × 0.15 /
		// (2.17 − 1.15) = 31.91, and 31.91 / 131.91 = 24.19%. With 1.98 the sum is 29.7 / 0.83 =
		// 35.78.
		assertEquals("31.91", App.text(s, R.id.need_salt_weighting_material));
		assertEquals("24.19", App.text(s, R.id.saltness_salt_weighted));
		App.select(s, R.id.spinner_salt_weighting_material_density, "氯化钾KCl");
		assertEquals("1.98", App.text(s, R.id.salt_weighting_material_density));
		App.tap(s, R.id.cal_fluid_common_salt_weighted);
		assertEquals("35.78", App.text(s, R.id.need_salt_weighting_material));
	}

	@Test
	public void diluteWaterGivesWaterToAdd() {
		fluid_common_dilute_water s = screen(R.id.dilute_water);
		App.type(s, R.id.fluid_original_v, "100", R.id.fluid_original_density, "1.50", R.id.fluid_diluted_density, "1.30");
		App.tap(s, R.id.cal_fluid_common_dilute_water);
		// Water density is left blank here, and the figures fit 1.00: 100 × (1.50 − 1.30) / (1.30
		// − 1.00) = 66.67, for a total of 166.67.
		assertEquals("66.67", App.text(s, R.id.need_v_dilute));
		assertEquals("166.67", App.text(s, R.id.v_diluted));
	}

	/** With water of 1.05 the mass balance (100·1.5 + 80·1.05 = 180·1.3) needs 80, not 84. */
	@Test
	public void diluteWaterHeedsTheWaterDensity() {
		fluid_common_dilute_water s = screen(R.id.dilute_water);
		App.type(s, R.id.fluid_original_v, "100", R.id.fluid_original_density, "1.50", R.id.fluid_diluted_density, "1.30", R.id.fluid_water_density, "1.05");
		App.tap(s, R.id.cal_fluid_common_dilute_water);
		assertEquals("80.00", App.text(s, R.id.need_v_dilute));
		assertEquals("180.00", App.text(s, R.id.v_diluted));
	}

	@Test
	public void cuttingPotencyGivesCuttingsContent() {
		fluid_common_cuttingpotency s = screen(R.id.cuttingpotency);
		App.type(s, R.id.diameterwell, "215.9", R.id.rop, "10", R.id.drillingdisplacement, "30");
		App.tap(s, R.id.cal_cuttingpotency);
		assertEquals("34.06", App.text(s, R.id.cuttingpotency));
	}

	@Test
	public void annulusDensityAddsTheCuttings() {
		fluid_common_fluidannulusdensity s = screen(R.id.fluidannulusdensity);
		App.type(s, R.id.fluidannulusdensity_cal, "215.9", R.id.fluidannulusdensity_toolcal, "127", R.id.fluidannulusdensity_rop, "30",
				R.id.fluidannulusdensity_flow, "20", R.id.fluidannulusdensity_initialdensity, "1.20", R.id.fluidannulusdensity_cuttingvelocity, "0.1");
		App.tap(s, R.id.cal_fluidannulusdensity);
		assertEquals("1.22", App.text(s, R.id.fluidannulusdensity_density));
	}

	/** Cleaning ability is the share of the annular velocity left after settling: (74.99 − 2.12) / 74.99. */
	@Test
	public void holeCleaningGivesRheologyAndCleaning() {
		fluid_common_holecleaningability s = screen(R.id.holecleaningability);
		App.type(s, R.id.diameterofwell, "215.9", R.id.diameterofdrillingtool_outside, "127", R.id.flow, "30",
				R.id.densityoffluid, "1.20", R.id.viscosity_600, "60", R.id.viscosity_300, "40");
		App.tap(s, R.id.cal_bore_cleaning);
		// AV is 60 / 2, PV is 60 − 40, YP/PV is 9.58 / 20 = 0.48, and the net rise 72.87 is 74.99
		// less the settling loss.
		String[] expected = {"30.00", "20.00", "9.58", "0.48", "74.99", "97.18", "72.87", "0.04", "3.75", "2.26"};
		// ids and expected pair by position, so both arrays must change together.
		int[] ids = {R.id.av, R.id.pv, R.id.yp, R.id.yp_pv, R.id.backofspeed, R.id.holecleaningability,
				R.id.netincreaserateofcuttings, R.id.cuttingsinkingspeed, R.id.criticalreturnvelocity, R.id.minstaticshearforce};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(expected[i], App.text(s, ids[i]));
		}
	}
}
