// Paper stand-in: items and stonecutter recipes.
package org.bukkit.inventory

import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.inventory.meta.SkullMeta

/**
 * Every stack holds a SkullMeta here, whatever its type.
 */
data class ItemStack(val type: Material, var itemMeta: SkullMeta = SkullMeta())

data class StonecuttingRecipe(val key: NamespacedKey, val result: ItemStack, val input: Material)
