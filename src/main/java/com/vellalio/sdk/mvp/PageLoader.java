package com.vellalio.sdk.mvp;

import com.vellalio.sdk.bean.PageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The paging of one list, as OrderPresenter does it: a refresh restarts at page 1 and replaces the
 * rows, a load-more appends the next page, and the view always gets all rows loaded so far.
 */
public class PageLoader<T> {
    private int lastPage = 1;
    private final List<T> list = new ArrayList<>();

    /** The page to ask for. */
    public int page(boolean isRefresh) {
        if (isRefresh) {
            lastPage = 1;
        }
        return lastPage;
    }

    /** Takes the page that arrived; only then does paging move on. */
    public List<T> add(IViewContract.IRefreshView view, boolean isRefresh, PageBean<T> page) {
        // Example: page 3 arriving with lastPage 3 turns load-more off. A failed request never
        // gets here, so the same page is asked for again.
        view.enableNoMore(page.lastPage == lastPage);
        lastPage++;
        if (isRefresh) {
            view.notDate(page.data.size() == 0);
            // Cleared only when page 1 arrives, not when it is asked for.
            list.clear();
        }
        list.addAll(page.data);
        return list;
    }
}
