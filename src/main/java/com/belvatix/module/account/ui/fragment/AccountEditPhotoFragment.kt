/*
 * Lets the user pick one image for the profile avatar step, keep its cropped file path in the
 * current page's uploadValue, and show it through uploadPhotoUri. The layout calls ProxyEvent to
 * set up and launch MediaPicker. The result comes back through MediaPicker's shared result
 * LiveData, which initView observes, and it is read from SelectionSpec.instance.selectList. A
 * non-null stored path is what enables the shared next button, both at creation and on each
 * resume. The tips text has a bold, tappable span that opens the FAQ web page.
 */
package com.belvatix.module.account.ui.fragment

import android.app.Activity
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.applySpanV2
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.ui.span.TouchableSpan
import com.quavimex.mediapicker.MediaPicker
import com.quavimex.mediapicker.config.SelectMode
import com.quavimex.mediapicker.config.SelectionSpec
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.navigation
import com.belvatix.api.RouterActivityPath
import com.belvatix.api.withParam
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountFillEditPhotoFragmentBinding
import com.belvatix.module.account.viewmodel.AccountFillPageViewModel
import android.text.style.StyleSpan
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountEditPhotoFragment :
    AccountFillBaseFragment<AccountFillEditPhotoFragmentBinding>(R.layout.account_fill_edit_photo_fragment) {

    private val viewModel by viewModel<AccountFillPageViewModel>()

    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.model, getCurrentFillPageInfo())
            .addBindingParam(BR.proxyEvent, ProxyEvent())
    }

    /**
     * The span's tap handler navigates to the web route with the FAQ title and address, using the
     * default transition.
     */
    override fun getInitBinding(): (AccountFillEditPhotoFragmentBinding) -> Unit =
        { binding ->
            binding.userFillAvatarTips.setMovementMethodDefault()
            binding.userFillAvatarTips.text =
                getString(R.string.res_account_fill_photo_tips).applySpanV2 { _, _ ->
                    arrayOf<Any>(
                        StyleSpan(Typeface.BOLD),
                        TouchableSpan(getColorEx(R.color.orange)) {
                            requireActivity().navigation("/web/web") {
                                withParam(
                                    RouterActivityPath.WEB.WebRouterParam(
                                        getString(R.string.res_account_faq),
                                        "https://www.site.example/faq.html?app_type=1&is_text_page=1#photo_tips"
                                    )
                                )
                                applyDefaultTransition()
                            }
                        }
                    )
                }
        }

    override fun initView(savedInstanceState: Bundle?) {

        val value = getCurrentFillPageInfo().uploadValue
        // The stored value is treated as a local file path. Any non-null value enables next, and
        // null disables it.
        if (value != null) {
            viewModel.uploadPhotoUri.value = Uri.fromFile(File(value.toString()))
            userFillViewModel.nextButtonEnable.value = true
        } else {
            userFillViewModel.nextButtonEnable.value = false
        }

        // Result codes other than RESULT_OK are ignored, which leaves the previous photo and
        // button state as they were.
        MediaPicker.pickerResultLiveData.observe(this) { resultCode ->
            if (resultCode == Activity.RESULT_OK) {
                val selectList = SelectionSpec.instance.selectList
                // maxSelectable is set to 1, so this normally runs once. If several items carried
                // paths, each would overwrite the last, so the final non-blank cropImageUrl wins.
                // Items with a null or blank crop path change nothing.
                selectList?.forEach { item ->
                    val path = item.cropImageUrl
                    if (!path.isNullOrBlank()) {
                        viewModel.uploadPhotoUri.value = Uri.fromFile(File(path))
                        getCurrentFillPageInfo().uploadValue = path
                        userFillViewModel.nextButtonEnable.value = true
                    }
                }
            }
        }
    }

    /**
     * This repeats the restore from initView because the next-button state lives in the shared
     * userFillViewModel and has to match this page's stored path whenever it comes back into view.
     */
    override fun onResume() {
        super.onResume()
        val value = getCurrentFillPageInfo().uploadValue
        if (value != null) {
            viewModel.uploadPhotoUri.value = Uri.fromFile(File(value.toString()))
            userFillViewModel.nextButtonEnable.value = true
        } else {
            userFillViewModel.nextButtonEnable.value = false
        }
    }

    inner class ProxyEvent {

        /**
         * SelectionSpec.cleanInstance is set to image-only, single selection before launching. The
         * picked items are later read from SelectionSpec.instance in the initView observer.
         */
        fun onSelectMedia() {

            SelectionSpec.cleanInstance.apply {
                selectMode = SelectMode.Image
                maxSelectable = 1
            }
            MediaPicker.startMediaPicker(requireContext())
        }
    }

    override fun getUserFillType(): String {
        return "user_avatar"
    }
}
