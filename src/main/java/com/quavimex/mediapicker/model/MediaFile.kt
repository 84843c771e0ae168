/*
 * Holds one local image or video entry for the picker and passes it between Android components as
 * a Parcelable. withPath builds an entry from a Uri, filling either the duration or the width and
 * height according to the mime type. The nested Creator rebuilds an entry from a parcel written by
 * writeToParcel, so the two must keep the same field order. Equality rests only on the media's
 * source fields, not on selection or crop state.
 */
package com.quavimex.mediapicker.model

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.quavimex.mediapicker.bean.ImageCropMode
import com.quavimex.mediapicker.bean.MimeType
import com.quavimex.mediapicker.ui.widget.cropimage.Info
import com.quavimex.mediapicker.util.PBitmapUtils
import com.quavimex.mediapicker.util.PDateUtil

/**
 * 类 describe:本地媒体文件模型类
 */
data class MediaFile(
    var id: Long = 0,
    var uri: Uri,
    var folderId: Int = 0,
    var folderName: String = "",
    var duration: Long = 0,
    var dateToken: Long = 0,
    var mimeType: String = "",
    var width: Int = 0,
    var height: Int = 0,
    private var durationStr:String?=null,
    var videoImageUri: String? = null,
    var imageFilterPath: String = "",
    var imageFilterClassName: String = "",
    var cropImageUrl: String? = null,
    var cropVideoUrl: String? = null,
    var isSelect: Boolean = false,
    var isPress: Boolean = false,//是否按下
    var selectIndex: Int = -1,
    var cropMode: Int = ImageCropMode.ImageScale_FILL,
    var cropRestoreInfo: Info? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaFile> = Creator()

        /**
         * Only the uri, mime type and either duration or size are filled; id, folder, date and all
         * other fields keep their defaults.
         */
        fun withPath(context: Context, uri: Uri): MediaFile {
            val media = MediaFile(uri = uri)
            media.mimeType = PBitmapUtils.getMimeTypeFromPath(uri.path)
            // Only one branch runs, so a video keeps width and height at 0 and an image keeps
            // duration at 0, which is what isVideo depends on.
            if (MimeType.isVideo(media.mimeType)) {
                media.duration = PBitmapUtils.getLocalVideoDuration(context,uri)
            } else {
                val imageWidthHeight = PBitmapUtils.getImageWidthHeight(uri.path)
                media.width = imageWidthHeight[0]
                media.height = imageWidthHeight[1]
            }
            return media
        }
    }

    class Creator : Parcelable.Creator<MediaFile> {
        override fun createFromParcel(parcel: Parcel): MediaFile {
            // Arguments are positional and must follow writeToParcel's order exactly; the four
            // strings read with !! back non-null fields and throw if the parcel holds null there.
            return MediaFile(
                parcel.readLong(),
                parcel.readParcelable(MediaFile::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString() ,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(MediaFile::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<MediaFile?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Decided by duration rather than mimeType: any entry whose duration is 0, including an image
     * from withPath, counts as not a video.
     */
    val isVideo:Boolean get(){
        return duration>0
    }

    /**
     * Formats the duration once and caches the text in durationStr; a later change to duration
     * does not refresh it, and the cached text also travels through the parcel.
     */
    fun getDurationFormat(): String {
        if (durationStr.isNullOrBlank()){
            durationStr = PDateUtil.getVideoDuration(duration)
        }
        return durationStr!!
    }

    /**
     * 图片宽或高是否超过3000像素
     */
    fun isOver2KImage(): Boolean {
        // Strictly greater than: a 3000 x 2000 image gives false, a 3001 x 2000 one gives true.
        return width > 3000 || height > 3000
    }

    /**
     * Only id, uri, folderId, folderName, duration, dateToken and mimeType are compared, so copies
     * of one media differing in isSelect, selectIndex, size or crop fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MediaFile

        if (id != other.id) return false
        if (uri != other.uri) return false
        if (folderId != other.folderId) return false
        if (folderName != other.folderName) return false
        if (duration != other.duration) return false
        if (dateToken != other.dateToken) return false
        if (mimeType != other.mimeType) return false

        return true
    }

    /**
     * Hashes the same seven fields as equals so equal entries hash alike; a field added to one
     * must be added to the other.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + folderId
        result = 31 * result + folderName.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + dateToken.hashCode()
        result = 31 * result + mimeType.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(uri, flags)
        parcel.writeInt(folderId)
        parcel.writeString(folderName)
        parcel.writeLong(duration)
        parcel.writeLong(dateToken)
        parcel.writeString(mimeType)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(durationStr)
        parcel.writeString(videoImageUri)
        parcel.writeString(imageFilterPath)
        parcel.writeString(imageFilterClassName)
        parcel.writeString(cropImageUrl)
        parcel.writeString(cropVideoUrl)
        // Booleans are written as 1 or 0; createFromParcel turns any nonzero value back into true.
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeInt(if (isPress) 1 else 0)
        parcel.writeInt(selectIndex)
        parcel.writeInt(cropMode)
        parcel.writeParcelable(cropRestoreInfo,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "MediaFile(id=$id, uri=$uri, folderId=$folderId, folderName=$folderName, duration=$duration, dateToken=$dateToken, mimeType=$mimeType, width=$width, height=$height, durationStr=$durationStr, videoImageUri=$videoImageUri, imageFilterPath=$imageFilterPath, imageFilterClassName=$imageFilterClassName, cropImageUrl=$cropImageUrl, cropVideoUrl=$cropVideoUrl, isSelect=$isSelect, isPress=$isPress, selectIndex=$selectIndex, cropMode=$cropMode, cropRestoreInfo=$cropRestoreInfo)"
    }

}
