// Stand-in for MPAndroidChart's Easing (the library is not served here): only the option name the
// app's animateX/animateY calls pass.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { Linear }
}
