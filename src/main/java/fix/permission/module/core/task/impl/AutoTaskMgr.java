/*
 * Keeps the latest accessibility service and event handed in, in public fields, and marks task
 * types complete by writing true to UtilsMMkv under a key built per type.
 */
package fix.permission.module.core.task.impl;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import cm.lib.utils.UtilsMMkv;

import com.evvetec.permission.core.autoTask.intf.IAutoTaskMgr;

/** Holds the accessibility service that the fix tasks run through, and the completed types. */
public class AutoTaskMgr implements IAutoTaskMgr {

    /**
     * Prefix for completion keys: setTypeComplete("a") writes true under
     * auto_task_type_complete_a.
     */
    public static final String KEY_TYPE_COMPLETE = "auto_task_type_complete_";

    public AccessibilityService mService;
    public AccessibilityEvent mLastEvent;

    @Override
    public void onServiceConnected(AccessibilityService service) {
        mService = service;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event, AccessibilityService service) {
        // The service is refreshed on every event as well, so mService is set even if
        // onServiceConnected was not called first.
        mService = service;
        mLastEvent = event;
    }

    @Override
    public void setTypeComplete(String type) {
        UtilsMMkv.putBoolean(KEY_TYPE_COMPLETE + type, true);
    }
}
