// Paper stand-in: the plug-in base class, the server's loader and its console.
package org.bukkit.plugin.java

import java.io.File
import java.util.logging.Logger
import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.yaml.snakeyaml.Yaml

abstract class JavaPlugin {
    lateinit var name: String
    lateinit var dataFolder: File
    val logger: Logger get() = Logger.getLogger(name)
    private val commands = mutableMapOf<String, Command>()

    fun getCommand(name: String) = commands[name]

    fun saveResource(path: String, replace: Boolean) {
        val file = File(dataFolder, path)
        // A missing resource throws NullPointerException here, where Paper throws
        // IllegalArgumentException. An existing file is skipped silently, where Paper logs a
        // warning.
        if (replace || !file.exists()) file.apply { parentFile.mkdirs() }.writeBytes(javaClass.getResourceAsStream("/$path")!!.use { it.readBytes() })
    }

    open fun onEnable() {}

    open fun onDisable() {}

    companion object {
        fun load(folder: File): JavaPlugin {
            val description = Yaml().load<Map<String, Any>>(javaClass.getResourceAsStream("/plugin.yml"))
            return (Class.forName("${description["main"]}").getDeclaredConstructor().newInstance() as JavaPlugin).apply {
                name = "${description["name"]}"
                dataFolder = File(folder, name)
                (description["commands"] as Map<*, *>).keys.forEach { commands["$it"] = Command("$it") }
            }
        }
    }
}

fun main() {
    val plugin = JavaPlugin.load(File("plugins"))
    plugin.onEnable()
    generateSequence(::readLine).forEach { line ->
        val words = line.trimEnd('\t').split(" ")
        val command = plugin.getCommand(words[0])
        val args = words.drop(1).toTypedArray()
        if (line.endsWith("\t")) println(command?.tabComplete(::println, args)) else command?.execute(::println, args)
        Bukkit.tick()
        println(Bukkit.recipes.values)
    }
    plugin.onDisable()
    println(Bukkit.recipes.values)
}
