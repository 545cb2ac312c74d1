/*
 * Wraps the context's DisplayMetrics, read once in the constructor. At density 2, a size of 100
 * becomes 200 pixels, while the width and height are already raw pixels.
 */
package com.minozo.sportarena;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen figures for sizing views: the code's pixel sizes are given for a density of 1 and
 * multiplied by scaleSize().
 */
public class ImageUtil {

	private DisplayMetrics metrics = null;

	public ImageUtil(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	public float scaleSize() {
		return metrics.density;
	}

	public int screen_width() {
		return metrics.widthPixels;
	}

	public int screen_height() {
		return metrics.heightPixels;
	}
}
