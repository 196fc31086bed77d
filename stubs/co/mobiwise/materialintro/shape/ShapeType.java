// Stand-in for the MaterialIntroView library (co.mobiwise.materialintro, not served): shape of the
// highlight around the target (only the value the app uses).
package co.mobiwise.materialintro.shape;

public enum ShapeType {
    RECTANGLE
}
