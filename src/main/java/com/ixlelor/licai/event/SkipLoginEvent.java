package com.ixlelor.licai.event;

/**
 * Posted on the bus when a screen closes after login or a password change; it carries nothing.
 */
public class SkipLoginEvent {
}
