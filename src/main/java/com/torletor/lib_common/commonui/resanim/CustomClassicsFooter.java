package com.torletor.lib_common.commonui.resanim;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/** The app's load-more footer: SmartRefreshLayout's classic footer, sized by GApplication. */
public class CustomClassicsFooter extends ClassicsFooter {
    public CustomClassicsFooter(Context context) {
        super(context);
    }
}
