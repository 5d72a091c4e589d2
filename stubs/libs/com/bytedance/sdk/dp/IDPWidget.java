// Plain stand-in for the ByteDance content (DP) SDK: a widget whose page is a support Fragment.
package com.bytedance.sdk.dp;

import android.support.v4.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();
}
