// Stand-in for android-wheel's WheelViewAdapter (the library is not served here): the number of
// items of a WheelView and the text of each.
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {
    int getItemsCount();

    /**
     * The library's adapter interface gives item views rather than text.
     */
    CharSequence getItemText(int index);
}
