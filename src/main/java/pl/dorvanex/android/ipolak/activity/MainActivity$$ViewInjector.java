/*
 * Binds and unbinds MainActivity's drawer layout, drawer menu list and fragment container. inject
 * asks the finder for each required view by id inside source, casts it to the field's type and
 * assigns it to the target. reset sets those three fields back to null.
 */
package pl.dorvanex.android.ipolak.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.am_drawerLayout_dl, "field 'am_drawerLayout_dl'");
    target.am_drawerLayout_dl = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.am_drawerMenu_lv, "field 'am_drawerMenu_lv'");
    target.am_drawerMenu_lv = (ListView) view;
    view = finder.findRequiredView(source, R.id.am_fragmentContainer_fl, "field 'am_fragmentContainer_fl'");
    target.am_fragmentContainer_fl = (ViewGroup) view;
  }

  public static void reset(MainActivity target) {
    target.am_drawerLayout_dl = null;
    target.am_drawerMenu_lv = null;
    target.am_fragmentContainer_fl = null;
  }
}
