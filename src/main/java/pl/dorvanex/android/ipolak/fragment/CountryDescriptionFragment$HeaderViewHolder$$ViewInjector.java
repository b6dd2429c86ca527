/*
 * Fills the header holder's eight view fields from the header layout, casting each found view to
 * its field's type, and reset nulls those same eight fields. The fragment's HeaderViewHolder
 * reaches this code through ButterKnife.inject in its constructor.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class CountryDescriptionFragment$HeaderViewHolder$$ViewInjector {
  /**
   * A missing id stops binding with an error naming the field, and a widget of another type fails
   * at the cast, so the header layout must supply all eight ids with matching widgets.
   */
  public static void inject(ButterKnife.Finder finder, final CountryDescriptionFragment.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vcdh_flag_iv, "field 'vcdh_flag_iv'");
    target.vcdh_flag_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.vcdh_countryName_tv, "field 'vcdh_countryName_tv'");
    target.vcdh_countryName_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.vcdh_capitol_tv, "field 'vcdh_capital_tv'");
    target.vcdh_capital_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.vcdh_currency_tv, "field 'vcdh_currency_tv'");
    target.vcdh_currency_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.vcdh_language_tv, "field 'vcdh_language_tv'");
    target.vcdh_language_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.vcdh_capitolRoot, "field 'vcdh_capitalRoot'");
    target.vcdh_capitalRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.vcdh_currRoot, "field 'vcdh_currRoot'");
    target.vcdh_currRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.vcdh_langRoot, "field 'vcdh_langRoot'");
    target.vcdh_langRoot = (LinearLayout) view;
  }

  /**
   * Leaves the holder without view references; it has to be injected again before any field is
   * used.
   */
  public static void reset(CountryDescriptionFragment.HeaderViewHolder target) {
    target.vcdh_flag_iv = null;
    target.vcdh_countryName_tv = null;
    target.vcdh_capital_tv = null;
    target.vcdh_currency_tv = null;
    target.vcdh_language_tv = null;
    target.vcdh_capitalRoot = null;
    target.vcdh_currRoot = null;
    target.vcdh_langRoot = null;
  }
}
