package com.quavimex.arch.core.common.json

import com.google.gson.reflect.TypeToken
import com.quavimex.arch.core.common.json.gson.GsonUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** A blank text parses to an empty list. */
fun <T> parseArray(json: String?, clazz: Class<T>): List<T> {
    if (json.isNullOrBlank()) return emptyList()
    val type = TypeToken.getParameterized(List::class.java, clazz).type
    return GsonUtil.gsonInstance.fromJson<List<T>>(json, type) ?: emptyList()
}

@JvmName("parseArrayExt")
fun <T> String?.parseArray(clazz: Class<T>): List<T> = parseArray(this, clazz)

inline fun <reified T> String?.parseArray(): List<T> = parseArray(this, T::class.java)

fun <T> parseObject(json: String?, clazz: Class<T>): T = GsonUtil.gsonInstance.fromJson(json, clazz)

@JvmName("parseObjectExt")
fun <T> String?.parseObject(clazz: Class<T>): T = parseObject(this, clazz)

inline fun <reified T> String?.parseObject(): T = parseObject(this, T::class.java)

fun toJSONString(any: Any?): String = GsonUtil.gsonInstance.toJson(any)

@JvmName("toJSONStringExt")
fun Any?.toJSONString(): String = toJSONString(this)

/** Text that is not a JSON object gives an empty object. */
fun String?.toJSONObject(): JSONObject =
    try {
        JSONObject(this ?: "")
    } catch (e: JSONException) {
        JSONObject()
    }

/** Text that is not a JSON array gives an empty array. */
fun String?.toJSONArray(): JSONArray =
    try {
        JSONArray(this ?: "")
    } catch (e: JSONException) {
        JSONArray()
    }

/** optString, but a JSON null gives "" instead of the text "null". */
fun JSONObject.optStringFixNull(name: String): String = if (isNull(name)) "" else optString(name)
