/*
 * Marks listener methods for EventManager with a priority and a flag to skip cancelled events,
 * both read at run time.
 */
package com.dalmerix.auraapi.events;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Event {
	public static enum Priority {
		MONITOR(0),
		HIGHEST(1),
		HIGH(2),
		NORMAL(3),
		LOW(4),
		LOWEST(5),
		HIDDEN(6);
		
		public final int level;
		
		private Priority(int level) {
			this.level = level;
		}
		
		/**
		 * level indexes values(), matching each constant's position; outside 0 to 6 it throws.
		 */
		public static Priority getPriority(int level) {
			return Priority.values()[level];
		}
	}
	
	Priority priority() default Priority.NORMAL;
	boolean ignoreCancelled() default false;
}
