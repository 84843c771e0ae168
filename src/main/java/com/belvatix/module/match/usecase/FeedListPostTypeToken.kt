/*
 * Captures the String type as a TypeToken for reflective conversion.
 */
package com.belvatix.module.match.usecase

import com.drake.net.reflect.TypeToken

class FeedListPostTypeToken: TypeToken<String>()
