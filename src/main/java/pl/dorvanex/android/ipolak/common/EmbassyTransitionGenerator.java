package pl.dorvanex.android.ipolak.common;

import android.view.animation.AccelerateDecelerateInterpolator;

import com.flaviofaria.kenburnsview.RandomTransitionGenerator;

/**
 * Slow, eased pans and zooms over an embassy's photo.
 */
public class EmbassyTransitionGenerator extends RandomTransitionGenerator {

    private static final long TRANSITION_DURATION = 15000;

    public EmbassyTransitionGenerator() {
        super(TRANSITION_DURATION, new AccelerateDecelerateInterpolator());
    }
}
