/*
 * Shows the logo screen, stores the device's IMEI and IMSI in shared DataSetting fields, and asks
 * the server for a number on each resume. When that "GetNumber" load reports back, the reply
 * becomes DataSetting.TEL and control passes to SportArena_Activity.
 */
package com.minozo.sportarena;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;

import com.minozo.sportarena.data.DataSetting;
import com.minozo.sportarena.data.StartUp;

import java.io.InputStream;

public class SportArena_Activity_Logo extends SportArena_BaseClass implements Runnable , ReceiveDataListener {


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_logo);
		
		// These static values are later joined into the code parameter of the score-detail request
		// URL.
		DataSetting.IMEI = StartUp.getImei(this);
		DataSetting.IMSI = StartUp.getImsi(this);
		StartUp.getModel(this);
		StartUp.getSetting(this);
	}


	public void onResume() {
		super.onResume();
		// The "GetNumber" tag comes back as loadName, which is how onReceiveDataStream recognises
		// this load.
		AsycTaskLoadData load = new AsycTaskLoadData(this,
				this, "GetNumber");
		load.execute("http://wap.sportfeed.example/sportws/msdn.aspx");
	}
	

	public void run() {
	}
	// ทำการแปลง InputStream เป็น String //
	private String  inputStreamToString(InputStream inputStream){

		try {
			StringBuffer streamToString = new StringBuffer();
			int streamValue;

			// Reading stops when read returns -1; the stream is closed only after a full read, and
			// null is returned if reading fails.
			while ((streamValue = inputStream.read()) != -1){
				streamToString.append((char)streamValue);
			}     
			inputStream.close();     
			return streamToString.toString();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	@Override
	public void onReceiveDataStream(String loadName, String url,
			InputStream inputStream) {
		try {
			if(loadName == "GetNumber"){
				// The pause keeps the logo up for 1.5 seconds after the reply arrives, and
				// finish() keeps Back from returning to it.
				Thread.sleep(1500);
				DataSetting.TEL = inputStreamToString(inputStream);
				Intent intent = new Intent(this, SportArena_Activity.class);
				startActivity(intent);
				finish();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}


	@Override
	public void onReceiveImage(String url, Bitmap image) {
		
	}

}
