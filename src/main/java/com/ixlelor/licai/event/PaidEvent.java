package com.ixlelor.licai.event;

/**
 * Bus event: a purchase was paid and its result screen closed.
 */
public class PaidEvent {
}
