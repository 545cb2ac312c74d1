/*
 * Shows one sport news article with the news list, gallery and league menu around it. onCreate
 * opens the loading dialog, reads the article, header text and group id from the extras, and binds
 * the menu and gallery. onResume binds the news list and either shows the passed article or, when
 * none was passed, requests up to eight articles and shows the first once onReceiveDataStream
 * receives them. SetDetailNews is the only place that writes an article into the views and is
 * reused when a list item is picked.
 */
package com.minozo.sportarena;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minozo.sportarena.connection.XMLParserSportNews;
import com.minozo.sportarena.data.DataElementSportNews;
import com.minozo.sportarena.data.DataSetting;
import com.minozo.sportarena.data.GetDataListGallery;
import com.minozo.sportarena.data.GetDataListMenuLeague;
import com.minozo.sportarena.data.GetDataListNews;
import com.minozo.sportarena.list.ListAdapterNews;

import java.io.InputStream;
import java.util.HashMap;

// Activity Detail News
public class SportArena_Activity_DetailNews extends SportArena_BaseClass implements ReceiveDataListener, View.OnClickListener, AdapterView.OnItemClickListener{
 
	// Variable  
	private DataElementSportNews data = null; 		// Data Element SportNews
	private Handler handler = null;					// Handler
	private ImageView headerImage = null; 			// Header Image
	private TextView textHeader = null;				// Header Text
	private ScrollView scroll = null; 				// Scroll
	private ImageView detailImage = null; 			// Detail Image
	private TextView textDataHeader = null; 		// Text Data Header 
	private TextView textTitle = null; 				// Text Title
	private TextView textDetail = null; 			// Text Detail
	private ProgressBar progress = null; 			// Progress
	private ProgressDialog progressD = null; 		// Progress Dialog
	/**
	 * Shown in the screen header; it comes from the "header" extra, not from the article.
	 */
	private String text = "";						// SportNews Detail Header text
	private ListView listNews = null;				// List News
	private GridView listGallery = null;			// List Gallery
	private LinearLayout listMenu = null;			// List Menu
	private Button btnMenu = null;					// Button Menu
	// Obj
	private String contentGroupId = "";					// ContentGroup Id
	private ImageView imgAbout = null;						// Image About 
	/**
	 * Both maps are the static caches from SportArena_BaseClass, so images cached by other screens
	 * are reused here.
	 */
	private HashMap<String, Bitmap> hImage = null; 				// H Image
	private HashMap<String, Bitmap> hImage350 = null;				// H Image 350 
	
	// onCreate
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.main_detailnews);
        
        // Opened before anything loads; onReceiveDataStream and onReceiveImage dismiss it.
        progressD = ProgressDialog.show(this, null, "Loading...",  true, true); // Create ProgressDialog
        if(getIntent().getExtras() != null){
        	// data stays null when the extra is missing, which makes onResume fetch articles
        	// instead.
        	data = (DataElementSportNews) getIntent().getExtras().get("data");
        	text = getIntent().getExtras().getString("header");
        	// Content Group Id
        	contentGroupId = getIntent().getExtras().getString("contentGroupId");
        }
        // H Image
        hImage = SportArena_BaseClass.hImage190;
        hImage350 = SportArena_BaseClass.hImage350;
        // About Image
        imgAbout = (ImageView) findViewById(R.id.maindetailnews_about);
        imgAbout.setOnClickListener(this);
        // Button Menu
        btnMenu = (Button) findViewById(R.id.main_detailnews_btnmenu);
        btnMenu.setOnClickListener(this);
        // List Menu
        listMenu = (LinearLayout) findViewById(R.id.main_detailnews_menuleague);
       // List Gallery
        listGallery = (GridView) findViewById(R.id.main_detailnews_gv); 
        // Header Image
        headerImage = (ImageView) findViewById(R.id.detail_news_header_image);
        // Header Text
        textHeader = (TextView) findViewById(R.id.detail_news_header_text);
        // Scroll
        scroll = (ScrollView) findViewById(R.id.detail_news_scroll);
        // Detail Image
        detailImage = (ImageView) findViewById(R.id.detail_news_data_image);
        // Progress
        progress = (ProgressBar) findViewById(R.id.detail_news_data_progress);
        // Text Data Header
        textDataHeader = (TextView) findViewById(R.id.detail_news_data_header);
        textDataHeader.setTextColor(Color.YELLOW);
        // Text Title
        textTitle = (TextView) findViewById(R.id.detail_news_data_title);
        // Text Detail
        textDetail = (TextView) findViewById(R.id.detail_news_data_detail);
        // List News
        listNews = (ListView) findViewById(R.id.main_detailnews_lv);
        // Image Utility
        imgUtil = new ImageUtil(this);
        // Header Image
        headerImage.setImageResource(R.drawable.hd_sub_ball);
        // Scroll
        scroll.setBackgroundColor(Color.argb(119, 0, 0, 0));
        // Padding scales with imgUtil.scaleSize(): a factor of 1.5 gives 7 px left, right and
        // bottom (the int cast drops the .5) and none on top.
        detailImage.setPadding((int) (imgUtil.scaleSize() * 5.0F), 0, (int) (imgUtil.scaleSize() * 5.0F), (int) (imgUtil.scaleSize() * 5.0F));
        // Created on the UI thread in onCreate, so runnables posted to it from onReceiveDataStream
        // run on that thread.
        handler = new Handler();
        // Load Data Menu League
        LoadDataMenuLeague();
        // Load Data Gallery
        LoadDataGallery();
    }
    
    // Set Data 
    private void SetDetailNews(){
    	// Needs data to be non-null; if it is null, data.header throws and the catch reports it.
    	// Html.fromHtml strips the markup of data.detail, and joining it to the indent string
    	// keeps only its text. The image load gets this activity, and onReceiveImage closes the
    	// dialog.
    	try{
    		// Text Header
    		textHeader.setText(text);
    		// Text Data Header
    		textDataHeader.setText(data.header);
    		// Text Title
    		textTitle.setText("     " + data.title);
    		// Text Detail
    		textDetail.setText("    " + Html.fromHtml(data.detail));
    		// Load Data Image
    		AsycTaskLoadImage load = new AsycTaskLoadImage(detailImage, progress, null, this, null);
    		load.execute(data.img350);
    	}
    	catch(Exception ex){
    		SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
    	}
    }
    
    // onResume
    public void onResume(){
    	super.onResume();
    	try{
    		// getString returns null for a missing key; mapping it to "" keeps null out of the
    		// query and the helpers.
    		contentGroupId = contentGroupId == null ? "" : contentGroupId; // if null will set "" 
    		// Load Data News Detail
    		LoadDataNews();
			// if not null
			if(data != null)
				SetDetailNews();
			else{
				// Url
				String url = "http://wap.sportfeed.example/isportws/isportapp.asmx/Isport_GetSportNews?";
				// Fixed query of eight rows, sport type 1, empty country and lang=th, unlike the
				// Detail screen, which takes the language from DataSetting.
				url += "contestGroupId=" + Uri.encode(contentGroupId); 
				url += "&sportType=1";
				url += "&rowCount=8";
				url += "&countryId=";
				url += "&lang=th";
				url += "&code=" + DataSetting.IMEI + "," + DataSetting.IMSI + "," + Uri.encode(DataSetting.MODEL); 
				url += "&type=" + DataSetting.TYPE;  
				// The "news" name is not checked on receipt; onReceiveDataStream treats every
				// stream as sport news.
				AsycTaskLoadData load = new AsycTaskLoadData(this, this, "news");
				load.execute(url);
				// set On ItemClick LisnerListNews
				listNews.setOnItemClickListener(this);
				listNews.setSmoothScrollbarEnabled(true);
				listNews.setDivider(null);
			}
    	}
    	catch(Exception ex){
    		SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
    	}
    }
    
    // Load Data News
    private void LoadDataNews(){
    	try{
    		GetDataListNews cNews = new GetDataListNews(this, vDataNews, imgUtil, hImage, listNews, true, contentGroupId);
			cNews.DataBindSportNews("00001");			
    	}
    	catch(Exception ex){
    		SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
    	}
    }
    
    // Load Data Gallery
    private void LoadDataGallery(){
    	try{ 
			GetDataListGallery cGallery = new GetDataListGallery(this, listGallery, vGalleryData, contentGroupId, hImage, "00001", progressD);
			cGallery.DataBind(); 
    	}
    	catch(Exception ex){
    		SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
    	}
    }
    
    // load Data Menu League 
    private void LoadDataMenuLeague(){
    	try{    	    		    		
    		GetDataListMenuLeague cListMenuLeague = new GetDataListMenuLeague(this, listMenu, vMenuLeaguedata, "activity_detailnews", contentGroupId);
			cListMenuLeague.DataBind();
    	}
    	catch(Exception ex){
    		SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
    	}
    }
    
    // On Receive Data Stream
    public void onReceiveDataStream(String loadName, String url, InputStream inputStream) {    	
    	// On "success" the parsed vector replaces vDataNews, its first item becomes the shown
    	// article and the list gets a new adapter, set through handler.post so it happens on the
    	// UI thread. An empty vector changes nothing on screen, and the dialog is dismissed
    	// whatever the status.
    	try{
    		XMLParserSportNews xmlPar = new XMLParserSportNews();
    		Xml.parse(inputStream, Xml.Encoding.UTF_8, xmlPar);
    		if(xmlPar.status.equals("success")){
    				vDataNews = xmlPar.vData;
    			if(vDataNews.size() > 0){    				
    				// Data
    				data = vDataNews.elementAt(0);
    				// set Detail News
    				SetDetailNews();
    				// Adapter News
    				final ListAdapterNews adapterNews = new ListAdapterNews(this, vDataNews, imgUtil, 0, hImage, "s");
    				handler.post(new Runnable(){ 
						public void run() {
							//Set List
							listNews.setAdapter(adapterNews);
						}
    				});
    			} 
			}
    		progressD.dismiss();
    	}catch(Exception ex){
    		SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
    	}
    }
 
    // On Receive Image
    public void onReceiveImage(String url, Bitmap image) {
    	// Any finished image load closes the dialog, if one was created.
    	if(progressD != null)
    		progressD.dismiss();
    }
 
    // OnClick
	public void onClick(View v) { 
		// Same navigation as the Detail screen: the menu button or the about image.
		if(v == btnMenu){
			Intent intent = new Intent(this, SportArena_Activity_Menu.class); 
			this.startActivity(intent);
		}
		else if(v == imgAbout){
			Intent intent = new Intent(this, SportArena_Activity_About.class); 
			this.startActivity(intent);
		}
	}
 
	// OnItem Click
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// position indexes vDataNews, which matches the rows only while the list shows the adapter
		// built from that same vector.
		data = vDataNews.elementAt(position);
		SetDetailNews();
	}  
}
