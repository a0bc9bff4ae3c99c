/*
 * Stand-in for the profile-editing part of the app's backend server (which can't be had): the photo
 * album a user uploads (api/user/uploadAlbum adds each "img" under review, api/user/myAlbum lists
 * them) and the voice signature kept in the profile (api/user/myVoice, set by api/user/uploadVoice). Field names follow
 * AlbumPhotoBean.UserUpPhotoBean and MineVoiceBean. api/user/info and api/user/updateInfo are in
 * LoginRoutes. api/app/businessPresentation gives the profile options the editing page offers (the
 * server's own lists, written here) in BusinessPresentationBean's form, versioned by their digest.
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

import com.google.gson.JsonElement;

import stubs.backend.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class MineProfileRoutes {

    /** The choices of each profile field, by the names BusinessPresentationStore.options reads. */
    static final Map<String, Object> OPTIONS = obj(
            "friendPurpose", Arrays.asList("找对象", "交朋友", "聊天解闷"),
            "acceptDate", Arrays.asList("接受", "看情况", "暂不接受"),
            "premarital", Arrays.asList("接受", "看情况", "不接受"),
            "qualification", Arrays.asList("初中及以下", "高中/中专", "大专", "本科", "硕士及以上"),
            "livingSituation", Arrays.asList("独居", "与父母同住", "与朋友合租", "其他"),
            "job", Arrays.asList("学生", "上班族", "自由职业", "个体经营", "企业管理", "退休", "其他"),
            "annual", Arrays.asList("5万以下", "5-10万", "10-20万", "20-50万", "50万以上"),
            "carStatus", Arrays.asList("已购车", "未购车"),
            "houseStatus", Arrays.asList("已购房", "租房", "与家人同住"),
            "marryPlan", Arrays.asList("一年内", "两年内", "时机成熟就结婚"));

    private MineProfileRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        BackendStub.Handler earlier = s.handler("api/app/businessPresentation");
        s.on("api/app/businessPresentation", r -> {
            // Another part's answer, when there is one, keeps its fields; the profile is added to it.
            Object base = earlier == null ? null : earlier.handle(r);
            @SuppressWarnings("unchecked")
            Map<String, Object> out = base instanceof Map ? (Map<String, Object>) base : obj();
            Map<String, Object> profile = obj("options", OPTIONS, "age", obj("min", 18, "max", 60),
                    "height", obj("min", 150, "max", 200), "weight", obj("min", 40, "max", 120));
            out.putIfAbsent("profile", profile);
            out.put("userId", r.me().id);
            out.put("serverTimeMillis", System.currentTimeMillis());
            out.put("version", BackendStub.hex("SHA-256", String.valueOf(out.get("profile"))));
            return out;
        });
        s.on("api/user/myAlbum", r -> obj("albumObjList", album(st, r.me())));
        s.on("api/user/uploadAlbum", r -> {
            List<Map<String, Object>> album = album(st, r.me());
            JsonElement imgs = r.params.get("img");
            if (imgs != null && imgs.isJsonArray()) {
                for (JsonElement img : imgs.getAsJsonArray()) {
                    // A new photo waits for review (status 0) until someone checks it.
                    album.add(obj("id", ++st.albumSeq, "img", img.getAsString(), "status", 0, "hasChoice", 0));
                }
            }
            return null;
        });
        s.on("api/user/myVoice", r -> {
            String voice = r.me().profile.getOrDefault("voice", "");
            String length = r.me().profile.getOrDefault("voiceLength", "");
            return obj("voice", voice, "voiceLength", length.matches("\\d+") ? Integer.parseInt(length) : 0,
                    "status", voice.isEmpty() ? 2 : 1);
        });
        // the recorder's voice sign: the uploaded clip's address and its length in seconds
        s.on("api/user/uploadVoice", r -> {
            if (r.str("voice").isEmpty()) throw new BackendStub.Fail(BackendStub.REFUSED, "参数错误");
            r.me().profile.put("voice", r.str("voice"));
            r.me().profile.put("voiceLength", String.valueOf(r.num("voiceLength", 0)));
            return null;
        });
    }

    static List<Map<String, Object>> album(Store st, User user) {
        return st.albums.computeIfAbsent(user.id, id -> new ArrayList<>());
    }
}
