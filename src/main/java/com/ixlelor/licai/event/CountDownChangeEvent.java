package com.ixlelor.licai.event;

/**
 * Otto event posted when a product row's countdown ends; the finance list reloads on it.
 */
public class CountDownChangeEvent {
}
