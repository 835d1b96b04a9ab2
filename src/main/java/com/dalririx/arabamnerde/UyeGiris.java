/*
 * Displays the act_uye_giris layout; its tryLogin click handler has an empty body, so pressing
 * that button does nothing.
 */
package com.dalririx.arabamnerde;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class UyeGiris extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_uye_giris);
	}

	public void tryLogin(View v)
	{
	}

}
