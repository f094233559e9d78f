/* Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here): the members the dashboards call. */
package com.github.mikephil.charting.animation;

/**
 * This stub offers only two options; MPAndroidChart's EasingOption lists many more.
 */
public class Easing {
    public enum EasingOption { Linear, EaseInOutQuad }
}
