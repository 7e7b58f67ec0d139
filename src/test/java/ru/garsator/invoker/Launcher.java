package ru.garsator.invoker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host here: MainActivity goes through its lifecycle as Android
 * would run it, and what its window shows is written to target/main-screen.png. Not a test (the
 * normal test run leaves it out); README: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		// setup() takes the activity through create, start, resume and visible, so the window is
		// attached and laid out.
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View window = activity.getWindow().getDecorView();
		// createBitmap needs a width and height above zero, which the decor view has only after
		// that layout pass.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// Relative path, resolved against the working directory of the test run.
		File png = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value does not change the output.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("MainActivity's screen: " + png.getAbsolutePath());
	}
}
