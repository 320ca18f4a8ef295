/*
 * Shows a permission hint dialog whose close and complete buttons both just dismiss it, so it
 * returns no choice to whoever opened it.
 */
package com.alvaza.app.main.alert

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.alvaza.app.databinding.DialogOpenFixPermissionHintBinding
import com.alvaza.app.tools.click

class OpenFixPermissionHintDialog(activity: AppCompatActivity) :
    BaseDialog<DialogOpenFixPermissionHintBinding>(activity) {
    override fun inflateBinding(inflater: LayoutInflater): DialogOpenFixPermissionHintBinding {
        return DialogOpenFixPermissionHintBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.run {
            // Both buttons call dismiss and nothing else, so the caller cannot tell which one the
            // user tapped.
            close click { dismiss() }
            complete click { dismiss() }
        }
    }

}
