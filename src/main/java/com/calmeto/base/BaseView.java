package com.calmeto.base;

/**
 * What a presenter may ask of its screen; a screen that shows no progress keeps the empty defaults.
 */
public interface BaseView {
    default void showLoading() {
    }

    /**
     * ResponseSubscriber calls this when a request completes or fails.
     */
    default void hideLoading() {
    }
}
