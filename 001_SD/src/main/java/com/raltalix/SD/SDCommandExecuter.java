/*
 * Routes the plugin's five chat commands. onCommand matches the command name, checks a player's
 * permissions and hands off to one private handler per command, while console senders skip the
 * permission check entirely. The handlers read and change the static SDConfig.Messages list, which
 * users see numbered from 1 while the list is indexed from 0. Changes stay in memory until SDSave
 * or plugin shutdown writes them to the config file, and SDReload replaces them with what is on
 * disk. Every handler returns false after an error, which lets Bukkit show the command's usage
 * text.
 */
package com.raltalix.SD;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SDCommandExecuter implements CommandExecutor {
    public SD plugin;
    public SDCommandExecuter(SD plugin) {
        this.plugin = plugin;
    }
    
    /**
     * DirectHelp and ListHelp accept the direct, modify or all node, while ModifyHelp, SDReload
     * and SDSave accept only the modify or all node. Operators pass every check, and command names
     * are compared ignoring case.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // null when the command comes from the console
        final Player player = sender instanceof Player ? (Player) sender : null;
        
        if(cmd.getName().equalsIgnoreCase("DirectHelp")) {
            if(player != null) {
                if(sender.isOp() || sender.hasPermission(SDPermissions.directHelpPermission)
                        || sender.hasPermission(SDPermissions.modifyHelpPermission)
                        || sender.hasPermission(SDPermissions.allPermission))
                {
                    return SendHelp(sender,cmd,label,args);
                } else {
                    sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "You do not have permission.");
                    return false;
                }
            } else {
                return SendHelp(sender,cmd,label,args);
            }
        }
        
        if(cmd.getName().equalsIgnoreCase("ModifyHelp")) {
            if(player != null) {
                if(sender.isOp() || sender.hasPermission(SDPermissions.modifyHelpPermission)
                        || sender.hasPermission(SDPermissions.allPermission))
                {
                    return ModifyHelp(sender,cmd,label,args);
                } else {
                    sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "You do not have permission.");
                    return false;
                }
            } else {
                return ModifyHelp(sender,cmd,label,args);
            }
        }
        
        // SDReload and SDSave share one permission check, and ReloadSave tells them apart by name
        // again.
        if(cmd.getName().equalsIgnoreCase("SDReload") || cmd.getName().equalsIgnoreCase("SDSave")) {
            if(player != null) {
                if(sender.isOp() || sender.hasPermission(SDPermissions.modifyHelpPermission)
                        || sender.hasPermission(SDPermissions.allPermission))
                {
                    return ReloadSave(sender,cmd,label,args);
                } else {
                    sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "You do not have permission.");
                    return false;
                }
            } else {
                return ReloadSave(sender,cmd,label,args);
            }
        }
        
        if(cmd.getName().equalsIgnoreCase("ListHelp")) {
            if(player != null) {
                if(sender.isOp() || sender.hasPermission(SDPermissions.directHelpPermission)
                        || sender.hasPermission(SDPermissions.modifyHelpPermission)
                        || sender.hasPermission(SDPermissions.allPermission))
                {
                    return ListHelp(sender,cmd,label,args);
                } else {
                    sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "You do not have permission.");
                    return false;
                }
            } else {
                return ListHelp(sender,cmd,label,args);
            }
        }
        
        // Reached when the name matches none of the checks above, and no message is sent.
        return false;
    }
    
    /**
     * A reload discards unsaved in-memory edits, because LoadConfig rereads the file and replaces
     * the whole list.
     */
    private boolean ReloadSave(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("SDReload")) {
            plugin.sdConfig.LoadConfig();
            sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "Config Reloaded Successfully!");
            
            return true;
        } else if (cmd.getName().equalsIgnoreCase("SDSave")) {
            plugin.sdConfig.SaveConfig();
            sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "Config Saved Successfully!");
            
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * "add <words>" appends a message, "set <n> <words>" replaces message n, and "del", "delete",
     * "remove" or "rem" followed by n removes message n. Subcommand keywords ignore case.
     */
    private boolean ModifyHelp(CommandSender sender, Command cmd, String label, String[] args) {
        String message = "";
        int num = 0;
        
        // Every subcommand needs at least a keyword and one more argument, so "add" on its own is
        // rejected here with the usage text.
        if(args.length >= 2) {
            if(args[0].equalsIgnoreCase("add")) {
                // Words are joined with a space after each one, so "add Hello world" stores "Hello
                // world " with a trailing space.
                for(int i = 1; i < args.length; i++) {
                    message = message + args[i] + " ";
                }
                SDConfig.Messages.add(message);
                sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "Message Added Successfully!");
                
                return true;
            } else if (args[0].equalsIgnoreCase("set")) {
                try {
                    num = Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "\""
                            + args[1] + "\" is not a valid number!");
                    return false;
                }
                // The check accepts 1 through size: with 5 messages, 5 passes (5 < 6) and 6 fails.
                // The user number is then shifted down by one to get the list index.
                if(num > 0 && num < SDConfig.Messages.size()+1) {
                    for(int i = 2; i < args.length; i++) {
                        message = message + args[i] + " ";
                    }
                    // The words start at args[2] because args[1] holds the index, so "set 2 Hi
                    // there" stores "Hi there " at list index 1.
                    SDConfig.Messages.set(num-1, message);
                    sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "Message Set Successfully!");

                    return true;
                } else {
                    sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "A message at \"" +
                            num + "\" could not be found to replace. Try a smaller number.");
                    return false;
                }
            } else if (args[0].equalsIgnoreCase("del") || args[0].equalsIgnoreCase("delete")
                    || args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("rem")) {
                // The number is parsed before the range check, so text such as "two" gets its own
                // error reply instead of the range message.
                try {
                    num = Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "\""
                            + args[1] + "\" is not a valid number!");
                    return false;
                }
                if(num > 0 && num < SDConfig.Messages.size()+1) {
                    // Removing an entry shifts every later message down one, so each number above
                    // the deleted one drops by 1 for later commands.
                    SDConfig.Messages.remove(num-1);
                    sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "Message Deleted Successfully!");

                    return true;
                } else {
                    sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "A message at \"" +
                            num + "\" could not be found to delete. Try a smaller number.");
                    return false;
                }
            } else {
                // An unknown keyword returns false without any message of its own.
                return false;
            }
        } else {
            sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "Incorrect amount of arguments. /MH <[Add | Set | Delete]> <[message] | [messageIndex] [newMessage] | [messageIndex]>");
            return false;
        }
    }
    
    /**
     * Shows seven messages per page, numbered from 1. The page defaults to 1 when no argument is
     * given, and more than one argument returns false.
     */
    private boolean ListHelp(CommandSender sender, Command cmd, String label, String[] args) {
        int page = 1;
        
        if(args.length == 1 || args.length == 0) {
            if(args.length == 1) {
                try {
                    page = Integer.parseInt(args[0]);
                } catch (NumberFormatException e) {
                    sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "\""
                            + args[0] + "\" is not a valid number!");
                    return false;
                }
            }
            
            // With 10 messages and page 2, indexStart is 7 and indexStop is min(14, 10) = 10, so
            // lines #8 to #10 are listed. For page 0 the abs gives indexStart 7 while indexStop is
            // min(0, size) = 0, so only the header is sent. Negative pages and pages past the end
            // also list nothing.
            int indexStart = Math.abs(page-1) * 7;
            int indexStop = Math.min(page * 7, SDConfig.Messages.size());
            sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "-Message List- " + " Page: " + page);
            // The loop counts in user numbers starting at 1 and subtracts one when reading the
            // list.
            for(int index = indexStart + 1; index <= indexStop; index++) {
                sender.sendMessage(ChatColor.GREEN + "#: " + ChatColor.RESET + index
                        + ChatColor.GREEN + " Msg: " + ChatColor.RESET + SDConfig.Messages.get((index - 1)));
            }
            
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Expects exactly a player name and a message number starting at 1. The chosen message goes to
     * that player, and a confirmation goes to the sender.
     */
    private boolean SendHelp(CommandSender sender, Command cmd, String label, String[] args) {
        if(args.length == 2) {
            // getPlayer returns null when no online player matches the name, which leads to the
            // "cannot be found" reply.
            Player targetPlayer = Bukkit.getServer().getPlayer(args[0]);
            
            if(targetPlayer != null){
                int num = 0;
                try {
                    num = Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "\""
                            + args[1] + "\" is not a valid number!");
                    return false;
                }
                // Uses the same 1-to-size check as ModifyHelp, so with 3 messages, "<player> 3"
                // sends list entry 2.
                if(num > 0 && num < SDConfig.Messages.size()+1) {
                    targetPlayer.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.WHITE +
                            SDConfig.Messages.get(Math.abs(num-1)));
                    sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "Message Directed Successfully!");
                    
                    return true;
                } else {
                    sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "A message at \"" +
                            num + "\" could not be found. Try a smaller number.");
                    return false;
                }
            } else {
                sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + args[0] + " cannot be found!");
                
                return false;
            }
        } else {
            sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "Incorrect amount of arguments. /DH <Player> <1-10>");
            
            return false;
        }
    }
}
