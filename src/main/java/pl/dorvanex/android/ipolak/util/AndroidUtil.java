package pl.dorvanex.android.ipolak.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.model.Embassy;
import pl.dorvanex.android.ipolak.net.ApiClient;

public class AndroidUtil {

    private static final int[] WARNING_ICONS = {R.drawable.ic_warning_1, R.drawable.ic_warning_2,
            R.drawable.ic_warning_3, R.drawable.ic_warning_4};
    private static final int[] WARNING_SLIDERS = {R.drawable.warning_slider_0, R.drawable.warning_slider_1,
            R.drawable.warning_slider_2, R.drawable.warning_slider_3};

    /**
     * The bytes of the image at the address, as the server sends them.
     *
     * @throws IOException when it can't be fetched or the server answers with an error
     */
    public static byte[] getBitmapByteArrayFromURL(String url) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return response.body().bytes();
    }

    /**
     * The lowercase iso3 of the country whose mobile network the device is in; without a network,
     * that of its SIM card, else that of its locale. Null when none of them names a known country.
     */
    public static String getCurrentCountryIso3(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso2 = telephonyManager.getNetworkCountryIso();
        if (StringUtil.isNullOrEmptyString(iso2)) {
            iso2 = telephonyManager.getSimCountryIso();
        }
        if (StringUtil.isNullOrEmptyString(iso2)) {
            iso2 = Locale.getDefault().getCountry();
        }
        if (StringUtil.isNullOrEmptyString(iso2)) {
            return null;
        }
        try {
            return new Locale("", iso2).getISO3Country().toLowerCase();
        } catch (MissingResourceException e) {
            return null;
        }
    }

    /**
     * The flag drawable flag_[iso3], or ic_flag_unknown for a country without one.
     */
    public static int getFlagResourceIdFromIso3(Context context, String iso3) {
        int id = iso3 == null ? 0 : context.getResources().getIdentifier("flag_" + iso3.toLowerCase(), "drawable",
                context.getPackageName());
        return id != 0 ? id : R.drawable.ic_flag_unknown;
    }

    /**
     * Types 0 (embassy), 1, 5, 11, 14, 21 and 22 have map icons of their own; other types get the
     * embassy's.
     */
    public static int getEmbassyMapIconOfType(int type) {
        switch (type) {
            case 1:
                return R.drawable.ic_map_embassy_1;
            case 5:
                return R.drawable.ic_map_embassy_5;
            case 11:
                return R.drawable.ic_map_embassy_11;
            case 14:
                return R.drawable.ic_map_embassy_14;
            case 21:
                return R.drawable.ic_map_embassy_21;
            case 22:
                return R.drawable.ic_map_embassy_22;
            default:
                return R.drawable.ic_map_embassy_0;
        }
    }

    /**
     * Importance 1 to 4; others get the icon of the lowest importance.
     */
    public static int getWarningIconResourceId(Context context, int importance) {
        return importance >= 1 && importance <= 4 ? WARNING_ICONS[importance - 1] : WARNING_ICONS[0];
    }

    /**
     * The threat-level slider for importance 1 to 4.
     */
    public static Drawable getWarningSliderResource(Context context, int importance) {
        return context.getResources().getDrawable(WARNING_SLIDERS[Math.min(Math.max(importance, 1), 4) - 1]);
    }

    public static String getSimpleDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date);
    }

    /**
     * 850 gives "850 m", 12345 gives "12,3 km".
     */
    public static String getDistanceText(int meters) {
        return meters < 1000 ? meters + " m" : String.format(new Locale("pl"), "%.1f km", meters / 1000.0);
    }

    /**
     * A pull starts the update of the given kind; the circle stops at once when the update can't
     * start.
     */
    public static void setUpSwipeToRefresh(final Activity activity, final SwipeRefreshLayout swipeRefreshLayout,
                                           final Consts.UpdateType updateType) {
        swipeRefreshLayout.setColorSchemeResources(R.color.base);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!ApiClient.use().updateDataIfPossible(activity, updateType)) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The end of the whole update, or of the given kind's, stops the refresh circle. Unless silent
     * or the activity is in the background, the end of the given kind is told to the user.
     */
    public static void handleUpdateFinishedEvent(BaseActivity activity, boolean silent, SwipeRefreshLayout swipeRefreshLayout,
                                                 Consts.UpdateType updateType, UpdateFinishedEvent event) {
        if (event.getUpdateType() != updateType && event.getUpdateType() != Consts.UpdateType.ALL) {
            return;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (silent || activity == null || !activity.isActive() || event.getUpdateType() != updateType) {
            return;
        }
        switch (event.getFinishType()) {
            case SUCCESS:
                if (event.isUpdatedAnything()) {
                    GlobalMessage.showUpdated(activity);
                } else {
                    GlobalMessage.showUpdateNotAvailable(activity);
                }
                break;
            case ERROR_BLOCKED_IN_SETTINGS:
                GlobalMessage.showBlockedInSettings(activity);
                break;
            case ERROR_DOWNLOADING_OR_PARSING:
                GlobalMessage.showUpdateError(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Data of the given kind changed, so what shows it has to be read again.
     */
    public static boolean isReloadNeeded(UpdateFinishedEvent event, Consts.UpdateType updateType) {
        return event.isSuccessOfType(updateType) && event.isUpdatedAnything();
    }

    public static void showEmptyListIfNeedTo(AbsListView list, View emptyView) {
        boolean empty = list.getAdapter() == null || list.getAdapter().isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public static void setUpPagerSlider(Resources resources, ViewPager pager, PagerSlidingTabStrip tabs, ActionBar actionBar) {
        tabs.setViewPager(pager);
        tabs.setIndicatorColor(resources.getColor(R.color.base));
        tabs.setTextColor(resources.getColor(R.color.base));
        actionBar.setElevation(0);
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    public static void openInBrowser(Context context, String url) {
        Intents.Builder.with(context).navigateToBrowser(url);
    }

    /**
     * Colours each occurrence of the part in the text view's text.
     */
    public static void setColor(TextView textView, String part, int color) {
        String text = textView.getText().toString();
        Spannable spannable = new SpannableString(text);
        for (int start = text.indexOf(part); start >= 0 && !part.isEmpty(); start = text.indexOf(part, start + part.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * Nearer embassies first.
     */
    public static class EmbassyLocationComparator implements Comparator<Embassy> {
        private final Location mLocation;

        public EmbassyLocationComparator(Location location) {
            mLocation = location;
        }

        private double distance(Embassy embassy) {
            return MathUtil.getDistanceInMeters(mLocation.getLatitude(), mLocation.getLongitude(),
                    embassy.getLatitude(), embassy.getLongitude());
        }

        @Override
        public int compare(Embassy lhs, Embassy rhs) {
            return Double.compare(distance(lhs), distance(rhs));
        }
    }
}
