package com.pelveza.view.fragments

import android.support.v4.app.Fragment
import android.view.View

/**
 * The fragment's view, which support-fragment 27 has no requireView() for; throws before
 * onCreateView has returned one.
 */
fun Fragment.requireView(): View =
        view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
