package pl.dorvanex.android.ipolak;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

public class InfoView extends Activity {
	private Button bttn_prev;
	private HashMap<String, String> list = new HashMap<String, String>();
	private WebView webView;
	private TextView title;
	private WebViewClient mWebClient;
	private String html_code;
	
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.info_info);
        bttn_prev = (Button) findViewById(R.id.bttn_back);
        bttn_prev.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
				InfoView.this.finish();
			}
        	
        });
        Bundle bundle = this.getIntent().getExtras();

        // The extras bundle must exist. Without an id string nothing is loaded, and a non-numeric
        // id makes parseInt throw.
        if (bundle.getString("id")!=null) {
        	int id = Integer.parseInt(bundle.getString("id"));
		
        	DataBaseHelper myDbHelper = new DataBaseHelper(InfoView.this);
        	try {
        		myDbHelper.openDataBase();
        	}catch(SQLException sqle) {
        		throw sqle;
        	}
        	// The returned map is read by the keys "title" and "content".
        	list = myDbHelper.getInformation(id);
        	myDbHelper.close();
			webView = (WebView) findViewById(R.id.w_info);
			title = (TextView) findViewById(R.id.w_title);
			webView.getSettings().setSupportZoom(true); 
			webView.getSettings().setBuiltInZoomControls(true);
			title.setText(list.get("title"));
			// Database content is wrapped as the HTML body. The meta tag and the encoding given to
			// loadDataWithBaseURL keep the text decoded as UTF-8, and a % or # in it stays text.
			html_code = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /></head><body>"
			+ list.get("content") + "<br /><br /></body></html>";

        mWebClient = new WebViewClient () {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
			    if(url.regionMatches(true, 0, "ipolakInfo://", 0, 13)){
			        String[] arr = url.split("(?i)ipolakInfo://");
			    	Intent intent = new Intent(InfoView.this, InfoView.class);
			    	intent.putExtra("id", arr[1]);   
			    	((TabGroupActivity)getParent()).startChildActivity("InfoView2", intent);
			    }else {
			    	Intent i = new Intent(Intent.ACTION_VIEW);
			    	i.setData(Uri.parse(url));
			    	try {
			    		startActivity(i);
			    	} catch (Exception e) {
			    		//if there is a unsucessful link and no browswer available
						Toast.makeText(InfoView.this, getResources().getString(R.string.zly_link), Toast.LENGTH_SHORT).show();						
					}	
			    }
			    // Returning true in both branches stops the WebView from loading any tapped URL
			    // itself.
			    return true;
			}
        };	
        
        

			webView.setWebViewClient(mWebClient);
			webView.loadDataWithBaseURL(null, html_code, "text/html", "UTF-8", null);

        }
	
    }
    
	@Override
	public void onResume() {
		TabSample.id_data = "warningsUpdateDate";
		DefineUpdate.UPDATE_TEXT_BAR = true;
		super.onResume();
	}
}
