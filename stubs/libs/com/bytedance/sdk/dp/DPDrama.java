// Plain stand-in for the ByteDance content (DP) SDK: a drama series.
package com.bytedance.sdk.dp;

public class DPDrama {
}
