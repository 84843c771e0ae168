/*
 * Marks String as the type the converter produces for friends list responses.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.reflect.TypeToken

class FriendsListTypeToken : TypeToken<String>()
