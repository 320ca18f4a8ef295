package shared.caller.common.mediation

import cm.tt.cmmediationchina.core.MediationMgr
import cm.tt.cmmediationchina.core.`in`.IMediationMgr

object MediationUtils {
    private val instance: IMediationMgr by lazy { MediationMgr() }

    /** The app's one mediation manager. */
    fun getMediationMgr(): IMediationMgr = instance
}
