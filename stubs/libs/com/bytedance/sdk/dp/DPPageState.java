// Plain stand-in for the ByteDance content (DP) SDK: the state of a draw page.
package com.bytedance.sdk.dp;

public class DPPageState {
}
