package com.handmark.pulltorefresh.library;

/** Working replacement of the pull-to-refresh library: the pull state reported to {@link m}. */
public enum t {
    RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
}
