/*
 * Holds one static Context that any code in the app can read or replace.
 */
package com.pelveza;

import android.content.Context;

public class App {

    public static Context context;
}
