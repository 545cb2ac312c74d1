/*
 * Shows a league detail screen with news, gallery and league menu sections, plus one extra section
 * chosen by the "menu_parameter" extra. onCreate only reads the extras and finds views, and
 * onResume, which relies on that, opens a loading dialog and dispatches on the parameter. Result,
 * LiveScore and Program hand inherited data holders, listResult and the dialog to GetDataList
 * helpers. LeagueTable and TopShoot build a query URL and run AsycTaskLoadData with this activity
 * as listener, finishing in onReceiveDataStream, which parses the XML, caches the rows and appends
 * the built view to listDetail.
 */
package com.minozo.sportarena;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.minozo.sportarena.connection.XMLParserLeagueTable;
import com.minozo.sportarena.connection.XMLParserTopShoot;
import com.minozo.sportarena.data.DataElementLeagueTable;
import com.minozo.sportarena.data.DataElementTopShoot;
import com.minozo.sportarena.data.DataSetting;
import com.minozo.sportarena.data.GetDataListGallery;
import com.minozo.sportarena.data.GetDataListLeagueTable;
import com.minozo.sportarena.data.GetDataListLiveScore;
import com.minozo.sportarena.data.GetDataListMenuLeague;
import com.minozo.sportarena.data.GetDataListNews;
import com.minozo.sportarena.data.GetDataListProgram;
import com.minozo.sportarena.data.GetDataListResult;
import com.minozo.sportarena.data.GetDataListTopShoot;
import com.minozo.sportarena.list.ListAdapterProgram;

import java.io.InputStream;
import java.util.Vector;

// Detail
public class SportArena_Activity_Detail extends SportArena_BaseClass implements View.OnClickListener, AdapterView.OnItemClickListener, ReceiveDataListener { 

	// Variable
	private String contentGroupId = "";					// Contain content Group Id
	private String countryId	  = "";					// Country Id
	private ImageView imgAbout = null;						// Image About
	/**
	 * Compared in onResume against "Result", "LiveScore", "Program", "LeagueTable" and "TopShoot";
	 * any other value shows only the common sections.
	 */
	private String txtParameter = null;					// Parameter
	// Layout
	private ListView list = null; 							// List 	
	private GridView listGallery = null; 					// List Gallery
	private ListView listResult = null;					// List Result
	private LinearLayout listMenuLeague = null; 		// List League Menu
	private LinearLayout listDetail = null;				// List Detail
	private Button btnMenu = null; 							// Button Menu
	// Obj
	private String url = null;							// Url
	private Handler handler = null;						// Handler					
	private ProgressDialog progressD = null;			// Progress Dialog
	private ListAdapterProgram adapProgram = null;		// List Adapter Program
	private TextView txtHeader = null;					// Textview Header
	// Data
	private Vector<DataElementTopShoot> vTopShootData = null;						// V Top Shoot Data
	/**
	 * Like vTopShootData, set only from a "success" reply in onReceiveDataStream; while non-null,
	 * the matching Get method sends no new request.
	 */
	private Vector<DataElementLeagueTable> vLeagueTableData = null; 				// V League Table Data
	
	/**
	 * With no extras, txtParameter stays null and contentGroupId and countryId keep their empty
	 * defaults.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_detail);
		handler = new Handler();
		if(getIntent().getExtras() != null){
			txtParameter = getIntent().getExtras().getString("menu_parameter"); 
			// Contain content Group Id
			contentGroupId = getIntent().getExtras().getString("contentGroupId");
			// Country Id
			countryId = getIntent().getExtras().getString("countryId");
		}
		// List Header
		txtHeader = (TextView) findViewById(R.id.maindetail_list_header_text);
		// List Detail
		listDetail = (LinearLayout) findViewById(R.id.maindetail_ll_detail_layout1);
		// List Result
		listResult = (ListView) findViewById(R.id.maindetail_list_news);
		// Image About
		imgAbout = (ImageView) findViewById(R.id.maindetail_about);
		imgAbout.setOnClickListener(this);
		// Button Menu
		btnMenu = (Button) findViewById(R.id.maindetail_next_button);
		btnMenu.setOnClickListener(this);
		// Image Utility
		imgUtil = new ImageUtil(this);
	}
	
	/**
	 * Runs on every return to the screen, so the common sections are rebound each time and a new
	 * dialog is shown, which is passed to the helpers and closed in onReceiveDataStream for the
	 * streamed sections.
	 */
	public void onResume(){
		try{
			super.onResume();
			progressD = ProgressDialog.show(this, null, "Loading...",  true, true);
			// GetData News
			this.GetDataNews();
			// GetData Gallery
			this.GetDataGallery();
			this.GetDataMenuLeague();
			// If txtParameter is null this call throws, and the catch below reports it through
			// ErrorException without loading any section.
			if(txtParameter.equals("Result")){	
				this.GetDataResult();					
			}
			else if(txtParameter.equals("LiveScore")){
				this.GetDataLiveScore();
			}
			else if(txtParameter.equals("Program")){
				this.GetDataProgram();
			}
			else if(txtParameter.equals("LeagueTable")){
				this.GetDataLeagueTable();
			}
			else if(txtParameter.equals("TopShoot")){
				this.GetDataTopShoot();
			}
		}
		catch(Exception ex){
			// Error Message
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}
	
	// Get Data Top Shoot 
	private void GetDataTopShoot() { 
		// The group comes from DataSetting.lTable when set, else from the intent; e.g. with lTable
		// null and contentGroupId "12" the query continues "contestGroupId=12&lang=", then the
		// language, the code IMEI,IMSI,encoded MODEL, and the type.
		try{
			// if Value is null will get data from website
			if(vTopShootData == null){
				// Url
				url = "http://wap.sportfeed.example/isportws/isportapp.asmx/Isport_GetPlayerTopScore?";
				// Contest Group Id // get from List League
				if(DataSetting.lTable != null)
					url += "contestGroupId=" + Uri.encode(DataSetting.lTable.contestGroupId);
				else
					url += "contestGroupId=" + Uri.encode(contentGroupId); 
				// Language				
				url += "&lang=" + DataSetting.Languge;
				// IMEI 
				url += "&code=" + DataSetting.IMEI + "," + DataSetting.IMSI + "," + Uri.encode(DataSetting.MODEL); 
				// Type
				url += "&type=" + DataSetting.TYPE;
				// The "TopShoot" name selects the parser branch in onReceiveDataStream, where the
				// result is handled instead of here.
				AsycTaskLoadData load = new AsycTaskLoadData(this, this, "TopShoot");
				load.execute(url);
			} 
		}catch(Exception ex){
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}
	
	// Get Data League Table
	private void GetDataLeagueTable() { 
		// Same query shape as GetDataTopShoot, aimed at the league table method.
		try{
			// if Value is null will get data from website
			if(vLeagueTableData == null){
				// Url Main
				url = "http://wap.sportfeed.example/isportws/isportapp.asmx/Isport_GetLeagueTable?";
				// Contest Group Id
				if(DataSetting.lTable != null)
					url += "contestGroupId=" + Uri.encode(DataSetting.lTable.contestGroupId);
				else
					url += "contestGroupId=" + Uri.encode(contentGroupId); 
				// Language				
				url += "&lang=" + DataSetting.Languge;
				// IMEI + Code
				url += "&code=" + DataSetting.IMEI + "," + DataSetting.IMSI + "," + Uri.encode(DataSetting.MODEL); 
				// Type
				url += "&type=" + DataSetting.TYPE;
				AsycTaskLoadData load = new AsycTaskLoadData(this, this, "LeagueTable");
				load.execute(url);
			}
		}catch(Exception ex){
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}
	
	// Get Data Program
	private void GetDataProgram() {
		// Binds program rows from the inherited vProgramData and hLeagueProgram into listResult;
		// the "m" argument is passed on unchanged.
		try{
			// Get Data Program
			GetDataListProgram cProgram = new GetDataListProgram(this, vProgramData, hLeagueProgram, listResult, contentGroupId, progressD, "m");
			cProgram.DataBind();
		}catch(Exception ex){
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		} 
	}
	
	// Get Data Live Score
	private void GetDataLiveScore() { 
		try{
			// Get Live Score Data
			GetDataListLiveScore cListLive = new GetDataListLiveScore(this, vLiveScoreData, hLeagueLiveScore, listResult, contentGroupId, progressD);
			cListLive.DataBindCurrentData();
		}catch(Exception ex){
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		} 
	} 
	
	// Get Data Menu League
	private void GetDataMenuLeague() {
		// The helper also gets txtParameter and the "activity_detail" tag along with the group id.
		try{
			listMenuLeague = (LinearLayout) findViewById(R.id.maindetail_list_menuleague);
			GetDataListMenuLeague cListMenuLeague = new GetDataListMenuLeague(this, listMenuLeague, vMenuLeaguedata, txtParameter, "activity_detail", contentGroupId);
			cListMenuLeague.DataBind();
		}
		catch(Exception ex){
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}
	
	// Get Data List Result
	private void GetDataResult(){
		// Shares listResult with LiveScore and Program, which is workable because onResume runs
		// only one of these branches; DataBind's return value becomes the header text.
		try{
			// get data result
			GetDataListResult cResult = new GetDataListResult(this, vResultData, hLeagueResult, gethImage190(), listResult, contentGroupId, progressD);
			// Set Header Text Name
			txtHeader.setText(cResult.DataBind());
		}catch(Exception ex){
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}
	
	// Get Data for Gallery
	private void GetDataGallery(){
		try{
			// Uses the same "00001" sport type as the first tab of SportArena_Activity_Gallery.
			listGallery = (GridView) findViewById(R.id.maindetail_list_gallery);
			GetDataListGallery cGallery = new GetDataListGallery(this, listGallery, vGalleryData, contentGroupId, gethImage190(), "00001", progressD);
			cGallery.DataBind();
		}catch(Exception ex){
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}
   
	// GetData News
	private void GetDataNews() {
		try{
			// Get Data News
			list = (ListView) findViewById(R.id.maindetail_list_result);
			GetDataListNews cNews = new GetDataListNews(this, vDataNews, imgUtil, gethImage190(), list, true, contentGroupId);
			cNews.DataBindSportNews("00001");			
		}
		catch(Exception ex){
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	} 
 
	/**
	 * Acts only when the parsed status is "success": stores the rows so later onResume calls skip
	 * the request, joins header and date with a space, appends the section view to listDetail and
	 * closes the dialog. Any other status leaves screen and dialog unchanged.
	 */
	public void onReceiveDataStream(String loadName, String url, InputStream inputStream) { 
		try{
			if(loadName == "LeagueTable"){			
				XMLParserLeagueTable xml = new XMLParserLeagueTable();
				Xml.parse(inputStream, Xml.Encoding.UTF_8, xml);
				if(xml.status.equals("success")){
					vLeagueTableData = xml.vData;
					// Get Header
					String header = xml.header + " " + xml.date;
					// Get Remark
					String remark = xml.remark;
					// Get TMName
					String tmName = xml.tmName;  
					// addView appends below existing children; the cache check in
					// GetDataLeagueTable limits this to one request per activity instance.
					listDetail.addView(new GetDataListLeagueTable(this, vLeagueTableData, imgUtil, tmName, header, remark).DataBind());
					progressD.dismiss();
				}
			}
			else if(loadName == "TopShoot"){
				XMLParserTopShoot xml = new XMLParserTopShoot();
				Xml.parse(inputStream, Xml.Encoding.UTF_8, xml);
				if(xml.status.equals("success")){
					vTopShootData = xml.vData;
					// Get Header
					String header = xml.header + " " + xml.date;
					// Get TMName
					String tmName = xml.tmName; 
					listDetail.addView(new GetDataListTopShoot(this, vTopShootData, imgUtil, tmName, header).DataBind());
					progressD.dismiss();
				}
			}
		}catch(Exception ex){
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}

	public void onReceiveImage(String url, Bitmap image) {}
	
	/**
	 * Views are told apart by reference; anything else is ignored.
	 */
	public void onClick(View v) { 
		if(v == btnMenu){
			Intent intent = new Intent(this, SportArena_Activity_Menu.class); 
			this.startActivity(intent);
		}
		else if(v == imgAbout){
			Intent intent = new Intent(this, SportArena_Activity_About.class); 
			this.startActivity(intent);
		}
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) { 
	}
}
