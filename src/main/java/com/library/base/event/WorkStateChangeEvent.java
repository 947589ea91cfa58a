package com.library.base.event;

/**
 * EventBus event: the clerk's work state (taking orders) has changed.
 */
public class WorkStateChangeEvent {
}
