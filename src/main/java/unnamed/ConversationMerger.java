/*
 * Merges accepted self-IM updates into the IM conversation list and returns the list sorted. IM
 * conversations and a snapshot list are indexed by id. Each update that passes both predicates
 * either replaces its peer's IM entry, when it is newer, or adds a "self_" entry built from the
 * snapshot entry or from scratch. Titles and icons fall back through IM data, the user-info map,
 * the snapshot entry and the update's own peer fields. Top (pinned) conversations come first, then
 * higher orderKey first.
 */
package unnamed;

import kotlin.ranges.RangesKt;
import kotlin.collections.MapsKt;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.Pair;

/**
 * IM 대화 목록에 자체 IM 대화 업데이트를 병합한다.
 * 조건을 통과한 업데이트마다 "self_" 대화를 만들거나 갱신하고,
 * 결과는 상단 고정 대화를 먼저, 같으면 orderKey 내림차순으로 정렬한다.
 */
public final class ConversationMerger {
	/**
	 * The instance is shared, and merge keeps all of its working state in locals.
	 */
	public static final ConversationMerger instance = new ConversationMerger();

	/**
	 * 기본 인자 처리: mask의 0x40, 0x80 비트가 켜져 있으면 해당 맵 대신 빈 맵을 쓴다.
	 */
	public static List merge$default(ConversationMerger merger, List imConversations, List snapshotConversations, List conversationUpdates, Function1 acceptsConversation, Function2 acceptsUpdate, Function1 isPinned, Map userInfoByConversationId, Map lastMessageTimeByConversationId, int mask, Object marker) {
		// Bridge for Kotlin default arguments: bit 0x40 marks the seventh argument as omitted and
		// bit 0x80 the eighth, each replaced by an empty map. Other mask bits are ignored here.
		return merger.merge(imConversations, snapshotConversations, conversationUpdates, acceptsConversation, acceptsUpdate, isPinned,
				(mask & 0x40) != 0 ? MapsKt.emptyMap() : userInfoByConversationId,
				(mask & 0x80) != 0 ? MapsKt.emptyMap() : lastMessageTimeByConversationId);
	}

	public final List<ConversationInfo> merge(List<? extends ConversationInfo> imConversations, List<? extends ConversationInfo> snapshotConversations, List<ConversationData.ConversationUpdate> conversationUpdates, Function1<? super Long, Boolean> acceptsConversation, Function2<? super Long, ? super Long, Boolean> acceptsUpdate, Function1<? super Long, Boolean> isPinned, Map<Long, Pair<String, String>> userInfoByConversationId, Map<Long, Long> lastMessageTimeByConversationId) {
		// LinkedHashMap keeps IM order. A repeated id keeps its first position but its last value,
		// and later puts replace entries in place or append new ones.
		Map<String, ConversationInfo> imById = new LinkedHashMap<>();
		for (ConversationInfo conversation : imConversations) {
			imById.put(conversation.getId(), conversation);
		}
		// Sized from the snapshot count, never below 16.
		int mapCapacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(snapshotConversations, 10)), 16);
		Map<String, ConversationInfo> byId = new LinkedHashMap<>(mapCapacity);
		for (ConversationInfo conversation : snapshotConversations) {
			byId.put(conversation.getId(), conversation);
		}
		ArrayList<ConversationData.ConversationUpdate> acceptedUpdates = new ArrayList<>();
		for (ConversationData.ConversationUpdate update : conversationUpdates) {
			// An update is kept only when the peer passes acceptsConversation and the peer with
			// its sortKey passes acceptsUpdate. Order is kept.
			if (acceptsConversation.invoke(update.peerUid).booleanValue() && acceptsUpdate.invoke(update.peerUid, update.sortKey).booleanValue()) {
				acceptedUpdates.add(update);
			}
		}
		int size = acceptedUpdates.size();
		int i = 0;
		while (i < size) {
			ConversationData.ConversationUpdate latestUpdate = acceptedUpdates.get(i);
			i++;
			String id = String.valueOf(latestUpdate.peerUid);
			// Merged results go back into imById, so a later update for the same peer is compared
			// with the earlier result when the map has no entry. Example: a first sortKey of 5,500
			// stores 5, which is compared as 5,000, so a second sortKey of 5,200 still replaces
			// it.
			ConversationInfo imConversation = imById.get(id);
			if (imConversation != null) {
				// 이미 있는 대화가 이 업데이트보다 새로우면 건너뛴다.
				Long lastMessageTime = lastMessageTimeByConversationId.get(latestUpdate.peerUid);
				// sortKey is kept 1000 times finer than getLastMessageTime, hence the *1000, and a
				// value from the map is compared as is. Example: a stored 1700 gives 1,700,000, so
				// sortKey 1,700,000 is skipped and 1,700,001 is applied.
				if ((lastMessageTime != null ? lastMessageTime.longValue() : imConversation.getLastMessageTime() * 1000L) >= latestUpdate.sortKey) {
					continue;
				}
			}
			ConversationInfo conversationInfo;
			if (imConversation == null) {
				conversationInfo = byId.get(id);
			} else {
				conversationInfo = imConversation;
			}
			// Copy-constructs from the IM entry, else the snapshot entry, else starts empty, so
			// fields not set below carry over.
			ConversationInfo conversationInfo3 = conversationInfo != null ? new ConversationInfo(conversationInfo) : new ConversationInfo();
			conversationInfo3.setId(id);
			// The id stays the bare peer uid while conversationId gains the prefix, e.g. peer 42
			// gives id "42" and conversationId "self_42".
			conversationInfo3.setConversationId("self_" + id);
			conversationInfo3.setType(1);
			conversationInfo3.setGroup(false);
			conversationInfo3.setSelfIm(true);

			// 제목: 비어 있지 않은 첫 값을 쓴다.
			String title = imConversation != null ? imConversation.getTitle() : null;
			if (title != null && StringsKt.isBlank(title)) {
				title = null;
			}
			if (title == null) {
				Pair<String, String> userInfo = userInfoByConversationId.get(latestUpdate.peerUid);
				title = userInfo != null ? userInfo.getFirst() : null;
				if (title != null && StringsKt.isBlank(title)) {
					title = null;
				}
				if (title == null) {
					title = conversationInfo != null ? conversationInfo.getTitle() : null;
					if (title != null && StringsKt.isBlank(title)) {
						title = null;
					}
					if (title == null) {
						title = latestUpdate.latest.peerName;
						if (StringsKt.isBlank(title)) {
							title = null;
						}
						if (title == null) {
							title = id;
						}
					}
				}
			}
			conversationInfo3.setTitle(title);

			// Unlike the title, the icon steps test only for null. An empty IM path is kept, and a
			// user-info entry ends the chain even when its second value is null.
			String faceUrl = imConversation != null ? imConversation.getIconPath() : null;
			if (faceUrl == null) {
				Pair<String, String> userInfo = userInfoByConversationId.get(latestUpdate.peerUid);
				if (userInfo != null) {
					faceUrl = userInfo.getSecond();
				} else {
					String faceUrl2 = conversationInfo != null ? conversationInfo.getIconPath() : null;
					if (faceUrl2 == null) {
						faceUrl = latestUpdate.latest.peerAvatar;
					} else {
						faceUrl = faceUrl2;
					}
				}
			}
			conversationInfo3.setIconPath(faceUrl);
			// iconUrlList always gets exactly one element, with a null path turned into an empty
			// string.
			String iconPath = conversationInfo3.getIconPath();
			if (iconPath == null) {
				iconPath = "";
			}
			conversationInfo3.setIconUrlList(CollectionsKt.listOf((Object) iconPath));
			conversationInfo3.setSelfImPreview(latestUpdate.latest.request.previewText());
			conversationInfo3.setSelfImMessageId(latestUpdate.latest.request.messageId);
			// Integer division truncates, e.g. sortKey 1,234,567 gives 1234, and orderKey copies
			// that value so sorting follows message time.
			conversationInfo3.setLastMessageTime(latestUpdate.sortKey / 1000L);
			conversationInfo3.setOrderKey(conversationInfo3.getLastMessageTime());
			// Only peers not already in imById get fresh unread, pin and at-text values. Replaced
			// IM entries keep the values copied from the original.
			if (imConversation == null) {
				conversationInfo3.setUnRead(0);
				conversationInfo3.setTop(isPinned.invoke(latestUpdate.peerUid).booleanValue());
				conversationInfo3.setAtInfoText("");
			}
			imById.put(id, conversationInfo3);
		}
		Collection<ConversationInfo> conversations = imById.values();
		TopFirstComparator topFirst = new TopFirstComparator<>();
		// sortedWith is stable, so conversations that tie on both keys keep imById's order.
		return CollectionsKt.sortedWith(conversations, new ThenByOrderKeyComparator<>(topFirst));
	}
}
