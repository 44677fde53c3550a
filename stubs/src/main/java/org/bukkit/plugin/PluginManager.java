// Stand-in for the Bukkit API: registers listeners' @EventHandler methods and calls them in priority order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Method> handlers = new ArrayList<>();
    private final Map<Method, Listener> listeners = new HashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(method);
                listeners.put(method, listener);
            }
        }
        handlers.sort(Comparator.comparing(method -> method.getAnnotation(EventHandler.class).priority()));
    }

    public void callEvent(Event event) throws ReflectiveOperationException {
        for (Method method : handlers) {
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(listeners.get(method), event);
                } catch (InvocationTargetException e) {
                    // A handler's exception ends the dispatch and reaches the caller, unlike
                    // Bukkit, which logs it and goes on to the next handler.
                    throw new IllegalStateException(method.getName() + " failed: " + e.getCause(), e.getCause());
                }
            }
        }
    }
}
