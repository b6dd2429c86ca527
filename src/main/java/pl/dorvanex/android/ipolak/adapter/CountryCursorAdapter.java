/*
 * Turns Country rows from an OrmLite cursor into list items that show a flag, the name and a
 * marker for new entries. newView inflates the row layout and attaches a ViewHolder as its tag,
 * and bindView reads that tag back, so it relies on every row having come from newView. The flag
 * background drawable is loaded once in the constructor and shared by all rows.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.j256.ormlite.android.apptools.OrmLiteCursorAdapter;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.model.Country;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.standard.ViewUtil;

public class CountryCursorAdapter extends OrmLiteCursorAdapter<Country, View> {

    private final Drawable mFlagBackground;
    private Context context;

    public CountryCursorAdapter(Context context) {
        super(context);
        this.context = context;
        mFlagBackground = context.getResources().getDrawable(R.drawable.shp_flag_bg);

    }

    @Override
    public void bindView(View newView, Context context, Country item) {
        ViewHolder vh = (ViewHolder) newView.getTag();
        vh.vcli_text_tv.setText(item.getName());
        vh.vcli_flag_iv.setImageResource(AndroidUtil.getFlagResourceIdFromIso3(context, item.getIso3()));
        vh.vcli_new_iv.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);

        // The "che" country gets no background behind its flag, and every other flag gets the
        // shared shape background. Both branches set it because rows are recycled, so a reused row
        // would otherwise keep the background of the country it showed before.
        if (item.getIso3().equals("che")) {
            vh.vcli_flag_iv.setBackground(null);
        } else {
            vh.vcli_flag_iv.setBackgroundDrawable(mFlagBackground);
        }

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View v = ViewUtil.initView(context, R.layout.view_country_list_item);
        ViewHolder vh = new ViewHolder(v);
        v.setTag(vh);
        return v;
    }

    static class ViewHolder {

        @InjectView(R.id.vcli_flag_iv)
        ImageView vcli_flag_iv;

        @InjectView(R.id.vcli_text_tv)
        TextView vcli_text_tv;

        @InjectView(R.id.vcli_new_iv)
        View vcli_new_iv;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
