package de.ixrotia.mkgapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Entry page for the teacher lookup; the typed abbreviation is shown by LehrerShowPage.
 */
public class LehrerPage extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lehrer_page);
		addButtonListener();//Listener für Button
	}
	/**
	 * Passes the typed text unchanged, an empty string included.
	 */
	public void addButtonListener(){//Methode, die den Intent für die Seite der Lehrer enthält
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Get the Text Box
	            TextView text = (TextView) findViewById(R.id.editText1);
	            String message = text.getText().toString();//Text in String umwandeln

	            Intent intent = new Intent(LehrerPage.this, LehrerShowPage.class);
	            // The key "kuerzel" must match the lookup in LehrerShowPage.
	            intent.putExtra("kuerzel", message);//wird per putExtra an die nächste Klasse
	            //übertragen
	            startActivity(intent);
				
			}

		};
		Button button = (Button) findViewById(R.id.addHomework);
		button.setOnClickListener(listener);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.lehrer_page, menu);
		return true;
	}

}
