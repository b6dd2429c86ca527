/*
 * Centralises how screens and external apps are opened. Extras names the intent keys and reads
 * some of them back, and Builder, bound to one Context, creates the intents. Private build methods
 * assemble an Intent with its target, flags and extras. Public navigateTo methods pass that intent
 * to context.startActivity, while public build methods return it for callers to start themselves.
 * Receiving screens must read extras under the same Extras keys for both sides to match.
 */
package pl.dorvanex.android.ipolak.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.CountryActivity;
import pl.dorvanex.android.ipolak.activity.FragmentContainerActivity;
import pl.dorvanex.android.ipolak.activity.GalleryActivity;
import pl.dorvanex.android.ipolak.activity.MainActivity;
import pl.dorvanex.android.ipolak.activity.MapActivity;
import pl.dorvanex.android.ipolak.activity.NotificationActivity;
import pl.dorvanex.android.ipolak.activity.SettingsActivity;
import pl.dorvanex.android.ipolak.activity.SosCountryPickerActivity;
import pl.dorvanex.android.ipolak.activity.SosEmbassyPickerActivity;
import pl.dorvanex.android.ipolak.model.Warning;

public final class Intents {

    private Intents() {

    }

    /**
     * INT_ID carries embassy, warning and info ids alike; what it means depends on the target
     * screen.
     */
    public static final class Extras {
        public static final String MAIN_ACTIVITY_SECTION = "main_activity_section";
        public static final String COUNTRY_ACTIVITY_SECTION = "country_activity_section";
        public static final String PUSH_ID = "push_id";
        public static final String INT_ID = "int_id";
        public static final String ISO3 = "iso3";

        public static final String FRAGMENT_TYPE = "fragment_type";
        public static final String NOTIFICATION_REDIRECT = "notification_redirect";

        public static final String WARNING = "warning";

        private Extras() {
            // own getters
        }

        /**
         * Returns -1 when the intent has no INT_ID extra.
         */
        public static int getEmbassyId(final Intent intent) {
            return intent.getIntExtra(Extras.INT_ID, -1);
        }

        /**
         * Returns null when the intent carries no ISO3 extra.
         */
        public static String getIso3(final Intent intent) {
            return intent.getStringExtra(Extras.ISO3);
        }

    }

    public static final class Builder {
        private final Context context;

        /**
         * Typical use is Intents.Builder.with(context).navigateToX(...); the context serves both
         * as the intent source and for startActivity.
         */
        public static Builder with(final Context context) {
            return new Builder(context);
        }

        private Builder(final Context context) {
            this.context = context;
        }

        /**
         * Returns intent for opening settings activity.
         *
         * @return instance of {@link android.content.Intent}
         */
        public Intent buildSettingsIntent() {
            // With CLEAR_TOP, if settings is already in the back stack, the activities above it
            // are closed instead of a second copy being stacked.
            final Intent intent = new Intent(context, SettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return intent;
        }


        /**
         * The link is parsed exactly as given, and the system picks an app that can view it.
         */
        public Intent buildOpenInBrowserIntent(final String link) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }

        public Intent buildCountryIntent(final String iso3) {
            final Intent intent = new Intent(context, CountryActivity.class);
            intent.putExtra(Extras.ISO3, iso3);
            return intent;
        }

        /**
         * Same as buildCountryIntent, but it also passes the tab to open under
         * COUNTRY_ACTIVITY_SECTION.
         */
        public Intent buildCountrySectionIntent(final String iso3, final CountryActivity.Tab tab) {
            final Intent intent = new Intent(context, CountryActivity.class);
            intent.putExtra(Extras.ISO3, iso3);
            intent.putExtra(Extras.COUNTRY_ACTIVITY_SECTION, tab);
            return intent;
        }

        private Intent buildFragmentContainerActivityIntent(final FragmentContainerActivity.Type type) {
            return buildFragmentContainerActivityIntent(type, null, null);
        }

        /**
         * Optional extras are added only when non-null, so the receiver finds them absent rather
         * than null; for example, WARNING_WITH_ID with id 7 yields FRAGMENT_TYPE and INT_ID=7 but
         * no ISO3.
         */
        private Intent buildFragmentContainerActivityIntent(final FragmentContainerActivity.Type type, final String iso3, final Integer id) {
            final Intent intent = new Intent(context, FragmentContainerActivity.class);
            intent.putExtra(Extras.FRAGMENT_TYPE, type);
            if (iso3 != null) {
                intent.putExtra(Extras.ISO3, iso3);
            }

            if (id != null) {
                intent.putExtra(Extras.INT_ID, id);
            }

            return intent;
        }

        /**
         * ACTION_DIAL opens the dialer with the number filled in but does not place the call; for
         * example, "123" becomes tel:123.
         */
        private Intent buildDialActionIntent(final String number) {
            final Uri numberUri = Uri.parse("tel:" + number);
            return new Intent(Intent.ACTION_DIAL, numberUri);
        }

        /**
         * EXTRA_EMAIL must be a String array. The send intent is wrapped in a chooser, so the user
         * picks a mail app each time.
         */
        private Intent buildEmailActionIntent(final String address) {
            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{address});

            return Intent.createChooser(intent, "Wy\u015blij e-mail...");
        }

        private Intent buildSosCountryPickerIntent() {
            return new Intent(context, SosCountryPickerActivity.class);
        }

        private Intent buildSosEmbassyPickerIntent(final String currentCountryIso3) {
            final Intent intent = new Intent(context, SosEmbassyPickerActivity.class);
            intent.putExtra(Extras.ISO3, currentCountryIso3);

            return intent;
        }

        /**
         * The embassy id travels under INT_ID, where getEmbassyId reads it back.
         */
        private Intent buildMapIntent(final int embassyId) {
            final Intent intent = new Intent(context, MapActivity.class);
            intent.putExtra(Extras.INT_ID, embassyId);
            return intent;
        }

        private Intent buildGoogleNavigationIntent(final double endLat, final double endLng, final String label) {
            // Builds a geo URI centred at 0,0 whose query holds the coordinates and a label in
            // parentheses; for example, 52.5, 13.4 and "Embassy" give
            // geo:0,0?q=52.5,13.4(Embassy).
            final String map = "geo:0,0?q=" + Double.toString(endLat) + "," + Double.toString(endLng) + "(" + label + ")";

            final Uri uri = Uri.parse(map);

            return new Intent(Intent.ACTION_VIEW, uri);
        }

        public void navigateToSettings() {
            context.startActivity(buildSettingsIntent());
        }

        public Intent buildShareAppIntent() {
            final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");

            String shareSubject = context.getResources().getString(R.string.share_app_body);
            String shareBody = context.getString(R.string.share_app_text);

            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

            return sharingIntent;
        }

        /**
         * The warning's title becomes the subject, and its URL becomes the shared text.
         */
        public Intent buildShareWarningIntent(final Warning warning) {
            final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");

            final String shareSubject = warning.getTitle();
            final String shareBody = warning.getUrl();

            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

            return sharingIntent;
        }

        public Intent buildMainToNotificationIntent(final long pushId) {
            final Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK combined with CLEAR_TASK removes any existing task, so MainActivity starts
            // as the root of a new one. The NOTIFICATION_REDIRECT flag and PUSH_ID travel with it
            // for MainActivity to read.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(Extras.NOTIFICATION_REDIRECT, true);
            intent.putExtra(Extras.PUSH_ID, pushId);
            return intent;
        }

        public Intent buildNotificationOnTopIntent(final long pushId) {
            final Intent intent = new Intent(context, NotificationActivity.class);
            // PREVIOUS_IS_TOP keeps the launching activity from counting as the top when Android
            // decides whether to deliver this intent to the top activity or start a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
            intent.putExtra(Extras.PUSH_ID, pushId);
            return intent;
        }

        public void navigateToBrowser(final String url) {
            context.startActivity(buildOpenInBrowserIntent(url));
        }

        public void navigateToCountry(final String iso3) {
            context.startActivity(buildCountryIntent(iso3));
        }

        public void navigateToAllWarningsActivity() {
            context.startActivity(buildFragmentContainerActivityIntent(FragmentContainerActivity.Type.ALL_WARNINGS));
        }

        public void navigateToAboutActivity() {
            context.startActivity(buildFragmentContainerActivityIntent(FragmentContainerActivity.Type.ABOUT));
        }

        public void navigateToWarningDetailsActivity(final long id) {
            // The long id is narrowed to int: ids within int range pass unchanged, but larger ones
            // keep only their low 32 bits.
            context.startActivity(buildFragmentContainerActivityIntent(FragmentContainerActivity.Type.WARNING_WITH_ID, null, (int) id));
        }

        public void navigateToDialAction(final String number) {
            context.startActivity(buildDialActionIntent(number));
        }

        public void navigateToSendEmailAction(final String address) {
            context.startActivity(buildEmailActionIntent(address));
        }

        public void navigateToCountryEmbassies(final String linkedIso3) {
            context.startActivity(buildCountrySectionIntent(linkedIso3, CountryActivity.Tab.EMBASSIES));
        }

        public void navigateToSosCountryPicker() {
            context.startActivity(buildSosCountryPickerIntent());
        }

        public void navigateToSosEmbassyPicker(final String currentCountryIso3) {
            context.startActivity(buildSosEmbassyPickerIntent(currentCountryIso3));
        }


        public void navigateToMapWithEmbassy(final int embassyId) {
            context.startActivity(buildMapIntent(embassyId));
        }

        public void navigateToGoogleNavigation(final double endLat, final double endLng, final String label) {
            context.startActivity(buildGoogleNavigationIntent(endLat, endLng, label));
        }

        public void navigateToShareApp() {
            // The share intent is wrapped in a chooser titled with the share_via string, so the
            // user picks the target app.
            context.startActivity(Intent.createChooser(buildShareAppIntent(), context.getString(R.string.share_via)));
        }

        public void navigateToEconomyInfo(final String iso3) {
            // The one-argument builder adds no ISO3, so it is added here after building.
            final Intent intent = buildFragmentContainerActivityIntent(FragmentContainerActivity.Type.ECONOMY_WITH_ISO);
            intent.putExtra(Extras.ISO3, iso3);
            context.startActivity(intent);
        }

        public Intent buildGalleryIntent(final int embassyId, final String iso3) {
            final Intent intent = new Intent(context, GalleryActivity.class);
            // With CLEAR_TOP, if a gallery is already in the back stack, the activities above it
            // are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(Extras.INT_ID, embassyId);
            intent.putExtra(Extras.ISO3, iso3);
            return intent;
        }

        public void navigateToSingleEmbassy(final String iso3, final int id) {
            final Intent intent = buildFragmentContainerActivityIntent(FragmentContainerActivity.Type.EMBASSY_WITH_ISO_AND_ID);
            intent.putExtra(Extras.INT_ID, id);
            intent.putExtra(Extras.ISO3, iso3);
            context.startActivity(intent);
        }

        public void navigateToOtherServicesActivity() {
            context.startActivity(buildFragmentContainerActivityIntent(FragmentContainerActivity.Type.OTHER_SERVICES));
        }

        public void navigateToInfoDetailsActivity(final long id) {
            context.startActivity(buildFragmentContainerActivityIntent(FragmentContainerActivity.Type.INFO_WITH_ID, null, (int) id));
        }
    }
}
