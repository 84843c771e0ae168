/*
 * Wraps account endpoints as suspend calls that post form parameters, await the string body and
 * convert it with toApiResponse. Each response goes to handleResponse with a block that reads
 * rawJson, updates local account state or the profile cache, and yields the value carried in the
 * UseCaseResult.
 */
package com.belvatix.module.account.usecase

import com.drake.net.Post
import com.quavimex.arch.core.common.ProfileCacheManager
import com.quavimex.arch.core.common.json.parseObject
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.SettingsModel
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.toApiResponse
import com.quavimex.arch.core.data.interactor.UseCase
import com.belvatix.api.RefreshAccountPoster
import com.belvatix.module.account.model.DeleteReasonsModel
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class SettingsUseCase : UseCase() {
    suspend fun hideProfile(hide: Int): UseCaseResult<Any> = coroutineScope {
        val result = Post<String>("user/update") {
            param("hide_from_all", hide)
        }.await().toApiResponse()
        handleResponse(result) {
            // Stores the hide value that was sent, not a value parsed from the reply.
            AccountStore.get().hideFromAll = hide
            rawJson
        }
    }

    suspend fun deleteAccount(model: DeleteReasonsModel): UseCaseResult<Any> =
        coroutineScope {
            val result = Post<String>("user/delete") {
                param("reason_code", model.id)
                param("reason_text", model.reason)
            }.await().toApiResponse()
            handleResponse(result) {
                // Deletion ends with the same local AccountStore.logout as logout().
                AccountStore.logout()
                rawJson
            }
        }

    suspend fun logout(): UseCaseResult<Any> = coroutineScope {
        val result =
            Post<String>("user/logout").await()
                .toApiResponse()
        handleResponse(result) {
            AccountStore.logout()
            rawJson
        }
    }

    suspend fun updateSettings(settings: Map<String, Any>): UseCaseResult<Any> = coroutineScope {
        val result = Post<String>("user/settings") {
            // Each value is sent as its toString() form, so true becomes "true" and 1 becomes "1".
            settings.forEach { (key, value) ->
                param(key, value.toString())
            }
        }.await().toApiResponse()

        handleResponse(result) {
            val model =
                rawJson.optString("data").parseObject(SettingsModel::class.java)
            // The block ends in an assignment, so it yields Unit rather than the parsed settings.
            AccountStore.get().settings = model
        }
    }

    suspend fun getProfile(profID: String): UseCaseResult<UserProfileModel> = coroutineScope {
        val result = Post<String>("user/profile") {
            param("prof_id", profID)
        }.await().toApiResponse()

        handleResponse(result) {
            // The profile is cached under its own userId before fromNetwork is set.
            rawJson.optString("data").parseObject(UserProfileModel::class.java).also {
                ProfileCacheManager.putProfileInfo(it.userId, it)
                it.fromNetwork = true
            }
        }
    }

    suspend fun follow(profId: String): UseCaseResult<JSONObject> = coroutineScope {
        val result = Post<String>("user/follow") {
            param("prof_id", profId)
        }.await().toApiResponse()
        handleResponse(result) {
            RefreshAccountPoster.accountHasChange()
            // getJSONObject throws a JSONException when "data" is missing or not an object, unlike
            // the optString reads elsewhere.
            rawJson.getJSONObject("data")
        }
    }
}
