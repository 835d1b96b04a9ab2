/*
 * Drives the registration and login screens. A form is filled and Kaydet is clicked, and the
 * RegService request it starts is then run by hand, against a local KayitSunucusu where one is
 * needed. The tests check the stored preferences and the next started activity. Login tests first
 * seed the name and password into preferences.
 */
package com.dalririx.arabamnerde;

import static com.dalririx.arabamnerde.BaslatTest.acilan;
import static com.dalririx.arabamnerde.BaslatTest.dugme;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import kayit.KayitSunucusu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// İş 6-9: kayıt, formu temizleme, giriş, hesabı silme
@RunWith(RobolectricTestRunner.class)
public class HesapTest {
	/**
	 * Kept in the same order as the values in formuDoldur, so each index pairs a field id with its
	 * value.
	 */
	static final int[] ALANLAR = { R.id.u_adsoyad, R.id.mail, R.id.tel, R.id.sif, R.id.sifTekr };

	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Robolectric gives each test a fresh application, so these preferences start empty in every
	 * test.
	 */
	SharedPreferences ayarlar = app.getSharedPreferences("ArabamNerde", Context.MODE_PRIVATE);

	/**
	 * The last field is the password repeat, so any argument other than "gizli" makes the two
	 * passwords differ.
	 */
	Register formuDoldur(String sifreTekr) {
		Register kayit = Robolectric.buildActivity(Register.class).setup().get();
		String[] degerler = { "Ali Veli", "ali@ornek.com", "5551234567", "gizli", sifreTekr };
		for (int i = 0; i < ALANLAR.length; i++) {
			((EditText) kayit.findViewById(ALANLAR[i])).setText(degerler[i]);
		}
		return kayit;
	}

	/** Kaydet düğmesine basar, başlatılan RegService isteğini verir */
	Intent kaydet(String sifreTekr) {
		dugme(formuDoldur(sifreTekr), "Kaydet").performClick();
		// Null when the click started no service, which sifrelerFarkliysaGondermez relies on.
		return shadowOf(app).getNextStartedService();
	}

	void hizmetiCalistir(Intent istek) {
		// onHandleIntent is called directly on the test thread, so the service's work is finished
		// before this method returns.
		Robolectric.buildService(RegService.class, istek).create().get().onHandleIntent(istek);
	}

	@Test
	public void kayitOlupGiriseGecer() throws Exception {
		// The server is started before the request runs and stopped in finally, so its port is
		// freed even when the call throws.
		KayitSunucusu sunucu = new KayitSunucusu();
		try {
			hizmetiCalistir(kaydet("gizli"));
		} finally {
			sunucu.durdur();
		}
		// The server keeps the fields it parsed in isim, mail, tel, sifre order, and this is the
		// first user it received.
		assertArrayEquals(new String[] { "Ali Veli", "ali@ornek.com", "5551234567", "gizli" }, sunucu.kullanicilar.get(0));
		assertEquals("Ali Veli", ayarlar.getString("nameKey", null));
		assertEquals("gizli", ayarlar.getString("sifreKey", null));
		acilan(Login.class);
	}

	@Test
	public void sifrelerFarkliysaGondermez() {
		assertNull(kaydet("baska"));
	}

	@Test
	public void sunucuYoksaKaydetmez() {
		// No KayitSunucusu is running here, so the call cannot succeed, and nothing may be stored
		// or opened.
		hizmetiCalistir(kaydet("gizli"));
		assertFalse(ayarlar.contains("nameKey"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void formuTemizler() {
		Register kayit = formuDoldur("gizli");
		dugme(kayit, "Temizle").performClick();
		for (int alan : ALANLAR) {
			assertEquals("", ((EditText) kayit.findViewById(alan)).getText().toString());
		}
	}

	Login girisEkrani() {
		// commit writes synchronously, so the Login screen built next already finds the name and
		// password.
		ayarlar.edit().putString("nameKey", "Ali Veli").putString("sifreKey", "gizli").commit();
		return Robolectric.buildActivity(Login.class).setup().get();
	}

	@Test
	public void dogruSifreyleParkaGirer() {
		Login giris = girisEkrani();
		assertEquals("Hoşgeldiniz Sn. Ali Veli", ((TextView) giris.findViewById(R.id.karsilama)).getText().toString());
		((EditText) giris.findViewById(R.id.sif)).setText("yanlis");
		dugme(giris, "Giriş").performClick();
		assertNull(shadowOf(app).getNextStartedActivity());

		((EditText) giris.findViewById(R.id.sif)).setText("gizli");
		dugme(giris, "Giriş").performClick();
		acilan(Park.class);
	}

	/** Hesabı Sil düğmesine basar ve uyarıda verilen düğmeye basar */
	void hesabiSil(Login giris, int cevap) {
		dugme(giris, "Sil").performClick();
		AlertDialog uyari = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Uyarı!", shadowOf(uyari).getTitle().toString());
		uyari.getButton(cevap).performClick();
		// Runs the main looper's pending tasks, so work posted by the dialog button takes effect
		// before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void hesabiSiler() {
		Login giris = girisEkrani();
		// Cancelling must keep the account and start nothing. The same screen is then used again
		// to confirm the deletion.
		hesabiSil(giris, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(ayarlar.contains("nameKey"));
		assertNull(shadowOf(app).getNextStartedActivity());

		hesabiSil(giris, AlertDialog.BUTTON_POSITIVE);
		assertTrue(ayarlar.getAll().isEmpty());
		acilan(FirstActivity.class);
	}
}
