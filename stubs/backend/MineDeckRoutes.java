/*
 * Stand-in for two personal-centre parts of the app's backend server (which can't be had): the
 * income dashboard (api/income/dashboard, IncomeDashboardBean's form: the diamond balance, the
 * diamonds got today and yesterday by kind, as api/record/incomeList counts them, the video calls
 * answered and the users invited), and the
 * switches of the privacy page (api/user/hideWealth, hideCharm, hideAccost, hideAudio, hideVideo,
 * hideLocation, hideOnline, each taking "hide" 0 or 1), the contact privacy level
 * (api/user/contactPrivacy, "level") and their state in SettingWealthCharmStatusBean's form
 * (api/user/getWealthAndCharm), kept in the user's profile map. Also the visitors' page: each visit
 * of a home page (api/user/getUserHomeByUid) is counted with its time, which api/look/list gives as
 * lastOnlineTime and num, and the users who liked my profile (api/look/likes, UserLookMeBean's
 * form; the list is open to a VIP as api/look/list is; api/look/likes/read marks them read), and
 * the user's recharge-lottery draws (api/rechargeLottery/records: the "lottery" events, newest first).
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

import stubs.backend.Store.User;

final class MineDeckRoutes {

    static final String[] FLAGS = {"hideWealth", "hideCharm", "hideAccost", "hideAudio", "hideVideo", "hideLocation", "hideOnline"};

    private MineDeckRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        BackendStub.Handler home = s.handler("api/user/getUserHomeByUid"), looks = s.handler("api/look/list");
        s.on("api/user/getUserHomeByUid", r -> {
            Object out = home.handle(r);
            User u = st.users.get(r.num("id", r.me().id));
            if (u != null && u != r.me()) {
                long[] look = u.looks.computeIfAbsent(r.me().id, k -> new long[2]);
                look[0] = System.currentTimeMillis();
                look[1]++;
            }
            return out;
        });
        s.on("api/look/list", r -> {
            @SuppressWarnings("unchecked")
            java.util.Map<String, Object> out = (java.util.Map<String, Object>) looks.handle(r);
            for (Object o : (java.util.List<?>) out.get("list")) {
                @SuppressWarnings("unchecked")
                java.util.Map<String, Object> row = (java.util.Map<String, Object>) o;
                long[] look = r.me().looks.getOrDefault(((Number) row.get("uid")).longValue(), new long[]{0, 1});
                row.put("lastOnlineTime", look[0] == 0 ? "" : SocialRoutes.time(look[0]));
                row.put("num", String.valueOf(Math.max(1, look[1])));
            }
            return out;
        });
        s.on("api/rechargeLottery/records", r -> {
            java.util.List<Object> list = new java.util.ArrayList<>();
            for (Store.Event e : st.events("lottery")) {
                if (e.from == r.me().id) list.add(0, obj("id", e.id, "rewardAmount", e.amount, "createTime", SocialRoutes.time(e.time)));
            }
            int page = (int) Math.max(1, r.num("page", 1)), size = (int) Math.max(1, r.num("size", 20));
            int from = Math.min(list.size(), (page - 1) * size);
            return obj("page", page, "size", size, "total", list.size(), "list", list.subList(from, Math.min(list.size(), from + size)));
        });
        s.on("api/look/likes", r -> {
            java.util.List<Object> list = new java.util.ArrayList<>();
            for (long id : r.me().profileLikes) {
                User u = st.users.get(id);
                list.add(0, obj("uid", u.id, "userName", u.userName, "avatar", u.avatar, "sex", u.sex, "age", u.age(),
                        "city", u.city, "online", u.online ? 1 : 0, "vip", SocialRoutes.vip(u) ? 1 : 0, "realType", u.realType));
            }
            int read = Integer.parseInt(r.me().profile.getOrDefault("likesRead", "0"));
            return obj("vip", SocialRoutes.vip(r.me()) ? 1 : 0, "list", list, "totalCount", list.size(),
                    "unreadCount", Math.max(0, list.size() - read));
        });
        s.on("api/look/likes/read", r -> {
            r.me().profile.put("likesRead", String.valueOf(r.me().profileLikes.size()));
            return null;
        });
        for (String flag : FLAGS) {
            s.on("api/user/" + flag, r -> {
                long hide = r.num("hide", -1);
                if (hide != 0 && hide != 1) throw new BackendStub.Fail(BackendStub.REFUSED, "hide must be 0 or 1");
                r.me().profile.put(flag, String.valueOf(hide));
                return null;
            });
        }
        s.on("api/user/contactPrivacy", r -> {
            long level = r.num("level", -1);
            if (level < 0) throw new BackendStub.Fail(BackendStub.REFUSED, "level missing");
            r.me().profile.put("contactPrivacyLevel", String.valueOf(level));
            r.me().profile.put("contactPrivacyUpdateTime", SocialRoutes.time(System.currentTimeMillis()));
            return null;
        });
        s.on("api/income/dashboard", r -> {
            User me = r.me();
            long day = 86_400_000L, today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            long[] got = new long[2];
            java.util.Map<String, Long> byKind = new java.util.HashMap<>();
            long withdrawn = 0;
            int videoCalls = 0, invited = 0;
            for (Store.Event e : s.store.events) {
                Object[] rec = MineFriendRoutes.diamonds(s.store, me.id, e);
                long time = e.kind.equals("call") ? e.endTime : e.time;
                if (rec != null && (int) rec[1] == 1 && time >= today - day) {
                    long amount = ((Number) rec[2]).longValue();
                    got[time >= today ? 0 : 1] += amount;
                    if (time >= today) byKind.merge(e.kind.equals("call") ? "3".equals(e.text) ? "video" : "voice" : e.kind, amount, Long::sum);
                }
                if (e.kind.equals("withdraw") && e.from == me.id) withdrawn += e.amount;
                if (e.kind.equals("call") && e.to == me.id && e.endTime != 0 && "3".equals(e.text)) videoCalls++;
                if (e.kind.equals("invite") && e.from == me.id) invited++;
            }
            return obj("diamond", me.diamond, "todayIncome", got[0], "yesterdayIncome", got[1],
                    "chatAnalysis", obj("voiceIncome", byKind.getOrDefault("voice", 0L), "videoIncome", byKind.getOrDefault("video", 0L),
                            "giftIncome", byKind.getOrDefault("gift", 0L), "withdrawnDiamond", withdrawn),
                    "activeAnalysis", obj("connectedVideoCount", videoCalls),
                    "promotionAnalysis", obj("totalInvitedUsers", invited, "todayIncome", byKind.getOrDefault("inviteIncome", 0L)));
        });
        s.on("api/user/getWealthAndCharm", r -> {
            User me = r.me();
            java.util.Map<String, Object> out = obj("contactPrivacyVisible", 1,
                    "contactPrivacyLevel", Integer.parseInt(me.profile.getOrDefault("contactPrivacyLevel", "0")),
                    "contactPrivacyUpdateTime", me.profile.getOrDefault("contactPrivacyUpdateTime", ""));
            for (String flag : FLAGS) out.put(flag, Integer.parseInt(me.profile.getOrDefault(flag, "0")));
            return out;
        });
    }
}
