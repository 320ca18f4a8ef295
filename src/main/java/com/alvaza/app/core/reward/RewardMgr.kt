package com.alvaza.app.core.reward

import android.app.Activity
import com.alvaza.app.core.MyFactory
import server.reward.RewardServer

class RewardMgr : IRewardMgr {
    private var rewardFlag = false

    override fun setFlag(flag: Boolean) {
        rewardFlag = flag
    }

    /**
     * Asks the reward server for count rewards of type; callback gets (success, amount in 1/10000
     * yuan, message), unless the activity is finishing by then.
     */
    fun requestReward(activity: Activity, type: RewardType, count: Int, callback: (Boolean, Int, String) -> Unit) {
        RewardServer.request(type.key, count) { success, amount, message ->
            if (!activity.isFinishing) {
                callback(success, amount, message)
            }
        }
    }

    companion object {
        val instance: RewardMgr
            get() = MyFactory.sInstance.createInstance(IRewardMgr::class.java) as RewardMgr
    }
}
