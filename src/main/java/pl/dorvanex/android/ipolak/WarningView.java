/*
 * Shows one warning whose database id arrives as the "id" string extra. It reads that warning's
 * title, date and content through DataBaseHelper. Title and date go into text views, and the
 * content is wrapped in a small HTML page shown in a zoomable WebView. Without an "id" extra
 * nothing is loaded. onResume sets the same shared statics as the list screen.
 */
package pl.dorvanex.android.ipolak;

import android.app.Activity;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

public class WarningView extends Activity {

	private HashMap<String, String> list = new HashMap<String, String>();

	private Button bttn_prev;

	private WebView webView;

	private TextView title;
	private TextView date;
	
	private String html_code;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.warning_info);

		bttn_prev = (Button) findViewById(R.id.bttn_back);

		bttn_prev.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				finish();

			}
		});

		Bundle bundle = getIntent().getExtras();

		// A non-numeric id makes the parseInt below throw NumberFormatException.
		if (bundle.getString("id") != null) {

			int id = Integer.parseInt(bundle.getString("id"));

			DataBaseHelper myDbHelper = new DataBaseHelper(this);

			try {

				myDbHelper.openDataBase();

			} catch (SQLException sqle) {

				// Rethrown, so a failed open ends onCreate with the views still empty.
				throw sqle;

			}

			list = myDbHelper.getWarningInfo(id);

			webView = (WebView) findViewById(R.id.w_info);
			
			title = (TextView) findViewById(R.id.w_title);
			date = (TextView) findViewById(R.id.w_date);
			
			title.setText(list.get("title"));
			date.setText(list.get("date"));
			
			// For example, content "<p>x</p>" becomes "<html><body><meta
			// …/><p>x</p></body></html>", and the declared UTF-8 matches the encoding passed to
			// loadDataWithBaseURL.
			html_code = "<html><body><meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" + list.get("content") + "</body></html>";

			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);

			// The content is loaded as it is, so a % or # in it stays text.
			webView.loadDataWithBaseURL(null, html_code, "text/html", "UTF-8", null);

			// Only id_data is set here; UPDATE_TEXT_BAR still ends up true because onResume always
			// runs after onCreate.
			TabSample.id_data = "warningsUpdateDate";

			// Closed once the map has been read; the views already hold their strings.
			myDbHelper.close();

		}

	}

	@Override
	public void onResume() {

		TabSample.id_data = "warningsUpdateDate";
		DefineUpdate.UPDATE_TEXT_BAR = true;

		super.onResume();
	}

}
