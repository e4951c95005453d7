package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.constantstring.drillinghelper.decimalplaces;
import com.constantstring.drillinghelper.illegalcharacters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules every calculator rests on, and the database the first run creates. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void decimalSettingBecomesPattern() {
		assertEquals("0.00", decimalplaces.decimalplaces_convert("2位"));
		assertEquals("0.0000000000", decimalplaces.decimalplaces_convert("10位"));
		// Before anything is saved the screens read "", and show the first-run default.
		assertEquals("0.00", decimalplaces.decimalplaces_convert(""));
	}

	@Test
	public void inputIsAcceptedOnlyWhenUsable() {
		assertTrue(illegalcharacters.illegalcharacters_str("-12.5"));
		assertTrue(illegalcharacters.illegalcharacters_str("drill pipe 钻杆"));
		// Number characters that make no number would stop the calculation.
		assertFalse(illegalcharacters.illegalcharacters_str("."));
		assertFalse(illegalcharacters.illegalcharacters_str("1.2.3"));
		assertFalse(illegalcharacters.illegalcharacters_str(" "));
		// A quote would break the dictionary's SQL text.
		assertFalse(illegalcharacters.illegalcharacters_str("driller's"));
	}

	@Test
	public void firstRunCreatesSeededDatabaseAndLaterRunsKeepIt() throws Exception {
		MainActivity main = App.main();
		DBManager db = new DBManager(main);
		for (String table : new String[] { "course", "translationdata", "apicasedata", "holedrillingtool",
				"kvaluecardpoint", "oilpipedata", "solubility", "nacl_solution" }) {
			assertTrue(table, count(db, table) > 0);
		}
		assertEquals(100, count(db, "flatroundtankvolumedata"));
		assertEquals(0, count(db, "collection"));

		db.collection_fluid_commoncal_add("钻井计算", "drilling_common_bcd", 1, "井底当量密度计算");
		new DBHelper(main).createDataBase();
		assertEquals(1, count(db, "collection"));
		db.closeDB();
	}

	private static int count(DBManager db, String table) {
		Cursor c = db.query("select * from " + table, null);
		int n = c.getCount();
		c.close();
		return n;
	}
}
