/*
 * Lists eight school documents and, when one is tapped, starts OpenSonstigesPage with the
 * zero-based position as an int extra. The order in which strings go into items decides both what
 * the list shows and which document opens.
 */
package de.ixrotia.mkgapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class SonstigesPage extends ActionBarActivity {
	//Variablen
	ListView listView1;
	ArrayList<String> items;
	ArrayAdapter<String> adapter;
	AdapterView.OnItemClickListener listClick;
	/**
	 * Extra key shared with OpenSonstigesPage, which reads the position back with getIntExtra.
	 */
	public static final String SonstigesWerte = "mkg.sonstiges";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView (R.layout.activity_sonstiges_page);
		 listView1 = (ListView) findViewById(R.id.listView1);
		 items = new ArrayList<String>();
		 // The adapter is backed by items itself, so strings added afterwards, before setAdapter,
		 // still appear.
		 adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,items);
		 
		//8 Daten, die in die ListView hinzugefügt werden
		 items.add("Teminplan");
		 items.add("Blockung");
		 items.add("Klausurplan");
		 items.add("Schulordnung");
		 items.add("AGs");
		 items.add("F\u00f6rderkurse");
		 items.add("Begabtenf\u00f6rderung");
		 items.add("Angebot f\u00fcr die Mittagspause");
		 
		 listClick = new AdapterView.OnItemClickListener(){
			 @Override
			 public void onItemClick(AdapterView<?> parent,
			 View v, int pos, long id) {
			 Intent intent = new Intent(SonstigesPage.this, OpenSonstigesPage.class);
			 // pos counts from 0, so tapping Klausurplan sends 2 and opens the third URL.
			 intent.putExtra(SonstigesWerte, pos);
			 startActivity(intent);
			 }
			 };
			 
		 listView1.setAdapter(adapter);
		 listView1.setOnItemClickListener(listClick);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sonstiges_page, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

}
