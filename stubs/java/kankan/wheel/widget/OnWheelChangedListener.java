// Stand-in for android-wheel's OnWheelChangedListener (the library is not served here): told each
// time the item in the middle of a WheelView changes.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
