/*
 * Contract for route parameter objects that turn themselves into a Bundle.
 */
package com.belvatix.api

import android.os.Bundle

/**
 * 路由参数
 */
interface RouterParam {
    fun toBundle(): Bundle
}
