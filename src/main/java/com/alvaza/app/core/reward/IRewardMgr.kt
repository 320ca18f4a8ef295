/*
 * Lets callers set the reward flag through the interface the factory binds.
 */
package com.alvaza.app.core.reward

import cm.lib.core.`in`.ICMObj

interface IRewardMgr : ICMObj {
    fun setFlag(flag: Boolean)
}
