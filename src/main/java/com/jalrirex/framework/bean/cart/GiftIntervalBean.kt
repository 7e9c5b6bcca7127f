/*
 * Carries one gift tier (id, mzId, value, diff_amount, title) through an Android Parcel.
 * writeToParcel writes the five fields and CREATOR rebuilds them, so both must keep the same field
 * order and types.
 */
package com.jalrirex.framework.bean.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Description: 赠品的档位
 */
data class GiftIntervalBean(
        val id: Int,
        val mzId: String,
        val value: String,
        val diff_amount: Double,
        val title: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftIntervalBean> {
            // Reads the fields in exactly the order writeToParcel wrote them. A null string read
            // here makes `!!` throw NullPointerException.
            override fun createFromParcel(source: Parcel): GiftIntervalBean = GiftIntervalBean(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readDouble(),
                    source.readString()!!
            )

            override fun newArray(size: Int): Array<GiftIntervalBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The write order int, string, string, double, string must match createFromParcel above, or
     * fields are read into the wrong slots.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(mzId)
        writeString(value)
        writeDouble(diff_amount)
        writeString(title)
    }
}
