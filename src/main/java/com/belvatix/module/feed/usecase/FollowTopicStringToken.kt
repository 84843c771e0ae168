/*
 * TypeToken subclass that fixes the type argument to String.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.reflect.TypeToken

class FollowTopicStringToken : TypeToken<String>() {

}
