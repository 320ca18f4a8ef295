package cm.logic.utils

import cm.logic.CMLogicFactory

object UtilsMgr {
    /** The one manager of the logic library bound to the given interface. */
    @JvmStatic
    fun <T> getLogicMgr(clazz: Class<T>): T = CMLogicFactory.createInstance(clazz)
}
