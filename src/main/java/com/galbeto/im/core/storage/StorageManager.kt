/*
 * Keeps one account's chat data in a single Realm instance: messages, conversations, chat users,
 * matched users and feed attachments. Server JSON and locally built Message objects are parsed,
 * written inside mRealm.transactionManaged blocks, and then linked together: saving a message
 * refreshes its conversation's latest message and its feed attachment, and batch saves also add to
 * unread counts. Nearly every query filters on loginUid equal to mAccountUID, so setAccountUID has
 * to be called before reads and writes are meaningful. Changes the UI has to show are reported
 * through the optional OnCreateOrUpdateListener.
 */
package com.galbeto.im.core.storage

import com.galbeto.im.common.IDHelper
import com.galbeto.im.enums.AttachmentStatus
import com.galbeto.im.enums.AttachmentType
import com.galbeto.im.enums.ConversationType
import com.galbeto.im.enums.MessageStatus
import com.galbeto.im.enums.MessageType
import com.galbeto.im.ext.transactionManaged
import com.galbeto.im.listener.OnCreateOrUpdateListener
import com.galbeto.im.model.Attachment
import com.galbeto.im.model.Conversation
import com.galbeto.im.model.MatchedUser
import com.galbeto.im.model.Message
import com.galbeto.im.model.User
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.util.Date

/**
 * 维护本地缓存数据的读写
 *
 * 管理数据：
 * Message 消息
 * Conversation 会话
 * MatchedUser 匹配用户列表
 * User 会话用户
 * */
class StorageManager {

    // 当前的登录UID
    private var mAccountUID = ""

    /**
     * Realm instances only work on the thread that opened them, so every method here has to run on
     * the thread that first touched instance.
     */
    private val mRealm: Realm = Realm.getDefaultInstance()

    /**
     * Told when a conversation is created implicitly or a feed attachment needs loading; null
     * means no notifications are sent.
     */
    private var mListener: OnCreateOrUpdateListener? = null

    companion object {
        @JvmStatic
        private val TAG: String = StorageManager::class.java.simpleName

        /**
         * Created once, on first access, under a lock; the getter is exposed to Java as
         * instance(), and getInstance is a second Java entry point.
         */
        @get:JvmName("instance")
        val instance: StorageManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            StorageManager()
        }

        @JvmStatic
        fun getInstance(): StorageManager = instance

    }

    /**
     * Stays "" until set; all loginUid-filtered queries below use this value, so calls made
     * earlier match only rows stored with an empty loginUid.
     */
    fun setAccountUID(uid: String) {
        mAccountUID = uid
    }

    fun setOnCreateOrUpdateListener(listener: OnCreateOrUpdateListener?) {
        mListener = listener
    }

    /**
     * 保存消息列表，按需刷新会话最新消息、未读数，返回保存的消息ID列表
     * */
    fun insertOrUpdateMessages(
        json: JSONArray,
        refreshConversation: Boolean
    ): List<String> {
        // Ids are added in JSON order, one per element, so a message id that appears twice in the
        // array appears twice here.
        val insertMessages = ArrayList<String>()
        // Unread increment per conversation id, summed across the whole batch so each conversation
        // is updated once.
        val conversationChange = HashMap<String, Long>()
        mRealm.transactionManaged {
            for (i in 0 until json.length()) {
                val obj = json[i] as JSONObject
                val pair = insertOrUpdateMessage(obj)

                // 插入更新后的消息ID
                insertMessages.add(pair.second.messageId)

                // 记录每个会话的未读增量
                val unRead = conversationChange[pair.second.conversationId]
                // Only a newly inserted message from another user counts. Example: in conversation
                // A, a new message from the peer gives 1, a new message sent by this account adds
                // 0, an update of a known message adds 0, so A ends at 1.
                val delta = if (pair.first && pair.second.fromUid != mAccountUID) 1L else 0L
                val increase = if (unRead != null) {
                    unRead + delta
                } else {
                    delta
                }
                conversationChange[pair.second.conversationId] = increase
            }

            // When false, unread counts are left alone, although insertOrUpdateMessage may still
            // have refreshed a conversation's latest message in its client-id branch.
            if (refreshConversation) {
                // 批量刷新会话
                for (entry in conversationChange.entries) {
                    updateConversationUnreadCount(entry.key, entry.value)

                    // 刷新会话时，刷新会话的最新消息
                    refreshConversationLastMessage(entry.key)
                }
            }
        }

        // Ids of all processed messages, inserted and updated alike.
        return insertMessages
    }

    /**
     * 从json插入或者更新消息，通过 client_msg_id 字段找到本地对应的消息并替换为新的消息ID
     *
     * 返回值 first 表示是否为新插入的消息
     **/
    fun insertOrUpdateMessage(json: JSONObject): Pair<Boolean, Message> {
        // 获取 消息格式
        val entity = Message.createMessageFromJson(mAccountUID, json)
        // Reported as first of the result; stays true only when neither lookup below finds a
        // stored message.
        var newValue = true

        // A locally sent message is stored with the client id as its messageId, so this value is
        // used to look it up.
        val clientId = json.optString("client_msg_id") ?: ""
        mRealm.transactionManaged { realm ->

            // 获取 messageId 的消息
            val chatEntityMessageId = realm
                .where(Message::class.java)
                .equalTo("loginUid", entity.loginUid)
                .equalTo("messageId", entity.messageId)
                .findFirst()

            // 获取 client_msg_id 的消息
            val clientIdEntity = realm.where(Message::class.java)
                .equalTo("loginUid", entity.loginUid)
                .equalTo("messageId", clientId)
                .findFirst()

            // The client-id match is checked before the messageId match, so a server echo of a
            // local message replaces the local row even if a row with the server id also exists.
            if (clientIdEntity != null) {
                // 已经存在 客户端ClientID 的消息

                // 消息ID不能为空
                if (!clientIdEntity.messageId.isBlank()) {

                    // 会话ID不能为空
                    if (!clientIdEntity.conversationId.isBlank()) {
                        // 1、先拷贝一份 客户端ClientID 的数据，然后更新内容
                        val message = realm.copyFromRealm(clientIdEntity)
                        // conversationId is not copied from the entity, so the stored message
                        // keeps the local conversation id.
                        message.loginUid = entity.loginUid
                        message.fromUid = entity.fromUid
                        message.toUid = entity.toUid
                        message.attachment = entity.attachment
                        message.sendDate = entity.sendDate
                        message.message = entity.message
                        message.args = entity.args
                        message.messageType = entity.messageType
                        message.messageStatus = entity.messageStatus

                        // 2、修改 消息ID
                        message.messageId = entity.messageId

                        // 3、将原来的数据删除
                        clientIdEntity.deleteFromRealm()

                        // 4、插入更新新的消息
                        realm.insertOrUpdate(message)

                        // 5、刷新会话的最新消息
                        refreshConversationLastMessage(message.conversationId)
                    }

                    // Set even when the conversationId is blank, in which case nothing is written
                    // for this JSON but the result still reports an update.
                    newValue = false
                }

            } else if (chatEntityMessageId != null) {
                // 本地已经存在消息，则更新消息内容
                if (!chatEntityMessageId.messageId.isBlank()) {
                    // Both values come from the same equalTo match, so the id written back is the
                    // one already used in the lookup.
                    entity.messageId = chatEntityMessageId.messageId
                }
                newValue = false

                // 再插入或更新，就等同于更新此消息
                realm.insertOrUpdate(entity)

            } else {
                // 不存在消息，则插入
                realm.insertOrUpdate(entity)
            }

            // 更新附件关联信息
            refreshMessageAttachment(entity.messageId)
        }

        // Returns the parsed entity, not the stored copy, so in the client-id branch its
        // conversationId is the one from the JSON.
        return Pair(newValue, entity)
    }

    /**
     * 保存本地创建的消息，补全缺失的字段并刷新发送时间
     * */
    fun insertOrUpdateMessage(message: Message) {
        mRealm.transactionManaged { realm ->
            // 未托管的对象才需要补全字段
            if (!message.isManaged) {
                // A blank loginUid also overwrites fromUid, treating the message as sent by the
                // current account.
                if (message.loginUid.isBlank()) {
                    message.loginUid = mAccountUID
                    message.fromUid = mAccountUID
                }
                if (message.messageId.isBlank()) {
                    // A local id generated here is the client id that a later server echo matches
                    // through client_msg_id.
                    message.messageId = IDHelper.nextId()
                }
                if (message.conversationId.isBlank()) {
                    // Only C2C ids are derived here, from the current account and the recipient.
                    message.conversationId = IDHelper.getConversationId(
                        mAccountUID, ConversationType.C2C, message.toUid
                    )
                }
            }

            // 重新发送或普通插入更新，都会刷新 发送时间
            message.sendDate = Date()

            // 保存消息
            realm.insertOrUpdate(message)

            // 更新附件关联信息
            refreshMessageAttachment(message.messageId)
        }
    }

    fun setMessageStatus(message: Message, status: MessageStatus) {
        // A managed message is looked up again by messageId under the current account, so nothing
        // changes when it belongs to another account.
        mRealm.transactionManaged { realm ->

            if (message.isManaged) {
                // 已经是 realm 对象时，重新获取后赋值
                getMessage(message.messageId)?.let {
                    it.messageStatus = status
                }
            } else {
                // An unmanaged message only has its in-memory field changed; no row is written.
                if (message.isValid) {
                    // 对象有效可以使用
                    message.messageStatus = status
                }
            }
        }
    }

    /**
     * 接收到消息回执，根据 message_id 更新消息状态
     * */
    fun setMessageStatus(json: JSONObject, status: MessageStatus) {
        mRealm.transactionManaged { realm ->
            val msgId = json.optString("message_id")
            // A message_id that matches no stored message for this account leaves everything
            // unchanged.
            getMessage(msgId)?.messageStatus = status
        }
    }

    /**
     * Returns a live managed object, so changes to it must happen inside a transaction.
     */
    fun getMessage(messageId: String): Message? {
        return mRealm
            .where(Message::class.java)
            .equalTo("loginUid", mAccountUID)
            .equalTo("messageId", messageId)
            .findFirst()
    }

    /**
     * Live results, newest first by sendDate; deleteConversation uses them to remove a
     * conversation's messages in bulk.
     */
    fun getMessages(conversationId: String): RealmResults<Message> {
        val datas = mRealm
            .where(Message::class.java)
            .equalTo("loginUid", mAccountUID)
            .equalTo("conversationId", conversationId)
            .sort("sendDate", Sort.DESCENDING)
            .findAll()

        return datas
    }

    /**
     * 获取旧账号下某个会话的全部消息
     * */
    fun getHistoryMessagesList(
        oldLoginUid: String,
        oldConversationId: String
    ): RealmResults<Message> {
        // Filters on the given old account, not mAccountUID, and returns the results unsorted.
        val datas = mRealm
            .where(Message::class.java)
            .equalTo("loginUid", oldLoginUid)
            .equalTo("conversationId", oldConversationId)
            .findAll()

        return datas
    }

    /**
     * 将旧账号下与某用户的会话、用户和消息迁移到当前账号和加密的用户ID下
     * */
    fun mergeOldMessageList(
        oldLoginUid: String,
        oldProfId: String,
        encodeProfId: String
    ) {
        // Order: find or build the conversation under the new id, moving the chat user and matched
        // user, then move the messages, then drop any old conversation left over. Nothing happens
        // without a current account.
        mRealm.transactionManaged { realm ->
            if (mAccountUID.isBlank()) {
                return@transactionManaged
            }

            // 用加密ID，会话ID
            val conversationIdC2C = IDHelper.getConversationId(
                mAccountUID, ConversationType.C2C, encodeProfId
            )
            // If a conversation with the encoded id already exists it is kept, and only the
            // messages are moved into it.
            var currentConversation: Conversation? =
                getConversation(conversationIdC2C)

            // 创建新的会话
            if (currentConversation == null) {
                // 拿原用户的Account和会话ID，来获取原会话
                val convId = IDHelper.getConversationId(
                    oldLoginUid, ConversationType.C2C, oldProfId
                )
                // With neither a new nor an old conversation, the method returns here and no
                // messages are moved.
                val oldConversation = getOldConversationWith(
                    oldLoginUid,
                    convId,
                ) ?: return@transactionManaged

                // 从旧的会话拷贝新的会话
                currentConversation = realm.copyFromRealm(oldConversation)
                // The copy is unmanaged, so changing its ids does not touch the old row, which is
                // deleted after the new one is saved.
                currentConversation.conversationId = conversationIdC2C
                currentConversation.loginUid = mAccountUID

                // 获取加密的用户
                var currentUser = getUser(encodeProfId)

                // A user already stored under the encoded id is used as is; only when it is
                // missing is the old user copied.
                if (currentUser == null) {
                    // 获取旧ID的用户
                    val oldUser = getUser(oldProfId)
                    if (oldUser != null) {
                        // 使用 oldUser 拷贝出 currentUser
                        // 改成加密的 usrId
                        currentUser = realm.copyFromRealm(oldUser)
                        // Users are not filtered by account, so the encoded id must not already be
                        // taken by another stored user.
                        currentUser?.usrId = encodeProfId

                        // 可能的数据，没有会话，但存在匹配用户列表中
                        getMatchedUser(oldLoginUid, oldProfId)?.let { oldMatchedUser ->
                            val tempMatchedUser =
                                realm.copyFromRealm(oldMatchedUser)
                            // The matched entry is re-pointed to the current account and the
                            // renamed user, then replaces the old entry.
                            tempMatchedUser?.loginUid = mAccountUID
                            tempMatchedUser?.user = currentUser
                            oldMatchedUser.deleteFromRealm()

                            // 保存匹配的用户
                            realm.insertOrUpdate(tempMatchedUser)
                        }

                        // The old user is deleted only after the matched user has been copied,
                        // since that copy keeps its own reference to the user.
                        oldUser.deleteFromRealm()
                        realm.insertOrUpdate(currentUser)
                    }
                }

                // May be null when neither the encoded nor the old user exists, and
                // getConversations excludes conversations without a chat user.
                currentConversation.chatUser = currentUser
                realm.insertOrUpdate(currentConversation)
                oldConversation.deleteFromRealm()
            }

            // 从旧的消息中更新出来新的消息
            currentConversation?.let {
                // These are managed rows, so the assignments below change the stored messages in
                // place.
                val historyMessages = getHistoryMessagesList(
                    oldLoginUid,
                    IDHelper.getConversationId(
                        oldLoginUid, ConversationType.C2C, oldProfId
                    )
                )
                // 将旧的消息转化为新的
                for (msg in historyMessages) {
                    // 更新会话ID
                    msg.conversationId = conversationIdC2C
                    msg.loginUid = mAccountUID

                    // 更新消息的收发用户ID
                    if (msg.fromUid == oldLoginUid) {
                        msg.fromUid = mAccountUID
                    }
                    if (msg.fromUid == oldProfId) {
                        msg.fromUid = encodeProfId
                    }
                    if (msg.toUid == oldLoginUid) {
                        msg.toUid = mAccountUID
                    }
                    if (msg.toUid == oldProfId) {
                        msg.toUid = encodeProfId
                    }

                }

                Timber.d(
                    "迁移的会话数据："
                            + currentConversation
                )

                // 取出旧的会话，不存在时，不会进入内部
                getOldConversationWith(
                    oldLoginUid,
                    IDHelper.getConversationId(oldLoginUid, ConversationType.C2C, oldProfId)
                )?.let {
                    Timber.d(
                        "删除旧的会话和用户："
                                + it
                    )
                    // The copy branch above already deleted the old conversation, so this only
                    // runs when the new conversation existed beforehand; the old conversation's
                    // chat user is removed with it.
                    it.chatUser?.deleteFromRealm()
                    it.deleteFromRealm()
                }
            }
        }
    }

    /**
     * Matches on the stored numeric status column, so every message with that status for the
     * current account is returned, across conversations.
     */
    fun getMessages(status: MessageStatus): RealmResults<Message> {
        val datas = mRealm
            .where(Message::class.java)
            .equalTo("loginUid", mAccountUID)
            .equalTo("status", status.status)
            .findAll()
        return datas
    }

    /**
     *
     * 1、先保存CHAT_USER
     * 2、再保存Conversation，并关联CHAT_USER
     *
     */
    fun insertOrUpdateConversation(json: JSONObject) {
        // 保存会话时，顺便更新或者创建用户
        val tempUser = User.createChatUserFromJson(json)
        // The user is saved first so the conversation can be linked to the managed copy, and its
        // usrId gives the C2C conversation id.
        mRealm.transactionManaged { realm ->
            val copy = realm.copyToRealmOrUpdate(tempUser)

            val convId = IDHelper.getConversationId(
                mAccountUID, ConversationType.C2C, copy.usrId
            )
            // Created only when missing; an existing conversation keeps its unread count and sort
            // weight.
            var conversation = getConversation(convId)
            if (conversation == null) {
                conversation = Conversation(convId, mAccountUID)
                conversation.conversationType = ConversationType.C2C
                conversation = realm.copyToRealmOrUpdate(conversation)
            }

            conversation.chatUser = copy

            // 更新最新的消息和排序时间
            val latestMessage = getLastMessage(convId)
            conversation.latestMessage = latestMessage
            // Millisecond times stored as strings; strings of the same length sort like the
            // numbers. Without messages, sortTime becomes "".
            conversation.sortTime = latestMessage?.sendDate?.time?.toString() ?: ""
        }
    }

    /**
     * Returns a managed row for the current account, or null.
     */
    fun getConversation(conversationId: String): Conversation? {
        return mRealm
            .where(Conversation::class.java)
            .equalTo("loginUid", mAccountUID)
            .equalTo("conversationId", conversationId)
            .findFirst()
    }

    /**
     * The same lookup for any account; used when moving data away from an old account.
     */
    fun getOldConversationWith(
        oldLoginUid: String,
        conversationId: String
    ): Conversation? {
        return mRealm
            .where(Conversation::class.java)
            .equalTo("loginUid", oldLoginUid)
            .equalTo("conversationId", conversationId)
            .findFirst()
    }

    /**
     * Users are shared by all accounts, and a blank id always gives null.
     */
    fun getUser(userId: String): User? {
        if (userId.isBlank()) {
            return null
        }
        return mRealm.where(User::class.java).equalTo("usrId", userId).findFirst()
    }

    fun getMatchedUser(loginUid: String, targetId: String): MatchedUser? {
        // Matched users are per account; blank input returns null without a query.
        if (loginUid.isBlank() || targetId.isBlank()) {
            return null
        }

        // 需要匹配子对象的属性，全部查出来后在本地遍历
        val matchedUserList =
            mRealm.where(MatchedUser::class.java)
                .equalTo("loginUid", loginUid)
                .findAll()
        // Linear scan over all of the account's matched users; the first whose user has the target
        // id wins.
        for (item in matchedUserList) {
            if (item.user?.usrId == targetId) {
                return item
            }
        }

        return null
    }

    /**
     * 获取会话列表，sortWeight升序，sortTime 降序
     * 1、过滤掉会话用户为空的会话
     * 2、按需过滤掉最新消息为空的会话
     **/
    fun getConversations(
        hasMessages: Boolean,
        type: ConversationType?
    ): RealmResults<Conversation> {
        // Conversations without a chat user are always excluded; those without a latest message
        // are excluded only when hasMessages is true.
        val chainFilter = mRealm.where(Conversation::class.java)

        // 特定的登录用户
        chainFilter.equalTo("loginUid", mAccountUID)

        // 会话用户为空的，不被认为允许的
        chainFilter.isNotNull("chatUser")

        // 会话最新消息为空的，被认为是异常的
        if (hasMessages) {
            chainFilter.isNotNull("latestMessage")
        }

        // 指定类型
        if (type != null) {
            chainFilter.equalTo("type", type.type)
        }

        // sortWeight orders first, so a lower weight puts a conversation above newer ones; ties
        // are ordered newest sortTime first.
        return chainFilter
            .sort("sortWeight", Sort.ASCENDING, "sortTime", Sort.DESCENDING)
            .findAll()
    }

    /**
     * 刷新会话最新的消息，会话不存在时创建
     **/
    fun refreshConversationLastMessage(
        conversationId: String,
    ) {
        // A conversation with no stored messages is neither created nor changed.
        mRealm.transactionManaged { realm ->

            val lastMessage = getLastMessage(conversationId) ?: return@transactionManaged

            var conversation = getConversation(conversationId)

            if (conversation == null) {
                // The listener is notified before the new conversation's fields are filled in,
                // inside the open transaction.
                conversation = realm.copyToRealm(Conversation(conversationId, mAccountUID))

                // 通知界面更新
                mListener?.updateConversation(conversationId)
            }

            // 更新最新的消息和排序时间
            conversation.latestMessage = lastMessage
            // Same string form of sendDate as in insertOrUpdateConversation, so both paths order
            // conversations alike.
            conversation.sortTime = lastMessage.sendDate.time.toString()
        }
    }

    fun readConversation(conversationId: String) {
        mRealm.transactionManaged { realm ->
            getConversation(conversationId)?.let {
                // Only clears the counter; message statuses are not changed.
                it.unReadCount = 0L
            }
        }
    }

    /**
     * 删除会话，可选清除会话的聊天记录
     **/
    fun deleteConversation(
        conversationId: String,
        clearMessage: Boolean
    ) {
        // A missing conversation is skipped, but when clearMessage is true its messages are still
        // deleted.
        mRealm.transactionManaged { realm ->
            getConversation(conversationId)?.deleteFromRealm()
            if (clearMessage) {
                getMessages(conversationId).deleteAllFromRealm()
            }
        }
    }

    /**
     * 计算所有会话未读消息
     * */
    fun unReadMessagesCount(): Long {
        // Counts only conversations that getConversations(true, null) would list, of any type; a
        // count of 0 or less adds nothing.
        return mRealm
            .where(Conversation::class.java)
            .equalTo("loginUid", mAccountUID)
            .isNotNull("chatUser")
            .isNotNull("latestMessage")
            .greaterThan("unReadCount", 0)
            .sum("unReadCount").toLong()
    }

    /**
     * insert or update user
     */
    fun insertOrUpdateUser(json: JSONObject) {
        // Replaces any stored user with the same identity, like the overload below.
        mRealm.transactionManaged { realm ->
            realm.insertOrUpdate(User.createChatUserFromJson(json))
        }
    }

    /**
     * 存在同样的用户时会被替换
     * */
    fun insertOrUpdateUser(user: User) {
        mRealm.transactionManaged { realm ->
            realm.insertOrUpdate(user)
        }
    }

    /**
     * All users are written in a single transaction block.
     */
    fun insertOrUpdateUsers(users: List<User>) {
        mRealm.transactionManaged { realm ->
            for (user in users) {
                realm.insertOrUpdate(user)
            }
        }
    }

    /**
     * Users from conversations with messages come first, in conversation sort order, then matched
     * users not already listed.
     */
    fun getCanChatUsers(): List<User> {
        val canChatLists = ArrayList<User>()

        val conversations = getConversations(true, null)
        for (conversation in conversations) {
            conversation?.chatUser?.let {
                canChatLists.add(it)
            }
        }

        val matchedUsers =
            mRealm.where(MatchedUser::class.java)
                .equalTo("loginUid", mAccountUID)
                .findAll()
        for (item in matchedUsers) {
            item.user?.let {
                // Deduplicates by usrId against everything added so far; users repeated across
                // conversations are not removed.
                if (canChatLists.none { u -> u.usrId == it.usrId }) {
                    canChatLists.add(it)
                }
            }
        }

        return canChatLists
    }

    fun insertOrUpdateMatchedUsers(json: JSONArray) {
        mRealm.transactionManaged { realm ->
            for (i in 0 until json.length()) {
                (json[i] as JSONObject).let {
                    // Each element is handled by insertOrUpdateMatchedUser, which opens its own
                    // transactionManaged block inside this one.
                    insertOrUpdateMatchedUser(it)
                }
            }
        }
    }

    /**
     * insert or update MatchedUser
     *
     * 更新用户，匹配用户不存在时插入到 MatchedUser
     */
    fun insertOrUpdateMatchedUser(json: JSONObject) {
        // Parsed before the transaction; the user is always saved or updated, whether or not a
        // match exists.
        val tempUser = User.createChatUserFromJson(json)
        mRealm.transactionManaged { realm ->
            val copyUser = realm.copyToRealmOrUpdate(tempUser)

            // 保存匹配的用户
            val tempEntity = realm.where(MatchedUser::class.java)
                .equalTo("loginUid", mAccountUID)
                .equalTo("user.usrId", copyUser.usrId)
                .findFirst()
            // 找到已经匹配的用户，无动作
            if (tempEntity == null) {
                val date = Date()
                // An existing match is left untouched, so its date stays the date it was first
                // stored.
                realm.insert(MatchedUser(mAccountUID, date, 1, copyUser))
            }
        }
    }

    /**
     * 获取会话的最新一条消息，返回 null，则可认为不存在最新消息
     * */
    private fun getLastMessage(conversationId: String): Message? {
        // Newest message by sendDate for the current account; used as the conversation's latest
        // message and sort time.
        return mRealm.where(Message::class.java).equalTo("loginUid", mAccountUID).equalTo(
            "conversationId", conversationId
        ).sort("sendDate", Sort.DESCENDING).findFirst()
    }

    /**
     * 会话未读数增加 count
     * 没有当前会话时，会创建一个并通知界面
     * */
    fun updateConversationUnreadCount(
        conversationId: String,
        count: Long,
    ) {
        // Adds count to the stored value, e.g. 3 unread plus a count of 2 gives 5; a count of 0
        // still creates a missing conversation.
        mRealm.transactionManaged { realm ->
            var conversation = realm
                .where(Conversation::class.java)
                .equalTo("loginUid", mAccountUID)
                .equalTo("conversationId", conversationId)
                .findFirst()

            // 创建会话
            if (conversation == null) {
                // The new conversation is unmanaged until insertOrUpdate below, so the listener is
                // called before it is stored.
                conversation = Conversation(conversationId, mAccountUID)
                mListener?.updateConversation(conversationId)
            }
            conversation.unReadCount += count
            realm.insertOrUpdate(conversation)
        }
    }

    /**
     * 设置消息附件的状态，找不到消息或附件时不执行
     */
    fun setAttachmentStatus(
        messageId: String,
        status: AttachmentStatus
    ) {
        // Only the attachment linked to the message changes; an attachment not linked to it is not
        // found here.
        mRealm.transactionManaged { realm ->
            realm.where(Message::class.java)
                .equalTo("loginUid", mAccountUID)
                .equalTo("messageId", messageId)
                .findFirst()
                ?.attachment
                ?.let {
                    it.attachmentStatus = status
                }
        }
    }

    /**
     * 关联 Feed 消息的附件信息，已有附件时通知界面刷新
     * */
    fun refreshMessageAttachment(messageId: String) {
        // Runs only for messages already stored under the current account; non-feed types return
        // without changes.
        val entity = getMessage(messageId) ?: return
        when (entity.messageType) {
            MessageType.MessageTypeFeed -> {
                mRealm.transactionManaged { realm ->
                    val attachment = entity.attachment
                    // 当前不存在，按 attachmentId 查找或创建
                    if (attachment == null) {
                        // Built from the account, type and message id, so repeated calls for the
                        // same message reach the same attachment row.
                        val attachmentId = IDHelper.getAttachmentId(
                            mAccountUID,
                            AttachmentType.Feed,
                            entity.messageId
                        )
                        var current = realm.where(Attachment::class.java).equalTo(
                            "attachmentId", attachmentId
                        ).findFirst()
                        if (current == null) {
                            // createObject takes the primary key value, so the attachment row is
                            // created once and reused afterwards.
                            current =
                                realm.createObject(Attachment::class.java, attachmentId)
                        }

                        current?.attachmentType = AttachmentType.Feed
                        current?.loginUid = mAccountUID
                        current?.messageId = entity.messageId
                        // The message text of a feed message is stored as the attachment's target
                        // id, which setAttachmentStatusByTargetId matches on.
                        current?.targetId = entity.message

                        entity.attachment = current
                    }
                    // Uses the attachment read before any creation, so the call that first links
                    // an attachment sends no notification; a later call does, unless loading is in
                    // progress or done.
                    attachment?.let {
                        // 请求中或已下载，就不通知界面了
                        if (it.attachmentStatus == AttachmentStatus.Requesting
                            || it.attachmentStatus == AttachmentStatus.Downloaded
                        ) {
                            return@let
                        }

                        // 通知界面刷新
                        mListener?.updateFeed(entity.messageId, entity.message)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 将请求中的附件状态置为失败
     **/
    fun setAttachmentRequestingToFailed() {
        // Every Requesting attachment of the current account becomes Failed in one bulk update, so
        // none stays marked as in progress.
        mRealm.transactionManaged { realm ->
            realm.where(Attachment::class.java)
                .equalTo("loginUid", mAccountUID)
                .equalTo("status", AttachmentStatus.Requesting.status)
                .findAll()
                .setInt("status", AttachmentStatus.Failed.status)
        }
    }

    /**
     * 设置附件状态
     * */
    fun setAttachmentStatus(
        type: AttachmentType,
        messageId: String,
        status: AttachmentStatus
    ) {
        mRealm.transactionManaged { realm ->
            val attachmentId = IDHelper.getAttachmentId(mAccountUID, type, messageId)
            // The id is rebuilt the same way as in refreshMessageAttachment, so it finds the
            // attachment linked to that message.
            val customRequestInfo =
                realm.where(Attachment::class.java).equalTo("attachmentId", attachmentId)
                    .findFirst()
            customRequestInfo?.let {
                it.attachmentStatus = status
            }
        }
    }

    /**
     * 按类型和目标ID，设置此类型下所有的附件状态
     * 如 Feed，目标ID就是FeedID
     **/
    fun setAttachmentStatusByTargetId(
        type: AttachmentType,
        targetId: String,
        status: AttachmentStatus
    ) {
        // Every attachment of the current account with this type and target is updated at once,
        // e.g. all messages that share the same feed.
        mRealm.transactionManaged { realm ->

            realm.where(Attachment::class.java)
                .equalTo("loginUid", mAccountUID)
                .equalTo("type", type.type)
                .equalTo("targetId", targetId)
                .findAll()
                .setInt("status", status.status)
        }
    }

}
