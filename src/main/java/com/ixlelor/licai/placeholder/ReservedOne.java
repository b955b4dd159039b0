package com.ixlelor.licai.placeholder;

/**
 * Bus event type of AssetsFragment.onProductAccount; nothing posts it.
 */
public class ReservedOne {
}
