/*
 * main runs the single test through JUnitCore, prints each failure trace and maps success to exit
 * code 0 or 1. The test never names an activity: it follows the launcher intent, then whatever
 * intent that activity started, so a change of launcher or its target needs no edit here. NATIVE
 * graphics mode renders real pixels, so the PNG shows the screen.
 */
package com.evvera.quotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.evvera.objects.HomeObject;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would, with Robolectric as its host: the manifest's launcher activity,
 * its 2 s timer, then the activity it starts. Prints what that shows and writes
 * target/screenshot.png. Not a test: run it through main (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	public static void main(String[] args) {
		// Set before JUnitCore starts, so Robolectric already sees it when the runner loads.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		// Robolectric leaves threads running.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity first = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
		// Two seconds of looper time run the first activity's delayed start, as the splash test
		// relies on.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

		// If the first activity started nothing in that time this is null, and activityClass then
		// fails the test.
		Intent next = shadowOf(first).getNextStartedActivity();
		// visible() attaches and lays out the window, giving the decor view the size the bitmap
		// needs; createBitmap throws on a zero width or height.
		Activity home = Robolectric.buildActivity(activityClass(next), next).setup().visible().get();
		ShadowLooper.idleMainLooper();

		System.out.println("Title: " + home.getActionBar().getTitle());
		System.out.println("Left drawer: " + entries((ListView) home.findViewById(R.id.left_drawer)));
		System.out.println("Right drawer: " + entries((ListView) home.findViewById(R.id.right_drawer)));
		Fragment page = home.getFragmentManager().findFragmentById(R.id.content_frame);
		System.out.println("Page: " + page.getClass().getSimpleName());

		View root = home.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The path is relative to the working directory, and the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
	}

	static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		// Throws when the intent names no component or a class that is not an Activity.
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}

	static String entries(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			sb.append(i == 0 ? "" : ", ").append(((HomeObject) list.getAdapter().getItem(i)).getText());
		}
		return sb.toString();
	}
}
