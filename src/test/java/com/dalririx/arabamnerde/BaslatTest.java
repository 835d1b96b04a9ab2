/*
 * Starts the app from the package's launch intent, as a launcher would, and checks that the first
 * screen shows both buttons. Its two static helpers find a view by its visible text and check the
 * next started activity, and the other test classes share them.
 */
package com.dalririx.arabamnerde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Uygulamayı Robolectric'te manifestin başlatıcı aktivitesinden başlatır
@RunWith(RobolectricTestRunner.class)
public class BaslatTest {

	@Test
	public void baslaticiFirstActivityyiAcar() {
		Intent baslat = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dalririx.arabamnerde");
		assertEquals(FirstActivity.class.getName(), baslat.getComponent().getClassName());

		Activity aktivite = Robolectric.buildActivity(FirstActivity.class, baslat).setup().get();
		assertTrue(dugme(aktivite, "Park Et").isShown());
		assertTrue(dugme(aktivite, "Otopark").isShown());
	}

	/** Ekranda yazısı verilen metni içeren düğme */
	static View dugme(Activity aktivite, String yazi) {
		ArrayList<View> dugmeler = new ArrayList<View>();
		aktivite.getWindow().getDecorView().findViewsWithText(dugmeler, yazi, View.FIND_VIEWS_WITH_TEXT);
		// Throws IndexOutOfBoundsException when no view holds the text, so a missing button fails
		// the test at this point.
		return dugmeler.get(0);
	}

	/** Başlatılan sonraki aktivitenin sinif olduğunu doğrular */
	static Intent acilan(Class<?> sinif) {
		// getNextStartedActivity removes the intent it returns, so repeated calls check started
		// activities in order; when nothing was started the null intent fails with
		// NullPointerException.
		Intent acilan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(sinif.getName(), acilan.getComponent().getClassName());
		return acilan;
	}
}
