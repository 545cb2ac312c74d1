/*
 * Adapter for a grid of square picture cells that reads from the shared hImage cache and never
 * waits on the network. A cell whose picture is not cached yet shows nothing and starts one
 * AsycTaskLoadImage. That task's notifyDataSetChanged makes the grid call getView again once the
 * picture is in the cache.
 */
package com.minozo.sportarena.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.minozo.sportarena.AsycTaskLoadImage;
import com.minozo.sportarena.ImageUtil;
import com.minozo.sportarena.data.DataElementSportGallery;

import java.util.HashMap;
import java.util.List;

/**
 * Gallery grid: one cell a picture, showing its small image from hImage, the bitmap cache keyed by
 * address. A missing image is loaded once into the cache, and the grid redraws when it comes.
 */
public class ListAdapterGallery extends BaseAdapter {
	private Context context = null;
	private List<DataElementSportGallery> vData = null;
	private HashMap<String, Bitmap> hImage = null;
	private ImageUtil imgUtil = null;

	public ListAdapterGallery(Context context, List<DataElementSportGallery> vData, HashMap<String, Bitmap> hImage, int page) {
		this.context = context;
		this.vData = vData;
		this.hImage = hImage;
		imgUtil = new ImageUtil(context);
	}

	@Override
	public int getCount() {
		return vData.size();
	}

	@Override
	public Object getItem(int position) {
		return vData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imgCell = (ImageView) convertView;
		if (imgCell == null) {
			// Cells are 100 density-independent pixels square; at density 1.5 that is 150 pixels.
			int size = (int) (100 * imgUtil.scaleSize());
			imgCell = new ImageView(context);
			imgCell.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imgCell.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imgCell.setPadding(2, 2, 2, 2);
		}

		DataElementSportGallery data = vData.get(position);
		// checkLoad stops scrolling from starting a second load of the same picture. A failed load
		// is not cached and checkLoad stays true, so it is not tried again.
		if (hImage.get(data.img190) == null && !data.checkLoad) {
			data.checkLoad = true;
			AsycTaskLoadImage loadImage = new AsycTaskLoadImage(null, null, hImage, null, this);
			loadImage.execute(data.img190);
		}
		imgCell.setImageBitmap(hImage.get(data.img190));
		return imgCell;
	}
}
