/*
 * Builds the factory that binds the permission module's interfaces to their implementation
 * classes, and keeps process-wide statics for that factory and for the Application. Callers reach
 * it through getInstance and then ask the inherited createInstance for one of the interfaces
 * listed in the constructor, so the lookup itself happens in CMFactory. The Application is stored
 * separately through setApplication and getApplication and has no link to the map.
 */
package com.evvetec.permission.core;

import android.app.Application;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMObj;

import com.evvetec.permission.core.autoTask.intf.IAutoTaskMgr;

import fix.permission.module.core.api.intf.AccessibilityHandler;
import fix.permission.module.core.api.intf.PermissionConfigMgr;
import fix.permission.module.core.api.intf.PermissionMgr;
import fix.permission.module.core.api.intf.PermissionStateMgr;
import fix.permission.module.core.mgr.impl.AccessibilityHandlerImpl;
import fix.permission.module.core.mgr.impl.PermissionConfigMgrImpl;
import fix.permission.module.core.mgr.impl.PermissionMgrExtImpl;
import fix.permission.module.core.mgr.impl.PermissionMgrImpl;
import fix.permission.module.core.mgr.impl.PermissionStateMgrImpl;
import fix.permission.module.core.task.impl.AutoTaskMgr;

import java.util.HashMap;

public class CMPermissionFactory extends CMFactory {

    /**
     * Public and static, so once created it is the one shared factory, but outside code can also
     * assign it.
     */
    public static CMPermissionFactory sInstance;
    /**
     * Stays null until setApplication is called, so getApplication returns null before that.
     */
    public static Application sApplication;

    public CMPermissionFactory() {
        // Each interface is bound to the implementation classes the factory may create for it
        mCMFactoryInterfaceMap = new HashMap<>();
        mCMFactoryInterfaceMap.put(IAutoTaskMgr.class, new CMFactoryImplementMap(new Class[]{AutoTaskMgr.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(AccessibilityHandler.class, new CMFactoryImplementMap(new Class[]{AccessibilityHandlerImpl.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(PermissionStateMgr.class, new CMFactoryImplementMap(new Class[]{PermissionStateMgrImpl.class}, new ICMObj[]{null}));
        // PermissionMgr is the only entry that lists two implementation classes, PermissionMgrImpl
        // first and then PermissionMgrExtImpl.
        mCMFactoryInterfaceMap.put(PermissionMgr.class, new CMFactoryImplementMap(new Class[]{PermissionMgrImpl.class, PermissionMgrExtImpl.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(PermissionConfigMgr.class, new CMFactoryImplementMap(new Class[]{PermissionConfigMgrImpl.class}, new ICMObj[]{null}));
    }

    public static CMPermissionFactory getInstance() {
        // The first call builds the map, and every later call returns that same object unless
        // sInstance is reassigned.
        if (sInstance == null) {
            sInstance = new CMPermissionFactory();
        }
        return sInstance;
    }

    public static void setApplication(Application application) {
        CMPermissionFactory.sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
