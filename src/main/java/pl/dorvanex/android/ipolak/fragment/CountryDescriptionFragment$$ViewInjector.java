/*
 * Binds the country description fragment's views and click handlers. inject looks up six views in
 * the given source and stores them in the fragment's fields, then attaches click listeners that
 * forward four buttons to fragment methods. reset clears the same six fields again. inject must
 * run before the fragment touches those fields.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class CountryDescriptionFragment$$ViewInjector {

	/**
	 * Each lookup fails with an error that quotes its field or method description if the id is
	 * absent from source, so every id listed here must exist in the layout.
	 */
	public static void inject(ButterKnife.Finder finder, final CountryDescriptionFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.fcd_expList_elv, "field 'fcd_expList_elv'");
		target.fcd_expList_elv = (ExpandableListView) view;
		view = finder.findRequiredView(source, R.id.fcd_economyRoot, "field 'fcd_economyRoot'");
		target.fcd_economyRoot = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.fcd_pullToRefresh, "field 'fcd_pullToRefresh'");
		target.fcd_pullToRefresh = (SwipeRefreshLayout) view;
		view = finder.findRequiredView(source, R.id.fp_root, "field 'fp_root'");
		target.fp_root = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.fcl_quickReturn_fl, "field 'fcl_quickReturn_fl'");
		target.fcl_quickReturn_fl = (FrameLayout) view;
                view = finder.findRequiredView(source, R.id.fcd_registerTravel_rl, "field 'fcd_registerTravel_rl'");
		target.fcd_registerTravel_rl = (RelativeLayout) view;

		// These four button views are not stored in fields; they are held only by the listeners
		// set on them.
		view = finder.findRequiredView(source, R.id.fcd_showEconomy, "method 'showEconomyClicked'");
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				target.showEconomyClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.font_size_small, "method 'onFontSmallClicked'");
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				target.onFontSmallClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.font_size_medium, "method 'onFontMediumClicked'");
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				target.onFontMediumClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.font_size_large, "method 'onFontLargeClicked'");
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				target.onFontLargeClicked();
			}
		});
	}

	/**
	 * Nulls exactly the six fields that inject set and drops those view references; the click
	 * listeners stay attached.
	 */
	public static void reset(CountryDescriptionFragment target) {
		target.fcd_expList_elv = null;
		target.fcd_economyRoot = null;
		target.fcd_pullToRefresh = null;
		target.fp_root = null;
		target.fcl_quickReturn_fl = null;
                target.fcd_registerTravel_rl = null;
	}
}
