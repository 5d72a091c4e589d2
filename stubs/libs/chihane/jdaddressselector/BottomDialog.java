// Replacement for chihane.jdaddressselector, written from the app's calls: a dialog at the bottom holding an address selector.
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

public class BottomDialog extends Dialog {
    public BottomDialog(Context context) {
        super(context);
        // No listener can be set on this selector, unlike the library's BottomDialog.
        setContentView(new AddressSelector(context).getView());
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
