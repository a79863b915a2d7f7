// Paper stand-in: the server's recipes and tasks, materials and keys.
package org.bukkit

import com.destroystokyo.paper.profile.PlayerProfile
import java.util.UUID
import org.bukkit.inventory.StonecuttingRecipe
import org.bukkit.plugin.java.JavaPlugin

object Bukkit {
    val recipes = linkedMapOf<NamespacedKey, StonecuttingRecipe>()
    val tasks = mutableListOf<Runnable>()

    fun addRecipe(recipe: StonecuttingRecipe) = check(recipes.putIfAbsent(recipe.key, recipe) == null) { "Duplicate recipe ${recipe.key}" }

    fun removeRecipe(key: NamespacedKey) = recipes.remove(key) != null

    fun createProfile(id: UUID, name: String) = PlayerProfile(id, name)

    fun tick() = tasks.toList().also { tasks.clear() }.forEach { it.run() }
}

enum class Material {
    /**
     * Only these three materials exist here, so getMaterial gives null for any other name, unlike
     * Paper.
     */
    STONE, DIRT, PLAYER_HEAD;

    companion object {
        fun getMaterial(name: String) = entries.find { it.name == name }
    }
}

data class NamespacedKey(val namespace: String, val key: String) {
    constructor(plugin: JavaPlugin, key: String) : this(plugin.name.lowercase(), key)

    init {
        require(key.matches(Regex("[a-z0-9/._-]*"))) { "Invalid key $key" }
    }
}
