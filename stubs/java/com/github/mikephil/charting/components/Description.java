// Stand-in for MPAndroidChart's Description (the library is not served here): the text the chart
// writes in its bottom-right corner while enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * Empty by default here, so no description is drawn; MPAndroidChart defaults to "Description
     * Label".
     */
    private String mText = "";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
