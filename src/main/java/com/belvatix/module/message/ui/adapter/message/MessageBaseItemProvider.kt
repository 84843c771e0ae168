/*
 * Base provider for chat message rows in a multi-type list: each subclass gets a view type, and
 * types below 200 count as sent, the rest as received. convert first shows a time header when the
 * next row's message is more than five minutes older, or when there is no next row. It then loads
 * the current account's avatar and send-status indicators for sent rows. For received rows it lets
 * the owning MessageListAdapter set the avatar.
 */
package com.belvatix.module.message.ui.adapter.message

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galbeto.im.enums.MessageStatus
import com.galbeto.im.model.Message
import com.quavimex.arch.core.common.ext.getTimestamp
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.data.account.AccountInfo
import com.quavimex.arch.core.data.account.AccountStore
import com.belvatix.module.message.R
import java.util.Calendar
import java.util.Date

abstract class MessageBaseItemProvider(private val viewType: Int) :
    BaseItemProvider<Message>() {

    /**
     * Fetched once at construction; convert reads smallAvatar from this same object.
     */
    private val accountInfo: AccountInfo = AccountStore.get()

    companion object {

        // Sent types stay below RECEIVE_MESSAGE_ITEM_VIEW_TYPE, which isSendMessage depends on;
        // for example 101 is sent and 201 is received.
        const val SEND_MESSAGE_ITEM_VIEW_TYPE = 100
        const val SEND_MESSAGE_FEED_ITEM_VIEW_TYPE = 101
        const val RECEIVE_MESSAGE_ITEM_VIEW_TYPE = 200
        const val RECEIVE_MESSAGE_FEED_ITEM_VIEW_TYPE = 201

    }

    override val itemViewType: Int get() {
        return viewType
    }

    override val layoutId: Int get() {
        return getItemViewLayoutId(this.isSendMessage())
    }

    /**
     * Narrows the base adapter so its calendar and setReceiveAvatar can be used; any other adapter
     * gives null, which hides times and skips receive avatars.
     */
    override fun getAdapter(): MessageListAdapter? {

        val adapter = super.getAdapter()

        return if (adapter is MessageListAdapter) adapter else null

    }

    abstract fun getItemViewLayoutId(isSend: Boolean): Int
    override fun convert(holder: BaseViewHolder, item: Message) {

        val timeStr = this.getTime(holder.adapterPosition)
        if (timeStr != null) {
            holder.setGone(R.id.chat_time_text, false)
            holder.setText(R.id.chat_time_text, timeStr)

        } else {
            holder.setGone(R.id.chat_time_text, true)
        }

        if (this.isSendMessage()) {

            val avatar = holder.getView<ImageView>(R.id.message_avatar_container)
            avatar.load(accountInfo.smallAvatar) {
                placeholder(R.drawable.res_user_placeholder)
            }

            // A pending message shows the spinner, a successful one hides both, and any other
            // status shows the failure icon.
            when (item.messageStatus) {

                MessageStatus.MessageStatusWillSend -> {
                    holder.setGone(R.id.chat_send_fail_iv, true)
                    holder.setGone(R.id.chat_send_progress, false)
                }
                MessageStatus.MessageStatusSuccessSend -> {
                    holder.setGone(R.id.chat_send_fail_iv, true)
                    holder.setGone(R.id.chat_send_progress, true)
                }
                else -> {
                    holder.setGone(R.id.chat_send_progress, true)
                    holder.setGone(R.id.chat_send_fail_iv, false)
                }

            }

        } else {
            this.getAdapter()?.setReceiveAvatar(holder.getView<ImageView>(R.id.message_avatar_container))
        }

    }


    internal fun isSendMessage(): Boolean {
        return viewType < RECEIVE_MESSAGE_ITEM_VIEW_TYPE
    }


    /**
     * Compares with the row at position + 1; a time shows only if this message is more than five
     * minutes later. For example, 10:07 against 10:01 is six minutes and shows, while a newer next
     * row gives a negative gap and hides.
     */
    fun getTime(position: Int): String? {

        val adapter = this.getAdapter()

        if (adapter == null) {

            return null
        } else {

            val calendar = adapter.calendar

            if (adapter.itemCount == 0) {
                return null
            }

            val curTime = adapter.getItem(position).sendDate.time

            // A row with nothing after it always shows its time.
            val nextTime = adapter.getItemOrNull(position + 1)?.sendDate?.time ?: return calShowTime(calendar, curTime)

            // 两个消息之间大于 五分钟 显示
            if (curTime - nextTime > (5 * 60 * 1000)) {

                return calShowTime(calendar, curTime)
            }
            return null

        }

    }

    /**
     * Overwrites the adapter's shared Calendar twice, first with the message time, then with now.
     * The same day gives "HH:mm", the same year "MMM d HH:mm", and otherwise the year is added.
     */
    private fun calShowTime(calendar: Calendar, curTime: Long): String {

        val curTimeDate = Date(curTime)

        calendar.time = curTimeDate

        val curTimeYear = calendar.get(Calendar.YEAR)
        val curTimeMonth = calendar.get(Calendar.MONTH)
        val curTimeDay = calendar.get(Calendar.DATE)

        calendar.timeInMillis = System.currentTimeMillis()

        val timeYear = calendar.get(Calendar.YEAR)
        val timeMonth = calendar.get(Calendar.MONTH)
        val timeDay = calendar.get(Calendar.DATE)

        return if (curTimeYear == timeYear && curTimeMonth == timeMonth && curTimeDay == timeDay) {
            getTimestamp(curTimeDate, "HH:mm")
        }
        //同一年
        else if (curTimeYear == timeYear) {
            getTimestamp(curTimeDate, "MMM d HH:mm")
        } else {
            getTimestamp(curTimeDate, "MMM d, yyyy HH:mm")
        }

    }

}
