/*
 * Stand-in for the home, square and mine part of the app's backend server (which can't be had):
 * recommend and nearby lists, user home pages and visitors, follows and blocks, posts with likes
 * and comments, gifts, balances and coin records, greetings, call prices (with the tiers a woman may
 * set and their explanation page) and call records, and
 * recharge/VIP orders (which stay unpaid). Field names follow the app's beans (HomeRecommendBean,
 * UserMainInfoResBean, CommunityDynamicItemBean, DynaDetailBean, RemarkBean, AttentionBean,
 * BlackUserBean, GiftInfoListBean, AccountBalanceBean, RtcChatPriceBean, CallResBean, RecordBean).
 */
package stubs.backend;

import static stubs.backend.BackendStub.BALANCE_LOW;
import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import stubs.backend.BackendStub.Fail;
import stubs.backend.BackendStub.Req;
import stubs.backend.Store.Comment;
import stubs.backend.Store.Event;
import stubs.backend.Store.Gift;
import stubs.backend.Store.Post;
import stubs.backend.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * register binds API paths through BackendStub.on to handlers that read the request through Req,
 * read or change the shared Store, and return maps or lists for the reply, or throw Fail to
 * refuse; the static helpers below turn users, posts and comments into those maps, cut lists into
 * pages and move coins between users.
 */
final class SocialRoutes {

    /** The WeChat app id that the app registers (ManifestUtils.getMetaWXAppId) and the merchant that this stand-in is. */
    static final String WX_APP_ID = "YOUR_WX_APP_ID";
    static final String WX_PARTNER_ID = "backend-stub";

    private SocialRoutes() {
    }

    /** WeChat's pay request for an order (the fields WxPayResponse reads): the order is the prepay id, signed over the sorted fields. */
    static String wxPayRequest(String orderNo) {
        Map<String, Object> req = new TreeMap<>(obj("appid", WX_APP_ID, "partnerid", WX_PARTNER_ID, "prepayid", orderNo,
                "noncestr", BackendStub.hex("MD5", orderNo + System.nanoTime()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay"));
        StringBuilder fields = new StringBuilder();
        req.forEach((k, v) -> fields.append(fields.length() > 0 ? "&" : "").append(k).append('=').append(v));
        req.put("sign", BackendStub.hex("MD5", fields.toString()).toUpperCase());
        return new Gson().toJson(req);
    }

    static void register(BackendStub s) {
        Store st = s.store;
        // home
        Function<Req, Object> recommend = r -> {
            Map<String, Object> page = page(r, others(st, r.me(), u -> match(r, r.me(), u)), u -> card(st, r.me(), u));
            // the feed session that a first page opens and the later pages name again (the video show tab sends it)
            String session = r.str("feedSessionId");
            page.put("feedSessionId", session.isEmpty() ? BackendStub.hex("SHA-1", r.me().id + ":" + System.nanoTime()) : session);
            return page;
        };
        s.on("api/recommend/list", recommend::apply);
        s.on("api/recommend/newUserList", recommend::apply);
        s.on("api/user/getUserHomeByUid", r -> {
            User u = user(st, r.num("id", r.me().id));
            if (u != r.me()) {
                if (st.blocked(u.id).contains(r.me().id)) throw new Fail(REFUSED, "对方已将你拉黑");
                u.lookers.remove(r.me().id);
                u.lookers.add(r.me().id);
            }
            Map<String, Object> home = home(st, r.me(), u);
            if (AuditRoutes.banned(st, u.id)) home.put("userType", 3); // a banned account ("ban" events)
            return home;
        });
        s.on("api/look/list", r -> {
            List<Object> list = new ArrayList<>();
            for (long id : r.me().lookers) {
                User u = st.users.get(id);
                list.add(obj("uid", u.id, "userName", u.userName, "avatar", u.avatar, "sex", u.sex, "age", u.age(),
                        "city", u.city, "online", u.online ? 1 : 0, "mutualLike", st.follows(u.id, r.me().id) && st.follows(r.me().id, u.id) ? 1 : 0));
            }
            return obj("vip", vip(r.me()) ? 1 : 0, "list", list, "totalCount", list.size());
        });
        s.on("api/user/profileLike", r -> {
            User u = user(st, r.num("id", 0));
            u.profileLikes.add(r.me().id);
            return obj("profileLikeCount", u.profileLikes.size());
        });
        s.on("api/user/profileDislike", r -> {
            user(st, r.num("id", 0)).profileLikes.remove(r.me().id);
            return null;
        });
        // follows and blocks
        s.on("api/attention/add", r -> obj("attention", follow(st, r.me(), user(st, r.num("toUid", 0)))));
        s.on("api/attention/batchAdd", r -> {
            for (JsonElement e : array(r, "uids")) follow(st, r.me(), user(st, e.getAsLong()));
            return null;
        });
        s.on("api/attention/del", r -> {
            st.following(r.me().id).remove(r.num("toUid", 0));
            return obj("attention", 0);
        });
        s.on("api/attention/attentionList", r -> page(r, ids(st, st.following(r.me().id)), u -> brief(u, "id")));
        s.on("api/attention/fansList", r -> page(r, ids(st, st.fans(r.me().id)), u -> brief(u, "id")));
        s.on("api/attention/mutualList", r -> page(r, others(st, r.me(), u -> st.follows(u.id, r.me().id) && st.follows(r.me().id, u.id)), u -> brief(u, "id")));
        s.on("api/black/addUser", r -> {
            User u = user(st, r.num("toUid", 0));
            st.blocked(r.me().id).add(u.id);
            st.following(r.me().id).remove(u.id);
            st.following(u.id).remove(r.me().id);
            return null;
        });
        s.on("api/black/delUser", r -> {
            st.blocked(r.me().id).remove(r.num("toUid", 0));
            return null;
        });
        s.on("api/black", r -> page(r, ids(st, st.blocked(r.me().id)), u -> {
            Map<String, Object> m = brief(u, "uid");
            m.put("signature", u.signature);
            return m;
        }));
        // square
        s.on("api/dynamic/save", r -> {
            Post p = new Post();
            p.id = st.newId();
            p.uid = r.me().id;
            p.content = r.str("content");
            for (String img : r.str("imgs").split(",")) {
                if (!img.isBlank()) p.images.add(img.trim());
            }
            p.subject = r.str("subject");
            if (p.content.isBlank() && p.images.isEmpty()) throw new Fail(REFUSED, "动态内容不能为空");
            p.time = System.currentTimeMillis();
            st.posts.put(p.id, p);
            return null;
        });
        s.on("api/dynamic/recommendList", r -> feed(st, r, p -> true));
        s.on("api/dynamic/followList", r -> feed(st, r, p -> st.follows(r.me().id, p.uid)));
        s.on("api/dynamic/getListByUid", r -> feed(st, r, p -> p.uid == r.num("uid", r.me().id)));
        s.on("api/dynamic/getBySubject", r -> feed(st, r, p -> p.subject.equals(r.str("subject"))));
        s.on("api/dynamic/detail", r -> {
            Post p = post(st, r, "id");
            Map<String, Object> m = item(st, r.me(), p);
            m.put("attention", st.follows(r.me().id, p.uid));
            m.put("attentionInt", st.follows(r.me().id, p.uid) ? 1 : 0);
            m.put("commentListOutput", comments(st, r, p));
            return m;
        });
        s.on("api/dynamic/like", r -> {
            post(st, r, "id").likes.add(r.me().id);
            return null;
        });
        s.on("api/dynamic/dislike", r -> {
            post(st, r, "id").likes.remove(r.me().id);
            return null;
        });
        s.on("api/dynamic/del", r -> {
            Post p = post(st, r, "id");
            if (p.uid != r.me().id) throw new Fail(REFUSED, "只能删除自己的动态");
            st.posts.remove(p.id);
            return null;
        });
        s.on("api/dynamic/report", r -> {
            Post p = post(st, r, "id");
            st.addEvent("report", r.me().id, p.uid, p.id + ":" + r.str("text"), 0);
            return null;
        });
        s.on("api/dynamic/comment", r -> {
            Post p = post(st, r, "dynamicId");
            String content = LoginRoutes.need(r, "content");
            Comment c = new Comment();
            c.id = st.newId();
            c.postId = p.id;
            c.uid = r.me().id;
            c.content = content;
            c.parentId = r.num("parentId", 0);
            c.replyUid = r.num("replyId", 0);
            c.time = System.currentTimeMillis();
            p.comments.add(c);
            return null;
        });
        s.on("api/dynamic/commentList", r -> comments(st, r, post(st, r, "dynamicId")));
        s.on("api/dynamic/childCommentList", r -> {
            long parent = r.num("parentId", 0);
            for (Post p : st.posts.values()) {
                for (Comment c : p.comments) {
                    if (c.id == parent) {
                        Map<String, Object> m = page(r, children(p, parent), x -> child(st, p, x));
                        return obj("childList", m.get("list"), "hasNext", m.get("hasNext"));
                    }
                }
            }
            throw new Fail(REFUSED, "评论不存在");
        });
        s.on("api/dynamic/subjects", r -> {
            List<Object> list = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Post p : st.posts.values()) {
                if (!p.subject.isEmpty() && !seen.contains(p.subject)) {
                    seen.add(p.subject);
                    list.add(obj("subject", p.subject));
                }
            }
            return obj("list", list);
        });
        Function<Req, Object> users = r -> page(r, others(st, r.me(), u -> u.online), u -> obj("uid", String.valueOf(u.id),
                "avatar", u.avatar, "userName", u.userName, "age", u.age(), "online", 1));
        s.on("api/dynamic/recommendUser", users::apply);
        s.on("api/dynamic/onlineUsers", users::apply);
        // gifts, balance, records, greetings
        s.on("api/gift/getGifts", r -> gifts(st, false));
        s.on("api/gift/getPackageGifts", r -> gifts(st, true));
        s.on("api/gift/sendGift", r -> {
            Gift g = st.gifts.get(r.num("giftId", 0));
            if (g == null) throw new Fail(REFUSED, "礼物不存在");
            if (r.num("packageGift", 0) == 1) throw new Fail(REFUSED, "背包礼物不足");
            long num = Math.max(1, r.num("sendNum", 1));
            List<User> to = new ArrayList<>();
            for (JsonElement e : array(r, "toUid")) {
                User u = user(st, e.getAsLong());
                if (st.blockedEither(r.me().id, u.id)) throw new Fail(REFUSED, "对方已将你拉黑");
                to.add(u);
            }
            if (to.isEmpty()) throw new Fail(REFUSED, "请选择送礼对象");
            long cost = g.price * num;
            pay(st, r.me(), cost * to.size(), "赠送礼物 " + g.name);
            for (User u : to) {
                u.diamond += (int) cost;
                st.addEvent("gift", r.me().id, u.id, g.name, num);
            }
            return new ArrayList<>();
        });
        s.on("api/userAccount/getBalance", r -> obj("coin", r.me().coin, "rechargeCoin", r.me().coin,
                "diamond", r.me().diamond, "consumedCoin", spent(st, r.me())));
        s.on("api/record/list", r -> {
            List<Object> list = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (Event e : st.events("coin")) {
                if (e.from == r.me().id) list.add(obj("amount", (double) e.amount, "accountType", 1, "recordType", 2,
                        "remarks", e.text, "createTime", f.format(new Date(e.time))));
            }
            return obj("hasNext", false, "list", list, "totalCount", list.size(), "consumeCoin", spent(st, r.me()));
        });
        s.on("api/userAccost/sendAccost/v2", r -> {
            User u = user(st, r.num("toUid", 0));
            if (st.blockedEither(r.me().id, u.id)) throw new Fail(REFUSED, "对方已将你拉黑");
            for (Event e : st.events("accost")) {
                if (e.from == r.me().id && e.to == u.id) throw new Fail(402, "已经打过招呼了");
            }
            st.addEvent("accost", r.me().id, u.id, r.str("content"), 0);
            return obj("usedAccostCard", false, "pending", false);
        });
        // the open-notifications reward: one chat card, once per user
        s.on("api/task/claimOpenNotifyReward", r -> {
            User u = r.me();
            if (u.notifyRewardClaimed) return obj("claimed", false, "alreadyClaimed", true);
            u.notifyRewardClaimed = true;
            u.chatCards += 1;
            return obj("claimed", true, "alreadyClaimed", false, "rewardType", 5, "rewardAmount", 1, "rewardName", "聊天卡");
        });
        s.on("api/coin/rechargeConf", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.CoinPlan p : st.coinPlans) {
                list.add(obj("id", String.valueOf(p.id), "price", String.valueOf(p.price), "amount", p.amount,
                        "giveAmount", p.giveAmount, "totalCount", p.amount + p.giveAmount, "recommend", p.recommend ? 1 : 0));
            }
            return obj("list", list);
        });
        // payment orders: created, never paid
        for (String kind : new String[]{"coin", "vip", "svip", "weekCard", "specialPack", "groupBuy", "decoration"}) {
            s.on("api/" + kind + ("groupBuy".equals(kind) || "decoration".equals(kind) ? "/pay" : "/toRecharge"),
                    r -> {
                        String orderNo = st.newOrder(r.me().id, kind, r.str("decoration".equals(kind) ? "productId"
                                : "groupBuy".equals(kind) ? "tierCode" : "id")).orderNo;
                        // each order carries the request its pay app is handed: Alipay's (payType 2) or WeChat's (payType 1)
                        long payType = r.num("payType", 0);
                        return obj("orderNum", orderNo, "data", payType == 2 ? "out_trade_no=" + orderNo : payType == 1 ? wxPayRequest(orderNo) : "");
                    });
        }
        // the effects a call shows as it opens: the peer's paid group-buy tiers (orders here are never paid)
        s.on("api/groupBuy/entryEffects", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Order o : st.orders.values()) {
                if (o.paid && "groupBuy".equals(o.kind) && String.valueOf(o.uid).equals(r.str("peerUid"))) {
                    list.add(obj("ownerUid", o.uid, "effectCode", o.productId));
                }
            }
            return obj("list", list);
        });
        // call prices and calls
        s.on("api/videoChat/price/myPrice", r -> obj("audioPrice", r.me().voicePrice, "videoPrice", r.me().videoPrice,
                "chatPrice", Integer.parseInt(r.me().profile.getOrDefault("chatPrice", "0"))));
        // callType 1 a message, 2 a voice call, 3 a video call (RatesSettingActivity's types)
        s.on("api/videoChat/price/set/v2", r -> {
            int price = (int) r.num("price", 0);
            if (price < 0) throw new Fail(REFUSED, "价格无效");
            long type = r.num("callType", 3);
            if (type == 3) r.me().videoPrice = price;
            else if (type == 2) r.me().voicePrice = price;
            else r.me().profile.put("chatPrice", String.valueOf(price));
            return obj("callType", type, "price", price);
        });
        s.on("api/videoChat/price/list/v2", r -> obj("list", priceTiers(r.num("callType", 3))));
        // the rates explanation page (RatesExplainActivity): each type's tiers as price/list/v2 gives them
        s.on("api/app/businessPresentation", r -> {
            String[] names = {"文字聊天", "语音通话", "视频通话"};
            List<Map<String, Object>> sections = new ArrayList<>();
            for (int type = 1; type <= 3; type++) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> tier : priceTiers(type)) {
                    rows.add(obj("label", "魅力等级 Lv." + tier.get("charm"), "value", tier.get("price") + (type == 1 ? "金币/条" : "金币/分钟")));
                }
                sections.add(obj("title", names[type - 1], "description", "魅力等级越高，可设置的价格越高", "rows", rows));
            }
            return obj("pages", obj("rates", obj("title", "收费说明", "sections", sections)));
        });
        s.on("api/videoChat/getPrice", r -> {
            User u = user(st, r.num("toUid", 0));
            int price = price(u, r.num("callType", 3));
            return obj("price", (double) price, "originalPrice", (double) price, "basePrice", (double) price,
                    "canAfford", r.me().coin >= price);
        });
        s.on("api/videoChat/callApply/v2", r -> {
            User u = user(st, r.num("toUid", 0));
            if (st.blockedEither(r.me().id, u.id)) throw new Fail(REFUSED, "对方已将你拉黑");
            int price = price(u, r.num("callType", 3));
            if (r.me().coin < price) return obj("code", BALANCE_LOW, "errorMsg", coinsShort(r.me(), price, r.num("callType", 3)));
            Event call = st.addEvent("call", r.me().id, u.id, String.valueOf(r.num("callType", 3)), price);
            return obj("code", 200, "mediaProvider", "TRTC", "rtcPolicyVersion", 0, "matchRequestId", String.valueOf(call.id),
                    "serverTimeMillis", System.currentTimeMillis());
        });
        // a kit-line call's end, told by the party that ended it: the peer, the call's record and its talk time in seconds
        s.on("api/videoChat/callEnd", r -> {
            long peer = r.num("toUid", 0);
            String record = r.str("message");
            for (Event call : st.events("call")) {
                boolean mine = call.from == r.me().id && call.to == peer || call.to == r.me().id && call.from == peer;
                if (mine && call.endTime == 0 && (record.isEmpty() || record.equals(String.valueOf(call.id)))) {
                    call.endTime = System.currentTimeMillis();
                    long talked = r.num("totalTime", 0);
                    call.answerTime = talked > 0 ? call.endTime - talked * 1000 : 0;
                    call.endReason = talked > 0 ? "HANGUP" : call.from == r.me().id ? "CANCELLED" : "REJECTED";
                    if (talked == 0) return null;
                    long minutes = Math.max(1, (talked + 59) / 60);
                    User caller = st.users.get(call.from);
                    long cost = Math.min((long) caller.coin, call.amount * minutes);
                    if (cost > 0) pay(st, caller, cost, "通话消费");
                    st.users.get(call.to).diamond += (int) cost;
                    return null;
                }
            }
            throw new Fail(REFUSED, "通话不存在");
        });
        // the call list: my calls, newest first, each with the other party
        s.on("api/videoChat/list", r -> {
            List<Object> list = new ArrayList<>();
            List<Event> calls = new ArrayList<>(st.events("call"));
            Collections.reverse(calls);
            for (Event call : calls) {
                if (call.from != r.me().id && call.to != r.me().id) continue;
                User u = st.users.get(call.from == r.me().id ? call.to : call.from);
                Map<String, Object> m = brief(u, "uid");
                int talked = call.answerTime == 0 ? 0 : (int) ((call.endTime - call.answerTime) / 1000);
                String status = call.endTime == 0 ? "通话中" : talked > 0 || call.answerTime != 0
                        ? String.format(java.util.Locale.ROOT, "通话时长 %02d:%02d", talked / 60, talked % 60)
                        : call.endReason.equals("CANCELLED") ? (call.from == r.me().id ? "已取消" : "对方已取消")
                        : call.endReason.equals("REJECTED") ? (call.from == r.me().id ? "对方已拒绝" : "已拒绝")
                        : call.from == r.me().id ? "对方未接听" : "未接来电";
                m.putAll(obj("uid", String.valueOf(u.id), "sex", String.valueOf(u.sex), "realType", String.valueOf(u.realType),
                        "callType", call.text, "status", call.endTime == 0 ? 0 : 1, "online", u.online ? 1 : 0,
                        "reason", call.endReason, "totalTime", talked, "createTime", time(call.time),
                        "text", status + " " + time(call.time)));
                list.add(m);
            }
            return obj("list", list);
        });
    }

    static boolean vip(User u) {
        return u.vip == 1 && u.vipDueTime > System.currentTimeMillis();
    }

    /** callType 3 is a video call, any other an audio call. */
    static int price(User u, long callType) {
        return callType == 3 ? u.videoPrice : u.voicePrice;
    }

    /** A call's refusal for too few coins: the callee's price a minute and the caller's coins, in the form the app reads them from. */
    static String coinsShort(User me, int price, long callType) {
        return "金币不足，对方设置" + (callType == 3 ? "视频" : "语音") + "价格是 " + price + " 金币一分钟，你当前金币是 "
                + java.math.BigDecimal.valueOf(me.coin).stripTrailingZeros().toPlainString();
    }

    static void pay(Store st, User u, long cost, String what) {
        if (u.coin < cost) throw new Fail(BALANCE_LOW, "金币不足");
        u.coin -= cost;
        st.addEvent("coin", u.id, 0, what, cost);
    }

    static double spent(Store st, User u) {
        double sum = 0;
        for (Event e : st.events("coin")) {
            if (e.from == u.id) sum += e.amount;
        }
        return sum;
    }

    static boolean match(Req r, User me, User u) {
        String scene = r.str("scene");
        if (scene.equals("online") && !u.online) return false;
        if (r.params.get("ageRanges") instanceof JsonArray ranges) { // home's filter: codes such as "26_30", "51_PLUS"
            boolean in = false;
            for (JsonElement code : ranges) {
                String[] b = code.getAsString().split("_");
                in |= u.age() >= Integer.parseInt(b[0]) && (b[1].equals("PLUS") || u.age() <= Integer.parseInt(b[1]));
            }
            if (!in) return false;
        }
        return !scene.equals("nearby") || me.city.isEmpty() || me.city.equals(u.city);
    }

    /** Users other than me that neither side has blocked and that pass the filter. */
    static List<User> others(Store st, User me, Predicate<User> filter) {
        List<User> out = new ArrayList<>();
        for (User u : st.users.values()) {
            if (u != me && !st.blockedEither(me.id, u.id) && u.improveInformation == 1 && filter.test(u)) out.add(u);
        }
        return out;
    }

    static List<User> ids(Store st, Collection<Long> ids) {
        List<User> out = new ArrayList<>();
        for (long id : ids) out.add(st.users.get(id));
        return out;
    }

    /** One page by pageNum (from 1) and pageSize: {list, hasNext}. */
    static <T> Map<String, Object> page(Req r, List<T> all, Function<T, Object> view) {
        int size = (int) Math.max(1, r.num("pageSize", 20));
        int from = (int) Math.max(0, (r.num("pageNum", 1) - 1) * size);
        List<Object> list = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) list.add(view.apply(all.get(i)));
        return obj("list", list, "hasNext", from + size < all.size());
    }

    static JsonArray array(Req r, String key) {
        JsonElement e = r.params.get(key);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray out = new JsonArray();
        for (String part : r.str(key).split(",")) {
            if (!part.isBlank()) out.add(Long.parseLong(part.trim()));
        }
        return out;
    }

    static User user(Store st, long id) {
        User u = st.users.get(id);
        if (u == null) throw new Fail(REFUSED, "用户不存在");
        return u;
    }

    static int follow(Store st, User me, User u) {
        if (u == me) throw new Fail(REFUSED, "不能关注自己");
        if (st.blockedEither(me.id, u.id)) throw new Fail(REFUSED, "对方已将你拉黑");
        st.following(me.id).add(u.id);
        return 1;
    }

    static Map<String, Object> brief(User u, String idKey) {
        return obj(idKey, u.id, "age", u.age(), "userName", u.userName, "avatar", u.avatar, "sex", u.sex);
    }

    static Map<String, Object> card(Store st, User me, User u) {
        return obj("id", u.id, "userName", u.userName, "avatar", u.avatar, "height", u.profile.getOrDefault("height", ""),
                "age", u.age(), "sex", u.sex, "job", u.profile.getOrDefault("job", ""), "city", u.city, "province", u.province,
                "signature", u.signature, "realType", u.realType, "vip", vip(u) ? 1 : 0, "online", u.online ? 1 : 0,
                "videoPrice", (double) u.videoPrice, "voice", u.profile.getOrDefault("voice", ""),
                "videoUrl", u.profile.getOrDefault("videoUrl", ""));
    }

    static Map<String, Object> home(Store st, User me, User u) {
        Map<String, Object> m = LoginRoutes.compileInfo(u);
        m.remove("height");
        m.remove("weight");
        m.putAll(obj("userNumber", u.userNumber, "age", u.age(), "vip", vip(u) ? 1 : 0, "online", u.online ? 1 : 0,
                "attention", st.follows(me.id, u.id) ? 1 : 0, "friend", st.follows(me.id, u.id) && st.follows(u.id, me.id) ? 1 : 0,
                "audioPrice", u.voicePrice, "videoPrice", u.videoPrice, "charm", (long) u.diamond,
                "profileLikeCount", u.profileLikes.size(), "hasLikedProfile", u.profileLikes.contains(me.id) ? 1 : 0));
        List<Object> photos = new ArrayList<>(); // the album photos that passed review (status 1)
        for (Map<String, Object> p : MineProfileRoutes.album(st, u)) {
            if (Integer.valueOf(1).equals(p.get("status"))) photos.add(p.get("img"));
        }
        m.put("backgroundUrl", photos);
        return m;
    }

    static Object feed(Store st, Req r, Predicate<Post> filter) {
        List<Post> all = new ArrayList<>();
        for (Post p : st.posts.values()) {
            if (!st.blockedEither(r.me().id, p.uid) && filter.test(p)) all.add(0, p);
        }
        return page(r, all, p -> item(st, r.me(), p));
    }

    static Post post(Store st, Req r, String key) {
        Post p = st.posts.get(r.num(key, 0));
        if (p == null) throw new Fail(REFUSED, "动态不存在");
        return p;
    }

    static Map<String, Object> item(Store st, User me, Post p) {
        User u = st.users.get(p.uid);
        return obj("id", String.valueOf(p.id), "uid", String.valueOf(u.id), "userName", u.userName, "avatar", u.avatar,
                "age", u.age(), "sex", u.sex, "hasLike", p.likes.contains(me.id) ? 1 : 0, "content", p.content,
                "imgs", String.join(",", p.images), "createTime", time(p.time), "createTimestamp", p.time,
                "online", u.online ? 1 : 0, "subject", p.subject, "realType", u.realType, "status", 1, "city", u.city,
                "likes", p.likes.size(), "comments", p.comments.size());
    }

    static Map<String, Object> comments(Store st, Req r, Post p) {
        List<Comment> top = children(p, 0);
        return page(r, top, c -> {
            User u = st.users.get(c.uid);
            List<Comment> kids = children(p, c.id);
            List<Object> childList = new ArrayList<>();
            for (Comment k : kids.subList(0, Math.min(2, kids.size()))) childList.add(child(st, p, k));
            return obj("uid", String.valueOf(u.id), "userName", u.userName, "avatar", u.avatar, "commentId", String.valueOf(c.id),
                    "content", c.content, "childSize", kids.size(), "author", c.uid == p.uid ? 1 : 0, "createTime", time(c.time),
                    "createTimestamp", c.time, "age", u.age(), "sex", u.sex, "childList", childList);
        });
    }

    static List<Comment> children(Post p, long parent) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : p.comments) {
            if (c.parentId == parent) out.add(c);
        }
        return out;
    }

    static Map<String, Object> child(Store st, Post p, Comment c) {
        User u = st.users.get(c.uid);
        User to = st.users.get(c.replyUid);
        return obj("uid", String.valueOf(u.id), "avatar", u.avatar, "userName", u.userName, "commentId", String.valueOf(c.id),
                "createTime", time(c.time), "createTimestamp", c.time, "content", c.content, "author", c.uid == p.uid ? 1 : 0,
                "replyId", to == null ? "" : String.valueOf(to.id), "replyAvatar", to == null ? "" : to.avatar,
                "replyNickName", to == null ? "" : to.userName);
    }

    static Object gifts(Store st, boolean knapsack) {
        List<Object> list = new ArrayList<>();
        if (!knapsack) {
            for (Gift g : st.gifts.values()) {
                list.add(obj("id", g.id, "giftId", g.id, "giftName", g.name, "giftIcon", g.icon, "giftPrice", g.price, "giftNum", 1));
            }
        }
        return obj("knapsackList", new ArrayList<>(), "giftList", list);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The price tiers a woman may set for a call type (1 message, 2 voice, 3 video): six steps of its base price, step n needing charm level n. */
    static List<Map<String, Object>> priceTiers(long callType) {
        int base = callType == 3 ? 50 : callType == 2 ? 30 : 5;
        List<Map<String, Object>> tiers = new ArrayList<>();
        for (int n = 1; n <= 6; n++) tiers.add(obj("price", base * n, "charm", n));
        return tiers;
    }
}
