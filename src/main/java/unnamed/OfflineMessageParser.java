package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageContainerBean;

/**
 * Reads the chat message that an offline push or a local notification carries: the "ext" extra
 * (or "offlinePushIntentData") holds a JSON OfflineMessageContainerBean, the "entity" extra a bare
 * OfflineMessageBean. Anything else, or unreadable JSON, gives null.
 */
public final class OfflineMessageParser {
    private static final Gson GSON = new Gson();

    private OfflineMessageParser() {
    }

    public static OfflineMessageBean parseIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) return null;
        Object ext = extras.get("ext");
        if (ext == null) ext = extras.get("offlinePushIntentData");
        OfflineMessageBean bean = ext == null ? null : parseExt(ext.toString());
        if (bean != null) return bean;
        Object entity = extras.get("entity");
        if (entity == null) return null;
        try {
            return GSON.fromJson(entity.toString(), OfflineMessageBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static OfflineMessageBean parseExt(String ext) {
        if (ext == null || ext.trim().isEmpty()) return null;
        try {
            OfflineMessageContainerBean container = GSON.fromJson(ext, OfflineMessageContainerBean.class);
            return container == null ? null : container.entity;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
