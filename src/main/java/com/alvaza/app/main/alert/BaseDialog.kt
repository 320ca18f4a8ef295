/*
 * Gives dialogs a typed view binding: a subclass supplies inflateBinding, and onCreate inflates
 * the binding and sets its root as the content.
 */
package com.alvaza.app.main.alert

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding

abstract class BaseDialog<VB : ViewBinding>(val activity: AppCompatActivity) : AppCompatDialog(activity) {
    lateinit var viewBinding: VB

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewBinding is lateinit and set only here, so reading it before onCreate runs throws.
        viewBinding = inflateBinding(layoutInflater)
        setContentView(viewBinding.root)
    }
}
