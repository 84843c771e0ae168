/*
 * Adds each map entry as a request parameter in the map's iteration order, turning values into
 * text with toString; an empty map adds none.
 */
package com.belvatix.module.message.usecase

import com.drake.net.request.BodyRequest

internal class ReportAbuseBody(
    private val params: Map<String, Any>
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        params.forEach{
            request.param(it.key, it.value.toString())
        }
    }
}
