/*
 * Captures the user's current position as the parking spot. The buttons stay disabled behind a
 * progress indicator until the first fix arrives, either the cached GPS fix read in onCreate or an
 * update from the provider registered in onResume. Every fix is written to the shared preferences
 * as the parkLat/parkLon strings that HomePage and FirstActivity read. tryHome opens HomePage, and
 * tryExit sends the user to the launcher.
 */
package com.dalririx.arabamnerde;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Park extends FragmentActivity implements LocationListener {
	public static double myLocationLatitude;
	public static double myLocationLongitude;

	private LocationManager mgr;
	private String best;
	Location location;
	public static ProgressBar lo;
	/**
	 * Becomes true on the first fix and is never reset.
	 */
	boolean isFound = false;

	public static TextView t_lo;

	SharedPreferences sharedpreferences;
	Button bul;
	Button cik;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_park);
		sharedpreferences = getSharedPreferences("ArabamNerde", Context.MODE_PRIVATE);
		lo = (ProgressBar) findViewById(R.id.u_load);
		t_lo = (TextView) findViewById(R.id.ut_load);
		bul = (Button) findViewById(R.id.b_bul);
		cik = (Button) findViewById(R.id.b_cik);

		lo.setVisibility(ProgressBar.VISIBLE);
		t_lo.setVisibility(TextView.VISIBLE);
		// Both stay disabled until dumpLocation stores a position, so neither can be pressed
		// before parkLat exists.
		bul.setEnabled(false);
		cik.setEnabled(false);

		mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		best = mgr.getBestProvider(criteria, true);
		location = mgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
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
		if (best != null)
			mgr.requestLocationUpdates(best, 15000, 10, this);

	}

	/**
	 * Every fix overwrites the stored spot, so the saved position is the last one received while
	 * this screen is resumed.
	 */
	private void dumpLocation(Location l) {

		if (l != null) {
			myLocationLatitude = l.getLatitude();

			myLocationLongitude = l.getLongitude();

			Log.i("location", "my lat:" + myLocationLatitude + " my long: "
					+ myLocationLongitude);

			isFound = true;

			Editor editor = sharedpreferences.edit();
			// String.valueOf keeps the full double, e.g. 41.0082 becomes "41.0082", which HomePage
			// pastes directly into its map URL.
			String lat = String.valueOf(myLocationLatitude);
			String lon = String.valueOf(myLocationLongitude);
			editor.putString("parkLat", lat);
			editor.putString("parkLon", lon);
			editor.commit();
			t_lo.setVisibility(TextView.GONE);
			lo.setVisibility(ProgressBar.GONE);
			bul.setEnabled(true);
			cik.setEnabled(true);
		}

	}

	public void tryHome(View v) {

		Intent intent = new Intent(this, HomePage.class);
		startActivity(intent);
		// Resets only Park's own static copy; the stored parkLat/parkLon are untouched.
		myLocationLatitude = 0.0;
		myLocationLongitude = 0.0;

	}


	public void tryExit(View v) {
	    // Goes to the launcher without calling finish(), so this activity stays in the back stack.
	    Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);

	}





}
