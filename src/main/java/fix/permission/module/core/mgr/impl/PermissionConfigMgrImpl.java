/*
 * Empty implementation of PermissionConfigMgr, with no state or behavior.
 */
package fix.permission.module.core.mgr.impl;

import fix.permission.module.core.api.intf.PermissionConfigMgr;

public class PermissionConfigMgrImpl implements PermissionConfigMgr {
}
