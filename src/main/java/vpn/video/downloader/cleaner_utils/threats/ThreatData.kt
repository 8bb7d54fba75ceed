package vpn.video.downloader.cleaner_utils.threats

data class ThreatData(
    val permissionList: List<String>,
    val threatsImageRes: Int,
    val threatsTitleRes: Int,
    val threatsDescriptionRes: Int
) {
    /**
     * This is an exact string match. It returns false when permissionList is empty.
     */
    fun checkPermission(permission: String): Boolean {
        return permissionList.contains(permission)
    }
}
