// Plain stand-in for the ByteDance content (DP) SDK: drama home callbacks.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDramaHomeListener {
    public void onItemClick(DPDrama drama, Map<String, Object> map) {
    }
}
