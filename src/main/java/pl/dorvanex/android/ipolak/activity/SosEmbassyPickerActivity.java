/*
 * Shows the embassies for the country whose ISO3 code arrives in the launch intent, grouped by a
 * section adapter into an in-country section and a nearby section. The list is first built without
 * a location; when a last known location exists, or a location event arrives on the bus, it is
 * rebuilt sorted by distance, with nearby embassies of other countries appended. Both tapping a
 * row and the nearest button post a SosEmbassyPickedEvent with the chosen embassy id and close the
 * screen.
 */
package pl.dorvanex.android.ipolak.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.mobsandgeeks.adapters.Sectionizer;
import com.mobsandgeeks.adapters.SimpleSectionAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;
import pl.dorvanex.android.ipolak.adapter.SosEmbassyAdapter;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.LocationChangedEvent;
import pl.dorvanex.android.ipolak.bus.LocationUnknownEvent;
import pl.dorvanex.android.ipolak.bus.SosEmbassyPickedEvent;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.model.Embassy;
import pl.dorvanex.android.ipolak.model.ui.EmbassyOnSosList;
import pl.dorvanex.android.ipolak.service.GpsTracker;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Intents;
import pl.dorvanex.android.ipolak.util.MathUtil;

public class SosEmbassyPickerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@InjectView(R.id.asep_root_ll)						RelativeLayout asep_root_ll;
	@InjectView(R.id.asep_list_lv)						ListView asep_list_lv;
	@InjectView(R.id.asep_nearest_btn)					Button asep_nearest_btn;
	@InjectView(R.id.asep_nearestEmbassiesRoot_ll)		LinearLayout asep_nearestEmbassiesRoot_ll;
	@InjectView(R.id.asep_footer_ll)					LinearLayout asep_footer_ll;

	private SosEmbassyAdapter sosEmbassyAdapter;
	private SimpleSectionAdapter<EmbassyOnSosList> sectionAdapter;

	@Override protected int getResourceId() { return R.layout.activity_sos_embassy_picker; }

	/**
	 * The launch intent must carry an extras bundle, or this throws before any lookup.
	 */
	public String getIso3() { return getIntent().getExtras().getString(Intents.Extras.ISO3); }

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpContent();
	}

	/**
	 * The adapter must exist before either refresh, since both hand their items to it. The
	 * location-free list is shown first and is then replaced if a location is already known.
	 */
	private void setUpContent() {
		setUpListAdapter();
		refreshObjectsWithoutLocation();
		if(GpsTracker.use().getLastKnownLocation() != null) refreshObjectsWithLocation(GpsTracker.use().getLastKnownLocation());
		GpsTracker.use().requestLocationUpdate();
	}

	private void setUpListAdapter() {
		sosEmbassyAdapter = new SosEmbassyAdapter(this, R.layout.view_sos_embassy, new ArrayList<EmbassyOnSosList>());
		// The sectionizer's title for each item decides which header that item is grouped under,
		// so list positions also count header rows.
		sectionAdapter = new SimpleSectionAdapter<EmbassyOnSosList>(this, sosEmbassyAdapter, R.layout.view_sos_embassy_section, R.id.vses_name_tv, new SosEmbassySectionizer());
		asep_list_lv.setAdapter(sectionAdapter);
		asep_list_lv.setOnItemClickListener(this);
	}

	@Subscribe public void onLocationChanged(LocationChangedEvent locationChangedEvent) {
		refreshObjectsWithLocation(locationChangedEvent.getLocation());
	}

	@Subscribe public void onLocationUnknown(LocationUnknownEvent locationUnknownEvent) {
		refreshObjectsWithoutLocation();
	}

	private void refreshObjectsWithLocation(Location location) {
		// The footer is shown only while items carry real distances; the location-free refresh
		// hides it again.
		asep_footer_ll.setVisibility(View.VISIBLE);
		List<Embassy> isoEmbassies = DBManager.use().getAllEmbassy(getIso3());
		Collections.sort(isoEmbassies, new AndroidUtil.EmbassyLocationComparator(location));
		List<EmbassyOnSosList> isoListItems;
		// When the country's only embassy just links to other countries, a null location gives it
		// a distance of 0 instead of a measured one.
		if(isCollectionOnlyLinkingToOtherCountries(isoEmbassies)) {
			isoListItems = getListItems(isoEmbassies, null, true);
		} else {
			isoListItems = getListItems(isoEmbassies, location, true);
		}

		List<Embassy> nearestEmbassies = DBManager.use().getNearestEmbassiesWithoutIso(getIso3(), location);
		Collections.sort(nearestEmbassies, new AndroidUtil.EmbassyLocationComparator(location));
		List<EmbassyOnSosList> nearestListItems = getListItems(nearestEmbassies, location, false);

		// In-country items go before nearby ones, so the in-country section is listed first.
		isoListItems.addAll(nearestListItems);
		swapItems(isoListItems);
	}

	private boolean isCollectionOnlyLinkingToOtherCountries(List<Embassy> isoEmbassies) {
		// True only for a list of exactly one embassy; an empty list or several embassies give
		// false.
		return isoEmbassies.size() == 1 ? isoEmbassies.get(0).isOnlyLinkingToOtherCountry() : false;
	}

	private void swapItems(List<EmbassyOnSosList> isoListItems) {
		sosEmbassyAdapter.swapItems(isoListItems);
		// The section adapter is told separately because it wraps the embassy adapter and must
		// recompute its headers and positions.
		sectionAdapter.notifyDataSetChanged();
	}

	private void refreshObjectsWithoutLocation() {
		asep_footer_ll.setVisibility(View.GONE);
		// Without a location every item is in-country with distance 0, and no nearby embassies are
		// loaded.
		List<Embassy> isoEmbassies = DBManager.use().getAllEmbassy(getIso3());
		List<EmbassyOnSosList> isoListItems = getListItems(isoEmbassies, null, true);
		swapItems(isoListItems);
	}

	private List<EmbassyOnSosList> getListItems(List<Embassy> isoEmbassies, Location location, boolean isIsoEmbassy) {
		List<EmbassyOnSosList> sosEmbassies = new ArrayList<EmbassyOnSosList>();
		for(Embassy isoEmbassy : isoEmbassies) {
			// Distance stays 0 when there is no location; otherwise the metre value is cast to
			// int, so 812.9 becomes 812.
			int distanceInMeters = 0;
			if(location != null) {
				distanceInMeters = (int) MathUtil.getDistanceInMeters(location.getLatitude(), location.getLongitude(), isoEmbassy.getLatitude(), isoEmbassy.getLongitude());
			}
			sosEmbassies.add(new EmbassyOnSosList(isoEmbassy.getId(), distanceInMeters, isoEmbassy.getName(), isIsoEmbassy ? EmbassyOnSosList.Type.IN_COUNTRY : EmbassyOnSosList.Type.NEARBY));
		}
		return sosEmbassies;
	}

	@Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The position comes from the section adapter, so it is resolved through it and not
		// through the inner embassy adapter.
		EmbassyOnSosList item = (EmbassyOnSosList) sectionAdapter.getItem(position);
		BusProvider.getBus().post(new SosEmbassyPickedEvent(item.getId()));
		finish();
	}

	/**
	 * Walks every position for the smallest distance, using a strict comparison so ties keep the
	 * first. For distances 1200, 800 and 800 the first 800 wins, and when every distance is 0 the
	 * first item wins. With no items, the id stays 0 and is still posted.
	 */
	@OnClick(R.id.asep_nearest_btn) public void onPickNearestClicked() {
		int sectionAdapterCount = sectionAdapter.getCount();
		int minDistance = Integer.MAX_VALUE;
		int minDistanceEmbassyId = 0;
		for(int i=0; i<sectionAdapterCount; i++) {
			if(((EmbassyOnSosList) sectionAdapter.getItem(i)).getDistance() < minDistance) {
				minDistance = ((EmbassyOnSosList) sectionAdapter.getItem(i)).getDistance();
				minDistanceEmbassyId = ((EmbassyOnSosList) sectionAdapter.getItem(i)).getId();
			}
		}
		BusProvider.getBus().post(new SosEmbassyPickedEvent(minDistanceEmbassyId));
		finish();
	}

	class SosEmbassySectionizer implements Sectionizer<EmbassyOnSosList> {
		/**
		 * A type that is neither case gives an empty title.
		 */
		@Override public String getSectionTitleForItem(EmbassyOnSosList sosEmbassy) {
			String title = "";
			switch(sosEmbassy.getType()) {
				case IN_COUNTRY: title = getString(R.string.sos_embassy_picker_in_country); break;
				case NEARBY: title = getString(R.string.sos_embassy_picker_nearby); break;
			}
			return title;
		}
	}

}
