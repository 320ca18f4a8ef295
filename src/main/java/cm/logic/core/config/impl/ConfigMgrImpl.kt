package cm.logic.core.config.impl

import cm.lib.utils.UtilsMMkv
import cm.logic.core.config.`in`.IConfigMgr

/** Keeps the config in the app's settings; there is no config server to request it from. */
class ConfigMgrImpl : IConfigMgr {
    private var sP = UtilsMMkv.getBoolean(KEY_S_P)

    override fun isS_p(): Boolean = sP

    override fun postLoadAndRequestConfig() {
        sP = UtilsMMkv.getBoolean(KEY_S_P)
    }

    companion object {
        const val KEY_S_P = "config_s_p"
    }
}
