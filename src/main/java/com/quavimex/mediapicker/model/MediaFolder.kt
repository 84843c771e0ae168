/*
 * Groups the media entries of one local folder with its cover Uri and two selection flags, and
 * passes them between components as a Parcelable. The companion CREATOR reads fields in the order
 * writeToParcel writes them, with the media list stored as a count followed by each entry written
 * inline, so both sides must change together. Unlike MediaFile, equality covers every field,
 * including the list and both flags.
 */
package com.quavimex.mediapicker.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * <p>描述：本地媒体文件目录</p>
 */
data class MediaFolder(
    var folderId: Int,
    var folderName: String,
    var folderCoverUri: Uri,
    var mediaFileList:ArrayList<MediaFile>,
    var isCheck:Boolean = false,
    var isSelected:Boolean = false) :Parcelable {

    /**
     * Naming the companion CREATOR provides the static field that the Android Parcelable mechanism
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<MediaFolder> {
        override fun createFromParcel(parcel: Parcel): MediaFolder {
            val folderId = parcel.readInt()
            val folderName = parcel.readString()!!
            val folderCoverUri = parcel.readParcelable<Uri>(MediaFolder::class.java.classLoader)!!
            // The count written first sizes the list and bounds the loop; a count of 0 gives an
            // empty list and reading moves straight on to the flags.
            val mediaFileSize = parcel.readInt()
            val mediaFileList = ArrayList<MediaFile>(mediaFileSize)
            for (i in 0 until mediaFileSize){
                // Entries are read through MediaFile's creator directly, with no class header,
                // matching writeToParcel's per-entry MediaFile.writeToParcel calls.
                mediaFileList.add(MediaFile.CREATOR.createFromParcel(parcel))
            }
            val isCheck = parcel.readInt()!=0
            val isSelected = parcel.readInt()!=0
            return MediaFolder(folderId,folderName,folderCoverUri,mediaFileList,isCheck,isSelected)
        }

        override fun newArray(size: Int): Array<MediaFolder?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MediaFolder) return false

        if (folderId != other.folderId) return false
        if (folderName != other.folderName) return false
        if (folderCoverUri != other.folderCoverUri) return false
        // List equality compares entries pairwise in order using MediaFile.equals, so selection
        // state inside entries is ignored while the folder's own flags are not.
        if (mediaFileList != other.mediaFileList) return false
        if (isCheck != other.isCheck) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = folderId.hashCode()
        result = 31 * result + folderName.hashCode()
        result = 31 * result + folderCoverUri.hashCode()
        result = 31 * result + mediaFileList.hashCode()
        result = 31 * result + (if (isCheck) 1 else 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MediaFolder(folderId=$folderId, folderName=$folderName, folderCoverUri=$folderCoverUri, mediaFileList=$mediaFileList, isCheck=$isCheck, isSelected=$isSelected)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(folderId)
        parcel.writeString(folderName)
        parcel.writeParcelable(folderCoverUri, flags)
        parcel.writeInt(mediaFileList.size)
        mediaFileList.forEach {mediaFile ->
            mediaFile.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isCheck) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }



}
