// Replacement for XRecyclerView's RecyclerItemCallback, written from the app's calls.
package cn.droidlover.xrecyclerview;

/**
 * Row click callback of a list; tag tells which part of the row was tapped.
 */
public abstract class RecyclerItemCallback<T, F> {

    public void onItemClick(int position, T model, int tag, F holder) {
    }
}
