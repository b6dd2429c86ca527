/*
 * Flattens a twitter4j Status into a row of the tweets table for ORMLite. The id, author names,
 * date and retweet flag always come from the given status. For a retweet, the text, profile image,
 * link and photo come from the retweeted status instead, and the original author's names fill the
 * retweet source fields. Those fields stay null for a plain tweet. The no-argument constructor is
 * what ORMLite uses to build instances when reading rows back.
 */
package pl.dorvanex.android.ipolak.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import twitter4j.MediaEntity;
import twitter4j.Status;
import twitter4j.URLEntity;

import pl.dorvanex.android.ipolak.database.DBSchema.Tables;
import pl.dorvanex.android.ipolak.database.DBSchema.TweetColumns;

@DatabaseTable(tableName = Tables.TWEETS)
public class Tweet {

    @DatabaseField(id = true, columnName = TweetColumns._ID)
    private long id;
    @DatabaseField(columnName = TweetColumns.SCREEN_NAME)
    private String screenName;
    @DatabaseField(columnName = TweetColumns.NAME)
    private String name;
    @DatabaseField(columnName = TweetColumns.CONTENT)
    private String content;
    /**
     * DATE_LONG stores the date as a long millisecond value rather than as text.
     */
    @DatabaseField(columnName = TweetColumns.CREATED_AT, dataType = DataType.DATE_LONG)
    private Date createdAt;
    @DatabaseField(columnName = TweetColumns.LINK)
    private String link;
    @DatabaseField(columnName = TweetColumns.PROFILE_IMAGE_URL)
    private String profileImageURL;
    @DatabaseField(columnName = TweetColumns.IS_RETWEET)
    private boolean isRetweet;
    @DatabaseField(columnName = TweetColumns.RETWEET_SOURCE_SCREEN_NAME)
    private String retweetSourceScreenName;
    @DatabaseField(columnName = TweetColumns.RETWEET_SOURCE_NAME)
    private String retweetSourceName;
    @DatabaseField(columnName = TweetColumns.PHOTO_MEDIA_URL)
    private String photoMediaUrl;


    /**
     * For ORMLite use only.
     */
    public Tweet() {
    }

    public Tweet(Status status) {

        this.id = status.getId();
        // For a retweet these names belong to the account that retweeted, not to the original
        // author.
        this.screenName = status.getUser().getScreenName();
        this.name = status.getUser().getName();
        this.createdAt = status.getCreatedAt();
        this.isRetweet = status.isRetweet();
        if (isRetweet) {
            initAsRetweet(status);
        } else {
            initAsTweet(status);
        }
    }

    /**
     * Called only when the status is a retweet, since it relies on getRetweetedStatus returning a
     * status.
     */
    private void initAsRetweet(Status status) {
        // Get main, retweeted status
        Status retweetedStatus = status.getRetweetedStatus();

        this.content = retweetedStatus.getText();
        // The original author's larger avatar is shown, not the retweeter's.
        this.profileImageURL = retweetedStatus.getUser().getBiggerProfileImageURL();
        // The original author's names.
        this.retweetSourceScreenName = retweetedStatus.getUser().getScreenName();
        this.retweetSourceName = retweetedStatus.getUser().getName();

        initLink(retweetedStatus);
        initPhotoMediaUrl(retweetedStatus);
    }

    private void initAsTweet(Status status) {
        this.content = status.getText();
        this.profileImageURL = status.getUser().getBiggerProfileImageURL();

        initLink(status);
        initPhotoMediaUrl(status);
    }

    /**
     * Keeps only the first URL entity; with none, link stays null.
     */
    private void initLink(Status status) {
        URLEntity[] urlEntities = status.getURLEntities();
        if (urlEntities.length > 0) {
            link = urlEntities[0].getURL();
        }
    }

    /**
     * The loop does not stop early, so with two photo entities the second one's URL is kept;
     * entities of other types are skipped, and with no photos the field stays null.
     */
    private void initPhotoMediaUrl(Status status) {
        MediaEntity[] mediaEntities = status.getMediaEntities();
        if (mediaEntities.length > 0) {

            for (MediaEntity mediaEntity : mediaEntities) {
                // The type is matched case-sensitively against "photo".
                if (mediaEntity.getType().equals("photo")) {
                    photoMediaUrl = mediaEntity.getMediaURL();
                }
            }
        }
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public boolean isRetweet() {
        return isRetweet;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getName() {
        return name;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }

    public String getPhotoMediaUrl() {
        return photoMediaUrl;
    }

    public String getLink() {
        return link;
    }

    public String getRetweetSourceScreenName() {
        return retweetSourceScreenName;
    }

    public String getRetweetSourceName() {
        return retweetSourceName;
    }
}
