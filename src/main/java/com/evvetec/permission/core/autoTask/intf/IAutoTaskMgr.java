/*
 * Contract for receiving the accessibility service's connection and events together with the
 * service itself, and for being told when a task type completes.
 */
package com.evvetec.permission.core.autoTask.intf;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import cm.lib.core.in.ICMObj;

public interface IAutoTaskMgr extends ICMObj {

    void onServiceConnected(AccessibilityService service);

    void onAccessibilityEvent(AccessibilityEvent event, AccessibilityService service);

    void setTypeComplete(String type);
}
