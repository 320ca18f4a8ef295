// Stand-in for the maker's base SDK (cm.lib): size conversions.
package cm.lib.utils

import android.content.Context

object UtilsSize {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
