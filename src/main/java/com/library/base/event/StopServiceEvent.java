package com.library.base.event;

/**
 * EventBus event: the background services are to stop (posted on log-out).
 */
public class StopServiceEvent {
}
