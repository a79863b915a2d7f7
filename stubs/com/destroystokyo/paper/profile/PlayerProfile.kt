// Paper stand-in: player profiles.
package com.destroystokyo.paper.profile

import java.util.UUID

data class ProfileProperty(val name: String, val value: String)

/**
 * Properties are a name-keyed map here, while Paper's are a Set.
 */
data class PlayerProfile(val id: UUID, val name: String, val properties: MutableMap<String, ProfileProperty> = mutableMapOf()) {
    fun setProperty(property: ProfileProperty) { properties[property.name] = property }
}
