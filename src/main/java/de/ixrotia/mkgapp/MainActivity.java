package de.ixrotia.mkgapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class MainActivity extends ActionBarActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.home);
			addButtonListener();//Listener für Klick hinzufügen
		}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/**
	 * One listener serves all six buttons and picks the target page by the clicked view's ID.
	 */
	public void addButtonListener(){//definiert die Intents, je nachdem welcher Button gedrückt wurde
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			Intent intent = null;//Intent
				switch (v.getId()) {//überprüft, welcher Button gedrückt wurde
				case R.id.imageButton2: intent = new Intent(MainActivity.this, LehrerPage.class);
				break;//Intent für den LehrerButton
				case R.id.imageButton1: intent = new Intent(MainActivity.this, InfoPage.class);
				break;//Intent für den InfoButton
				case R.id.imageButton3: intent = new Intent(MainActivity.this, StundenplanPage.class);
				break;//Intent für den StundenplanButton
				case R.id.imageButton4:	intent = new Intent(MainActivity.this, MensaPage.class);
				break;//Intent für den MensaButton
				case R.id.imageButton5: intent = new Intent(MainActivity.this, HausaufgabenPage.class);
				break;//Intent für den HausaufgabenButton
				case R.id.imageButton6: intent = new Intent(MainActivity.this, SonstigesPage.class);
				break;//Intent für den SonstigesButton
				}
			// intent is non-null only because the listener is attached solely to the six IDs
			// handled in the switch.
			startActivity(intent);
			}

		};
		// Button numbers do not follow the page order: imageButton1 opens InfoPage, imageButton2
		// opens LehrerPage.
		ImageButton imgButton = (ImageButton) findViewById(R.id.imageButton1);
		imgButton.setOnClickListener(listener);
		ImageButton imgButton1 = (ImageButton) findViewById(R.id.imageButton2);//allen sechs ImageButtons wird
		imgButton1.setOnClickListener(listener); //jeweils der Listener hinzugefügt.
		ImageButton imgButton2 = (ImageButton) findViewById(R.id.imageButton3);
		imgButton2.setOnClickListener(listener);
		ImageButton imgButton3 = (ImageButton) findViewById(R.id.imageButton4);
		imgButton3.setOnClickListener(listener);
		ImageButton imgButton4 = (ImageButton) findViewById(R.id.imageButton5);
		imgButton4.setOnClickListener(listener);
		ImageButton imgButton5 = (ImageButton) findViewById(R.id.imageButton6);
		imgButton5.setOnClickListener(listener);
	}
	
}
