/*
 * Shows the map section for one embassy on its own screen, with an up arrow. The embassy id comes
 * from the launching intent. A MapsFragment for that id is placed in the container, and an id of
 * -1 closes the activity instead.
 */
package pl.dorvanex.android.ipolak.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.InjectView;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;
import pl.dorvanex.android.ipolak.fragment.MapsFragment;
import pl.dorvanex.android.ipolak.util.Intents;
import pl.dorvanex.android.ipolak.util.base.BaseFragments;

public class MapActivity extends BaseActivity {

    @InjectView(R.id.am_fragmentContainer_fl) FrameLayout am_fragmentContainer_fl;

    @Override
    protected int getResourceId() {
        return R.layout.activity_map;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setUpContent();
    }

    private int getIntentEmbassyId() {
        return Intents.Extras.getEmbassyId(getIntent());
    }

    private void setUpContent() {
        if (getIntentEmbassyId() != -1) {
            MapsFragment mf = MapsFragment.newInstance(getIntentEmbassyId());
            BaseFragments.Operator.at(this).set(mf, R.id.am_fragmentContainer_fl);
        } else {
            finish();
        }
    }
}
