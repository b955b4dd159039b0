package com.ixlelor.licai.event;

/** Otto event posted by the gesture screens (LoginEvent). */
public class LoginEvent {
}
