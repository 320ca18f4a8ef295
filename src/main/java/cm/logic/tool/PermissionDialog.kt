package cm.logic.tool

import android.text.SpannableString
import androidx.appcompat.app.AppCompatActivity
import cm.logic.R

/** Tells why the permissions are needed, with agree and refuse. Cancelling refuses. */
class PermissionDialog(
    activity: AppCompatActivity,
    content: SpannableString,
    callback: IPermissionDialogCallback
) : PolicyDialog(activity, content, callback) {

    interface IPermissionDialogCallback : IPolicyDialogCallback

    override val titleId: Int = R.string.logic_permission_title

    override fun onAgreed() {
    }
}
