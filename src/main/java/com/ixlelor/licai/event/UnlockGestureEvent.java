package com.ixlelor.licai.event;

/** Otto event posted by the gesture screens (UnlockGestureEvent). */
public class UnlockGestureEvent {
}
