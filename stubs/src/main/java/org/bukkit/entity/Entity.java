// Stand-in for Bukkit's Entity: not the real Bukkit API.
package org.bukkit.entity;

public interface Entity {
}
