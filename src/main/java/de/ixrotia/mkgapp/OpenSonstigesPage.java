/*
 * Shows one of eight school documents in a WebView, chosen by an int extra that indexes a fixed
 * URL array; the chosen URL is passed to Google's embedded document viewer. A chrome client
 * mirrors loading progress in the window progress bar and title.
 */
package de.ixrotia.mkgapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class OpenSonstigesPage extends ActionBarActivity {
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content has been added.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_open_sonstiges_page);
		
		//ActionBar
		  final Activity  page = this;
		  getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
		  Window.PROGRESS_VISIBILITY_ON);
		  final WebView myWebView = (WebView) findViewById(R.id._webview);
		  myWebView.setWebChromeClient(new WebChromeClient(){
			  @Override
			  public void onProgressChanged(WebView view, int progress){
				  page.setTitle("Loading...");
				  // WebView reports 0 to 100 while the window progress bar runs to 10000, so 45
				  // percent becomes 4500.
				  page.setProgress(progress * 100);
				  // At 100 the "Loading..." title is replaced by the app name.
				  if(progress == 100)
					  page.setTitle(R.string.app_name);
				  }
			  });
		  // A plain WebViewClient keeps followed links inside this WebView instead of opening a
		  // browser.
		  myWebView.setWebViewClient(new WebViewClient());
		  myWebView.getSettings().setSupportZoom(true);
		  myWebView.getSettings().setLoadsImagesAutomatically(true);
		  myWebView.getSettings().setJavaScriptEnabled(true);
		  myWebView.getSettings().setBuiltInZoomControls(true);
		  myWebView.getSettings().setDisplayZoomControls(false);
		  myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		  
		  //filtert die Inhalte des Intents
		    Intent intent = getIntent();
		    // Defaults to 0, the first URL, when the extra is absent; a value outside 0 to 7 makes
		    // urls[nummer] throw ArrayIndexOutOfBoundsException.
		    int nummer = intent.getIntExtra(SonstigesPage.SonstigesWerte, 0);
		    // The order must match the item list in SonstigesPage, since the tapped position is
		    // used directly as the index.
		    String[] urls = {
		    		//8 URLs für die einzelnen Dokumente: 
		    		//	  Terminplan
		    		"http://www.school.example/service/download/terminkalender.php",
		    		//	  Blockung
		    		"http://www.school.example/service/download/2015-2016-hj1-blockung.pdf",
		    		//	  Klausurplan
		    		"http://www.school.example/service/download/2015-2016-hj1-klausurplan.pdf",
		    		//	  Schulordnung
		    		"http://www.school.example/service/download/schulordnung.pdf",
		    		//	  AGs
		    		"http://www.school.example/service/download/2015-2016-hj1-arbeitsgemeinschaften.pdf",
		    		//	  Förderkurse
		    		"http://www.school.example/service/download/2015-2016-hj1-foerderkurse.pdf",
		    		//	  Begabtenförderung
		    		"http://www.school.example/service/download/2015-2016-hj1-begabtenfoerderung.pdf",
		    		//	  Angebot für die Mittagspause
		    		"http://www.school.example/service/download/2015-2016-hj1-mittagspause.pdf",
		    		};
		    //lädt HTML-Seite für die PDF
		    myWebView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + urls[nummer]);
		  	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.open_sonstiges_page, menu);
		return true;
	}

}
