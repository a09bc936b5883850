package de.ixrotia.mkgapp;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the cafeteria's menu plan from the school's site.
 */
public class MensaPage extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mensa_page);
		WebView myWebView = (WebView) findViewById(R.id._webview);
		// A plain WebViewClient keeps followed links inside this WebView.
		myWebView.setWebViewClient(new WebViewClient());
		myWebView.loadUrl("http://www.school.example/service/mensa/speiseplan.php");//lädt den Speiseplan
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mensa_page, menu);
		return true;
	}

}
