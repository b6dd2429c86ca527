/*
 * Two callbacks an implementer gets when its fragment resumes or pauses.
 */
package pl.dorvanex.android.ipolak.common.protocol;

public interface PagerFragmentLifecycle {

    public void onResumeFragment();

    public void onPauseFragment();
}
