/*
 * Empty interface extending ICMObj; it declares no methods of its own.
 */
package fix.permission.module.core.api.intf;

import cm.lib.core.in.ICMObj;

public interface PermissionConfigMgr extends ICMObj {
}
