package de.ixrotia.mkgapp;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds the homework list in code: a header row per date, then one row per entry with a done
 * checkbox. The screen is built only in onCreate, from the database.
 */
public class HausaufgabenPage extends ActionBarActivity {

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);//holt die Datenbank
		// The database stays open because the delete and update listeners below still use it.
		final SQLiteDatabase qdb = new DB(this).getWritableDatabase();
		//fragt alle Tage der Datenbank mit den zugehörigen Monaten ab
		//Die Ausgabe soll nach Monat und dann Tag sortiert sein
		final Cursor c = qdb.rawQuery(
		"SELECT * " +
		"FROM `hausaufgaben` " +
		"WHERE 1 " +
		"ORDER BY  `Monat` , `Tag` ASC;",null);
		 
		ScrollView scroll = new ScrollView(this);
		ActionBar.LayoutParams LLParams = new ActionBar.LayoutParams(
		         android.view.ViewGroup.LayoutParams.MATCH_PARENT,
		         android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		scroll.setLayoutParams(LLParams);
		setContentView(scroll);
		 
		//erstellt ein LinearLayout in welches die Daten gefüllt werden können
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		LLParams = new ActionBar.LayoutParams(
		        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
		        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(LLParams);
		scroll.addView(layout);
		         
		if(c.getCount() > 0){//falls kein Einträge vorhanden sind wird die Tabelle nicht angezeigt
			// Moves to the first row so the do-while reads valid data before advancing.
			c.moveToFirst();
		    // A 0 never matches a day from the date picker, so the first row always gets a header.
		    int oldday = 0;//wurde bereits ein Tag in die Tabelle geschrieben
		    int oldmonat = 0;//und in welchem Monat
		    final TableLayout tlayout = new TableLayout(this);//TableLayout für die Tabelle
		    LLParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT);
		    LLParams.gravity=Gravity.TOP;
		    tlayout.setLayoutParams(LLParams);
		    layout.addView(tlayout);

		    // Entries store no year, so the current year is assumed for weekday, header and age.
		    int jahr = Calendar.getInstance().get(Calendar.YEAR);//Jahr
			// Pattern "D" gives the day of the year, e.g. 45 for 14 February; it is compared as a
			// number below.
			final SimpleDateFormat jahrestag = new SimpleDateFormat("D");//Jahrestag
		    do{
	    	int tag = c.getInt(c.getColumnIndexOrThrow("Tag"));//holt den Tag aus der DB
			int monat = c.getInt(c.getColumnIndexOrThrow("Monat"));//holt den Monat aus der DB
			final String fach = c.getString(c.getColumnIndexOrThrow("Fach"));//holt das Fach aus der DB
			final String aufgaben = c.getString(c.getColumnIndexOrThrow("Aufgaben"));//holt die Aufgaben aus der DB
			boolean checked;//ob die Box angehakt ist
			int checkedvalue = c.getInt(c.getColumnIndexOrThrow("Erledigt"));//holt den boolean aus der DB
			// Any stored value other than 1 reads as not done.
			if(checkedvalue==1){//konvertiert den Wert in einen boolean
				checked=true;
			}else{//wenn dieser 0 ist bedeutet dies, dass es nicht erledigt ist
				checked=false;
			}
			         
			if(oldday != tag || oldmonat != monat){//falls das aktuelle Datum noch nicht in der Tabelle ist wird es hinzugefügt
			    oldday = tag;//Der aktuelle Tag wird gespeichert
			    oldmonat = monat;
			    TableRow zeile = new TableRow(this);//eine neue Zeile wird erstellt
			    LLParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT);
			    zeile.setLayoutParams(LLParams);
			    tlayout.addView(zeile);
			             
			    TextView text = new TextView(this);//eine neue TextView wird erstellt
			    text.setTextAppearance(this, android.R.style.TextAppearance_Large);
			         
			    SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yyyy");//formt dieses in ein Datum um
			    Date date = null;
				try {
					// Builds e.g. "5-3-2015" for day 5, month 3; single digits still parse with
					// "dd" and "MM".
					date = inFormat.parse(tag+"-" +monat+"-"+jahr);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			    SimpleDateFormat outFormat = new SimpleDateFormat("EEEE");
			    // The weekday name follows the device locale; WeekDayToWochentag translates only
			    // English names.
			    String wochentag = outFormat.format(date);//erhält den Wochentag
			    String altertag = jahrestag.format(date);//erhält den Jahrestag
			    Date date1 = new Date();//erhält das aktuelle Datum
			    //überprüft, ob der ToDo Punkt mindestens 3 Woche alt ist und auf erledigt
			    //gesetzt wurde, in dem Fall wird er aus der Datenbank gelöscht und übersprungen
			    if((Integer.parseInt(jahrestag.format(date1)) - Integer.parseInt(altertag)) > 21 && checked== true){
			    	// Reached when an entry is done and more than 21 days old, e.g. day of year
			    	// 100 today minus 75 gives 25. The delete matches this done entry only, oldday
			    	// is reset so that the next entry of the date still gets the header, and
			    	// continue goes straight to moveToNext, so no row is added.
			    	qdb.delete("hausaufgaben", "Tag=? AND Monat=? AND Fach=? AND Aufgaben=? AND Erledigt=1",
			    			new String[] { String.valueOf(tag), String.valueOf(monat), fach, aufgaben });
			    	oldday = 0;
			    	continue;
			    }else{
			    	//wenn der Punkt nicht gelöscht wird, wird eine Überschrift formatiert
			 	    SpannableString headline = new SpannableString(WeekDayToWochentag(wochentag) +  " " + tag + "." + monat + "." + jahr);
			 	    // Underlines the whole header, from index 0 to its length.
			 	    headline.setSpan(new UnderlineSpan(),0,headline.length(),0);
				    text.setText(headline);
				         
				    zeile.addView(text);
			    }
	    	}
			//Nun wird die eigentliche Information in eine Spalte unter der Überschrift hinzugefügt
			TableRow zeile = new TableRow(this);//eine neue Zeile wird erstellt
			LLParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT);
			zeile.setLayoutParams(LLParams);
			zeile.setLongClickable(true);
			tlayout.addView(zeile);
			
			TextView text = new TextView(this);//eine neue TextView wird erstellt
			text.setTextAppearance(this, android.R.style.TextAppearance_Small);
			SpannableString line = new SpannableString(fach+": "+aufgaben);//die Fach+ ": "+Aufgaben wird in einen String geschrieben
			StyleSpan bs = new StyleSpan(Typeface.BOLD);//dieser soll fett gedruckt werden
			// For "Mathe: S. 12" the span runs from 0 to 6, which makes "Mathe:" bold.
			line.setSpan(bs,0,fach.length()+1,0);//die Länge des Faches + ":" wird fett gedruckt,
			//also immer nur bis zum ":"
			text.setText(line);
			
			
			//DialogBox zum Löschen von Erinnerungen
			View.OnLongClickListener listener = new View.OnLongClickListener() {//wenn die Spalte lange gedrückt wird
			    @Override
			    public boolean onLongClick(View v) {
			        new AlertDialog.Builder(HausaufgabenPage.this)
			        .setTitle("Hausaufgabe l\u00f6schen")//Titel
			        .setMessage("Sind Sie sicher, dass Sie diese Hausaufgabe l\u00f6schen m\u00f6chten?")//Text
			        .setPositiveButton("Ja", new DialogInterface.OnClickListener() {//JA-Option

			            // Removes only rows matching day, month, subject and task text; the values
			            // are bound as arguments.
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			            	//löscht die Datenbank-Daten
			            	qdb.delete("hausaufgaben", "Tag=? AND Monat=? AND Fach=? AND Aufgaben=?",
			            			new String[] { String.valueOf(tag), String.valueOf(monat), fach, aufgaben });
			            	// The list is built only in onCreate, so finishing and restarting with
			            	// the same intent is what makes the deleted row disappear.
			            	HausaufgabenPage.this.finish();//lädt Seite neu
			            	startActivity(getIntent());
			            }
			        })
			        .setNegativeButton("Nein", null)//NEIN-Option
			        .setIcon(android.R.drawable.ic_dialog_alert)
			        .show();
			        // Returning false leaves the long click unconsumed.
			        return false;
			    }
			};
			text.setOnLongClickListener(listener);
			zeile.addView(text);
			         
			//CheckBox, ob die Aufgabe erledigt wurde
			CheckBox check = new CheckBox(this);//neue CheckBox wird erstellt
			// Set before the listener is attached, so restoring the stored state writes nothing to
			// the database.
			check.setChecked(checked);//abgehakt, wenn dies in der Datenbank so gespeichert ist
			CompoundButton.OnCheckedChangeListener clistener = new CompoundButton.OnCheckedChangeListener() {//Listener, wenn die Box angehakt wird

				@Override
				public void onCheckedChanged(
					CompoundButton buttonView, boolean isChecked) {
					// Rows are matched by date, subject and task text, so the same homework on
					// other dates keeps its own state.
					ContentValues cv = new ContentValues();
					cv.put("Erledigt", (buttonView.isChecked() ? 1 : 0 ));//der boolean wird als 1 oder 0
					//in der Datenbank gespeichert
					qdb.update("hausaufgaben", cv, "Tag=? AND Monat=? AND Fach=? AND Aufgaben=?",
							new String[] { String.valueOf(tag), String.valueOf(monat), fach, aufgaben });
					 }
				};
				        
			check.setOnCheckedChangeListener(clistener);
			zeile.addView(check);	
		}while(c.moveToNext());//bis die Tabelle die DB abgearbeitet hat
		}
		c.close();
		//Button um eine neue Zeile zu erzeugen
		Button button = new Button(this);
		button.setText("Neuer Eintrag");
		LLParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT);
		LLParams.gravity=Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		button.setLayoutParams(LLParams);
		layout.addView(button);
		//wenn der Button gedrückt wird
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//neuer Intent
				Intent intent = new Intent(HausaufgabenPage.this, NewHausaufgabenPage.class);
				startActivity(intent);
				}
			};
		button.setOnClickListener(listener);
		}
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			    getMenuInflater().inflate(R.menu.hausaufgaben_page, menu);
				    return true;
			}

		/**
		 * Maps English weekday names to German; any other string, such as an already German name,
		 * is returned as given.
		 */
		public String WeekDayToWochentag(String day){//Wochentag wird in ausgeschriebenen Namen umgesetzt
			switch(day){
				case "Monday":
						return "Montag";
				case "Tuesday":
						return "Dienstag";
				case "Wednesday":
						return "Mittwoch";
				case "Thursday":
						return "Donnerstag";
				case "Friday":
						return "Freitag";
				case "Saturday":
						return "Samstag";
				case "Sunday":
						return "Sonntag";
				
			}
			return day;
			
		}
}
