package com.library.base.net.event;

/**
 * EventBus event: the server answered that the login is no longer valid.
 */
public class LoginFailEvent {
}
