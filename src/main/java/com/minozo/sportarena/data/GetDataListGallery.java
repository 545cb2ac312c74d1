/*
 * Loads one page of sport gallery items into a grid and opens the gallery viewer when an item is
 * tapped. DataBind registers the click listener, builds the request URL and starts an asynchronous
 * load tagged "Gallery". onReceiveDataStream parses the XML reply, replaces the item vector, posts
 * the adapter to the grid and dismisses the progress dialog. onItemClick then hands the current
 * vector to the viewer, and the loaded vector is also stored in SportArena_BaseClass.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.minozo.sportarena.AsycTaskLoadData;
import com.minozo.sportarena.ReceiveDataListener;
import com.minozo.sportarena.SportArena_Activity_Gallery;
import com.minozo.sportarena.SportArena_BaseClass;
import com.minozo.sportarena.SportArena_ErrorManagement;
import com.minozo.sportarena.connection.XMLParserSportGallery;
import com.minozo.sportarena.list.ListAdapterGallery;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

public class GetDataListGallery implements ReceiveDataListener, OnItemClickListener {

	private GridView gridGallery = null;
	private ListAdapterGallery adapterGallery = null;
	private Vector<DataElementSportGallery> vGalleryData = null;  
	private String contentGroupId = null;
	private Context context = null;
	private Handler handler = null;
	private HashMap<String, Bitmap> hImage190 = null;
	private String sportType = null;
	private ProgressDialog progress = null;
	
	public GetDataListGallery(Context context, 
			GridView gridGallery,
			Vector<DataElementSportGallery> vGalleryData, 
			String contentGroupId,
			HashMap<String, Bitmap> hImage190,
			String sportType,
			ProgressDialog progress){
		this.context = context;
		this.gridGallery = gridGallery;
		this.vGalleryData = vGalleryData;
		this.contentGroupId = contentGroupId;
		this.hImage190 = hImage190;
		this.sportType = sportType;
		this.progress = progress;
		// The Handler binds to the looper of the thread that constructs this object, which is
		// where the grid and dialog updates are later posted.
		handler = new Handler();
	}
	
	public void DataBind() throws Exception {
		try {
			gridGallery.setOnItemClickListener(this);
			String urlGallery = DataURL.getGallery;
			urlGallery += "contestGroupId="+Uri.encode(contentGroupId);
			urlGallery += "&sportType="+sportType;
			// A fixed nine items are requested, and the language here is the literal th rather
			// than DataSetting.Languge.
			urlGallery += "&rowCount=9";
			urlGallery += "&countryId=";
			urlGallery += "&lang=th";
			// The code value joins IMEI, IMSI and the URL-encoded model with commas, e.g. IMEI
			// 123, IMSI 456 and model "A B" give code=123,456,A%20B.
			urlGallery += "&code="+DataSetting.IMEI + "," + DataSetting.IMSI + "," + Uri.encode(DataSetting.MODEL);
			urlGallery += "&type="+DataSetting.TYPE;
			
			AsycTaskLoadData loadGallery = new AsycTaskLoadData(context, this, "Gallery");
			loadGallery.execute(urlGallery);
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}
	
	@Override
	public void onReceiveDataStream(String loadName, String url, InputStream inputStream) {
		try {
			if (loadName == "Gallery") {
				XMLParserSportGallery xmlGallery = new XMLParserSportGallery();
				Xml.parse(inputStream, Xml.Encoding.UTF_8, xmlGallery);
				vGalleryData = xmlGallery.vData;
				adapterGallery = new ListAdapterGallery(context, vGalleryData, hImage190, 0);
				// Grid and dialog changes are posted to the handler rather than made in this
				// callback, keeping view work on the handler's thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						gridGallery.setAdapter(adapterGallery);
						progress.dismiss();
					}
				});
				SportArena_BaseClass.vGalleryData = vGalleryData;
			}
		} catch (Exception ex) {
			// On any parse or adapter failure the dialog is still dismissed before the error is
			// reported, so the spinner does not stay up.
			progress.dismiss();
			SportArena_ErrorManagement.ErrorException(context, ex.getMessage());
		}
		
	}

	@Override
	public void onReceiveImage(String url, Bitmap image) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, SportArena_Activity_Gallery.class);
		// The whole vector goes along with the tapped position so the viewer can start at that
		// item; before a load completes this is the vector given to the constructor.
		intent.putExtra("data", vGalleryData);
		intent.putExtra("sporttype", sportType);
		intent.putExtra("position", position);
		context.startActivity(intent);
	}

}
