/*
 * Builds a horizontal row of league buttons inside the given LinearLayout and turns a tap on one
 * of them into the start of another screen that carries that league's ids. DataBind draws the menu
 * at once from a vector passed in. When no vector was passed, DataBind requests the list over the
 * network under the load name menuLeague, and onReceiveDataStream parses the XML reply into the
 * vector and draws it the same way. MenuAddControl fills a label-to-group-id table that the click
 * handler reads later, so a click only resolves after a draw.
 */
package com.minozo.sportarena.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minozo.sportarena.AsycTaskLoadData;
import com.minozo.sportarena.R;
import com.minozo.sportarena.ReceiveDataListener;
import com.minozo.sportarena.SportArena_Activity;
import com.minozo.sportarena.SportArena_Activity_Detail;
import com.minozo.sportarena.SportArena_Activity_DetailNews;
import com.minozo.sportarena.SportArena_BaseClass;
import com.minozo.sportarena.SportArena_ErrorManagement;
import com.minozo.sportarena.connection.XMLParserListMenuLeague;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public class GetDataListMenuLeague implements ReceiveDataListener {
	/**
	 * Public, and replaced by the parsed reply; whether it is null decides between the cached path
	 * and the network path in DataBind.
	 */
	public Vector<DataElementListMenuLeague> vMenuLeaguedata = null;
	private String pageName = null;
	private String txtParameter = null;
	private String contentGroupId = null;
	private String countryId = null;
	private LinearLayout llListMenu = null;
	private Context context = null;
	/**
	 * Rebuilt on every draw and keyed by button label, so when two leagues share a name only the
	 * last group id is kept and a tap on either button sends that one.
	 */
	private Hashtable<String, String> menuLeague = null;

	/**
	 * Constructor for screens that pass no menu parameter; txtParameter stays null, so a click
	 * that opens the detail screen sends a null menu_parameter extra.
	 */
	public GetDataListMenuLeague(Context context, LinearLayout llListMenu,
			Vector<DataElementListMenuLeague> vMenuLeaguedata, String pageName,
			String contentGroupId) throws Exception {
		try {
			this.context = context;
			this.llListMenu = llListMenu;
			this.vMenuLeaguedata = vMenuLeaguedata;
			this.pageName = pageName;
			// Null becomes an empty string so the equals call in MenuAddControl never throws; with
			// an empty id no button is highlighted unless a league's own id is empty.
			this.contentGroupId = contentGroupId == null ? "" : contentGroupId;

		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}

	public GetDataListMenuLeague(Context context, LinearLayout llListMenu,
			Vector<DataElementListMenuLeague> vMenuLeaguedata,
			String txtParameter, String pageName, String contentGroupId)
			throws Exception {
		try {
			this.context = context;
			this.llListMenu = llListMenu;
			this.vMenuLeaguedata = vMenuLeaguedata;
			this.txtParameter = txtParameter;
			this.pageName = pageName;
			this.contentGroupId = contentGroupId == null ? "" : contentGroupId;

		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}

	public void DataBind() throws Exception {
		try {

			if (vMenuLeaguedata == null) {
				String url = "http://ws.example/service/app.asmx/Isport_GetListMenu?";
				url += "lang=th";
				// The code value joins three device fields with commas, and only the model part is
				// URI-encoded.
				url += "&code=" + DataSetting.IMEI + "," + DataSetting.IMSI+ "," + Uri.encode(DataSetting.MODEL);
				url += "&type=" + DataSetting.TYPE;

				// The load runs asynchronously and reports back through onReceiveDataStream under
				// the name menuLeague, which that method checks before it parses.
				AsycTaskLoadData loadMenuLeague = new AsycTaskLoadData(context,this, "menuLeague");
				loadMenuLeague.execute(url);	
			} else {
				MenuAddControl();
			}

		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}

	private void MenuAddControl() {
		// Old views are cleared first so that repeated draws do not stack duplicate buttons.
		llListMenu.removeAllViews();
		menuLeague = new Hashtable<String, String>();

		for (int i = 0; i < vMenuLeaguedata.size(); i++) {
			Button btnMenuLeague = new Button(context);
			btnMenuLeague.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.bg_menuleague));
			btnMenuLeague.setText(vMenuLeaguedata.elementAt(i).name);
			btnMenuLeague.setTextSize(20);
			btnMenuLeague.setPadding(10, 10, 10, 10);

			// Highlight the currently selected league
			if (contentGroupId.equals(vMenuLeaguedata.elementAt(i).contestGroupId)) {
				btnMenuLeague.setTextColor(Color.YELLOW);
			} else {
				btnMenuLeague.setTextColor(Color.WHITE);
			}

			// The tag carries the country id, which the click handler reads back with a cast to
			// String.
			btnMenuLeague.setTag(vMenuLeaguedata.elementAt(i).countryId);
			menuLeague.put(btnMenuLeague.getText().toString(),vMenuLeaguedata.elementAt(i).contestGroupId);
			btnMenuLeague.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ReloadMenuLeagueOnClick(v);
				}
			});

			ImageView img = new ImageView(context);
			img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_gapmenu));
			img.setPadding(2, 0, 2, 0);
			
			llListMenu.addView(btnMenuLeague);
			// Each button is followed by a gap image, so a menu of 3 leagues adds 6 child views.
			llListMenu.addView(img);
			SportArena_BaseClass.vMenuLeaguedata = vMenuLeaguedata;
		}

	}

	private void ReloadMenuLeagueOnClick(View v) {
		Button btn = (Button) v;

		// Looks up the group id by the tapped button's label in the table built by MenuAddControl,
		// and keeps it in the field together with the country id from the tag.
		contentGroupId = menuLeague.get(btn.getText().toString());
		countryId = (String) btn.getTag();

		// The page name picks the screen to open, and a name that matches none of the three
		// branches starts nothing; only the detail screen also receives txtParameter.
		if (pageName == "activity_detail") {
			Intent intent = new Intent(context,	SportArena_Activity_Detail.class);
			intent.putExtra("menu_parameter", txtParameter);
			intent.putExtra("contentGroupId", contentGroupId);
			intent.putExtra("countryId", countryId);
			context.startActivity(intent);
		} else if (pageName == "activity_main") {
			Intent intent = new Intent(context, SportArena_Activity.class);
			intent.putExtra("contentGroupId", contentGroupId);
			intent.putExtra("countryId", countryId);
			context.startActivity(intent);
		}

		if (pageName == "activity_detailnews") {
			Intent intent = new Intent(context,SportArena_Activity_DetailNews.class);
			intent.putExtra("contentGroupId", contentGroupId);
			intent.putExtra("countryId", countryId);
			context.startActivity(intent);
		}
	}

	@Override
	public void onReceiveDataStream(String loadName, String url,
			InputStream inputStream) {
		try {
			if (loadName == "menuLeague") {
				XMLParserListMenuLeague xmlMenuLeague = new XMLParserListMenuLeague();
				Xml.parse(inputStream, Xml.Encoding.UTF_8, xmlMenuLeague);
				// The parsed vector replaces the field, so a later DataBind skips the network and
				// redraws from it.
				vMenuLeaguedata = xmlMenuLeague.vTopLeague;
				MenuAddControl();
			}
		} catch (Exception ex) {
			// A failure while parsing or drawing goes to the shared error handler and does not
			// propagate back to the loader.
			SportArena_ErrorManagement.ErrorException(context, ex.getMessage());
		}

	}

	@Override
	public void onReceiveImage(String url, Bitmap image) {
		// No images are loaded by this class

	}

}
