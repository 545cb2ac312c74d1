/*
 * Feeds a list view with news rows, each showing an underlined header, a title line and a
 * thumbnail. getView reuses the inflated row, sizes its padding from the rowSize code, alternates
 * translucent backgrounds, and looks up the thumbnail in the shared hImage map, keyed by the
 * item's img190 URL. A missing bitmap starts one AsycTaskLoadImage per item, guarded by the item's
 * checkLoad flag; the task receives this same map and this adapter. Until the bitmap is in the
 * map, the row shows a progress bar.
 */
package com.minozo.sportarena.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minozo.sportarena.AsycTaskLoadImage;
import com.minozo.sportarena.ImageUtil;
import com.minozo.sportarena.R;
import com.minozo.sportarena.data.DataElementSportNews;

import java.util.HashMap;
import java.util.Vector;

public class ListAdapterNews extends BaseAdapter {
	private Context context = null;
	private Vector<DataElementSportNews> vData = null;
	/**
	 * Shared by reference with the caller and every image task started here; keys are image URLs.
	 */
	public HashMap<String, Bitmap> hImage = null;
	private ImageUtil imgUtil = null;
	private int page = 0;
	private String rowSize = "s";
	public ListAdapterNews(Context context, Vector<DataElementSportNews> vData, ImageUtil imgUtil, int page, HashMap<String, Bitmap> hImage, String rowSize){
		this.context = context;
		this.vData = vData;
		this.imgUtil = imgUtil;
		this.page = page;
		this.hImage = hImage;
		this.rowSize = rowSize;
	}
	
	@Override
	public int getCount() {
		return vData.size();
	}

	@Override
	public Object getItem(int position) {
		return vData.elementAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);     
			convertView = inflater.inflate(R.layout.list_main_news, null);
		}
		
		LinearLayout layoutDetail = (LinearLayout) convertView.findViewById(R.id.list_main_layout_data_news);
		
		TextView textTitle = (TextView) convertView.findViewById(R.id.list_main_news_text_title);
		TextView textDetail = (TextView) convertView.findViewById(R.id.list_main_news_text_detail);
		ImageView imgLogo = (ImageView) convertView.findViewById(R.id.list_main_news_image);
		ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.list_main_progress);
		
		// The defaults 10 and 5 apply to any rowSize other than "s", "l" or "m". "s" gives 1 and
		// 1, while "l" and "m" give 8 and 3 plus text size 20. With a scale of 2, "l" pads the
		// detail layout by 16 pixels at the top and bottom.
		int paddingValue = 10;
		int rightImg = 5;
		if("s".equals(rowSize)){
			paddingValue = 1;
			rightImg = 1;
		} else if("l".equals(rowSize) || "m".equals(rowSize)){
			paddingValue = 8;
			rightImg = 3;
			textTitle.setTextSize(20f);
			textDetail.setTextSize(20f);
		}
		
		layoutDetail.setPadding(0, (int)(paddingValue * imgUtil.scaleSize()), 0, (int)(paddingValue * imgUtil.scaleSize()));
		imgLogo.setPadding((int)(paddingValue * imgUtil.scaleSize()), 0, (int)(rightImg * imgUtil.scaleSize()), 0);
		
		
		// Even positions get black at 0x99 alpha and odd ones a nearly opaque dark grey, so
		// neighbouring rows differ.
		if(position % 2 == 0){
			convertView.setBackgroundColor(0x99000000);
		} else {
			convertView.setBackgroundColor(0xEE222222);
		}
		
		if(vData != null){
			if(vData.elementAt(position) != null){
				DataElementSportNews data = vData.elementAt(position);
				// The underline span covers the whole header, from 0 to its length.
				SpannableString content = new SpannableString(data.header);
				content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				textTitle.setText(content);
				textDetail.setText(data.title);
				
				String urlImage = data.img190;
				if(hImage.get(urlImage) == null){
					// checkLoad is set before the task starts, so binding the same item again
					// while it loads does not start a second request. This adapter never resets
					// the flag.
					if(!data.checkLoad){
						data.checkLoad = true;
						AsycTaskLoadImage loadImage = new AsycTaskLoadImage(null, null, hImage, null, this);
						loadImage.execute(urlImage);
					} 
				} 
				
				if(hImage.get(urlImage) != null){
					Bitmap imgResult = hImage.get(data.img190);
					if(progressBar.getVisibility() == View.VISIBLE){
						progressBar.setVisibility(View.INVISIBLE);
					}
					imgLogo.setImageBitmap(imgResult);
				} else {
					// An empty URL shows the app icon. A non-empty URL with no bitmap yet shows
					// the spinner and clears any image left on a reused view.
					if(data.img190.length() <= 0){
						imgLogo.setImageResource(R.drawable.icon);
					} else {
						progressBar.setVisibility(View.VISIBLE);
						imgLogo.setImageBitmap(null);
					}
				} 
			}
		}
		
		
		return convertView;
	}

}
