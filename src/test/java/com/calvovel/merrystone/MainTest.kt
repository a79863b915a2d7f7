/*
 * Runs one plugin through its whole life on the stubbed server. It loads the plugin from
 * plugin.yml into a temp folder and enables it. It then writes recipes.yml files and reloads them,
 * runs and tab-completes the msc command, and finally disables the plugin.
 */
package com.calvovel.merrystone

import java.nio.file.Files
import org.bukkit.Bukkit
import org.bukkit.plugin.java.JavaPlugin
import org.junit.Assert.assertEquals
import org.junit.Test

class MainTest {

    @Test
    fun enableReloadCompleteAndDisable() {
        val plugin = JavaPlugin.load(Files.createTempDirectory("plugins").toFile())
        val msc = plugin.getCommand("msc")!!
        val answers = mutableListOf<String>()
        // Keeps only the text after ": " and before " tarifleri", so each message is reduced to
        // its status part and the whole run is compared as one list.
        fun sender(message: String) { answers += message.substringAfter(": ").substringBefore(" tarifleri") }
        fun reload(yaml: String) {
            plugin.dataFolder.resolve("recipes.yml").writeText(yaml)
            msc.execute(::sender, arrayOf("reload"))
        }
        fun ids() = Bukkit.recipes.keys.map { it.key }

        plugin.onEnable()
        // Malformed YAML must still leave exactly stone_head registered.
        reload("[")
        assertEquals(listOf("stone_head"), ids())
        // tick runs every task queued through runTask up to now.
        Bukkit.tick()
        // Only a and e are expected to survive these entries. The second a (name X, url v) must
        // not replace the first, which the head check below confirms.
        reload("{DIRT: [{id: a, name: A, url: u}, {id: Bad, name: B, url: u}, {id: b, name: B, url: ''}, {id: c, url: u}, {id: a, name: X, url: v}, {id: e, name: E, url: u}], GOLD: [{id: d, name: D, url: u}]}")
        Bukkit.tick()
        assertEquals(listOf("a", "e"), ids())
        val head = Bukkit.recipes.values.first().result.itemMeta
        assertEquals("A" to "u", head.displayName to head.playerProfile!!.properties["textures"]!!.value)
        msc.execute(::sender, arrayOf())
        assertEquals(listOf("§cTaş kesici", "§rTaş kesici", "§cKullanım: /msc reload"), answers)
        assertEquals(listOf(listOf("reload"), listOf()), listOf("re", "x").map { msc.tabComplete(::sender, arrayOf(it)) })
        plugin.onDisable()
        // Disabling must remove every recipe the plugin added.
        assertEquals(listOf<String>(), ids())
    }
}
