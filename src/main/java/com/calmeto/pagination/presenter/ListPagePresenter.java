package com.calmeto.pagination.presenter;

import com.calmeto.base.BasePaginationView;
import com.calmeto.base.BasePresenter;

/**
 * Presenter of a paged list. doPagination(refresh) says whether a page may be asked for (a refresh
 * starts again at page 1; a next page waits for the one in flight and stops after a short page);
 * PaginationSubscriber reports each page back.
 */
public class ListPagePresenter<V extends BasePaginationView> extends BasePresenter<V> {
    private static final int PAGE_SIZE = 10;
    private int pageNo = 1;
    private boolean loading;
    private boolean allLoaded;

    protected boolean doPagination(boolean refresh) {
        // A refresh ignores loading, so it can start while a page is still in flight.
        if (refresh) {
            pageNo = 1;
            allLoaded = false;
        } else if (loading || allLoaded) {
            return false;
        }
        loading = true;
        return true;
    }

    protected int getPageNo() {
        return pageNo;
    }

    protected int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * A page of size items arrived; returns true when it was the last one.
     */
    public boolean onPageLoaded(int size) {
        loading = false;
        // pageNo points at the next page to ask for: after page 1 it is 2.
        pageNo++;
        // A short page ends the list: 7 of 10 items stops it, while exactly 10 asks again and may
        // get 0.
        allLoaded = size < getPageSize();
        return allLoaded;
    }

    public void onPageFailed() {
        // pageNo is kept, so the next call asks for the same page again.
        loading = false;
    }
}
