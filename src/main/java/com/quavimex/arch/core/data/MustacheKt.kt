/*
 * Reads this Mustache's asset file as a JSON array of [string-resource-name, value] pairs and
 * turns each pair into localized MustacheData, cached per class name; find searches that list.
 */
package com.quavimex.arch.core.data

import android.content.Context
import com.quavimex.arch.core.common.Setting
import com.quavimex.arch.core.common.ext.readAssetsFile
import org.json.JSONArray

fun Mustache.getDataList(context: Context = Setting.context): ArrayList<MustacheData> {
    return Mustache.cacheMustaches.getOrPut(this.javaClass.name) {
        // This return leaves getDataList directly, so getOrPut never stores anything; the put
        // below does the caching, and any failure returns an empty list that is not cached.
        return try {
            ArrayList<MustacheData>().apply {
                val mustache = context.readAssetsFile(this@getDataList.name);
                val array = JSONArray(mustache)
                for (i in 0 until array.length()) {
                    val obj = array.get(i) as org.json.JSONArray
                    // An unknown resource name gives identifier 0, so getString throws and the
                    // whole result becomes empty.
                    val key = context.resources.getIdentifier(
                        obj.get(0).toString(),
                        "string",
                        context.packageName
                    )
                    add(MustacheData(context.getString(key), obj.get(1).toString()))
                }
                Mustache.cacheMustaches.put(this@getDataList.javaClass.name, this)
            }
        } catch (e: Throwable) {
            ArrayList()
        }
    } as ArrayList<MustacheData>
}

fun Mustache.find(
    context: Context = Setting.context,
    predicate: (data: MustacheData) -> Boolean
): MustacheData? {
    return this.getDataList(context).find { predicate(it) }
}
