/*
 * Binds the title TextView and the IconTextView indicator of an expandable section header into a
 * SectionHeaderViewHolder, and resets both fields to null.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.view.View;
import android.widget.IconTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class LazyExpWebViewListAdapter$SectionHeaderViewHolder$$ViewInjector {

    /**
     * Both ids are required, and the header layout must hold a TextView and an IconTextView under
     * them, or binding fails here.
     */
    public static void inject(ButterKnife.Finder finder, LazyExpWebViewListAdapter.SectionHeaderViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vesh_text_tv, "field 'vesh_text_tv'");
        target.vesh_text_tv = (TextView) view;

        view = finder.findRequiredView(source, R.id.vesh_indicatorIcon, "field 'vesh_indicatorIcon'");
        target.vesh_indicatorIcon = (IconTextView) view;

    }

    public static void reset(LazyExpWebViewListAdapter.SectionHeaderViewHolder target) {
        target.vesh_text_tv = null;
        target.vesh_indicatorIcon = null;

    }
}
