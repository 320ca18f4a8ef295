/*
 * Shows a give-up confirmation dialog that logs an event each time it is shown. The give-up and
 * stay buttons each log their own event, and only the give-up button runs the caller's action
 * before dismissing.
 */
package com.alvaza.app.main.alert

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity

import com.alvaza.app.databinding.DialogMainGiveUpBinding
import com.alvaza.app.util.EventLogger

class MainGiveupDialog(activity: AppCompatActivity) : BaseDialog<DialogMainGiveUpBinding>(activity) {
    // Runs when the user confirms giving up
    var giveupAction: (() -> Unit)? = null
    override fun inflateBinding(inflater: LayoutInflater): DialogMainGiveUpBinding = DialogMainGiveUpBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnShowListener {
            EventLogger.logRetainShow()
        }

        viewBinding.giveUpButton.setOnClickListener {
            EventLogger.logEvent("retain_cruel")
            // If no action has been set, the button still logs its event and dismisses. A set
            // action runs before dismiss().
            giveupAction?.invoke()
            dismiss()
        }

        // The close button dismisses without logging anything, unlike the stay button.
        viewBinding.closeButton.setOnClickListener {
            dismiss()
        }

        viewBinding.stayButton.setOnClickListener {
            EventLogger.logEvent("retain_behind")
            dismiss()
        }
    }
}
