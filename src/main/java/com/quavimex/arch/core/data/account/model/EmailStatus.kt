/*
 * Describes an account's email, a pending change to it and its send and verify state, as parsed by
 * Gson, and passes it between components as a Parcelable. emailText chooses which address to show,
 * and the parcel write and read keep the same six-field order.
 */
package com.quavimex.arch.core.data.account.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmailStatus(
    val email: String = "",
    @SerializedName("new_email") val newEmail: String = "",
    @SerializedName("is_send") val isSend: Int = 0,
    @SerializedName("today_can_send") val todayCanSend: Int = 0,
    @SerializedName("email_verified") val emailVerified: Int = 0,
    @SerializedName("expired_ts") val expiredTs: Long = 0L
) : Parcelable {
    /**
     * Returns newEmail when it has any non-whitespace character, and email otherwise, so a pending
     * change is shown first.
     */
    val emailText: String
        get() = if (newEmail.isNotBlank()) newEmail else email

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(newEmail)
        dest.writeInt(isSend)
        dest.writeInt(todayCanSend)
        dest.writeInt(emailVerified)
        dest.writeLong(expiredTs)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailStatus> {
            // The !! holds for parcels made by writeToParcel, since both strings come from
            // non-null properties.
            override fun createFromParcel(parcel: Parcel) = EmailStatus(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<EmailStatus?> = arrayOfNulls(size)
        }
    }
}
