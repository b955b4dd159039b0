package com.tencent.android.tpush;

/** Stand-in of Tencent XG push: the result of a registration (the app only prints it). */
public class XGPushRegisterResult {
}
