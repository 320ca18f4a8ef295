package com.alvaza.app

import android.app.Application
import cm.lib.utils.UtilsMMkv
import cm.logic.CMLogicFactory
import com.evvetec.permission.core.CMPermissionFactory

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        UtilsMMkv.init(this)
        CMLogicFactory.setApplication(this)
        CMPermissionFactory.setApplication(this)
    }
}
