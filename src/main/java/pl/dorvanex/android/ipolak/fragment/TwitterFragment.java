/*
 * Shows the stored tweets of one Twitter screen name in a pull-to-refresh list and starts network
 * updates for it. The screen name lives only in the fragment arguments set by newInstance, and
 * every lookup reads it from there. Data flows from DBManager into the TwitterAdapter when the
 * activity is created, and again after a matching TwitterUpdatedEvent. A swipe or a
 * TwitterRefreshClickedEvent goes through refreshClicked. That either launches TwitterUpdateTask
 * with the spinner on, or reports no network and turns the spinner off. The bus events for success
 * or error turn the spinner off afterwards.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.adapter.TwitterAdapter;
import pl.dorvanex.android.ipolak.bus.TwitterRefreshClickedEvent;
import pl.dorvanex.android.ipolak.bus.TwitterUpdateErrorEvent;
import pl.dorvanex.android.ipolak.bus.TwitterUpdatedEvent;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.fragment.base.BaseFragment;
import pl.dorvanex.android.ipolak.model.Tweet;
import pl.dorvanex.android.ipolak.task.TwitterUpdateTask;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Fragments;
import pl.dorvanex.android.ipolak.util.GlobalMessage;
import pl.dorvanex.android.ipolak.util.InternetHelper;

public class TwitterFragment extends BaseFragment {

    /**
     * These fields are filled by TwitterFragment$$ViewInjector. onActivityCreated uses them
     * directly, so injection must already have run by then.
     */
    @InjectView(R.id.ft_pullToRefresh_srl) SwipeRefreshLayout ft_pullToRefresh_srl;
    @InjectView(R.id.ft_list_lv)           ListView ft_list_lv;
    @InjectView(R.id.srn_root_rl)          RelativeLayout srn_root_rl;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_twitter;
    }

    public static TwitterFragment newInstance(String screenName) {
        TwitterFragment twitterFragment = new TwitterFragment();
        twitterFragment.setArguments(buildArguments(screenName));
        return twitterFragment;
    }

    public static Bundle buildArguments(String screenName) {
        Bundle arguments = new Bundle();
        arguments.putString(Fragments.Arguments.TWITTER_SCREEN_NAME, screenName);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ft_pullToRefresh_srl.setColorScheme(R.color.crouton_alert, R.color.crouton_warning, R.color.crouton_info, R.color.crouton_confirm);
        ft_pullToRefresh_srl.setOnRefreshListener(new TwitterOnRefreshListener());
        setUpContent();
    }

    private void setUpContent() {
        setUpTwitterAdapter();
        refreshAdapterObjects();
    }

    private void setUpTwitterAdapter() {
        // The adapter starts with an empty list, and refreshAdapterObjects fills it right after.
        // Later refreshes reuse this same adapter by casting getAdapter().
        TwitterAdapter twitterAdapter = new TwitterAdapter(getActivity(), R.id.ft_list_lv, new ArrayList<Tweet>());
        ft_list_lv.setAdapter(twitterAdapter);
    }

    private void refreshAdapterObjects() {
        // A null result leaves the current rows untouched, while an empty list clears them. The
        // empty-state check below runs in both cases.
        List<Tweet> screenNameTweets = DBManager.use().getAllTweet(getScreenName());
        if (screenNameTweets != null) {
            TwitterAdapter twitterAdapter = (TwitterAdapter) ft_list_lv.getAdapter();
            twitterAdapter.clear();
            twitterAdapter.addAll(screenNameTweets);
            twitterAdapter.notifyDataSetChanged();
        }
        AndroidUtil.showEmptyListIfNeedTo(ft_list_lv, srn_root_rl);
    }

    private String getScreenName() {
        return getArguments().getString(Fragments.Arguments.TWITTER_SCREEN_NAME);
    }

    @Subscribe
    public void onTwitterUpdated(TwitterUpdatedEvent twitterUpdatedEvent) {
        if (isUserNameCorrect(twitterUpdatedEvent)) {
            stopShowingRefresh();
            GlobalMessage.showTwitterUpdated(getActivity());
            refreshAdapterObjects();
        }
    }

    @Subscribe
    public void onTwitterUpdateError(TwitterUpdateErrorEvent twitterUpdateErrorEvent) {
        // Errors get no screen name check, so any update error stops this spinner and shows the
        // message.
        stopShowingRefresh();
        GlobalMessage.showUpdateError(getActivity());
    }

    private void startShowingRefresh() {
        ft_pullToRefresh_srl.setRefreshing(true);
    }

    private void stopShowingRefresh() {
        ft_pullToRefresh_srl.setRefreshing(false);
    }

    private boolean isUserNameCorrect(TwitterUpdatedEvent twitterUpdatedEvent) {
        // An event carrying a different screen name returns false, and onTwitterUpdated then
        // ignores it.
        return twitterUpdatedEvent.getScreenName().equals(getScreenName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_twitter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_open_in_browser:
                // Opens the account's public profile page, built from the stored screen name.
                AndroidUtil.openInBrowser(getActivity(), "https://twitter.com/" + getScreenName());
                return true;
        }
        return true;
    }

    private void refreshClicked() {
        boolean refreshPerformed = refreshDataIfPossible();
        // With no connection, a swipe gesture has already switched the spinner on, so it is turned
        // off here along with the message.
        if (!refreshPerformed) {
            GlobalMessage.showNetworkUnavailable(getActivity());
            stopShowingRefresh();
        }
    }

    private boolean refreshDataIfPossible() {
        boolean refreshPerformed = false;
        if (InternetHelper.isConnectionAvailable(getActivity())) {
            refreshData();
            refreshPerformed = true;
        }
        return refreshPerformed;
    }

    private void refreshData() {
        // The spinner stays on until onTwitterUpdated or onTwitterUpdateError stops it.
        startShowingRefresh();
        TwitterUpdateTask.exe(getScreenName());
    }

    @Subscribe
    public void onEvent(TwitterRefreshClickedEvent twitterRefreshClickedEvent) {
        refreshClicked();
    }

    public class TwitterOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            refreshClicked();
        }
    }
}
