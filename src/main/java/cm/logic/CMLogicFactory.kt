package cm.logic

import android.app.Application
import cm.lib.core.im.CMFactory
import cm.lib.core.`in`.ICMObj
import cm.logic.core.config.`in`.IConfigMgr
import cm.logic.core.config.impl.ConfigMgrImpl

/**
 * The logic library's factory: binds its managers and holds the application that the app hands in
 * at start.
 */
object CMLogicFactory : CMFactory() {
    private lateinit var sApplication: Application

    init {
        mCMFactoryInterfaceMap = hashMapOf<Class<*>, CMFactoryImplementMap>(
            IConfigMgr::class.java to CMFactoryImplementMap(arrayOf(ConfigMgrImpl::class.java), arrayOfNulls<ICMObj>(1))
        )
    }

    @JvmStatic
    fun setApplication(application: Application) {
        sApplication = application
    }

    @JvmStatic
    fun getApplication(): Application = sApplication
}
