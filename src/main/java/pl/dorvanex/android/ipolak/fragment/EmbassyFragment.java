/*
 * Shows one embassy's details. The embassy is read through DBManager using the id stored in the
 * fragment arguments. Its name, an optional photo and a stack of label and content rows are then
 * built into ve_itemsRoot_ll, each row inflated from a normal or an active layout and filled
 * through the two view holders. Active rows carry an icon and a click action that logs to
 * Analytics and starts an Intents.Builder navigation. When the fragment is hosted by a pager, the
 * photo animation starts paused and is resumed by onResumeFragment, and isActiveInPager decides
 * whether bus update results are reported silently.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.squareup.otto.Subscribe;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.common.EmbassyTransitionGenerator;
import pl.dorvanex.android.ipolak.common.protocol.PagerFragmentLifecycle;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.fragment.base.BaseFragment;
import pl.dorvanex.android.ipolak.model.Embassy;
import pl.dorvanex.android.ipolak.model.EmbassyPhoto;
import pl.dorvanex.android.ipolak.model.EmbassyUrl;
import pl.dorvanex.android.ipolak.model.simple.Phone;
import pl.dorvanex.android.ipolak.util.AdapterHelper;
import pl.dorvanex.android.ipolak.util.Analytics;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Consts;
import pl.dorvanex.android.ipolak.util.Fragments;
import pl.dorvanex.android.ipolak.util.Intents;
import pl.dorvanex.android.ipolak.util.StringUtil;

public class EmbassyFragment extends BaseFragment implements PagerFragmentLifecycle {

    /**
     * The keys come from Fragments.Arguments, so buildArguments and the two getters write and read
     * the same bundle entries.
     */
    private static final String KEY_EMBASSY_ID       = Fragments.Arguments.EMBASSY_ID;
    private static final String KEY_IS_HOSTED_PAGER  = Fragments.Arguments.HOSTED_BY_PAGER;

    /**
     * Caches the database result. It is filled on the first successful getEmbassy call and reused
     * later by the click handlers.
     */
    private Embassy mEmbassy;
    /**
     * Set by initPhotos when the animation was paused because of pager hosting, and consumed once
     * by onResumeFragment.
     */
    private boolean mTransitionToResume;
    /**
     * Starts false and changes only through the PagerFragmentLifecycle callbacks, so a pager page
     * counts as inactive until its first onResumeFragment.
     */
    private boolean isActiveInPager;

    /**
     * Receives every info row; setUpEmbassyView empties it before each rebuild.
     */
    @InjectView(R.id.ve_itemsRoot_ll)
    LinearLayout ve_itemsRoot_ll;

    @InjectView(R.id.fe_embassyName_tv)
    TextView fe_embassyName_tv;

    @InjectView(R.id.fe_embassyPhoto_kbv)
    KenBurnsView fe_embassyPhoto_kbv;

    @InjectView(R.id.fe_embassyMapIcon)
    ImageView fe_embassyMapIcon;

    @InjectView(R.id.fe_embassyNameRoot)
    RelativeLayout fe_embassyNameRoot;

    @InjectView(R.id.fe_embassyPhotoRoot)
    RelativeLayout fe_embassyPhotoRoot;

    @InjectView(R.id.fe_pullToRefresh)
    SwipeRefreshLayout fe_pullToRefresh;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_embassy;
    }

    /**
     * Arguments are attached at creation, so getEmbassyId and isHostedByPager can read them later
     * in the lifecycle.
     */
    public static EmbassyFragment newInstance(int embassyId, boolean hostedByPager) {
        EmbassyFragment embassiesFragment = new EmbassyFragment();
        embassiesFragment.setArguments(buildArguments(embassyId, hostedByPager));
        return embassiesFragment;
    }

    public static Bundle buildArguments(int embassyId, boolean hostedByPager) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_EMBASSY_ID, embassyId);
        arguments.putBoolean(KEY_IS_HOSTED_PAGER, hostedByPager);
        return arguments;
    }

    private int getEmbassyId() {
        // A bundle without the id key yields 0, and that value goes straight into the database
        // lookup.
        return getArguments().getInt(KEY_EMBASSY_ID);
    }

    private boolean isHostedByPager() {
        // Defaults to false, so a bundle without the flag is treated as a standalone screen.
        return getArguments().getBoolean(KEY_IS_HOSTED_PAGER, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment adds no items to the options menu.
        setHasOptionsMenu(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pull-to-refresh is configured for the embassies update type; the result of that update
        // comes back through onEvent.
        AndroidUtil.setUpSwipeToRefresh(getActivity(), fe_pullToRefresh, Consts.UpdateType.EMBASSIES);
        // Runs here, after the activity exists, because the row builders inflate views and read
        // strings through getActivity().
        setUpContent();
    }

    private void setUpContent() {
        Embassy embassy = getEmbassy();
        // If no embassy matches the id, the fragment leaves through goBack instead of showing
        // empty fields.
        if (embassy == null) {
            goBack();
        } else {
            setUpEmbassyView(embassy);
        }
    }

    private Embassy getEmbassy() {
        // The lookup runs only while the cache is empty. A null result is not stored, so every
        // call retries the database until a match is found.
        if (mEmbassy == null) {
            mEmbassy = DBManager.use().getEmbassy(getEmbassyId());
        }
        return mEmbassy;
    }

    @OnClick(R.id.fe_embassyPhoto_kbv)
    public void onPhotoClicked() {
        // Tracking uses the id from the arguments, while the gallery intent takes the id and ISO3
        // code of the loaded embassy.
        Analytics.use().trackEmbassyPhoto(getEmbassyId());
        getActivity().startActivity(Intents.Builder.with(getActivity()).buildGalleryIntent(getEmbassy().getId(), getEmbassy().getIso3()));
    }

    private void setUpEmbassyView(Embassy embassy) {
        fe_embassyName_tv.setText(embassy.getName());
        // Clears earlier rows so that a repeated build does not duplicate them.
        ve_itemsRoot_ll.removeAllViews();
        // An embassy that only links to another country gets no photo and no map link, only the
        // info row, and that row is added only when the info is non-empty.
        if (embassy.isOnlyLinkingToOtherCountry()) {
            initLinkingToOtherCountryLayout(embassy);
        } else {
            initPhotos(embassy);
            initEmbassyLayout(embassy);
        }
    }

    private void initPhotos(Embassy embassy) {
        EmbassyPhoto embassyPhoto = DBManager.use().getEmbassyPhoto(embassy.getId());
        if (embassyPhoto != null) {
            Bitmap bitmap = embassyPhoto.getBitmap();
            // The photo root and view become visible only when a bitmap is available; otherwise
            // they keep the visibility set in the layout.
            if (bitmap != null) {
                fe_embassyPhotoRoot.setVisibility(View.VISIBLE);
                // The custom transition generator is set before the bitmap, so the first animation
                // already uses it.
                fe_embassyPhoto_kbv.setTransitionGenerator(new EmbassyTransitionGenerator());
                fe_embassyPhoto_kbv.setVisibility(View.VISIBLE);
                fe_embassyPhoto_kbv.setImageBitmap(bitmap);
                if (isHostedByPager()) { // In a pager the animation stays paused until the page is resumed
                    fe_embassyPhoto_kbv.pause();
                    mTransitionToResume = true;
                }
            }
        }
    }

    private void initLinkingToOtherCountryLayout(Embassy embassy) {
        if (!TextUtils.isEmpty(embassy.getInfo())) {
            ve_itemsRoot_ll.addView(getAdditionalInfoLinkingToCountryItem(embassy));
        }
    }

    private void initEmbassyLayout(Embassy embassy) {
        // Rows are added in a fixed order: consul, address, each phone, email, each URL, GPS, then
        // additional info. Each row is skipped when its data is empty or null.
        setUpEmbassyNameAsLinkToMap(embassy);
        if (!TextUtils.isEmpty(embassy.getConsulName())) {
            ve_itemsRoot_ll.addView(getConsulItem(embassy));
        }
        if (!TextUtils.isEmpty(embassy.getAddress())) {
            ve_itemsRoot_ll.addView(getAddressItem(embassy));
        }
        if (embassy.getPhones() != null && !embassy.getPhones().isEmpty()) {
            for (Phone phone : embassy.getPhones()) {
                ve_itemsRoot_ll.addView(getPhoneItem(phone));
            }
        }
        if (!TextUtils.isEmpty(embassy.getEmail())) {
            ve_itemsRoot_ll.addView(getEmailItem(embassy));
        }
        // A null URL list is skipped; an empty list simply adds no rows.
        if (embassy.getUrls() != null) {
            for (EmbassyUrl embassyUrl : embassy.getUrls()) {
                ve_itemsRoot_ll.addView(getEmbassyUrlItem(embassyUrl));
            }
        }
        if (embassy.isGpsInited()) {
            ve_itemsRoot_ll.addView(getGpsItem(embassy));
        }
        if (!TextUtils.isEmpty(embassy.getInfo())) {
            ve_itemsRoot_ll.addView(getAdditionalInfoItem(embassy));
        }
    }

    private void setUpEmbassyNameAsLinkToMap(final Embassy embassy) {
        // The icon depends on the embassy type. Tapping the name area logs a GPS event and opens
        // the map for this embassy, the same action as the GPS row.
        fe_embassyMapIcon.setImageResource(AndroidUtil.getEmbassyMapIconOfType(embassy.getType()));
        fe_embassyNameRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.use().trackEmbassyGps(getEmbassyId());
                Intents.Builder.with(getActivity()).navigateToMapWithEmbassy(embassy.getId());
            }
        });
        fe_embassyMapIcon.setVisibility(View.VISIBLE);
    }

    private View getConsulItem(Embassy embassy) {
        View v = AdapterHelper.initView(getActivity(), R.layout.view_embassy_normal_item);
        NormalItemViewHolder normalItemViewHolder = new NormalItemViewHolder(v);
        // The label falls back to the generic consul string when the position is empty. For
        // example, an empty position shows the resource string, while a position of "Honorary
        // consul" shows that text.
        initNormalItem(normalItemViewHolder, TextUtils.isEmpty(embassy.getConsulPosition())
                ? getString(R.string.country_embassies_consul_label) : embassy.getConsulPosition(), embassy.getConsulName());
        return v;
    }

    private View getAddressItem(final Embassy embassy) {
        View v;
        // With coordinates, the address becomes an active row with a GPS icon that opens the map;
        // without them, it is a plain row with no action.
        if (embassy.isGpsInited()) {
            v = AdapterHelper.initView(getActivity(), R.layout.view_embassy_active_item);
            ActiveItemViewHolder activeItemViewHolder = new ActiveItemViewHolder(v);
            initActiveItem(activeItemViewHolder, getString(R.string.country_embassies_address_label), embassy.getAddress(), R.drawable.ic_gps, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.use().trackEmbassyAddress(getEmbassyId());
                    Intents.Builder.with(getActivity()).navigateToMapWithEmbassy(embassy.getId());
                }
            });
        } else {
            v = AdapterHelper.initView(getActivity(), R.layout.view_embassy_normal_item);
            NormalItemViewHolder normalItemViewHolder = new NormalItemViewHolder(v);
            initNormalItem(normalItemViewHolder, getString(R.string.country_embassies_address_label), embassy.getAddress());
        }
        return v;
    }

    private View getPhoneItem(final Phone phone) {
        View v;
        // Fax numbers get the fax icon and a listener with no action, so a tap neither dials nor
        // tracks. Every other number dials through navigateToDialAction and logs a phone event.
        if (phone.isFax()) {
            v = AdapterHelper.initView(getActivity(), R.layout.view_embassy_active_item);
            ActiveItemViewHolder activeItemViewHolder = new ActiveItemViewHolder(v);
            initActiveItem(activeItemViewHolder, getPhoneLabel(phone), phone.getNumber(), R.drawable.ic_fax, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Do nothing
                }
            });

        } else {
            v = AdapterHelper.initView(getActivity(), R.layout.view_embassy_active_item);
            ActiveItemViewHolder activeItemViewHolder = new ActiveItemViewHolder(v);
            initActiveItem(activeItemViewHolder, getPhoneLabel(phone), phone.getNumber(), R.drawable.ic_phone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.use().trackEmbassyPhone(getEmbassyId());
                    Intents.Builder.with(getActivity()).navigateToDialAction(phone.getNumber());
                }
            });
        }
        return v;
    }

    private View getEmailItem(final Embassy embassy) {
        View v = AdapterHelper.initView(getActivity(), R.layout.view_embassy_active_item);
        ActiveItemViewHolder activeItemViewHolder = new ActiveItemViewHolder(v);
        initActiveItem(activeItemViewHolder, getActivity().getString(R.string.country_embassies_email_label), embassy.getEmail(), R.drawable.ic_email, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.use().trackEmbassyMail(getEmbassyId());
                Intents.Builder.with(getActivity()).navigateToSendEmailAction(embassy.getEmail());
            }
        });
        return v;
    }

    private View getEmbassyUrlItem(final EmbassyUrl embassyUrl) {
        View v = AdapterHelper.initView(getActivity(), R.layout.view_embassy_active_item);
        ActiveItemViewHolder activeItemViewHolder = new ActiveItemViewHolder(v);
        int labelResourceId;
        int iconResourceId;
        embassyUrl.getType();
        // Facebook, Twitter and Flickr get their own label and icon; any other type falls to the
        // WWW label and icon. Every URL row logs the same www event and opens its URL in a
        // browser.
        switch (embassyUrl.getUrlType()) {
            case FACEBOOK:
                labelResourceId = R.string.country_embassies_facebook_label;
                iconResourceId = R.drawable.ic_social_facebook;
                break;
            case TWITTER:
                labelResourceId = R.string.country_embassies_twitter_label;
                iconResourceId = R.drawable.ic_social_twitter;
                break;
            case FLICKR:
                labelResourceId = R.string.country_embassies_flickr_label;
                iconResourceId = R.drawable.ic_social_flickr;
                break;
            default:
                labelResourceId = R.string.country_embassies_www_label;
                iconResourceId = R.drawable.ic_www;
        }
        initActiveItem(activeItemViewHolder, getActivity().getString(labelResourceId), embassyUrl.getUrl(), iconResourceId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.use().trackEmbassyWww(getEmbassyId());
                Intents.Builder.with(getActivity()).navigateToBrowser(embassyUrl.getUrl());
            }
        });
        return v;
    }

    private View getGpsItem(final Embassy embassy) {
        View v = AdapterHelper.initView(getActivity(), R.layout.view_embassy_active_item);
        ActiveItemViewHolder activeItemViewHolder = new ActiveItemViewHolder(v);
        // The content is the coordinate pair built by getGpsText, and a tap opens the map for this
        // embassy.
        initActiveItem(activeItemViewHolder, getActivity().getString(R.string.country_embassies_gps_label), getGpsText(embassy), R.drawable.ic_gps, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.use().trackEmbassyGps(getEmbassyId());
                Intents.Builder.with(getActivity()).navigateToMapWithEmbassy(embassy.getId());
            }
        });
        return v;
    }

    private View getAdditionalInfoItem(Embassy embassy) {
        View v = AdapterHelper.initView(getActivity(), R.layout.view_embassy_normal_item);
        NormalItemViewHolder normalItemViewHolder = new NormalItemViewHolder(v);
        initNormalItem(normalItemViewHolder, getActivity().getString(R.string.country_embassies_additionalInfo_label), embassy.getInfo());
        return v;
    }

    private View getAdditionalInfoLinkingToCountryItem(final Embassy embassy) {
        View v = AdapterHelper.initView(getActivity(), R.layout.view_embassy_active_item);
        ActiveItemViewHolder activeItemViewHolder = new ActiveItemViewHolder(v);

        initActiveItem(activeItemViewHolder, getActivity().getString(R.string.country_embassies_additionalInfo_label), embassy.getInfo(), R.drawable.ic_link, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String linkedIso3 = embassy.getLinkedIso3();
                // Navigation happens only when a linked ISO3 code is present; with a null or empty
                // code, the tap has no effect.
                if (!StringUtil.isNullOrEmptyString(linkedIso3)) {
                    Intents.Builder.with(getActivity()).navigateToCountryEmbassies(linkedIso3);
                }
            }
        });
        return v;
    }

    private void initNormalItem(NormalItemViewHolder normalItemViewHolder, String label, String content) {
        normalItemViewHolder.veni_infoLabel_tv.setText(label);
        normalItemViewHolder.veni_infoContent_tv.setText(content);
    }

    /**
     * Label, content and icon are always set. A null listener leaves the root without a click
     * handler.
     */
    private void initActiveItem(ActiveItemViewHolder activeItemViewHolder, String label, String content, int resourceId, View.OnClickListener onClickListener) {
        activeItemViewHolder.veai_infoLabel_tv.setText(label);
        activeItemViewHolder.veai_infoContent_tv.setText(content);
        activeItemViewHolder.veai_icon_iv.setImageResource(resourceId);
        if (onClickListener != null) {
            activeItemViewHolder.veai_root_ll.setOnClickListener(onClickListener);
        }
    }

    /**
     * Holder for the plain row layout, which has a label and content but no icon or click action.
     */
    static class NormalItemViewHolder {
        @InjectView(R.id.veni_root_ll)
        LinearLayout veni_root_ll;
        @InjectView(R.id.veni_infoLabel_tv)
        TextView veni_infoLabel_tv;
        @InjectView(R.id.veni_infoContent_tv)
        TextView veni_infoContent_tv;

        /**
         * ButterKnife.inject fills the annotated fields from the inflated row. The holder is only
         * used while the row is being set up.
         */
        public NormalItemViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for the clickable row layout, which adds an icon and uses the root as the click
     * target.
     */
    static class ActiveItemViewHolder {
        @InjectView(R.id.veai_root_ll)
        LinearLayout veai_root_ll;
        @InjectView(R.id.veai_icon_iv)
        ImageView veai_icon_iv;
        @InjectView(R.id.veai_infoLabel_tv)
        TextView veai_infoLabel_tv;
        @InjectView(R.id.veai_infoContent_tv)
        TextView veai_infoContent_tv;

        public ActiveItemViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Joins the two coordinates with a comma and a space, so latitude 52.23 and longitude 21.01
     * give "52.23, 21.01".
     */
    private String getGpsText(Embassy embassy) {
        return embassy.getLatitude() + ", " + embassy.getLongitude();
    }

    public String getPhoneLabel(Phone phone) {
        Resources contextResources = getActivity().getResources();
        // Types "D" and "F" map to their own labels; any other type, such as "T", gets the phone_t
        // label.
        return phone.getType().equals("D")
                ? contextResources.getString(R.string.country_embassies_phone_d)
                : phone.getType().equals("F")
                    ? contextResources.getString(R.string.country_embassies_phone_f)
                    : contextResources.getString(R.string.country_embassies_phone_t);
    }

    //region PagerFragmentLifecycle interface
    @Override
    public void onPauseFragment() {
        // Only the flag changes here; the photo animation keeps its current state.
        isActiveInPager = false;
    }

    @Override
    public void onResumeFragment() {
        isActiveInPager = true;
        // The paused animation is resumed on the first resume only. Clearing the flag stops later
        // resumes from calling resume again.
        if (mTransitionToResume) {
            mTransitionToResume = false;
            fe_embassyPhoto_kbv.resume();
        }
    }
    //endregion

    @Subscribe
    public void onEvent(UpdateFinishedEvent event) {
        boolean silent = false;
        // A fragment that is not hosted by a pager is never silent, whatever isActiveInPager
        // holds.
        if (isHostedByPager() && !isActiveInPager) {  // hosted by pager but not the active page => handle silently
            silent = true;
        }
        // Hands the event, the silent flag and the pull-to-refresh view to the shared helper for
        // the embassies update type.
        AndroidUtil.handleUpdateFinishedEvent((BaseActivity) getActivity(), silent, fe_pullToRefresh, Consts.UpdateType.EMBASSIES, event);
        if (AndroidUtil.isReloadNeeded(event, Consts.UpdateType.EMBASSIES)) {
            // No reload is done here
        }
    }

}
