/*
 * Bare PermissionMgr implementation; the class body is empty.
 */
package fix.permission.module.core.mgr.impl;

import fix.permission.module.core.api.intf.PermissionMgr;

public class PermissionMgrImpl implements PermissionMgr {
}
