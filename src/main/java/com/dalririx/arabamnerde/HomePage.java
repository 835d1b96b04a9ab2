/*
 * Shows the stored parking spot as a Google Maps page inside a WebView, and can switch that page
 * to directions from the current position. The first fix is the last known GPS location read in
 * onCreate. Later fixes come from updates that are registered in onResume and removed in onPause.
 * Each fix goes through dumpLocation, which records the current coordinates and, on the first fix
 * only, loads the map for the saved parkLat/parkLon. A loading overlay stays visible until the
 * WebView reports that the page has finished. tryHome wipes all preferences and returns to
 * FirstActivity.
 */
package com.dalririx.arabamnerde;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.location.Criteria;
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

public class HomePage extends Activity implements LocationListener
{
	/**
	 * Static, so the last fix outlives this instance; yolTarif uses these as the route start, and
	 * they stay 0.0 until a first fix arrives.
	 */
	public static double myLocationLatitude;
	public static double myLocationLongitude;
	private LocationManager mgr;
	private String best;
	Location location;
	WebView wb;
	ProgressBar uload;
	TextView utload;
	SharedPreferences sharedpreferences;
	String parklat;
	String parklon;
	TableLayout tloading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_home_page);
		
		sharedpreferences = getSharedPreferences("ArabamNerde", Context.MODE_PRIVATE);

		wb = (WebView) findViewById(R.id.webview01);
		uload = (ProgressBar) findViewById(R.id.u_load);
		utload = (TextView) findViewById(R.id.ut_load);
		uload.setVisibility(View.VISIBLE);
		utload.setVisibility(View.VISIBLE);
		tloading = (TableLayout) findViewById(R.id.t_loading);

		mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		// Name of the best enabled provider for a default Criteria, or null when none is enabled;
		// in that case onResume never registers for updates.
		best = mgr.getBestProvider(criteria, true);
		// Seeds the page with the cached GPS fix; if this is null, nothing loads until
		// onLocationChanged delivers a fix.
		location = mgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// the parked position must be known before the map is loaded
		parklat = sharedpreferences.getString("parkLat", "");
		parklon = sharedpreferences.getString("parkLon", "");
		dumpLocation(location);
		
	}

	@Override
	public void onLocationChanged(Location location) {
		dumpLocation(location);

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		mgr.removeUpdates(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Minimum 15000 ms and 10 m between updates.
		if (best != null)
			mgr.requestLocationUpdates(best, 15000, 10, this);
	}

	private void dumpLocation(Location l) {

		if (l != null) {
			myLocationLatitude = l.getLatitude();

			myLocationLongitude = l.getLongitude();

			Log.i("location", "my lat:" + myLocationLatitude + " my long: "
					+ myLocationLongitude);
			
			wb.getSettings().setJavaScriptEnabled(true);
			wb.getSettings().setLoadWithOverviewMode(true);
			wb.getSettings().setUseWideViewPort(true);
			
			
			wb.setWebViewClient(new WebViewClient());
			// getUrl() is null only before the first load, so later fixes update the coordinates
			// without reloading the map.
			if (wb.getUrl() == null)
				wb.loadUrl("http://maps.google.com/?q="+parklat+","+parklon );
			
			wb.setLongClickable(true);
			// Replaces the plain client set above so that onPageFinished hides the overlay; either
			// client keeps page navigation inside the WebView.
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

	/**
	 * Clearing every key, including parkLat, means FirstActivity will no longer redirect here.
	 */
	public void tryHome(View v) {

		Editor editor = sharedpreferences.edit();
		editor.clear();
		editor.commit();
		Intent intent = new Intent(this, FirstActivity.class);
		startActivity(intent);

	}
	
	
	 public void yolTarif(View v)
	    {
	    	//navigasyonu başlat layout dan al, web adresini kur
		 tloading.setVisibility(View.VISIBLE);
		 uload.setVisibility(View.VISIBLE);
		 utload.setVisibility(View.VISIBLE);	
		 
		 // saddr is the current fix and daddr the saved spot; before any fix, saddr is "0.0,0.0".
		 wb.loadUrl("http://maps.google.com/maps?saddr="+myLocationLatitude+","+myLocationLongitude+"&daddr="+parklat+","+parklon+"&amp;ll=");
			wb.setLongClickable(true);
			
			// Hides the overlay shown above once the directions page finishes.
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
