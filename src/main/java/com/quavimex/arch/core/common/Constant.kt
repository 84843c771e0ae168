/*
 * Shared constants: graph and OAuth endpoints, a resend limit and a default list page offset.
 */
package com.quavimex.arch.core.common

object Constant {

    const val INSTAGRAM_BASE_URL = "https://graph.instagram.com"

    const val INSTAGRAM_AUTH_URL =
        "https://api.instagram.com/oauth/authorize/?"

    const val INSTAGRAM_ACCESS_TOKEN_URL =
        "https://api.instagram.com/oauth/access_token"

    const val MAX_RESEND_TIME = 120L

    const val DEFAULT_LIST_PAGE_OFFSET = 20

}
