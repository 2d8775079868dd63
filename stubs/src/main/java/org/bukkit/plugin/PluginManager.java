// Stand-in for Bukkit's PluginManager: not the real Bukkit API; permissions and event handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps permissions by lower-cased name and handlers sorted by priority, calling each handler
 * whose parameter type accepts the event.
 */
public class PluginManager {
	private final Map<String, Permission> permissions = new HashMap<String, Permission>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void addPermission(Permission permission) {
		if (permissions.put(permission.getName().toLowerCase(), permission) != null) {
			throw new IllegalArgumentException("The permission " + permission.getName() + " is already defined");
		}
	}

	// Keeps the listener's @EventHandler methods, lower priorities first.
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] { listener, method });
			}
		}
		handlers.sort((a, b) -> priority(a).compareTo(priority(b)));
	}

	private static EventPriority priority(Object[] handler) {
		return ((Method) handler[1]).getAnnotation(EventHandler.class).priority();
	}

	// Hands the event to every handler whose parameter type it is an instance of.
	public void callEvent(Object event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					// Rethrows a handler's exception, where Bukkit logs it and goes on.
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
