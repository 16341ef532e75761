/*
 * Loads the platform's built-in fade-in animation, a new instance on each call, ready to start on
 * a view.
 */
package com.pelveza.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationUtil {

    public static Animation getFadeInAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
    }
}
