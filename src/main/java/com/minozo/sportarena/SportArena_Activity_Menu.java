/*
 * Presents six menu buttons, opens the screen for the tapped one, and then closes the menu. Home
 * opens SportArena_Activity, while the other five open SportArena_Activity_Detail with a
 * menu_parameter extra naming the section, such as "LiveScore" or "TopShoot". The data listener
 * methods are empty, so this screen loads nothing itself.
 */
package com.minozo.sportarena;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.io.InputStream;

public class SportArena_Activity_Menu extends SportArena_BaseClass implements View.OnClickListener,
		ReceiveDataListener {

	private Button btnHome = null;
	private Button btnLiveScore = null;
	private Button btnResult = null;
	private Button btnProgram = null;
	private Button btnLeagueTable = null;
	private Button btnTopShoot = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_menu);
		getIntent().getExtras();

		btnHome = (Button) findViewById(R.id.btnHome);
		btnLiveScore = (Button) findViewById(R.id.btnLiveSocre);
		btnResult = (Button) findViewById(R.id.btnResult);
		btnProgram = (Button) findViewById(R.id.btnProgram);
		btnLeagueTable = (Button) findViewById(R.id.btnLeagueTable);
		btnTopShoot = (Button) findViewById(R.id.btnTopShoot);

		// All six buttons share this one listener, so onClick tells them apart by comparing the
		// clicked view with these fields.
		btnHome.setOnClickListener(this);
		btnLiveScore.setOnClickListener(this);
		btnResult.setOnClickListener(this);
		btnProgram.setOnClickListener(this);
		btnLeagueTable.setOnClickListener(this);
		btnTopShoot.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Views are matched by identity, so each button must be stored in its field before it can
		// be recognised here.
		if(v == btnHome){
			intent = new Intent(this, SportArena_Activity.class);
		}else{
			intent = new Intent(this, SportArena_Activity_Detail.class);
			if(v == btnLiveScore){
				intent.putExtra("menu_parameter", "LiveScore");
			}else if(v == btnResult){
				intent.putExtra("menu_parameter", "Result");
			}else if(v == btnProgram){
				intent.putExtra("menu_parameter", "Program");

			}else if(v == btnLeagueTable){
				intent.putExtra("menu_parameter", "LeagueTable");
			}else if(v == btnTopShoot){
				intent.putExtra("menu_parameter", "TopShoot");
			}
		}
		// Both targets receive the same contentGroupId and countryId extras, whichever button was
		// tapped.
		intent.putExtra("contentGroupId", "");
		intent.putExtra("countryId", "");

		startActivity(intent);
		// Finishing drops the menu from the back stack, so Back from the next screen does not
		// return here.
		finish();

	}

	public void onReceiveDataStream(String loadName, String url,
			InputStream inputStream) {

	}

	public void onReceiveImage(String url, Bitmap image) {

	}
}
