package com.torletor.lib_common.commonui.widget.commdialog.callback;

import java.io.File;

/**
 * Hands back the avatar file that the user picked, or null.
 */
public interface UpdateUserInfoAvatarCallback {
    void back(File file);
}
