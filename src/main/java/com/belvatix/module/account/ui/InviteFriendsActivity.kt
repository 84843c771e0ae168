/*
 * Fills a vertical list from the InviteByType enum and sends an invite through the channel of the
 * tapped row. The anonymous adapter only maps each constant to its label string. initView fills
 * and attaches that adapter. The click listener formats the invite body with the invite URL at tap
 * time and passes it, with the tapped constant, to inviteBy.
 */
package com.belvatix.module.account.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.Constant
import com.belvatix.api.RouterActivityPath
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountInviteFriendsActivityBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.base.BaseActivity
import com.quavimex.arch.core.common.ext.InviteByType
import com.quavimex.arch.core.common.ext.inviteBy
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode

/**
 * Invite friends (Settings' share row): one row per InviteByType; a tap sends the invite text with
 * the invite link through that channel.
 */
@Route(path = RouterActivityPath.Account.PAGER_SETTINGS_INVITE_FRIENDS)
class InviteFriendsActivity : BaseActivity(R.layout.account_invite_friends_activity) {

    /**
     * Resolved from the activity's content view on first access, so it is read only in initView,
     * once the layout is in place.
     */
    private val binding: AccountInviteFriendsActivityBinding by viewBinding(AccountInviteFriendsActivityBinding::bind)

    private val adapter = object :
        BaseQuickAdapter<InviteByType, BaseViewHolder>(R.layout.account_invite_friends_item) {
        // The when is used as an argument, so it must cover every constant: a new InviteByType
        // fails to compile until it gets a label here.
        override fun convert(holder: BaseViewHolder, item: InviteByType) {
            holder.setText(
                R.id.invite_type_text, when (item) {
                    InviteByType.EMAIL -> R.string.account_invite_by_email
                    InviteByType.SMS -> R.string.account_invite_by_sms
                    InviteByType.WHATSAPP -> R.string.account_invite_by_whatsapp
                }
            )
        }
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupTopBar(getString(R.string.account_invite_friends))
        // The body string is formatted anew on each tap, with INVITE_FRIENDS_URL put into its
        // placeholder.
        adapter.setOnItemClickListener { _, _, position ->
            inviteBy(adapter.getItem(position), getString(R.string.account_invite_body, Constant.INVITE_FRIENDS_URL))
        }
        // values() lists the constants in declaration order, which becomes the row order.
        adapter.setNewInstance(InviteByType.values().toMutableList())
        binding.settingsInviteRv.layoutManager = LinearLayoutManager(this)
        binding.settingsInviteRv.adapter = adapter
    }

    /**
     * runTransitionExitAnim follows super.finish(), so every way of leaving this screen runs the
     * exit animation.
     */
    override fun finish() {
        super.finish()
        runTransitionExitAnim()
    }
}
