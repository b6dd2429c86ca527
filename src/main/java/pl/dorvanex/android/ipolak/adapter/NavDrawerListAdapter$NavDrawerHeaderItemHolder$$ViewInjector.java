/*
 * Binds the title text and the icon and flag image views of a drawer header row into a
 * NavDrawerListAdapter.NavDrawerHeaderItemHolder, and clears them in reset.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class NavDrawerListAdapter$NavDrawerHeaderItemHolder$$ViewInjector {

    /**
     * Each id is fetched with findRequiredView, so the header layout must contain all three. A
     * missing one fails at binding rather than later at a null field.
     */
    public static void inject(ButterKnife.Finder finder, NavDrawerListAdapter.NavDrawerHeaderItemHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vdhi_title_tv, "field 'vdhi_title_tv'");
        target.vdhi_title_tv = (TextView) view;

        view = finder.findRequiredView(source, R.id.vdhi_icon_iv, "field 'vdhi_icon_iv'");
        target.vdhi_icon_iv = (ImageView) view;

        view = finder.findRequiredView(source, R.id.vdhi_flag_iv, "field 'vdhi_flag_iv'");
        target.vdhi_flag_iv = (ImageView) view;

    }

    public static void reset(NavDrawerListAdapter.NavDrawerHeaderItemHolder target) {
        target.vdhi_title_tv = null;
        target.vdhi_icon_iv = null;
        target.vdhi_flag_iv = null;

    }
}
