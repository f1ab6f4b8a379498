package com.milatra.ultrapushups.data.local.db

/**
 * A collected badge, a row of table Badge (badgeName, badgeLevel, badgeCategory). The table adds
 * its id and stamps its collectedDate.
 */
class Badge(@JvmField val title: String, @JvmField val level: Int, @JvmField val category: String) {
    @JvmField
    var id = 0
}
