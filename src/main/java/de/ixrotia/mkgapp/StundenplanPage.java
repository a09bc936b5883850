/*
 * Builds seven comma-joined row strings (one header row and six rows of stored cell values) and
 * hands them to GridAdapter for display. The values live in the "Stundenplan" SharedPreferences
 * file, keyed by cell position as text. onActivityResult writes a returned text into the shown
 * cell and into that same file, so the next onCreate rebuilds the grid with it.
 */
package de.ixrotia.mkgapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.GridView;

import java.util.ArrayList;

public class StundenplanPage extends Activity {
	
	SharedPreferences myPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stundenplan_new_page);
        GridView gridView = (GridView) findViewById(R.id.gridView1);
        ArrayList<String> arrayGroups = new ArrayList<String>();
        // Header row; the leading empty field leaves the top-left cell blank.
        arrayGroups.add(",Montag,Dienstag,Mittwoch,Donnerstag,Freitag");
        String[] dates = { "8:00 - 8:45","8:55 - 10:25","10:50 - 12:20","12:30 - 13:15","14:15 - 15:45","15:55 - 17:25"};
        String str = dates[0];
        myPrefs = this.getSharedPreferences("Stundenplan", Context.MODE_PRIVATE);
        
        // Positions 7 to 41 are the cells below the header and right of the time column. When i%6
        // is 0, the finished row is added and a new one starts with a time. For example, i=12 adds
        // the row built from keys 7 to 11 and starts it with dates[1], and i=36 starts dates[5].
        for(int i= 7;i < 42;i++)
        {
        	
        	if(i%6!=0)
        	{
        		// Cells that were never saved show "-".
        		String a = myPrefs.getString(""+i, "-");
        		
        		str += ","+a;
        		// No multiple of 6 follows the last row to add it, so it is added here.
        		if(i==41)
        			arrayGroups.add(str);
        	}
        	else
        	{
        		arrayGroups.add(str);
        		str = dates[(i/6)-1];
        	}
        	
        }
        

        GridAdapter gridAdapter = new GridAdapter(arrayGroups, this);
        gridView.setAdapter(gridAdapter);
        gridView.setBackgroundColor(Color.BLACK);
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(1);
    }

		@Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        if (requestCode == 1) {
	            if (resultCode == RESULT_OK) {
	            	String fach = data.getStringExtra("fach"); 
	            	// Uses the same numbering as the preference keys read in onCreate.
	            	int position = data.getIntExtra("Position",0);
	            	GridAdapter.elemente[position].setText(fach);
	            	
	            	myPrefs = this.getSharedPreferences("Stundenplan", Context.MODE_PRIVATE);
	            	SharedPreferences.Editor prefsPrivateEditor = myPrefs.edit();
					prefsPrivateEditor.putString(position+"", fach);
	            	// commit writes synchronously, so the value is stored before the method
	            	// returns.
	            	prefsPrivateEditor.commit();
	            	
	            }
	        }
	    }
}
