/*
 * Keeps a static registry of annotated listener methods and dispatches events to them by
 * reflection. registerEvents scans a listener's public methods for the Event annotation and files
 * each one-parameter method under its exact event class, priority level and plugin;
 * unregisterEvents drops all entries of one plugin; callEvent walks the levels from 0 upward and
 * invokes what is filed. Lookups use the event's runtime class, so a listener registered for a
 * parent event type is not reached by its subclasses.
 */
package com.dalmerix.auraapi.events;

import com.dalmerix.auraapi.objects.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class EventManager {
	// structure of this nested map is
	// map (events) ->
	// map (priority) ->
	// map (plugin) ->
	// list of pairs (listeners) ->
	// pairs (listener, method)
	@SuppressWarnings("unchecked")
	private static Map<Class<? extends AuraEvent>, Map<Integer, Map<Plugin, List<Pair<Listener, Method>>>>> events = new ConcurrentHashMap(); 
	
	@SuppressWarnings("unchecked")
	public static void registerEvents(Plugin plugin, Listener listener) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(Event.class)) {
				try {
					// Methods with any other number of parameters are skipped without a log entry.
					if(method.getParameterCount() == 1) {
						Class<?> parameter = method.getParameterTypes()[0];
						if(!AuraEvent.class.isAssignableFrom(parameter)) {
							// Thrown only to reach the catch below, which logs the parameter
							// type's name and skips the method.
							throw new NoClassDefFoundError(parameter.getName());
						}
						Class<? extends AuraEvent> event = (Class<? extends AuraEvent>)parameter;
						int priority = method.getAnnotation(Event.class).priority().level;
						
						if(!events.containsKey(event)) {
							events.put(event, new ConcurrentHashMap());
						}
						
						if(!events.get(event).containsKey(priority)) {
							events.get(event).put(priority, new ConcurrentHashMap());
						}
						
						if(!events.get(event).get(priority).containsKey(plugin)) {
							events.get(event).get(priority).put(plugin, new ArrayList());
						}
						
						// Registering the same listener twice adds a second pair, so its method
						// runs twice per call.
						events.get(event).get(priority).get(plugin).add(new Pair(listener, method));
					}
				} catch(NoClassDefFoundError e) {
					plugin.getLogger().severe("Method parameter " + e.getMessage() + " is not an event, so this method will not be registered.");
				}
			}
		}
	}
	
	public static void unregisterEvents(Plugin plugin) {
		for(Class<? extends AuraEvent> event : events.keySet()) {
			for(Integer priority : events.get(event).keySet()) {
				events.get(event).get(priority).remove(plugin);
			}
		}
	}
	
	/**
	 * Evaluates all event listeners which are using this event type
	 * @param event
	 */
	public static void callEvent(AuraEvent event) {
		// Level 0, MONITOR, runs first and HIDDEN last; a listener cannot stop later levels from
		// running, only cancel the event.
		for(int level = 0; level < Event.Priority.values().length; level++) {
			callEvent(event, Event.Priority.getPriority(level));
		}
	}
	
	/**
	 * Evaluates all event listeners which are using this priority of this event
	 * @param event
	 * @param priority
	 */
	public static void callEvent(AuraEvent event, Event.Priority priority) {
		if(!events.containsKey(event.getClass()) || !events.get(event.getClass()).containsKey(priority.level)) {
			return;
		}
		
		for(Plugin plugin : events.get(event.getClass()).get(priority.level).keySet()) {
			for(Pair<Listener, Method> listener : events.get(event.getClass()).get(priority.level).get(plugin)) {
				try {
					// A cancelled Cancellable event still reaches listeners unless their
					// annotation sets ignoreCancelled; an exception from one listener is printed
					// and the loop continues.
					if(event instanceof Cancellable && ((Cancellable)event).isCancelled()) {
						if(listener.getTwo().getAnnotation(Event.class).ignoreCancelled()) {
							continue;
						} else {
							listener.getTwo().invoke(listener.getOne(), event);
						}
					} else {
						listener.getTwo().invoke(listener.getOne(), event);
					}
				} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
