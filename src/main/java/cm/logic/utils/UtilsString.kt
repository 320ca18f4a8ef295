/*
 * Kotlin extension helpers that resolve resource ids, convert dp to pixels, test strings and show
 * toasts. All of them use the application context from CMLogicFactory rather than a context passed
 * in. The toast helpers build a Toast and hand it to ToastHelper.a inside a try block that
 * discards any exception, and showErrorToast picks either the receiver or a fallback message
 * before delegating to them.
 */
package cm.logic.utils

import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.widget.Toast
import cm.lib.utils.UtilsSize
import cm.logic.CMLogicFactory
import g.i.a.a.p as ToastHelper
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 获取指定 id 资源字符串
 */
fun Int.getResString(): String {
    return CMLogicFactory.getApplication().resources.getString(this)
}

/**
 * 获取指定 id 资源颜色值
 */
fun Int.getResColor(): Int {
    return CMLogicFactory.getApplication().resources.getColor(this)
}

fun Int.getDimens(): Float {
    return CMLogicFactory.getApplication().resources.getDimension(this)
}

/**
 * Null and zero-length both count as empty, so this can be called on a null receiver and returns
 * true.
 */
fun CharSequence?.isEmpty(): Boolean {
    return TextUtils.isEmpty(this)
}

fun CharSequence?.isNotEmpty(): Boolean {
    // Negation of the nullable isEmpty above, so null yields false.
    return this.isEmpty().not()
}

fun String.isPhoneNumber(): Boolean {
    if (TextUtils.isEmpty(this)) return false

    // Only exactly 11 characters can pass, and the loop rejects any non-digit before the regex
    // runs.
    if (this.length == 11) {
        for (i in 0..10) {
            if (!PhoneNumberUtils.isISODigit(this[i])) {
                return false
            }
        }

        // The prefix rules live in the regex. For example, "13812345678" matches because 138 fits
        // 13 followed by a digit other than 4, then eight digits, while a number starting 1349
        // fails both the 13 and the 134 branches.
        val regExp =
            "^((13[^4,\\D])|(134(?=[^9,\\D]))|(14[5,7])|(15[^4,\\D])|(17[3,6-8])|(18[0-9]))\\d{8}$"
        val p: Pattern = Pattern.compile(regExp)
        val m: Matcher = p.matcher(this)
        return m.matches()
    }

    return false
}

fun Int.parseAsColor(): Int {
    return this.getResColor()
}

fun Int.parseToString(): String {
    return this.getResString()
}

/**
 * An empty receiver falls back to defaultMessage; defaultMessage itself is not checked.
 */
fun String.showErrorToast(defaultMessage: String) {
    if (TextUtils.isEmpty(this)) {
        defaultMessage.showToast()
    } else {
        this.showToast()
    }
}

/**
 * The receiver is treated as dp and passed to UtilsSize.dpToPx with the application context.
 */
fun Int.toPx(): Int{
    return UtilsSize.dpToPx(CMLogicFactory.getApplication(),this)
}

fun Float.toPx(): Int{
    return UtilsSize.dpToPx(CMLogicFactory.getApplication(),this)
}

fun String.showToast(
    duration: Int = Toast.LENGTH_SHORT
) {
    // Any exception from building or handing on the toast is caught and dropped, so a failed toast
    // shows nothing and never reaches the caller.
    try {
        ToastHelper.a(Toast.makeText(CMLogicFactory.getApplication(), this, duration))
    } catch (e: Exception) {
    }
}

/**
 * Here the receiver is a string resource id, resolved through the resource-id overload of
 * Toast.makeText.
 */
fun Int.showToast(
    duration: Int = Toast.LENGTH_SHORT
) {
    try {
        ToastHelper.a(Toast.makeText(CMLogicFactory.getApplication(), this, duration))
    } catch (e: Exception) {
    }
}
