/*
 * A full-screen viewer for an embassy photo passed as the "image" byte-array extra. The bytes are
 * Base64-encoded into a data URI inside a small black-background HTML page, which a zoomable
 * WebView loads. The back button just finishes the activity. With no "image" extra the WebView
 * stays empty.
 */
package pl.dorvanex.android.ipolak;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class EmbassyImageView extends Activity {
	private WebView mWebView;	
	private String img_source;
	private Button bttn_prev;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_info_image_view);     
        
        bttn_prev = (Button) findViewById(R.id.bttn_back);
        bttn_prev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	EmbassyImageView.this.finish();
            }
          });        	
        mWebView = (WebView) findViewById(R.id.embassy_full_img);
        Bundle bundle = getIntent().getExtras();
    	 if (bundle.getByteArray("image") !=null) {
      		img_source = Base64.encodeToString(bundle.getByteArray("image"), Base64.DEFAULT);      	    
      		String html ="<html style='background-color:#000000;'><head><meta http-equiv='Content-Type' content='text/html; charset=UTF-16le' /></head><body style=\"background-color:#000000;padding:0px;margin:0px\"><center><img style=\"padding:0px;margin:0px\" src='data:image/png;base64," + img_source +"' /></center></body></html>";
      		
      	    // A wide viewport with overview mode opens the page zoomed out to fit the screen
      	    // width, and the zoom settings let the user pinch in on the photo.
      	    mWebView.getSettings().setSupportZoom(true);             
      	    mWebView.getSettings().setBuiltInZoomControls(true);
      	    mWebView.getSettings().setLoadWithOverviewMode(true);
      	    mWebView.getSettings().setUseWideViewPort(true);
      	    mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
      	    mWebView.setScrollbarFadingEnabled(true);
      	    mWebView.setPadding(0, 0, 0, 0);
      	    
      	    // No base URL is needed because the image is embedded in the page itself.
      	    mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-16le", null);  
            

    	 }
      	
	}

}
