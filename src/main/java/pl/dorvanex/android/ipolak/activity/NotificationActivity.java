/*
 * Shows one stored push notification, chosen by the push id in the starting intent. setUpContent
 * loads the push from the database and either displays it at once or, when its image or HTML still
 * has to be fetched, checks connectivity, shows a loading dialog and starts FillPushTask. The
 * outcome returns as bus events: on success or an image-only error the push is displayed, and on
 * an HTML error the screen closes. The options menu and three font buttons share a lazily built
 * FontSizeHelper and the isFontMenuOpen flag, and the size they pick returns as a
 * FontSizeChangedEvent that is applied to the web view.
 */
package pl.dorvanex.android.ipolak.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;
import pl.dorvanex.android.ipolak.bus.FontSizeChangedEvent;
import pl.dorvanex.android.ipolak.bus.PushFillHtmlErrorEvent;
import pl.dorvanex.android.ipolak.bus.PushFillImageErrorEvent;
import pl.dorvanex.android.ipolak.bus.PushFillOkEvent;
import pl.dorvanex.android.ipolak.common.FontSizeHelper;
import pl.dorvanex.android.ipolak.common.enums.FontSize;
import pl.dorvanex.android.ipolak.common.view.MyWebView;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.gcm.model.Push;
import pl.dorvanex.android.ipolak.task.FillPushTask;
import pl.dorvanex.android.ipolak.util.Analytics;
import pl.dorvanex.android.ipolak.util.DialogUtil;
import pl.dorvanex.android.ipolak.util.Intents;
import pl.dorvanex.android.ipolak.util.InternetHelper;
import pl.dorvanex.android.ipolak.util.PreferencesHelper;

public class NotificationActivity extends BaseActivity {

    @InjectView(R.id.an_photo) ImageView an_photo;
    @InjectView(R.id.an_titleRoot) RelativeLayout an_titleRoot;
    @InjectView(R.id.an_title) TextView an_title;
    @InjectView(R.id.an_content) MyWebView an_content;
    @InjectView(R.id.an_contentRoot) LinearLayout an_contentRoot;
    @InjectView(R.id.fp_root) LinearLayout fp_root;

    /**
     * Built on first use by getFontSizeHelper; read it only through that method.
     */
    private FontSizeHelper mFontSizeHelper;
    /**
     * Mirrors whether the fp_root font panel is open. The helper takes the current value and
     * returns the new one, so every caller must store the result back here.
     */
    private boolean isFontMenuOpen;
    /**
     * Stays null when the push is shown without downloading, yet onDestroy and the event handlers
     * still pass it to tryDismiss.
     */
    private AlertDialog loadingDialog;

    @Override
    protected int getResourceId() {
        return R.layout.activity_notification;
    }

    private long getPushId() {
        // -1 means the intent carried no push id; setUpContent then loads nothing and leaves the
        // screen empty.
        return this.getIntent().getLongExtra(Intents.Extras.PUSH_ID, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_font_size, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_font: {
                // Toggles the font panel and keeps the flag in step with what the helper reports.
                isFontMenuOpen = getFontSizeHelper().toggleFontMenu(isFontMenuOpen, fp_root);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void setUpContent() {
        // Content size and panel highlight both start at LARGE so they agree before any user
        // choice.
        an_content.setFontSize(FontSize.LARGE);
        getFontSizeHelper().setFontProviderHighlight(FontSize.LARGE, fp_root);

        long pushId = getPushId();
        if(pushId != -1) {
            // getPush can return null when the id is not in the database, which closes the
            // activity below.
            final Push push = DBManager.use().getPush(pushId);
            if(push != null) {
                // update title based on fetched push
                if(push.getTitle() != null) {
                    getSupportActionBar().setTitle(push.getTitle());
                }

                boolean isImgUrlDefinedButNotDownloaded = Push.isPushImageUrlDefinedButNotDownloaded(push);
                boolean isMsgUrlDefinedButNotDownloaded = Push.isPushMessageUrlDefinedButNotDownloaded(push);
                // A download is needed when either the image URL or the message URL is set but its
                // data is not stored yet. Otherwise the push is shown from stored data with no
                // network use.
                if(isImgUrlDefinedButNotDownloaded || isMsgUrlDefinedButNotDownloaded) {
                    askAboutInternetIfNeededAndContinue(push);
                }
                else {
                    viewPush(push);
                }
            }
            else {
                // push not found in database, so finish
                finish();
            }
        }
    }

    private FontSizeHelper getFontSizeHelper() {
        if(mFontSizeHelper == null) {
            mFontSizeHelper = new FontSizeHelper(this);
        }
        return mFontSizeHelper;
    }

    private void askAboutInternetIfNeededAndContinue(final Push push) {
        // When a connection is available the download starts at once. Otherwise the network type
        // and the download preferences decide which dialog appears: OK downloads anyway and Cancel
        // closes the screen.
        if(InternetHelper.isConnectionAvailable(this)) {
            showLoadingAndStartFillPushTask(push);
        }
        else {
            View.OnClickListener onCancel = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            };
            View.OnClickListener onOk = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoadingAndStartFillPushTask(push);
                }
            };

            // handle wifi disabled
            if(InternetHelper.getNetworkState(this) == InternetHelper.NetworkState.WIFI && !PreferencesHelper.isWifiDownloadEnabled(this)) {
                DialogUtil.showOkCancelDialog(false, this, getString(R.string.dialog_default_title), getString(R.string.dialog_wifi_available_but_disabled), null, null, onOk, onCancel);
            }
            // handle gsm disabled
            else if(InternetHelper.getNetworkState(this) == InternetHelper.NetworkState.GSM && !PreferencesHelper.isGsmDownloadEnabled(this)) {
                DialogUtil.showOkCancelDialog(false, this, getString(R.string.dialog_default_title), getString(R.string.dialog_gsm_available_but_disabled), null, null, onOk, onCancel);
            }
            // handle any type of no connection
            else {
                // Retrying re-runs this whole method, so the user can keep retrying until a
                // connection appears, and each retry re-checks which dialog applies.
                DialogUtil.showRetryWhenConnectedDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // try again
                        askAboutInternetIfNeededAndContinue(push);
                    }
                });
            }
        }
    }

    /**
     * Each call builds a new dialog and overwrites the field. FillPushTask reports back through
     * one of the three fill events handled below.
     */
    private void showLoadingAndStartFillPushTask(Push push) {
        // show ProgressDialog
        loadingDialog = DialogUtil.buildLoadingDialog(this);
        loadingDialog.show();

        // fill push with data (bitmap, html)
        FillPushTask.exe(push);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        DialogUtil.tryDismiss(loadingDialog);
        super.onDestroy();
    }

    /**
     * Records an analytics event on every display, including one after a completed download.
     */
    private void viewPush(Push push) {
        // track push
        Analytics.use().trackPushNotificationContentShown(push);

        Bitmap pushBitmap = push.getBitmap();
        // GONE removes the photo from the layout when there is no bitmap, so no empty space is
        // left above the title.
        an_photo.setVisibility(pushBitmap != null ? View.VISIBLE : View.GONE);

        if(pushBitmap != null) {
            an_photo.setImageBitmap(pushBitmap);
        }
        an_title.setText(push.getTitle());
        an_content.showContent(push.getHtmlContent());
    }

    @Subscribe
    public void onEvent(PushFillOkEvent pushFillOkEvent) {
        DialogUtil.tryDismiss(loadingDialog);
        // Shows the push carried by the event, which holds the downloaded data, not the copy read
        // in setUpContent.
        viewPush(pushFillOkEvent.getPush());
    }

    @Subscribe
    public void onEvent(PushFillHtmlErrorEvent pushFillHtmlErrorEvent) {
        // html download error, finish showing notification
        DialogUtil.tryDismiss(loadingDialog);
        // Without the HTML there is nothing to show, so the screen closes.
        finish();
    }

    @Subscribe
    public void onEvent(PushFillImageErrorEvent pushFillImageErrorEvent) {
        // image download error, but html ok
        DialogUtil.tryDismiss(loadingDialog);
        // The push is still shown; viewPush hides the photo if the push has no bitmap.
        viewPush(pushFillImageErrorEvent.getPush());
    }

    @OnClick(R.id.font_size_small)
    public void onFontSmallClicked() {
        // Each button passes its size and the current panel state, and stores the state the helper
        // returns.
        isFontMenuOpen = getFontSizeHelper().onFontClicked(FontSize.SMALL, isFontMenuOpen, fp_root);
    }

    @OnClick(R.id.font_size_medium)
    public void onFontMediumClicked() {
        isFontMenuOpen = getFontSizeHelper().onFontClicked(FontSize.MEDIUM, isFontMenuOpen, fp_root);
    }

    @OnClick(R.id.font_size_large)
    public void onFontLargeClicked() {
        isFontMenuOpen = getFontSizeHelper().onFontClicked(FontSize.LARGE, isFontMenuOpen, fp_root);
    }

    @Subscribe
    public void onEvent(FontSizeChangedEvent fontSizeChangedEvent) {
        // Applies the size chosen through the helper to the web view.
        an_content.setFontSize(fontSizeChangedEvent.getFontSize());
    }
}
