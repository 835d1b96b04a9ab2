/*
 * Password screen for a locally registered user. onCreate reads the stored name and password
 * (written by RegService) from the shared preferences and greets the user. tryLogin opens Park
 * only when the typed password equals the stored one. goRegister asks for confirmation before
 * wiping every stored preference and returning to FirstActivity.
 */
package com.dalririx.arabamnerde;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Login extends Activity {

	public static ProgressBar lo;

	public static TextView t_lo;

	public String tel;
	public String sifre;
	public String orgSifre;

	static SharedPreferences sharedpreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login);
		lo = (ProgressBar) findViewById(R.id.u_load);
		t_lo = (TextView) findViewById(R.id.ut_load);
		lo.setVisibility(ProgressBar.GONE);
		t_lo.setVisibility(TextView.GONE);

		sharedpreferences = getSharedPreferences("ArabamNerde",
				Context.MODE_PRIVATE);

		String isim = sharedpreferences.getString("nameKey", "");
		// Read once in onCreate; a missing key yields "", so an empty entry matches when no
		// password is stored.
		orgSifre=sharedpreferences.getString("sifreKey", "");
		TextView welcome = (TextView) findViewById(R.id.karsilama);
		welcome.setText("Hoşgeldiniz Sn. " + isim);

	}

	public void tryLogin(View v) {
		sifre = ((EditText) findViewById(R.id.sif)).getText().toString();
		// There is no mismatch branch: on a wrong password the screen simply stays.
		if (sifre.equals(orgSifre)) {
			Intent intent = new Intent(this, Park.class);
			startActivity(intent);
		}
	}

	public void newRegister() {
		Intent intent = new Intent(this, FirstActivity.class);
		startActivity(intent);

	}
	
	 public void goRegister(View v)
	    {
		 
		 
		 AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		 alertDialog.setTitle("Uyarı!");
		 alertDialog.setMessage("Bu işlem kayıtlı hesabınızı silecektir.Devam etmek istiyor musunuz?");
		 alertDialog.setButton("Evet", new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog, int which) {
		 // Clears every key in the shared file, including any parked position, not only the
		 // account data.
		 sharedpreferences.edit().clear().commit();
		 
		 newRegister();
		 }
		 });
		 // The negative button has an empty handler; the dialog just closes.
		 alertDialog.setButton2("Hayır", new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog, int which) {
		 }
		});
		 alertDialog.show();
		 
	    }
	 

}
