/*
 * Turns the account held by AccountStore into a fixed list of profile rows and binds each row to
 * the item layout through data binding. Each row holds an icon, a localized title, a field name
 * and display text, and most rows also hold the raw stored value. getDetails builds the list once,
 * in init. Afterwards, getUpdateParams reads the same rows and returns only the fields whose new
 * value differs from the old one and is not null.
 */
package com.belvatix.module.account.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.quavimex.arch.core.common.Height
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.common.json.toJSONArray
import com.quavimex.arch.core.data.Interests
import com.quavimex.arch.core.data.Mustache
import com.quavimex.arch.core.data.find
import com.quavimex.arch.core.data.getDataList
import com.quavimex.arch.core.data.account.AccountStore
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountDetailsViewItemBinding
import com.belvatix.module.account.model.ProfileDetailsModel

// The adapter's data setter is internal to the adapter library.
@Suppress("INVISIBLE_SETTER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class ProfileDetailsAdapter :
    BaseQuickAdapter<ProfileDetailsModel, BaseDataBindingHolder<AccountDetailsViewItemBinding>>(R.layout.account_details_view_item) {

    /**
     * The rows are a snapshot of the account at construction time. Only init calls getDetails, so
     * later changes in AccountStore are not shown by this adapter.
     */
    init {
        data = getDetails()
    }

    override fun convert(
        holder: BaseDataBindingHolder<AccountDetailsViewItemBinding>,
        item: ProfileDetailsModel
    ) {
        // A null dataBinding leaves the row unbound. executePendingBindings applies the new model
        // immediately, so a recycled row does not briefly show its previous item.
        holder.dataBinding?.run {
            model = item
            executePendingBindings()
        }
    }

    /**
     * Display text falls back to an empty string when a value is unset or has no matching label.
     * The raw value is passed as the last argument, except for the birthday, username and work
     * rows.
     */
    private fun getDetails(): MutableList<ProfileDetailsModel> {
        val account = AccountStore.get()
        return arrayListOf(
            ProfileDetailsModel(
                R.drawable.res_profile_edit_height,
                getStringEx(R.string.res_profile_height),
                "height_inches",
                if (account.heightInches > 0) Height.cm2in(account.heightInches) else "",
                account.heightInches
            ),
            ProfileDetailsModel(
                R.drawable.res_profile_edit_education,
                getStringEx(R.string.res_profile_education),
                "education",
                if (account.education <= 0) "" else Mustache.Education.find { it.value.toLong() == account.education.toLong() }?.key
                    ?: "",
                account.education
            ),
            ProfileDetailsModel(
                R.drawable.res_profile_edit_birthday,
                getStringEx(R.string.res_profile_birthday),
                "birthday",
                account.birthday
            ),
            ProfileDetailsModel(
                R.drawable.res_profile_edit_gender,
                getStringEx(R.string.res_profile_gender),
                "gender",
                account.genderString,
                account.gender
            ),
            ProfileDetailsModel(
                R.drawable.res_profile_edit_orientation,
                getStringEx(R.string.res_profile_orientation),
                "sex_ori",
                Mustache.Orientation.find { it.value.toLong() == account.sexOrientation.toLong() }?.key
                    ?: "",
                account.sexOrientation
            ),
            ProfileDetailsModel(
                R.drawable.res_profile_edit_name,
                getStringEx(R.string.res_profile_name),
                "username",
                account.username
            ),
            ProfileDetailsModel(
                R.drawable.res_profile_edit_work,
                getStringEx(R.string.res_profile_work),
                "work",
                account.work
            ),
            Interests.getDataList(selectedIds = ArrayList<Int>().apply {
                // Selected interest ids are stored as a JSON array
                val array = AccountStore.get().interests.toJSONArray()
                // Each element is read as text and parsed with toInt, so an element that is not a
                // whole number throws NumberFormatException while the list is built.
                for (index in 0 until array.length()) {
                    add(array.get(index).toString().toInt())
                }
            }).let { interests ->
                ArrayList<String?>().apply {
                    // Top-level interests and their children are checked separately, so a selected
                    // parent and a selected child each add their own name. The names are joined
                    // with ", " and paired with the raw stored interests string.
                    for (interest in interests) {
                        if (interest.isSelected) {
                            add(interest.name)
                        }
                        interest.children?.forEach { item ->
                            if (item.isSelected) {
                                add(item.name)
                            }
                        }
                    }
                }.joinToString(", ") to account.interests
            }.let { (i, list) ->
                ProfileDetailsModel(
                    R.drawable.res_profile_edit_interests,
                    getStringEx(R.string.res_account_settings_interests),
                    "interests",
                    i,
                    list
                )
            },
            ProfileDetailsModel(
                R.drawable.res_profile_edit_looking_for,
                getStringEx(R.string.res_account_looking_for),
                "looking_for",
                Mustache.LookingFor.getDataList().run {
                    // lookingFor is a bitmask. For example, 5 (binary 101) matches options whose
                    // values are 1 and 4 but not 2, so two keys are joined.
                    StringBuffer().apply {
                        val value = account.lookingFor.toLong()
                        this@run.forEach { item ->
                            if (item.value.toLong() and value != 0L) {
                                // The buffer is blank only before the first match, so the
                                // separator goes between labels and never before the first one.
                                if (!isNullOrBlank()) {
                                    append(", ")
                                }
                                append(item.key)
                            }
                        }
                    }.toString()
                },
                account.lookingFor
            ),
            ProfileDetailsModel(
                R.drawable.res_profile_edit_transgender_time,
                getStringEx(R.string.res_profile_transgender_time),
                "transgender_time",
                if (account.transgenderTime <= 0) "" else {
                    // A value of 1 uses the singular string. A value such as 3 is formatted into
                    // the other-year string, and 0 or less shows nothing.
                    when (account.transgenderTime) {
                        1 -> getStringEx(R.string.res_profile_one_year)
                        else -> getStringEx(
                            R.string.res_profile_other_year,
                            account.transgenderTime
                        )
                    }
                },
                account.transgenderTime
            )
        )
    }

    /**
     * The map is a LinkedHashMap, so its keys follow the row order. If no row has changed, the map
     * is empty.
     */
    fun getUpdateParams(): Map<String, Any> {
        return LinkedHashMap<String, Any>().apply {
            for (item in data) {
                // Rows whose new value is null are left out even when the old value is set. Every
                // value that is kept is sent as its toString form.
                if (item.old != item.new && item.new != null) {
                    put(item.fieldName, item.new.toString())
                }
            }
        }
    }
}
