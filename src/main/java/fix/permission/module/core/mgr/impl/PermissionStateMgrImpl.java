/*
 * Empty implementation of PermissionStateMgr, with no state or behavior.
 */
package fix.permission.module.core.mgr.impl;

import fix.permission.module.core.api.intf.PermissionStateMgr;

public class PermissionStateMgrImpl implements PermissionStateMgr {
}
