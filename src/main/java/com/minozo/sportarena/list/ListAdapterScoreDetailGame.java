/*
 * Shows a match's score and events in one list built from two sources: position 0 maps to
 * dataScore and position n to vGame element n - 1. Both kinds of row use the same inflated layout
 * and differ only in text, icon and background shade. A recycled view may have shown either kind,
 * so getView resets every part of it.
 */
package com.minozo.sportarena.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minozo.sportarena.ImageUtil;
import com.minozo.sportarena.R;
import com.minozo.sportarena.data.DataElementScoreDetailGame;
import com.minozo.sportarena.data.DataElementScoreDetailScore;

import java.util.Vector;

/**
 * Events of a match. Row 0 holds the current score and minute; each further row is an event
 * with its time, its icon and the player.
 */
public class ListAdapterScoreDetailGame extends BaseAdapter {
	/**
	 * EVENTS and ICONS are parallel arrays: the event name at index i gets the drawable at index
	 * i, so both must keep the same order and length.
	 */
	private static final String[] EVENTS = { "goal", "yellow", "2yellow", "red", "sub" };
	private static final int[] ICONS = { R.drawable.ic_kickoff, R.drawable.ic_yellow,
			R.drawable.ic_2yellow, R.drawable.ic_red, R.drawable.ic_sub };

	private Context context = null;
	private Vector<DataElementScoreDetailGame> vGame = null;
	private DataElementScoreDetailScore dataScore = null;
	private ImageUtil imgUtil = null;

	public ListAdapterScoreDetailGame(Context context, Vector<DataElementScoreDetailGame> vGame, DataElementScoreDetailScore dataScore, ImageUtil imgUtil, int page) {
		this.context = context;
		this.vGame = vGame;
		this.dataScore = dataScore;
		this.imgUtil = imgUtil;
	}

	@Override
	public int getCount() {
		// The extra row is the score, so an empty event list still gives one row.
		return vGame.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? dataScore : vGame.elementAt(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_score_detail_game, null);
		}

		TextView textTime = (TextView) convertView.findViewById(R.id.list_livescore_detail_game_time);
		ImageView imgEvent = (ImageView) convertView.findViewById(R.id.list_livescore_detail_game_event);
		TextView textName = (TextView) convertView.findViewById(R.id.list_livescore_detail_game_namePlayer);
		// Padding is 5 density-independent pixels on each side; at density 2 that is 10 pixels.
		imgEvent.setPadding((int) (5 * imgUtil.scaleSize()), 0, (int) (5 * imgUtil.scaleSize()), 0);

		if (position == 0) {
			textTime.setText(dataScore.minute);
			textName.setText(dataScore.score);
			imgEvent.setImageDrawable(null);
			convertView.setBackgroundColor(Color.rgb(42, 42, 42));
		} else {
			DataElementScoreDetailGame data = vGame.elementAt(position - 1);
			textTime.setText(data.time);
			textName.setText(data.player);
			// Clearing first leaves an unknown event with no icon instead of one left over from a
			// recycled row. "sub", for example, matches index 4 and shows ic_sub.
			imgEvent.setImageDrawable(null);
			for (int i = 0; i < EVENTS.length; i++) {
				if (EVENTS[i].equals(data.event)) {
					imgEvent.setImageResource(ICONS[i]);
				}
			}
			convertView.setBackgroundColor(Color.rgb(69, 69, 69));
		}
		return convertView;
	}
}
