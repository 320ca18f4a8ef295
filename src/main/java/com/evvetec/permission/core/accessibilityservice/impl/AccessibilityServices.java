/*
 * Passes the accessibility service's lifecycle and events on to two managers taken from
 * CMPermissionFactory. Events and connection reach AccessibilityHandler first and IAutoTaskMgr
 * second, while destruction reaches only AccessibilityHandler.
 */
package com.evvetec.permission.core.accessibilityservice.impl;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.evvetec.permission.core.CMPermissionFactory;
import com.evvetec.permission.core.autoTask.intf.IAutoTaskMgr;

import fix.permission.module.core.api.intf.AccessibilityHandler;

public class AccessibilityServices extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        CMPermissionFactory.getInstance().createInstance(AccessibilityHandler.class).onAccessibilityEvent(event);
        // The service passes itself in, so the task manager can act through this running service.
        CMPermissionFactory.getInstance().createInstance(IAutoTaskMgr.class).onAccessibilityEvent(event, this);
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onDestroy() {
        // IAutoTaskMgr gets no notice of destruction from here.
        CMPermissionFactory.getInstance().createInstance(AccessibilityHandler.class).onServiceDestroy();
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        // super.onServiceConnected runs before the managers are told the service is connected.
        CMPermissionFactory.getInstance().createInstance(AccessibilityHandler.class).onServiceConnected();
        CMPermissionFactory.getInstance().createInstance(IAutoTaskMgr.class).onServiceConnected(this);
    }

}
