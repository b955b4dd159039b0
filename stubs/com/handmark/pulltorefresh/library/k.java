package com.handmark.pulltorefresh.library;

/** Working replacement of the pull-to-refresh library: the mode (which ends may be pulled), also the pulled end. */
public enum k {
    PULL_FROM_START, PULL_FROM_END, BOTH
}
