/*
 * Opens every screen the app links to: each of the four menus from its home tile, every clickable
 * button found in that menu, the direct home tiles and each bottom tab. The only checks are that
 * each screen opens and that the menus hold the expected number of buttons. Any missing resource
 * or exception while building a screen fails the test.
 */
package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Every screen opens from where the app opens it, with all the resources it uses. */
@RunWith(RobolectricTestRunner.class)
public class WalkTest {

	@Test
	public void everyTileAndMenuButtonOpensItsScreen() {
		MainActivity main = App.main();
		int[] menus = { R.id.home_layout_drilling, R.id.home_layout_fluid, R.id.home_layout_cementing, R.id.home_layout_other };
		int screens = 0;
		for (int tile : menus) {
			Activity menu = App.open(main, tile);
			// Buttons are collected from the whole window, not only the content layout.
			for (Button button : buttons(menu.getWindow().getDecorView(), new ArrayList<Button>())) {
				assertNotNull(App.open(menu, button.getId()));
				screens++;
			}
		}
		// The sum is written as the per-menu counts in tile order.
		assertEquals(25 + 23 + 7 + 6, screens);
		int[] tiles = { R.id.unitconversition_pressure, R.id.unitconversition_volume, R.id.unitconversition_temperature,
				R.id.unitconversition_weight, R.id.unitconversition_power, R.id.unitconversition_lenght,
				R.id.unitconversition_energy, R.id.unitconversition_acreage, R.id.home_translate, R.id.home_drillingtoolsearch,
				R.id.home_casedatasearch, R.id.home_solubility, R.id.home_oilpipedata, R.id.home_nacl_solution,
				R.id.home_thread, R.id.home_kcl, R.id.home_density, R.id.home_metal };
		for (int tile : tiles) {
			assertNotNull(App.open(main, tile));
		}
		for (int tab : new int[] { R.id.book_layout, R.id.more_layout, R.id.about_layout, R.id.home_layout }) {
			App.tap(main, tab);
		}
	}

	private static List<Button> buttons(View view, List<Button> found) {
		// Only Buttons with a click listener count, so buttons without one stay out of the total.
		if (view instanceof Button && view.hasOnClickListeners()) {
			found.add((Button) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				buttons(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}
}
