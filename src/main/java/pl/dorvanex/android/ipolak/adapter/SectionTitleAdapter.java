/*
 * Shows a list of section titles as header rows, each with a title and an indicator icon. The
 * adapter keeps its own list rather than handing it to ArrayAdapter, so getItem, getCount and
 * getItemId are all overridden to read that list instead of ArrayAdapter's empty one. getView
 * reuses rows through a holder stored in the view's tag and fills the text and icon on every bind.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.IconTextView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.model.ui.SectionTitle;
import pl.dorvanex.android.ipolak.util.AdapterHelper;
import pl.dorvanex.android.ipolak.util.StringUtil;

public class SectionTitleAdapter extends ArrayAdapter<SectionTitle> {

    private final Context mContext;
    private final ArrayList<SectionTitle> mSectionTitles;

    /**
     * Only the reference to the list is stored, so later changes to it are seen by getCount and
     * getItem once the list view refreshes. The layout given to super matters only for
     * ArrayAdapter's own view creation, which getView replaces.
     */
    public SectionTitleAdapter(Context context, ArrayList<SectionTitle> sectionTitles) {
        super(context, R.layout.view_expandable_section_header);
        mContext = context;
        mSectionTitles = sectionTitles;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        SectionHeaderViewHolder holder;
        if (view == null) {
            view = AdapterHelper.initView(mContext, R.layout.view_expandable_section_header);

            holder = new SectionHeaderViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SectionHeaderViewHolder) view.getTag();
        }

        SectionTitle currentSectionTitle = getItem(position);

        String title = currentSectionTitle.getTitle();
        // A title longer than one character is passed through StringUtil.capitalizeFirstLetter, a
        // one-character title is shown unchanged, and a null title becomes an empty string.
        holder.vesh_text_tv.setText(title != null ? (title.length() > 1 ? StringUtil.capitalizeFirstLetter(title) : title)
                : "");
        // Set on each bind so that long titles can wrap onto several lines instead of being cut to
        // one.
        holder.vesh_text_tv.setSingleLine(false);
        // The braced token is read by IconTextView as an icon name rather than shown as literal
        // text.
        holder.vesh_indicatorIcon.setText("{fa-angle-right}");
        
        return view;
    }

    @Override
    public SectionTitle getItem(int position) {
        return mSectionTitles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the section id, so item click callbacks receive it as their id argument.
        return getItem(position).getSectionId();
    }

    @Override
    public int getCount() {
        return mSectionTitles.size();
    }

    static class SectionHeaderViewHolder {
        @InjectView(R.id.vesh_text_tv)
        TextView vesh_text_tv;

        @InjectView(R.id.vesh_indicatorIcon)
        IconTextView vesh_indicatorIcon;

        public SectionHeaderViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
