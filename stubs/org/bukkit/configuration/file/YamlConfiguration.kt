// Paper stand-in: YAML configuration, read with SnakeYAML.
package org.bukkit.configuration.file

import java.io.File
import org.yaml.snakeyaml.Yaml

typealias FileConfiguration = YamlConfiguration

class YamlConfiguration(private val values: Map<*, *>) {
    // Top-level keys only, as the plug-in asks.
    fun getKeys(deep: Boolean) = values.keys.map { "$it" }.toSet()

    fun getMapList(path: String) = (values[path] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()

    companion object {
        fun loadConfiguration(file: File) = YamlConfiguration(Yaml().load<Map<*, *>?>(file.readText()).orEmpty())
    }
}
