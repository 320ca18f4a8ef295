/*
 * Runs once at process start. The key-value store is set up first, then both factories receive the
 * application, then a MediationMgr is installed in MediationUtils.
 */
package com.alvaza.app

import android.app.Application
import cm.lib.utils.UtilsMMkv
import cm.logic.CMLogicFactory
import cm.tt.cmmediationchina.core.MediationMgr
import com.evvetec.permission.core.CMPermissionFactory
import shared.caller.common.mediation.MediationUtils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        UtilsMMkv.init(this)
        CMLogicFactory.setApplication(this)
        CMPermissionFactory.setApplication(this)
        MediationUtils.init(MediationMgr())
    }
}
