/*
 * A button that, when inflated from XML with attributes, loads a typeface from the app's assets
 * and applies it to itself. The asset path comes from the first attribute of the LegendsTextView
 * styleable.
 */
package com.pelveza.view.customviews

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView

import com.pelveza.R

class LegendsButton : AppCompatButton {

    var mContext: Context? = null

    /**
     * Built from code without attributes, so no custom font is applied here.
     */
    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setCustomFont(this, context, attrs)
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setCustomFont(this, context, attrs)
        mContext = context
    }

    private fun setCustomFont(tv: TextView, ctx: Context, attrs: AttributeSet) {
        // The TypedArray is recycled only after the path string has been read from index 0.
        val ta = ctx.obtainStyledAttributes(attrs, R.styleable.LegendsTextView)
        setCustomFont(tv, ctx, ta.getString(0))
        ta.recycle()
    }

    /**
     * Returns false and logs when Typeface.createFromAsset throws, for example for a null or
     * missing path. The current typeface is then left unchanged; otherwise the new one is applied
     * and true is returned.
     */
    fun setCustomFont(tv: TextView, ctx: Context, asset: String?): Boolean {
        var typeface: Typeface? = null
        try {
            typeface = Typeface.createFromAsset(ctx.assets, asset)
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "Could not get typeface: " + e.message)
            return false
        }

        tv.typeface = typeface
        return true
    }

    companion object {

        private var TAG = "LegendsButton"
    }
}
