/*
 * Subclasses TypeToken<String> so that String stays readable as a generic type argument at
 * runtime.
 */
package com.belvatix.module.match.usecase

import com.drake.net.reflect.TypeToken

class SearchByLocationTypeToken : TypeToken<String>()
