package com.belvatix.module.login.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.belvatix.module.login.PhoneCountryCode

/**
 * Diff of the country-code list while filtering: one item per country (ISO code and dial code),
 * redrawn when its name or letter header changes.
 */
class PhoneAreaCodeCallback : DiffUtil.ItemCallback<PhoneCountryCode>() {

    override fun areItemsTheSame(oldItem: PhoneCountryCode, newItem: PhoneCountryCode): Boolean =
        oldItem.isoCode == newItem.isoCode && oldItem.countryCode == newItem.countryCode

    override fun areContentsTheSame(oldItem: PhoneCountryCode, newItem: PhoneCountryCode): Boolean =
        oldItem == newItem
}
