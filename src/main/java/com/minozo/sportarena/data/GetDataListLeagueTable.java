/*
 * Builds a standings table view from league rows that are already loaded, with no network request
 * of its own. DataBind inflates list_leaguetable into a fresh LinearLayout, fills the three header
 * texts, and adds a header row followed by one TableRow per entry, each built by GetTableRow. The
 * ReceiveDataListener and click callbacks are left empty. ImageUtil.scaleSize supplies the factor
 * that every column width is multiplied by.
 */
package com.minozo.sportarena.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.minozo.sportarena.ImageUtil;
import com.minozo.sportarena.R;
import com.minozo.sportarena.ReceiveDataListener;

import java.io.InputStream;
import java.util.Vector;

public class GetDataListLeagueTable implements ReceiveDataListener, OnItemClickListener {

	private Vector<DataElementLeagueTable> vData = null;
	private Context context = null;
	private ImageUtil imgUtil = null;
	private String textHeader = "";
	private String remark = "";
	private String tmName = "";
	
	public GetDataListLeagueTable(Context context, Vector<DataElementLeagueTable> vDataLeagueTable, ImageUtil imgUtil, String teamName, String textHeader, String remark){
		this.context = context;
		this.vData = vDataLeagueTable;
		this.imgUtil = imgUtil;
		this.tmName = teamName;
		this.textHeader = textHeader;
		this.remark = remark;
	}
		
	public LinearLayout DataBind() throws Exception {
		try {

			LinearLayout baseLayout = new LinearLayout(context);
			baseLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			LayoutInflater inflate = ( LayoutInflater ) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			// Inflating into baseLayout attaches the layout to it, so the later findViewById calls
			// search the inflated views.
			inflate.inflate(R.layout.list_leaguetable, baseLayout);
			TableLayout tableLayout = (TableLayout)baseLayout.findViewById(R.id.table_layout_table);
			// Clearing the table first means only the rows built below appear, whatever the layout
			// file placed there.
			tableLayout.removeAllViews();
			
			// With an empty vector the header texts stay as inflated and no rows are added, but
			// the layout is still returned.
			if (vData.size() > 0) {
				
				TextView txt = (TextView)baseLayout.findViewById(R.id.table_header_text);
				txt.setText(textHeader);
				
				TextView txt1 = (TextView)baseLayout.findViewById(R.id.table_league_text);
				txt1.setText(this.tmName);
				
				TextView txt2 = (TextView)baseLayout.findViewById(R.id.table_star_text);
				txt2.setText(remark);
				
				// index -1 builds the header row
				for (int index = -1; index < vData.size(); index++) {
					tableLayout.addView(GetTableRow(index));
				}
			}
			return baseLayout;
		} catch (Exception ex) {
			// Only the message survives the rewrapping; the original exception type and stack
			// trace are not carried over.
			throw new Exception(ex.getMessage());
		}
	}
	
	/**
	 * Returns a ten-cell row: position -1 gives the yellow column labels, and any other position
	 * shows that entry's values in white. Rows alternate by parity, even positions light grey and
	 * odd ones dark grey; for -1 Java's remainder is -1, so the dark branch runs and is then
	 * replaced by the header colour rgb(44,44,44).
	 */
	private TableRow GetTableRow(int position) {
		TableRow row = new TableRow(context);
		if ((position % 2) == 0) {
			row.setBackgroundColor(Color.rgb(142, 142, 142));
		} else {
			row.setBackgroundColor(Color.rgb(60, 60, 60));
		}
		TextView lp = new TextView(context);
		TextView name = new TextView(context);
		TextView p = new TextView(context);
		TextView w = new TextView(context);
		TextView d = new TextView(context);
		TextView l = new TextView(context);
		TextView f = new TextView(context);
		TextView a = new TextView(context);
		TextView pds = new TextView(context);
		TextView gd = new TextView(context);
		
		// Widths are truncated to int after scaling: with a factor of 1.5, a 25-unit column
		// becomes 37 pixels and the 90-unit team column becomes 135.
		lp.setWidth((int)(25*imgUtil.scaleSize()));
		name.setWidth((int)(90*imgUtil.scaleSize()));
		p.setWidth((int)(25*imgUtil.scaleSize()));
		w.setWidth((int)(25*imgUtil.scaleSize()));
		d.setWidth((int)(25*imgUtil.scaleSize()));
		l.setWidth((int)(25*imgUtil.scaleSize()));
		f.setWidth((int)(25*imgUtil.scaleSize()));
		a.setWidth((int)(25*imgUtil.scaleSize()));
		pds.setWidth((int)(25*imgUtil.scaleSize()));
		gd.setWidth((int)(25*imgUtil.scaleSize()));
		
		if (position == -1) {
			lp.setText("LP");
			name.setText("TEAM");
			p.setText("P");
			w.setText("W");
			d.setText("D");
			l.setText("L");
			f.setText("F");
			a.setText("A");
			pds.setText("PDs");
			gd.setText("GD");
			lp.setTextColor(Color.YELLOW);
			name.setTextColor(Color.YELLOW);
			p.setTextColor(Color.YELLOW);
			w.setTextColor(Color.YELLOW);
			d.setTextColor(Color.YELLOW);
			l.setTextColor(Color.YELLOW);
			f.setTextColor(Color.YELLOW);
			a.setTextColor(Color.YELLOW);
			pds.setTextColor(Color.YELLOW);
			gd.setTextColor(Color.YELLOW);
			row.setBackgroundColor(Color.rgb(44, 44, 44));
		} else {
			// position must be a valid index here; DataBind only passes 0 to size-1 besides -1.
			DataElementLeagueTable data = vData.elementAt(position);
			// Long team names stay on one line and end in an ellipsis instead of widening the row.
			name.setSingleLine();
			name.setEllipsize(TextUtils.TruncateAt.END);
			lp.setText(data.place);
			name.setText(data.name);
			p.setText(data.tPlay);
			w.setText(data.tWon);
			d.setText(data.tDraws);
			l.setText(data.tLost);
			f.setText(data.tScore);
			a.setText(data.tConcede);
			pds.setText(data.tPoint);
			gd.setText(data.tDiff);
			lp.setTextColor(Color.WHITE);
			name.setTextColor(Color.WHITE);
			p.setTextColor(Color.WHITE);
			w.setTextColor(Color.WHITE);
			d.setTextColor(Color.WHITE);
			l.setTextColor(Color.WHITE);
			f.setTextColor(Color.WHITE);
			a.setTextColor(Color.WHITE);
			pds.setTextColor(Color.WHITE);
			gd.setTextColor(Color.WHITE);
		}
		
		// Every column except the team name is centred; the name keeps its default gravity.
		lp.setGravity(Gravity.CENTER);
		p.setGravity(Gravity.CENTER);
		w.setGravity(Gravity.CENTER);
		d.setGravity(Gravity.CENTER);
		l.setGravity(Gravity.CENTER);
		f.setGravity(Gravity.CENTER);
		a.setGravity(Gravity.CENTER);
		pds.setGravity(Gravity.CENTER);
		gd.setGravity(Gravity.CENTER);
		
		// Cells are added in the same order as the header labels, so a new column needs a matching
		// label, width, text and add call.
		row.addView(lp);
		row.addView(name);
		row.addView(p);
		row.addView(w);
		row.addView(d);
		row.addView(l);
		row.addView(f);
		row.addView(a);
		row.addView(pds);
		row.addView(gd);
		return row;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onReceiveDataStream(String loadName, String url,
			InputStream inputStream) {
		
	}

	@Override
	public void onReceiveImage(String url, Bitmap image) {
		
	}
}
