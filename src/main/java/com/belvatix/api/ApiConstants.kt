package com.belvatix.api

/**
 * Paths are relative and carry no leading slash because CommonService joins each one after
 * "/api/". Several feed calls in CommonService write the unversioned path inline instead of using
 * the _v2 constant here. So editing PATH_FEED_LIST, PATH_FEED_INFO, PATH_FEED_USER,
 * PATH_FEED_TOPIC_POSTS or PATH_FEED_LOCATION_SEARCH does not change what those calls hit.
 */
object ApiConstants {
    const val PATH_UPLOAD_PUBLIC_PHOTO = "upload/public_photo"
    const val PATH_SEND_SMS = "send_sms"
    const val PATH_FB_LOGIN = "fb_login"
    const val PATH_USER_SMS_LOGIN = "user/sms_login"
    const val PATH_USER_EMAIL_VERIFY_STATUS = "user/email_verify_status_v2"
    const val PATH_USER_IMPROVEINFO = "user/improveinfo"
    /**
     * Posted by CommonService.paymentNotify with purchase_token and product_id once a purchase
     * order has been created.
     */
    const val PATH_PAYMENT_NOTIFY = "payment_notify_v2"
    const val PATH_USER_PROFILE = "user/profile"
    const val PATH_BLOCK_USER = "block_user"
    const val PATH_UNBLOCK_USER = "unblock_user"
    const val PATH_BLOCKED_LIST = "blocked_list"
    const val PATH_REMOVE_PHOTO = "remove/photo"
    const val PATH_USER_UPDATE = "user/update"
    const val PATH_USER_REFRESH = "user/refresh"
    const val PATH_USER_DEVICE_TOKEN = "user/device_token"
    const val PATH_INTEREST_UPDATE = "interest/update"// 更新兴趣
    const val PATH_FEED_ADD_VIDEO = "feed/feed_add_video"// 发布短视频
    const val PATH_USER_SETTINGS = "user/settings"
    const val PATH_USER_UPDATE_PHONE = "user/update_phone"
    const val PATH_USER_DELETE = "user/delete"
    const val PATH_USER_UPDATE_EMAIL = "user/update_email_v2"
    const val PATH_USER_LOGOUT = "user/logout"
    const val PATH_USER_FOLLOW: String = "user/follow"// 关注
    const val PATH_USER_REMOVE_FOLLOW: String = "user/remove_follow"// 移除关注
    const val PATH_USER_UNFOLLOW: String = "user/unfollow"// 取消关注
    const val PATH_USER_FOLLOW_BACK_LIST: String = "user/follow_back_list"
    const val PATH_USER_FOLLOWING_LIST: String = "user/following_list"
    const val PATH_USER_FOLLOWERS_LIST: String = "user/followers_list"
    const val PATH_USER_FRIENDS_LIST: String = "user/friends_list"
    const val PATH_USER_REPORT: String = "user/report"// 举报user
    const val PATH_USER_REPORT_CHANNEL: String ="user/report_channel"
    const val PATH_MATCH_LOCATION: String = "match/location"//地理位置匹配
    const val PATH_UPDATE_INSTAGRAM: String = "update_instagram"
    const val PATH_REMOVE_INSTAGRAM: String = "remove_instagram"
    const val PATH_UPLOAD_LOCATION: String = "upload/location"
    const val PATH_SWITCH_PHOTO_ORDER: String = "switch_photo_order"
    /**
     * The constant name says STATE but the server path is "notify/stat", so a rename must leave
     * the value alone.
     */
    const val PATH_NOTIFY_STATE: String = "notify/stat" //从服务器获取 Badge 的数值数据
    const val PATH_REMOVE_LIKE: String = "remove_like" //Remove "Like" of a profile
    const val PATH_RESET_PUSH_BADGE: String = "reset_push_badge" //Reset push badge


    /**
     * Used by CommonService.refreshToken, which posts a raw String body with headers passed per
     * call rather than form fields.
     */
    const val PATH_REFRESH_TOKEN: String ="user/refresh_token"

    const val PATH_FEED_USER: String = "feed/feed_user_v2" //获取用户历史的feed列表
    const val PATH_FEED_ADD: String ="feed/feed_add" //上传feed信息
    const val PATH_FEED_INFO: String = "feed/feed_info_v2" //获取Feed的详情
    const val PATH_FEED_LOCATION_SEARCH: String = "feed/feed_location_search_v2" //"Active" section,search by location
    const val PATH_FEED_LIKE: String = "feed/feed_like" //点赞feed
    const val PATH_FEED_COMMENT: String = "feed/feed_comment" //评论feed
    const val PATH_FEED_REMOVE_COMMENT: String ="feed/feed_remove_comment" //删除Feed的评论
    const val PATH_FEED_LIKE_COMMENT: String ="feed/feed_like_comment" //赞Comment
    const val PATH_FEED_REPLY: String ="feed/feed_reply" //Feed 评论reply
    const val PATH_FEED_REMOVE_REPLY: String ="feed/feed_remove_reply" //删除Feed的 Reply
    const val PATH_FEED_LIKE_REPLY: String ="feed/feed_like_reply" //Feed 点赞reply
    const val PATH_FEED_SHARE: String ="feed/feed_share" //Feed 分享
    const val PATH_FEED_SHARE_INFO: String ="feed/feed_share_info" //分享出去后,被打开的界面信息
    const val PATH_FEED_LIST: String ="feed/feed_list_v2" //获取Feed列表 获取首页Feeds的内容
    const val PATH_FEED_REMOVE: String ="feed/feed_remove" //feed Remove
    const val PATH_FEED_REPORT: String ="feed/feed_report" //Feed Report
    const val PATH_FEED_COMMENT_LIST: String ="feed/feed_comment_list" //Feed 评论列表
    const val PATH_FEED_REPLY_LIST: String ="feed/feed_reply_list" //Feed 评论回复列表
    const val PATH_FEED_SEARCH_TOPIC: String ="feed/feed_search_topic" //Feed Search Specific Topic by keywords
    const val PATH_FEED_TOPIC_POSTS: String ="feed/feed_topic_posts_v2" //Active section, Get Specific Topic Hot Feed LIst
    const val PATH_FEED_TOPIC_FOLLOW: String ="feed/feed_topic_follow" //Active section, Add Specific Topic To "MyTopic" Lists
    const val PATH_FEED_TOPIC_UNFOLLOW: String ="feed/feed_topic_unfollow" //Active section, Remove Specific Topic From My TopicLists
    const val PATH_FEED_HOT_TOPICS: String ="feed/feed_hot_topics" //Get hot topics list
    const val PATH_FEED_NOTIFY_LIST_V2: String ="feed/feed_notify_list_v2" //Active section, Get All Notify LIst
    const val PATH_FEED_READ_NOTIFY: String ="feed/feed_read_notify" //Active section, Read Notify
    const val PATH_FEED_SUGGEST_LIST: String ="feed/suggest_list" //Active section, Get All Suggest LIst

    /**
     * Both account calls send account_type, which CommonService defaults to 1. Connect also sends
     * access_token.
     */
    const val PATH_ACCOUNT_CONNECT: String ="account/connect"
    const val PATH_ACCOUNT_DISCONNECT: String ="account/disconnect"


}
