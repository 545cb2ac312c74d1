/*
 * Main screen: onCreate wires the tab images, lists, grid and menu button to this activity's click
 * handler, and each onStart fills them through the GetDataList loaders. Each loader gets its
 * target view, shared data inherited from the base class and the content group id. Intent extras
 * read in onCreate set the content group and country ids. Result-tab clicks record the tapped
 * image in currentResultView, so the next onStart reloads that same tab; gallery clicks are not
 * remembered. Loaders and the click handler report exceptions through the error manager instead of
 * throwing.
 */
package com.minozo.sportarena;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.minozo.sportarena.data.GetDataListGallery;
import com.minozo.sportarena.data.GetDataListLiveScore;
import com.minozo.sportarena.data.GetDataListMenuLeague;
import com.minozo.sportarena.data.GetDataListNews;
import com.minozo.sportarena.data.GetDataListProgram;
import com.minozo.sportarena.data.GetDataListResult;

import java.io.InputStream;

public class SportArena_Activity extends  SportArena_BaseClass  implements
View.OnClickListener,AdapterView.OnItemClickListener,ReceiveDataListener ,Runnable{

    private ImageView imgAbout = null;

    private ListView list = null;

 	private GridView gridGallery = null;

 	private ListView listResult = null;

 	private Gallery listOtherSport = null;

 	private LinearLayout listMenuLeague = null;

 	private LinearLayout layoutNewsHilight = null;

 	private ProgressDialog progress = null;

 	private Button btnMenu = null;

 	/**
 	 * Empty until onCreate reads the extra; onStart turns a null back into an empty string,
 	 * because every loader receives this id.
 	 */
 	private String contentGroupId = "";

 	private String countryId = "";

	private ImageView imgLiveScore = null;

	private ImageView imgResult = null;

	private ImageView imgProgram = null;

    private ImageView imgSGallery = null;

	private ImageView imgFGallery = null;

	private ImageView imgFtBanner = null;

	/**
	 * Last result tab image tapped: live score, result or program. It stays null until a tap, and
	 * null makes onStart load results.
	 */
	private View currentResultView = null;

	private View CurrentGalleryView = null;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        // Shown before any view lookup; setURL dismisses the dialog held in progress once the
        // highlight news bind has been started in onStart.
        progress = ProgressDialog.show(this, null, "Loading...", true, true);


        // Extras are optional, and without them both ids stay empty strings. Bundle.getString
        // returns null for an absent key, which is why onStart guards contentGroupId.
        if (this.getIntent().getExtras()!=null) {
			contentGroupId =	this.getIntent().getExtras().getString("contentGroupId");
			countryId = this.getIntent().getExtras().getString("countryId");
        }

         imgLiveScore = (ImageView) findViewById(R.id.main_live_img);
         imgLiveScore.setOnClickListener(this);
		 imgResult =(ImageView)findViewById(R.id.main_result_img);
         imgResult.setOnClickListener(this);
		 imgProgram =(ImageView) findViewById(R.id.main_program_img);
		 imgProgram.setOnClickListener(this);
         imgSGallery = (ImageView) findViewById(R.id.main_sportgallery_img);
		 imgSGallery.setOnClickListener(this);
		 imgFGallery =(ImageView)findViewById(R.id.main_fhmgallery_img);
         imgFGallery.setOnClickListener(this);
		 imgAbout =(ImageView)findViewById(R.id.main_about);
		 imgFtBanner =(ImageView) findViewById(R.id.main_imagenews_footerbanner);

		 // imgUtil is declared in the base class and must be built here, because onStart passes it
		 // to both news loaders.
		 imgUtil=new ImageUtil(this);
		 list=(ListView)findViewById(R.id.main_list_news);
		 listResult =(ListView)findViewById(R.id.main_list_result);
		 listOtherSport = (Gallery)findViewById(R.id.main_list_newsothersport);
		 gridGallery = (GridView)findViewById(R.id.main_list_gallery);
		 listMenuLeague = (LinearLayout)findViewById(R.id.main_list_menuleague);
         btnMenu  = (Button)findViewById(R.id.next_button);
		 btnMenu.setOnClickListener(this);
		 imgAbout.setOnClickListener(this);
		 imgFtBanner.setOnClickListener(this);
     }

    /**
     * Puts the three result tab images back to their unselected drawables. Each click runs this
     * before the chosen loader sets its own highlighted image, so only one tab looks selected.
     */
    private void ReSetImageButtonGroup1(){
    	imgLiveScore.setImageResource(R.drawable.live_an_b);
    	imgResult.setImageResource(R.drawable.score_an_b);
    	imgProgram.setImageResource(R.drawable.program_an_b);
    }
    /**
     * Same reset for the two gallery tab images, run before LoadDataGallery highlights one of
     * them.
     */
    private void ReSetImageButtonGroup2(){
    	imgSGallery.setImageResource(R.drawable.sportgall_an_b);
    	imgFGallery.setImageResource(R.drawable.fhm_an_b);

    }
	@Override
	public void onStart() {
		super.onStart();

		// Guards against a null from a missing extra before the id reaches the loaders below.
		contentGroupId = contentGroupId == null ? "" : contentGroupId;
		LoadDataNewOtherSport();
		LoadDataMenuLeague();
		setURL();
		ReSetImageButtonGroup2();
		// The gallery always restarts on code 00008 here, whichever gallery tab was tapped last.
		LoadDataGallery("00008");
		// Reloads the result tab last tapped. For example, after tapping live score, leaving for
		// the menu and coming back, currentResultView is imgLiveScore and live scores reload. On
		// first start it is null, so results load.
		if (currentResultView == imgLiveScore) {
			LoadDataLiveScore();
		} else if (currentResultView == imgProgram) {
			LoadDataProgram();
		} else {
			LoadDataResult();
		}
	}

	@Override
	public void onResume() {
		try {
			super.onResume();
		} catch (Exception ex) {
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}

	private void LoadDataBanner() {
		try {
			imgUtil.screen_height();
			imgUtil.screen_width();

		} catch (Exception ex) {
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}

	private void LoadDataMenuLeague() {
		try {
			GetDataListMenuLeague cListMenuLeague = new GetDataListMenuLeague(
					this, listMenuLeague, vMenuLeaguedata, "activity_main",
					contentGroupId);
			cListMenuLeague.DataBind();
		} catch (Exception ex) {
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}

	private void LoadDataGallery(String sportType) {
		try {
			// This compares references, and every call site passes a string literal, which Java
			// interns. So the literal 00008 highlights imgFGallery, and any other code highlights
			// imgSGallery.
			if (sportType == "00008") {
				imgFGallery.setImageResource(R.drawable.fhm_an);
			} else {
				imgSGallery.setImageResource(R.drawable.sportgall_an);
			}

			GetDataListGallery cGallery = new GetDataListGallery(this,
					gridGallery, vGalleryData, contentGroupId, gethImage190(),
					sportType, progress);
			cGallery.DataBind();
		} catch (Exception ex) {
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}

	private void LoadDataResult() {
		try {
			this.imgResult.setImageResource(R.drawable.score_an);
			// listResult is shared by the result, live score and program loaders, so switching
			// tabs rebinds the same list.
			GetDataListResult cResult = new GetDataListResult(this,
					vResultData, hLeagueResult, hImage190, listResult,
					contentGroupId, progress);
			cResult.DataBind();
		} catch (Exception ex) {
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}
	private void LoadDataNewOtherSport() {
		try {
			// Binds news code 00002 into the horizontal listOtherSport gallery, sharing vDataNews
			// with the highlight loader in setURL.
			GetDataListNews getDataNews = new GetDataListNews(this, vDataNews,
					imgUtil, gethImage190(), listOtherSport, contentGroupId);
			getDataNews.DataBindSportNews("00002");
		} catch (Exception ex) {
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}
	private void LoadDataLiveScore() {
		try {
			this.imgLiveScore.setImageResource(R.drawable.live_an);
			GetDataListLiveScore cListLive = new GetDataListLiveScore(this,
					vLiveScoreData, hLeagueLiveScore, listResult, contentGroupId, progress);
			cListLive.DataBindCurrentData();
		} catch (Exception ex) {
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}

	private void LoadDataProgram() {
		try {
			imgProgram.setImageResource(R.drawable.program_an);
			GetDataListProgram cProgram = new GetDataListProgram(this,
					vProgramData, hLeagueProgram, listResult, contentGroupId,
					progress, "s");
			cProgram.DataBind();
		} catch (Exception ex) {
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}

	private void setURL() {
		try {
			// Binds news code 00001 into list, together with the highlight image and caption, then
			// makes the highlight block clickable.
			ImageView imgView = (ImageView) findViewById(R.id.main_imagenews_hilight);
			TextView txtView = (TextView) findViewById(R.id.main_textview_imagenews_hilight);
			GetDataListNews getDataNews = new GetDataListNews(this, vDataNews,
					imgUtil, gethImage190(), list, false, contentGroupId,
					imgView, progress, txtView);
			getDataNews.DataBindSportNews("00001");

			layoutNewsHilight = (LinearLayout) findViewById(R.id.main_layout_news_hilight);
			// The click listener is attached only here, so the highlight block does not respond
			// before the first onStart.
			layoutNewsHilight.setOnClickListener(this);
			// Dismisses whatever dialog progress holds as soon as the bind call returns.
			progress.dismiss();
		} catch (Exception ex) {
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}

	}

	@Override
	public void run() {
	}

	@Override
	public void onReceiveDataStream(String loadName, String url,
			InputStream inputStream) {
	}

	@Override
	public void onReceiveImage(String url, Bitmap image) {
	}

	@Override
	public void onItemClick(AdapterView<?> adap, View view, int position,
			long id) {
	}

	@Override
	public void onClick(View v) {
		try {
			// Views are matched by identity against the fields set in onCreate and setURL.
			if (v == btnMenu) {
				Intent it = new Intent(this, SportArena_Activity_Menu.class);
				startActivity(it);
			} else if (v == layoutNewsHilight) {
				Intent it = new Intent(this,
						SportArena_Activity_DetailNews.class);
				// Opens the detail screen with the first element of vDataNews, so this depends on
				// that collection already holding an item.
				it.putExtra("data", vDataNews.elementAt(0));
				it.putExtra("header", "News Header");
				it.putExtra("contentGroupId", contentGroupId);
				startActivity(it);
			} else if (v == imgAbout) {
				Intent it = new Intent(this, SportArena_Activity_About.class);
				startActivity(it);
			} else if (v == imgLiveScore) {
				ReSetImageButtonGroup1();
				// The new dialog replaces the field before the loader is built, so the loader gets
				// this dialog rather than the earlier one.
				progress = ProgressDialog.show(this, null, "Loading...", true,
						true);
				LoadDataLiveScore();
				// Recorded after the load so that the next onStart reloads this tab.
				currentResultView = imgLiveScore;
			} else if (v == imgResult) {
				ReSetImageButtonGroup1();
				progress = ProgressDialog.show(this, null, "Loading...", true,
						true);
				LoadDataResult();
				currentResultView = imgResult;
			} else if (v == imgProgram) {
				ReSetImageButtonGroup1();
				progress = ProgressDialog.show(this, null, "Loading...", true,
						true);
				LoadDataProgram();
				currentResultView = imgProgram;
			} else if (v == imgSGallery) {
				ReSetImageButtonGroup2();
				progress = ProgressDialog.show(this, null, "Loading...", true,
						true);
				LoadDataGallery("00001");
			} else if (v == imgFGallery) {
				ReSetImageButtonGroup2();
				progress = ProgressDialog.show(this, null, "Loading...", true,
						true);
				LoadDataGallery("00008");
			} else if (v == imgFtBanner) {
				// Opens the footer banner address with ACTION_VIEW, letting the system choose an
				// app such as a browser.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://www.provider.example/bookstore/"));
				startActivity(i);
			}
		} catch (Exception ex) {
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}
}
