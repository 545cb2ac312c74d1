/*
 * Shows one match's score detail: a header with the date and league, a result row, share icons,
 * and two tabs that list match events and player names. onCreate builds the views and fills the
 * header from the launching intent's extras. onResume shows a progress dialog and calls setURL,
 * which starts a "ScoreDetail" load. The XML reply is parsed in onReceiveDataStream, and on
 * success both list adapters are built on the main thread through handler. setURL reads
 * data.matchId and data.mschId, so the extras read in onCreate must be present before the first
 * resume.
 */
package com.minozo.sportarena;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TextView;

import com.minozo.sportarena.connection.XMLParserScoreDetail;
import com.minozo.sportarena.data.DataElementLeague;
import com.minozo.sportarena.data.DataElementScore;
import com.minozo.sportarena.data.DataElementScoreDetailGame;
import com.minozo.sportarena.data.DataElementScoreDetailScore;
import com.minozo.sportarena.data.DataSetting;
import com.minozo.sportarena.list.ListAdapterScoreDetailGame;
import com.minozo.sportarena.list.ListAdapterScoreDetailPlayerName;

import java.io.InputStream;
import java.util.Vector;

public class SportArena_Activity_ScoreDetail extends SportArena_BaseClass implements View.OnClickListener, 
AdapterView.OnItemClickListener, ReceiveDataListener{

	private RelativeLayout layout = null;
	private Handler handler = null;
	private ProgressDialog progress = null;
	
	/**
	 * League passed in the "header" extra; it supplies the flag image URL and the league name.
	 */
	private DataElementLeague dataLeague = null;
	/**
	 * Match row passed in the "data" extra; its ids feed setURL, and its teams, score and minutes
	 * fill the result row.
	 */
	private DataElementScore data = null;
	
	private LinearLayout layoutHeader = null;
	private ImageView imgHeader = null;
	private TextView textHeader = null;
	
	private LinearLayout layoutLeagueName = null;
	private ImageView imgLeagueName = null;
	private TextView textLeagueName = null;
	private TableLayout layoutResult = null;
	private TextView team1 = null;
	private TextView score = null;
	private TextView time = null;
	private TextView team2 = null;
	private ImageView shareFB = null;
	private ImageView shareEmail = null;
	private ImageView shareSMS = null;
	
	private TabHost tabhost = null;
	private LinearLayout tabwidgetBG = null;
	private ListView listGame = null;
	private ListView listName = null;
	
	private String URL = "";
	
	private Handler thread = null;
	private boolean checkThread = true;
	private AsycTaskLoadData load = null;
	
	private Vector<DataElementScoreDetailGame> vGame = null;
	private DataElementScoreDetailScore dataScore = null;
	private Vector<String[]> listPlayerTeam1 = null;
	private Vector<String[]> listPlayerTeam2 = null;
	
	private ListAdapterScoreDetailGame adapterGame = null;
	private ListAdapterScoreDetailPlayerName adapterPlayer = null;

	/**
	 * Tab tags; onTabChanged checks for DETAIL_GAME and treats any other tag as the player tab.
	 */
	private String DETAIL_GAME = "detailMatch";
	private String DETAIL_PLAYER = "detailPlayer";
	
	/**
	 * Row 0 holds the game tab's drawables and row 1 the player tab's; column 0 is the drawable a
	 * tab button starts with, and column 1 is the one it shows while selected.
	 */
	private int arrImage[][] = new int[][]{
			{R.drawable.bt_submenu_ringside_b , R.drawable.bt_submenu_ringside},
			{R.drawable.bt_submenu_player_b , R.drawable.bt_submenu_player},
	};
	
	/**
	 * Value of the "page" extra, passed unchanged to ListAdapterScoreDetailGame.
	 */
	private int index = 0;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.score_detail);
        imgUtil = new ImageUtil(this);
        
        // Created on the main thread during onCreate, so runnables posted to it later run on that
        // thread.
        handler = new Handler();
        thread = new Handler();
        
        // header
        layoutHeader = (LinearLayout) findViewById(R.id.livescore_detail_layout_header);
        imgHeader = (ImageView) findViewById(R.id.livescore_detail_header_img);
        textHeader = (TextView) findViewById(R.id.livescore_detail_header_text);
		// Padding scales with imgUtil.scaleSize(); a factor of 1.5 gives 15 pixels on the left and
		// 7 on the right after the int cast.
		imgHeader.setPadding((int)(10*imgUtil.scaleSize()), 0, (int)(5*imgUtil.scaleSize()), 0);
		imgHeader.setImageResource(R.drawable.hd_sub_ball);
        
		imgLeagueName = (ImageView) findViewById(R.id.livescore_detail_img_leagueName);
        textLeagueName = (TextView) findViewById(R.id.livescore_detail_text_leagueName);
        shareFB = (ImageView) findViewById(R.id.livescore_button_fb);
        shareEmail = (ImageView) findViewById(R.id.livescore_button_email);
        shareSMS = (ImageView) findViewById(R.id.livescore_button_sms);
        shareFB.setImageResource(R.drawable.icon_facebook);
        shareEmail.setImageResource(R.drawable.icon_message);
        shareSMS.setImageResource(R.drawable.icon_sms);
		shareFB.setOnClickListener(this);
		shareEmail.setOnClickListener(this);
		shareSMS.setOnClickListener(this);
        	
		imgLeagueName.setPadding((int)(10*imgUtil.scaleSize()), 0, (int)(5*imgUtil.scaleSize()), 0);
        layoutResult = (TableLayout) findViewById(R.id.livescore_detail_layout_result_score);
        
        team1 = (TextView) findViewById(R.id.livescore_detail_result_team1);
        team2 = (TextView) findViewById(R.id.livescore_detail_result_team2);
        score = (TextView) findViewById(R.id.livescore_detail_result_score);
        time = (TextView) findViewById(R.id.livescore_detail_result_time);
        
        team1.setWidth(200);
        team2.setWidth(200);
        score.setWidth(60);
        time.setWidth(60);
        
        team1.setGravity(Gravity.CENTER);
        team2.setGravity(Gravity.CENTER);
        score.setGravity(Gravity.CENTER);
        time.setGravity(Gravity.CENTER);
        
        layoutResult.setBackgroundColor(Color.rgb(69, 69, 69));
        score.setBackgroundColor(Color.BLACK);
        time.setBackgroundColor(Color.BLACK);
        
        tabwidgetBG = (LinearLayout) findViewById(R.id.livescore_detail_tabwidget_BG);
        listGame = (ListView) findViewById(R.id.livescore_detail_list_game);
        listName = (ListView) findViewById(R.id.livescore_detail_list_nameList);
        
        tabhost = (TabHost) findViewById(R.id.livescore_detail_layout_tabhost);
        tabhost.setup();
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
        	// Remembers the tab button highlighted last so the next change can restore its normal
        	// drawable; it starts null, so the first change only highlights.
        	private ImageButton imgButton = null;
			public void onTabChanged(String tabId) {
				
				if(tabId.equals(DETAIL_GAME)){
					if(imgButton != null){
						// When switching to the game tab, the previous player button goes back to
						// arrImage[1][0], and the game button at the current position gets
						// arrImage[0][1].
						imgButton.setBackgroundResource(arrImage[1][0]);
					}
					// This local index is the tab position and hides the page field of the same
					// name.
					int index = tabhost.getCurrentTab();
					imgButton = (ImageButton) tabhost.getTabWidget().getChildTabViewAt(index);
					imgButton.setBackgroundResource(arrImage[0][1]);
					
				}else{
					// The mirror case: the previous game button reverts to arrImage[0][0], and the
					// player button gets arrImage[1][1].
					if(imgButton != null){
						imgButton.setBackgroundResource(arrImage[0][0]);
					}
					int index = tabhost.getCurrentTab();
					imgButton = (ImageButton) tabhost.getTabWidget().getChildTabViewAt(index);
					imgButton.setBackgroundResource(arrImage[1][1]);
				}
				
			}
		});
        
        // tabGame
        TabHost.TabSpec detailGame = tabhost.newTabSpec(DETAIL_GAME);
        // Each indicator is a plain ImageButton, which is why the listener can cast
        // getChildTabViewAt to ImageButton.
        ImageButton buttonDetailGame = new ImageButton(this);
        buttonDetailGame.setBackgroundResource(R.drawable.bt_submenu_ringside_b);
        detailGame.setIndicator(buttonDetailGame);
        detailGame.setContent(R.id.livescore_detail_layout_game);
        tabhost.addTab(detailGame);
        
        // tabPlayer
        TabHost.TabSpec detailPlayer = tabhost.newTabSpec(DETAIL_PLAYER);
        ImageButton buttonDetailPlayer = new ImageButton(this);
        buttonDetailPlayer.setBackgroundResource(R.drawable.bt_submenu_player_b);
        detailPlayer.setIndicator(buttonDetailPlayer);
        detailPlayer.setContent(R.id.livescore_detail_list_nameList);
        tabhost.addTab(detailPlayer);
        
        // The header and result views are filled only from these extras; the date string goes
        // straight into the header text.
        if(getIntent().getExtras() != null){
        	Bundle b = getIntent().getExtras();
        	index = b.getInt("page");
        	data = (DataElementScore) b.get("data");
        	dataLeague = (DataElementLeague) b.get("header");
        	textHeader.setText(b.getString("date"));
        	
        	AsycTaskLoadImage loadFlag = new AsycTaskLoadImage(imgLeagueName, null, null, null, null);
 			loadFlag.execute(dataLeague.contestURLImages);
        	
 			textLeagueName.setText(dataLeague.contestGroupName);
 			textLeagueName.setTextColor(Color.WHITE);
        	team1.setText(data.teamName1);
            team2.setText(data.teamName2);
            // The score reads home first and away second, so scoreHome 2 and scoreAway 1 show as
            // "2-1".
            score.setText(data.scoreHome + "-" + data.scoreAway);
            time.setText(data.minutes);
            
            team1.setTextColor(Color.YELLOW);
            team2.setTextColor(Color.YELLOW);
            score.setTextColor(Color.WHITE);
            time.setTextColor(Color.WHITE);
            
            team1.setTextSize(18);
            team2.setTextSize(18);
            score.setTextSize(18);
            time.setTextSize(18);
        }
    }
    
    /**
     * Builds the request query from the match ids and the shared DataSetting values, then starts
     * the "ScoreDetail" load, whose reply arrives in onReceiveDataStream.
     */
    private void setURL(){
    	URL = "http://wap.sportfeed.example/sportws/sportapp.asmx/Sport_GetScoreDetail?";
    	URL += "matchId=" + data.matchId;
    	URL += "&mschId=" + data.mschId;
    	URL += "&lang=" + DataSetting.Languge;
    	// The code parameter joins IMEI, IMSI and model with commas; only the model is
    	// URI-encoded, so a model "A B" is sent as A%20B.
    	URL += "&code=" + DataSetting.IMEI + "," + DataSetting.IMSI + "," + Uri.encode(DataSetting.MODEL);
    	URL += "&type=" + DataSetting.TYPE;
    	
    	load = new AsycTaskLoadData(this, this, "ScoreDetail");
    	load.execute(URL);
    }
    
    public void onResume() {
    	super.onResume();
    	checkThread = true;
    	
    	// An indeterminate, cancelable dialog that onReceiveDataStream dismisses on both the
    	// success and the failure path.
    	progress = ProgressDialog.show(this, null, "Loading...", true, true);
    	
    	// Runs on every resume, so coming back to this screen reloads the detail from the server.
    	setURL();
    }

	public void onClick(View v) {
		try {
			// Every channel gets the same summary; league "Cup", teams "A" and "B", score "2-1"
			// and minutes "45" give "Cup: A 2-1 B (45)".
			String text = textLeagueName.getText() + ": " + team1.getText() + " " + score.getText() + " "
					+ team2.getText() + " (" + time.getText() + ")";
			Intent intent = null;
			// Only the three share icons register this listener, so one of these branches always
			// sets the intent.
			if (v == shareFB) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?t=" + Uri.encode(text)));
			} else if (v == shareEmail) {
				intent = new Intent(Intent.ACTION_SEND);
				// The message/rfc822 type limits the chooser to apps that handle email.
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_SUBJECT, textLeagueName.getText());
				intent.putExtra(Intent.EXTRA_TEXT, text);
			} else if (v == shareSMS) {
				// An empty sms: URI with the sms_body extra opens a messaging app with the text
				// already filled in.
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
				intent.putExtra("sms_body", text);
			}
			startActivity(intent);
		} catch (Exception ex) {
			// Any failure, such as no app being able to handle the intent, is passed to
			// SportArena_ErrorManagement with the exception message.
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}

	public void onReceiveDataStream(String loadName, String url,
			InputStream inputStream) {
		try {
			
			XMLParserScoreDetail xmlPar = new XMLParserScoreDetail();
			// The parser is a SAX content handler that fills its own fields as the UTF-8 stream is
			// read.
			Xml.parse(inputStream, Xml.Encoding.UTF_8, xmlPar);
			
			// Any status other than "success" leaves the lists unchanged and only closes the
			// dialog.
			if(xmlPar.status.equals("success")){
				vGame = xmlPar.vGame;
				dataScore = xmlPar.dataLiveScore;
				listPlayerTeam1 = xmlPar.vNameTeam1;
				listPlayerTeam2 = xmlPar.vNameTeam2;
				// Inside the Runnable, this would refer to the Runnable, so the activity is
				// captured here for the adapter constructors.
				final SportArena_Activity_ScoreDetail detail = this;
				// Posting to handler runs the adapter setup on the main thread, whichever thread
				// delivers this callback.
				handler.post(new Runnable() {
					public void run() {
						adapterGame = new ListAdapterScoreDetailGame(detail, vGame, dataScore, imgUtil, index);
						listGame.setAdapter(adapterGame);
						
						adapterPlayer = new ListAdapterScoreDetailPlayerName(detail, listPlayerTeam1, listPlayerTeam2, imgUtil);
						listName.setAdapter(adapterPlayer);
					}
				});
			}
			
			progress.dismiss();
		}catch(Exception ex){
			// A parse or stream error also dismisses the dialog; String.valueOf turns a null
			// message into the text "null" before it is logged.
			progress.dismiss();
			Log.d("sportarena_tablet", String.valueOf(ex.getMessage()));
		}
		
	}

	public void onReceiveImage(String url, Bitmap image) {
		
	}
}
