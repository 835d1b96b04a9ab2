/*
 * Collects a name, mail address, phone number and a password typed twice. When the two password
 * entries match, it hands the values to RegService as intent extras. clearAll empties all five
 * fields.
 */
package com.dalririx.arabamnerde;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class Register extends Activity {

	EditText et_name;
	EditText et_mail;
	EditText et_tel;
	EditText et_sifre;
	EditText et_sifreTekr;

	String name;
	String mail;
	String tel;
	String sifre;
	String sifreTekr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_register);
		et_name = (EditText) findViewById(R.id.u_adsoyad);
		et_mail = (EditText) findViewById(R.id.mail);
		et_tel = (EditText) findViewById(R.id.tel);
		et_sifre = (EditText) findViewById(R.id.sif);
		et_sifreTekr = (EditText) findViewById(R.id.sifTekr);

	}

	public void tryKayit(View v) {
		// The fields are read only when the button is pressed, so edits up to that moment are
		// sent.
		name = et_name.getText().toString();
		mail = et_mail.getText().toString();
		tel = et_tel.getText().toString();
		sifre = et_sifre.getText().toString();
		sifreTekr = et_sifreTekr.getText().toString();
		
		// register only when both password entries match
		if (sifre.equals(sifreTekr)) {
			Intent intent = new Intent(this, RegService.class);
			intent.putExtra("isim", name);
			intent.putExtra("mail", mail);
			intent.putExtra("tel", tel);
			intent.putExtra("sifre", sifre);
			// startService returns at once; the outcome shows only later, when the service opens
			// Login on success, and a mismatch above shows nothing at all.
			startService(intent);
		}

	}

	public void clearAll(View v) {
		et_name.setText("");
		et_mail.setText("");
		et_tel.setText("");
		et_sifre.setText("");
		et_sifreTekr.setText("");
	}

}
