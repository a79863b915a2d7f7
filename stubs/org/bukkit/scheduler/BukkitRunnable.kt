// Paper stand-in: a task waits for the server's next tick.
package org.bukkit.scheduler

import org.bukkit.Bukkit
import org.bukkit.plugin.java.JavaPlugin

abstract class BukkitRunnable : Runnable {
    fun runTask(plugin: JavaPlugin) = Bukkit.tasks.add(this)
}
