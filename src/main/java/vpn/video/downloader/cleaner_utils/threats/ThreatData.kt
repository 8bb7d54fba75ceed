package vpn.video.downloader.cleaner_utils.threats

data class ThreatData(
    val permissions: List<String>,
    val idPicture: Int,
    val idName: Int,
    val idDescription: Int
) {
    /**
     * This is an exact string match. It returns false when permissions is empty.
     */
    fun checkPermission(permission: String): Boolean {
        return permissions.contains(permission)
    }
}
