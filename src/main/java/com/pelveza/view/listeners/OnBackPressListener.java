/*
 * Contract for components that react to a back press and report a boolean result.
 */
package com.pelveza.view.listeners;

public interface OnBackPressListener {

    boolean onBackPressed();
}
