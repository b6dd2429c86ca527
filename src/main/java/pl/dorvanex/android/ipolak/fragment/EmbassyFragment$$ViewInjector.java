/*
 * Binds the seven views of the embassy screen layout to the matching fields of an EmbassyFragment.
 * It also attaches the click listener that sends taps on the photo to the fragment's
 * onPhotoClicked. inject must run against the inflated layout before the fragment touches any of
 * these fields. reset undoes the binding by nulling each field again.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flaviofaria.kenburnsview.KenBurnsView;

import pl.dorvanex.android.ipolak.R;

public class EmbassyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final pl.dorvanex.android.ipolak.fragment.EmbassyFragment target, Object source) {
    View view;
    // Each lookup uses ButterKnife's findRequiredView, which fails with the quoted description
    // when the id is absent, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.fe_pullToRefresh, "field 'fe_pullToRefresh'");
    target.fe_pullToRefresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ve_itemsRoot_ll, "field 've_itemsRoot_ll'");
    target.ve_itemsRoot_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fe_embassyName_tv, "field 'fe_embassyName_tv'");
    target.fe_embassyName_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.fe_embassyPhoto_kbv, "field 'fe_embassyPhoto_kbv' and method 'onPhotoClicked'");
    target.fe_embassyPhoto_kbv = (KenBurnsView) view;
    // This listener is the runtime side of the @OnClick on onPhotoClicked; without it, taps on the
    // photo would do nothing.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onPhotoClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fe_embassyMapIcon, "field 'fe_embassyMapIcon'");
    target.fe_embassyMapIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fe_embassyNameRoot, "field 'fe_embassyNameRoot'");
    target.fe_embassyNameRoot = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fe_embassyPhotoRoot, "field 'fe_embassyPhotoRoot'");
    target.fe_embassyPhotoRoot = (RelativeLayout) view;
  }

  /**
   * Nulls exactly the fields that inject assigns, so the fragment stops referring to the views
   * once they are released.
   */
  public static void reset(pl.dorvanex.android.ipolak.fragment.EmbassyFragment target) {
    target.fe_pullToRefresh = null;
    target.ve_itemsRoot_ll = null;
    target.fe_embassyName_tv = null;
    target.fe_embassyPhoto_kbv = null;
    target.fe_embassyMapIcon = null;
    target.fe_embassyNameRoot = null;
    target.fe_embassyPhotoRoot = null;
  }
}
