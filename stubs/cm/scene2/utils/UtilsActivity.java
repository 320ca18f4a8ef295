// Stand-in for the scene SDK's activity helper.
package cm.scene2.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UtilsActivity {

    /** Starts the activity; false where the system refuses it. */
    public static boolean startActivitySafe(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.w(SceneLog.TAG, "cannot start " + intent, e);
            return false;
        }
    }
}
