/*
 * Updates the user profile through one or two POST calls made in order, and turns the last answer
 * into a UseCaseResult through the UpdateUseCase. An "interests" entry is first sent on its own to
 * "interest/update". That result is final if the call fails or if interests is the only entry.
 * Otherwise all entries, interests included, are sent to "user/update". Each POST is built by
 * updateUserInfoPost, which blocks on an IO coroutine and wraps conversion failures in
 * ConvertException.
 */
package com.belvatix.module.account.usecase

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.reflect.TypeToken
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.http.ApiResponse
import com.quavimex.arch.core.data.http.toApiResponse
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

private suspend fun CoroutineScope.updateUserInfoRequest(
    params: Map<String, Any>,
    uuc: UpdateUseCase
): UseCaseResult<Any?> {
    var apiResponse: ApiResponse
    if (params.containsKey("interests")) {
        // The SupervisorJob becomes the parent of this async, so the call is not a child of the
        // calling scope; await still suspends until the body returns or throws.
        apiResponse = NetDeferred(async(context = Dispatchers.IO + SupervisorJob()) {
            updateUserInfoPost<String>("interest/update") {
                param("interests", params["interests"].toString())
            }
        }).await().toApiResponse()
        // Stop here if the interests update failed or nothing else is to be updated
        if (!apiResponse.isSuccess || params.size == 1) {
            return uuc.handleResponse(apiResponse, updateUserInfoErrorBlock(params))
        }
    }

    // Every entry is sent here, including "interests" when present; for example, {interests,
    // nickname} posts both keys after the interests call succeeded.
    apiResponse = NetDeferred(async(context = Dispatchers.IO + SupervisorJob()) {
        updateUserInfoPost<String>("user/update") {
            params.forEach {
                param(it.key, it.value.toString())
            }
        }
    }).await().toApiResponse()
    return uuc.handleResponse(apiResponse, updateUserInfoSuccessBlock(params))
}

/** Handles the answer when the interests request ends the update: a lone field is mirrored. */
private fun updateUserInfoErrorBlock(params: Map<String, Any>) = UserInfoUpdateHandler(params)

/** Handles the answer of "user/update": every submitted field is mirrored. */
private fun updateUserInfoSuccessBlock(params: Map<String, Any>) = UserInfoUpdateAllHandler(params)

private suspend inline fun <reified T : Any> CoroutineScope.updateUserInfoPost(
    url: String, tag: Any? = null, noinline block: (BodyRequest.() -> Unit)?
): T {
    // Throws CancellationException before any network work if the scope is already cancelled.
    ensureActive()
    val postParams = BodyRequest()
    postParams.path = url
    postParams.method = Method.POST
    postParams.group = this.coroutineContext[CoroutineExceptionHandler]
    postParams.tag(tag)
    block?.invoke(postParams)
    NetConfig.requestInterceptor?.interceptor(postParams)
    postParams.okHttpRequest.setKType(typeOf<T>())
    val okHttpRequest = postParams.buildRequest()
    // execute() blocks the thread until the response arrives, which is why callers run this on
    // Dispatchers.IO.
    val okHttpResponse = postParams.okHttpClient.newCall(okHttpRequest).execute()
    try {
        return postParams.converter.onConvert<T>(object :
            TypeToken<T>() {}.type, okHttpResponse) as T
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(okHttpResponse, cause = e)
    }
}
