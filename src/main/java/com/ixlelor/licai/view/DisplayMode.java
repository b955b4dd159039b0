package com.ixlelor.licai.view;

/** 手势图案的显示方式：正常、错误（红色） */
public enum DisplayMode {
    Correct, Wrong
}
