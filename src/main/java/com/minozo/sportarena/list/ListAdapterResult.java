/*
 * Drives a results list that mixes league header rows with match score rows. An element is a
 * header when its index is 3 and its mschId is empty. The league then comes from hData by groupId,
 * and its logo is loaded once through AsycTaskLoadImage into hImage. Other elements show the
 * status minutes, both team names, the full-time score and the half-time score in parentheses,
 * with a background shade chosen by index. An empty vData still yields one row showing message.
 */
package com.minozo.sportarena.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minozo.sportarena.AsycTaskLoadImage;
import com.minozo.sportarena.ImageUtil;
import com.minozo.sportarena.R;
import com.minozo.sportarena.data.DataElementLeague;
import com.minozo.sportarena.data.DataElementScore;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class ListAdapterResult extends BaseAdapter {
	private Vector<DataElementScore> vData = null;
	private Hashtable<String, DataElementLeague> hData = null;
	private Context context = null;
	private ImageUtil imgUtil = null;
	/**
	 * Supplied by the caller and may be null; getView then creates an empty map on first use.
	 */
	private HashMap<String, Bitmap> hImage = null;
	private String message = "";
	public ListAdapterResult(Context context, Hashtable<String, DataElementLeague> hData, Vector<DataElementScore> vData, ImageUtil imgUtil, String message, HashMap<String, Bitmap> hImage) {
		this.vData = vData;
		this.hData = hData;
		this.context = context;
		this.imgUtil = imgUtil;
		this.hImage = hImage;
		this.message = message;
	}

	@Override
	public int getCount() {
		// Reporting one row for an empty vector gives the message row a place; getItem returns
		// null for it.
		return vData.size() > 0 ? vData.size() : 1;
	}

	@Override
	public Object getItem(int position) {
		return  vData.size() > 0 ? vData.elementAt(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.list_result, null);
		}
		
		// Creating the map lazily keeps the lookups below from failing when the caller passed
		// null. The new map is then seen only by this adapter and its image tasks.
		if(hImage == null){
			hImage = new HashMap<String, Bitmap>();
		}
		
		LinearLayout linearHead = (LinearLayout) convertView.findViewById(R.id.list_result_layout_header);
		LinearLayout layoutMatch = (LinearLayout) convertView.findViewById(R.id.list_result_layout_match);
		ImageView imgFlag = (ImageView) convertView.findViewById(R.id.list_result_logo_flag);
		TextView textFlag = (TextView) convertView.findViewById(R.id.list_result_text_flag);
		
		TextView textType = (TextView) convertView.findViewById(R.id.list_result_status);
		TextView textTeam1 = (TextView) convertView.findViewById(R.id.list_result_team1);
		TextView textTeam2 = (TextView) convertView.findViewById(R.id.list_result_team2);
		
		TextView textResultFT = (TextView) convertView.findViewById(R.id.list_result_result_ft);
		TextView textResultHT = (TextView) convertView.findViewById(R.id.list_result_result_ht);
		
		if(vData != null && vData.size() > 0){
			DataElementScore data = vData.elementAt(position);
			// Both conditions are needed: an element with index 3 and a non-empty mschId falls
			// through to the match branch.
			if(data.index == 3 && data.mschId.equals("")){
				layoutMatch.setVisibility(View.GONE);
				linearHead.setVisibility(View.VISIBLE);
				// hData.get returns null for an unknown groupId, and the next line dereferences
				// the result, so every header element needs its league present in hData.
				DataElementLeague league = hData.get(data.groupId);
				
				textFlag.setText(league.contestGroupName);
				textFlag.setTextSize(20f);
				
				// A request starts only for an unflagged league with a non-empty URL and no cached
				// bitmap. The flag is set before execute, so later binds of the same header skip
				// it.
				if(!league.checkLoad && league.contestURLImages.length() > 0 && hImage.get(league.contestURLImages) == null){
					league.checkLoad = true;
					AsycTaskLoadImage loadImage = new AsycTaskLoadImage(null, null, hImage, null, this);
					loadImage.execute(league.contestURLImages);
				}
				if(hImage.get(league.contestURLImages) != null){
					Bitmap img = hImage.get(league.contestURLImages);
					imgFlag.setImageBitmap(img);
				} else {
					imgFlag.setImageBitmap(null);
				}
				linearHead.setGravity(Gravity.CENTER_VERTICAL);
				imgFlag.setPadding((int) (10 * imgUtil.scaleSize()), 0, (int) (5 * imgUtil.scaleSize()), 0);
				convertView.setBackgroundDrawable(null);
			} else {
				linearHead.setVisibility(View.GONE);
				layoutMatch.setVisibility(View.VISIBLE);
			
			// Index 0 gets grey 42; any other value, including 3 with a mschId, gets grey 69.
			if(data.index == 0){
				convertView.setBackgroundColor(Color.rgb(42, 42, 42));
			} else {
				convertView.setBackgroundColor(Color.rgb(69, 69, 69));
			}
			
			textType.setText(data.minutes);
			textTeam1.setText(data.teamName1);
			textTeam2.setText(data.teamName2);
			// For example, scoreHome 2 and scoreAway 1 show "2-1", and half-time 1 and 0 show
			// "(1-0)".
			textResultFT.setText(data.scoreHome + "-" + data.scoreAway);
			textResultHT.setText("(" + data.scoreHomeHT + "-" + data.scoreAwayHT + ")");
			
			textType.setGravity(Gravity.CENTER);
			textTeam1.setGravity(Gravity.CENTER);
			textTeam2.setGravity(Gravity.CENTER);
			
			textResultFT.setGravity(Gravity.CENTER);
			textResultHT.setGravity(Gravity.CENTER);
			
			textTeam1.setTextColor(Color.YELLOW);
			textTeam2.setTextColor(Color.YELLOW);
			
			textResultFT.setTextColor(Color.WHITE);
			textResultHT.setTextColor(Color.WHITE);
			textType.setTextColor(Color.WHITE);
			
			// The one-argument setTextSize uses scaled pixels, so 18 follows the user's font size
			// setting.
			textTeam1.setTextSize(18);
			textTeam2.setTextSize(18);
			textResultFT.setTextSize(18);
			textResultHT.setTextSize(18);
			textType.setTextSize(18);
			
			
			}
		
		} else {
			// The empty state hides the match layout and the flag image and centres message on a
			// translucent black header.
			layoutMatch.setVisibility(View.GONE);
			linearHead.setVisibility(View.VISIBLE);
			linearHead.setBackgroundColor(0x77000000);
			imgFlag.setVisibility(View.GONE);
			textFlag.setText(message);
			textFlag.setTextColor(Color.WHITE);
			textFlag.setGravity(Gravity.CENTER);
		}
		
		return convertView;
	}

}
