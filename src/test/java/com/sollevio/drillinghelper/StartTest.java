package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	/** The launcher fades in, and after its 4 s timer opens the main screen, which sets up the first run. */
	@Test
	public void launcherOpensMainScreenAndSetsUpFirstRun() throws Exception {
		welcome splash = Robolectric.buildActivity(welcome.class).setup().get();
		MainActivity main = App.follow(waitUntilFinished(splash));

		assertEquals("初始化完毕", App.toast());
		assertFalse(main.getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
		assertEquals("YES", main.getSharedPreferences("ADdata", Context.MODE_PRIVATE).getString("ADdata", ""));
		assertEquals("2位", main.getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE).getString("decimalplacesdata", ""));
		assertTrue(main.getDatabasePath(DBHelper.DB_NAME).exists());
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_layout_drilling).getVisibility());

		System.out.println("The main screen is saved in " + save(main, "main.png"));
	}

	/** Leaving the launcher before its timer ends opens nothing; coming back to it starts the wait again. */
	@Test
	public void launcherLeftEarlyWaitsAgainOnReturn() throws Exception {
		ActivityController<welcome> splash = Robolectric.buildActivity(welcome.class).setup();
		splash.pause().stop();
		Thread.sleep(4500);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		splash.restart().resume();
		assertTrue(App.follow(waitUntilFinished(splash.get())) instanceof MainActivity);
	}

	/** Waits up to 10 s for the launcher's timer task, which starts the main screen and then finishes the launcher. */
	private static welcome waitUntilFinished(welcome splash) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!splash.isFinishing() && System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
		}
		assertTrue(splash.isFinishing());
		return splash;
	}

	/** Draws a screen into a picture under target/screens. */
	static File save(Activity screen, String name) throws Exception {
		View root = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File file = new File("target/screens", name).getAbsoluteFile();
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
