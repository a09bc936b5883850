package de.ixrotia.mkgapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class LehrerShowPage extends ActionBarActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  // requestFeature must come before setContentView, or Android throws.
		  getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_lehrer_show_page);
		
		Intent intent = getIntent();
	      // getExtras() is null when started without extras, so this page relies on the "kuerzel"
	      // extra set by LehrerPage.
	      String kuerzel = (String)intent.getExtras().get("kuerzel");//erhält das Kürzel aus vorheriger Activity.
		
	      //Teil, der die WebView-Seite an die Aktivität bindet, inklusive Fortschinttsbalken und ActionBar
		  final Activity  page = this;
		  getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);
		final WebView myWebView = (WebView) findViewById(R.id._webview);
		
		myWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				page.setTitle("Loading...");
				// WebView reports 0 to 100 while window progress runs to 10000, so 40 becomes
				// 4000.
				page.setProgress(progress * 100);
				if(progress == 100)
					page.setTitle(R.string.app_name);
				}
		});
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser.
		myWebView.setWebViewClient(new WebViewClient());
		myWebView.getSettings().setSupportZoom(true);
		myWebView.getSettings().setLoadsImagesAutomatically(true);
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setBuiltInZoomControls(true);
		myWebView.getSettings().setDisplayZoomControls(false);
		
		//Lädt die Seite für das Kürzel aus der Anfrage des Anwenders
	     myWebView.loadUrl("http://school.example/informationen/kollegium/steckbrief.php?wahl="
	      + Uri.encode(kuerzel));
	}



	@Override//Inflate
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.lehrer_show_page, menu);
		return true;
	}

}
