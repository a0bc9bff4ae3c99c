/*
 * Merges the TUI conversation list with locally stored drafts. Each TUI conversation is rebuilt
 * through the ConversationInfo copy constructor, with its draft cleared and its order key set to
 * its last message time. Drafts are then filtered, and each one left is attached to the
 * conversation whose id is the peer uid; a new self-IM conversation is appended when there is
 * none. Peer names and avatars come from peerProfileMap, and the top flag comes from
 * isTopConversation. The returned list is a new mutable list and is not sorted here.
 */
package unnamed;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ConversationMerger2 {

    public static final ConversationMerger2 INSTANCE = new ConversationMerger2();

    public final List<ConversationInfo> mergeConversations(List<? extends ConversationInfo> tuiList, List<SelfImStore.DraftRecent> recentDrafts, Function1<? super SelfImStore.DraftRecent, Boolean> shouldKeepDraft, Map<Long, Pair<String, String>> peerProfileMap, Function1<? super Long, Boolean> isTopConversation) {
        ArrayList merged = new ArrayList(CollectionsKt.collectionSizeOrDefault(tuiList, 10));
        for (ConversationInfo item : tuiList) {
            ConversationInfo conv = new ConversationInfo(item);
            // Any draft carried over is dropped, so only entries from recentDrafts are attached
            // below.
            conv.setDraft(null);
            conv.setOrderKey(conv.getLastMessageTime());
            merged.add(conv);
        }
        List<ConversationInfo> result = CollectionsKt.toMutableList(merged);
        List<SelfImStore.DraftRecent> filteredDrafts = new ArrayList();
        for (Object o : recentDrafts) {
            SelfImStore.DraftRecent draftRecent = (SelfImStore.DraftRecent) o;
                // A draft survives only with non-blank text, a positive update time and a true
                // answer from shouldKeepDraft; the predicate is not called for drafts that fail
                // the first two checks.
                boolean bl = StringsKt.isBlank(draftRecent.getText());
            if (bl) continue;
            if (draftRecent.getUpdatedAtMillis() <= 0L) continue;
            if (shouldKeepDraft.invoke(draftRecent).booleanValue()) {
                filteredDrafts.add(draftRecent);
            }
        }

        for (SelfImStore.DraftRecent draftRecent2 : filteredDrafts) {
            ConversationInfo existing = null;
            // This is a linear search by id, and new entries are appended to result. A second
            // draft for the same peer therefore finds the entry made for the first, and replaces
            // that entry's draft and order key.
            for (Object element : result) {
                if (Intrinsics.areEqual((existing = (ConversationInfo)element).getId(), String.valueOf(draftRecent2.getPeerUid()))) {
                    break;
                }
                existing = null;
            }
            ConversationInfo info = existing;
            if (info == null) {
                info = new ConversationInfo();
                info.setId(String.valueOf(draftRecent2.getPeerUid()));
                info.setConversationId("self_" + draftRecent2.getPeerUid());
                info.setType(1);
                info.setGroup(false);
                info.setSelfIm(true);
                Pair<String, String> peerProfile = peerProfileMap.get(draftRecent2.getPeerUid());
                String string = peerProfile != null ? peerProfile.getFirst() : null;
                    if (string == null) {
                    string = "";
                }
                String title = string;
                // A blank or missing profile name falls back to the peer uid as text.
                if (StringsKt.isBlank(title)) {
                    title = info.getId();
                }
                info.setTitle(title);
                peerProfile = peerProfileMap.get(draftRecent2.getPeerUid());
                string = peerProfile != null ? peerProfile.getSecond() : null;
                String avatar = string != null ? string : "";
                info.setIconPath(avatar);
                info.setIconUrlList(java.util.Collections.singletonList((Object) info.getIconPath()));
                info.setSelfImPreview("");
                info.setSelfImMessageId("");
                info.setUnRead(0);
                info.setTop(isTopConversation.invoke(draftRecent2.getPeerUid()).booleanValue());
                result.add(info);
            }
                DraftInfo draftInfo = new DraftInfo();
            draftInfo.setDraftText(draftRecent2.getText());
            // Millis are divided down to seconds, for example 5,500 ms gives 5, and the same
            // seconds value feeds the order key below.
            draftInfo.setDraftTime(draftRecent2.getUpdatedAtMillis() / (long)1000);
            info.setDraft(draftInfo);
            // The order key is the later of the two times, so it never drops below
            // lastMessageTime; for example, a last message at 10 and a draft at 5 keep 10.
            info.setOrderKey(Math.max(info.getLastMessageTime(), draftRecent2.getUpdatedAtMillis() / (long)1000));
        }
        return result;
    }

}
