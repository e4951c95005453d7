/*
 * Exercises the shell around the calculators: start-up and exit, the bottom tabs and the pages
 * they put into the content container, favourites, the decimal-place and ad settings, the update
 * dialog, feedback mail and the reminder screens. Every test starts from App.main() and reaches
 * screens by tapping views through App helpers, then reads toasts, shared preferences, shadow
 * intents and dialogs to see the effect. The helper newest picks the tab page that is currently
 * visible. This matters because the more and about pages are built anew on each selection, so
 * views must be fetched again after a reselection.
 */
package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

	/** A second start skips the first-run setup; Back twice within 2 s leaves the app. */
	@Test
	public void secondStartSkipsSetupAndBackTwiceLeaves() {
		// The first App.main() runs the first-run setup and shows its toast; the count taken
		// afterwards lets the second start prove it adds no new toast.
		App.main();
		int toasts = ShadowToast.shownToastCount();
		MainActivity main = App.main();
		assertEquals(toasts, ShadowToast.shownToastCount());

		// The first Back only warns with a toast and leaves the activity running.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再点一次退出应用", App.toast());
		assertFalse(main.isFinishing());
		// The second Back follows at once, well inside the 2 s window, and reaches System.exit,
		// which backExpectingExit intercepts; the activity must also be finishing by then.
		backExpectingExit(main);
		assertTrue(main.isFinishing());
	}

	/** The main screen's banner container holds the ad view after start. */
	@Test
	public void mainScreenShowsBanner() {
		// There must be exactly one child: the ad view added at start into the banner container.
		assertEquals(1, ((ViewGroup) App.main().findViewById(R.id.bannerAD)).getChildCount());
	}

	/** Each tab shows its page, with its own icon and colour marked. */
	@Test
	public void tabsSwitchPages() {
		MainActivity main = App.main();
		// Each row lists the tab's layout, its icon view, the pressed icon drawable, its label and
		// a view that must be visible on its page. Home comes last, so the loop ends on the home
		// page.
		int[][] tabs = {
				{ R.id.book_layout, R.id.book_image, R.drawable.hometab_book_p, R.id.book_text, R.id.title_search },
				{ R.id.more_layout, R.id.more_image, R.drawable.hometab_more_p, R.id.more_text, R.id.more_rl_drilling },
				{ R.id.about_layout, R.id.about_image, R.drawable.hometab_about_p, R.id.about_text, R.id.linerlayout_about_decimalplaces },
				{ R.id.home_layout, R.id.home_image, R.drawable.hometab_home_p, R.id.home_text, R.id.home_layout_drilling } };
		for (int[] tab : tabs) {
			App.tap(main, tab[0]);
			// getCreatedFromResId tells which drawable resource the icon now shows, which proves
			// the tab swapped in its pressed icon.
			assertEquals(tab[2], shadowOf(((ImageView) main.findViewById(tab[1])).getDrawable()).getCreatedFromResId());
			// 0xff3a73df is the selected label colour that every tab must take.
			assertEquals(0xff3a73df, ((TextView) main.findViewById(tab[3])).getCurrentTextColor());
			assertTrue(newest(main).findViewById(tab[4]).isShown());
		}
		// After home is selected, the about label is back to the unselected 0xff666666 and the
		// book page's search bar is hidden, so selecting one tab resets the others.
		assertEquals(0xff666666, ((TextView) main.findViewById(R.id.about_text)).getCurrentTextColor());
		assertFalse(main.findViewById(R.id.title_search).isShown());
		App.tap(main, R.id.more_layout);
		App.tap(main, R.id.about_layout);
		// Selecting more and about a second time rebuilds their pages, yet the container still
		// holds four children, one per tab, so a rebuilt page takes the old one's place instead of
		// piling up.
		assertEquals(4, ((ViewGroup) main.findViewById(R.id.content)).getChildCount());
	}

	/** A calculator's favourite button adds and removes it; the favourites tab lists, opens and folds it. */
	@Test
	public void favouriteIsListedOpenedAndFolded() {
		MainActivity main = App.main();
		Activity bcd = App.open(App.open(main, R.id.home_layout_drilling), R.id.bcd);
		// Taps on the same button toggle: the first adds the favourite and the second removes it.
		App.tap(bcd, R.id.drilling_common_bcd_collectionbtn);
		assertEquals("添加收藏成功", App.toast());
		App.tap(bcd, R.id.drilling_common_bcd_collectionbtn);
		assertEquals("取消收藏成功", App.toast());
		App.tap(main, R.id.more_layout);
		ListView empty = (ListView) newest(main).findViewById(R.id.collection_drilling_drilling_listview);
		// With no favourite, the list has no rows and its height is set to 0, so the empty group
		// takes no space.
		assertEquals(0, empty.getCount());
		assertEquals(0, empty.getLayoutParams().height);

		// Add the favourite again, then reselect the more tab. Its page and list are built on
		// selection, so the earlier list would not show the new row.
		App.tap(bcd, R.id.drilling_common_bcd_collectionbtn);
		App.tap(main, R.id.more_layout);
		ListView list = (ListView) newest(main).findViewById(R.id.collection_drilling_drilling_listview);
		assertEquals("井底当量密度计算", ((TextView) App.row(list, 0).findViewById(R.id.collection_title)).getText().toString());
		App.clickRow(list, 0);
		// App.follow returns the activity started by the row click, which must be the calculator
		// the favourite was added from.
		assertTrue(App.follow(main) instanceof drilling_common_bcd);
		// The drilling header toggles the list: the first click hides it (GONE) and the second
		// shows it again.
		App.click(newest(main).findViewById(R.id.more_rl_drilling));
		assertEquals(View.GONE, list.getVisibility());
		App.click(newest(main).findViewById(R.id.more_rl_drilling));
		assertEquals(View.VISIBLE, list.getVisibility());
	}

	/** Three places chosen in settings give a calculator's results with three decimals. */
	@Test
	public void decimalPlacesSettingReachesCalculator() {
		MainActivity main = App.main();
		App.tap(main, R.id.about_layout);
		App.tap(main, R.id.linerlayout_about_decimalplaces);
		// Item 1 of the decimal-places dialog is three places, and the label on the about page
		// shows the chosen text right away.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("3位", App.text(main, R.id.text_about_decimalplaces));

		// Go back to home so the calculator is reached through the drilling tile; it must read the
		// new setting when it calculates.
		App.tap(main, R.id.home_layout);
		Activity bcd = App.open(App.open(main, R.id.home_layout_drilling), R.id.bcd);
		App.type(bcd, R.id.drilling_density_bcd, "1.2", R.id.drilling_depth_bcd, "3000",
				R.id.drilling_shoedepth_bcd, "1000", R.id.drilling_pressure_bcd, "5");
		App.tap(bcd, R.id.cal_drilling_common_bcd);
		// 0.00981*1.2*3000 = 35.316 MPa; (5 + 35.316)/(0.00981*3000) = 1.36989 g/cm³
		assertEquals("35.316", App.text(bcd, R.id.drilling_bottompressure_bcd));
		// 1.36989 rounded to three places keeps its trailing zero, just as the "0.00" pattern for
		// "2位" keeps two.
		assertEquals("1.370", App.text(bcd, R.id.drilling_bottom_bcd));
	}

	/** The ad switch saves its state, which the rebuilt settings tab shows. */
	@Test
	public void adSwitchSavesItsState() {
		MainActivity main = App.main();
		App.tap(main, R.id.about_layout);
		// Ticking the box turns pop-up ads off and saves "NO" under key ADdata in the preferences
		// file of the same name.
		App.tap(main, R.id.adswitchCheckBox);
		assertEquals("弹窗广告已关闭", App.toast());
		assertEquals("NO", main.getSharedPreferences("ADdata", Context.MODE_PRIVATE).getString("ADdata", ""));
		// Reselecting about rebuilds the page, so the checkbox is fetched anew through newest and
		// must show the saved "NO" as checked.
		App.tap(main, R.id.about_layout);
		View box = newest(main).findViewById(R.id.adswitchCheckBox);
		assertTrue(((android.widget.CheckBox) box).isChecked());
		// Clicking the rebuilt box switches ads back on and saves "YES".
		App.click(box);
		assertEquals("弹窗广告已开启", App.toast());
		assertEquals("YES", main.getSharedPreferences("ADdata", Context.MODE_PRIVATE).getString("ADdata", ""));
	}

	/** The update dialog opens from settings and its close button closes it. */
	@Test
	public void updateDialogOpensAndCloses() {
		MainActivity main = App.main();
		App.tap(main, R.id.about_layout);
		App.tap(main, R.id.appUpdateDialog);
		// ShadowDialog.getLatestDialog returns the dialog just opened by the settings row.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		App.click(dialog.findViewById(R.id.dialogCloseImageButton));
		assertFalse(dialog.isShowing());
	}

	/** An empty suggestion is refused; a filled one goes to an e-mail chooser. */
	@Test
	public void feedbackGoesToMailApp() {
		MainActivity main = App.main();
		App.tap(main, R.id.about_layout);
		home_feedback feedback = App.open(main, R.id.appFeedback);
		// Submitting with the suggestion empty is refused with a toast.
		App.tap(feedback, R.id.buttonFeedbackSubmit);
		assertEquals("请输入建议", App.toast());
		App.type(feedback, R.id.editTextFeedbackContent, "增加套管强度校核", R.id.editTextFeedbackContactInformation, "13800000000");
		App.tap(feedback, R.id.buttonFeedbackSubmit);
		// The mail intent is wrapped in a chooser, so the real content sits in the chooser's
		// EXTRA_INTENT.
		Intent chooser = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Type message/rfc822 marks the intent as e-mail. The subject carries the contact given,
		// and the body puts the suggestion first and the contact after three line breaks, each
		// indented by two tabs.
		assertEquals("message/rfc822", mail.getType());
		assertEquals("石油钻井小助手-建议（来自用户：13800000000）", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("\t\t增加套管强度校核\n\n\n\t\t我的联系方式：13800000000", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Reminders show a running clock and rows; ticking one opens the add screen, where a picked time shows and whose submit returns; the add and settings buttons open it too. */
	@Test
	public void remindersOpenAddScreenAndReturn() throws Exception {
		MainActivity main = App.main();
		App.tap(main, R.id.about_layout);
		home_alarm alarm = App.open(main, R.id.linerlayout_about_alarm);
		// The clock text does not appear in onCreate, so the loop sleeps 50 ms and runs pending
		// main-looper work up to 50 times, about 2.5 s, until the text appears.
		for (int i = 0; i < 50 && App.text(alarm, R.id.alarmNowTime).isEmpty(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// The expected form is year, month and day with their characters, three spaces, then
		// hours, minutes and seconds, all zero-padded.
		assertTrue(App.text(alarm, R.id.alarmNowTime).matches("\\d{4}年\\d{2}月\\d{2}日   \\d{2}:\\d{2}:\\d{2}"));
		ListView list = (ListView) alarm.findViewById(R.id.alarmShowListview);
		// Row 3, the fourth row, must be titled 3333.
		View row = App.row(list, 3);
		assertEquals("3333", ((TextView) row.findViewById(R.id.alarm_title)).getText().toString());
		// Ticking the row's checkbox turns the reminder on and also starts the add screen, which
		// App.follow picks up next.
		App.click(row.findViewById(R.id.checkBox1));
		assertEquals("提醒已开启", App.toast());

		home_alarm_add add = App.follow(alarm);
		// Hour and minute show without zero padding, hence one or two digits on each side.
		assertTrue(App.text(add, R.id.systermTime).matches("\\d{1,2}:\\d{1,2}"));
		pickTime(add, 7, 30);
		assertEquals("7:30", App.text(add, R.id.systermTime));
		pickTime(add, 21, 5);
		// 21:05 shows as 21:5 because the minute is not padded.
		assertEquals("21:5", App.text(add, R.id.systermTime));
		// Submitting the add screen starts the reminder list again.
		assertTrue(App.open(add, R.id.homeAlarmAddSubmitbtn) instanceof home_alarm);
		// The add button toasts and then opens the add screen; the settings button opens that
		// screen directly.
		App.tap(alarm, R.id.alarmAdd);
		assertEquals("开始添加", App.toast());
		assertTrue(App.follow(alarm) instanceof home_alarm_add);
		assertTrue(App.open(alarm, R.id.alarmSetting) instanceof home_alarm_add);
	}

	private static void pickTime(home_alarm_add add, int hour, int minute) {
		// Tapping the time row opens a TimePickerDialog; updateTime sets the picker, and the
		// positive button delivers the time to the screen's listener.
		App.tap(add, R.id.tablerowTime);
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hour, minute);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The page most recently added to the main screen's tab container (more and about are rebuilt on each selection). */
	private static View newest(MainActivity main) {
		ViewGroup content = (ViewGroup) main.findViewById(R.id.content);
		// The scan walks back from the last child, since a new page is appended; hidden tab pages
		// are not VISIBLE and are skipped.
		for (int i = content.getChildCount() - 1; i >= 0; i--) {
			if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
				return content.getChildAt(i);
			}
		}
		// No visible page means the tab container shows nothing, so the calling test fails here.
		throw new AssertionError("no tab page shown");
	}

	/** Presses Back once more; MainActivity then calls System.exit, which is stopped here. */
	@SuppressWarnings("removal")
	private static void backExpectingExit(MainActivity main) {
		// The current manager is kept so it can be restored whatever happens.
		SecurityManager before = System.getSecurityManager();
		// A manager that throws from checkExit turns System.exit into a SecurityException, so the
		// JVM running the tests survives. Its empty checkPermission allows everything else,
		// including putting the old manager back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("System.exit(" + status + ")");
			}

			@Override
			public void checkPermission(java.security.Permission permission) {
			}
		});
		try {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// Reached only if onKeyDown returned without calling System.exit.
			fail("the app did not exit");
		} catch (SecurityException exited) {
			// exited as asked
		} finally {
			// Restoring in finally keeps later tests from running under the exit-blocking manager.
			System.setSecurityManager(before);
		}
	}
}
