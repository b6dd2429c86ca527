/*
 * Shows warnings from an OrmLite query cursor as rows with an importance icon, a title and a date.
 * The cursor adapter calls newView to inflate a row and attach its holder as the tag, then calls
 * bindView with the Warning for that row. bindView therefore relies on newView having set the tag
 * first.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.j256.ormlite.android.apptools.OrmLiteCursorAdapter;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.model.Warning;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.standard.ViewUtil;

public class WarningCursorAdapter extends OrmLiteCursorAdapter<Warning, View> {
    private Context context;

    public WarningCursorAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindView(View view, Context context, Warning warning) {
        ViewHolder vh = (ViewHolder) view.getTag();

        // Every field is set on each bind, so a reused row keeps nothing from the previous
        // warning; the icon resource is chosen from the warning's importance.
        vh.vw_importance_iv.setImageResource(AndroidUtil.getWarningIconResourceId(context, warning.getImportance()));
        vh.vw_title_tv.setText(warning.getTitle());
        vh.vw_date_tv
                .setText(AndroidUtil.getSimpleDate(warning.getDate()));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The cursor is not read here; the row's data arrives only in bindView.
        View view = ViewUtil.initView(context, R.layout.view_warning);
        ViewHolder vh = new ViewHolder(view);

        view.setTag(vh);

        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.vw_importance_iv)
        ImageView vw_importance_iv;

        @InjectView(R.id.vw_title_tv)
        TextView vw_title_tv;

        @InjectView(R.id.vw_date_tv)
        TextView vw_date_tv;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
