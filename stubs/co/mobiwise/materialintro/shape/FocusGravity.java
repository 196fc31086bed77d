// Stand-in for the MaterialIntroView library (co.mobiwise.materialintro, not served): where on the
// target the highlight sits (only the value the app uses).
package co.mobiwise.materialintro.shape;

public enum FocusGravity {
    CENTER
}
