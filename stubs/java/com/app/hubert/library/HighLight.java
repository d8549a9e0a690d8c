// Stand-in for NewbieGuide v1's HighLight (the library is not served here): a view the guide leaves
// uncovered, cut out of its overlay in the given shape.
package com.app.hubert.library;

import android.view.View;

public class HighLight {
    public enum Type { CIRCLE }

    final View view;
    final Type type;

    HighLight(View view, Type type) {
        this.view = view;
        this.type = type;
    }
}
