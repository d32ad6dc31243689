// Stand-in for MPAndroidChart, which no registry here serves: one bar's height. Bars are drawn in
// the order they are given, so x is not kept.
package com.github.mikephil.charting.data;

public class BarEntry {

    private final float y;

    public BarEntry(float x, float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
