package com.quavimex.arch.core.data

import android.content.Context
import com.quavimex.arch.core.common.Setting
import com.quavimex.arch.core.common.ext.readAssetsFile
import org.json.JSONArray

/**
 * One interest of the catalogue in assets/interests.json (objects of id, name and optional
 * children), with whether the user picked it.
 */
class Interests(
    val id: Int,
    val name: String,
    var isSelected: Boolean = false,
    val children: List<Interests>? = null
) {
    companion object {
        private const val FILE_NAME = "interests.json"

        /**
         * The whole catalogue, each interest (parent or child) selected when its id is among the
         * given ids; callers name the ids selectedIds, selectedList or interestsJson.
         */
        fun getDataList(
            context: Context = Setting.context,
            selectedIds: List<Int>? = null,
            selectedList: List<Int>? = null,
            interestsJson: List<Int>? = null
        ): ArrayList<Interests> {
            val selected = selectedIds.orEmpty() + selectedList.orEmpty() + interestsJson.orEmpty()
            return try {
                parse(JSONArray(context.readAssetsFile(FILE_NAME)), selected.toSet())
            } catch (e: Exception) {
                ArrayList()
            }
        }

        private fun parse(array: JSONArray, selected: Set<Int>): ArrayList<Interests> =
            (0 until array.length()).mapTo(ArrayList()) { i ->
                val obj = array.getJSONObject(i)
                val id = obj.getInt("id")
                Interests(
                    id,
                    obj.getString("name"),
                    id in selected,
                    obj.optJSONArray("children")?.let { parse(it, selected) }
                )
            }
    }
}
