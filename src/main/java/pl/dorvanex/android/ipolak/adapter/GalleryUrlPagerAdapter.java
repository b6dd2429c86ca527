/*
 * Feeds a ViewPager with one full-size ImageView per EmbassyPhoto, built when the pager asks for a
 * page and removed when it releases it. Each page's click forwards its position to the events
 * callback given at construction. The view itself serves as the page key, so the pager matches
 * pages by identity.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import pl.dorvanex.android.ipolak.model.EmbassyPhoto;

/**
 * One page per embassy photo; a tap on a photo is reported with its position.
 */
public class GalleryUrlPagerAdapter extends PagerAdapter {

    public interface GalleryUrlPagerAdapterEvents {
        void onBigViewTap(int selectedPhoto);
    }

    private final Context mContext;
    private final List<EmbassyPhoto> mPhotos;
    private final GalleryUrlPagerAdapterEvents mEvents;

    public GalleryUrlPagerAdapter(Context context, List<EmbassyPhoto> photos, GalleryUrlPagerAdapterEvents events) {
        mContext = context;
        mPhotos = photos;
        mEvents = events;
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        // The photo's bitmap is set directly with no loading step, so a photo whose bitmap is null
        // shows an empty page.
        imageView.setImageBitmap(mPhotos.get(position).getBitmap());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the page is built, so a tap reports that page's index
                // in mPhotos.
                mEvents.onBigViewTap(position);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returned the view itself as the key, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity holds because instantiateItem returns the very view it added to the container.
        return view == object;
    }
}
