/*
 * Service lifecycle callbacks: connection, each accessibility event, and destruction, none of them
 * passing the service.
 */
package fix.permission.module.core.api.intf;

import android.view.accessibility.AccessibilityEvent;

import cm.lib.core.in.ICMObj;

public interface AccessibilityHandler extends ICMObj {

    void onServiceConnected();

    void onAccessibilityEvent(AccessibilityEvent event);

    void onServiceDestroy();
}
