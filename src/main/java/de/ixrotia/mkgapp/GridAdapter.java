package de.ixrotia.mkgapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the timetable's rows, each a comma-separated string of six cells, as one TextView per
 * cell. elemente keeps each cell's TextView under its position, so that StundenplanPage can set a
 * subject that comes back from StundenplanEditPage.
 */
public class GridAdapter extends BaseAdapter {

	static TextView[] elemente;
	ArrayList<String> zellen = new ArrayList<String>();
	Activity activity;

	public GridAdapter(ArrayList<String> arrayGroups, Activity activity) {
		this.activity = activity;
		for (String zeile : arrayGroups) {//jede Zeile wird in ihre sechs Zellen geteilt
			zellen.addAll(Arrays.asList(zeile.split(",", -1)));
		}
		elemente = new TextView[zellen.size()];
	}

	@Override
	public int getCount() {
		return zellen.size();
	}

	@Override
	public Object getItem(int position) {
		return zellen.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each cell keeps its one TextView, so a text set through elemente stays when the grid asks for
	 * the view again.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (elemente[position] == null) {
			TextView text = new TextView(activity);
			text.setText(zellen.get(position));
			text.setGravity(Gravity.CENTER);
			// Light cells on the grid's black background, so its 1-pixel spacing shows as lines.
			text.setBackgroundColor(Color.WHITE);
			text.setTextColor(Color.BLACK);
			// Positions 0 to 5 are the header row and each multiple of 6 a time label: no subject.
			if (position > 5 && position % 6 != 0) {
				text.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, StundenplanEditPage.class);
						intent.putExtra("Position", position);
						activity.startActivityForResult(intent, 1);
					}
				});
			}
			elemente[position] = text;
		}
		return elemente[position];
	}
}
