package com.calmeto.base;

/**
 * A screen with a paged list: told when a page has arrived, when no page is left and whether the list is empty.
 */
public interface BasePaginationView extends BaseView {
    /**
     * All defaults are empty, so a screen overrides only the calls it needs.
     */
    default void onLoadingCompleted() {
    }

    default void onAllPageLoaded() {
    }

    default void showEmptyHint() {
    }

    default void hideEmptyHint() {
    }
}
