/*
 * Stand-in for the task centre part of the app's backend server (which can't be had): the task
 * list (newcomer and daily tasks with their progress worked out from the user's data in Store,
 * the sign-in state, and the day's and week's activity chests), reporting a task done (api/task/hit,
 * for tasks the server can't see, such as notifications turned on), claiming a finished task's
 * reward once (coins credited to the balance, activity points added) and claiming a chest once
 * its activity is reached. State is kept as Store events: "taskHit" (text = task code),
 * "taskReward" (text = task id, amount = activity points) and "activeReward" (text = chest id).
 * Field names follow the app's TaskCenterTaskListBean and RewardBean.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import stubs.backend.BackendStub.Fail;
import stubs.backend.BackendStub.Req;
import stubs.backend.Store.Comment;
import stubs.backend.Store.Event;
import stubs.backend.Store.Post;
import stubs.backend.Store.User;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

final class TaskRoutes {

    /** Tasks: id, code, name, daily (1) or once (0), coins, activity points, goal. */
    private static final Object[][] TASKS = {
            {"new_uploadAvatar", "uploadAvatar", "上传头像", 0, 20, 10, 1},
            {"new_userSignature", "userSignature", "填写个性签名", 0, 20, 10, 1},
            {"new_dynamic", "dynamic", "发布一条动态", 0, 30, 10, 1},
            {"new_openSysNotify", "openSysNotify", "开启系统通知", 0, 20, 10, 1},
            {"new_openFloatWindow", "openFloatWindow", "开启悬浮窗", 0, 20, 10, 1},
            {"day_chat", "chat", "发送一条消息", 1, 10, 20, 1},
            {"day_dynamicComment3", "dynamicComment3", "评论三条动态", 1, 15, 20, 3},
            {"day_accost", "accost", "搭讪一位用户", 1, 10, 20, 1},
    };

    /** Chests: id, daily (1) or weekly (0), activity needed, coins. */
    private static final Object[][] CHESTS = {
            {"day_30", 1, 30, 10}, {"day_60", 1, 60, 20}, {"day_100", 1, 100, 40},
            {"week_100", 0, 100, 30}, {"week_200", 0, 200, 60}, {"week_300", 0, 300, 100},
    };

    private TaskRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        BackendStub.Handler signList = s.handler("api/sign/list");
        s.on("api/task/list", r -> {
            User me = r.me();
            List<Object> once = new ArrayList<>();
            List<Object> daily = new ArrayList<>();
            for (Object[] t : TASKS) {
                long done = progress(st, me, (String) t[1], (int) t[3] == 1);
                int goal = (int) t[6];
                int status = claimed(st, me, t) ? 2 : done >= goal ? 1 : 0;
                ((int) t[3] == 1 ? daily : once).add(obj("taskId", t[0], "taskName", t[2], "taskCode", t[1], "type", 1,
                        "amount", t[4], "activeCount", t[5], "status", status, "text", "进度 " + Math.min(done, goal) + "/" + goal));
            }
            int day = activity(st, me, true);
            int week = activity(st, me, false);
            List<Object> dayBoxes = new ArrayList<>();
            List<Object> weekBoxes = new ArrayList<>();
            for (Object[] c : CHESTS) {
                boolean isDay = (int) c[1] == 1;
                int status = chestClaimed(st, me, c) ? 2 : (isDay ? day : week) >= (int) c[2] ? 1 : 0;
                (isDay ? dayBoxes : weekBoxes).add(obj("activeId", c[0], "activeValue", c[2], "status", status, "icon", ""));
            }
            return obj("avatar", me.avatar, "userName", me.userName, "sex", String.valueOf(me.sex),
                    "signObj", signList == null ? obj() : signList.handle(r), "newPeopleList", once, "dailyList", daily,
                    "dayActiveCount", day, "weekActiveCount", week, "dayActive", dayBoxes, "weekActive", weekBoxes);
        });
        s.on("api/task/hit", r -> {
            Object[] t = task(r, "taskCode", 1);
            st.addEvent("taskHit", r.me().id, 0, (String) t[1], 0);
            return obj();
        });
        s.on("api/task/receiveReward", r -> {
            User me = r.me();
            Object[] t = task(r, "taskId", 0);
            synchronized (st) {
                if (claimed(st, me, t)) throw new Fail(REFUSED, "奖励已领取");
                if (progress(st, me, (String) t[1], (int) t[3] == 1) < (int) t[6]) throw new Fail(REFUSED, "任务未完成");
                me.coin += (int) t[4];
                st.addEvent("taskReward", me.id, 0, (String) t[0], (int) t[5]);
            }
            return obj("type", 1, "amount", t[4], "activeCount", t[5], "icon", "", "text", t[4] + "金币");
        });
        s.on("api/active/receiveReward", r -> {
            User me = r.me();
            Object[] c = null;
            for (Object[] x : CHESTS) if (x[0].equals(r.str("activeId"))) c = x;
            if (c == null) throw new Fail(REFUSED, "宝箱不存在");
            synchronized (st) {
                if (chestClaimed(st, me, c)) throw new Fail(REFUSED, "宝箱已领取");
                if (activity(st, me, (int) c[1] == 1) < (int) c[2]) throw new Fail(REFUSED, "未达到领取条件");
                me.coin += (int) c[3];
                st.addEvent("activeReward", me.id, 0, (String) c[0], (int) c[3]);
            }
            return obj("type", 1, "amount", c[3], "icon", "", "text", c[3] + "金币");
        });
    }

    private static Object[] task(Req r, String key, int column) {
        for (Object[] t : TASKS) {
            if (t[column].equals(r.str(key))) return t;
        }
        throw new Fail(REFUSED, "任务不存在");
    }

    /** How far the user is with a task: today only for a daily task. */
    private static long progress(Store st, User me, String code, boolean daily) {
        synchronized (st) {
            switch (code) {
                case "uploadAvatar":
                    return me.avatar.isEmpty() ? 0 : 1;
                case "userSignature":
                    return me.signature.isEmpty() ? 0 : 1;
                case "dynamic":
                    return st.posts.values().stream().filter(p -> p.uid == me.id).count();
                case "chat":
                    return st.messages.stream().filter(m -> m.from == me.id && today(m.time)).count();
                case "dynamicComment3": {
                    long n = 0;
                    for (Post p : st.posts.values()) {
                        for (Comment c : p.comments) if (c.uid == me.id && today(c.time)) n++;
                    }
                    return n;
                }
                default:
                    return st.events("taskHit").stream()
                            .filter(e -> e.from == me.id && e.text.equals(code) && (!daily || today(e.time))).count();
            }
        }
    }

    private static boolean claimed(Store st, User me, Object[] t) {
        for (Event e : st.events("taskReward")) {
            if (e.from == me.id && e.text.equals(t[0]) && ((int) t[3] == 0 || today(e.time))) return true;
        }
        return false;
    }

    private static boolean chestClaimed(Store st, User me, Object[] c) {
        for (Event e : st.events("activeReward")) {
            if (e.from == me.id && e.text.equals(c[0]) && inPeriod(e.time, (int) c[1] == 1)) return true;
        }
        return false;
    }

    /** Activity points earned today, or this week (from Monday). */
    private static int activity(Store st, User me, boolean day) {
        int n = 0;
        for (Event e : st.events("taskReward")) {
            if (e.from == me.id && inPeriod(e.time, day)) n += (int) e.amount;
        }
        return n;
    }

    private static boolean inPeriod(long time, boolean day) {
        LocalDate d = date(time);
        LocalDate now = LocalDate.now();
        return day ? d.equals(now) : !d.isBefore(now.with(DayOfWeek.MONDAY));
    }

    private static boolean today(long time) {
        return date(time).equals(LocalDate.now());
    }

    private static LocalDate date(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
