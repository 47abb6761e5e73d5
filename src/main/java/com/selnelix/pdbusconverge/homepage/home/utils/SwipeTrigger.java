package com.selnelix.pdbusconverge.homepage.home.utils;

public interface SwipeTrigger {

    /**
     * when view is pulled and can be released
     */
    void onPrepare();

    void onMove(int yScrolled, boolean isComplete, boolean automatic);

    void onRelease();

    /**
     * refresh or load-more is completed
     */
    void onComplete();

    /**
     * Takes no arguments, so implementers must restore their own idle state.
     */
    void onReset();
}
