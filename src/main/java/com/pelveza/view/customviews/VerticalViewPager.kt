/*
 * Makes a ViewPager page vertically. Each touch event's x and y are swapped, scaled to the view's
 * size, before the base class sees it. A page transformer cancels the pager's horizontal slide and
 * moves pages along Y instead. Over-scroll effects are turned off when the view is built.
 */
package com.pelveza.view.customviews

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class VerticalViewPager : ViewPager {

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init(){
        setPageTransformer(true, VerticalPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    private class VerticalPageTransformer : ViewPager.PageTransformer {

        /**
         * Smallest scale for a neighbouring page, reached at position 1.
         */
        private val MIN_SCALE = 0.95f

        override fun transformPage(view: View, position: Float) {
            if (position < -1) {
                // this page is off screen on one side
                view.alpha = 0f
            } else if (position <= 0) {
                view.alpha = 1f
                // Offsetting X by width times -position cancels the pager's own horizontal slide,
                // so the page stays in place horizontally. For example, position -0.5 gives
                // translationX = 0.5 × width.
                view.translationX = view.width * -position
                view.translationY = view.height * position
                view.scaleX = 1f
                view.scaleY = 1f
            } else if (position <= 1) {
                // this page is partly visible; it shrinks towards MIN_SCALE as it moves away
                view.alpha = 1f
                view.translationX = view.width * -position

                // Scale falls linearly from 1 at position 0 to MIN_SCALE at position 1. At
                // position 0.5 it is 0.95 + 0.05 × 0.5 = 0.975.
                var scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor

            } else {
                // this page is off screen on the other side
                view.alpha = 0f
            }
        }
    }

    private fun swapXY(ev: MotionEvent): MotionEvent {
        val width = this.width.toFloat()
        val height = this.height.toFloat()
        // Maps proportionally, so an x at half the width becomes a y at half the height. The event
        // passed in is changed with setLocation and the same object is returned.
        val newY = ev.x / width * height
        val newX = ev.y / height * width
        ev.setLocation(newX, newY)
        return ev
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var interceptEvent = super.onInterceptTouchEvent(swapXY(ev))
        // Swapping the same event a second time restores its original coordinates, since
        // (y/h·w)/w·h = y. Callers after this method therefore see the event unchanged.
        swapXY(ev)
        return  interceptEvent
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return super.onTouchEvent(swapXY(ev))
    }
}
