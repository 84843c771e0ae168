/*
 * Groups scanned media into picker folders. getMediaFolder merges the image and video lists into
 * one date-sorted recents folder, buckets only the images by folderId in a HashMap, then orders
 * folders by file count; the two wrappers pass just one list.
 */
package com.quavimex.mediapicker.loader

import android.content.Context
import com.quavimex.mediapicker.R
import com.quavimex.mediapicker.model.MediaFile
import com.quavimex.mediapicker.model.MediaFolder

object MediaHandler {

    const val ALL_MEDIA_FOLDER = -1
    const val ALL_VIDEO_FOLDER = -2

    /**
     * 获取图片目录列表
     */
    fun getImageFolder(context: Context, imageFileList: ArrayList<MediaFile>?): MutableList<MediaFolder> =
        getMediaFolder(context, imageFileList, null)

    /**
     * 获取视频目录列表
     */
    fun getVideoFolder(context: Context, videoFileList: ArrayList<MediaFile>?): MutableList<MediaFolder> =
        getMediaFolder(context, null, videoFileList)

    fun getMediaFolder(
        context: Context,
        imageFileList: ArrayList<MediaFile>?,
        videoFileList: ArrayList<MediaFile>?
    ): MutableList<MediaFolder> {
        val mediaFolderMap = HashMap<Int, MediaFolder>()
        val mediaFileList = ArrayList<MediaFile>()

        imageFileList?.also { mediaFileList.addAll(it) }
        videoFileList?.also { mediaFileList.addAll(it) }

        //按照日期进行降序排列
        mediaFileList.sortByDescending { it.dateToken }

        if (mediaFileList.isNotEmpty()) {
            // Recents shares mediaFileList itself and takes the newest file's URI as its cover;
            // when both lists are null or empty, no folder is created.
            val folder = MediaFolder(
                ALL_MEDIA_FOLDER,
                context.getString(R.string.picker_str_folder_recents),
                mediaFileList[0].uri,
                mediaFileList
            )

            mediaFolderMap[folder.folderId] = folder
        }

        // Videos are never bucketed, so getVideoFolder returns at most the recents folder.
        imageFileList?.takeIf { it.isNotEmpty() }?.forEach { file ->
            var folder = mediaFolderMap[file.folderId]

            // The first image seen for a folder becomes its cover, so the order of imageFileList
            // decides which image it is.
            if (folder == null) {
                folder = MediaFolder(
                    folderId = file.folderId,
                    folderName = file.folderName,
                    folderCoverUri = file.uri,
                    mediaFileList = ArrayList()
                )
            }

            folder.mediaFileList.add(file)
            mediaFolderMap[file.folderId] = folder
        }

        val folderList = mutableListOf<MediaFolder>()
        mediaFolderMap.keys.forEach { key ->
            val folder = mediaFolderMap[key]!!
            folderList.add(folder)
        }

        // Recents holds every file, so it sorts first unless a bucket ties it.
        folderList.sortByDescending { it.mediaFileList.size }

        return folderList
    }
}
