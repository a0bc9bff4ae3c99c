/*
 * Stand-in for more of the personal centre's part of the app's backend server (which can't be had):
 * deleting album photos (api/user/delAlbum, the "ids" given), the profile's video show
 * (api/videoChat/uploadVideoUrl sets the profile's videoUrl, an empty one removes it) and the week
 * card's page data (api/weekCard/detail: the server's two card tiers, active only while the user
 * holds a week card, begun by a paid week-card order (orders here stay unpaid), with its day and whether
 * today's reward may be signed for: WeekCardSignRoutes). Field names follow WeekCardDetailBean and
 * WeekCardConfigBean.
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MineJobRoutes {

    /** The week card tiers the server sells: id, price, original price, coins, video cards, chat cards. */
    static final long[][] WEEK_CARDS = {{1, 38, 68, 430, 5, 13}, {2, 88, 168, 1040, 12, 20}};

    private MineJobRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/user/delAlbum", r -> {
            List<Long> ids = new ArrayList<>();
            JsonElement given = r.params.get("ids");
            if (given != null && given.isJsonArray()) {
                for (JsonElement id : given.getAsJsonArray()) ids.add(id.getAsLong());
            }
            List<Long> deleted = new ArrayList<>();
            MineProfileRoutes.album(st, r.me()).removeIf(p -> {
                long id = ((Number) p.get("id")).longValue();
                return ids.contains(id) && deleted.add(id);
            });
            return obj("ids", deleted);
        });
        s.on("api/videoChat/uploadVideoUrl", r -> {
            if (r.str("videoUrl").isEmpty()) r.me().profile.remove("videoUrl");
            else r.me().profile.put("videoUrl", r.str("videoUrl"));
            return null;
        });
        s.on("api/weekCard/detail", r -> {
            List<Object> list = new ArrayList<>();
            for (long[] c : WEEK_CARDS) {
                list.add(obj("id", c[0], "cardName", c[1] + "元周卡", "price", c[1], "originalPrice", c[2],
                        "coinTotal", c[3], "videoCardTotal", c[4], "chatCardTotal", c[5], "wxPay", 1, "aliPay", 1));
            }
            Store.WeekCard card = WeekCardSignRoutes.card(st, r.me().id);
            Map<String, Object> out = obj("list", list, "enable", 1, "active", card == null ? 0 : 1);
            if (card != null) {
                int day = WeekCardSignRoutes.day(card);
                out.put("configId", card.configId);
                out.put("currentDay", day);
                out.put("canSign", WeekCardSignRoutes.canSign(card, day) ? 1 : 0);
            }
            return out;
        });
    }
}
