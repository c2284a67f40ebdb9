// Stand-in for the Bukkit API's PluginManager: hands events to the listeners' event handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	/** Registers each @EventHandler method of the listener under its event parameter's type. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
				handlers.put(method, listener);
	}

	public void callEvent(Object event) {
		handlers.forEach((method, listener) -> {
			try {
				if (method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
			} catch (ReflectiveOperationException e) {
				Bukkit.getLogger().log(Level.SEVERE, "Could not pass event to " + listener, e);
			}
		});
	}

	public void clearListeners() {
		handlers.clear();
	}
}
