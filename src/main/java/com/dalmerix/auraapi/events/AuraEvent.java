package com.dalmerix.auraapi.events;

/**
 * Base of the events that EventManager hands to @Event methods. Listeners are keyed by the exact
 * class of the event.
 */
public abstract class AuraEvent {
}
