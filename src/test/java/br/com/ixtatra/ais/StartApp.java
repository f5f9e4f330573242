/*
 * Resets the app through AppDriver and launches it. If the launcher activity finishes at once, it
 * follows it to the screen that activity opened. It prints that screen's class name and visible
 * texts, then draws its window into a bitmap and writes it as a PNG under target.
 */
package br.com.ixtatra.ais;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the stand-in server and the app as Android does (the
 * manifest's launcher activity), prints the texts of the screen that shows and saves a PNG of it.
 * Not part of the test suite (run it with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppDriver.reset();
		Activity shown = AppDriver.launch();
		// A launcher activity that finishes right away has already started the screen the user
		// actually sees.
		if (shown.isFinishing()) {
			shown = AppDriver.startNext(shown);
		}
		System.out.println("Screen: " + shown.getClass().getSimpleName());
		for (String text : AppDriver.visibleTexts(shown)) {
			System.out.println("  " + text);
		}
		View root = shown.getWindow().getDecorView();
		// Width and height come from the last layout pass; Bitmap.createBitmap throws when either
		// is zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/start.png").getAbsoluteFile();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file);
	}
}
