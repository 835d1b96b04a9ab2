/*
 * Covers the parking flow. Preferences and location fixes are set up through Robolectric shadows,
 * screens are built and buttons clicked, and then the URL each WebView loaded and the next started
 * activity are checked. Otopark's address lookup is answered by SemtGeocoder, whose static fields
 * a test sets before building the screen.
 */
package com.dalririx.arabamnerde;

import static com.dalririx.arabamnerde.BaslatTest.acilan;
import static com.dalririx.arabamnerde.BaslatTest.dugme;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

// İş 1-5: başlangıç, misafir olarak park, arabayı bulma, baştan başlama, yakındaki otoparklar
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ParkTest.SemtGeocoder.class)
public class ParkTest {

	/** Otopark kendi Geocoder'ını yarattığından semti bu gölge verir */
	@Implements(Geocoder.class)
	public static class SemtGeocoder {
		/**
		 * The locality given to every looked-up address; null gives an address without a locality.
		 */
		static String semt;
		/**
		 * When set, every lookup throws IOException, as it would with no geocoding service.
		 */
		static boolean hata;

		@Implementation
		protected List<Address> getFromLocation(double enlem, double boylam, int enFazla) throws IOException {
			if (hata) {
				throw new IOException("servis yok");
			}
			Address adres = new Address(Locale.getDefault());
			adres.setLocality(semt);
			return Collections.singletonList(adres);
		}
	}

	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences ayarlar = app.getSharedPreferences("ArabamNerde", Context.MODE_PRIVATE);
	/**
	 * The shadow of the app's location manager, which tests use to set the last known fix, turn
	 * location off or push new fixes.
	 */
	ShadowLocationManager konumlar = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));

	static Location konum(double enlem, double boylam) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(enlem);
		l.setLongitude(boylam);
		return l;
	}

	String sayfa(Activity aktivite) {
		return shadowOf((WebView) aktivite.findViewById(R.id.webview01)).getLastLoadedUrl();
	}

	@Test
	public void parkYeriKayitliysaHomePageAcilir() {
		// With no stored park position, FirstActivity stays open and starts nothing.
		Robolectric.buildActivity(FirstActivity.class).setup();
		assertNull(shadowOf(app).getNextStartedActivity());

		// A stored parkLat alone, without parkLon, is enough to make FirstActivity finish and open
		// HomePage.
		ayarlar.edit().putString("parkLat", "41.0").commit();
		assertTrue(Robolectric.buildActivity(FirstActivity.class).setup().get().isFinishing());
		acilan(HomePage.class);
	}

	@Test
	public void konumKapaliykenEkranlarAcilir() {
		// Passes as long as each screen builds without throwing while location is off.
		konumlar.setLocationEnabled(false);
		Robolectric.buildActivity(Park.class).setup();
		Robolectric.buildActivity(HomePage.class).setup();
		Robolectric.buildActivity(Otopark.class).setup();
	}

	@Test
	public void misafirParkEder() {
		// A last known fix lets Park store the position at once, as the asserts on parkLat,
		// parkLon and the hidden u_load show.
		konumlar.setLastKnownLocation(LocationManager.GPS_PROVIDER, konum(41.0, 29.0));
		dugme(Robolectric.buildActivity(FirstActivity.class).setup().get(), "Park Et").performClick();
		assertEquals("misafir", ayarlar.getString("misafirKey", null));
		// The intent that FirstActivity started is handed to Park, so Park is built as the app
		// would open it.
		Park park = Robolectric.buildActivity(Park.class, acilan(Park.class)).setup().get();

		assertEquals("41.0", ayarlar.getString("parkLat", null));
		assertEquals("29.0", ayarlar.getString("parkLon", null));
		assertEquals(View.GONE, park.findViewById(R.id.u_load).getVisibility());
		assertTrue(park.findViewById(R.id.b_bul).isEnabled() && park.findViewById(R.id.b_cik).isEnabled());
		park.findViewById(R.id.b_bul).performClick();
		acilan(HomePage.class);
		park.findViewById(R.id.b_cik).performClick();
		// b_cik starts an intent with the HOME category, which sends the user to the launcher.
		assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void konumGelinceyeKadarDugmelerKapali() {
		// No last known fix here, so both buttons stay disabled and nothing is stored until a fix
		// arrives.
		Park park = Robolectric.buildActivity(Park.class).setup().get();
		assertFalse(park.findViewById(R.id.b_bul).isEnabled());
		assertFalse(park.findViewById(R.id.b_cik).isEnabled());
		assertFalse(ayarlar.contains("parkLat"));

		konumlar.simulateLocation(konum(41.5, 29.5));
		// The simulated fix is delivered through the main looper, so the looper must be idled
		// before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(park.findViewById(R.id.b_bul).isEnabled());
		assertEquals("41.5", ayarlar.getString("parkLat", null));
	}

	@Test
	public void arabayiHaritadaGosterirVeYolTarifEder() {
		ayarlar.edit().putString("parkLat", "41.0").putString("parkLon", "29.0").commit();
		HomePage sayfaYok = Robolectric.buildActivity(HomePage.class).setup().get();
		assertNull(sayfa(sayfaYok));

		konumlar.setLastKnownLocation(LocationManager.GPS_PROVIDER, konum(40.5, 28.5));
		HomePage ev = Robolectric.buildActivity(HomePage.class).setup().get();
		// The map query is the stored park position as lat,lon.
		assertEquals("http://maps.google.com/?q=41.0,29.0", sayfa(ev));
		WebView wb = ev.findViewById(R.id.webview01);
		// Robolectric never calls onPageFinished itself, so it is called by hand, and that call is
		// what hides t_loading.
		shadowOf(wb).getWebViewClient().onPageFinished(wb, sayfa(ev));
		assertEquals(View.GONE, ev.findViewById(R.id.t_loading).getVisibility());

		dugme(ev, "Yol Tarifi").performClick();
		// saddr is the last known fix (40.5,28.5) and daddr is the stored park position
		// (41.0,29.0). The loading text shows again until the new page finishes.
		assertEquals("http://maps.google.com/maps?saddr=40.5,28.5&daddr=41.0,29.0&amp;ll=", sayfa(ev));
		assertEquals(View.VISIBLE, ev.findViewById(R.id.t_loading).getVisibility());
		konumlar.simulateLocation(konum(40.6, 28.6));
		shadowOf(Looper.getMainLooper()).idle();
		// A later fix does not rebuild the route, and the loaded URL keeps the first saddr.
		assertTrue(sayfa(ev).contains("saddr=40.5,28.5"));
	}

	@Test
	public void bastanBaslamakHerSeyiUnutur() {
		ayarlar.edit().putString("parkLat", "41.0").putString("misafirKey", "misafir").commit();
		dugme(Robolectric.buildActivity(HomePage.class).setup().get(), "Baştan").performClick();
		assertTrue(ayarlar.getAll().isEmpty());
		acilan(FirstActivity.class);
	}

	@Test
	public void yakindakiOtoparklariArar() {
		konumlar.setLastKnownLocation(LocationManager.GPS_PROVIDER, konum(41.0, 29.0));
		dugme(Robolectric.buildActivity(FirstActivity.class).setup().get(), "Otopark").performClick();
		Intent otopark = acilan(Otopark.class);
		// Set after Otopark is started but before it is built, because the query is already loaded
		// once setup returns.
		SemtGeocoder.semt = "Kadıköy";
		assertEquals("http://maps.google.com/?q=Kadıköy+otopark", sayfa(Robolectric.buildActivity(Otopark.class, otopark).setup().get()));

		SemtGeocoder.semt = null;
		// With no locality, and below with a failing lookup, the query falls back to istanbul.
		assertEquals("http://maps.google.com/?q=istanbul+otopark", sayfa(Robolectric.buildActivity(Otopark.class).setup().get()));
		SemtGeocoder.hata = true;
		assertEquals("http://maps.google.com/?q=istanbul+otopark", sayfa(Robolectric.buildActivity(Otopark.class).setup().get()));
		// Put back because static fields outlive the test and would make later lookups in Otopark
		// fail.
		SemtGeocoder.hata = false;
	}
}
