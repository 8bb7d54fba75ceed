/*
 * Holds three byte counts for one app: code, user data and cache. It can be filled from
 * StorageStats or from the older PackageStats, and it travels through Parcel. The write order and
 * the read order in the Parcel constructor must match.
 */
package vpn.video.downloader.cleaner_utils.junk

import android.app.usage.StorageStats
import android.content.pm.PackageStats
import android.os.Parcel
import android.os.Parcelable

class PackageSize(
    var appSize: Long,
    var userDataSize: Long,
    var cacheSize: Long
):Parcelable {
    /**
     * Reads appSize, userDataSize and cacheSize in that order, the same order writeToParcel writes
     * them.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readLong(), parcel.readLong())

    fun set(packageStats: StorageStats) {
        appSize = packageStats.appBytes
        userDataSize = packageStats.dataBytes
        cacheSize = packageStats.cacheBytes
    }

    /**
     * Adds the internal and external parts, for example a cacheSize of 100 plus an
     * externalCacheSize of 50 gives 150.
     */
    fun set(packageStats: PackageStats) {
        appSize = packageStats.codeSize + packageStats.externalCodeSize
        userDataSize = packageStats.dataSize + packageStats.externalDataSize
        cacheSize = packageStats.cacheSize + packageStats.externalCacheSize
    }

    /**
     * The sum of the three Long fields.
     */
    fun getTotalSize() = appSize + userDataSize + cacheSize

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(appSize)
        parcel.writeLong(userDataSize)
        parcel.writeLong(cacheSize)
    }

    override fun toString(): String {
        return "PackageSize(appSize=$appSize, userDataSize=$userDataSize, cacheSize=$cacheSize)"
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageSize> = object : Parcelable.Creator<PackageSize> {
            override fun createFromParcel(parcel: Parcel): PackageSize {
                return PackageSize(parcel)
            }

            override fun newArray(size: Int): Array<PackageSize?> {
                return arrayOfNulls(size)
            }
        }
    }
}
