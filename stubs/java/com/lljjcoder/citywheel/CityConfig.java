// Stand-in for lljjcoder CityPickerView's CityConfig (the library is not served here): only the
// wheel kinds the app passes to its own CitySelectorWeight, province only or province and city.
package com.lljjcoder.citywheel;

public class CityConfig {
    /**
     * Lacks PRO_CITY_DIS, which CityPickerView also offers.
     */
    public enum WheelType { PRO, PRO_CITY }
}
