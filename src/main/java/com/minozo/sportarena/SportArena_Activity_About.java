/*
 * Shows the about layout in a window without a title bar. It extends the shared base class and
 * implements the click, item click and data listener interfaces, but those callbacks do nothing.
 * So the screen only displays the layout and loads no data.
 */
package com.minozo.sportarena;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import java.io.InputStream;

public class SportArena_Activity_About extends  SportArena_BaseClass  implements
View.OnClickListener,AdapterView.OnItemClickListener,ReceiveDataListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.about);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		
	}

	@Override
	public void onReceiveDataStream(String loadName, String url, InputStream inputStream) {
		
	}

	@Override
	public void onReceiveImage(String url, Bitmap image) {
		
	}

}
