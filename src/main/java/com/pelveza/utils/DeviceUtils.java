/*
 * Works from Resources.getSystem() metrics, so no Context is needed.
 */
package com.pelveza.utils;

import android.content.res.Resources;

/**
 * Screen width and conversions between pixels and density-independent pixels.
 */
public class DeviceUtils {

    public static int getDeviceWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int toDp(int pixels) {
        // 301 px at density 2.0 is 150.5, which rounds to 151 dp.
        return Math.round(pixels / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int toPixel(double dp) {
        // 1.5 dp at density 3.0 is 4.5, which rounds to 5 px.
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
