/*
 * Turns an ApiResponse into a UseCaseResult, or into a UseCasePageResult for paged lists, so
 * callers get Success or Failure instead of handling raw responses. The plain handleResponse pair
 * maps a response already in hand and passes its json to the handler. The handleApiResponse pair
 * also runs the suspending request itself. An exception becomes Failure(ErrorCode.NetworkError),
 * and a non-success response becomes Failure carrying the response's errorCode.
 */
package com.quavimex.arch.core.data.interactor

import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.http.ApiResponse
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

open class UseCase {

    // ===== 辅助函数 =====
    inline fun <T> handleResponse(
        response: ApiResponse,
        handle: ApiResponse.(JSONObject) -> T
    ): UseCaseResult<T> {
        // A throw from handle is also caught here and becomes Failure(ErrorCode.NetworkError), the same code a caller
        // gets when the request fails outright.
        return try {
            if (response.isSuccess)
                // handle runs with the response as receiver and its parsed json as argument, so it
                // can read both.
                UseCaseResult.Success(response.handle(response.json))
            else
                UseCaseResult.Failure(
                    response.errorCode, response.rawJson.optString("user_id")
                )
        } catch (e: Exception) {
            e.printStackTrace()
            UseCaseResult.Failure(ErrorCode.NetworkError)
        }
    }

    /**
     * In this paged form, from and offset are copied unchanged into both Success and Failure, so
     * the caller can tell which page a result belongs to.
     */
    inline fun <T> handleResponse(
        from: Int,
        offset: Int,
        response: ApiResponse,
        handle: ApiResponse.(JSONObject) -> List<T>
    ): UseCasePageResult<T> {
        return try {
            if (response.isSuccess)
                UseCasePageResult.Success(from, offset, response.handle(response.json))
            else
                UseCasePageResult.Failure(
                    from, offset, response.errorCode
                )
        } catch (e: Exception) {
            e.printStackTrace()
            UseCasePageResult.Failure(
                from, offset, ErrorCode.NetworkError
            )
        }
    }

    /**
     * This extension and the member above would compile to the same JVM signature (ApiResponse
     * plus handler), so this one needs its own JVM name.
     */
    @JvmName("handleOwnResponse")
    inline fun <T> ApiResponse.handleResponse(handle: ApiResponse.(JSONObject) -> T): UseCaseResult<T> =
        handleResponse(this, handle)

    // ===== 用于 ApiResponse =====
    suspend inline fun <T> handleApiResponse(
        block: suspend () -> ApiResponse,
        handle: (ApiResponse) -> T
    ): UseCaseResult<T> {
        return try {
            // The request itself runs inside the try, so a throw from block also ends in
            // Failure(ErrorCode.NetworkError).
            val resp = block()
            if (resp.isSuccess)
                UseCaseResult.Success(handle(resp))
            else
                UseCaseResult.Failure(
                    resp.errorCode, resp.rawJson.optString("user_id")
                )
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch because CancellationException is
            // itself an Exception. Without this it would become a NetworkError Failure and the
            // coroutine would not cancel.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            UseCaseResult.Failure(ErrorCode.NetworkError)
        }
    }

    // ===== 用于分页的 ApiResponse =====
    suspend inline fun <T> handleApiResponse(
        from: Int,
        offset: Int,
        block: suspend () -> ApiResponse,
        handle: (ApiResponse) -> List<T>
    ): UseCasePageResult<T> {
        return try {
            val resp = block()
            if (resp.isSuccess)
                UseCasePageResult.Success(from, offset, handle(resp))
            else
                UseCasePageResult.Failure(
                    from, offset, resp.errorCode
                )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            UseCasePageResult.Failure(
                from, offset, ErrorCode.NetworkError
            )
        }
    }
}
