/*
 * Slides a view in or out vertically the way an action bar does, from the top or bottom edge, in
 * 250 ms. All four public calls lead to one routine. It picks the off-screen offset from the
 * view's current height and plays the slide with easing. It makes the view visible before showing
 * and invisible after hiding.
 */
package pl.dorvanex.android.ipolak.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class AnimUtil {
    public static final int ACTION_BAR_SLIDE_ANIMATION_MS = 250;

    public static void showLikeActionBarBottom(View container) {
        animateSlideAsActionBar(true, container, false);
    }

    public static void hideLikeActionBarBottom(View container) {
        animateSlideAsActionBar(false, container, false);
    }

    public static void showLikeActionBarTop(View container) {
        animateSlideAsActionBar(true, container, true);
    }

    public static void hideLikeActionBarTop(View container) {
        animateSlideAsActionBar(false, container, true);
    }

    /**
     * The hidden offset is read from getHeight at call time. A view that has not been laid out yet
     * has height 0, so it does not move.
     */
    private static void animateSlideAsActionBar(final boolean show, final View container, boolean fromTop) {

        AnimatorSet anim = new AnimatorSet();

        final float hiddenYPosition;

        if (fromTop) {
            // A top bar hides above its edge: a 56 px tall view slides between -56 and 0, while a
            // bottom bar uses +56.
            hiddenYPosition = -container.getHeight();
        } else {
            hiddenYPosition = container.getHeight();
        }

        // This animator runs from the current translation to 0 and plays together with the
        // directional slide below. Its listener redraws the container on every frame.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, 0);
        translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                container.invalidate();
            }
        });

        AnimatorSet.Builder builder = anim.play(translateAnimator);

        // Showing decelerates into place, and hiding accelerates away.
        if (show) {
            builder.with(ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, hiddenYPosition, 0));
            anim.setInterpolator(new DecelerateInterpolator(1.5f));
        } else {
            builder.with(ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, 0, hiddenYPosition));
            anim.setInterpolator(new AccelerateInterpolator(1.5f));
        }

        anim.setDuration(ACTION_BAR_SLIDE_ANIMATION_MS);
        anim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                // Visibility is set at the start when showing, so the slide-in can be seen.
                if (show) {
                    container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When hiding, the view becomes INVISIBLE only after the slide ends, so it keeps
                // its layout space. The layout is then requested again in both directions.
                if (!show) {
                    container.setVisibility(View.INVISIBLE);
                }
                container.requestLayout();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        anim.start();
    }
}
