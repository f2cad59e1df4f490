// Stand-in for the Aliyun player demo's AlivcShowMoreDialog: a plain dialog that shows the view it
// is given.
package com.aliyun.vodplayerview.view.choice;

import android.app.Dialog;
import android.content.Context;

public class AlivcShowMoreDialog extends Dialog {
    public AlivcShowMoreDialog(Context context) {
        super(context);
    }
}
