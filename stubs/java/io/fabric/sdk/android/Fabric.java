/*
 * Plain stand-in for Fabric, which no registry here serves: it takes the kits it is handed and
 * starts nothing, so no crash is reported anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
