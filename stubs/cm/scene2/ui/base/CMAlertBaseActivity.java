// Stand-in for the scene SDK's alert base activity: reads back the scene and type that the alert
// was started with, and logs the alert's click.
package cm.scene2.ui.base;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cm.scene2.utils.SceneLog;

public class CMAlertBaseActivity extends AppCompatActivity {

    public static final String EXTRA_SCENE = "intent_extra_scene";
    public static final String EXTRA_TYPE = "intent_extra_type";
    public static final String EXTRA_ALERT_INFO = "intent_extra_alert_info";

    /** Whether the alerts write their own log lines. */
    public static boolean mIsPrintLog;
    /** Whether the alert's ad has loaded; no ad loads for alerts here. */
    public static boolean mIsAdLoaded;

    public String getScene() {
        return getIntent().getStringExtra(EXTRA_SCENE);
    }

    public String getType() {
        return getIntent().getStringExtra(EXTRA_TYPE);
    }

    public void logAlertClick() {
        if (mIsPrintLog) {
            Log.i(SceneLog.TAG, "alert_click " + getScene() + " " + getType());
        }
    }
}
