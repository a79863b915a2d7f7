/*
 * Registers stonecutter recipes, read from recipes.yml, that turn a configured input material into
 * a named player head. On enable the config is loaded, then each entry is checked and added to the
 * server. The ids of added recipes are kept in a shared set, so that disabling or reloading
 * removes exactly those recipes before anything is re-added. reloadRecipes schedules the same
 * load-config-then-load-recipes sequence as a task and reports the result to the sender.
 */
package com.calvovel.merrystone

import com.destroystokyo.paper.profile.ProfileProperty
import java.io.File
import java.util.UUID
import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.command.CommandSender
import org.bukkit.configuration.file.FileConfiguration
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.StonecuttingRecipe
import org.bukkit.inventory.meta.SkullMeta
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scheduler.BukkitRunnable

class Main : JavaPlugin() {

    private lateinit var recipesConfig: FileConfiguration
    /**
     * Holds only the ids whose recipes were actually added, so clearRegisteredRecipes never
     * removes keys this plugin did not register.
     */
    private val registeredRecipeIds: MutableSet<String> = mutableSetOf()

    override fun onEnable() {
        loadRecipesConfig()
        loadRecipes()
        getCommand("msc")?.setExecutor(MerryStoneCommand(this))
        getCommand("msc")?.setTabCompleter(MerryStoneCommand(this))
    }

    override fun onDisable() {
        clearRegisteredRecipes()
    }

    private fun loadRecipesConfig() {
        val recipesFile = File(dataFolder, "recipes.yml")
        // The bundled default is copied only when the file is absent, so edits to an existing file
        // are kept.
        if (!recipesFile.exists()) {
            saveResource("recipes.yml", false)
        }
        recipesConfig = YamlConfiguration.loadConfiguration(recipesFile)
    }

    private fun loadRecipes() {
        // Clearing first lets a reload re-add the same keys without colliding with recipes from
        // the previous load.
        clearRegisteredRecipes()

        for (materialId in recipesConfig.getKeys(false)) {
            val inputMaterial = Material.getMaterial(materialId)

            if (inputMaterial == null) {
                logger.warning("Geçersiz bir materyal ID'si: $materialId")
                continue
            }

            // A top-level key whose value is not a list yields an empty list, so that material
            // registers nothing.
            for (recipeData in recipesConfig.getMapList(materialId)) {
                val id = recipeData["id"] as? String
                val name = recipeData["name"] as? String
                val url = recipeData["url"] as? String

                if (id == null || name == null || url == null) {
                    logger.warning("Geçersiz bir tarif formatı: $materialId")
                    continue
                }

                // Ids are unique across all materials. For example, if two materials both list id
                // "a", only the first one read is added.
                if (registeredRecipeIds.contains(id)) {
                    logger.info("Zaten kayıtlı olan bir tarif atlandı. ID: $id")
                    continue
                }

                val result = createSkullFromUrl(url, name)
                if (result == null) {
                    logger.warning("Kafa oluşturulamadı: $url")
                    continue
                }

                // The NamespacedKey constructor rejects key strings with disallowed characters by
                // throwing IllegalArgumentException; the continue inside the catch skips that
                // entry.
                val key = try { NamespacedKey(this, id) } catch (e: IllegalArgumentException) {
                    logger.warning("Geçersiz bir tarif ID'si: $id")
                    continue
                }

                Bukkit.addRecipe(StonecuttingRecipe(key, result, inputMaterial))
                // The id is recorded only after addRecipe returns.
                registeredRecipeIds.add(id)
            }
        }
    }

    private fun clearRegisteredRecipes() {
        for (id in registeredRecipeIds) {
            Bukkit.removeRecipe(NamespacedKey(this, id))
        }
        registeredRecipeIds.clear()
    }

    private fun createSkullFromUrl(url: String, name: String): ItemStack? {
        if (url.isEmpty()) return null

        val head = ItemStack(Material.PLAYER_HEAD)
        val skullMeta = head.itemMeta as SkullMeta

        // The profile name is taken from the first 16 characters of the profile's own UUID
        val uuid = UUID.randomUUID()
        val profile = Bukkit.createProfile(uuid, uuid.toString().substring(0, 16))
        profile.setProperty(ProfileProperty("textures", url))

        skullMeta.playerProfile = profile
        if (name.isNotEmpty()) skullMeta.setDisplayName(name)

        head.itemMeta = skullMeta

        return head
    }

    fun reloadRecipes(sender: CommandSender) {
        // runTask runs the reload on the server's main thread on a later tick.
        object : BukkitRunnable() {
            override fun run() {
                try {
                    loadRecipesConfig()
                    loadRecipes()
                    sender.sendMessage("§e§l[MerryStone]: §rTaş kesici tarifleri yeniden yüklendi!")
                } catch (e: Exception) {
                    sender.sendMessage("§e§l[MerryStone]: §cTaş kesici tarifleri yüklenirken bir hata oluştu. Daha fazla bilgi için konsola bakın.")
                    e.printStackTrace()
                }
            }
        }.runTask(this)
    }
}
