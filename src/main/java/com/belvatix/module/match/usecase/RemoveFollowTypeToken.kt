/*
 * Subclassing TypeToken captures String as the type used for conversion.
 */
package com.belvatix.module.match.usecase

import com.drake.net.reflect.TypeToken

class RemoveFollowTypeToken : TypeToken<String>()
