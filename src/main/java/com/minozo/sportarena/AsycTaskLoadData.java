/*
 * Each instance serves a single load: execute must get the address as its first argument.
 * doInBackground stores that address, and any IOException, in fields. onPostExecute later reads
 * those fields on the UI thread and passes the URL along with the stream.
 */
package com.minozo.sportarena;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads an address in the background and hands its whole body to the listener on the UI thread,
 * under the load name it was given. A failed load hands on a stream that throws the failure, so
 * the listener's own error path reports it.
 */
public class AsycTaskLoadData extends AsyncTask<String, Void, byte[]> {

	private ReceiveDataListener listener = null;
	private String loadName = null;
	private String url = null;
	private IOException error = null;

	public AsycTaskLoadData(Context context, ReceiveDataListener listener, String loadName) {
		this.listener = listener;
		this.loadName = loadName;
	}

	@Override
	protected byte[] doInBackground(String... urls) {
		url = urls[0];
		try {
			InputStream in = new URL(url).openStream();
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				// Reads in 8 KB chunks. A 20000-byte body arrives as 8192, 8192 and 3616 bytes
				// before read returns -1 and the loop ends.
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					body.write(buffer, 0, count);
				}
				return body.toByteArray();
			} finally {
				in.close();
			}
		} catch (IOException ex) {
			error = ex;
			return null;
		}
	}

	@Override
	protected void onPostExecute(byte[] body) {
		InputStream stream;
		if (body != null) {
			stream = new ByteArrayInputStream(body);
		} else {
			stream = new InputStream() {
				@Override
				public int read() throws IOException {
					throw new IOException("Cannot load " + url + ": " + error, error);
				}
			};
		}
		listener.onReceiveDataStream(loadName, url, stream);
	}
}
