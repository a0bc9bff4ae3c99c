/*
 * Stand-in for the state of the app's backend server (which can't be had): accounts, login
 * tokens, SMS codes, profiles, follows and blocks, posts with likes and comments, gifts, coin and
 * diamond balances, greetings, messages, call records, prices and payment orders, all in memory.
 * BackendStub serves it over HTTP; a test may seed it directly.
 */
package stubs.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {

    /** Each user's accost greetings, voice clips and photos (MineInfoRoutes), and the last id given. */
    public final Map<Long, List<Map<String, Object>>> accostSets = new HashMap<>();
    public long accostSeq;
    /** Each user's album photos (MineProfileRoutes), and the last id given. */
    public final Map<Long, List<Map<String, Object>>> albums = new HashMap<>();
    public long albumSeq;
    /** The friends whose coming online each user is told of (api/friend/setNotice, MineFriendRoutes). */
    public final Map<Long, Set<Long>> friendReminders = new HashMap<>();
    /** Each user's week card (WeekCardSignRoutes): its tier and first day, and the days of it signed in. */
    public final Map<Long, WeekCard> weekCards = new HashMap<>();
    /** The story tab's switch of the start-up configuration (api/app/initConfig): off unless an operator turns it on. */
    public int storyMeetingEnable;

    public static final class WeekCard {
        public long configId;
        /** The card's first day (epoch day); it runs seven days. */
        public long startDay;
        public final Set<Integer> signedDays = new LinkedHashSet<>();
    }

    public static final class User {
        public long id;
        public String userNumber = "";
        public String mobile = "";
        public String password = "";
        public String userName = "";
        public String avatar = "";
        public String birthday = "";
        public String city = "";
        public String province = "";
        public String signature = "";
        public String openid = "";
        public String thirdId = "";
        public int sex;
        public int improveInformation;
        public int isNewUser;
        /** The day the account was made (epoch day). */
        public long registeredDay = java.time.LocalDate.now().toEpochDay();
        public int vip;
        public long vipDueTime;
        /** 1 while the user holds SVIP (init2's svipStatus); no SVIP order is paid here, so only a seed sets it. */
        public int svip;
        public double coin;
        public int diamond;
        public int realType;
        public int cancelStatus = 2;
        public String cancelTime;
        public boolean online = true;
        public int videoPrice = 0;
        public int voicePrice = 0;
        /** The page templates init2 serves this user (AppInitConfigBean); "classic" is the app's own fallback. */
        public String homeTemplateMode = "classic";
        public String minePageTemplateMode = "classic";
        /** Home's top-right block init2 serves this user: "voice_match", "task", else the invite page (the app's own fallback). */
        public String homeTopRightTemplateMode = "invite";
        /** The daily recharge lottery's switch init2 serves this user (rechargeLotteryEnabled). */
        public int rechargeLotteryEnabled;
        /** The VIP centre template init2 serves this user: "svip" and "mianmian" hand the VIP centre over to theirs. */
        public String vipTemplateMode = "classic";
        /** The real-person check init2 serves this user ("LEGACY" the old page, else the Tencent one), and the account types it sends to the new real-name page (none: the switch is off). */
        public String realPersonVerifyProvider = "IAI";
        public String realAuthNewAccountTypes;
        /** Chat cards held, and whether the open-notifications reward (one chat card) was claimed. */
        public int chatCards;
        public boolean notifyRewardClaimed;
        public final Set<Long> profileLikes = new LinkedHashSet<>();
        public final Set<Long> lookers = new LinkedHashSet<>();
        /** Each looker's last visit (millis) and number of visits. */
        public final Map<Long, long[]> looks = new HashMap<>();
        public final Map<Long, String> notes = new HashMap<>();
        public final Map<String, String> profile = new HashMap<>();

        public int age() {
            if (birthday == null || birthday.length() < 4) return 0;
            try {
                return java.time.Year.now().getValue() - Integer.parseInt(birthday.substring(0, 4));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public static final class Post {
        public long id;
        public long uid;
        public String content = "";
        public List<String> images = new ArrayList<>();
        public String video = "";
        public String subject = "";
        public long time;
        public final Set<Long> likes = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static final class Comment {
        public long id;
        public long postId;
        public long uid;
        public long parentId;
        public long replyUid;
        public String content = "";
        public long time;
    }

    public static final class Gift {
        public long id;
        public String name;
        public String icon = "";
        public long price;

        public Gift(long id, String name, long price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    /** A gift that was sent, a greeting, a message or a call: who, to whom, what, when. */
    public static final class Event {
        public long id;
        public long from;
        public long to;
        public String kind;
        public String text = "";
        public long amount;
        public long time;
        public long endTime;
        /** A call's answer (0: never answered) and how it ended: HANGUP, CANCELLED, REJECTED or TIMEOUT. */
        public long answerTime;
        public String endReason = "";
    }

    public static final class Message {
        public long id;
        public long from;
        public long to;
        public String clientId;
        public long routeVersion;
        public String type;
        public com.google.gson.JsonObject body;
        /** Position in the conversation of from and to, from 1. */
        public long seq;
        public long time;
    }

    public static final class VipPlan {
        public long id;
        public String name;
        public int days;
        public long price;

        public VipPlan(long id, String name, int days, long price) {
            this.id = id;
            this.name = name;
            this.days = days;
            this.price = price;
        }
    }

    public static final class Order {
        public String orderNo;
        public long uid;
        public String kind;
        public String productId;
        public boolean paid;
    }

    private final SecureRandom random = new SecureRandom();
    private long nextId = 100001;

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    /** Phone number to the last code sent to it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** One-key login tokens (from the carrier stand-in) to the phone number they stand for. */
    public final Map<String, String> oneKeyPhones = new HashMap<>();
    public final Map<Long, Set<Long>> follows = new HashMap<>();
    public final Map<Long, Set<Long>> blocks = new HashMap<>();
    public final Map<Long, Post> posts = new LinkedHashMap<>();
    public final Map<Long, Gift> gifts = new LinkedHashMap<>();
    public final List<Event> events = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** The decoration mall's items by style code (DecorationEquippedBean.Item fields; the mall is a web page not served here). */
    public final Map<String, Map<String, Object>> decorations = new HashMap<>();
    public final List<VipPlan> vipPlans = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    /** Self-IM devices issued (SelfImRoutes): the device id and its user's id. */
    public final Map<String, Long> selfImDevices = new java.util.concurrent.ConcurrentHashMap<>();
    /** Self-IM chat media by media id (ChatMediaRoutes plans them, CosBucketStub takes their bytes). */
    public final Map<String, Media> media = new HashMap<>();

    public static final class Media {
        public String id;
        public long owner;
        public String clientUploadId;
        public String type;
        public String extension;
        /** The Content-MD5 the upload permit names; the bytes once the bucket took them. */
        public String md5;
        public byte[] bytes;
    }
    /** Paid friendships (api/chat/friend/paidAdd, ChatChromeRoutes): each user to the users they are paid friends with. */
    public final Map<Long, Set<Long>> paidFriends = new HashMap<>();
    public String lastSmsCode;
    /** Told of each code "sent" (phone, code); BackendStub.main prints them. */
    /** A coin recharge amount (api/coin/rechargeConf): its price in yuan, the coins and the coins given on top. */
    public static final class CoinPlan {
        public long id;
        public long price;
        public long amount;
        public long giveAmount;
        public boolean recommend;

        public CoinPlan(long id, long price, long amount, long giveAmount, boolean recommend) {
            this.id = id;
            this.price = price;
            this.amount = amount;
            this.giveAmount = giveAmount;
            this.recommend = recommend;
        }
    }

    public final List<CoinPlan> coinPlans = new ArrayList<>();

    /** A story of the square's story tab; plays counts the plays reported for it. */
    public static final class Story {
        public long id;
        public String title = "";
        public String category = "";
        public String categoryName = "";
        public String audioUrl = "";
        public String summary = "";
        public int durationSeconds;
        public long plays;
        public boolean recommend;
        public long time;
    }

    public final Map<Long, Story> stories = new LinkedHashMap<>();
    /** Chat banners per scene ("dynamic", "message", "mine"), each with the ChatBannerInfo fields. */
    public final Map<String, List<Map<String, Object>>> banners = new LinkedHashMap<>();
    /** Reports made on stories (uid, story id, reason). */
    public final List<Map<String, Object>> storyReports = new ArrayList<>();
    /** The invite programme's rules as the operator writes them (InviteRuleBean fields: id, title, content, ruleOrder). */
    public final List<Map<String, Object>> inviteRules = new ArrayList<>();

    public java.util.function.BiConsumer<String, String> smsListener;

    public Store() {
        addGift(new Gift(1, "玫瑰", 1));
        addGift(new Gift(2, "爱心", 10));
        addGift(new Gift(3, "钻戒", 520));
        vipPlans.add(new VipPlan(1, "月卡", 30, 30));
        vipPlans.add(new VipPlan(2, "季卡", 90, 78));
        vipPlans.add(new VipPlan(3, "年卡", 365, 238));
        coinPlans.add(new CoinPlan(1, 6, 60, 0, false));
        coinPlans.add(new CoinPlan(2, 30, 300, 30, true));
        coinPlans.add(new CoinPlan(3, 98, 980, 120, false));
    }

    public synchronized long newId() {
        return nextId++;
    }

    public synchronized void addGift(Gift gift) {
        gifts.put(gift.id, gift);
    }

    public synchronized User newUser(String mobile) {
        User user = new User();
        user.id = newId();
        user.userNumber = String.valueOf(user.id);
        user.mobile = mobile == null ? "" : mobile;
        user.isNewUser = 1;
        users.put(user.id, user);
        return user;
    }

    public synchronized User byMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (User user : users.values()) {
            if (mobile.equals(user.mobile)) return user;
        }
        return null;
    }

    public synchronized User byOpenid(String openid) {
        for (User user : users.values()) {
            if (openid.equals(user.openid)) return user;
        }
        return null;
    }

    public synchronized User byThirdId(String thirdId) {
        for (User user : users.values()) {
            if (thirdId.equals(user.thirdId)) return user;
        }
        return null;
    }

    public synchronized User byToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Issues a new login token; the user's older tokens stop working. */
    public synchronized String login(User user) {
        tokens.values().removeIf(id -> id == user.id);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    public synchronized String tokenOf(long uid) {
        for (Map.Entry<String, Long> e : tokens.entrySet()) {
            if (e.getValue() == uid) return e.getKey();
        }
        return null;
    }

    /** "Sends" a six-digit code to the phone: it is kept for the check and for the test to read. */
    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        lastSmsCode = code;
        if (smsListener != null) smsListener.accept(phone, code);
        return code;
    }

    /** True when the code is the one last sent to the phone; a code passes only once. */
    /** A code of the given length: the cancellation check's code box takes four digits. */
    public synchronized String sendSms(String phone, int digits) {
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        smsCodes.put(phone, code);
        lastSmsCode = code;
        if (smsListener != null) smsListener.accept(phone, code);
        return code;
    }

    public synchronized boolean checkSms(String phone, String code) {
        if (phone == null || code == null || code.isEmpty()) return false;
        if (!code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    public synchronized Set<Long> following(long uid) {
        return follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    public synchronized Set<Long> blocked(long uid) {
        return blocks.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    public synchronized boolean follows(long from, long to) {
        return following(from).contains(to);
    }

    public synchronized List<Long> fans(long uid) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> e : follows.entrySet()) {
            if (e.getValue().contains(uid)) out.add(e.getKey());
        }
        return out;
    }

    /** True when either user has blocked the other. */
    public synchronized boolean blockedEither(long a, long b) {
        return blocked(a).contains(b) || blocked(b).contains(a);
    }

    public synchronized Event addEvent(String kind, long from, long to, String text, long amount) {
        Event event = new Event();
        event.id = newId();
        event.kind = kind;
        event.from = from;
        event.to = to;
        event.text = text == null ? "" : text;
        event.amount = amount;
        event.time = System.currentTimeMillis();
        events.add(event);
        return event;
    }

    public synchronized List<Event> events(String kind) {
        List<Event> out = new ArrayList<>();
        for (Event e : events) {
            if (e.kind.equals(kind)) out.add(e);
        }
        return out;
    }

    /** The messages between two users, oldest first. */
    public synchronized List<Message> conversation(long a, long b) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) {
            if ((m.from == a && m.to == b) || (m.from == b && m.to == a)) out.add(m);
        }
        return out;
    }

    public synchronized Order newOrder(long uid, String kind, String productId) {
        Order order = new Order();
        order.orderNo = kind + newId();
        order.uid = uid;
        order.kind = kind;
        order.productId = productId == null ? "" : productId;
        orders.put(order.orderNo, order);
        return order;
    }
}
