/*
 * Sets up a data-binding screen. initView makes the layout the content view, runs the subclass
 * hook, and binds the view model and extra variables. It then calls init and dataObserver, in that
 * order.
 */
package com.quavimex.arch.core.mvvm

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.quavimex.arch.core.base.BaseActivity
import com.quavimex.arch.core.base.IBinding

/**
 * 此类用于 使用了databinding mvvm
 *
 * @param VB
 * @property contentLayoutId [Int]
 */
abstract class DataBindingActivity<VB : ViewDataBinding>(private val contentLayoutId: Int) :
    BaseActivity(), IBinding {
    /**
     * Set only in initView, so reading it before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    /**
     * 初始化dataBinding
     */
    open fun getInitBinding(): (VB.() -> Unit)? = null

    /**
     * 初始化view
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, contentLayoutId)
        // Lets LiveData used in layout expressions update with this activity's lifecycle.
        binding.lifecycleOwner = this
        // Runs before any config variable is set.
        getInitBinding()?.invoke(binding)
        getDataBindConfig()?.also {
            it.viewModel?.let { vm ->
                binding.setVariable(it.variableId, vm)
                // The view model then receives this activity's lifecycle events.
                lifecycle.addObserver(vm)
                registerViewModelDefaultCallBack(vm)
            }
            val params = it.bindingParams
            // Each key is a binding variable id, so two entries cause two setVariable calls.
            for (i in 0 until params.size()) {
                binding.setVariable(params.keyAt(i), params.valueAt(i))
            }
        }
        // Runs only after all variables are bound.
        init(savedInstanceState)
        dataObserver()
    }

    /**
     * 初始化操作
     */
    abstract fun init(savedInstanceState: Bundle?)

}
