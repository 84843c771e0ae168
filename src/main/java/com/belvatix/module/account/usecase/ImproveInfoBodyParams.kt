/*
 * Adds each map entry to a BodyRequest as a parameter, sending user_avatar as a File and every
 * other value as a string.
 */
package com.belvatix.module.account.usecase

import com.drake.net.request.BodyRequest
import java.io.File

class ImproveInfoBodyParams(private val params: Map<String, Any>) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        for ((key, value) in params) {
            if (key == "user_avatar") request.param(key, value as File)
            else request.param(key, value.toString())
        }
    }
}
