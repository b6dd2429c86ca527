/*
 * Shows an expandable list of titled sections, each with exactly one child: an HTML page rendered
 * in a MyWebView. Titles and HTML are pulled from the LazyDataProvider each time a row is drawn.
 * When a listView is supplied, expanding a group collapses the one expanded before it, so that
 * path leaves at most one section open. The newest child web view is kept so its font size can be
 * changed afterwards.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.IconTextView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.common.enums.FontSize;
import pl.dorvanex.android.ipolak.common.view.MyWebView;
import pl.dorvanex.android.ipolak.util.AdapterHelper;
import pl.dorvanex.android.ipolak.util.PreferencesHelper;
import pl.dorvanex.android.ipolak.util.StringUtil;

public class LazyExpWebViewListAdapter extends BaseExpandableListAdapter {

    protected Context mContext;
    private MyWebView mMyWebView;
    private LazyDataProvider lazyDataProvider;
    private ExpandableListView listView;

    /**
     * -1 means no group has been expanded yet; onGroupExpanded overwrites it on each expansion.
     */
    private int lastExpandedPosition = -1;/*used to collapse all other expanded elements*/

    public interface LazyDataProvider {
        public abstract int getGroupCount();
        public abstract String getGroupTitle(int groupPosition);
        public abstract String getChildHtml(int groupPosition, int childPosition);
    }

    public LazyExpWebViewListAdapter(Context context, LazyDataProvider lazyDataProvider, ExpandableListView listView) {
        this.mContext = context;
        this.lazyDataProvider = lazyDataProvider;
        this.listView = listView;
    }

    public int getGroupCount() {
        return lazyDataProvider.getGroupCount();
    }

    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    public Object getGroup(int groupPosition) {
        return lazyDataProvider.getGroupTitle(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return lazyDataProvider.getChildHtml(groupPosition, childPosition);
    }

    public long getGroupId(int groupPosition) {
        return 0;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v = convertView;
        SectionHeaderViewHolder headerViewHolder;


        if (v == null) {
            v = AdapterHelper.initView(mContext, R.layout.view_expandable_section_header);
            headerViewHolder = new SectionHeaderViewHolder(v);
            v.setTag(headerViewHolder);
        } else {
            headerViewHolder = (SectionHeaderViewHolder)v.getTag();
        }

        // Any NullPointerException thrown while filling the header is caught and ignored, and the
        // row is returned as it stands.
        try {
            String title = lazyDataProvider.getGroupTitle(groupPosition);

            // Titles longer than one character pass through StringUtil.capitalizeFirstLetter, a
            // one-character title is shown as is, and null becomes an empty string.
            headerViewHolder.vesh_text_tv.setText(title != null
                    ? title.length() > 1
                    ? StringUtil.capitalizeFirstLetter(title)
                    : title
                    : "");
            // Collapsed headers are clipped to one line while expanded ones may wrap. The icon
            // switches from an angle-right glyph to an angle-down glyph.
            headerViewHolder.vesh_text_tv.setSingleLine(!isExpanded);

            headerViewHolder.vesh_indicatorIcon
                    .setText(!isExpanded ? "{fa-angle-right}" : "{fa-angle-down}");

        } catch (NullPointerException ignored) {
        }
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A new web view is built on every call, and convertView is ignored. It replaces
        // mMyWebView, so setWebViewFontSize later reaches only the child built most recently.
        mMyWebView = new MyWebView(mContext);

        String htmlContent = lazyDataProvider.getChildHtml(groupPosition, childPosition);
        mMyWebView.setFontSize(PreferencesHelper.getPreferencedFontSize(mContext));
        mMyWebView.showContent(htmlContent);
        return mMyWebView;
    }

    static class SectionChildViewHolder {

        @InjectView(R.id.vescw_text_wv)       MyWebView vescw_text_wv;

        public SectionChildViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class SectionHeaderViewHolder {
        @InjectView(R.id.vesh_text_tv)      TextView vesh_text_tv;
        @InjectView(R.id.vesh_indicatorIcon)      IconTextView vesh_indicatorIcon;

        public SectionHeaderViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Example: with group 2 open, expanding group 5 collapses 2 and records 5, and expanding 5
     * again collapses nothing. Without a listView nothing is collapsed, but the position is still
     * recorded.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        if(listView != null){
            if (lastExpandedPosition != -1
                    && groupPosition != lastExpandedPosition) {
                listView.collapseGroup(lastExpandedPosition);
            }
        }
        lastExpandedPosition = groupPosition;

        super.onGroupExpanded(groupPosition);
    }

    /**
     * Applies the new size only to the last child web view built, and does nothing before any
     * child has been shown.
     */
    public void setWebViewFontSize (FontSize webViewFontSize) {
        if (mMyWebView != null) {
            mMyWebView.setFontSize(webViewFontSize);
        }
    }
}
