/*
 * Registers a user with a SOAP web service on the IntentService worker thread. onHandleIntent
 * loads the namespace, URL, SOAP action and method name from string resources into static fields.
 * addUser then sends the name, mail, phone and password as string properties. If the call
 * completes without an exception, the name and password are saved to the shared preferences, and
 * Login is started in a new task with the same extras.
 */
package com.dalririx.arabamnerde;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class RegService extends IntentService {

	public RegService() {
		super("RegService");
	}

	public String TAG = "Albategnus";
	/**
	 * Set by addUser and never set back to false, so it stays true after one success in this
	 * instance.
	 */
	boolean isaktifEkle = false;
	static String nms;
	static String ur;
	static String soAct;
	static String metName;
	static SharedPreferences sharedpreferences;

	@Override
	protected void onHandleIntent(Intent intent) {

		sharedpreferences = getSharedPreferences("ArabamNerde", Context.MODE_PRIVATE);

		// These must be filled before addUser runs, because addUser reads them from the static
		// fields.
		nms = getResources().getString(R.string.namespace);
		ur = getResources().getString(R.string.regUrl);
		soAct = getResources().getString(R.string.regSoapAct);
		metName = getResources().getString(R.string.regMethodName);

		String isim = intent.getStringExtra("isim");
		String tel = intent.getStringExtra("tel");
		String mail = intent.getStringExtra("mail");
		String sifre = intent.getStringExtra("sifre");

		Log.i(TAG, "onHandleIntent");

		try {

			addUser(isim, mail, tel, sifre);

			// addUser's return value is ignored; the flag it sets decides instead.
			if (isaktifEkle == true) {

				Editor editor = sharedpreferences.edit();
				editor.putString("nameKey", isim);
				editor.putString("sifreKey", sifre);
				editor.commit();
				
				Intent dialogIntent = new Intent(getBaseContext(), Login.class);
				// NEW_TASK is required because a Service has no activity task to launch into.
				dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				dialogIntent.putExtra("isim", isim);
				dialogIntent.putExtra("tel", tel);
				dialogIntent.putExtra("mail", mail);
				dialogIntent.putExtra("sifre", sifre);
				
				startActivity(dialogIntent);
			}

		}

		catch (Exception e) {
			// addUser catches its own call failures, so this only sees errors raised outside that
			// call.
			Log.i(TAG, "user eklerken hata oluştu.");
		}

	}

	public boolean addUser(String isim, String mail, String tel, String sifre) {

		SoapObject request = new SoapObject(nms, metName);
		PropertyInfo ad = new PropertyInfo();
		ad.setName("isim");
		ad.setValue(isim);
		ad.setType(String.class);
		request.addProperty(ad);

		PropertyInfo email = new PropertyInfo();
		email.setName("mail");
		email.setValue(mail);
		email.setType(String.class);
		request.addProperty(email);

		PropertyInfo tlf = new PropertyInfo();
		tlf.setName("tel");
		tlf.setValue(tel);
		tlf.setType(String.class);
		request.addProperty(tlf);

		PropertyInfo sif = new PropertyInfo();
		sif.setName("sifre");
		sif.setValue(sifre);
		sif.setType(String.class);
		request.addProperty(sif);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// Turns on ksoap2's .NET compatibility mode for encoding the request.
		envelope.dotNet = true;

		new MarshalDouble().register(envelope);

		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(ur);
		try {
			androidHttpTransport.call(soAct, envelope);
			// The reply is cast but never inspected: any SoapPrimitive counts as success, while
			// another type throws ClassCastException into the catch below and leaves the flag
			// false.
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

			isaktifEkle = true;
			Log.i(TAG, "iskayitAktif = true;");
		}
		catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "kayitAktif exception hatası");
		}
		// Returns the instance flag, so an earlier success in the same instance also makes this
		// return true.
		return isaktifEkle;

	}

}
