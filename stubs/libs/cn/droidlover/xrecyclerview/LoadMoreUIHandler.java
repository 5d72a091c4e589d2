// Replacement for XRecyclerView's LoadMoreUIHandler, written from the app's calls.
package cn.droidlover.xrecyclerview;

/**
 * Implemented by the load-more footer view given to XRecyclerView.loadMoreFooterView.
 */
public interface LoadMoreUIHandler {
    void onLoading();

    void onLoadFinish(boolean hasMore);
}
