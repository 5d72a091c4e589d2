/*
 * Holds the DpsFragment view through XPresent and adds nothing but the constructor. It makes no
 * requests.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.quarenix.zhishu.app.ui.fragment.DpsFragment;

/**
 * Presenter for DpsFragment. The drama widget loads its own content, so there are no calls.
 */
public class PDpsPresent extends XPresent<DpsFragment> {

    public PDpsPresent(DpsFragment dpsFragment) {
        super(dpsFragment);
    }
}
