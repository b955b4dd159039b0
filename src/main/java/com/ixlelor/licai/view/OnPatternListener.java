package com.ixlelor.licai.view;

import java.util.List;

/** Listener of LockPatternView: a drawing starts, is finished, cleared by a new touch, or cancelled. */
public interface OnPatternListener {
    void onPatternStart(List<PatternCell> pattern);

    void onPatternComplete(List<PatternCell> pattern);

    void onPatternCleared();

    void onPatternReset();
}
