/*
 * Binds and unbinds the three views of a GalleryActivity. inject asks the finder for each required
 * view by id inside source, casts it to the field's type and stores it on the target. reset sets
 * the same three fields back to null.
 */
package pl.dorvanex.android.ipolak.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.common.HackyViewPager;

public class GalleryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, GalleryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ag_photoPager_vp, "field 'ag_photoPager_vp'");
    target.ag_photoPager_vp = (HackyViewPager) view;
    view = finder.findRequiredView(source, R.id.ag_bottomUi, "field 'ag_bottomUi'");
    target.ag_bottomUi = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ag_photoDescription, "field 'ag_photoDescription'");
    target.ag_photoDescription = (TextView) view;
  }

  public static void reset(GalleryActivity target) {
    target.ag_photoPager_vp = null;
    target.ag_bottomUi = null;
    target.ag_photoDescription = null;
  }
}
