/*
 * Registers the app's managers with the CMFactory lookup, so createInstance can find the class for
 * each interface.
 */
package com.alvaza.app.core

import cm.lib.core.im.CMFactory
import cm.lib.core.`in`.ICMObj
import com.alvaza.app.core.ad.AdMgr
import com.alvaza.app.core.ad.IAdMgr
import com.alvaza.app.core.reward.IRewardMgr
import com.alvaza.app.core.reward.RewardMgr
import com.app.base.core.permission.FixPermissionManager

/** The app's factory: each interface is bound to the class whose one instance it hands out. */
class MyFactory : CMFactory() {
    /**
     * Each entry maps an interface to its class list and a one-slot instance array;
     * FixPermissionManager is keyed by its own class. The map is built in init, so it is in place
     * before any createInstance call through sInstance.
     */
    init {
        mCMFactoryInterfaceMap = hashMapOf<Class<*>, CMFactoryImplementMap>(
            IAdMgr::class.java to CMFactoryImplementMap(arrayOf(AdMgr::class.java), arrayOfNulls<ICMObj>(1)),
            IRewardMgr::class.java to CMFactoryImplementMap(arrayOf(RewardMgr::class.java), arrayOfNulls<ICMObj>(1)),
            FixPermissionManager::class.java to CMFactoryImplementMap(arrayOf(FixPermissionManager::class.java), arrayOfNulls<ICMObj>(1))
        )
    }

    companion object {
        @JvmField
        val sInstance = MyFactory()
    }
}
