/*
 * Names the String type as a TypeToken subclass, keeping its generic argument.
 */
package com.belvatix.module.message.usecase

import com.drake.net.reflect.TypeToken

class ActivityListTypeToken : TypeToken<String>()
