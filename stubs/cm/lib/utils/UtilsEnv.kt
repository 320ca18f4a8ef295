// Stand-in for the maker's base SDK (cm.lib): device facts.
package cm.lib.utils

import android.content.Context
import android.telephony.TelephonyManager

object UtilsEnv {
    /** The device id, or "" where the system does not hand it out. */
    @JvmStatic
    fun getIMEI(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return try {
            manager?.deviceId ?: ""
        } catch (e: SecurityException) {
            ""
        }
    }
}
