/*
 * Named TypeToken subclass whose type property yields the captured String type.
 */
package com.belvatix.module.message.usecase

import com.drake.net.reflect.TypeToken

internal class ReadFeedNotifyTypeToken : TypeToken<String>()
