package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as a user does: start it, tap, type, and read what a screen shows.
 */
final class App {
	private App() {
	}

	/** The main screen as the launcher's timer opens it, after its first-run setup. */
	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a view and opens the screen that the tap started. */
	static <T extends Activity> T open(Activity from, int id) {
		tap(from, id);
		return follow(from);
	}

	/** Opens the screen that an activity last started, as Android would. */
	static <T extends Activity> T follow(Activity from) {
		return App.<T>followWithController(from).get();
	}

	/** Opens the screen that an activity last started, keeping its controller to stop or rebuild it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> followWithController(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", next);
		ShadowLooper.idleMainLooper();
		try {
			Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
			return Robolectric.buildActivity(type, next).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void tap(Activity screen, int id) {
		assertNotNull("no view to tap", screen.findViewById(id));
		click(screen.findViewById(id));
	}

	/** Taps a view that is not in an activity's own layout, such as one in a dialog or a list row. */
	static void click(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The view a list shows at this position. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps the row of a list at this position, as a user's tap does. */
	static void clickRow(ListView list, int position) {
		list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
		ShadowLooper.idleMainLooper();
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
		ShadowLooper.idleMainLooper();
	}

	/** Types each value into the view with the id before it: type(screen, id1, "1.2", id2, "3000"). */
	static void type(Activity screen, Object... idsAndTexts) {
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			type(screen, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
		}
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Picks the entry with this label in a spinner or list, as a user's choice does. */
	static void select(Activity screen, int id, String label) {
		AdapterView<?> view = (AdapterView<?>) screen.findViewById(id);
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			if (label.equals(String.valueOf(view.getAdapter().getItem(i)))) {
				view.setSelection(i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no entry " + label);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Taps a menu's group header twice: the group's button hides, then shows again. */
	static void foldsAndUnfolds(Activity menu, int header, int button) {
		assertEquals(View.VISIBLE, menu.findViewById(button).getVisibility());
		tap(menu, header);
		assertEquals(View.GONE, menu.findViewById(button).getVisibility());
		tap(menu, header);
		assertEquals(View.VISIBLE, menu.findViewById(button).getVisibility());
	}
}
