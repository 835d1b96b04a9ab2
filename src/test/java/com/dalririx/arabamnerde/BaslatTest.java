package com.dalririx.arabamnerde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
	public void baslaticiFirstActivityyiAcar() throws Exception {
		Intent baslat = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dalririx.arabamnerde");
		assertEquals(FirstActivity.class.getName(), baslat.getComponent().getClassName());

		Activity aktivite = Robolectric.buildActivity(
				Class.forName(baslat.getComponent().getClassName()).asSubclass(Activity.class), baslat).setup().get();
		ArrayList<View> dugmeler = new ArrayList<View>();
		aktivite.getWindow().getDecorView().findViewsWithText(dugmeler, "Park Et", View.FIND_VIEWS_WITH_TEXT);
		aktivite.getWindow().getDecorView().findViewsWithText(dugmeler, "Otopark", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(2, dugmeler.size());
		assertTrue(dugmeler.get(0).isShown());
	}
}
