package shared.caller.common.mediation

import cm.tt.cmmediationchina.core.`in`.IMediationMgr

object MediationUtils {
    private lateinit var instance: IMediationMgr

    /** The app hands in its one mediation manager at start. */
    fun init(mediationMgr: IMediationMgr) {
        instance = mediationMgr
    }

    fun getMediationMgr(): IMediationMgr = instance
}
