/*
 * An immutable holder: the constructor stores eleven values in final fields and each getter
 * returns one as stored, so a profile never changes after it is built.
 */
package unnamed;

/** What the conversation list shows of a peer besides the chat: age, sex, VIP, closeness, place, notes, chatted, followed. */
public final class LocalProfile {
    private final int age;
    private final int sex;
    private final int vip;
    /**
     * Closeness is the only fractional value; every other number here is an int.
     */
    private final double degree;
    private final int online;
    private final String city;
    private final String province;
    private final int hideLocation;
    private final String notes;
    private final int chatted;
    private final int followed;

    /**
     * Arguments come in field order and none is checked, so city, province and notes may be null
     * and the int fields keep whatever codes the caller passes.
     */
    public LocalProfile(int age, int sex, int vip, double degree, int online, String city, String province,
            int hideLocation, String notes, int chatted, int followed) {
        this.age = age;
        this.sex = sex;
        this.vip = vip;
        this.degree = degree;
        this.online = online;
        this.city = city;
        this.province = province;
        this.hideLocation = hideLocation;
        this.notes = notes;
        this.chatted = chatted;
        this.followed = followed;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public int getVip() {
        return vip;
    }

    public double getDegree() {
        return degree;
    }

    public int getOnline() {
        return online;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public int getHideLocation() {
        return hideLocation;
    }

    public String getNotes() {
        return notes;
    }

    public int getChatted() {
        return chatted;
    }

    public int getFollowed() {
        return followed;
    }
}
