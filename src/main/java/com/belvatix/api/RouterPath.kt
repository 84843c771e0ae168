package com.belvatix.api

/**
 * Route paths and extra keys that the card stack uses beside RouterActivityPath: the dialog shown
 * after a dislike and the keys of the chat extras.
 */
object RouterPath {

    object Match {
        const val MATCH_DIALOG_GOSSIP = "/match/dialog_gossip"

        const val MATCH_PARAM_NAME = "name"
        const val MATCH_PARAM_USER_ID = "user_id"
        const val MATCH_PARAM_AVATAR = "avatar"
        const val MATCH_PARAM_NICK = "nick"
        const val MATCH_PARAM_IS_FRIENDS = "is_friends"
        const val MATCH_PARAM_IS_ONLINE = "is_online"
    }
}
