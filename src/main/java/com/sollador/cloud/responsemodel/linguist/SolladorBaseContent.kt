/*
 * Carries a linguist content record from Gson JSON and across Android parcels. Most properties use
 * their own names as JSON keys, while three take snake_case keys through SerializedName.
 * writeToParcel emits fifteen strings and then the source list, and the Parcel constructor must
 * read them back in that exact order. Only mode and source can be reassigned after construction.
 */
package com.sollador.cloud.responsemodel.linguist

import android.os.Parcel
import android.os.Parcelable
import com.sollador.cloud.responsemodel.test.SolladorAppSourceRes
import com.google.gson.annotations.SerializedName

data class SolladorBaseContent(
    var mode: String?,
    val id: String,
    val content: String,
    val description: String,
    val phonetics: String,
    val weight: String,
    val status: String,
    val update: String,
    val creator: String,
    val verifier: String,
    val img: String?,
    val created: String?,
    @SerializedName("last_update")
    val lastUpdate: String?,
    @SerializedName("img_type")
    val imgType: String?,
    @SerializedName("bs_update_id")
    val bsUpdateId: String?,
    var source:List<SolladorAppSourceRes?>?
): Parcelable {
    /**
     * Id through verifier are read with !! because those properties are non-null, so a null string
     * at any of those positions throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The size follows only a nonzero flag: flag 0 rebuilds a null list, while an empty
            // list is written as flag 1 with size 0.
            val size = parcel.readInt()
            ArrayList<SolladorAppSourceRes?>(size).apply {
                repeat(size){
                    // Each item carries its own flag, so a list [a, null] is written as 1, 2, 1,
                    // a's fields, 0 and reads back with the null still in its place.
                    add(if (parcel.readInt() != 0) SolladorAppSourceRes.CREATOR.createFromParcel(parcel) else null )
                }
            }
        } else null
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mode)
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeString(description)
        parcel.writeString(phonetics)
        parcel.writeString(weight)
        parcel.writeString(status)
        parcel.writeString(update)
        parcel.writeString(creator)
        parcel.writeString(verifier)
        parcel.writeString(img)
        parcel.writeString(created)
        parcel.writeString(lastUpdate)
        parcel.writeString(imgType)
        parcel.writeString(bsUpdateId)
        // presence flag, then size, then each item with its own presence flag
        source?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { s ->
                if (s != null){
                    parcel.writeInt(1)
                    s.writeToParcel(parcel, 0)
                }else parcel.writeInt(0)
            }
        }?:run {
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SolladorBaseContent> {
        override fun createFromParcel(parcel: Parcel): SolladorBaseContent {
            return SolladorBaseContent(parcel)
        }

        override fun newArray(size: Int): Array<SolladorBaseContent?> {
            return arrayOfNulls(size)
        }
    }
}
