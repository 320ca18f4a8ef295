/*
 * Static entry point for Java callers; it hands message to the showToast extension.
 */
package cm.logic.utils

object ToastUtils {
    @JvmStatic
    fun show(message: String) {
        message.showToast()
    }
}
