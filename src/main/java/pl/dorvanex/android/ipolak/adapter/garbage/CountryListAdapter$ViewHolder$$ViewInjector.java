/*
 * Binds the three row views of a country list item to a holder's fields by resource id, and clears
 * those fields again in reset.
 */
package pl.dorvanex.android.ipolak.adapter.garbage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class CountryListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CountryListAdapter.ViewHolder target, Object source) {
    View view;
    // Each id must resolve to a view under source; the quoted text names the field in the failure
    // message when it does not.
    view = finder.findRequiredView(source, R.id.vcli_flag_iv, "field 'vcli_flag_iv'");
    target.vcli_flag_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.vcli_text_tv, "field 'vcli_text_tv'");
    target.vcli_text_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.vcli_new_iv, "field 'vcli_new_iv'");
    // The new-item marker is stored as a plain View, so no cast is needed.
    target.vcli_new_iv = view;
  }

  public static void reset(CountryListAdapter.ViewHolder target) {
    target.vcli_flag_iv = null;
    target.vcli_text_tv = null;
    target.vcli_new_iv = null;
  }
}
