/*
 * Shows the photos of one embassy in a swipeable pager. On create it sets up the action bar, with
 * a flag icon for the intent's ISO3 code and an up arrow. It then reads the embassy id from the
 * intent, loads that embassy's photos from the database and keeps only the ones that have a
 * bitmap. When no photos are left, it closes itself. Otherwise the remaining list feeds the pager
 * adapter, and a page-change listener keeps the label under the pager in step with the swiped
 * page, using the photo count stored when the list was loaded.
 */
package pl.dorvanex.android.ipolak.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import java.util.Iterator;
import java.util.List;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;
import pl.dorvanex.android.ipolak.adapter.GalleryUrlPagerAdapter;
import pl.dorvanex.android.ipolak.common.HackyViewPager;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.listener.base.BaseOnPageChangeListener;
import pl.dorvanex.android.ipolak.model.EmbassyPhoto;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Intents;

public class GalleryActivity extends BaseActivity implements GalleryUrlPagerAdapter.GalleryUrlPagerAdapterEvents {

    /**
     * Index of the page last selected; it is set at start-up and on each page change.
     */
    private int currentItem;

    @InjectView(R.id.ag_photoPager_vp) HackyViewPager ag_photoPager_vp;
    @InjectView(R.id.ag_bottomUi) LinearLayout ag_bottomUi;
    @InjectView(R.id.ag_photoDescription) TextView ag_photoDescription;

    private GalleryUrlPagerAdapter galleryAdapter;
    /**
     * Number of photos that have a bitmap. It stays -1 until setUpPagerAdapter counts them, and
     * changeLabel writes nothing while the count is -1 or 1.
     */
    private int mPhotosCount = -1;

    @Override
    protected int getResourceId() {
        return R.layout.activity_gallery;
    }

    private int getEmbassyId() {
        return Intents.Extras.getEmbassyId(getIntent());
    }

    private String getIso3() {
        return Intents.Extras.getIso3(getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpActionBar();
        setUpContent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = false;
        }

        return result;
    }

    private void setUpContent() {
        setUpPagerAdapter();
        setCurrentItem(0);
    }

    private void setUpActionBar() {
        // The flag icon is only set when the intent carries an ISO3 code; the up arrow is enabled
        // either way.
        if (getIso3() != null) {
            getSupportActionBar().setIcon(AndroidUtil.getFlagResourceIdFromIso3(this, getIso3()));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setUpPagerAdapter() {

        List<EmbassyPhoto> embassyPhotos = DBManager.use().getEmbassyPhotos(getEmbassyId());

        if (embassyPhotos == null) {
            finish();
            return;
        } else {
            // Removing through the iterator edits the list in place without a
            // ConcurrentModificationException, so the adapter below receives only photos with a
            // bitmap.
            Iterator<EmbassyPhoto> photoIterator = embassyPhotos.iterator();
            while (photoIterator.hasNext()) {
                // Drop photos that have no bitmap.
                if (photoIterator.next().getBitmap() == null) {
                    photoIterator.remove();
                }
            }
            if (embassyPhotos.size() < 1) {
                finish();
                return;
            } else {
                mPhotosCount = embassyPhotos.size();
            }
            // With a single photo there is nothing to swipe, so the label is hidden.
            ag_photoDescription.setVisibility(embassyPhotos.size() == 1 ? View.GONE : View.VISIBLE);
        }

        // The first page's label is written here directly; the listener only updates it on later
        // page selections.
        changeLabel(0);

        galleryAdapter = new GalleryUrlPagerAdapter(this, embassyPhotos, this);
        ag_photoPager_vp.setOnPageChangeListener(new GalleryPagerOnPageChangeListener());
        ag_photoPager_vp.setAdapter(galleryAdapter);
    }

    private void setCurrentItem(int newItem) {
        currentItem = newItem;
        ag_photoPager_vp.setCurrentItem(currentItem);
    }

    @Override
    public void onBigViewTap(int selectedPhoto) {
    }

    private class GalleryPagerOnPageChangeListener extends BaseOnPageChangeListener
            implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            changeLabel(position);
            currentItem = position;
            setMiniaturesPosition(position);
        }
    }

    private void changeLabel(int position) {
        if (mPhotosCount > 1) {
            // Example: with three photos and position 1, the label is the slide string followed by
            // " 2/3".
            ag_photoDescription.setText(getString(R.string.gallery_slide_to_change)+" " + String.valueOf(position+1) + "/" + String.valueOf(mPhotosCount));
        } else if (mPhotosCount == 0) {
            ag_photoDescription.setText(getString(R.string.gallery_slide_not_avaliable));
        }
    }
    private void setMiniaturesPosition(int position) {
    }
}
