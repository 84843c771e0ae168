/*
 * Collects the ARouter route strings and extra keys for each screen, grouped by feature in nested
 * classes. Each group builds its routes from a private prefix, so PAGER_MAIN_FEED becomes
 * "/main/feed". Extra keys, request codes and list type values sit beside the routes they belong
 * to. WebRouterParam packs a title and URL into a Bundle for Postcard.withParam.
 */
package com.belvatix.api

import android.os.Bundle
import androidx.core.os.bundleOf

class RouterActivityPath {

    /**
     * Routes under the /splash prefix; PAGER_SPLASH resolves to "/splash/splash".
     */
    class SPLASH{
        companion object {
            private const val SPLASH = "/splash"
            const val PAGER_SPLASH = "${SPLASH}/splash"

            const val PARAM_SPLASH_FACEBOOK_LOGIN = "facebook_login"
        }
    }

    /**
     * The prefix is "/sign", not "/login", so PAGER_LOGIN resolves to "/sign/login".
     */
    class LOGIN {
        companion object {
            private const val LOGIN = "/sign"
            const val PAGER_LOGIN = "${LOGIN}/login"

            const val PARAM_EDIT_PHONE = "edit_phone"
        }
    }

    class Main {
        companion object {
            private const val MAIN = "/main"
            const val PAGER_MAIN = "${MAIN}/main"
            const val PAGER_MAIN_MATCHES = "${MAIN}/matches"
            const val PAGER_MAIN_FEED = "${MAIN}/feed"
            const val PAGER_MAIN_MESSAGE = "${MAIN}/message"

            const val PAGER_CHECK_LOCATION = "${MAIN}/check_location"
        }
    }

    class WEB {
        companion object {
            private const val WEB = "/web"
            const val PAGER_WEB = "${WEB}/web"

            const val PARAM_WEB_URL = "web_url"
            const val PARAM_WEB_TITLE = "web_title"
        }

        /**
         * Implements RouterParam so a web screen's title and URL can be attached to a Postcard in
         * one call. Both values are stored under the PARAM_WEB_TITLE and PARAM_WEB_URL keys
         * declared above.
         */
        class WebRouterParam(private val title: String, private val url: String) : RouterParam {
            override fun toBundle(): Bundle = bundleOf(PARAM_WEB_TITLE to title, PARAM_WEB_URL to url)
        }
    }

    class Match {
        companion object {
            private const val MATCH = "/match"
            const val PAGER_CARDSTACK = "${MATCH}/cardstack"
            const val PAGER_SETTINGS = "${MATCH}/settings"
            const val PAGER_PROFILE = "${MATCH}/profile"
            const val PAGER_MATCHED = "${MATCH}/matched"
            const val PAGER_ACTION_LIST = "${MATCH}/action_list"
            const val PAGER_SHOW_ME = "${MATCH}/show_me"
            const val PAGER_MY_FOLLOWERS_LIST = "${MATCH}/my_followers"


            /**
             * Key for an Int extra whose value is one of the three TYPE_ACTION_LIST_* constants
             * below: 0 following, 1 followers, 2 block list.
             */
            const val PARAM_ACTION_LIST_TYPE = "action_list_type"
            const val TYPE_ACTION_LIST_FOLLOWING_LIST = 0
            const val TYPE_ACTION_LIST_FOLLOWERS_LIST = 1
            const val TYPE_ACTION_LIST_BLOCK_LIST = 2

            /**
             * PARAM_USER_PROFILE is the same string as Message.PARAM_USER_PROFILE, so both groups
             * use one extra key for a user profile.
             */
            const val PARAM_USER_PROFILE = "user_profile"
            const val PARAM_USER_PROFILE_ID = "user_profile_id"
        }
    }

    class Account {
        companion object {
            private const val ACCOUNT = "/account"
            const val PAGER_ACCOUNT = "${ACCOUNT}/account"
            const val PAGER_EDIT = "${ACCOUNT}/edit"
            const val PAGER_FILL = "${ACCOUNT}/fill"
            const val PAGER_PHONE = "${ACCOUNT}/phone"
            const val PAGER_DELETE = "${ACCOUNT}/delete"
            const val PAGER_CONNECT = "${ACCOUNT}/connect"
            const val PAGER_EMAIL = "${ACCOUNT}/email"
            const val PAGER_AUTH_INSTAGRAM = "${ACCOUNT}/instagram"
            const val PAGER_EDIT_TEXT = "${ACCOUNT}/edit_text"
            const val PAGER_SETTINGS = "${ACCOUNT}/settings"
            const val PAGER_EDIT_LOOKING_FOR = "${ACCOUNT}/looking_for"
            const val PAGER_EDIT_INTERESTS = "${ACCOUNT}/interests"

            /**
             * Settings sub-routes nest under PAGER_SETTINGS. For example, PAGER_SETTINGS_QR_CODE
             * becomes "/account/settings/qr_code".
             */
            const val PAGER_SETTINGS_INVITE_FRIENDS = "${PAGER_SETTINGS}/invite_friends"
            const val PAGER_SETTINGS_SCAN_QR = "${PAGER_SETTINGS}/scan_qr"
            const val PAGER_SETTINGS_SCAN_QR_RESULT = "${PAGER_SETTINGS}/scan_qr_result"
            const val PAGER_SETTINGS_QR_CODE = "${PAGER_SETTINGS}/qr_code"
            const val PAGER_SETTINGS_NOTIFICATION = "${PAGER_SETTINGS}/notification"

            const val PARAM_EDIT_TEXT = "edit_text"
            const val PARAM_EDIT_TEXT_VALUE = "edit_text_value"

            const val PARAM_EDIT_LOOKING_FOR_KEY = "edit_looking_for_key"
            const val PARAM_EDIT_LOOKING_FOR_VALUE = "edit_looking_for_value"

            const val PARAM_EDIT_INTERESTS_KEY = "edit_interests_key"
            const val PARAM_EDIT_INTERESTS_VALUE = "edit_interests_value"

            /** 文本编辑 */
            const val PARAM_EDIT_TYPE_KEY = "edit_type"


            const val PARAM_SCAN_QR_RESULT_PROFILE = "scan_qr_result_profile"

            /**
             * Request codes 10 to 14 in this group are all different, so one result handler can
             * tell the screens apart. A new code must stay distinct from them.
             */
            const val REQUEST_CODE_FILL = 10

            const val REQUEST_CODE_EDIT_TEXT = 11

            const val REQUEST_CODE_AUTH_INSTAGRAM = 12

            /**
             * Result extra keys paired with REQUEST_CODE_AUTH_INSTAGRAM, one for a code and one
             * for an error.
             */
            const val RESULT_KEY_CODE = "result_instagram_code"
            const val RESULT_KEY_ERROR = "result_instagram_error"

            const val REQUEST_CODE_LOOKING_FOR = 13

            const val REQUEST_CODE_INTERESTS = 14
        }
    }

    class Message {
        companion object {
            /**
             * This private prefix has the same name as the class. Inside the companion the name
             * resolves to this String constant, so PAGER_CHAT is "/message/chat".
             */
            private const val Message = "/message"
            const val PAGER_MESSAGE = "${Message}/message_list"
            const val PAGER_CHAT = "${Message}/chat"

            const val PARAM_USER_PROFILE = "user_profile"
        }
    }

    class Feed {
        companion object {
            private const val Feed = "/feed"
            /**
             * PAGER_FEED is "/feed/feed_tab", which is a different route from
             * Main.PAGER_MAIN_FEED, "/main/feed".
             */
            const val PAGER_FEED = "${Feed}/feed_tab"
            const val PAGER_FEED_DETAILS = "${Feed}/feed_details"
            const val PAGER_FEED_DETAILS_LIST = "${Feed}/feed_details_list"
            const val PAGER_FEED_LIST = "${Feed}/profile_feed_list"
            const val PAGER_FEED_LOCATION_FEED_LIST = "${Feed}/location_feed_list"
            const val PAGER_FEED_TOPIC_FEED_LIST = "${Feed}/topic_feed_list"
            const val PAGER_FEED_POST = "${Feed}/feed_post"
            const val PAGER_FEED_IMAGE_FILTER = "${Feed}/feed_image_filter"
            const val PAGER_FEED_MAP = "${Feed}/feed_map"
            const val PAGER_FEED_REPORT = "${Feed}/feed_report"

            const val PARAM_FEED_DETAILS = "request_feed_details"

            const val PARAM_FEED_PROFILE_ID = "feed_profile_id"
            const val PARAM_FEED_NOTIFY = "feed_notify"
            const val PARAM_FEED_TOPIC_NAME = "feed_topic_name"
        }
    }

    class Vip{
        companion object {
            private const val Vip = "/vip"
            /**
             * The only route under the /vip prefix: "/vip/details".
             */
            const val PAGER_VIP = "${Vip}/details"
        }
    }

}
