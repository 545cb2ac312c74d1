/*
 * Shows today's scores in a ListView and opens the score detail screen for rows that have one.
 * DataBind first builds today's date, then either binds cached score and league data or requests
 * the scores for that date. onReceiveDataStream parses the reply named Result, stores the vector,
 * the league table and the header, and publishes them to SportArena_BaseClass. The header text is
 * filled only by a finished load, and it is read both by DataBind's return value and by
 * onItemClick.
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
import java.sql.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class GetDataListResult implements ReceiveDataListener, AdapterView.OnItemClickListener {
	private Handler handler = null;
	private Vector<DataElementScore> vResultData = null;
	private Hashtable<String, DataElementLeague> hLeagueResult = null;
	private Context context = null;
	private ListView listResult = null;
	private HashMap<String, Bitmap> hImage190 = null;
	private String contentGroupId = "";
	private String year = null;
	private String month = null;
	private String day = null;
	/**
	 * java.sql.Date is used because its toString gives the yyyy-mm-dd form that getDate splits on
	 * dashes.
	 */
	private Date date = null;
	private String txtDate =null;
	private String txtHeader=null;
	private ProgressDialog progressD = null;

	public GetDataListResult(Context context,Vector<DataElementScore> vResultData,Hashtable<String, DataElementLeague> hLeagueResult, HashMap<String, Bitmap> hImage190,ListView listResult,String contentGroupId,ProgressDialog progressD) 
	{
		this.context = context;
		this.vResultData = vResultData;
		this.hLeagueResult = hLeagueResult;
		this.listResult = listResult;
		this.hImage190 = hImage190;
		this.contentGroupId = contentGroupId;
		this.progressD = progressD;
		handler = new Handler();
		
	}

	// Splits today's date (yyyy-mm-dd) into zero-padded parts
	private void getDate(){
		
		date = new Date(System.currentTimeMillis());
		// The split yields year, month and day in that order; a two-digit part passes through
		// unchanged and a one-digit part gets a leading zero, so 7 becomes 07.
		String[] d = date.toString().split("-");
		year = d[0];
		
		if(d[1].length() == 1){
			month = "0"+d[1];
		}else{
			month = d[1];
		}
		
		if(d[2].length() == 1){
			day  = "0"+d[2];
		}else{
			day  = d[2];
		}
	}
	public String DataBind() throws Exception {
		try {

			listResult.setOnItemClickListener(this);
			getDate();
			
			// A selected league drops the cached vector so that scores are fetched for that
			// league, while an empty or null id keeps the cache.
			vResultData = (contentGroupId != "" && contentGroupId != null ? null	: vResultData);

			if (vResultData != null && hLeagueResult != null) {
				final ListAdapterResult listAdap = new ListAdapterResult(context,
						hLeagueResult, vResultData, new ImageUtil(context), "",
						SportArena_BaseClass.gethImage190());
						
				handler.post(new Runnable() {
					public void run() {
						listResult.setAdapter(listAdap);
						progressD.dismiss();
					}
				});

			} else {
				String url = "http://ws.example/service/app.asmx/Isport_GetScore?";
				// The three parts are joined with no separator, which gives an eight-digit
				// yyyyMMdd value.
				url += "scoreDate=" + year+month+day;
				url += "&contestGroupId=" + Uri.encode(contentGroupId);
				// The country parameter comes from DataSetting.setLeague and not from any field of
				// this class.
				url += "&countryId=" + DataSetting.setLeague;
				url += "&lang=" + DataSetting.Languge;
				url += "&code=" + DataSetting.IMEI + "," + DataSetting.IMSI + ","+ Uri.encode(DataSetting.MODEL);
				// Unlike the other lists, the type parameter is sent empty here.
				url += "&type=";

				AsycTaskLoadData load = new AsycTaskLoadData(context, this,"Result");
				load.execute(url);
				
			}
			
			// The load is asynchronous, so this returns the header from an earlier completed load,
			// or null when no load has finished yet.
			return this.txtHeader;

		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> view, View itemView, int position,long id) {
		try {
			// Only rows flagged isDetail open a screen. The header extra is the league looked up
			// by the row's groupId, and the date extra is the reply's combined header text.
			if (vResultData.elementAt(position).isDetail) {
				Intent intent = new Intent(context,	SportArena_Activity_ScoreDetail.class);
				intent.putExtra("data", vResultData.elementAt(position));
				intent.putExtra("header", hLeagueResult.get(vResultData.elementAt(position).groupId));
				intent.putExtra("date", this.txtHeader);
				context.startActivity(intent);
			}

		} catch (Exception ex) {
			SportArena_ErrorManagement
					.ErrorException(context, ex.getMessage());
		}

	}

	@Override
	public void onReceiveDataStream(String loadName, String url,InputStream inputStream) {
		try {
			if (loadName == "Result") {
				XMLParserScore xmlResult = new XMLParserScore();
				Xml.parse(inputStream, Xml.Encoding.UTF_8, xmlResult);

				// No status is checked here, so whatever the parser returns replaces the data.
				this.vResultData = xmlResult.vData;
				this.hLeagueResult = xmlResult.hData;
				this.txtHeader = xmlResult.textHeader + " " + xmlResult.textDate;
				this.txtDate = xmlResult.textDate;
				String message = xmlResult.message;
				final ListAdapterResult adapterResult = new ListAdapterResult(
						listResult.getContext(), hLeagueResult, vResultData,
						new ImageUtil(context), message, SportArena_BaseClass.gethImage190());
				handler.post(new Runnable() {
					public void run() {
						listResult.setAdapter(adapterResult);
						progressD.dismiss();
					}
				});
				SportArena_BaseClass.vResultData= vResultData;
				SportArena_BaseClass.hLeagueResult = hLeagueResult;
			}
		} catch (Exception ex) {
			// The dialog is closed before the error is reported, so it does not stay open after a
			// failed parse.
			progressD.dismiss();
			SportArena_ErrorManagement.ErrorException(context, ex.getMessage());

		}

	}

	@Override
	public void onReceiveImage(String url, Bitmap image) {
		// No images are loaded by this class
		
	}
}
