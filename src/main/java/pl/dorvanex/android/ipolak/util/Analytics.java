/*
 * One lazily made instance holds one tracker, created on the first send from the app context, and
 * every public track method funnels into event, which builds and sends one hit. The category and
 * action strings are the names the events report under, so changing one sends later events under a
 * new name.
 */
package pl.dorvanex.android.ipolak.util;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import pl.dorvanex.android.ipolak.IPolakApplication;
import pl.dorvanex.android.ipolak.gcm.model.Push;
import pl.dorvanex.android.ipolak.model.ui.SectionTitle;

/**
 * Sends what the user opens and taps to Google Analytics, as events of a category, an action and
 * a label.
 */
public final class Analytics {

    /**
     * Handed to newTracker as the tracker id.
     */
    private static final String TRACKING_ID = "iPolak";

    private static Analytics sInstance;

    private Tracker mTracker;

    public static Analytics use() {
        if (sInstance == null) {
            sInstance = new Analytics();
        }
        return sInstance;
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker.
     */
    public synchronized Tracker getAnalyticsTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(IPolakApplication.getAppContext()).newTracker(TRACKING_ID);
        }
        return mTracker;
    }

    private void event(String category, String action, String label) {
        getAnalyticsTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category).setAction(action).setLabel(label).build());
    }

    public void trackTabSelected(String tab) {
        // Tab events carry the tab as action and no label; settings use the same category with its
        // own action.
        event("Zakładka", tab, null);
    }

    public void trackSettings() {
        event("Zakładka", "Ustawienia", null);
    }

    /**
     * Country events carry iso3 as action; the tab or section goes in the label, and the plain
     * country view has none.
     */
    public void trackCountry(String iso3) {
        event("Kraj", iso3, null);
    }

    public void trackCountryTabSelected(String iso3, String tab) {
        event("Kraj", iso3, tab);
    }

    public void trackCountrySection(String iso3, String section) {
        event("Opis kraju", iso3, section);
    }

    public void trackEconomySection(String iso3, SectionTitle section) {
        event("Ekonomia", iso3, section.getTitle());
    }

    public void trackInformationsSection(String title) {
        event("Informacje", title, null);
    }

    public void trackWarning(int id) {
        event("Ostrzeżenie", String.valueOf(id), null);
    }

    /**
     * The embassy view uses iso3 as action and the id as label; the taps below each use a fixed
     * action per kind, with the id as label.
     */
    public void trackEmbassy(String iso3, int embassyId) {
        event("Placówka", iso3, String.valueOf(embassyId));
    }

    public void trackEmbassyPhoto(int embassyId) {
        event("Placówka", "Zdjęcie", String.valueOf(embassyId));
    }

    public void trackEmbassyAddress(int embassyId) {
        event("Placówka", "Adres", String.valueOf(embassyId));
    }

    public void trackEmbassyPhone(int embassyId) {
        event("Placówka", "Telefon", String.valueOf(embassyId));
    }

    public void trackEmbassyMail(int embassyId) {
        event("Placówka", "E-mail", String.valueOf(embassyId));
    }

    public void trackEmbassyWww(int embassyId) {
        event("Placówka", "WWW", String.valueOf(embassyId));
    }

    public void trackEmbassyGps(int embassyId) {
        event("Placówka", "GPS", String.valueOf(embassyId));
    }

    public void trackSosCountryChosen(String iso3) {
        event("SOS", "Kraj", iso3);
    }

    public void trackSosEmbassyChosen(String iso3, int embassyId) {
        // Iso3 and id are joined by one space, e.g. iso3 deu and id 12 give "deu 12".
        event("SOS", "Placówka", iso3 + " " + embassyId);
    }

    public void trackSosCallClicked(String iso3) {
        event("SOS", "Połączenie", iso3);
    }

    public void trackPush(Push push) {
        // A null push is still counted, with no label; the two notification methods below read the
        // label directly and so need a push.
        event("Push", "Odebrany", push != null ? push.getAnalyticsLabel() : null);
    }

    public void trackPushNotificationShow(Push push) {
        event("Push", "Powiadomienie", push.getAnalyticsLabel());
    }

    public void trackPushNotificationContentShown(Push push) {
        event("Push", "Otwarty", push.getAnalyticsLabel());
    }

    private Analytics() {
    }
}
