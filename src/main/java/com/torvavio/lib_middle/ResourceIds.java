/*
 * Gathers lib_middle's resource ids into static nested holders grouped by kind, and each field
 * copies one value from the module's R. Nothing is computed or checked here: a field's value is
 * whatever R assigns to the resource on its right. Several fields in different holders name the
 * same resource. Field names often differ from resource names, so renaming or deleting a resource
 * means changing the right-hand sides here, or compilation fails.
 */
package com.torvavio.lib_middle;

/**
 * Resource ids of lib_middle under the names its classes use; each points at the generated R
 * (aapt builds R from src/main/res).
 */
public final class ResourceIds {

    /**
     * The private constructor keeps other classes from creating instances; the ids are reached
     * through the static nested holders.
     */
    private ResourceIds() {
    }

    /**
     * The field names in this holder match the drawable names exactly.
     */
    public static final class Drawable {
        public static final int bg_remind = R.drawable.bg_remind;
        public static final int bg_remind_cancel = R.drawable.bg_remind_cancel;
    }

    /**
     * codeDotActive and codeDotInactive use camel case for code_dot_active and code_dot_inactive,
     * so a search for the resource name will not find these fields.
     */
    public static final class Drawable3 {
        public static final int bg_age_tag = R.drawable.bg_age_tag;
        public static final int bg_call_active = R.drawable.bg_call_active;
        public static final int bg_coin_normal = R.drawable.bg_coin_normal;
        public static final int codeDotActive = R.drawable.code_dot_active;
        public static final int codeDotInactive = R.drawable.code_dot_inactive;
    }

    /**
     * View ids, ordered by field name. Every field here has the same spelling as its R.id entry.
     */
    public static final class Id {
        public static final int ageText = R.id.ageText;
        /**
         * Fields with similar names are separate ids: backButtonId and back_button, closeIcon and
         * closeIconId, titleText, titleTextId, title_text and tv_title, webView and webViewId.
         * findViewById only matches the exact id a layout declares, so passing a neighbouring name
         * returns null.
         */
        public static final int backButtonId = R.id.backButtonId;
        public static final int back_button = R.id.back_button;
        public static final int balanceText = R.id.balanceText;
        public static final int bannerIcon = R.id.bannerIcon;
        public static final int beauty_card_one = R.id.beauty_card_one;
        public static final int beauty_card_two = R.id.beauty_card_two;
        public static final int beauty_content_container = R.id.beauty_content_container;
        public static final int beauty_switch = R.id.beauty_switch;
        public static final int cancelLayout = R.id.cancelLayout;
        public static final int chronometer = R.id.chronometer;
        public static final int closeIcon = R.id.closeIcon;
        public static final int closeIconId = R.id.closeIconId;
        /**
         * codeDot, codeLine and codeText each come as four numbered ids, 1 to 4. aapt does not
         * promise that R ids are consecutive, so code that works by position must name all four
         * rather than add an offset to the first.
         */
        public static final int codeDot1 = R.id.codeDot1;
        public static final int codeDot2 = R.id.codeDot2;
        public static final int codeDot3 = R.id.codeDot3;
        public static final int codeDot4 = R.id.codeDot4;
        public static final int codeInput = R.id.codeInput;
        public static final int codeLine1 = R.id.codeLine1;
        public static final int codeLine2 = R.id.codeLine2;
        public static final int codeLine3 = R.id.codeLine3;
        public static final int codeLine4 = R.id.codeLine4;
        public static final int codeText1 = R.id.codeText1;
        public static final int codeText2 = R.id.codeText2;
        public static final int codeText3 = R.id.codeText3;
        public static final int codeText4 = R.id.codeText4;
        public static final int coinIcon = R.id.coinIcon;
        public static final int confirmText = R.id.confirmText;
        public static final int contactButton = R.id.contactButton;
        public static final int contentView = R.id.contentView;
        /**
         * customWebDividerView and customWebView are separate entries from protocolDividerView and
         * protocolWebView.
         */
        public static final int customWebDividerView = R.id.customWebDividerView;
        public static final int customWebView = R.id.customWebView;
        public static final int dialogLayout = R.id.dialogLayout;
        public static final int dimBackground = R.id.dimBackground;
        public static final int divider = R.id.divider;
        public static final int durationText = R.id.durationText;
        public static final int emptyView = R.id.emptyView;
        public static final int errorViewId = R.id.errorViewId;
        public static final int friend_content = R.id.friend_content;
        public static final int friend_item_root = R.id.friend_item_root;
        public static final int fullCursor = R.id.fullCursor;
        public static final int genderIcon = R.id.genderIcon;
        public static final int genderLayout = R.id.genderLayout;
        public static final int giftList = R.id.giftList;
        public static final int giftPager = R.id.giftPager;
        public static final int giftPanelContainer = R.id.giftPanelContainer;
        public static final int giftTitleText = R.id.giftTitleText;
        public static final int gift_anima_switch = R.id.gift_anima_switch;
        public static final int headImage = R.id.headImage;
        public static final int itemLayout = R.id.itemLayout;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_call = R.id.iv_call;
        public static final int iv_card_img = R.id.iv_card_img;
        public static final int iv_detail = R.id.iv_detail;
        public static final int iv_online = R.id.iv_online;
        public static final int keyboardLayout = R.id.keyboardLayout;
        public static final int layoutNetwork = R.id.layoutNetwork;
        public static final int layout_coin = R.id.layout_coin;
        public static final int layout_record_detail = R.id.layout_record_detail;
        public static final int loadingContainerId = R.id.loadingContainerId;
        public static final int loadingHintId = R.id.loadingHintId;
        public static final int nameText = R.id.nameText;
        public static final int networkButton = R.id.networkButton;
        public static final int networkProgressBar = R.id.networkProgressBar;
        public static final int networkText = R.id.networkText;
        public static final int nextIcon = R.id.nextIcon;
        public static final int onlineIcon = R.id.onlineIcon;
        /**
         * The other_ and beauty_ cards and switches come in separately named pairs; beauty_switch
         * has no numbered partner.
         */
        public static final int other_card_one = R.id.other_card_one;
        public static final int other_card_two = R.id.other_card_two;
        public static final int other_switch_one = R.id.other_switch_one;
        public static final int other_switch_two = R.id.other_switch_two;
        public static final int pageIndicator = R.id.pageIndicator;
        public static final int pauseIcon = R.id.pauseIcon;
        public static final int photoViewPager = R.id.photoViewPager;
        public static final int playIcon = R.id.playIcon;
        public static final int prevIcon = R.id.prevIcon;
        public static final int progressView = R.id.progressView;
        public static final int protocolDividerView = R.id.protocolDividerView;
        public static final int protocolWebView = R.id.protocolWebView;
        public static final int recordLayout = R.id.recordLayout;
        public static final int record_check = R.id.record_check;
        public static final int refreshButtonId = R.id.refreshButtonId;
        public static final int rootContainer = R.id.rootContainer;
        public static final int sendIcon = R.id.sendIcon;
        public static final int sendLayout = R.id.sendLayout;
        public static final int statusTextId = R.id.statusTextId;
        public static final int stopIcon = R.id.stopIcon;
        public static final int tabContainer = R.id.tabContainer;
        public static final int tabLayout = R.id.tabLayout;
        public static final int tipText = R.id.tipText;
        public static final int titleText = R.id.titleText;
        public static final int titleTextId = R.id.titleTextId;
        public static final int title_text = R.id.title_text;
        public static final int topBarId = R.id.topBarId;
        public static final int top_view = R.id.top_view;
        public static final int tv_age = R.id.tv_age;
        public static final int tv_call = R.id.tv_call;
        public static final int tv_call_hint = R.id.tv_call_hint;
        public static final int tv_call_pulse = R.id.tv_call_pulse;
        public static final int tv_coin = R.id.tv_coin;
        public static final int tv_create_time = R.id.tv_create_time;
        public static final int tv_degree = R.id.tv_degree;
        public static final int tv_expand = R.id.tv_expand;
        public static final int tv_msg = R.id.tv_msg;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_record_time = R.id.tv_record_time;
        public static final int tv_record_title = R.id.tv_record_title;
        public static final int tv_remind = R.id.tv_remind;
        public static final int tv_signature = R.id.tv_signature;
        public static final int tv_status_text = R.id.tv_status_text;
        public static final int tv_title = R.id.tv_title;
        public static final int uidText = R.id.uidText;
        public static final int webView = R.id.webView;
        public static final int webViewId = R.id.webViewId;
        /**
         * The ys_ entries are ordered by the alphabetical order of their spelled-out number, not
         * by numeric order. There are nine items, fifteen labels, eight switches and two dividers.
         * Code that needs them in sequence has to list them in its own order.
         */
        public static final int ys_arrow_icon = R.id.ys_arrow_icon;
        public static final int ys_divider_one = R.id.ys_divider_one;
        public static final int ys_divider_two = R.id.ys_divider_two;
        public static final int ys_header_layout = R.id.ys_header_layout;
        public static final int ys_item_eight = R.id.ys_item_eight;
        public static final int ys_item_five = R.id.ys_item_five;
        public static final int ys_item_four = R.id.ys_item_four;
        public static final int ys_item_nine = R.id.ys_item_nine;
        public static final int ys_item_one = R.id.ys_item_one;
        public static final int ys_item_seven = R.id.ys_item_seven;
        public static final int ys_item_six = R.id.ys_item_six;
        public static final int ys_item_three = R.id.ys_item_three;
        public static final int ys_item_two = R.id.ys_item_two;
        public static final int ys_label_eight = R.id.ys_label_eight;
        public static final int ys_label_eleven = R.id.ys_label_eleven;
        public static final int ys_label_fifteen = R.id.ys_label_fifteen;
        public static final int ys_label_five = R.id.ys_label_five;
        public static final int ys_label_four = R.id.ys_label_four;
        public static final int ys_label_fourteen = R.id.ys_label_fourteen;
        public static final int ys_label_nine = R.id.ys_label_nine;
        public static final int ys_label_one = R.id.ys_label_one;
        public static final int ys_label_seven = R.id.ys_label_seven;
        public static final int ys_label_six = R.id.ys_label_six;
        public static final int ys_label_ten = R.id.ys_label_ten;
        public static final int ys_label_thirteen = R.id.ys_label_thirteen;
        public static final int ys_label_three = R.id.ys_label_three;
        public static final int ys_label_twelve = R.id.ys_label_twelve;
        public static final int ys_label_two = R.id.ys_label_two;
        public static final int ys_scroll_container = R.id.ys_scroll_container;
        public static final int ys_switch_eight = R.id.ys_switch_eight;
        public static final int ys_switch_five = R.id.ys_switch_five;
        public static final int ys_switch_four = R.id.ys_switch_four;
        public static final int ys_switch_one = R.id.ys_switch_one;
        public static final int ys_switch_seven = R.id.ys_switch_seven;
        public static final int ys_switch_six = R.id.ys_switch_six;
        public static final int ys_switch_three = R.id.ys_switch_three;
        public static final int ys_switch_two = R.id.ys_switch_two;
    }

    /**
     * codeCursor and uidTextColor are camel-case names for code_cursor and uid_text_color.
     */
    public static final class Color {
        public static final int codeCursor = R.color.code_cursor;
        public static final int uidTextColor = R.color.uid_text_color;
    }

    /**
     * Both entries also appear in MiddleResLayouts, one under the same name and the protocol
     * layout as protocolWebLayout, so each pair holds the same id.
     */
    public static final class Layout {
        public static final int middle_acticity_custom_web_lay = R.layout.middle_acticity_custom_web_lay;
        public static final int middle_acticity_protocol_web_lay = R.layout.middle_acticity_protocol_web_lay;
    }

    /**
     * These are view ids (R.id) like those in Id, kept in a separate holder; no name appears in
     * both holders.
     */
    public static final class MiddleResIds {
        public static final int avatar_image = R.id.avatar_image;
        public static final int call_list_status_text = R.id.call_list_status_text;
        public static final int call_list_subtitle_text = R.id.call_list_subtitle_text;
        public static final int call_list_time_text = R.id.call_list_time_text;
        public static final int call_name_text = R.id.call_name_text;
        public static final int call_record_bottom_divider = R.id.call_record_bottom_divider;
        public static final int call_record_content_layout = R.id.call_record_content_layout;
        public static final int call_record_divider = R.id.call_record_divider;
        public static final int call_record_duration_text = R.id.call_record_duration_text;
        public static final int call_record_icon_image = R.id.call_record_icon_image;
        public static final int call_record_status_text = R.id.call_record_status_text;
        public static final int call_record_time_text = R.id.call_record_time_text;
        public static final int call_record_type_text = R.id.call_record_type_text;
        public static final int drag_item_avatar_image = R.id.drag_item_avatar_image;
        public static final int drag_item_marquee_text = R.id.drag_item_marquee_text;
        public static final int drag_item_text = R.id.drag_item_text;
        public static final int draw_chat_banner = R.id.draw_chat_banner;
        public static final int letter_content_text = R.id.letter_content_text;
        public static final int letter_date_text = R.id.letter_date_text;
        public static final int letter_footer_text = R.id.letter_footer_text;
        public static final int letter_icon_image = R.id.letter_icon_image;
        public static final int letter_left_avatar_image = R.id.letter_left_avatar_image;
        public static final int letter_left_layout = R.id.letter_left_layout;
        public static final int letter_name_text = R.id.letter_name_text;
        public static final int letter_right_avatar_image = R.id.letter_right_avatar_image;
        public static final int letter_right_layout = R.id.letter_right_layout;
        public static final int letter_status_text = R.id.letter_status_text;
        public static final int letter_summary_text = R.id.letter_summary_text;
        public static final int letter_time_text = R.id.letter_time_text;
        public static final int letter_title_text = R.id.letter_title_text;
    }

    /**
     * Layout ids. Some fields are renamed, for example customPhotoView for
     * middle_custom_photo_view_lay and msgCodeBox for middle_msg_code_box_lay, so look up the
     * resource name on the right before changing one.
     */
    public static final class MiddleResLayouts {
        public static final int common_frag_letter_record_lay = R.layout.common_frag_letter_record_lay;
        public static final int customPhotoView = R.layout.middle_custom_photo_view_lay;
        public static final int dialogGiftLayout = R.layout.middle_frag_dialog_gift_lay;
        public static final int giftPanelDialogLayout = R.layout.middle_gift_panel_dialog_lay;
        public static final int homeDragItemLayout = R.layout.middle_home_drag_item_lay;
        public static final int item_chat_card_img = R.layout.item_chat_card_img;
        public static final int item_friend = R.layout.item_friend;
        public static final int item_letter_record = R.layout.item_letter_record;
        public static final int item_letter_send = R.layout.item_letter_send;
        public static final int item_qmd_chat = R.layout.item_qmd_chat;
        public static final int item_rtc_call = R.layout.item_rtc_call;
        public static final int item_wait_call = R.layout.item_wait_call;
        public static final int kefuWebLayout = R.layout.middle_acticity_kefu_web_lay;
        public static final int middle_act_beauty_setting_lay = R.layout.middle_act_beauty_setting_lay;
        public static final int middle_act_gift_anima_setting_lay = R.layout.middle_act_gift_anima_setting_lay;
        public static final int middle_act_other_setting_lay = R.layout.middle_act_other_setting_lay;
        public static final int middle_act_ys_setting_lay = R.layout.middle_act_ys_setting_lay;
        /**
         * The same R.layout entry as Layout.middle_acticity_custom_web_lay.
         */
        public static final int middle_acticity_custom_web_lay = R.layout.middle_acticity_custom_web_lay;
        public static final int middle_home_draw_chat_lay = R.layout.middle_home_draw_chat_lay;
        public static final int middle_item_call_list_lay = R.layout.middle_item_call_list_lay;
        public static final int middle_item_call_record_list_lay = R.layout.middle_item_call_record_list_lay;
        public static final int middle_item_card_img_lay = R.layout.middle_item_card_img_lay;
        public static final int middle_item_letter_record_lay = R.layout.middle_item_letter_record_lay;
        public static final int middle_verification_pop = R.layout.middle_verification_pop;
        public static final int msgCodeBox = R.layout.middle_msg_code_box_lay;
        public static final int msgCodeLine = R.layout.middle_msg_code_line_lay;
        /**
         * The same id as Layout.middle_acticity_protocol_web_lay under another name.
         */
        public static final int protocolWebLayout = R.layout.middle_acticity_protocol_web_lay;
        /**
         * Points at the layout named middle_fragment_voice_card_recoding; the field name is
         * spelled differently.
         */
        public static final int voiceCardRecordingLayout = R.layout.middle_fragment_voice_card_recoding;
    }

    /**
     * Every entry in this holder reads from R.drawable, so the resources live in drawable folders
     * even though the holder is named Mipmap.
     */
    public static final class Mipmap {
        /**
         * R.drawable.ic_default_avatar is also held by ResourceGroupOne.defaultThumb and
         * ResourceGroupOne.ic_default_avatar, so these three fields share one value.
         */
        public static final int avatarPlaceholder = R.drawable.ic_default_avatar;
        public static final int default_avatar = R.drawable.default_avatar;
        public static final int ic_remind = R.drawable.ic_remind;
        public static final int ic_remind_cancel = R.drawable.ic_remind_cancel;
    }

    /**
     * This holder mixes kinds: four drawables and one layout, gmUserItemLayout, for item_gm_user.
     */
    public static final class ResourceGroupOne {
        public static final int bg_coin_first = R.drawable.bg_coin_first;
        public static final int defaultThumb = R.drawable.ic_default_avatar;
        public static final int gmUserItemLayout = R.layout.item_gm_user;
        public static final int ic_call_normal = R.drawable.ic_call_normal;
        public static final int ic_default_avatar = R.drawable.ic_default_avatar;
    }

    public static final class Style {
        /**
         * Style id for GiftPanelDialogStyle under a camel-case field name.
         */
        public static final int giftPanelDialogStyle = R.style.GiftPanelDialogStyle;
    }

    /**
     * Declare-styleable data. The int arrays hold attribute ids in R's order. The int fields are
     * positions in those arrays, used with a TypedArray obtained for the same array.
     */
    public static final class Styleable {
        /**
         * Attribute array for RadarView; RadarView_duration through RadarView_style are the
         * indexes into it.
         */
        public static final int[] RadarView = R.styleable.RadarView;
        /**
         * A position in RadarView's attribute array, not a resource id; it is only meaningful with
         * a TypedArray obtained for RadarView.
         */
        public static final int RadarView_duration = R.styleable.RadarView_duration;
        public static final int RadarView_maxRadius = R.styleable.RadarView_maxRadius;
        public static final int RadarView_ringCount = R.styleable.RadarView_ringCount;
        public static final int RadarView_rippleColor = R.styleable.RadarView_rippleColor;
        public static final int RadarView_scale = R.styleable.RadarView_scale;
        public static final int RadarView_strokeWidth = R.styleable.RadarView_strokeWidth;
        public static final int RadarView_style = R.styleable.RadarView_style;
        public static final int[] MsgCodeLineView = R.styleable.MsgCodeLineView;
        /**
         * Index of the framework's android:focusable attribute within MsgCodeLineView's attribute
         * array.
         */
        public static final int MsgCodeLineView_android_focusable = R.styleable.MsgCodeLineView_android_focusable;
    }
}
