/*
 * Binds the MyWebView with id vescw_text_wv into a
 * LazyExpWebViewListAdapter.SectionChildViewHolder and clears it in reset.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.view.View;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.common.view.MyWebView;

public class LazyExpWebViewListAdapter$SectionChildViewHolder$$ViewInjector {

    /**
     * findRequiredView makes the id mandatory in the source view, and the cast requires that view
     * to be a MyWebView.
     */
    public static void inject(ButterKnife.Finder finder, LazyExpWebViewListAdapter.SectionChildViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vescw_text_wv, "field 'vescw_text_wv'");
        target.vescw_text_wv = (MyWebView) view;

    }

    public static void reset(LazyExpWebViewListAdapter.SectionChildViewHolder target) {
        target.vescw_text_wv = null;

    }
}
