/*
 * Robolectric tests for the look-up screens opened from home tiles: casing, drilling tools,
 * tubing, salt solubility, NaCl and KCl brines, densities, metals and thread interchange. Most
 * tests pick a spinner value with App.select and read the dependent text views back. This pins
 * both the seeded table rows and the way one spinner re-filters the next. The two add screens are
 * first checked for their refusals. After going back, the test checks that the new row shows in
 * the matching search screen within the same test.
 */
package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data look-ups, each opened from its home tile. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

	/**
	 * String.valueOf turns a null selection into "null" instead of throwing, so a missing item
	 * fails as a plain mismatch.
	 */
	private static String selected(Activity screen, int spinnerId) {
		return String.valueOf(((Spinner) screen.findViewById(spinnerId)).getSelectedItem());
	}

	@Test
	public void casingSearchCascadesSizeGradeWall() {
		home_casedatasearch s = App.open(App.main(), R.id.home_casedatasearch);
		// Before any choice the screen shows the first size, grade and wall row.
		assertEquals("23.07", App.text(s, R.id.casedatasearch_danzhong));
		// Changing the grade refills the wall spinner; its first entry, 7.72, becomes selected and
		// drives the other fields.
		App.select(s, R.id.spinner_case_gangji, "N80");
		assertEquals("7.72", selected(s, R.id.spinner_case_bihou));
		assertEquals("25.30", App.text(s, R.id.casedatasearch_danzhong));
		// A dash stands for a value the row does not hold.
		assertEquals("—", App.text(s, R.id.casedatasearch_yuanduanlianjie));
		App.select(s, R.id.spinner_case_bihou, "9.17");
		// 121.36 is 139.7 − 2 × 9.17, the same pipe body that the tool test below adds.
		assertEquals("121.36", App.text(s, R.id.casedatasearch_insidesize));
		assertEquals("60.9", App.text(s, R.id.casedatasearch_kangji));
	}

	@Test
	public void addedCasingIsFoundAndRepeatsOrMissingKeysRefused() {
		home_casedatasearch_add add = App.open(App.open(App.main(), R.id.home_casedatasearch), R.id.home_casedatasearch_add);
		// Outside size and grade alone are refused, because the wall belongs to the key too.
		App.type(add, R.id.spinner_case_outsidesize_add, "177.8", R.id.spinner_case_gangji_add, "P110");
		App.tap(add, R.id.home_casedatasearch_add_submit);
		assertEquals("请填写套管外径及其对应的钢级和壁厚", App.toast());
		// Weight and collapse are filled in; the inside diameter is left blank on purpose.
		App.type(add, R.id.spinner_case_bihou_add, "9.19", R.id.casedatasearch_danzhong_add, "38.69", R.id.casedatasearch_kangji_add, "43.0");
		App.tap(add, R.id.home_casedatasearch_add_submit);
		assertEquals("添加成功", App.toast());
		// Resubmitting the same fields runs into the duplicate check on size, grade and wall.
		App.tap(add, R.id.home_casedatasearch_add_submit);
		assertEquals("已经存在相同的套管型号，请勿重复添加", App.toast());
		home_casedatasearch s = App.open(add, R.id.home_casedatasearch_add_backbt);
		App.select(s, R.id.spinner_case_outsidesize, "177.8");
		App.select(s, R.id.spinner_case_gangji, "P110");
		assertEquals("38.69", App.text(s, R.id.casedatasearch_danzhong));
		// The blank inside diameter comes back as a dash.
		assertEquals("—", App.text(s, R.id.casedatasearch_insidesize));
		assertEquals("43.0", App.text(s, R.id.casedatasearch_kangji));
	}

	@Test
	public void drillingToolSearchByClassSizeAndWall() {
		home_drillingtoolsearch s = App.open(App.main(), R.id.home_drillingtoolsearch);
		// Before a class is chosen the first tool row shows, and its closed-end total is a dash.
		assertEquals("18.24", App.text(s, R.id.jinrong_search_drillingtool));
		assertEquals("-", App.text(s, R.id.total_search_drillingtool));
		// dp_btn switches to the drill-pipe class, whose sizes and walls refill the two spinners.
		App.tap(s, R.id.dp_btn);
		App.select(s, R.id.spinner_outsize_search_drillingtool, "127.0");
		App.select(s, R.id.spinner_bihou_search_drillingtool, "12.70");
		// Closed end is π/4 × 0.127² × 1000 = 12.67 L/m and inside is π/4 × 0.1016² × 1000 = 8.11
		// L/m. The steel is their difference: 12.67 − 8.11 = 4.56.
		assertEquals("12.67", App.text(s, R.id.total_search_drillingtool));
		assertEquals("8.11", App.text(s, R.id.neirong_search_drillingtool));
		assertEquals("4.56", App.text(s, R.id.jinrong_search_drillingtool));
		assertEquals("38.10", App.text(s, R.id.weight_search_drillingtool));
		assertEquals("5in 25.6lb/ft 钻杆", App.text(s, R.id.explanation_search_drillingtool));
	}

	/** 5-1/2in 21.9 lb/ft pipe: ID 121.36 mm, so inside 11.57, closed end 15.33 and steel 3.76 L/m. */
	@Test
	public void addedToolShowsItsVolumesInTheirOwnViews() {
		home_search_drillingtool_add add = App.open(App.open(App.main(), R.id.home_drillingtoolsearch), R.id.home_drillingtool_add);
		// An empty form is refused before any duplicate check runs.
		App.tap(add, R.id.home_drillingtool_submit);
		assertEquals("请填写完整数据", App.toast());
		// These two values match a seeded row, so the duplicate toast comes back instead of a new
		// row.
		App.type(add, R.id.spinner_outsize_search_drillingtool_add, "215.9", R.id.jinrong_search_drillingtool_add, "36.61");
		App.tap(add, R.id.home_drillingtool_submit);
		assertEquals("已经存在相同的管型外径及内径钢级壁厚数据，请勿重复添加", App.toast());
		// Choosing the drill-pipe class here makes the new row land where the search below looks.
		App.tap(add, R.id.dp_btn_add);
		App.type(add, R.id.spinner_outsize_search_drillingtool_add, "139.7", R.id.spinner_bihou_search_drillingtool_add, "9.17",
				R.id.total_search_drillingtool_add, "15.33", R.id.neirong_search_drillingtool_add, "11.57", R.id.jinrong_search_drillingtool_add, "3.76");
		App.tap(add, R.id.home_drillingtool_submit);
		assertEquals("添加成功", App.toast());
		home_drillingtoolsearch s = App.open(add, R.id.home_drillingtool_add_backbt);
		App.tap(s, R.id.dp_btn);
		App.select(s, R.id.spinner_outsize_search_drillingtool, "139.7");
		assertEquals("15.33", App.text(s, R.id.total_search_drillingtool));
		assertEquals("11.57", App.text(s, R.id.neirong_search_drillingtool));
		assertEquals("3.76", App.text(s, R.id.jinrong_search_drillingtool));
		// No weight was typed, so the search shows a dash.
		assertEquals("-", App.text(s, R.id.weight_search_drillingtool));
	}

	@Test
	public void tubingBySize() {
		home_oilpipedata s = App.open(App.main(), R.id.home_oilpipedata);
		assertEquals("60.3", App.text(s, R.id.oilpipedata_sizemm));
		App.select(s, R.id.spinner_oilpipedata_sizein, "2 7/8");
		// 2 7/8 in × 25.4 = 73.03 mm, shown as 73.0.
		assertEquals("73.0", App.text(s, R.id.oilpipedata_sizemm));
		assertEquals("2.441", App.text(s, R.id.oilpipedata_insidesizein));
		assertEquals("9.67", App.text(s, R.id.oilpipedata_xianmi));
		// Capacities come from the diameters. 2.441 in is 62.0 mm, so π/4 × 0.0620² × 1000 ≈ 3.02
		// L/m; the same formula with 73.0 mm gives 4.19.
		assertEquals("3.02", App.text(s, R.id.oilpipedata_insidevolome));
		assertEquals("4.19", App.text(s, R.id.oilpipedata_volome));
	}

	@Test
	public void solubilityFilterNarrowsNamesAndToastsWhenNoneMatch() {
		home_solubility s = App.open(App.main(), R.id.home_solubility);
		assertEquals("36.0", App.text(s, R.id.solubility_solubility_temp20));
		// Typing narrows the name spinner to names containing the text, and the first remaining
		// name's formula shows.
		App.type(s, R.id.edittext_solubility_name, "钾");
		assertEquals("KCl", App.text(s, R.id.solubility_solubility_fulmula));
		App.select(s, R.id.spinner_solubility_name, "硝酸钾");
		assertEquals("246", App.text(s, R.id.solubility_solubility_temp100));
		// With no match a toast appears and the detail fields are blanked.
		App.type(s, R.id.edittext_solubility_name, "铁");
		assertEquals("没有查询到名称包含'铁'的相关记录", App.toast());
		assertEquals("", App.text(s, R.id.solubility_solubility_fulmula));
		// Clearing the filter restores the full list at its first entry.
		App.type(s, R.id.edittext_solubility_name, "");
		assertEquals("NaCl", App.text(s, R.id.solubility_solubility_fulmula));
	}

	@Test
	public void naclBrineByConcentration() {
		home_nacl_solution s = App.open(App.main(), R.id.home_nacl_solution);
		assertEquals("1.0340", App.text(s, R.id.nacl_solution_solutiondensity));
		App.select(s, R.id.spinner_masspercentageconcentration, "20");
		// The salt is 20 % of the brine mass: 0.20 × 1147.8 g/L ≈ 229.6. Chloride is 229.6 × 35.45
		// / 58.44 ≈ 139.3 g/L.
		assertEquals("1.1478", App.text(s, R.id.nacl_solution_solutiondensity));
		assertEquals("139.3", App.text(s, R.id.nacl_solution_contentcl));
		assertEquals("229.6", App.text(s, R.id.nacl_solution_contentnacl));
		assertEquals("1.087", App.text(s, R.id.nacl_solution_volumeincreasecoefficient));
	}

	@Test
	public void kclDensityAndPercentFollowEachOther() {
		home_kcl s = App.open(App.main(), R.id.home_kcl);
		// The density and percent spinners drive each other, so picking one selects the matching
		// row in the other.
		App.select(s, R.id.spinner_homeKclDensity, "1.024");
		assertEquals("4", selected(s, R.id.spinner_homeKclPercent));
		assertEquals("39.9", App.text(s, R.id.homeKclPercentNeedKcl));
		assertEquals("0.983", App.text(s, R.id.homeKclPercentNeedWater));
		assertEquals("-1.7", App.text(s, R.id.homeKclPercentBingdian));
		App.select(s, R.id.spinner_homeKclPercent, "24");
		assertEquals("1.162", selected(s, R.id.spinner_homeKclDensity));
		// Freezing points above zero keep an explicit plus sign.
		assertEquals("+15.6", App.text(s, R.id.homeKclPercentBingdian));
	}

	@Test
	public void densityByCategory() {
		home_density s = App.open(App.main(), R.id.home_density);
		assertEquals("干砂", selected(s, R.id.spinner_home_density));
		assertEquals("2.6", App.text(s, R.id.homeDensity));
		// btn3 and btn4 switch the category, which refills the spinner and shows its first entry's
		// density.
		App.tap(s, R.id.btn3);
		assertEquals("0.791", App.text(s, R.id.homeDensity));
		App.select(s, R.id.spinner_home_density, "甘油(丙三醇)");
		assertEquals("1.260", App.text(s, R.id.homeDensity));
		App.tap(s, R.id.btn4);
		App.select(s, R.id.spinner_home_density, "甲烷");
		assertEquals("0.5544", App.text(s, R.id.homeDensity));
	}

	@Test
	public void metalByNameOrSymbol() {
		home_metal s = App.open(App.main(), R.id.home_metal);
		App.select(s, R.id.spinnerHomeMetalName, "铜");
		// The name and symbol spinners are linked both ways, as the later symbol pick shows.
		assertEquals("Cu", selected(s, R.id.spinnerHomeMetalSymbol));
		assertEquals("8.94", App.text(s, R.id.homeMetalDensity));
		assertEquals("1083", App.text(s, R.id.homeMetalMeltingPoint));
		// A missing value is shown as a dash.
		assertEquals("-", App.text(s, R.id.homeMetalBrinellHardness));
		assertEquals("2.5", App.text(s, R.id.homeMetalMohsscale));
		App.select(s, R.id.spinnerHomeMetalSymbol, "W");
		assertEquals("钨", selected(s, R.id.spinnerHomeMetalName));
		assertEquals("3370", App.text(s, R.id.homeMetalMeltingPoint));
	}

	@Test
	public void threadInterchangeKeepsTheThreeNamesInStepAndTogglesFavourite() {
		drilling_common_threadInterchange s = App.open(App.main(), R.id.home_thread);
		// The three thread spinners stay in step: changing any one selects the same row in the
		// other two.
		App.select(s, R.id.spinner_threadInterchange_digitalThread, "NC50");
		assertEquals("4 1/2IF", selected(s, R.id.spinner_threadInterchange_standardThread));
		assertEquals("411/410", selected(s, R.id.spinner_threadInterchange_oftenThread));
		App.select(s, R.id.spinner_threadInterchange_oftenThread, "311/310");
		assertEquals("NC38", selected(s, R.id.spinner_threadInterchange_digitalThread));
		assertEquals("3 1/2IF", selected(s, R.id.spinner_threadInterchange_standardThread));
		// The favourite button toggles: the first tap adds and the second removes.
		App.tap(s, R.id.threadInterchange_collectionbtn);
		assertEquals("添加收藏成功", App.toast());
		App.tap(s, R.id.threadInterchange_collectionbtn);
		assertEquals("取消收藏成功", App.toast());
	}
}
