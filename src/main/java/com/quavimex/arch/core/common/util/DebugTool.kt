/*
 * Declares a singleton object with no members.
 */
package com.quavimex.arch.core.common.util

object DebugTool
