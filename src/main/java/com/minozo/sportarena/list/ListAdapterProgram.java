/*
 * Drives a program list in which each item is either a match row or a league header row, chosen by
 * whether its matchId is empty. Match rows put team names, date, time and an optional channel into
 * a table whose column widths depend on the size code. Header rows look up the league in hLeague
 * by groupId and show its name and logo. Logos are cached in an adapter-owned map filled by
 * AsycTaskLoadImage, and each league's checkLoad flag limits them to one request per league. When
 * vData is empty, the adapter still reports one row, which shows message centred.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.minozo.sportarena.AsycTaskLoadImage;
import com.minozo.sportarena.ImageUtil;
import com.minozo.sportarena.R;
import com.minozo.sportarena.data.DataElementLeague;
import com.minozo.sportarena.data.DataElementProgram;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class ListAdapterProgram extends BaseAdapter {
	private Context context = null;
	private Hashtable<String, DataElementLeague> hLeague = null;
	private Vector<DataElementProgram> vData = null;
	private ImageUtil imgUtil = null;
	/**
	 * Created per adapter in the constructor and keyed by logo URL; the image tasks started here
	 * write into it.
	 */
	private HashMap<String, Bitmap> hImage = null;
	private int index = 0;
	private String message = "";
	private String size = "m";
	public ListAdapterProgram(Context context, Hashtable<String, DataElementLeague> hLeague, Vector<DataElementProgram> vData, int index, String message, String size){
		this.context = context;
		this.hLeague = hLeague;
		this.vData = vData;
		// Builds its own ImageUtil from the context instead of receiving one, unlike the sibling
		// adapters.
		imgUtil = new ImageUtil(context);
		hImage = new HashMap<String, Bitmap>();
		this.index = index;
		this.message = message;
		this.size = size;
	}
	
	@Override
	public int getCount() {
		// Reporting 1 for an empty vector keeps a single row in which to display message; getItem
		// returns null for that row.
		return vData.size() > 0 ? vData.size() : 1;
	}

	@Override
	public Object getItem(int position) {
		return vData.size() > 0 ? vData.elementAt(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);     
			convertView = inflater.inflate(R.layout.list_program, null);
		}
		
		TextView textTeam1 = (TextView) convertView.findViewById(R.id.list_program_team1);
		TextView textTeam2 = (TextView) convertView.findViewById(R.id.list_program_team2);
		TextView textDay = (TextView) convertView.findViewById(R.id.list_program_day);
		TextView textTime = (TextView) convertView.findViewById(R.id.list_program_time);
		ImageView imgLogo = (ImageView) convertView.findViewById(R.id.list_program_logo_flag);
		TextView textFlag = (TextView) convertView.findViewById(R.id.list_program_text_flag); 
		TextView textChannel = (TextView) convertView.findViewById(R.id.list_program_channel);
		LinearLayout linearTime = (LinearLayout) convertView.findViewById(R.id.list_program_layout_time);
		LinearLayout linearTeam2 = (LinearLayout) convertView.findViewById(R.id.list_program_layout_team2);
		LinearLayout linearTeam1 = (LinearLayout) convertView.findViewById(R.id.list_program_layout_team1); 
		LinearLayout linearHead = (LinearLayout) convertView.findViewById(R.id.list_program_layout_header);
		TableLayout layoutMatch = (TableLayout) convertView.findViewById(R.id.list_program_layout_match);
		
		if(vData != null && vData.size() > 0){
			DataElementProgram data = vData.elementAt(position);	
			
			// An empty matchId marks a league header row; any other value is a match.
			if(!data.matchId.equals("")){
				linearHead.setVisibility(View.GONE);
				layoutMatch.setVisibility(View.VISIBLE);
				
				// "m" gives base widths 140, 190 and 140, and any other code gives 30, 40 and 40,
				// each times scaleSize. Team2 and time both carry weight 17, so leftover row width
				// is split equally between them.
				if("m".equals(size)){
					linearTeam1.setLayoutParams(new TableRow.LayoutParams((int) (140 * imgUtil.scaleSize()), TableRow.LayoutParams.FILL_PARENT));
					linearTeam2.setLayoutParams(new TableRow.LayoutParams((int) (190  * imgUtil.scaleSize()), TableRow.LayoutParams.FILL_PARENT, 17));
					linearTime.setLayoutParams(new TableRow.LayoutParams((int) (140 * imgUtil.scaleSize()), TableRow.LayoutParams.FILL_PARENT, 17));
				} else {
					linearTeam1.setLayoutParams(new TableRow.LayoutParams((int) (30 * imgUtil.scaleSize()), TableRow.LayoutParams.FILL_PARENT));
					linearTeam2.setLayoutParams(new TableRow.LayoutParams((int) (40  * imgUtil.scaleSize()), TableRow.LayoutParams.FILL_PARENT, 17));
					linearTime.setLayoutParams(new TableRow.LayoutParams((int) (40 * imgUtil.scaleSize()), TableRow.LayoutParams.FILL_PARENT, 17));
				}
				
				
				textTeam1.setText(data.name1);
				textTeam2.setText(data.name2);
				textTime.setText(data.matchTime);
				textDay.setText(data.matchDate);
				
				// GONE removes the channel's space when there is none. VISIBLE is set again in the
				// other branch because a reused view may have been hidden earlier.
				if(data.liveChannel.length() <= 0){
					textChannel.setVisibility(View.GONE);
				} else {
					textChannel.setVisibility(View.VISIBLE);
					textChannel.setText(data.liveChannel);
				}
				// Column 1 gets the darker grey 42 and any other value gets 69, so the two team
				// cells alternate shades by column.
				if(data.column == 1){
					linearTeam1.setBackgroundColor(Color.rgb(42, 42, 42));
					linearTeam2.setBackgroundColor(Color.rgb(42, 42, 42));
				} else {
					linearTeam1.setBackgroundColor(Color.rgb(69, 69, 69));
					linearTeam2.setBackgroundColor(Color.rgb(69, 69, 69));
				}
				convertView.setBackgroundColor(Color.BLACK);
			
			} else {
				// A groupId missing from hLeague leaves the row's visibility, name and logo as
				// they were.
				DataElementLeague dataLeague = hLeague.get(data.groupId);
					if(dataLeague != null){
					layoutMatch.setVisibility(View.GONE);
					linearHead.setVisibility(View.VISIBLE);
					
					textFlag.setText(dataLeague.contestGroupName);
					
					// A request starts only when the league is not yet flagged, its URL is
					// non-empty and no bitmap is cached. Setting the flag first stops repeat binds
					// from starting more tasks.
					if(!dataLeague.checkLoad && dataLeague.contestURLImages.length() > 0 && hImage.get(dataLeague.contestURLImages) == null){
						dataLeague.checkLoad = true;
						AsycTaskLoadImage loadImage = new AsycTaskLoadImage(null, null, hImage, null, this);
						loadImage.execute(dataLeague.contestURLImages);
					}
					if(hImage.get(dataLeague.contestURLImages) != null){
						Bitmap img = hImage.get(dataLeague.contestURLImages);
						imgLogo.setImageBitmap(img);
					} else {
						// Clearing the logo keeps a reused view from showing another league's
						// image until this one arrives.
						imgLogo.setImageBitmap(null);
					}
					}
				
				
				imgLogo.setPadding((int) (10 * imgUtil.scaleSize()), 0, (int) (5 * imgUtil.scaleSize()), 0);
				linearHead.setGravity(Gravity.CENTER_VERTICAL);
				// Header rows drop the background, so the list background shows behind them.
				convertView.setBackgroundDrawable(null);
			}
		} else {
			// The empty-list row hides the logo view itself and centres the message over a
			// translucent black band.
			linearHead.setVisibility(View.VISIBLE);
			layoutMatch.setVisibility(View.GONE);
			imgLogo.setVisibility(View.GONE);
			linearHead.setBackgroundColor(0x77000000);
			textFlag.setText(message);
			textFlag.setTextColor(Color.WHITE);
			textFlag.setGravity(Gravity.CENTER);
		}
		
		
		return convertView;
	}

}
