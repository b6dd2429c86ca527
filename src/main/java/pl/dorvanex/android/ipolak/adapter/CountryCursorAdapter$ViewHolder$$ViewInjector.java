/*
 * Binds the three child views of a country list row into a CountryCursorAdapter.ViewHolder through
 * a ButterKnife finder, and sets those fields back to null in reset.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class CountryCursorAdapter$ViewHolder$$ViewInjector {

    /**
     * Each id is looked up with findRequiredView, so a row layout lacking one of them fails here;
     * vcli_new_iv is stored as a plain View with no cast.
     */
    public static void inject(ButterKnife.Finder finder, CountryCursorAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vcli_flag_iv, "field 'vcli_flag_iv'");
        target.vcli_flag_iv = (ImageView) view;

        view = finder.findRequiredView(source, R.id.vcli_text_tv, "field 'vcli_text_tv'");
        target.vcli_text_tv = (TextView) view;

        view = finder.findRequiredView(source, R.id.vcli_new_iv, "field 'vcli_new_iv'");
        target.vcli_new_iv = view;

    }

    public static void reset(CountryCursorAdapter.ViewHolder target) {
        target.vcli_flag_iv = null;
        target.vcli_text_tv = null;
        target.vcli_new_iv = null;

    }
}
