/*
 * Drives the navigation drawer list from one list of NavDrawerItem, where type 0 is a header row
 * and type 1 a menu row. getView reads each item's type and hands off to the matching setup
 * method. That method reuses the recycled view only if its tag holds the right holder class, and
 * otherwise inflates a new row. The list is stored by reference, so addHeader also changes the
 * caller's list.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.model.ui.NavDrawerHeaderItem;
import pl.dorvanex.android.ipolak.model.ui.NavDrawerItem;
import pl.dorvanex.android.ipolak.model.ui.NavDrawerMenuItem;
import pl.dorvanex.android.ipolak.util.AdapterHelper;

/**
 * Adapter that handles two types of items within the
 * NavDrawerListAdapter.
 */
public class NavDrawerListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private LayoutInflater layoutInflater;


    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Inserts at index 0, shifting every existing item down one position, then redraws; calling it
     * twice puts two headers at the top.
     */
    public void addHeader(NavDrawerItem navDrawerItem) {
        navDrawerItems.add(0, navDrawerItem);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever addHeader inserts a row.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return ((NavDrawerItem) getItem(0)).getType(); //header always on 0 position
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        NavDrawerItem item = (NavDrawerItem)getItem(position);

        // An item of any type other than 0 or 1 leaves view null, and that null is returned.
        switch (item.getType()) {
            case 0:
                view = setUpHeaderView(convertView, parent, item);
                break;
            case 1:
                view = setUpMenuItem(convertView, parent, item);
                break;
        }

        return view;
    }

    private View setUpMenuItem(View convertView, ViewGroup parent, NavDrawerItem item) {

        View v = convertView;
        NavDrawerMenuItemHolder navDrawerMenuItemHolder;

        // A recycled view tagged with a header holder cannot serve as a menu row, so a fresh menu
        // layout is inflated in its place.
        if (v == null || v.getTag() instanceof NavDrawerHeaderItemHolder) {
            v = AdapterHelper.initView(context, R.layout.view_drawer_menu_item);
            navDrawerMenuItemHolder = new NavDrawerMenuItemHolder(v);
            v.setTag(navDrawerMenuItemHolder);
        } else {
            navDrawerMenuItemHolder = (NavDrawerMenuItemHolder)v.getTag();
        }

        // The cast requires every type-1 item to be a NavDrawerMenuItem.
        NavDrawerMenuItem navDrawerMenuItem = (NavDrawerMenuItem)item;

        // The counter text is always set, and getCounterVisibility alone decides whether it is
        // shown or removed from layout with GONE.
        navDrawerMenuItemHolder.vdmi_counter_tv.setText(String.valueOf(navDrawerMenuItem.getCount()));
        navDrawerMenuItemHolder.vdmi_counter_tv.setVisibility(navDrawerMenuItem.getCounterVisibility()
                ? View.VISIBLE : View.GONE);
        navDrawerMenuItemHolder.vdmi_icon_iv.setImageResource(navDrawerMenuItem.getIcon());
        navDrawerMenuItemHolder.vdmi_title_tv.setText(navDrawerMenuItem.getTitle());

        return v;
    }

    private View setUpHeaderView(View convertView, ViewGroup parent, NavDrawerItem item) {

        View v = convertView;
        NavDrawerHeaderItemHolder navDrawerHeaderItemHolder;
        // Mirrors the check in setUpMenuItem: a view carrying a menu holder is replaced by a
        // freshly inflated header layout.
        if (v == null || v.getTag() instanceof NavDrawerMenuItemHolder) {
            v = AdapterHelper.initView(context, R.layout.view_drawer_header_item);
            navDrawerHeaderItemHolder = new NavDrawerHeaderItemHolder(v);
            v.setTag(navDrawerHeaderItemHolder);
        } else {
            navDrawerHeaderItemHolder = (NavDrawerHeaderItemHolder)v.getTag();
        }

        NavDrawerHeaderItem navDrawerHeaderItem = (NavDrawerHeaderItem)item;

        navDrawerHeaderItemHolder.vdhi_icon_iv.setImageResource(navDrawerHeaderItem.getIcon());
        // A flag resource id of 0, which is no valid Android resource, falls back to the
        // unknown-flag image. Any other value is used directly as a drawable id.
        switch (navDrawerHeaderItem.getFlagResourceId()) {
            case 0:
                navDrawerHeaderItemHolder.vdhi_flag_iv
                        .setImageResource(R.drawable.ic_flag_unknown);
                break;
            default: navDrawerHeaderItemHolder.vdhi_flag_iv
                    .setImageResource(navDrawerHeaderItem.getFlagResourceId());
                break;
        }

        navDrawerHeaderItemHolder.vdhi_title_tv.setText(navDrawerHeaderItem.getTitle());

        return v;
    }


    /**
     * Holds the title, icon and flag views of a header row. Its class also marks a recycled view
     * as a header row for the reuse checks.
     */
    static class NavDrawerHeaderItemHolder {
        @InjectView(R.id.vdhi_title_tv)      TextView vdhi_title_tv;
        @InjectView(R.id.vdhi_icon_iv)      ImageView vdhi_icon_iv;
        @InjectView(R.id.vdhi_flag_iv)      ImageView vdhi_flag_iv;

        public NavDrawerHeaderItemHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds the title, icon and counter views of a menu row, and setUpHeaderView checks for this
     * class so it does not reuse menu rows.
     */
    static class NavDrawerMenuItemHolder {
        @InjectView(R.id.vdmi_title_tv)       TextView vdmi_title_tv;
        @InjectView(R.id.vdmi_icon_iv)      ImageView vdmi_icon_iv;
        @InjectView(R.id.vdmi_counter_tv)      TextView vdmi_counter_tv;


        public NavDrawerMenuItemHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
