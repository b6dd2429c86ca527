/*
 * Binds the counter text, icon image and title text of a drawer menu row into a
 * NavDrawerListAdapter.NavDrawerMenuItemHolder, and nulls the three fields in reset.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class NavDrawerListAdapter$NavDrawerMenuItemHolder$$ViewInjector {

    /**
     * All three ids are required. The counter and title must be TextViews and the icon an
     * ImageView, or the casts fail when a menu row is bound.
     */
    public static void inject(ButterKnife.Finder finder, NavDrawerListAdapter.NavDrawerMenuItemHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vdmi_counter_tv, "field 'vdmi_counter_tv'");
        target.vdmi_counter_tv = (TextView) view;

        view = finder.findRequiredView(source, R.id.vdmi_icon_iv, "field 'vdmi_icon_iv'");
        target.vdmi_icon_iv = (ImageView) view;

        view = finder.findRequiredView(source, R.id.vdmi_title_tv, "field 'vdmi_title_tv'");
        target.vdmi_title_tv = (TextView) view;

    }

    public static void reset(NavDrawerListAdapter.NavDrawerMenuItemHolder target) {
        target.vdmi_counter_tv = null;
        target.vdmi_icon_iv = null;
        target.vdmi_title_tv = null;

    }
}
