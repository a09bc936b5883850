/*
 * Shows a text field whose button returns the typed text to the calling activity and then closes.
 * An empty field gives RESULT_CANCELED. Otherwise the result carries the text under "fach" and the
 * "Position" extra copied from the starting intent, so the caller knows which cell the text
 * belongs to.
 */
package de.ixrotia.mkgapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class StundenplanEditPage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stundenplan_edit_page );
		
		View.OnClickListener oclBtnOk = new View.OnClickListener() {

		    @Override
		        public void onClick(View v) {
		        // The field is read at click time, so whatever is typed at that moment is
		        // returned.
		        EditText eT = (EditText) findViewById(R.id.editText1);

		            if(eT.getText().toString().equals(""))
		            {
		                Intent returnIntent = new Intent();
		                setResult(RESULT_CANCELED, returnIntent);
		                finish();
		            }
		            else
		            {
		                Intent returnIntent = new Intent();
		                returnIntent.putExtra("fach", eT.getText().toString());
		                // Falls back to 10 when the starting intent has no "Position" extra.
		                int pos = getIntent().getIntExtra("Position", 10);
		                returnIntent.putExtra("Position", pos);

		                setResult(RESULT_OK, returnIntent);
		                finish();
		            }
		        }
		    };
		    
		    
		    
		    
		     // Button mit onClick-Listener
		    Button button_one = (Button) findViewById(R.id.addHomework);
		    
		    // Without this listener the button sets no result and never closes the page.
		    button_one.setOnClickListener(oclBtnOk);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.stundenplan_edit_page, menu);
		return true;
	}
	
	
	

}
