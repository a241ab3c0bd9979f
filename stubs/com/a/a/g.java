/*
 * Plain stand-in for an unidentified obfuscated library that app/AppContext starts in the background
 * (g.a(context).g()); what it is can't be told from its one call, so both calls do nothing.
 */
package com.a.a;

import android.content.Context;

public class g {

    private static final g INSTANCE = new g();

    public static g a(Context context) {
        return INSTANCE;
    }

    public void g() {
    }
}
