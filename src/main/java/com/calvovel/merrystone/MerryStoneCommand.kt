/*
 * Routes the command to the plugin's recipe reload and completes its single subcommand.
 */
package com.calvovel.merrystone

import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.command.TabCompleter

class MerryStoneCommand(private val plugin: Main) : CommandExecutor, TabCompleter {

    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        // singleOrNull needs exactly one argument, so no arguments or "reload extra" get the usage
        // line instead.
        if (args.singleOrNull() == "reload") plugin.reloadRecipes(sender)
        else sender.sendMessage("§e§l[MerryStone]: §cKullanım: /$label reload")
        return true
    }

    /**
     * Offers reload only for a first argument it starts with: "re" gives [reload], while "x" or a
     * second word gives [].
     */
    override fun onTabComplete(sender: CommandSender, command: Command, label: String, args: Array<out String>) =
        listOf("reload").filter { args.size == 1 && it.startsWith(args[0]) }
}
