package de.ixrotia.mkgapp;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

public class NewHausaufgabenPage extends Activity{

	SQLiteDatabase qdb;//bleibt offen, solange die Seite besteht

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_hausaufgaben_page);
		final DB db = new DB(this);
		final DatePicker picker = (DatePicker) findViewById(R.id.datePicker1);
		qdb = db.getWritableDatabase();
		picker.setCalendarViewShown(false);
		
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tag = picker.getDayOfMonth();//holt das Tag
				// getMonth is zero-based, so January 0 becomes 1; the list reads Monat as 1 to 12.
				int monat = picker.getMonth()+1;//Holt den Monat
				//greift auf das Fach zu
				String fach = ((EditText) findViewById(R.id.editText1)).getText().toString();
				//greift auf die Aufgabe zu
				String aufgaben = ((EditText) findViewById(R.id.editText2)).getText().toString();
				//query, die alles in die Datenbank einfügt
				String query = "INSERT INTO `hausaufgaben` ('Tag','Monat','Fach','Aufgaben','Erledigt')" +
						" VALUES (?,?,?,?,'0');";
				// Values are bound, so quotes in subject or task text stay part of the data;
				// Erledigt starts as 0, meaning not done.
				qdb.execSQL(query, new Object[] { tag, monat, fach, aufgaben });
				
				// Starts a fresh HausaufgabenPage, whose onCreate rebuilds the list with the new
				// row.
				Intent intent = new Intent(NewHausaufgabenPage.this, HausaufgabenPage.class);
				startActivity(intent);//neue Activity wird erzeugt
				}
			};
		Button button = (Button) findViewById(R.id.button1);
		button.setOnClickListener(listener);
		

}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.new_hausaufgaben_page, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		qdb.close();
		super.onDestroy();
	}

}
