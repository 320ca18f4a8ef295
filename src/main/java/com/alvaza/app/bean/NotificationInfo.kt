/*
 * Carries a notification's title and text through a Parcel; either one may be null.
 */
package com.alvaza.app.bean

import android.os.Parcel
import android.os.Parcelable

class NotificationInfo(val title: String?, val describe: String?) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, title then describe; if either side
     * changed its order, the two values would be swapped.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(describe)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NotificationInfo> {
        override fun createFromParcel(parcel: Parcel): NotificationInfo = NotificationInfo(parcel)

        override fun newArray(size: Int): Array<NotificationInfo?> = arrayOfNulls(size)
    }
}
