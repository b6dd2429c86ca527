package pl.dorvanex.android.ipolak.fragment;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.fragment.base.BaseFragment;

/**
 * What the app is and who makes it.
 */
public class AboutFragment extends BaseFragment {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_about;
    }
}
