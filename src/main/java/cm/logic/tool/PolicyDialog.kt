/*
 * Shows a dialog whose title and linked text are filled in by onCreate. The agree and refuse
 * buttons close it before telling the caller, and a cancel counts as a refusal. Subclasses change
 * the title through titleId and what agreeing records through onAgreed; show sets the cancel flags
 * before the dialog appears.
 */
package cm.logic.tool

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cm.lib.utils.UtilsPermissions
import cm.lib.view.CMDialog
import cm.logic.R

/** Shows the privacy policy with agree and refuse; agreeing is recorded. Cancelling refuses. */
open class PolicyDialog(
    activity: AppCompatActivity,
    private val content: SpannableString,
    private val callback: IPolicyDialogCallback
) : CMDialog(activity) {

    interface IPolicyDialogCallback {
        fun onAgree()
        fun onRefuse()
    }

    protected open val titleId: Int = R.string.logic_policy_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.logic_dialog_policy)
        findViewById<TextView>(R.id.tv_title)!!.setText(titleId)
        findViewById<TextView>(R.id.tv_content)!!.apply {
            text = content
            // LinkMovementMethod lets the clickable spans in content react to taps; without it,
            // links are drawn but do nothing.
            movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<TextView>(R.id.tv_agree)!!.setOnClickListener {
            // onAgreed runs before dismiss and the callback, so the agreement is already recorded
            // when the caller hears of it.
            onAgreed()
            dismiss()
            callback.onAgree()
        }
        findViewById<TextView>(R.id.tv_refuse)!!.setOnClickListener {
            dismiss()
            callback.onRefuse()
        }
        // Refuse uses dismiss, which does not fire this listener, so onRefuse is reported once on
        // that path; only a cancel, such as a back press, reaches this listener.
        setOnCancelListener { callback.onRefuse() }
    }

    protected open fun onAgreed() {
        UtilsPermissions.setUserAgreePolicy(true)
    }

    /**
     * Both flags are set before show, so they are in force from the moment the dialog appears.
     */
    fun show(cancelable: Boolean, canceledOnTouchOutside: Boolean) {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        show()
    }
}
