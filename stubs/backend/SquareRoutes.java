/*
 * Stand-in for the square part of the app's backend server (which can't be had): the chat banners
 * of each scene and the story tab (home, paged list by category or keyword, detail, plays and
 * reports). Field names follow the app's beans (ChatBannerBean, StoryMeetingHomeBean,
 * StoryMeetingListBean, StoryMeetingItemBean).
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import stubs.backend.BackendStub.Fail;
import stubs.backend.BackendStub.Req;
import stubs.backend.Store.Story;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class SquareRoutes {

    private SquareRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/chat/banner", r -> obj("sceneVersion", 1,
                "dynamicList", banners(st, "dynamic"), "messageList", banners(st, "message"), "mineList", banners(st, "mine")));
        // likes (type 1) and comments (type 2) that others left on my posts, comments newest first
        s.on("api/dynamic/interactMsg", r -> {
            long me = r.me().id;
            List<Map<String, Object>> comments = new ArrayList<>();
            List<Map<String, Object>> likes = new ArrayList<>();
            for (Store.Post p : st.posts.values()) {
                if (p.uid != me) continue;
                String img = p.images.isEmpty() ? "" : p.images.get(0);
                for (Store.Comment c : p.comments) {
                    if (c.uid != me) comments.add(interact(st.users.get(c.uid), 2, p, img, c.content, c.time));
                }
                for (long uid : p.likes) {
                    if (uid != me) likes.add(interact(st.users.get(uid), 1, p, img, "", p.time));
                }
            }
            comments.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("time")).reversed());
            comments.addAll(likes);
            return SocialRoutes.page(r, comments, m -> m);
        });
        s.on("api/storyMeeting/home", r -> {
            List<Story> recent = new ArrayList<>(st.stories.values());
            recent.sort(Comparator.comparingLong((Story x) -> x.time).reversed());
            List<Story> popular = new ArrayList<>(st.stories.values());
            popular.sort(Comparator.comparingLong((Story x) -> x.plays).reversed());
            return obj("recentList", items(recent.subList(0, Math.min(5, recent.size()))), "popularList", items(popular));
        });
        s.on("api/storyMeeting/list", r -> {
            String category = r.str("category");
            String keyword = r.str("keyword");
            boolean recommendOnly = r.num("recommendOnly", 0) == 1;
            List<Story> all = new ArrayList<>();
            for (Story x : st.stories.values()) {
                if (!category.isEmpty() && !x.category.equals(category)) continue;
                if (recommendOnly && !x.recommend) continue;
                if (!keyword.isEmpty() && !x.title.contains(keyword) && !x.summary.contains(keyword)) continue;
                all.add(x);
            }
            if (r.num("recentOnly", 0) == 1) all.sort(Comparator.comparingLong((Story x) -> x.time).reversed());
            return SocialRoutes.page(r, all, SquareRoutes::item);
        });
        s.on("api/storyMeeting/detail/{}", r -> item(story(st, r.var(0))));
        s.on("api/storyMeeting/play/{}", r -> {
            story(st, r.var(0)).plays++;
            return null;
        });
        s.on("api/storyMeeting/report", r -> {
            Story x = story(st, r.num("storyId", 0));
            if (r.str("reason").isBlank()) throw new Fail(REFUSED, "请选择举报原因");
            st.storyReports.add(obj("uid", r.me().id, "storyId", x.id, "reason", r.str("reason"), "des", r.str("des")));
            return null;
        });
    }

    static Map<String, Object> interact(Store.User u, int type, Store.Post p, String img, String comment, long time) {
        String shown = SocialRoutes.time(time);
        return obj("uid", String.valueOf(u.id), "userName", u.userName, "avatar", u.avatar, "age", u.age(), "sex", u.sex,
                "type", type, "dynamicId", String.valueOf(p.id), "dynamicContent", p.content, "img", img,
                "commentContent", comment, "createTime", shown, "showTime", shown, "time", time);
    }

    static List<Map<String, Object>> banners(Store st, String scene) {
        return st.banners.getOrDefault(scene, Collections.emptyList());
    }

    static Story story(Store st, long id) {
        Story x = st.stories.get(id);
        if (x == null) throw new Fail(REFUSED, "故事不存在");
        return x;
    }

    static List<Object> items(List<Story> stories) {
        List<Object> out = new ArrayList<>();
        for (Story x : stories) out.add(item(x));
        return out;
    }

    static Map<String, Object> item(Story x) {
        return obj("id", x.id, "title", x.title, "category", x.category, "categoryName", x.categoryName, "coverUrl", "",
                "audioUrl", x.audioUrl, "summary", x.summary, "contentText", x.summary, "voiceName", "",
                "durationSeconds", x.durationSeconds, "displayPlayCount", x.plays, "isRecommend", x.recommend ? 1 : 0,
                "isRecent", 0, "sort", 0, "status", 1);
    }
}
