/*
 * Decodes one image address off the UI thread and fans the result out only to the targets passed
 * non-null. The four-argument constructor leaves the adapter out. The address given to execute is
 * kept in url because onPostExecute needs it as the cache key and for the listener.
 */
package com.minozo.sportarena;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads a picture in the background. On the UI thread, each part given gets it: the ImageView
 * shows it, the ProgressBar hides, the cache keeps it under its address, the listener receives it
 * and the adapter redraws. A picture that cannot be loaded comes as null and is not cached.
 */
public class AsycTaskLoadImage extends AsyncTask<String, Void, Bitmap> {

	private ImageView imageView = null;
	private ProgressBar progressBar = null;
	private HashMap<String, Bitmap> hImage = null;
	private ReceiveDataListener listener = null;
	private BaseAdapter adapter = null;
	private String url = null;

	public AsycTaskLoadImage(ImageView imageView, ProgressBar progressBar,
			HashMap<String, Bitmap> hImage, ReceiveDataListener listener) {
		this(imageView, progressBar, hImage, listener, null);
	}

	public AsycTaskLoadImage(ImageView imageView, ProgressBar progressBar,
			HashMap<String, Bitmap> hImage, ReceiveDataListener listener, BaseAdapter adapter) {
		this.imageView = imageView;
		this.progressBar = progressBar;
		this.hImage = hImage;
		this.listener = listener;
		this.adapter = adapter;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		url = urls[0];
		try {
			InputStream in = new URL(url).openStream();
			try {
				// decodeStream also returns null for data it cannot decode as an image, so such
				// data takes the same null path as a failed connection.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception ex) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (imageView != null) {
			imageView.setImageBitmap(bitmap);
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		// Only a real bitmap is cached, so a failed address stays absent from hImage and a later
		// lookup sees null again.
		if (hImage != null && bitmap != null) {
			hImage.put(url, bitmap);
		}
		if (listener != null) {
			listener.onReceiveImage(url, bitmap);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
