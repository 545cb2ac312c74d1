/*
 * Loads the news list from the web service, shows it in a ListView or a Gallery, and opens the
 * news detail screen for the tapped item. The constructor used decides which views exist. The
 * Gallery constructor serves the non-00001 path of DataBindSportNews, and the ListView
 * constructors serve the 00001 path. Only the last constructor supplies the header image, the
 * title text and the progress dialog that onReceiveImage needs. The reply arrives in
 * onReceiveDataStream, which replaces vDataNews and the header text that onItemClick later sends,
 * and then posts the new adapter through the handler.
 */
package com.minozo.sportarena.data;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Xml;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minozo.sportarena.AsycTaskLoadData;
import com.minozo.sportarena.AsycTaskLoadImage;
import com.minozo.sportarena.ImageUtil;
import com.minozo.sportarena.ReceiveDataListener;
import com.minozo.sportarena.SportArena_Activity_DetailNews;
import com.minozo.sportarena.SportArena_BaseClass;
import com.minozo.sportarena.SportArena_ErrorManagement;
import com.minozo.sportarena.connection.XMLParserSportNews;
import com.minozo.sportarena.list.ListAdapterNews;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

public class GetDataListNews implements ReceiveDataListener, AdapterView.OnItemClickListener {
	/**
	 * Created in each constructor with no Looper argument, so it posts to the thread that built
	 * this object; every adapter is set through it.
	 */
	private Handler handler = null;
	private Vector<DataElementSportNews> vDataNews = null;
	private Context context = null;
	private Gallery listGallery = null;
	private ListView listView = null;
	private ImageUtil imgUtil = null;
	private boolean isPageDetail = false;
	private HashMap<String, Bitmap> hImage190 = null;
	private String contentGroupId = "";
	private ListAdapterNews adapterNews = null;
	private ImageView imgView = null;
	private ProgressDialog pb = null;
	private TextView txtView = null;
	/**
	 * Default header, kept until a successful reply replaces it with the reply's date followed by
	 * its header text.
	 */
	private String txtHeader = "News Update";

	public GetDataListNews(Context context,
			Vector<DataElementSportNews> vDataNews, ImageUtil imgUtil,
			HashMap<String, Bitmap> hImage190, Gallery listGallery,
			String contentGroupId) {
		this.context = context;
		this.vDataNews = vDataNews;
		this.imgUtil = imgUtil;
		this.listGallery = listGallery;
		this.hImage190 = hImage190;
		this.contentGroupId = contentGroupId;
		handler = new Handler();
	}

	public GetDataListNews(Context context,
			Vector<DataElementSportNews> vDataNews, ImageUtil imgUtil,
			HashMap<String, Bitmap> hImage190, ListView listView,
			boolean isPageDetail, String contentGroupId) {
		this.context = context;
		this.vDataNews = vDataNews;
		this.imgUtil = imgUtil;
		this.listView = listView;
		this.isPageDetail = isPageDetail;
		this.hImage190 = hImage190;
		this.contentGroupId = contentGroupId;
		handler = new Handler();

	}

	public GetDataListNews(Context context,
			Vector<DataElementSportNews> vDataNews, ImageUtil imgUtil,
			HashMap<String, Bitmap> hImage190, ListView listView,
			boolean isPageDetail, String contentGroupId, ImageView imgView,
			ProgressDialog pb, TextView txtView) {
		this.context = context;
		this.vDataNews = vDataNews;
		this.imgUtil = imgUtil;
		this.listView = listView;
		this.isPageDetail = isPageDetail;
		this.hImage190 = hImage190;
		this.contentGroupId = contentGroupId;
		this.imgView = imgView;
		this.pb = pb;
		this.txtView = txtView;
		handler = new Handler();

	}

	public void DataBindSportNews(String sportType) throws Exception {

		try {
			String url = "http://ws.example/service/app.asmx/Isport_GetSportNews?";
			// The league id is sent only for sport type 00001, and every other type is requested
			// with an empty contestGroupId.
			url += "contestGroupId=" + Uri.encode(sportType == "00001" ? contentGroupId: "");
			url += "&sportType=" + sportType;
			url += "&rowCount=8";
			url += "&countryId=";
			url += "&lang=th";
			url += "&code=" + DataSetting.IMEI + "," + DataSetting.IMSI + ","+ Uri.encode(DataSetting.MODEL);
			url += "&type=" + DataSetting.TYPE;

			if (sportType == "00001") {
				AsycTaskLoadData load = new AsycTaskLoadData(context, this,	"news");
				load.execute(url);
				// Listeners are attached as soon as the load starts, so a tap before the reply
				// arrives indexes whatever vector was passed to the constructor.
				listView.setOnItemClickListener(this);
				listView.setSmoothScrollbarEnabled(true);
				listView.setDivider(null);
			} else {
				AsycTaskLoadData load = new AsycTaskLoadData(context, this, "othernews");
				load.execute(url);
				listGallery.setOnItemClickListener(this);
			}

		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}

	}

	@Override
	public void onItemClick(AdapterView<?> view, View itemView, int position,long id) {
		try {

			Intent intent = new Intent(context,
					SportArena_Activity_DetailNews.class);
			// The position is used as an index into vDataNews, which is the same vector that was
			// handed to the adapter.
			intent.putExtra("data", vDataNews.elementAt(position));
			intent.putExtra("header", txtHeader);
			intent.putExtra("contentGroupId", contentGroupId);
			context.startActivity(intent);

		} catch (Exception ex) {
			SportArena_ErrorManagement
			.ErrorException(context, ex.getMessage());
		}

	}

	@Override
	public void onReceiveDataStream(String loadName, String url,
			InputStream inputStream) {

		try {
			// The load name is not checked here, so news and othernews replies are parsed the same
			// way.
			XMLParserSportNews xmlPar = new XMLParserSportNews();
			Xml.parse(inputStream, Xml.Encoding.UTF_8, xmlPar);

			// Any status other than success leaves the list, the header and the shared copy
			// unchanged.
			if (xmlPar.status.equals("success")) {
				vDataNews = xmlPar.vData;
				txtHeader = xmlPar.textDate + " " + xmlPar.textHeader;
				
				if (isPageDetail) {
					// The detail page passes the s size flag and takes its image table from
					// SportArena_BaseClass.
					adapterNews = new ListAdapterNews(context, vDataNews,imgUtil, 0,SportArena_BaseClass.gethImage190(), "s");
					handler.post(new Runnable() {
						public void run() {
							listView.setAdapter(adapterNews);
						}
					});
				} else {
					
					// Load the large picture of the first news item for the header view
					if(imgView != null)
					{
						// The result comes back through onReceiveImage. Only the 10-argument
						// constructor sets imgView, so only that setup starts this load, and it
						// reads item 0, which needs a non-empty reply.
						AsycTaskLoadImage loadImage = new AsycTaskLoadImage(null,null, null, this);
						loadImage.execute(vDataNews.get(0).img600);
					}
					
					adapterNews =new ListAdapterNews(context, vDataNews,imgUtil, 0,SportArena_BaseClass.gethImage190(), "m");
							
					handler.post(new Runnable() {

						@Override
						public void run() {
							// A null listView means the Gallery constructor was used, so the
							// Gallery receives the adapter.
							if (listView == null) {
								listGallery.setAdapter(adapterNews);
							} else {
								listView.setAdapter(adapterNews);
							}
						}
					});
				}
				SportArena_BaseClass.vDataNews = vDataNews;
			}
		} catch (Exception ex) {
			SportArena_ErrorManagement.ErrorException(context, ex.getMessage());
		}

	}

	@Override
	public void onReceiveImage(String url, Bitmap image) {
		// Shows the first news item's header next to the loaded picture and closes the progress
		// dialog that was passed to the 10-argument constructor.
		imgView.setImageBitmap(image);
		txtView.setText(vDataNews.get(0).header);
		pb.dismiss();

	}
}
