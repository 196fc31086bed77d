// Stand-in for the MaterialIntroView library (co.mobiwise.materialintro, not served): told when the
// user taps an intro overlay away.
package co.mobiwise.materialintro.animation;

public interface MaterialIntroListener {
    void onUserClicked(String materialIntroViewId);
}
