// Plain stand-in for the ByteDance content (DP) SDK: ad callbacks of a widget.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPAdListener {
    public void onDPAdShow(Map<String, Object> map) {
    }
}
