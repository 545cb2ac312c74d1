/*
 * Fills a list with live match scores grouped by league and opens the score detail screen for
 * matches that have one. DataBindCurrentData shows the data already held when both the match
 * vector and the league table were passed in, and otherwise fetches; DataBind always fetches. Both
 * start an asynchronous load tagged "LiveScore". onReceiveDataStream parses the XML reply into
 * matches, a league lookup and a date caption, posts a new adapter, and stores the results in
 * SportArena_BaseClass for reuse.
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
import android.widget.ListView;

import com.minozo.sportarena.AsycTaskLoadData;
import com.minozo.sportarena.ImageUtil;
import com.minozo.sportarena.ReceiveDataListener;
import com.minozo.sportarena.SportArena_Activity_ScoreDetail;
import com.minozo.sportarena.SportArena_BaseClass;
import com.minozo.sportarena.SportArena_ErrorManagement;
import com.minozo.sportarena.connection.XMLParserScore;
import com.minozo.sportarena.list.ListAdapterResult;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class GetDataListLiveScore implements ReceiveDataListener, OnItemClickListener {

	private Handler handler = null;
	private Vector<DataElementScore> vResultData = null;
	private Hashtable<String, DataElementLeague> hLeagueResult = null;
	private Context context = null;
	private ListView listResult = null;
	private HashMap<String, Bitmap> hImage190 = null;
	private String contentGroupId = "";
	private String txtDate = null;
	private ProgressDialog progressD = null;
	
	public GetDataListLiveScore(Context context, 
			Vector<DataElementScore> vResultData, 
			Hashtable<String, DataElementLeague> hLeagueResult, 
			ListView listResult, 
			String contentGroupId,
			ProgressDialog progressD){
		this.context = context;
		this.vResultData = vResultData;
		this.hLeagueResult = hLeagueResult;
		this.listResult = listResult;
		this.contentGroupId = contentGroupId;
		this.progressD = progressD;
		// Created on the constructing thread, so posted adapter updates run on that thread's
		// looper.
		handler = new Handler();
	}
	
	public void DataBindCurrentData()  throws Exception {
		try {
			listResult.setOnItemClickListener(this);
			if ((vResultData != null) && (hLeagueResult != null)) {
				// The cached path leaves txtDate null, so a detail screen opened from it receives
				// no date.
				ListAdapterResult listAdap = new ListAdapterResult(context, hLeagueResult, vResultData, new ImageUtil(context), "", SportArena_BaseClass.gethImage190());
				listResult.setAdapter(listAdap);
			} else {
				String url = DataURL.liveScore;
				// A live menu chosen in DataSetting overrides both the constructor's
				// contentGroupId and the saved league used as countryId.
				if (DataSetting.lLive != null) {
					url += "contestGroupId="+Uri.encode(DataSetting.lLive.contestGroupId);
					url += "&countryId="+DataSetting.lLive.countryId;
				} else {
					url += "contestGroupId="+Uri.encode(contentGroupId);
					url += "&countryId="+DataSetting.setLeague;
				}
				url += "&lang="+DataSetting.Languge;
				url += "&code="+DataSetting.IMEI + "," + DataSetting.IMSI + "," + Uri.encode(DataSetting.MODEL);
				url += "&type="+DataSetting.TYPE;
				
				AsycTaskLoadData load = new AsycTaskLoadData(context, this, "LiveScore");
				load.execute(url);
			}
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}
	
	public void DataBind()  throws Exception {
		try {
			listResult.setOnItemClickListener(this);
			// Clearing the vector forces a fresh load; until the reply arrives, a tap finds no
			// data and lands in the error handler.
			vResultData = null;
			String url = DataURL.liveScore;
			if (DataSetting.lLive != null) {
				url += "contestGroupId="+Uri.encode(DataSetting.lLive.contestGroupId);
				url += "&countryId="+DataSetting.lLive.countryId;
			} else {
				url += "contestGroupId="+Uri.encode(contentGroupId);
				url += "&countryId="+DataSetting.setLeague;
			}
			url += "&lang="+DataSetting.Languge;
			url += "&code="+DataSetting.IMEI + "," + DataSetting.IMSI + "," + Uri.encode(DataSetting.MODEL);
			url += "&type="+DataSetting.TYPE;
			
			AsycTaskLoadData load = new AsycTaskLoadData(context, this, "LiveScore");
			load.execute(url);
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Only matches flagged isDetail open a screen; the header is the league looked up by
			// the match's groupId, which is null if the league table lacks that key.
			if (vResultData.size() > 0) {
				if (vResultData.elementAt(position).isDetail) {
					Intent intent = new Intent(context, SportArena_Activity_ScoreDetail.class);
					intent.putExtra("data", vResultData.elementAt(position));
					intent.putExtra("header", hLeagueResult.get(vResultData.elementAt(position).groupId));
					intent.putExtra("date", txtDate);
					context.startActivity(intent);
				}
			} 
		} catch (Exception ex) {
			SportArena_ErrorManagement.ErrorException(context, ex.getMessage());
		}
	}

	@Override
	public void onReceiveDataStream(String loadName, String url, InputStream inputStream) {
		try {
			// Without a context no adapter can be built, so the reply is ignored.
			if (context == null) return;
			if (loadName == "LiveScore") {
				vResultData = new Vector<DataElementScore>();
				XMLParserScore xmlResult = new XMLParserScore();
				Xml.parse(inputStream, Xml.Encoding.UTF_8, xmlResult);
				vResultData = xmlResult.vData;
				hLeagueResult = xmlResult.hData;
				// The caption joins header and date with one space, e.g. header A and date B give
				// "A B".
				txtDate = xmlResult.textHeader + " " + xmlResult.textDate;
				String message = xmlResult.message;
				final ListAdapterResult adapterResult = new ListAdapterResult(context, hLeagueResult, vResultData, new ImageUtil(context), message, SportArena_BaseClass.gethImage190());
				handler.post(new Runnable() {
					@Override
					public void run() {
						listResult.setAdapter(adapterResult);
						progressD.dismiss();
					}
				});
				// The parsed data is also kept in the static fields for later reuse, alongside the
				// posted adapter.
				SportArena_BaseClass.vLiveScoreData = vResultData;
				SportArena_BaseClass.hLeagueLiveScore = hLeagueResult;
			}
		} catch (Exception ex) {
			// The dialog is dismissed even when parsing fails, and then the message is reported.
			progressD.dismiss();
			SportArena_ErrorManagement.ErrorException(context, ex.getMessage());
		}
	}

	@Override
	public void onReceiveImage(String url, Bitmap image) {
		
	}

}
