/*
 * Entry screen that routes the user. On every resume it checks the shared "ArabamNerde"
 * preferences, and if a parked position is already stored under "parkLat" it jumps straight to
 * HomePage and finishes itself. Otherwise its buttons either mark the user as a guest and open
 * Park, or open Otopark.
 */
package com.dalririx.arabamnerde;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class FirstActivity extends Activity {
	SharedPreferences sharedpreferences;
	String TAG = "Albategnus";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_first);
	}
	
	@Override
	protected void onResume() {
		sharedpreferences = getSharedPreferences("ArabamNerde", Context.MODE_PRIVATE);
		// The check runs in onResume rather than onCreate, so coming back here after Park has
		// saved a position also redirects to HomePage.
		if (sharedpreferences.contains("parkLat")) {
			Intent i = new Intent(this, HomePage.class);
			Log.i(TAG, "onResume-Login.class");
			startActivity(i);
			finish();
		}

		super.onResume();
	}
	
	public void tryHome(View v)
    {
    	sharedpreferences = getSharedPreferences("ArabamNerde", Context.MODE_PRIVATE);
    	Editor editor = sharedpreferences.edit();
    	editor.putString("misafirKey", "misafir");
    	// commit() writes synchronously, so the guest key is on disk before Park starts.
    	editor.commit();
    	Intent intent = new Intent(this, Park.class);
    	startActivity(intent);
    	
    }
	
	public void tryOtopark(View v)
    {
    	Intent i = new Intent(this, Otopark.class);
		startActivity(i);
    	
    }
	
	
}
