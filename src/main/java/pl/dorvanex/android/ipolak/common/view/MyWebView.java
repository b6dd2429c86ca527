/*
 * A WebView that configures itself at construction, taking its default font size from the stored
 * preference, and displays HTML fragments against the app's assets with a shared stylesheet. Link
 * clicks never navigate inside the view: MyWebViewClient hands each URL to another app and
 * forwards page-finished events to an optional LoadingListener. setFontSize lets callers change
 * the size after construction, and cleanContent blanks the page.
 */
package pl.dorvanex.android.ipolak.common.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.common.enums.FontSize;
import pl.dorvanex.android.ipolak.util.PreferencesHelper;

public class MyWebView extends WebView {

    /**
     * The caller's context, unlike the application context given to super, is used to start link
     * activities and show the bad-link toast.
     */
    private Context context;
    private LoadingListener mLoadingListener;

    public MyWebView(Context context) {
        super(context.getApplicationContext());
        this.context = context;
        setUp();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        this.context = context;
        setUp();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context.getApplicationContext(), attrs, defStyle);
        this.context = context;
        setUp();
    }

    private void setUp() {
        // Read from preferences, then multiplied by four; MEDIUM yields 16.
        int fontSize = PreferencesHelper.getPreferencedFontSize(getContext()).getSizeForWebView();
        setClickable(true);
        WebSettings settings = getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cached resources are used even when stale; the network is hit only when nothing is
        // cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDefaultFixedFontSize(fontSize);
        settings.setDefaultFontSize(fontSize);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(false);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // This later call overrides the setClickable(true) above.
        setClickable(false);
        setFocusableInTouchMode(false);
        // Both listeners return false, so long clicks and touches are not consumed and default
        // WebView handling still runs.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        setWebViewClient(new MyWebViewClient());
    }

    /**
     * Applies at once to both the proportional and fixed-width defaults, using the same four-times
     * mapping as construction.
     */
    public void setFontSize(FontSize fontSize) {
        WebSettings settings = getSettings();
        settings.setDefaultFixedFontSize(fontSize.getSizeForWebView());
        settings.setDefaultFontSize(fontSize.getSizeForWebView());
    }

    public void showContent(String content) {
        String mime = "text/html";
        String encoding = "utf-8";

        String htmlContent = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style/webview_style.css\" />"
                + content;

        loadDataWithBaseURL("file:///android_asset/", htmlContent, mime, encoding, null);
    }

    public void cleanContent() {
        // Replaces whatever was shown with an empty page.
        loadUrl("about:blank");
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        mLoadingListener = loadingListener;
    }


    protected class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The listener is optional; with none set, page completion is ignored.
            if (mLoadingListener != null) {
                mLoadingListener.onPageFinished(view);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.zly_link, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    public static interface LoadingListener {
        void onPageFinished(WebView view);
    }

}
