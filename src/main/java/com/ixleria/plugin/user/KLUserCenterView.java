/*
 * Adds nothing to FrameLayout; with only a Context constructor, it is built in code, not inflated
 * from XML.
 */
package com.ixleria.plugin.user;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 用户中心主界面
 *
 */
public class KLUserCenterView extends FrameLayout {
    public KLUserCenterView(Context context) {
        super(context);
    }
}
