/*
 * Stores the folder lock code and lock type in UserPreferences and reads them back. The lock type
 * is kept as the enum constant's name, and an empty string means no lock.
 */
package vpn.video.downloader.cleaner_utils.lock

import javax.inject.Inject
import javax.inject.Singleton

import vpn.video.downloader.preference.UserPreferences

@Singleton
class FolderPasswordManager @Inject constructor(
    private var userPreferences: UserPreferences
) {
    enum class LockType {
        NONE, PASSWORD, FINGERPRINT
    }

    fun savePassword(password: String) {
        userPreferences.setVideoFolderPassword(password)
        setLockType(LockType.PASSWORD)
    }

    fun checkPassword(password: String): Boolean {
        return userPreferences.videoFolderPassword == password
    }

    fun getPassword(): String {
        return userPreferences.videoFolderPassword
    }

    fun resetPassword() {
        userPreferences.setVideoFolderPassword("")
        userPreferences.setVideoFolderLockType("")
    }

    /**
     * Tests only the stored lock type, not the code, so it turns false once resetPassword has
     * cleared the type.
     */
    fun isSetLock(): Boolean {
        return userPreferences.videoFolderLockType.isNotEmpty()
    }

    fun getLockType(): LockType {
        // Any stored text that is not a constant name, including the empty string left by
        // resetPassword, maps to NONE.
        return when (userPreferences.videoFolderLockType) {
            LockType.PASSWORD.name -> LockType.PASSWORD
            LockType.FINGERPRINT.name -> LockType.FINGERPRINT
            else -> LockType.NONE
        }
    }

    fun setLockType(lockType: LockType) {
        userPreferences.setVideoFolderLockType(lockType.name)
    }
}
