/*
 * Drives each unit converter from its home tile, typing into the first field and reading the
 * second. The tests check that conversion follows typing, spinner changes and the sign button, and
 * that the clear buttons empty both fields. Results are read as text, so the decimal setting shows
 * in them: two places by default, and four once a test writes "4位" into the decimalplacesdata
 * preference while a screen is open. One test rebuilds each converter with a lone "." typed in, as
 * a configuration change does, to check that such text survives.
 */
package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The eight unit converters, each opened from its home tile; results at the default "2位" setting. */
@RunWith(RobolectricTestRunner.class)
public class UnitTest {

	/**
	 * Each call starts from App.main() and opens one converter by its tile id.
	 */
	private static Activity open(int tile) {
		return App.open(App.main(), tile);
	}

	@Test
	public void pressureConvertsAsTypedAndOnUnitChangeAndShowsBanner() {
		Activity screen = open(R.id.unitconversition_pressure);
		// The banner container's first child is a TextView whose text joins a placeholder label
		// with the banner id, showing the ad slot was filled.
		ViewGroup ad = (ViewGroup) screen.findViewById(R.id.ADcontainer);
		assertEquals("广告位 " + com.MiAD.drillinghelper.MiADString.MiBanner_ID1, ((TextView) ad.getChildAt(0)).getText().toString());
		// Both spinners start on the same unit, so 35 comes back as 35.00 with the default two
		// places.
		App.type(screen, R.id.unit_input1_pressure, "35");
		assertEquals("35.00", App.text(screen, R.id.unit_input2_pressure));
		// Changing the target unit converts again without retyping.
		App.select(screen, R.id.spinner_unit_pressure2, "磅力/英寸²lbf/in²");
		assertEquals("5076.14", App.text(screen, R.id.unit_input2_pressure));
		// The label with a no-break space must still match the code's label: 35 MPa = 35e6/133.322 mmHg.
		App.select(screen, R.id.spinner_unit_pressure2, "毫米汞柱(托)mm\u00a0Hg");
		assertEquals("262522.31", App.text(screen, R.id.unit_input2_pressure));
		// The clear button beside the first field empties both fields.
		App.tap(screen, R.id.unit_pressure_clear_btn1);
		assertEquals("", App.text(screen, R.id.unit_input1_pressure));
		assertEquals("", App.text(screen, R.id.unit_input2_pressure));
	}

	@Test
	public void volumeConvertsCubicMetresToBarrels() {
		Activity screen = open(R.id.unitconversition_volume);
		// The unit is chosen before typing, so conversion is checked on typing too; 10 × 6.29 =
		// 62.90.
		App.select(screen, R.id.spinner_unit_volume2, "桶bbl");
		App.type(screen, R.id.unit_input1_volume, "10");
		assertEquals("62.90", App.text(screen, R.id.unit_input2_volume));
		App.tap(screen, R.id.unit_volume_clear_btn1);
		assertEquals("", App.text(screen, R.id.unit_input1_volume));
		assertEquals("", App.text(screen, R.id.unit_input2_volume));
	}

	@Test
	public void temperatureSignButtonNegatesTheValue() {
		Activity screen = open(R.id.unitconversition_temperature);
		// The sign button starts at +.
		assertEquals("+", App.text(screen, R.id.unit_zhengfu_btn));
		App.type(screen, R.id.unit_input1_temperature, "40");
		assertEquals("40.00", App.text(screen, R.id.unit_input2_temperature));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.unit_temperature_zhengfu).getVisibility());
		// With °F as the source, (40 − 32) × 5/9 = 4.44.
		App.select(screen, R.id.spinner_unit_temperature1, "华氏度(°F)");
		assertEquals("4.44", App.text(screen, R.id.unit_input2_temperature));
		// Tapping the sign row flips the button to − and negates the input: (−40 − 32) × 5/9 =
		// −40.00.
		App.tap(screen, R.id.unit_temperature_zhengfu);
		assertEquals("-", App.text(screen, R.id.unit_zhengfu_btn));
		assertEquals("-40.00", App.text(screen, R.id.unit_input2_temperature));
		// The second clear button also resets the sign to +, so the next entry starts positive.
		App.tap(screen, R.id.unit_temperature_clear_btn2);
		assertEquals("", App.text(screen, R.id.unit_input1_temperature));
		assertEquals("", App.text(screen, R.id.unit_input2_temperature));
		assertEquals("+", App.text(screen, R.id.unit_zhengfu_btn));
	}

	@Test
	public void powerConvertsHorsepowerToKilowatts() {
		Activity screen = open(R.id.unitconversition_power);
		App.type(screen, R.id.unit_input1_power, "1000");
		// The unit is changed after typing: 1000 HP × 0.7457 ≈ 745.71 kW.
		App.select(screen, R.id.spinner_unit_power1, "英制马力(HP)");
		assertEquals("745.71", App.text(screen, R.id.unit_input2_power));
		App.tap(screen, R.id.unit_power_clear_btn2);
		assertEquals("", App.text(screen, R.id.unit_input1_power));
		assertEquals("", App.text(screen, R.id.unit_input2_power));
	}

	@Test
	public void lengthConvertsMetresToFeet() {
		Activity screen = open(R.id.unitconversition_lenght);
		App.type(screen, R.id.unit_input1_lenght, "1000");
		App.select(screen, R.id.spinner_unit_lenght2, "英尺(ft)");
		// 1000 m / 0.3048 = 3280.84 ft; after switching to furlongs, 1000 / 201.168 ≈ 4.97.
		assertEquals("3280.84", App.text(screen, R.id.unit_input2_lenght));
		App.select(screen, R.id.spinner_unit_lenght2, "弗隆(fur)");
		assertEquals("4.97", App.text(screen, R.id.unit_input2_lenght));
		App.tap(screen, R.id.unit_lenght_clear_btn1);
		assertEquals("", App.text(screen, R.id.unit_input1_lenght));
		assertEquals("", App.text(screen, R.id.unit_input2_lenght));
	}

	@Test
	public void energyConvertsKilowattHoursToKilocalories() {
		Activity screen = open(R.id.unitconversition_energy);
		App.select(screen, R.id.spinner_unit_energy1, "千瓦·时(KW·h)");
		App.type(screen, R.id.unit_input1_energy, "1");
		// 1 kW·h = 3600 kJ, and 3600 / 4.184 ≈ 860.42 kcal.
		assertEquals("860.42", App.text(screen, R.id.unit_input2_energy));
		App.tap(screen, R.id.unit_energy_clear_btn2);
		assertEquals("", App.text(screen, R.id.unit_input1_energy));
		assertEquals("", App.text(screen, R.id.unit_input2_energy));
	}

	/** 1 m² = 10.76 ft² = 1549.91 in² = 1.20 yd², 1 yd² = 0.84 m² (the factors were 100 times too large) and 1 sq rd = 25.29 m². */
	@Test
	public void areaConvertsSquareMetresToImperialUnits() {
		Activity screen = open(R.id.unitconversition_acreage);
		App.select(screen, R.id.spinner_unit_acreage1, "平方米(m²)");
		App.select(screen, R.id.spinner_unit_acreage2, "平方英尺(ft²)");
		App.type(screen, R.id.unit_input1_acreage, "1");
		assertEquals("10.76", App.text(screen, R.id.unit_input2_acreage));
		App.select(screen, R.id.spinner_unit_acreage2, "平方英寸(in²)");
		assertEquals("1549.91", App.text(screen, R.id.unit_input2_acreage));
		App.select(screen, R.id.spinner_unit_acreage2, "平方码(sq yd)");
		assertEquals("1.20", App.text(screen, R.id.unit_input2_acreage));
		// Changing the source spinner also recomputes, with the typed 1 kept.
		App.select(screen, R.id.spinner_unit_acreage1, "平方码(sq yd)");
		App.select(screen, R.id.spinner_unit_acreage2, "平方米(m²)");
		assertEquals("0.84", App.text(screen, R.id.unit_input2_acreage));
		App.select(screen, R.id.spinner_unit_acreage1, "平方竿(sq rd)");
		assertEquals("25.29", App.text(screen, R.id.unit_input2_acreage));
		App.tap(screen, R.id.unit_acreage_clear_btn1);
		// Only the output is checked after clearing here.
		assertEquals("", App.text(screen, R.id.unit_input2_acreage));
	}

	/** A lone "." is kept when a converter is rebuilt, as on turning the phone; its unit lists then report their selection. */
	@Test
	public void loneDecimalPointSurvivesRebuild() {
		MainActivity main = App.main();
		// Each pair holds a home tile and that converter's first input field, one pair for each of
		// the eight converters.
		int[][] converters = { { R.id.unitconversition_acreage, R.id.unit_input1_acreage },
				{ R.id.unitconversition_energy, R.id.unit_input1_energy }, { R.id.unitconversition_lenght, R.id.unit_input1_lenght },
				{ R.id.unitconversition_power, R.id.unit_input1_power }, { R.id.unitconversition_pressure, R.id.unit_input1_pressure },
				{ R.id.unitconversition_temperature, R.id.unit_input1_temperature },
				{ R.id.unitconversition_volume, R.id.unit_input1_volume }, { R.id.unitconversition_weight, R.id.unit_input1_weight } };
		for (int[] converter : converters) {
			App.tap(main, converter[0]);
			// followWithController returns the controller of the started screen, which recreate
			// needs.
			ActivityController<Activity> screen = App.followWithController(main);
			App.type(screen.get(), converter[1], ".");
			// recreate destroys and rebuilds the activity as a configuration change does, so saved
			// state must bring the "." back.
			screen.recreate();
			// Running pending main-looper work lets work posted after the rebuild, such as the
			// spinners' selection callbacks, finish before the field is read.
			ShadowLooper.idleMainLooper();
			assertEquals(".", App.text(screen.get(), converter[1]));
		}
	}

	@Test
	public void weightConvertsPoundsToKilogramsAtTheDecimalsSet() {
		Activity screen = open(R.id.unitconversition_weight);
		App.select(screen, R.id.spinner_unit_weight1, "磅(lb)");
		App.type(screen, R.id.unit_input1_weight, "100");
		assertEquals("45.36", App.text(screen, R.id.unit_input2_weight));
		// commit writes the preference synchronously, so the next conversion sees four places
		// without reopening the screen.
		screen.getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE).edit().putString("decimalplacesdata", "4位").commit();
		App.select(screen, R.id.spinner_unit_weight2, "斤");
		// 100 lb = 45.359237 kg, which at 0.5 kg per jin is 90.718474 jin, shown to four places as
		// 90.7185.
		assertEquals("90.7185", App.text(screen, R.id.unit_input2_weight));
		App.tap(screen, R.id.unit_weight_clear_btn1);
		assertEquals("", App.text(screen, R.id.unit_input2_weight));
		// A fresh value cleared from the second field's button leaves both fields empty.
		App.type(screen, R.id.unit_input1_weight, "2");
		App.tap(screen, R.id.unit_weight_clear_btn2);
		assertEquals("", App.text(screen, R.id.unit_input1_weight));
		assertEquals("", App.text(screen, R.id.unit_input2_weight));
	}
}
