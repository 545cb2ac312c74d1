/*
 * Builds a four-column table of numbered players, teams and scores from a vector of top-scorer
 * elements, wrapped in a freshly inflated league-table layout. DataBind inflates the layout into a
 * new LinearLayout, clears the table, fills the header and tournament text views, and then asks
 * GetTableRow for one row per index starting at -1. Index -1 yields the yellow column-title row,
 * and the other indexes map directly to vector elements. Every column width is a base number
 * multiplied by ImageUtil.scaleSize, so the same base widths are reused at every device density.
 */
package com.minozo.sportarena.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.minozo.sportarena.ImageUtil;
import com.minozo.sportarena.R;
import com.minozo.sportarena.ReceiveDataListener;

import java.io.InputStream;
import java.util.Vector;

public class GetDataListTopShoot implements ReceiveDataListener, AdapterView.OnItemClickListener{
	private Vector<DataElementTopShoot> vData = null;
	private Context context = null;
	private ImageUtil imgUtil = null;
	private String textHeader = "";
	private String tmName = "";
	
	public GetDataListTopShoot(Context context ,Vector<DataElementTopShoot> vData ,ImageUtil imgUtil, String tmName, String textHeader){
		this.context = context;
		this.vData = vData;
		this.imgUtil = imgUtil;
		this.tmName = tmName;
		this.textHeader = textHeader;
		
	}
	
	/**
	 * Any exception from inflating or looking up views is printed and rethrown as a plain
	 * Exception carrying only its message, so the caller loses the original type. With an empty
	 * vector the returned layout has an empty table, and the header texts keep their layout
	 * values.
	 */
	public LinearLayout DataBind() throws Exception{
		try{
			LinearLayout linearTableView = new LinearLayout(context);		
			linearTableView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);     
			inflater.inflate(R.layout.list_leaguetable, linearTableView);
			
			TableLayout tableTable = (TableLayout) linearTableView.findViewById(R.id.table_layout_table);
			// Clears any rows the inflated layout may already contain, so only the generated rows
			// remain.
			tableTable.removeAllViews();
			if(vData.size() > 0){
				TextView textHeaderTable = (TextView) linearTableView.findViewById(R.id.table_header_text);
				textHeaderTable.setText(textHeader);
				
				TextView textTournamentTable = (TextView) linearTableView.findViewById(R.id.table_league_text);
				textTournamentTable.setText(tmName);
				
					// Row -1 is the column header
					for(int i = -1; i < vData.size(); i++){
						// Starting at -1 gives size + 1 rows: for three elements the indexes are
						// -1, 0, 1 and 2, and the header comes first.
						tableTable.addView(GetTableRow(i));
					}
			} 
		    return linearTableView;
		} catch(Exception ex){
			ex.printStackTrace();
			throw new Exception(ex.getMessage());
		}
	}
	

	
	/**
	 * Index parity picks the stripe: 0 and 2 are light grey (142), and 1 and 3 are dark grey (60).
	 * In Java -1 % 2 is -1, so the header goes to the dark branch, but its background is replaced
	 * with grey 44 below.
	 */
	private TableRow GetTableRow(int i){
		TableRow row = new TableRow(context);
		if(i%2 == 0){
			row.setBackgroundColor(Color.rgb(142, 142, 142));
		}
		else {
			row.setBackgroundColor(Color.rgb(60, 60, 60));
		}
		
		TextView textNo = new TextView(context);
		TextView textPlayer =  new TextView(context);
		TextView textTeam = new TextView(context);
		TextView textScore = new TextView(context);
		
		// Base widths are 25, 90, 90 and 25, multiplied by the scale and truncated to int; with a
		// scale of 1.5 the player column is 135 pixels wide.
		textNo.setWidth((int) (25 * imgUtil.scaleSize()));
		textPlayer.setWidth((int) (90 * imgUtil.scaleSize()));
		textTeam.setWidth((int) (90 * imgUtil.scaleSize()));
		textScore.setWidth((int) (25 * imgUtil.scaleSize()));
		
		if(i == -1){
			textScore.setText("Score");
			textNo.setText("No.");
			textPlayer.setText("Player");
			textTeam.setText("Team");
			
			textNo.setTextColor(Color.YELLOW);
			textPlayer.setTextColor(Color.YELLOW);
			textTeam.setTextColor(Color.YELLOW);
			textScore.setTextColor(Color.YELLOW);
			
			row.setBackgroundColor(Color.rgb(44, 44, 44));
			
		} else {
			// elementAt throws for an index outside the vector; DataBind only passes 0 to size - 1
			// on this path.
			DataElementTopShoot data = vData.elementAt(i);
			
			// Player and team names stay on one line and end with an ellipsis, so a long name does
			// not make its row taller than the others.
			textPlayer.setSingleLine();
			textPlayer.setEllipsize(TextUtils.TruncateAt.END);
			textTeam.setSingleLine();
			textTeam.setEllipsize(TextUtils.TruncateAt.END);
			
			textNo.setText(data.no);
			textPlayer.setText(data.player);
			textTeam.setText(data.team);
			textScore.setText(data.score);
			
			textNo.setTextColor(Color.WHITE);
			textPlayer.setTextColor(Color.WHITE);
			textTeam.setTextColor(Color.WHITE);
			textScore.setTextColor(Color.WHITE);
		}
		
		
		
		textNo.setGravity(android.view.Gravity.CENTER);
		textPlayer.setGravity(android.view.Gravity.CENTER);
		textTeam.setGravity(android.view.Gravity.CENTER);
		textScore.setGravity(android.view.Gravity.CENTER);
		
		
	
		row.addView(textNo);
		row.addView(textPlayer);
		row.addView(textTeam);
		row.addView(textScore);
		
		
		
		return row;
	}

	@Override
	public void onReceiveDataStream(String loadName, String url,
			InputStream inputStream) {

	}

	@Override
	public void onReceiveImage(String url, Bitmap image) {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}

	
}
