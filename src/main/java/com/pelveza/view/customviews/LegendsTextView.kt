/*
 * At inflation the view reads a font path from its LegendsTextView attributes and, if the path is
 * present and loadable, makes that font the typeface. The Context-only constructor keeps the
 * default typeface.
 */
package com.pelveza.view.customviews

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.util.Log

import com.pelveza.R

/**
 * Text view whose typeface is loaded from a font asset path given in its XML attributes.
 */
class LegendsTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setCustomFont(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setCustomFont(context, attrs)
    }

    private fun setCustomFont(ctx: Context, attrs: AttributeSet) {
        val ta = ctx.obtainStyledAttributes(attrs, R.styleable.LegendsTextView)
        // Index 0 is the styleable's first attribute, and the string is copied out before
        // recycle() hands the array back.
        val asset = ta.getString(0)
        ta.recycle()
        if (asset != null) {
            try {
                typeface = Typeface.createFromAsset(ctx.assets, asset)
            } catch (e: Exception) {
                // A missing or unreadable font file is logged and the default typeface is kept.
                Log.e("LegendsTextView", "Could not get typeface: " + e.message)
            }
        }
    }
}
