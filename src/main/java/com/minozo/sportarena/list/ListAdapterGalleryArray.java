/*
 * Adds nothing to ListAdapterGallery. Its constructor only narrows the list type to ArrayList and
 * passes everything on, so cells and loading behave exactly as in the base grid.
 */
package com.minozo.sportarena.list;

import android.content.Context;
import android.graphics.Bitmap;

import com.minozo.sportarena.data.DataElementSportGallery;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The gallery grid for the list that the Gallery screen receives as an intent extra.
 */
public class ListAdapterGalleryArray extends ListAdapterGallery {

	public ListAdapterGalleryArray(Context context, ArrayList<DataElementSportGallery> vData, HashMap<String, Bitmap> hImage, int page) {
		super(context, vData, hImage, page);
	}
}
