// Stand-in for the MaterialIntroView library (co.mobiwise.materialintro, not served): how much of the
// target the highlight covers (only the value the app uses).
package co.mobiwise.materialintro.shape;

public enum Focus {
    MINIMUM
}
