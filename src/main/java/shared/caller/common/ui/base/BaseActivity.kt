/*
 * Activity base that inflates the view binding a subclass chooses in onCreate, sets that binding's
 * root as the content view, and then runs initData.
 */
package shared.caller.common.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var viewBinding: VB

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    open fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewBinding is lateinit, so reading it before this line throws. initData runs after
        // setContentView, so the views exist by then.
        viewBinding = inflateBinding(layoutInflater)
        setContentView(viewBinding.root)
        initData()
    }
}
