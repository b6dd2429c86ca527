/*
 * Fetches tweets for a screen name through TwitterUtil in the background, saves each one to the
 * local database as a Tweet, and posts TwitterUpdatedEvent with that screen name on the main
 * thread. A TwitterException from the fetch is posted as TwitterUpdateErrorEvent instead.
 */
package pl.dorvanex.android.ipolak.task;

import android.os.AsyncTask;

import pl.dorvanex.android.ipolak.bus.BusEvent;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.TwitterUpdateErrorEvent;
import pl.dorvanex.android.ipolak.bus.TwitterUpdatedEvent;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.model.Tweet;
import pl.dorvanex.android.ipolak.util.TwitterUtil;

import twitter4j.ResponseList;
import twitter4j.TwitterException;

public class TwitterUpdateTask extends AsyncTask<Void, Void, BusEvent> {

	/**
	 * The screen name is kept so the success event can tell listeners which feed was updated.
	 */
	private final String screenName;

	public static void exe(String screenName) {
		new TwitterUpdateTask(screenName).execute();
	}

	private TwitterUpdateTask(String screenName) {
		this.screenName = screenName;
	}

	@Override
	protected BusEvent doInBackground(Void... params) {
		try {
			ResponseList<twitter4j.Status> tweets = TwitterUtil.getTweets(screenName);
			saveStatuses(tweets);
			return new TwitterUpdatedEvent(screenName);
		} catch (TwitterException e) {
			return new TwitterUpdateErrorEvent();
		}
	}

	/**
	 * Each status is added or updated one at a time, so the same tweet fetched again updates its
	 * row instead of duplicating it.
	 */
	private void saveStatuses(ResponseList<twitter4j.Status> statuses) {
		for (twitter4j.Status status : statuses) {
			DBManager.use().addOrUpdateTweet(new Tweet(status));
		}
	}

	@Override
	protected void onPostExecute(BusEvent busEvent) {
		BusProvider.getBus().post(busEvent);
	}

}
