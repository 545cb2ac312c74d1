/*
 * Callbacks for receiving a named data stream from a URL, or a decoded image bitmap for a URL.
 */
package com.minozo.sportarena;

import android.graphics.Bitmap;

import java.io.InputStream;

public interface ReceiveDataListener
{
	public void onReceiveDataStream(String loadName,String url,InputStream inputStream);
	public void onReceiveImage(String url, Bitmap image);
	
}
