/*
 * Lets the user edit card-matching preferences: maximum distance, age range, which genders to
 * show, and global search. initView reads each value from the account store and fills in defaults
 * for zeros. It then records the starting values in the old* fields and wires the seekbars, chip
 * cloud and switch so every user change is written straight into accountInfo. finish builds the
 * gender mask from the selected chips and compares all settings with the recorded values. Only if
 * something differs does it save through GlobalNet and post a ReSearchEvent. Distance is always
 * stored in miles, even when it is shown in kilometres.
 */
package com.belvatix.module.match.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import com.quavimex.arch.core.common.ui.CupertinoSwitch
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseActivity
import com.quavimex.arch.core.common.ext.checkRange
import com.quavimex.arch.core.common.ext.km2mi
import com.quavimex.arch.core.common.ext.mi2km
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ext.toInt
import com.quavimex.arch.core.common.ui.flexbox.ChipCloud
import com.quavimex.arch.core.data.DistanceType
import com.quavimex.arch.core.data.Gender
import com.quavimex.arch.core.data.MustacheData
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.AppCache
import com.quavimex.arch.core.data.toMustacheDataList
import com.belvatix.api.GlobalNet
import com.belvatix.api.event.ReSearchEvent
import com.belvatix.module.match.R
import com.belvatix.module.match.databinding.MatchCardSettingsActivityBinding
import kotlin.math.min
import kotlin.math.roundToInt

@Route(path = RouterActivityPath.Match.PAGER_SETTINGS)
class CardSettingsActivity :
    BaseActivity(R.layout.match_card_settings_activity), ChipCloud.ChipListener {

    private val binding by viewBinding(MatchCardSettingsActivityBinding::bind)

    /**
     * Edited in place while the screen is open. finish detects changes by comparing its fields
     * with the old* snapshots.
     */
    private val accountInfo = AccountStore.get()
    private val genderDataList = Gender.values().toMustacheDataList()
    /**
     * The gender entries that are currently checked. chipCheckedChange keeps this list in step
     * with the chips, and finish sums the values into the saved mask.
     */
    private val selectMatchGender = ArrayList<MustacheData>()

    /**
     * Starting values, captured after defaults are applied. Because of that, filling in a default
     * alone never counts as a change in finish.
     */
    private var oldMaxDistance = 0
    private var oldMinAge = 0
    private var oldMaxAge = 0
    private var oldSearchGlobal = 0
    private var oldMatchGender = 0

    override fun initWindow() {
        super.initWindow()
        statusBarLightMode()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val title = getString(R.string.res_card_settings_title)
        val done = getString(R.string.res_done)
        setupTopBar(
            title, actionStr = done,
            rightTintColorResId = R.color.orange
        )

        // A stored 0 means unset. The value falls back to 500 miles and is written back before the
        // snapshot is taken.
        var maxDistance = accountInfo.maxDistance
        if (maxDistance == 0) {
            maxDistance = 500
            accountInfo.maxDistance = maxDistance
        }
        // In miles mode the slider spans 20–500 directly. Otherwise the same bounds are converted
        // to km. checkRange clamps the stored value into range for the slider position only, while
        // the text shows the unclamped value.
        when (AppCache.systemMeasurement) {
            DistanceType.MI -> {
                binding.settingsDistanceText.text = "$maxDistance ${getString(R.string.res_mi)}"
                binding.settingsDistanceSeekbar.setRange(20f, 500f)
                binding.settingsDistanceSeekbar.setProgress(
                    maxDistance.checkRange(
                        20,
                        500
                    ).toFloat()
                )
            }
            else -> {
                binding.settingsDistanceText.text =
                    "${maxDistance.mi2km()} ${getString(R.string.res_km)}"
                binding.settingsDistanceSeekbar.setRange(20.mi2km().toFloat(), 500.mi2km().toFloat())
                // The stored miles are converted to km first, then clamped against the km bounds,
                // so both sides use the same unit.
                maxDistance.mi2km().checkRange(20.mi2km(), 500.mi2km())
                    .let { binding.settingsDistanceSeekbar.setProgress(it.toFloat()) }
            }
        }

        var minAge = accountInfo.matchMinAge
        var maxAge = accountInfo.matchMaxAge
        // If either age is unset, both are reset together to 18–80, so a half-set range is never
        // kept.
        if (minAge == 0 || maxAge == 0) {
            minAge = 18
            maxAge = 80
            accountInfo.matchMinAge = minAge
            accountInfo.matchMaxAge = maxAge
        }
        binding.settingsAgeSeekbar.setProgress(minAge.toFloat(), maxAge.toFloat())
        binding.settingsAgeRangeText.text = "$minAge - $maxAge"

        oldMatchGender = accountInfo.matchGender
        oldMaxDistance = maxDistance
        oldMinAge = minAge
        oldMaxAge = maxAge
        oldSearchGlobal = accountInfo.matchGlobalSearch

        val chipCloud = ChipCloud(this, binding.settingsShowMeLayout)
        chipCloud.selectMode = ChipCloud.SelectMode.MULTI
        chipCloud.addChips(genderDataList)
        // The saved match gender is a bit mask of the gender values
        val matchGenderMask = accountInfo.matchGender.toLong()
        // Each gender whose value shares a bit with the saved mask starts out selected. For
        // example, with a mask of 3, entries whose value is 1 or 2 are selected.
        genderDataList.forEach {
            if (it.value.toLong() and matchGenderMask != 0L) {
                selectMatchGender.add(it)
            }
        }
        chipCloud.setSelectedData(selectMatchGender)
        chipCloud.setListener(this)

        // Only leftValue is read, so the distance seekbar acts as a single-thumb slider. Every
        // move rewrites accountInfo.maxDistance immediately.
        binding.settingsDistanceSeekbar.setOnRangeChangedListener(object :
            OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                when (AppCache.systemMeasurement) {
                    DistanceType.MI -> {
                        // The value is rounded, then capped at 500. For example, 312.6 becomes
                        // 313, and any rounding above 500 stays at 500.
                        val distance = min(500, leftValue.roundToInt())
                        binding.settingsDistanceText.text =
                            "$distance ${getString(R.string.res_mi)}"
                        accountInfo.maxDistance = distance
                    }
                    else -> {
                        // The cap here is 500 miles expressed in km, matching the slider's upper
                        // bound in km mode.
                        val distance = min(500.mi2km(), leftValue.roundToInt())
                        binding.settingsDistanceText.text =
                            "$distance ${getString(R.string.res_km)}"
                        // The value is converted back to miles so that the stored value has one
                        // unit whichever unit is displayed.
                        accountInfo.maxDistance = distance.km2mi()
                    }
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }
        })

        binding.settingsAgeSeekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Both thumbs are rounded to whole years and written immediately. For example,
                // 24.4 and 35.5 give the range 24 - 36.
                val min = leftValue.roundToInt()
                val max = rightValue.roundToInt()
                accountInfo.matchMinAge = min
                accountInfo.matchMaxAge = max
                binding.settingsAgeRangeText.text = "$min - $max"
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }
        })

        // The switch starts from the snapshot. Only changes made by the user are written, so
        // setting the initial state here does not touch matchGlobalSearch.
        CupertinoSwitch.setBindOn(binding.settingsGlobalSwitch, oldSearchGlobal == 1)
        CupertinoSwitch.setBindSwitchStateChangeListener(binding.settingsGlobalSwitch, object : CupertinoSwitch.OnSwitchStateChangeListener {
            override fun onSwitchStateChange(view: CupertinoSwitch, isOn: Boolean, byUser: Boolean) {
            if (byUser) {
                accountInfo.matchGlobalSearch = isOn.toInt()
            }
        } }, null)
    }

    override fun chipCheckedChange(index: Int, checked: Boolean, userClick: Boolean) {
        // The index lines up with genderDataList because the chips were added from that same list
        // in the same order.
        val data = genderDataList[index]
        if (checked) {
            selectMatchGender.add(data)
        } else {
            selectMatchGender.remove(data)
        }
    }

    override fun finish() {
        super.finish()
        // The mask is built by adding the selected values. This equals a bitwise OR as long as
        // each selected value is a distinct bit and no entry is listed twice.
        var getMatchGender = 0L
        selectMatchGender.forEach {
            getMatchGender += it.value.toLong()
        }
        var changed = false
        if (accountInfo.matchGender != getMatchGender.toInt()) {
            accountInfo.matchGender = getMatchGender.toInt()
            changed = true
        }
        // Saving and the re-search event happen only when at least one of the five settings
        // differs from its starting value. Leaving without edits triggers neither the network save
        // nor a new search.
        if (changed || oldMaxDistance != accountInfo.maxDistance || oldMinAge != accountInfo.matchMinAge ||
            oldMaxAge != accountInfo.matchMaxAge || oldSearchGlobal != accountInfo.matchGlobalSearch ||
            oldMatchGender != accountInfo.matchGender
        ) {
            GlobalNet.saveCardSettings()
            LiveEventBus.get(ReSearchEvent::class.java).post(ReSearchEvent())
        }
        // Runs after super.finish(), so the exit transition replaces the default one for this
        // close.
        runTransitionExitAnim()
    }
}
