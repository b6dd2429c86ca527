/*
 * Renders tweets as list rows with author, elapsed time, text, avatar and an optional photo.
 * getView reuses rows through a holder stored in the tag, then fills each field through private
 * helpers. For a retweet, these helpers take the author data from the retweet source. A link makes
 * the text coloured and clickable. Rows without a link have their listener removed, because the
 * same view may have been bound to a linked tweet before. Images are fetched asynchronously
 * through the shared ImageLoader instance.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Date;
import java.util.List;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.listener.LinkOnClickListener;
import pl.dorvanex.android.ipolak.model.Tweet;
import pl.dorvanex.android.ipolak.util.AdapterHelper;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.StringUtil;
import pl.dorvanex.android.ipolak.util.TimeUtil;

public class TwitterAdapter extends ArrayAdapter<Tweet> {

    private final Context context;
    private final int resource;
    /**
     * getView reads tweets from this list by position, not through getItem; it is the same list
     * object that was handed to ArrayAdapter.
     */
    private final List<Tweet> objects;

    public TwitterAdapter(Context context, int textViewResourceId, List<Tweet> objects) {
        super(context, textViewResourceId, objects);

        this.context = context;
        this.resource = textViewResourceId;
        this.objects = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        ViewHolder holder;
        if (view == null) {
            view = AdapterHelper.initView(context, R.layout.view_twitter_tweet);

            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Tweet tweet = objects.get(position);

        holder.vt_author_tv.setText(getAuthor(tweet));
        holder.vt_content_tv.setText(getContent(tweet));
        holder.vt_secondLine_tv.setText(getSecondLine(tweet));
        String profileImageURL = tweet.getProfileImageURL();
        final String photoMediaURL = tweet.getPhotoMediaUrl();

        // The photo view is hidden when the photo URL is null or empty, and the photo load further
        // down is skipped in that case.
        holder.vt_photoMedia_iv.setVisibility(!StringUtil.isNullOrEmptyString(photoMediaURL) ? View.VISIBLE : View.GONE);

        if (containsLink(tweet)) {
            showLink(holder.vt_content_tv, tweet.getLink());
            holder.vt_content_tv.setClickable(true);
            addOnClickListener(holder.vt_content_tv, tweet.getLink());
        } else {
            // The listener is removed before clickability is switched off, because
            // View.setOnClickListener makes a view clickable again, even when it is given null.
            removeOnClickListener(holder.vt_content_tv);
            holder.vt_content_tv.setClickable(false);
        }

        // The images are cleared, then loaded for their views, so a recycled row shows no image of
        // an earlier tweet and a load for an earlier tweet is dropped. On failure nothing is set.
        final ViewHolder finalHolder = holder;
        finalHolder.vt_profileImage_iv.setImageDrawable(null);
        finalHolder.vt_photoMedia_iv.setImageDrawable(null);
        ImageLoader.getInstance().displayImage(profileImageURL, finalHolder.vt_profileImage_iv, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                finalHolder.vt_profileImage_iv.setImageBitmap(loadedImage);
            }
        });

        if (!StringUtil.isNullOrEmptyString(photoMediaURL)) {
            ImageLoader.getInstance().displayImage(photoMediaURL, finalHolder.vt_photoMedia_iv, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    finalHolder.vt_photoMedia_iv.setImageBitmap(loadedImage);
                }
            });
        }

        return view;
    }

    /**
     * A new listener is created on every bind and replaces any listener left on the recycled view.
     */
    private void addOnClickListener(TextView vt_content_tv, final String link) {
        vt_content_tv.setOnClickListener(new LinkOnClickListener(context, link));
    }

    private void removeOnClickListener(TextView vt_content_tv) {
        vt_content_tv.setOnClickListener(null);
    }

    /**
     * Colours the link text inside the content view with the base colour resource, through
     * AndroidUtil.setColor.
     */
    private void showLink(TextView vt_content_tv, String link) {
        AndroidUtil.setColor(vt_content_tv, link, context.getResources().getColor(R.color.base));
    }

    private boolean containsLink(Tweet tweet) {
        return !StringUtil.isNullOrEmptyString(tweet.getLink());
    }

    /**
     * A plain tweet gets only the elapsed time. A retweet appends " - Retweeted by @" and the
     * tweet's own screen name, while getAuthor shows the retweet source's name.
     */
    private String getSecondLine(Tweet tweet) {
        return !tweet.isRetweet() ? getTimePassed(tweet) : getTimePassed(tweet) + " - Retweeted by @" + tweet.getScreenName();
    }

    private String getAuthorShort(Tweet tweet) {
        return (!tweet.isRetweet() ? " (@" + tweet.getScreenName() + ")" : " (@" + tweet.getRetweetSourceScreenName() + ")");
    }

    /**
     * The elapsed time runs from the creation date to now and is measured at bind time. The text
     * therefore only changes when the row is bound again.
     */
    private String getTimePassed(Tweet tweet) {
        return StringUtil.getTimeString(TimeUtil.getElapsedMillis(new Date(), tweet.getCreatedAt()), true);
    }

    /**
     * For a retweet, the shown name is the retweet source's name rather than the tweet's own name.
     */
    private String getAuthor(Tweet tweet) {
        return !tweet.isRetweet() ? tweet.getName() : tweet.getRetweetSourceName();
    }

    private String getContent(Tweet tweet) {
        return tweet.getContent();
    }

    static class ViewHolder {
        @InjectView(R.id.vt_profileImage_iv)
        ImageView vt_profileImage_iv;

        @InjectView(R.id.vt_author_tv)
        TextView vt_author_tv;

        @InjectView(R.id.vt_secondLine_tv)
        TextView vt_secondLine_tv;

        @InjectView(R.id.vt_content_tv)
        TextView vt_content_tv;

        @InjectView(R.id.vt_photoMedia_iv)
        ImageView vt_photoMedia_iv;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
