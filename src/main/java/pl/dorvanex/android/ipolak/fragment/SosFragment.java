/*
 * Drives the SOS screen. It picks a country, shows the first embassy for that country with an
 * emergency number to dial, and lets the user choose another country or embassy. On startup the
 * country comes from the device, with Poland as the fallback when the database has no match. Later
 * choices arrive through Otto as SosCountryPickedEvent and SosEmbassyPickedEvent.
 * currentCountryIso3 and currentNumber hold the selection that the click handlers and event
 * handlers share. An embassy that only links to another country hides the call and number rows and
 * may offer a nearby button instead.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.List;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.bus.SosCountryPickedEvent;
import pl.dorvanex.android.ipolak.bus.SosEmbassyPickedEvent;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.fragment.base.BaseFragment;
import pl.dorvanex.android.ipolak.model.Country;
import pl.dorvanex.android.ipolak.model.Embassy;
import pl.dorvanex.android.ipolak.service.GpsTracker;
import pl.dorvanex.android.ipolak.util.Analytics;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Intents;

public class SosFragment extends BaseFragment {

    @InjectView(R.id.fs_callRoot_ll) LinearLayout fs_callRoot_ll;
    @InjectView(R.id.fs_root_rl) LinearLayout fs_root_rl;
    @InjectView(R.id.fs_call_btn) Button fs_call_btn;
    @InjectView(R.id.fs_pickCountry_btn) Button fs_pickCountry_btn;
    @InjectView(R.id.fs_pickEmbassy_btn) Button fs_pickEmbassy_btn;
    @InjectView(R.id.fs_number_tv) TextView fs_number_tv;
    @InjectView(R.id.fs_numberRoot_ll) LinearLayout fs_numberRoot_ll;
    @InjectView(R.id.fs_nearby_btn) Button fs_nearby_btn;
    /**
     * These hold the three-letter country code of the current selection and the number the call
     * button dials. currentNumber stays null until setNumber first runs.
     */
    String currentCountryIso3;
    String currentNumber;

    @Override protected int getResourceId() {
        return R.layout.fragment_sos;
    }

    public static SosFragment newInstance() {
        return new SosFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        setBusActiveWhenNotInForeground(true);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpContent();
    }

    private void setUpContent() {
        setUpInitialCountryAndEmbassy();
    }

    private void setUpInitialCountryAndEmbassy() {
        setUpInitialCountry();
    }

    private void setUpInitialCountry() {
        // The device country is looked up only when no code is held yet.
        if (currentCountryIso3 == null) {
            currentCountryIso3 = AndroidUtil.getCurrentCountryIso3(getActivity());
        }
        Country country = DBManager.use().getCountry(currentCountryIso3);
        // With no database match, the code falls back to Poland directly and skips the analytics
        // call. A match is routed through onCountryChosenEvent, so the label, the embassy views
        // and the tracking all update in one place.
        if (country == null) {
            fs_pickCountry_btn.setText(getString(R.string.poland));
            currentCountryIso3 = "pol";
            refreshEmbassyViews(currentCountryIso3);
        } else {
            onCountryChosenEvent(new SosCountryPickedEvent(country.getIso3(), country.getName()));
        }
    }

    @OnClick(R.id.fs_call_btn)
    public void callClicked() {
        // currentNumber is passed as it is, holding whatever setNumber last stored.
        if (currentCountryIso3!=null) {
            Analytics.use().trackSosCallClicked(currentCountryIso3);
        }
        Intents.Builder.with(getActivity()).navigateToDialAction(currentNumber);
    }

    @OnClick(R.id.fs_pickCountry_btn)
    public void pickCountryClicked() {
        Intents.Builder.with(getActivity()).navigateToSosCountryPicker();
    }

    @OnClick(R.id.fs_pickEmbassy_btn)
    public void pickEmbassyClicked() {
        // The picker is limited to currentCountryIso3.
        Intents.Builder.with(getActivity()).navigateToSosEmbassyPicker(currentCountryIso3);
    }

    @OnClick(R.id.fs_nearby_btn)
    public void showNearbyClicked() {
        // Opens the same embassy picker as the embassy button.
        pickEmbassyClicked();
    }

    @Subscribe public void onCountryChosenEvent(SosCountryPickedEvent countryPickedEvent) {
        fs_pickCountry_btn.setText(countryPickedEvent.getName());
        currentCountryIso3 = countryPickedEvent.getIso3();
        refreshEmbassyViews(currentCountryIso3);
        Analytics.use().trackSosCountryChosen(currentCountryIso3);
    }

    /**
     * The first embassy in the list becomes the default. An empty list clears the embassy label
     * and hides the call and number rows. currentNumber and the other rows keep their previous
     * state.
     */
    private void refreshEmbassyViews(String currentCountryIso3) {
        List<Embassy> allEmbassySimplifiedForList = DBManager.use().getAllEmbassy(currentCountryIso3);
        if (!allEmbassySimplifiedForList.isEmpty()) {
            Embassy embassy = allEmbassySimplifiedForList.get(0);
            fs_pickEmbassy_btn.setText(embassy.getName());
            if (embassy.isOnlyLinkingToOtherCountry()) {
                showLinkingToOtherCountryLayout();
            } else {
                showNormalLayout(embassy);
            }
        } else {
            fs_pickEmbassy_btn.setText("");
            fs_callRoot_ll.setVisibility(View.GONE);
            fs_numberRoot_ll.setVisibility(View.GONE);
        }
    }

    private void showNormalLayout(Embassy embassy) {
        fs_callRoot_ll.setVisibility(View.VISIBLE);
        fs_numberRoot_ll.setVisibility(View.VISIBLE);
        fs_nearby_btn.setVisibility(View.GONE);
        setNumber(embassy);
    }

    private void setNumber(Embassy embassy) {
        currentNumber = embassy.getSos();
        fs_number_tv.setText(getNumberText(embassy.getSos()));
    }

    private String getNumberText(String sos) {
        return getString(R.string.sos_chosen_number) + " " + sos;
    }

    private void showLinkingToOtherCountryLayout() {
        fs_callRoot_ll.setVisibility(View.GONE);
        fs_numberRoot_ll.setVisibility(View.GONE);
        // The nearby button is made visible only when a last known location exists; otherwise its
        // visibility is left unchanged.
        if (GpsTracker.use().getLastKnownLocation()!=null){
            fs_nearby_btn.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe public void onEmbassyChosenEvent(SosEmbassyPickedEvent embassyPickedEvent) {
        Embassy embassy = DBManager.use().getEmbassy(embassyPickedEvent.getId());
        // The country follows the picked embassy, so the country button is relabelled from the
        // embassy's code rather than from the previous choice.
        currentCountryIso3 = embassy.getIso3();
        if (embassy.isOnlyLinkingToOtherCountry()) {
            showLinkingToOtherCountryLayout();
        } else {
            // Only embassies shown with the normal layout are tracked.
            Analytics.use().trackSosEmbassyChosen(currentCountryIso3, embassy.getId());
            showNormalLayout(embassy);
        }
        String countryNameByIso3 = DBManager.use().getCountryNameByIso3(currentCountryIso3);
        fs_pickEmbassy_btn.setText(embassy.getName());
        fs_pickCountry_btn.setText(countryNameByIso3);
        // setNumber runs in both branches, so currentNumber changes even when the call row is
        // hidden for a linking embassy.
        setNumber(embassy);
    }
}
