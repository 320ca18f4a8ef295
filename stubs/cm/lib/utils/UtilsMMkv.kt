// Stand-in for the maker's base SDK (cm.lib): key-value storage, kept here in SharedPreferences.
package cm.lib.utils

import android.content.Context
import android.content.SharedPreferences

object UtilsMMkv {
    private lateinit var sPreferences: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        sPreferences = context.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE)
    }

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean = sPreferences.getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        sPreferences.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = sPreferences.getInt(key, defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) {
        sPreferences.edit().putInt(key, value).apply()
    }
}
