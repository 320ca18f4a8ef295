package cm.logic.core.config.`in`

import cm.lib.core.`in`.ICMObj

interface IConfigMgr : ICMObj {
    /** The switch that lets a feature whose permissions were refused ask for them again. */
    fun isS_p(): Boolean

    fun postLoadAndRequestConfig()
}
