// Stand-in for valdesekamdem's MDToast (not served by the registry): a typed toast; the type only picks
// the real library's colours, so the message is handed on to a plain android.widget.Toast.
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.widget.Toast;

public class MDToast {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_WARNING = 2;

    private final Toast mToast;

    private MDToast(Toast toast) {
        mToast = toast;
    }

    public static MDToast makeText(Context context, String message, int duration, int type) {
        return new MDToast(Toast.makeText(context, message, duration));
    }

    public void show() {
        mToast.show();
    }
}
