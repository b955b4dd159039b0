package com.umeng.update;

/** Stand-in of Umeng's update listener type (the stand-in agent never reports, so it has no callback). */
public interface UmengUpdateListener {
}
