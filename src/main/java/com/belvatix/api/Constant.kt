/*
 * Collects fixed web addresses: legal and help pages under WebUrl, and an invite link at top
 * level.
 */
package com.belvatix.api

object Constant {
    /**
     * All four pages share one query string, and FAQ_PHOTO_TIPS adds only a fragment to FAQ.
     */
    object WebUrl {
        const val TERMS_OF_USE = "https://www.dating-app.example/terms.html?app_type=1&is_text_page=1"
        const val PRIVACY_POLICY = "https://www.dating-app.example/privacy.html?app_type=1&is_text_page=1"
        const val FAQ = "https://www.dating-app.example/faq.html?app_type=1&is_text_page=1"
        const val FAQ_PHOTO_TIPS =
            "https://www.dating-app.example/faq.html?app_type=1&is_text_page=1#photo_tips"
    }

    const val INVITE_FRIENDS_URL = "https://invite.dating-app.example/ZySR9CSLGkb"
}
