// Stand-in for the reward server: answers on the next turn of the main looper, as a network reply
// would, with an amount drawn per request for the reward type (in 1/10000 yuan).
package server.reward

import android.os.Handler
import android.os.Looper
import kotlin.random.Random

object RewardServer {
    /** The range of one reward of each known type. */
    private val amounts = mapOf("new_user" to (1000..9999))
    private val handler = Handler(Looper.getMainLooper())

    fun request(type: String, count: Int, callback: (Boolean, Int, String) -> Unit) {
        val range = amounts[type]
        handler.post {
            when {
                range == null -> callback(false, 0, "unknown reward type $type")
                count <= 0 -> callback(false, 0, "invalid count $count")
                else -> callback(true, (1..count).sumOf { Random.nextInt(range.first, range.last + 1) }, "ok")
            }
        }
    }
}
