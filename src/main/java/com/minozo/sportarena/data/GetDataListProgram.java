/*
 * Fills a ListView with the football program, either directly from cached program and league data
 * or from a fresh web-service load, and closes the given progress dialog once the adapter is set.
 * DataBind chooses the path. onReceiveDataStream handles the reply named Program, builds the
 * adapter with the reply's message and publishes the parsed data to SportArena_BaseClass. Adapter
 * changes go through a Handler made in the constructor, which posts to the thread that built the
 * object.
 */
package com.minozo.sportarena.data;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Xml;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.minozo.sportarena.AsycTaskLoadData;
import com.minozo.sportarena.ReceiveDataListener;
import com.minozo.sportarena.SportArena_BaseClass;
import com.minozo.sportarena.SportArena_ErrorManagement;
import com.minozo.sportarena.connection.XMLParserProgram;
import com.minozo.sportarena.list.ListAdapterProgram;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public class GetDataListProgram implements ReceiveDataListener,AdapterView.OnItemClickListener {
	private Handler handler = null;
	private Vector<DataElementProgram> vProgramData = null;
	private Hashtable<String, DataElementLeague> hLeagueProgram = null;
	private Context context = null;
	private ListView listResult = null;
	private String contentGroupId = "";
	private ProgressDialog progressD = null;
	/**
	 * Passed to ListAdapterProgram as its last argument on both paths; defaults to m.
	 */
	private String size = "m";

	public GetDataListProgram(Context context,Vector<DataElementProgram> vProgramData,
							  Hashtable<String, DataElementLeague> hLeagueProgram, ListView listResult,
							  String contentGroupId, ProgressDialog progressD,String size) {
		this.context = context;
		this.vProgramData = vProgramData;
		this.hLeagueProgram = hLeagueProgram;
		this.listResult = listResult;
		this.contentGroupId = contentGroupId;
		this.progressD = progressD;
		this.size = size;
		handler = new Handler();

	}

	public void DataBind() throws Exception {

		try {
			// Item clicks are switched off for this list, in line with the empty onItemClick.
			listResult.setOnItemClickListener(null);
			// Cached data is only reused when no league is selected
			vProgramData = (contentGroupId == "" || contentGroupId == null ? vProgramData: null);
			
			// The cached path needs both the program vector and the league table; if either one is
			// null, a network load starts.
			if (vProgramData != null && hLeagueProgram != null) {
				final ListAdapterProgram listAdap = new ListAdapterProgram(context, hLeagueProgram,vProgramData, 0, "", size);

				handler.post(new Runnable() {
					public void run() {
						listResult.setAdapter(listAdap);
						progressD.dismiss();
					}
				});
			}else{
				
				String url = "http://ws.example/service/app.asmx/Isport_GetFootballProgram?";
				// An empty group id is sent as an empty parameter.
				url += "contestGroupId=" + Uri.encode(contentGroupId);
				url += "&countryId=";
				url += "&lang=" + DataSetting.Languge;
				url += "&code=" + DataSetting.IMEI + "," + DataSetting.IMSI + ","+ Uri.encode(DataSetting.MODEL);
				url += "&type=" + DataSetting.TYPE;
				
				AsycTaskLoadData load = new AsycTaskLoadData(context, this, "Program");
				load.execute(url);				
			}
			
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}


	@Override
	public void onReceiveDataStream(String loadName, String url,InputStream inputStream) {

		try {

			if (loadName == "Program") {
				
				XMLParserProgram xml = new XMLParserProgram();
				Xml.parse(inputStream,Xml.Encoding.UTF_8, xml);
				
				// A non-success status only closes the dialog, so the previous adapter stays on
				// screen.
				if (xml.status.equals("success")) {
					hLeagueProgram = xml.hData;
					vProgramData = xml.vData;
					
					
					// Uses the list's own context and hands the reply's message to the adapter,
					// whereas the cached path passes an empty message.
					final ListAdapterProgram adapProgram = new ListAdapterProgram(listResult.getContext(), hLeagueProgram,vProgramData, 0, xml.message, size);
					handler.post(new Runnable() {
						public void run() {
							listResult.setAdapter(adapProgram);
							progressD.dismiss();
						}
					});

					SportArena_BaseClass.vProgramData = vProgramData;
					SportArena_BaseClass.hLeagueProgram = hLeagueProgram;
				} else {
					progressD.dismiss();
				}
			}

		} catch (Exception ex) {
			// The dialog is closed on failure as well, so a bad reply does not leave it showing.
			progressD.dismiss();
			SportArena_ErrorManagement.ErrorException(context, ex.getMessage());

		}

	}

	@Override
	public void onReceiveImage(String url, Bitmap image) {
		// No images are loaded by this class
		
	}

	@Override
	public void onItemClick(AdapterView<?> view, View itemView, int position, long id) {
		// Program items have no detail page
		
	}
}
