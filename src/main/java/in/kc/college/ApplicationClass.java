/*
 * Application subclass that, when the process starts, sets up Crashlytics through Fabric and the
 * AndroidNetworking library, then keeps the default SharedPreferences in a static field.
 */
package in.kc.college;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.androidnetworking.AndroidNetworking;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class ApplicationClass extends Application {

    private static SharedPreferences preferences;

    /**
     * Returns null until onCreate has run.
     */
    public static SharedPreferences getPreferences() {
        return preferences;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        AndroidNetworking.initialize(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }
}
