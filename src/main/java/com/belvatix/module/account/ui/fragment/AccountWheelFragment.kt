/*
 * Shows a wheel picker for one account fill step, choosing a date wheel or a height wheel by the
 * fill type read from the fragment arguments. The binding init block sets up whichever picker is
 * visible, and that picker's change listener writes both the title text and the current fill
 * page's upload value, so the shown text and the uploaded value stay in step. The starting
 * selection is written once during setup, so a value exists before the user scrolls, and onResume
 * enables the shared next button.
 */
package com.belvatix.module.account.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import androidx.core.os.bundleOf
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.Height
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.ui.datepicker.view.NumberPicker
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountFillSelectWheelFragmentBinding
import com.belvatix.module.account.viewmodel.AccountFillPageViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountWheelFragment :
    AccountFillBaseFragment<AccountFillSelectWheelFragmentBinding>(R.layout.account_fill_select_wheel_fragment) {

    private val viewModel: AccountFillPageViewModel by viewModel()

    companion object {
        // The key is stored under the base class's type argument key, which getUserFillType reads
        // to pick a branch in the init block.
        fun newInstance(key: String) = AccountWheelFragment().apply {
            arguments = bundleOf(AccountFillBaseFragment.ARGUMENTS_KEY_TYPE to key)
        }
    }

    override fun getDataBindConfig(): DataBindingConfig =
        DataBindingConfig()
            .addBindingParam(BR.viewModel, viewModel)
            .addBindingParam(BR.model, getCurrentFillPageInfo())

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun getInitBinding(): AccountFillSelectWheelFragmentBinding.() -> Unit = {
        when (getUserFillType()) {
            "birthday" -> {
                // Today minus 30 years, keeping the time of day; this is the starting selection,
                // and the change listener later reuses it as a scratch calendar that it
                // overwrites.
                val minDateCalendar = Calendar.getInstance().apply {
                    time = Date()
                    set(Calendar.YEAR, get(Calendar.YEAR) - 30)
                }

                // Today minus 80 years; it becomes the picker's earliest selectable date.
                val maxDateCalendar = Calendar.getInstance().apply {
                    time = Date()
                    set(
                        get(Calendar.YEAR) - 80,
                        get(Calendar.MONTH),
                        get(Calendar.DAY_OF_MONTH)
                    )
                }

                // Today minus 18 years; it becomes the latest selectable date, so picks lie
                // between 80 and 18 years ago.
                val currentCalendar = Calendar.getInstance().apply {
                    time = Date()

                    set(
                        get(Calendar.YEAR) - 18,
                        get(Calendar.MONTH),
                        get(Calendar.DAY_OF_MONTH)
                    )
                }
                userFillHeightPicker.gone()
                userFillDatePicker.visible()
                userFillDatePicker.minDate = maxDateCalendar.time.time
                userFillDatePicker.maxDate = currentCalendar.time.time

                val dateFormat = SimpleDateFormat("MMM dd, yyyy")
                val uploadDateFormat = SimpleDateFormat("yyyy-MM-dd")
                // Each change copies the year, month and day into the scratch calendar and formats
                // it twice: once in the MMM dd, yyyy style for the title and once in yyyy-MM-dd
                // form for upload.
                userFillDatePicker.setOnChangedListener { _, year, monthOfYear, dayOfMonth ->
                    minDateCalendar.set(Calendar.YEAR, year)
                    minDateCalendar.set(Calendar.MONTH, monthOfYear)
                    minDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    userFillWheelTitleText.text =
                        minDateCalendar.time.let { dateFormat.format(it) }
                    getCurrentFillPageInfo().uploadValue =
                        uploadDateFormat.format(minDateCalendar.time)
                }
                userFillDatePicker.updateDate(
                    minDateCalendar.get(Calendar.YEAR),
                    minDateCalendar.get(Calendar.MONTH),
                    minDateCalendar.get(Calendar.DAY_OF_MONTH)
                )
            }
            "height_inches" -> {
                userFillHeightPicker.visible()
                userFillDatePicker.gone()
                val maxHeight = 220

                userFillHeightPicker.apply {
                    selectedTypeface = Typeface.DEFAULT_BOLD
                    minValue = 0
                    // Wheel indexes 0..70 map to 150..220 cm by adding 150.
                    maxValue = maxHeight - 150
                    formatter = NumberPicker.Formatter {
                        Height.cm2in(it + 150)
                    }
                    setOnValueChangedListener { _, _, newIndex ->
                        val heightValue = newIndex + 150
                        userFillWheelTitleText.text = Height.cm2in((heightValue))
                        getCurrentFillPageInfo().uploadValue = heightValue
                    }
                    // Index 35 starts the wheel at 185 cm.
                    value = 35
                }
                // The title and upload value are set directly here, so they hold the starting
                // height whether or not setting value fires the listener.
                userFillWheelTitleText.text =
                    Height.cm2in((userFillHeightPicker.value + 150))
                getCurrentFillPageInfo().uploadValue = userFillHeightPicker.value + 150
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the next button is usable whenever this step is shown
        // again.
        userFillViewModel.nextButtonEnable.value = true
    }
}
