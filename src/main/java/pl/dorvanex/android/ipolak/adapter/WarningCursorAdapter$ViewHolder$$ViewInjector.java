/*
 * Assigns the warning row holder's importance icon, title and date fields from views found by id
 * in a row, casting each to its widget type. findRequiredView fails with the field description if
 * a view is absent. reset nulls all three fields again.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class WarningCursorAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WarningCursorAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vw_importance_iv, "field 'vw_importance_iv'");
    target.vw_importance_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.vw_title_tv, "field 'vw_title_tv'");
    target.vw_title_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.vw_date_tv, "field 'vw_date_tv'");
    target.vw_date_tv = (TextView) view;
  }

  public static void reset(WarningCursorAdapter.ViewHolder target) {
    target.vw_importance_iv = null;
    target.vw_title_tv = null;
    target.vw_date_tv = null;
  }
}
