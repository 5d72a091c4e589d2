// Replacement for com.zhouwei.mzbanner, written from the app's calls: makes one holder per banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
