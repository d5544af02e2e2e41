/*
 * Launches the app through the same setup as the tests and prints the first screen's class name,
 * then each non-empty text on it in view-tree order; it asserts nothing.
 */
package com.zenlevio.spellato;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start under Robolectric, its host here: launches the app as a device's launcher would,
 * with every sound playable, and prints the visible text of the first screen. Kept out of the plain
 * test run (see README).
 */
public class StartApp extends ScreenTestBase {

	@Test
	public void startTheApp() {
		Activity screen = launch();
		System.out.println("Started " + screen.getClass().getSimpleName() + ":");
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// isShown is false when the view or any ancestor is not visible, so hidden subtrees print
		// nothing.
		if (!view.isShown()) {
			return;
		}
		// Buttons are TextViews, so their labels print too, for example "[Topic]".
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  [" + ((TextView) view).getText() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
