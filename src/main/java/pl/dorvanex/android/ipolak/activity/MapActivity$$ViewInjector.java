/*
 * Binds MapActivity's fragment container: inject asks the finder for the required view with that
 * id in source and casts it to FrameLayout. reset sets the field back to null.
 */
package pl.dorvanex.android.ipolak.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class MapActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MapActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.am_fragmentContainer_fl, "field 'am_fragmentContainer_fl'");
    target.am_fragmentContainer_fl = (FrameLayout) view;
  }

  public static void reset(MapActivity target) {
    target.am_fragmentContainer_fl = null;
  }
}
