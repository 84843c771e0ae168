/*
 * Copies every map entry into the request's parameters as text via toString, so 3 becomes "3".
 */
package com.belvatix.module.match.usecase

internal class SearchByLocationParamsBlock(
    private val params: Map<String, Any>
) : (com.drake.net.request.BodyRequest) -> Unit {
    override fun invoke(httpRequest: com.drake.net.request.BodyRequest) {
        for ((key, value) in params) {
            httpRequest.param(key, value.toString())
        }
    }
}
