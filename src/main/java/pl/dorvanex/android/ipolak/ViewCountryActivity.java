package pl.dorvanex.android.ipolak;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The description of the country of the "iso3" extra, from the older version's database.
 */
public class ViewCountryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);

		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		myDbHelper.openDataBase();
		String html = myDbHelper.getCountryHTMLByIso(getIntent().getStringExtra("iso3"));
		myDbHelper.close();
		webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
	}
}
