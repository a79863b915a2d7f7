// Paper stand-in: head meta.
package org.bukkit.inventory.meta

import com.destroystokyo.paper.profile.PlayerProfile

/**
 * Built directly here, unlike Paper, where SkullMeta is an interface obtained from an item.
 */
data class SkullMeta(private var name: String? = null, var playerProfile: PlayerProfile? = null) {
    val displayName get() = name

    fun setDisplayName(name: String?) { this.name = name }
}
