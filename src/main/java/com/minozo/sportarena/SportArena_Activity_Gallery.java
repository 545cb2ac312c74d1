/*
 * Full-screen gallery viewer: a large image above a thumbnail grid, with two tabs that switch the
 * grid between sport types. It takes the item list, sport type and chosen position from the extras
 * and shows that item's large image from the static 350 cache, or loads it. LoadDataGallery then
 * rebinds the grid from SportArena_BaseClass.vGalleryData. Loaded images arrive in onReceiveImage,
 * which stores them in the shared cache so later taps on the same picture show it from memory.
 */
package com.minozo.sportarena;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.minozo.sportarena.data.DataElementSportGallery;
import com.minozo.sportarena.data.GetDataListGallery;
import com.minozo.sportarena.list.ListAdapterGalleryArray;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class SportArena_Activity_Gallery extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, ReceiveDataListener{

	// Obj
	private ArrayList<DataElementSportGallery> vData = null;	// Data Element SportGallery Array List
	private HashMap<String, Bitmap> hImage = null;						// H Image
	private HashMap<String, Bitmap> hImage350 = null;					// H Image 350
	private int position = 0;										// position
	private ProgressBar pb = null; 									// ProgressBar
	private ImageView img = null;									// Image
	private GridView listGrid = null;								// List Grid
	private ImageView imgSGallery = null; 							// Image Sport Gallery
	private ImageView imgFGallery = null;							// Image FHM Gallery
	private String contentGroupId = null;							// Content Group Id	
	private ProgressDialog progressD = null;	// Progress Dialog
	/**
	 * The tab last chosen, which lets onClick skip reloading the tab already shown; it is null
	 * until the first tap, so either tab responds then.
	 */
	private View currentView = null; // Current View
	private String sportType = null; 
	
	// onCreate
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.list_gallery);
		if(getIntent().getExtras() != null){
			vData = (ArrayList<DataElementSportGallery>) getIntent().getExtras().get("data");
			sportType = getIntent().getExtras().getString("sporttype");
			position = getIntent().getExtras().getInt("position");
		}
		// imageView Sport Gallery
		imgSGallery = (ImageView) findViewById(R.id.listgallery_sportgallery_img);
		// Image FHM Gallery
		imgFGallery = (ImageView) findViewById(R.id.listgallery_fhmgallery_img);
		// Image
		img = (ImageView) findViewById(R.id.list_gallery_imageView);
		// hImage
		hImage = SportArena_BaseClass.hImage190;
		// hImage 350
		hImage350 = SportArena_BaseClass.hImage350;
		// ProgressBar
		pb = (ProgressBar) findViewById(R.id.list_gallery_progress);
		// A cache hit shows the bitmap at once; a miss starts a load that ends in onReceiveImage.
		if(hImage350.get(vData.get(position).img350) == null){
			AsycTaskLoadImage loadImage = new AsycTaskLoadImage(null, pb, null, this);
			loadImage.execute(vData.get(position).img350);			
		}
		else
			img.setImageBitmap(hImage350.get(vData.get(position).img350));
		// list Grid
		listGrid = (GridView) findViewById(R.id.list_gallery);
		// The grid first shows the passed list, until LoadDataGallery binds the shared data.
		listGrid.setAdapter(new ListAdapterGalleryArray(this, vData, hImage, 0));
		imgSGallery.setOnClickListener(this);
		imgFGallery.setOnClickListener(this);
		listGrid.setOnItemClickListener(this);
		// ContentGroup ID
		if(vData.size() == 0 && SportArena_BaseClass.vGalleryData.size() == 0) // no data
			contentGroupId = "";
		else
			contentGroupId = vData.get(position).contentGroupId; 
			 
		// contentGroupId holds the chosen item's group, or "" when both lists are empty.
		LoadDataGallery(sportType);
	}
	
	// Load Data Gallery
	private void LoadDataGallery(String sportType){
		try{
			progressD = ProgressDialog.show(this, null, "Loading...",  true, true);
			// Binds from the static vGalleryData rather than vData, so grid positions then follow
			// that shared list.
			GetDataListGallery cGallery = new GetDataListGallery(this, listGrid, SportArena_BaseClass.vGalleryData, contentGroupId, hImage, sportType, progressD);
			cGallery.DataBind();
			// On Item Click
			listGrid.setOnItemClickListener(this);
		}
		catch(Exception ex){
			SportArena_ErrorManagement.ErrorException(this, ex.getMessage());
		}
	}
	
	// On Click Listener
	public void onClick(View v) { 
		// Clearing the group id makes either tab load its sport type without a group filter.
		contentGroupId = "";
		if(v == imgSGallery && currentView != imgSGallery){
			imgSGallery.setImageResource(R.drawable.sportgall_an);
			imgFGallery.setImageResource(R.drawable.fhm_an_b);
			currentView = imgSGallery;
			LoadDataGallery("00001");
		}
		else if(v == imgFGallery && currentView != imgFGallery){
			imgSGallery.setImageResource(R.drawable.sportgall_an_b);
			imgFGallery.setImageResource(R.drawable.fhm_an);	
			currentView = imgFGallery;
			LoadDataGallery("00008");
		}
	}
	
	// onItem Click Listener
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Positions index vGalleryData whenever it exists, matching the list LoadDataGallery
		// bound; vData is used only when it is null.
		String urlImg;
		if(SportArena_BaseClass.vGalleryData == null)
			urlImg = vData.get(arg2).img350;
		else
			urlImg = SportArena_BaseClass.vGalleryData.get(arg2).img350;
		
		if(hImage350.get(urlImg) == null){
			AsycTaskLoadImage loadImage = new AsycTaskLoadImage(null, pb, null, this);
			loadImage.execute(urlImg);			
		}
		else
			img.setImageBitmap(hImage350.get(urlImg));
	}
	
	public void onReceiveDataStream(String loadName, String url, InputStream inputStream) {
	} 
	
	
	public void onReceiveImage(String url, Bitmap image) {
		// Stored before display so the next tap on the same item takes the cache path.
		hImage350.put(url, image);
		img.setImageBitmap(image);
	}
}
