/*
 * Fetches a user's recent tweets through twitter4j. It builds a new client on each call and sets
 * the OAuth consumer and access token before requesting the timeline. A TwitterException from the
 * request propagates to the caller.
 */
package pl.dorvanex.android.ipolak.util;

import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

public final class TwitterUtil {

    public static ResponseList<Status> getTweets(String userName) throws TwitterException {
        TwitterFactory twitterFactory = new TwitterFactory();
        Twitter twitter = twitterFactory.getInstance();
        twitter.setOAuthConsumer("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");

        AccessToken accessToken =
                new AccessToken("YOUR_ACCESS_TOKEN",
                        "YOUR_ACCESS_TOKEN_SECRET");
        twitter.setOAuthAccessToken(accessToken);

        return twitter.getUserTimeline(userName);
    }
}
