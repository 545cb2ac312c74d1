/*
 * Lists two teams' player names side by side, one pair per row. getCount uses the longer of the
 * two vectors, and getView leaves a side blank once its team runs out of entries. Each entry is a
 * string array whose first two elements are joined with a space to form the displayed name.
 */
package com.minozo.sportarena.list;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minozo.sportarena.ImageUtil;
import com.minozo.sportarena.R;

import java.util.Vector;

public class ListAdapterScoreDetailPlayerName extends BaseAdapter {
	private Context context = null;
	private Vector<String[]> vTeam1 = null;
	private Vector<String[]> vTeam2 = null;
	private ImageUtil imgUtil = null;
	public ListAdapterScoreDetailPlayerName(Context context, Vector<String[]> vTeam1, Vector<String[]> vTeam2, ImageUtil imgUtil){
		this.context = context;
		this.vTeam1 = vTeam1;
		this.vTeam2 = vTeam2;
		this.imgUtil = imgUtil;
	}
	
	@Override
	public int getCount() {
		// For example, 11 and 14 entries give 14 rows, and rows 11 to 13 have an empty left name.
		return vTeam1.size() > vTeam2.size() ? vTeam1.size() : vTeam2.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows have no backing item: getItem returns null and getItemId returns 0 for every
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);     
			convertView = inflater.inflate(R.layout.list_score_detail_player, null);
		}
		
		LinearLayout layoutName = (LinearLayout) convertView.findViewById(R.id.list_livescore_detail_player_layout_name);
		TextView txtName1 = (TextView) convertView.findViewById(R.id.list_livescore_detail_player_team1_name);
		TextView txtName2 = (TextView) convertView.findViewById(R.id.list_livescore_detail_player_team2_name);
		// Checking the size before elementAt avoids an out-of-range index on the shorter team, and
		// a null entry is also shown blank. A non-null entry needs at least two elements.
		if(vTeam1.size() > position && vTeam1.elementAt(position) != null){
			String[] arrName = vTeam1.elementAt(position);
			txtName1.setText(arrName[0] + " " + arrName[1]);
		} else {
			txtName1.setText("");
		}
		
		if(vTeam2.size() > position && vTeam2.elementAt(position) != null){
			String[] arrName = vTeam2.elementAt(position);
			txtName2.setText(arrName[0] + " " + arrName[1]);
		} else {
			txtName2.setText("");
		}
		
		
		// Even rows use grey 69 and odd rows grey 42.
		if(position % 2 == 0){
			layoutName.setBackgroundColor(Color.rgb(69, 69, 69));
		} else {
			layoutName.setBackgroundColor(Color.rgb(42, 42, 42));
		}
		
		layoutName.setGravity(Gravity.CENTER);
		
		txtName1.setTextColor(Color.WHITE);
		txtName2.setTextColor(Color.WHITE);
		
		// 230 is in raw pixels, with no density scale applied.
		txtName1.setWidth(230);
		txtName2.setWidth(230);
		
		txtName1.setTextSize(18);
		txtName2.setTextSize(18);
		return convertView;
	}

}
