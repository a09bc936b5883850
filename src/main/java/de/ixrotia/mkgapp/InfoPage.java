package de.ixrotia.mkgapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

public class InfoPage extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_page);
		addButtonListener();//Listener an Telefonnummern hinzufügen
	}
	/**
	 * Each phone number is bound to one TextView; ACTION_DIAL only opens the dialer with the
	 * number filled in and places no call.
	 */
	public void addButtonListener(){
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//öffnet die Wählansicht mit einer der Telefonnummern
				Uri number = Uri.parse("tel:0000000001");
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				callIntent.setData(number);
				startActivity(callIntent);
			}

		};
		// Looked up after setContentView, so the ID must exist in activity_info_page.
		TextView text = (TextView) findViewById(R.id.textView3);
		text.setOnClickListener(listener);
		//nochmal das gleiche für beide Telefonnummern
		View.OnClickListener listener1 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri number = Uri.parse("tel:0000000000");
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				callIntent.setData(number);
				startActivity(callIntent);
			}

		};
		TextView text1 = (TextView) findViewById(R.id.TextView01);
		text1.setOnClickListener(listener1);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.info_page, menu);
		return true;
	}

}
