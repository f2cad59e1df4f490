package com.calmeto.subscriber;

import com.calmeto.base.BasePaginationView;
import com.calmeto.pagination.presenter.ListPagePresenter;

import java.util.Collection;
import java.util.List;

/**
 * Subscriber of one page: getCondition() says whether the page holds data (null or an empty list does
 * not), getListResult() gives its rows; the view is told when the page is in, when it was the last one
 * and, on a refresh with no data, that the list is empty.
 */
public abstract class PaginationSubscriber<T> extends ResponseSubscriber<T> {
    private final BasePaginationView paginationView;
    private final ListPagePresenter presenter;
    private final boolean refresh;

    public PaginationSubscriber(BasePaginationView view, ListPagePresenter presenter, boolean refresh) {
        super(view);
        this.paginationView = view;
        this.presenter = presenter;
        this.refresh = refresh;
    }

    protected abstract void onDataNotNull(T t);

    protected abstract Object getCondition(T t, boolean dataNotNull);

    protected abstract List getListResult(T t, boolean dataNotNull);

    @Override
    public void success(T t) {
        // getCondition is told whether the response itself is non-null; its result, not t, decides
        // dataNotNull.
        Object condition = getCondition(t, t != null);
        // Null or an empty Collection counts as no data; any other non-null object counts as data.
        boolean dataNotNull = condition != null && !(condition instanceof Collection && ((Collection) condition).isEmpty());
        List list = getListResult(t, dataNotNull);
        // The page is counted before the view is told; a null list counts as 0 items and so ends
        // the list.
        boolean last = presenter.onPageLoaded(list == null ? 0 : list.size());
        if (paginationView != null) {
            if (dataNotNull) {
                paginationView.hideEmptyHint();
                onDataNotNull(t);
            } else if (refresh) {
                paginationView.showEmptyHint();
            }
            if (last) {
                paginationView.onAllPageLoaded();
            }
            // Always called last, after the empty-hint and all-loaded calls.
            paginationView.onLoadingCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Frees the presenter for another try before the base shows the error.
        presenter.onPageFailed();
        if (paginationView != null) {
            paginationView.onLoadingCompleted();
        }
        super.onError(e);
    }
}
