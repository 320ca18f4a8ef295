// Stand-in for the maker's event reporter (obfuscated as e.c.b.a in its SDK): writes each event to
// the log, as there is no report server here.
package e.c.b;

import android.util.Log;

public class a {

    public static final String TAG = "EventReporter";

    public static void a(String action, String imei, String function) {
        Log.i(TAG, action + " " + imei + " " + function);
    }
}
