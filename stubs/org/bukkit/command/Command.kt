// Paper stand-in: commands.
package org.bukkit.command

fun interface CommandSender {
    fun sendMessage(message: String)
}

interface CommandExecutor {
    fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean
}

interface TabCompleter {
    fun onTabComplete(sender: CommandSender, command: Command, label: String, args: Array<out String>): List<String>?
}

class Command(val name: String) {
    private var executor: CommandExecutor? = null
    private var completer: TabCompleter? = null

    fun setExecutor(executor: CommandExecutor?) { this.executor = executor }

    fun setTabCompleter(completer: TabCompleter?) { this.completer = completer }

    /**
     * The label is always the command's name here, and with no executor this gives null, whereas
     * Paper falls back to the owning plugin.
     */
    fun execute(sender: CommandSender, args: Array<out String>) = executor?.onCommand(sender, this, name, args)

    fun tabComplete(sender: CommandSender, args: Array<out String>) = completer?.onTabComplete(sender, this, name, args)
}
