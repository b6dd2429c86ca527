/*
 * Wires the root layout, the name and distance text views and the photo image view of an embassy
 * grid cell into an EmbassyGridAdapter.ViewHolder, and nulls them again in reset.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class EmbassyGridAdapter$ViewHolder$$ViewInjector {

    /**
     * Each id is fetched with findRequiredView and cast to its field type, so a cell layout that
     * lacks one of them or uses another widget type fails at binding time.
     */
    public static void inject(ButterKnife.Finder finder, EmbassyGridAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vegi_root, "field 'vegi_root'");
        target.vegi_root = (RelativeLayout) view;

        view = finder.findRequiredView(source, R.id.vegi_embassyName_tv, "field 'vegi_embassyName_tv'");
        target.vegi_embassyName_tv = (TextView) view;

        view = finder.findRequiredView(source, R.id.vegi_distance_tv, "field 'vegi_distance_tv'");
        target.vegi_distance_tv = (TextView) view;

        view = finder.findRequiredView(source, R.id.vegi_bitmap_iv, "field 'vegi_bitmap_iv'");
        target.vegi_bitmap_iv = (ImageView) view;

    }

    public static void reset(EmbassyGridAdapter.ViewHolder target) {
        target.vegi_root = null;
        target.vegi_embassyName_tv = null;
        target.vegi_distance_tv = null;
        target.vegi_bitmap_iv = null;

    }
}
