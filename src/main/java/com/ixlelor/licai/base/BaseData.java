/*
 * Empty Serializable base type; every subclass inherits Serializable and can be carried as a
 * Serializable extra.
 */
package com.ixlelor.licai.base;

import java.io.Serializable;

public class BaseData implements Serializable {
}
