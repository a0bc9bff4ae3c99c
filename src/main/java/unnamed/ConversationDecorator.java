package unnamed;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.Collections;

/**
 * The last touches on a self-IM row before it is shown: a note given to the peer is its title,
 * and the avatar is shown at thumbnail size.
 */
public final class ConversationDecorator {
    public static final ConversationDecorator INSTANCE = new ConversationDecorator();

    private ConversationDecorator() {
    }

    public void decorate(ConversationInfo info) {
        String notes = info.getNotes();
        if (notes != null && !notes.trim().isEmpty()) {
            info.setTitle(notes.trim());
        }
        String icon = info.getIconPath() == null ? "" : info.getIconPath();
        info.setIconUrlList(Collections.singletonList((Object) ImageUrlResolver.thumbnailUrl(icon)));
    }
}
