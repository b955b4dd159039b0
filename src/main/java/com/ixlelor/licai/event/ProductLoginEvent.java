package com.ixlelor.licai.event;

/**
 * Bus event after which an open login screen closes (LoginActivity.onProductLogin).
 */
public class ProductLoginEvent {
}
