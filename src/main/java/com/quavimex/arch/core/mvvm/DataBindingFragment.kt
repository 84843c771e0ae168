/*
 * A data-binding fragment. onCreateView inflates the layout without attaching it to the container.
 * It then runs the binding hook, binds the configured view model and extra variables, and returns
 * the binding root. onViewCreated starts dataObserver afterwards, and onPause hides the soft
 * keyboard.
 */
package com.quavimex.arch.core.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.quavimex.arch.core.base.BaseFragment
import com.quavimex.arch.core.base.IBinding
import com.qmuiteam.qmui.util.QMUIKeyboardHelper

/**
 * @param VB ViewBinding
 * @property contentLayoutId [Int] @LayoutRes
 */

abstract class DataBindingFragment<VB : ViewDataBinding>(
  private val contentLayoutId: Int
) : BaseFragment(contentLayoutId), IBinding {
  /**
   * Assigned in onCreateView, so it is not readable before then.
   */
  protected lateinit var binding: VB

  /**
   * 初始化dataBinding
   */
  open fun getInitBinding(): (VB.() -> Unit)? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // 初始化DataBinding
    binding = DataBindingUtil.inflate(inflater, contentLayoutId, container, false)
    // Layout LiveData follows the fragment's own lifecycle, not viewLifecycleOwner.
    binding.lifecycleOwner = this
    getInitBinding()?.invoke(binding)
    // 初始化DataBinding配置
    getDataBindConfig()?.let {
      // 绑定ViewModel
      it.viewModel?.let { vm ->
        binding.setVariable(it.variableId, vm)
        // The view model observes the fragment's lifecycle.
        lifecycle.addObserver(vm)
        registerViewModelDefaultCallBack(vm)
      }

      // 绑定其他参数
      val params = it.bindingParams
      // Sets one variable per entry, keyed by binding variable id.
      for (i in 0 until params.size()) {
        binding.setVariable(params.keyAt(i), params.valueAt(i))
      }
    }
    // This root becomes the fragment's view, which requireView later returns.
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs once the view exists, so observers can already use binding.
    dataObserver()
  }

  /**
   * The keyboard is hidden every time the fragment pauses; requireView throws if the fragment has
   * no view.
   */
  override fun onPause() {
    super.onPause()
    // fragment 在fragment切换过程中收起键盘
    QMUIKeyboardHelper.hideKeyboard(requireView())
  }

}
