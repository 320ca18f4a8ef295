// Stand-in for the scene SDK's event log: writes each event to the log.
package cm.scene2.utils;

import android.util.Log;

public class SceneLog {

    public static final String TAG = "SceneLog";

    public static void alertClick(String scene, boolean adLoaded, String from) {
        Log.i(TAG, "alert_click_report " + scene + " " + adLoaded + " " + from);
    }
}
