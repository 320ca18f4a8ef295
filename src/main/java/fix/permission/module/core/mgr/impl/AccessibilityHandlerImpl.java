package fix.permission.module.core.mgr.impl;

import android.view.accessibility.AccessibilityEvent;

import fix.permission.module.core.api.intf.AccessibilityHandler;

/** Knows whether the app's accessibility service runs, and which window package it saw last. */
public class AccessibilityHandlerImpl implements AccessibilityHandler {

    public boolean mServiceConnected;
    public CharSequence mLastPackageName;

    @Override
    public void onServiceConnected() {
        mServiceConnected = true;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        mLastPackageName = event.getPackageName();
    }

    @Override
    public void onServiceDestroy() {
        mServiceConnected = false;
    }
}
