/*
 * Robolectric UI tests for the course library. They drive MainActivity into the library tab and
 * check the seeded course list and its fold button. They then open a course page and inspect the
 * share intent it starts, and run the title-search dialog through to a result page. Each new
 * screen is taken with App.follow from the screen that started it, so screens are visited in the
 * order a user taps them.
 */
package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {
	/** The first course of the seed rows. */
	private static final String BIT_COURSE = "牙轮钻头适用于软到中硬地层，PDC钻头适用于均质的软到中硬地层，孕镶金刚石钻头适用于硬而研磨性强的地层。"
			+ "选型时应结合邻井资料、岩性剖面和钻速要求综合确定。";

	/** The library tab lists every course and folds; a tap opens the course page, whose share button hands its text on. */
	@Test
	public void libraryListsCoursesAndPageSharesText() {
		MainActivity main = App.main();
		App.tap(main, R.id.book_layout);
		ListView list = (ListView) main.findViewById(R.id.course_drilling_title_listview);
		// Five comes straight from the seeded course rows, so this number must change with them.
		assertEquals(5, list.getCount());
		assertEquals("钻头", ((TextView) App.row(list, 0).findViewById(R.id.title_result1)).getText().toString());
		// The same button is tapped twice: the first tap hides the list and the second shows it
		// again.
		App.tap(main, R.id.collection_drilling_fluid_btn);
		assertEquals(View.GONE, list.getVisibility());
		App.tap(main, R.id.collection_drilling_fluid_btn);
		assertEquals(View.VISIBLE, list.getVisibility());

		App.clickRow(list, 0);
		course_child_page page = App.follow(main);
		assertEquals("钻头选型原则", App.text(page, R.id.course_child_page_title));
		assertEquals("分类：钻井工程>钻头", App.text(page, R.id.course_class));
		assertEquals("\n" + BIT_COURSE + "\n", App.text(page, R.id.course_child_page_content));
		assertEquals("12", App.text(page, R.id.course_child_page_like_num));
		App.tap(page, R.id.course_child_page_share_btn);
		// shadowOf(page) records the started intent instead of launching it; the chooser carries
		// the real share intent in EXTRA_INTENT.
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		// The share text is title, colon, newline and tab, then the body without the surrounding
		// newlines the page view adds.
		assertEquals("钻头选型原则:\n\t" + BIT_COURSE, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** The search dialog refuses empty text and cancels; a search lists the matches with their count and opens one. */
	@Test
	public void searchListsMatchesWithCount() {
		MainActivity main = App.main();
		App.tap(main, R.id.book_layout);
		App.tap(main, R.id.title_search);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Cancel closes the dialog without searching.
		App.click(dialog.findViewById(R.id.cansel_click_btn));
		assertFalse(dialog.isShowing());

		App.tap(main, R.id.title_search);
		dialog = ShadowDialog.getLatestDialog();
		// Empty text is refused with a toast and the dialog stays open, so the user can type
		// without reopening it.
		App.click(dialog.findViewById(R.id.course_title_search_submit));
		assertEquals("请输入搜索内容", App.toast());
		assertTrue(dialog.isShowing());
		((TextView) dialog.findViewById(R.id.course_search_content)).setText("钻头");
		App.click(dialog.findViewById(R.id.course_title_search_submit));
		assertFalse(dialog.isShowing());

		course_title_search_list results = App.follow(main);
		// The count line keeps its three leading spaces, and the assertion matches them exactly.
		assertEquals("   共查到2条记录！", App.text(results, R.id.search_title_result_num));
		ListView list = (ListView) results.findViewById(R.id.search_title_result_listview);
		// Index 1 is the second match, because rows are zero-based.
		assertEquals("重晶石加重", ((TextView) App.row(list, 1).findViewById(R.id.title_result)).getText().toString());
		App.clickRow(list, 1);
		course_child_page page = App.follow(results);
		assertEquals("分类：钻井液>加重", App.text(page, R.id.course_class));
	}
}
