// Stand-in for the Bukkit server API (see stubs/pom.xml), not the real one: only what BungeeSigns calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Enables and disables plug-ins and hands each event to the @EventHandler methods registered for it. */
public class PluginManager {
	private final List<Plugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	private static class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}

	public List<Plugin> getPlugins() {
		return new ArrayList<>(plugins);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/** A plug-in whose onEnable throws is disabled again, as a real server does. */
	public void enablePlugin(Plugin plugin) {
		plugins.add(plugin);
		plugin.setEnabled(true);
		try {
			plugin.onEnable();
		} catch (RuntimeException e) {
			e.printStackTrace();
			disablePlugin(plugin);
		}
	}

	/** Calls onDisable and drops the plug-in's listeners and tasks. */
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			return;
		}
		plugin.setEnabled(false);
		plugin.onDisable();
		handlers.removeIf(h -> h.plugin == plugin);
		Bukkit.getServer().getScheduler().cancelTasks(plugin);
	}

	/** A handler that throws is reported and the others still run. */
	public void callEvent(Object event) {
		for (Handler h : new ArrayList<>(handlers)) {
			if (h.method.getParameterTypes()[0].isInstance(event)) {
				try {
					h.method.invoke(h.listener, event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					Bukkit.getConsoleSender().sendMessage("Could not pass " + event.getClass().getSimpleName()
							+ " to " + h.listener.getClass().getName() + ": " + e.getCause());
					e.printStackTrace();
				}
			}
		}
	}
}
