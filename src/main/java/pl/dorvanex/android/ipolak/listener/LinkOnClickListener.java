/*
 * Opens the link given at construction in a browser each time the attached view is clicked, using
 * the same context for every click.
 */
package pl.dorvanex.android.ipolak.listener;

import android.content.Context;
import android.view.View;

import pl.dorvanex.android.ipolak.util.AndroidUtil;

public class LinkOnClickListener implements View.OnClickListener {

    private Context context;
    private String link;

    public LinkOnClickListener(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        AndroidUtil.openInBrowser(context, link);
    }
}
