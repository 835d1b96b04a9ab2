/*
 * Shows a Google Maps search for car parks near the user inside a WebView. Each location fix goes
 * to dumpLocation. The first is the cached GPS fix from onCreate, and later ones come from updates
 * active between onResume and onPause. dumpLocation reverse-geocodes the fix to a locality name
 * and loads a search for that locality followed by "otopark". The locality falls back to
 * "istanbul" when the geocoder finds no address or no locality. A loading overlay is hidden once a
 * page finishes.
 */
package com.dalririx.arabamnerde;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Otopark extends Activity implements LocationListener
{
	public static double myLocationLatitude;
	public static double myLocationLongitude;
	private LocationManager mgr;
	private String best;
	Location location;

	ProgressBar uload;
	TextView utload;	
	TableLayout tloading;
	SharedPreferences sharedpreferences;
	/**
	 * Search area used in the URL; when geocoding throws, it keeps its previous value.
	 */
	String semt = "istanbul";

	String parklat;
	String parklon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_otopark);
		sharedpreferences = getSharedPreferences("ArabamNerde", Context.MODE_PRIVATE);

		uload = (ProgressBar) findViewById(R.id.u_load);
		utload = (TextView) findViewById(R.id.ut_load);
		uload.setVisibility(View.VISIBLE);
		utload.setVisibility(View.VISIBLE);
		tloading = (TableLayout) findViewById(R.id.t_loading);
		mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		best = mgr.getBestProvider(criteria, true);
		location = mgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// Runs with a possibly null fix; in that case the overlay stays until the first update
		// arrives.
		dumpLocation(location);
		parklat = sharedpreferences.getString("parkLat", "");
		parklon = sharedpreferences.getString("parkLon", "");
	}

	@Override
	public void onLocationChanged(Location location)
	{
		dumpLocation(location);

	}

	@Override
	public void onProviderDisabled(String provider)
	{

	}

	@Override
	public void onProviderEnabled(String provider)
	{

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mgr.removeUpdates(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Minimum 15000 ms and 10 m between updates; with no enabled provider, no updates arrive.
		if (best != null)
			mgr.requestLocationUpdates(best, 15000, 10, this);
	}

	private void dumpLocation(Location l)
	{

		if (l != null)
		{
			myLocationLatitude = l.getLatitude();

			myLocationLongitude = l.getLongitude();

			Log.i("location", "my lat:" + myLocationLatitude + " my long: " + myLocationLongitude);

			
			Geocoder gcd = new Geocoder(getBaseContext(), Locale.getDefault());
			List<Address> addresses;

			try
			{
				// Asks for at most one result; an empty list or a null locality falls back to
				// "istanbul".
				addresses = gcd.getFromLocation(myLocationLatitude, myLocationLongitude, 1);
				if (addresses.size() > 0 && addresses.get(0).getLocality() != null)
				{
					Log.i("adres", addresses.get(0).getLocality());
					semt = addresses.get(0).getLocality();
				}
				else
				{
					Log.i("adres", "semt bilinmiyor");
					semt = "istanbul";
				}
			}
			catch (IOException e)
			{
				// After an IOException, semt keeps its old value and the map still loads below.
				e.printStackTrace();
			}
			WebView wb = (WebView) findViewById(R.id.webview01);

			wb.getSettings().setJavaScriptEnabled(true);
			wb.getSettings().setLoadWithOverviewMode(true);
			wb.getSettings().setUseWideViewPort(true);

			wb.setWebViewClient(new WebViewClient());
			// Unlike HomePage, every fix reloads the page; with semt "istanbul" the URL ends in
			// ?q=istanbul+otopark, where '+' reads as a space.
			wb.loadUrl("http://maps.google.com/?q=" + semt + "+otopark");
			wb.setLongClickable(true);

			// Replaces the plain client so that onPageFinished can hide the overlay.
			wb.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageFinished(WebView view, String url)
				{
					uload.setVisibility(View.GONE);
					utload.setVisibility(View.GONE);
					tloading.setVisibility(View.GONE);
				}
			});

		}

	}

}
