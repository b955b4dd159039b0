package com.ixlelor.licai.util;

/**
 * Lazily made single instance: get() calls create() once, on first use.
 */
public abstract class Singleton<T> {
    private T instance;

    protected abstract T create();

    public final T get() {
        synchronized (this) {
            if (instance == null) {
                instance = create();
            }
            return instance;
        }
    }
}
