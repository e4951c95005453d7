/*
 * Robolectric tests for the fluid-pollution calculators. Each test reaches a screen from
 * App.main() through the fluid tile, fills its concentration, water-content, volume and sometimes
 * treatment fields, taps calculate and compares the two-decimal results. The last test checks that
 * a missing field brings the refusal toast and leaves the result blank.
 */
package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FluidPollutionTest {

	/** Home tile → fluid menu → the button's calculator. */
	private static <T extends Activity> T screen(int button) {
		// No title check is made on the way in, unlike the basic fluid tests.
		return App.open(App.open(App.main(), R.id.home_layout_fluid), button);
	}

	@Test
	public void calcium() {
		Activity s = screen(R.id.fluid_polluton_calcium);
		App.type(s, R.id.calcium_concentration_pc, "600", R.id.retentionofcalcium_concentration_pc, "100",
				R.id.water_Content_pc, "85", R.id.fluid_v_pc, "200");
		App.tap(s, R.id.cal_pc);
		// (600 − 100) × 85% × 200 / 1000 = 85, and each expected figure is a fixed multiple of it:
		// 2.66, 2.11 and 2.77.
		assertEquals("226.10", App.text(s, R.id.need_soda_pc));
		assertEquals("179.35", App.text(s, R.id.need_soda_h_pc));
		assertEquals("235.45", App.text(s, R.id.need_nahpo_pc));
	}

	@Test
	public void gypsum() {
		Activity s = screen(R.id.fluid_polluton_caso4);
		App.type(s, R.id.ca2_concentration_pca, "400", R.id.water_content_pca, "80", R.id.fluid_v_pca, "100", R.id.treatment_pca, "100");
		App.tap(s, R.id.cal_pca);
		// 400 × 80% × 100 / 1000 = 32, and the results are 32 × 2.65 and 32 × 4.19.
		assertEquals("84.80", App.text(s, R.id.need_na2co3_pca));
		assertEquals("134.08", App.text(s, R.id.need_nahco3_pca));
	}

	@Test
	public void cementAndLime() {
		Activity s = screen(R.id.fluid_polluton_ceca);
		App.type(s, R.id.ca2_concentration_pcc, "200", R.id.ho_concentration_pcc, "300", R.id.water_content_pcc, "85",
				R.id.fluid_v_pcc, "100", R.id.treatment_pcc, "80");
		App.tap(s, R.id.cal_pcc);
		assertEquals("90.10", App.text(s, R.id.need_na2co3_pcc));
		assertEquals("71.40", App.text(s, R.id.need_nahco3_pcc));
	}

	@Test
	public void carbonDioxide() {
		Activity s = screen(R.id.fluid_polluton_co2);
		// This layout reuses cal_pc and fluid_v_pc, which the calcium screen also uses. Lookups go
		// through the opened activity s, so only this screen's views are reached.
		App.type(s, R.id.co3_concentration_pc, "1000", R.id.hco3_concentration_pc, "500", R.id.water_content_pc, "80",
				R.id.fluid_v_pc, "100", R.id.treatment_pc, "100");
		App.tap(s, R.id.cal_pc);
		String[] want = {"147.60", "342.00", "66.60", "64.80", "98.04", "228.00", "23.94", "26.22"};
		int[] ids = {R.id.sum_need_caoh2_pc, R.id.sum_need_caso4_pc, R.id.sum_need_cacl2_pc, R.id.sum_need_cement_pc,
				R.id.single_co3_caoh2_pc, R.id.single_co3_caso4_pc, R.id.single_hco3_caoh2_pc, R.id.single_hco3_naoh_pc};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(want[i], App.text(s, ids[i]));
		}
	}

	@Test
	public void hydrogenSulfide() {
		Activity s = screen(R.id.fluid_polluton_hs);
		App.type(s, R.id.hs_concentration_ph, "500", R.id.water_content_ph, "85", R.id.fluid_v_ph, "100", R.id.treatment_ph, "80");
		App.tap(s, R.id.cal_ph);
		assertEquals("554.27", App.text(s, R.id.need_zn_ph));
	}

	@Test
	public void magnesium() {
		Activity s = screen(R.id.fluid_polluton_mg);
		App.type(s, R.id.mg_concentration_pm, "500", R.id.retentionofmg_concentration_pm, "100", R.id.water_Content_pm, "85",
				R.id.fluid_v_pm, "100");
		App.tap(s, R.id.cal_pm);
		// (500 − 100) × 85% × 100 / 1000 = 34, and 90.44 is 34 × 2.66, the same multiple as the
		// calcium screen's first result.
		assertEquals("90.44", App.text(s, R.id.need_soda_pm));
		assertEquals("112.54", App.text(s, R.id.need_naoh_pm));
	}

	@Test
	public void phosphate() {
		Activity s = screen(R.id.fluid_polluton_po4);
		App.type(s, R.id.po4_concentration_pp, "800", R.id.retentionofpo4_concentration_pp, "200", R.id.water_Content_pp, "85",
				R.id.fluid_v_pp, "100");
		App.tap(s, R.id.cal_pp);
		// (800 − 200) × 85% × 100 / 1000 = 51, and 59.67 is 51 × 1.17.
		assertEquals("59.67", App.text(s, R.id.need_caoh2_pp));
	}

	@Test
	public void emptyFieldIsRefused() {
		Activity s = screen(R.id.fluid_polluton_po4);
		// Volume is the one field left untyped, and that alone must bring the refusal.
		App.type(s, R.id.po4_concentration_pp, "800", R.id.retentionofpo4_concentration_pp, "200", R.id.water_Content_pp, "85");
		App.tap(s, R.id.cal_pp);
		assertEquals("输入完整信息不完整", App.toast());
		assertEquals("", App.text(s, R.id.need_caoh2_pp));
	}
}
