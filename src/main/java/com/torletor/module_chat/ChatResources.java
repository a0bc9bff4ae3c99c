/*
 * Collects module_chat's Android resource ids as static int constants, each read from the module's
 * generated R class and sorted into nested holder classes by kind: view ids, layouts, colours,
 * drawables and a style. A caller that writes ChatResources.ChatIds.back_button gets the same int
 * as R.id.back_button, so either can go to findViewById, setContentView or an inflater. Several
 * holders repeat one resource under different names; chat_item_user_card_lay, for instance, is
 * read four times, so all four constants compare equal. Nothing is computed and no holder depends
 * on another.
 */
package com.torletor.module_chat;

/**
 * The resource ids that module_chat names, grouped as its callers group them; each is the value in
 * {@link R}, so it follows whatever aapt gives the resource.
 */
public final class ChatResources {
    /**
     * The private constructor keeps the outer class from being created; it is only a namespace for
     * the nested holders.
     */
    private ChatResources() {
    }

    /** View ids. */
    public static final class ChatIds {
        /**
         * Every holder has a private constructor like this one, so each is used only through its
         * static fields.
         */
        private ChatIds() {
        }

        /**
         * Each field here reads an R.id entry of the same name, so renaming a view id in a layout
         * XML means renaming the R reference on its line. The field name may then be left as it
         * is, but callers would still see the old name.
         */
        public static final int avatar_view = R.id.avatar_view;
        public static final int back_button = R.id.back_button;
        public static final int bottomBar = R.id.bottomBar;
        public static final int bottom_button = R.id.bottom_button;
        public static final int bottom_divider = R.id.bottom_divider;
        public static final int bottom_panel = R.id.bottom_panel;
        public static final int c2c_back_image = R.id.c2c_back_image;
        public static final int c2c_banner = R.id.c2c_banner;
        public static final int c2c_call_image = R.id.c2c_call_image;
        public static final int c2c_chat_container = R.id.c2c_chat_container;
        public static final int c2c_more_image = R.id.c2c_more_image;
        public static final int c2c_title_bar = R.id.c2c_title_bar;
        /**
         * The chatBottom ids are ordered by name, not by number, so the fifth icon comes before
         * the first. Each one is still a separate R.id read, and the order of declaration has no
         * effect on any value.
         */
        public static final int chatBottomFifthIcon = R.id.chatBottomFifthIcon;
        /**
         * The firstRecharge ids sit among the chatBottom ids. Their drawables are held apart in
         * Drawable2 and IdResources.firstRechargeEntry, so a change to that banner touches several
         * holders.
         */
        public static final int firstRechargeBanner = R.id.firstRechargeBanner;
        public static final int firstRechargeClose = R.id.firstRechargeClose;
        public static final int firstRechargeContent = R.id.firstRechargeContent;
        public static final int firstRechargeCountdown = R.id.firstRechargeCountdown;
        public static final int firstRechargeDots = R.id.firstRechargeDots;
        public static final int firstRechargeIcon = R.id.firstRechargeIcon;
        public static final int firstRechargeSoftLabel = R.id.firstRechargeSoftLabel;
        public static final int chatBottomFirstIcon = R.id.chatBottomFirstIcon;
        public static final int chatBottomFourthIcon = R.id.chatBottomFourthIcon;
        public static final int chatBottomMessageInput = R.id.chatBottomMessageInput;
        public static final int chatBottomPanelLayout = R.id.chatBottomPanelLayout;
        public static final int chatBottomSecondIcon = R.id.chatBottomSecondIcon;
        public static final int chatBottomSendButton = R.id.chatBottomSendButton;
        public static final int chatBottomThirdIcon = R.id.chatBottomThirdIcon;
        public static final int chat_view = R.id.chat_view;
        public static final int composer_view = R.id.composer_view;
        public static final int confirm_button = R.id.confirm_button;
        public static final int content_text = R.id.content_text;
        public static final int cover_image = R.id.cover_image;
        public static final int divider_view = R.id.divider_view;
        public static final int empty_layout = R.id.empty_layout;
        public static final int floatingView = R.id.floatingView;
        public static final int greeting_container = R.id.greeting_container;
        public static final int icon_view = R.id.icon_view;
        public static final int info_text = R.id.info_text;
        public static final int input_container = R.id.input_container;
        /**
         * The intimacy ids come in two spellings, camelCase (intimacyFirstText) and snake_case
         * (intimacy_avatar_first). Each constant reads the R entry with exactly its own name, so
         * the two spellings must match the ids used in the layout XML.
         */
        public static final int intimacyFirstText = R.id.intimacyFirstText;
        public static final int intimacySecondText = R.id.intimacySecondText;
        public static final int intimacyThirdText = R.id.intimacyThirdText;
        public static final int intimacy_avatar_first = R.id.intimacy_avatar_first;
        public static final int intimacy_avatar_second = R.id.intimacy_avatar_second;
        public static final int intimacy_desc_text = R.id.intimacy_desc_text;
        public static final int intimacy_info_content_layout = R.id.intimacy_info_content_layout;
        public static final int intimacy_info_icon = R.id.intimacy_info_icon;
        public static final int intimacy_info_image = R.id.intimacy_info_image;
        public static final int intimacy_info_image_container = R.id.intimacy_info_image_container;
        public static final int intimacy_level_text = R.id.intimacy_level_text;
        public static final int intimacy_recycler_view = R.id.intimacy_recycler_view;
        public static final int intimacy_title_text = R.id.intimacy_title_text;
        /**
         * The iv_ and tv_ prefixed ids below follow the same one-to-one rule. A constant whose R
         * entry is removed from every layout stops the module from compiling, which makes stale
         * names show up at build time.
         */
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_female_avatar = R.id.iv_female_avatar;
        public static final int iv_level_info = R.id.iv_level_info;
        public static final int iv_man_avatar = R.id.iv_man_avatar;
        /**
         * The three stage ids differ only in their suffix, as do tv_stage_degree_ and
         * tv_stage_name_ further down. A caller that picks one by index has to map 1, 2 and 3 to
         * these fields itself, because no array groups them.
         */
        public static final int iv_stage_1 = R.id.iv_stage_1;
        public static final int iv_stage_2 = R.id.iv_stage_2;
        public static final int iv_stage_3 = R.id.iv_stage_3;
        /**
         * The kefu ids are kept under their own prefix, apart from the c2c ones above, even where
         * the parts look alike (kefu_back_image next to c2c_back_image). They are distinct
         * resources with distinct values.
         */
        public static final int kefu_back_image = R.id.kefu_back_image;
        public static final int kefu_more_image = R.id.kefu_more_image;
        public static final int kefu_safe_area_layout = R.id.kefu_safe_area_layout;
        public static final int kefu_title_text = R.id.kefu_title_text;
        public static final int latestDynamicAvatarImage = R.id.latestDynamicAvatarImage;
        public static final int latestDynamicContentLayout = R.id.latestDynamicContentLayout;
        public static final int latestDynamicTimeText = R.id.latestDynamicTimeText;
        public static final int latestDynamicTitleText = R.id.latestDynamicTitleText;
        public static final int layout_empty = R.id.layout_empty;
        public static final int layout_level_info = R.id.layout_level_info;
        public static final int level_background = R.id.level_background;
        public static final int loading_bar = R.id.loading_bar;
        public static final int message_list = R.id.message_list;
        public static final int message_text = R.id.message_text;
        public static final int more_button = R.id.more_button;
        public static final int name_text = R.id.name_text;
        public static final int privilegeDescText = R.id.privilegeDescText;
        public static final int privilegeFirstIcon = R.id.privilegeFirstIcon;
        public static final int privilegeSecondIcon = R.id.privilegeSecondIcon;
        public static final int privilegeTitleText = R.id.privilegeTitleText;
        public static final int privilege_desc_text = R.id.privilege_desc_text;
        public static final int privilege_icon_image = R.id.privilege_icon_image;
        public static final int privilege_title_text = R.id.privilege_title_text;
        public static final int progress_level = R.id.progress_level;
        public static final int record_list = R.id.record_list;
        public static final int root_layout = R.id.root_layout;
        public static final int routing_container = R.id.routing_container;
        public static final int subtitle_text = R.id.subtitle_text;
        /**
         * The systemMsg ids are sorted alphabetically, so Fifth, First, Fourth, Second, Seventh,
         * Sixth and Third appear in that order. Only the name of each constant tells which text or
         * image it is.
         */
        public static final int systemMsgChatView = R.id.systemMsgChatView;
        public static final int systemMsgDivider = R.id.systemMsgDivider;
        public static final int systemMsgFifthText = R.id.systemMsgFifthText;
        public static final int systemMsgFirstImage = R.id.systemMsgFirstImage;
        public static final int systemMsgFirstRow = R.id.systemMsgFirstRow;
        public static final int systemMsgFirstText = R.id.systemMsgFirstText;
        public static final int systemMsgFourthText = R.id.systemMsgFourthText;
        public static final int systemMsgSafeArea = R.id.systemMsgSafeArea;
        public static final int systemMsgSecondImage = R.id.systemMsgSecondImage;
        public static final int systemMsgSecondRow = R.id.systemMsgSecondRow;
        public static final int systemMsgSecondText = R.id.systemMsgSecondText;
        public static final int systemMsgSeventhText = R.id.systemMsgSeventhText;
        public static final int systemMsgSixthText = R.id.systemMsgSixthText;
        public static final int systemMsgThirdText = R.id.systemMsgThirdText;
        public static final int title_bar = R.id.title_bar;
        public static final int title_text = R.id.title_text;
        public static final int toolbar_layout = R.id.toolbar_layout;
        /**
         * topBanner, topBar and top_bar are three separate R.id entries, not aliases. Because each
         * reads its own resource, passing the wrong one to findViewById returns null or another
         * view rather than failing at compile time.
         */
        public static final int topBanner = R.id.topBanner;
        public static final int topBar = R.id.topBar;
        public static final int top_bar = R.id.top_bar;
        public static final int top_divider = R.id.top_divider;
        public static final int tv_accost = R.id.tv_accost;
        public static final int tv_action = R.id.tv_action;
        public static final int tv_auth_center = R.id.tv_auth_center;
        public static final int tv_companion = R.id.tv_companion;
        public static final int tv_companion_days = R.id.tv_companion_days;
        public static final int tv_continue_days = R.id.tv_continue_days;
        public static final int tv_current_degree = R.id.tv_current_degree;
        public static final int tv_current_level = R.id.tv_current_level;
        public static final int tv_empty_hint = R.id.tv_empty_hint;
        public static final int tv_empty_retry = R.id.tv_empty_retry;
        public static final int tv_greeting_status = R.id.tv_greeting_status;
        public static final int tv_income = R.id.tv_income;
        public static final int tv_kefu = R.id.tv_kefu;
        public static final int tv_level_info = R.id.tv_level_info;
        public static final int tv_level_name = R.id.tv_level_name;
        public static final int tv_level_num = R.id.tv_level_num;
        public static final int tv_level_remark = R.id.tv_level_remark;
        public static final int tv_member_count = R.id.tv_member_count;
        public static final int tv_member_names = R.id.tv_member_names;
        public static final int tv_message_count = R.id.tv_message_count;
        public static final int tv_next_level = R.id.tv_next_level;
        public static final int tv_quick_send_content = R.id.tv_quick_send_content;
        public static final int tv_stage_degree_1 = R.id.tv_stage_degree_1;
        public static final int tv_stage_degree_2 = R.id.tv_stage_degree_2;
        public static final int tv_stage_degree_3 = R.id.tv_stage_degree_3;
        public static final int tv_stage_name_1 = R.id.tv_stage_name_1;
        public static final int tv_stage_name_2 = R.id.tv_stage_name_2;
        public static final int tv_stage_name_3 = R.id.tv_stage_name_3;
        public static final int tv_summary = R.id.tv_summary;
        public static final int tv_task_center = R.id.tv_task_center;
        public static final int tv_text_tag = R.id.tv_text_tag;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_video_minutes = R.id.tv_video_minutes;
        public static final int tv_view_levels = R.id.tv_view_levels;
        public static final int tv_voice_tag = R.id.tv_voice_tag;
        /**
         * The user_card ids go with the chat_item_user_card_lay layout. That layout is named both
         * in ChatLayouts and in ResourceIdsBlockOne, and each of those constants holds the same
         * R.layout value.
         */
        public static final int user_card_action = R.id.user_card_action;
        public static final int user_card_avatar = R.id.user_card_avatar;
        public static final int user_card_avatar_frame = R.id.user_card_avatar_frame;
        public static final int user_card_badge = R.id.user_card_badge;
        public static final int user_card_bg = R.id.user_card_bg;
        public static final int user_card_desc = R.id.user_card_desc;
        public static final int user_card_extra = R.id.user_card_extra;
        public static final int user_card_icon = R.id.user_card_icon;
        public static final int user_card_info_layout = R.id.user_card_info_layout;
        public static final int user_card_name = R.id.user_card_name;
        public static final int user_card_photos = R.id.user_card_photos;
        public static final int user_card_tag = R.id.user_card_tag;
        public static final int user_card_title = R.id.user_card_title;
    }

    /** Layouts. */
    public static final class ChatLayouts {
        private ChatLayouts() {
        }

        /**
         * A layout id given here and again in ResourceIdsBlockOne holds the same value in both
         * places. For example, chat_frag_c2c_chat_lay here equals CHAT_FRAG_C2C_CHAT_LAY there, so
         * a caller may use either.
         */
        public static final int chat_act_group_greeting_records = R.layout.chat_act_group_greeting_records;
        public static final int chat_dialog_intimacy_lay = R.layout.chat_dialog_intimacy_lay;
        public static final int chat_dialog_privilege_unlock_tip_lay = R.layout.chat_dialog_privilege_unlock_tip_lay;
        public static final int chat_frag_c2c_chat_lay = R.layout.chat_frag_c2c_chat_lay;
        public static final int chat_frag_kefu_msg_lay = R.layout.chat_frag_kefu_msg_lay;
        public static final int chat_frag_system_msg_lay = R.layout.chat_frag_system_msg_lay;
        public static final int chat_item_user_card_lay = R.layout.chat_item_user_card_lay;
        /**
         * dialog_love_level and fragment_system_msg appear only in this holder. Every other layout
         * listed here is also listed in ResourceIdsBlockOne.
         */
        public static final int dialog_love_level = R.layout.dialog_love_level;
        public static final int fragment_system_msg = R.layout.fragment_system_msg;
    }

    /** Colours. */
    public static final class Colors {
        private Colors() {
        }

        /**
         * Both colour ids come from R.color. The locked and reached names are the only hint of how
         * each is used, since this holder declares nothing about it.
         */
        public static final int level_locked_bg = R.color.level_locked_bg;
        public static final int level_reached_bg = R.color.level_reached_bg;
    }

    /** Images. */
    public static final class Drawable {
        private Drawable() {
        }

        /**
         * Unlike the view ids, these field names differ from the resource names: closeIcon reads
         * R.drawable.chat_ic_close. A search for the XML name will therefore find only this line,
         * and callers must be looked up by the field name.
         */
        public static final int closeIcon = R.drawable.chat_ic_close;
        public static final int lockedIcon = R.drawable.chat_ic_locked;
        public static final int unlockedIcon = R.drawable.chat_ic_unlocked;
    }

    /** The first-recharge banner's entry images and backgrounds. */
    public static final class Drawable2 {
        private Drawable2() {
        }

        /**
         * Every Drawable2 field renames a chat_fr_ drawable; for example, dotSelected reads
         * R.drawable.chat_fr_dot_selected. Renaming a drawable file means changing the R reference
         * on its line.
         */
        public static final int activityEntry = R.drawable.chat_fr_activity_entry;
        public static final int countdownBackground = R.drawable.chat_fr_countdown_bg;
        public static final int dotNormal = R.drawable.chat_fr_dot_normal;
        public static final int dotSelected = R.drawable.chat_fr_dot_selected;
        public static final int firstRechargeSoftBackground = R.drawable.chat_fr_soft_bg;
        public static final int firstRechargeSoftEntry = R.drawable.chat_fr_soft_entry;
        public static final int lowBalanceEntry = R.drawable.chat_fr_low_balance_entry;
        public static final int rechargeEntryDefault = R.drawable.chat_fr_recharge_entry;
    }

    /** Images. */
    public static final class IdResources {
        private IdResources() {
        }

        /**
         * This holder reads R.drawable, like Drawable and Drawable2. It is named IdResources, so
         * the class name alone does not tell that these ints are drawables.
         */
        public static final int ic_default_avatar = R.drawable.ic_default_avatar;
        public static final int firstRechargeEntry = R.drawable.chat_fr_first_entry;
        public static final int ic_group_greeting = R.drawable.ic_group_greeting;
    }

    /** Layouts, under the names that the data-binding classes use. */
    public static final class ResourceIdsBlockOne {
        private ResourceIdsBlockOne() {
        }

        /**
         * Each upper-case constant reads the lower-case R.layout entry spelt the same way. For
         * example, CHAT_ACT_SELF_IM reads R.layout.chat_act_self_im, which is also read by the
         * chat_act_self_im field further down.
         */
        public static final int CHAT_ACT_CHAT_DETAILS_LAY = R.layout.chat_act_chat_details_lay;
        public static final int CHAT_ACT_FATE_CALCULATION = R.layout.chat_act_fate_calculation;
        public static final int CHAT_ACT_GROUP_GREETING = R.layout.chat_act_group_greeting;
        public static final int CHAT_ACT_GROUP_GREETING_RECORDS = R.layout.chat_act_group_greeting_records;
        public static final int CHAT_ACT_ONLINE_NOTIFY = R.layout.chat_act_online_notify;
        public static final int CHAT_ACT_PROVIDER_ROUTING = R.layout.chat_act_provider_routing;
        public static final int CHAT_ACT_SELF_IM = R.layout.chat_act_self_im;
        public static final int CHAT_DIALOG_CHAT_RENAME_LAY = R.layout.chat_dialog_chat_rename_lay;
        public static final int CHAT_DIALOG_INTIMACY_DETAIL_LAY = R.layout.chat_dialog_intimacy_detail_lay;
        public static final int CHAT_DIALOG_INTIMACY_DETAIL_V2_LAY = R.layout.chat_dialog_intimacy_detail_v2_lay;
        public static final int CHAT_DIALOG_INTIMACY_INFO_IMAGE_LAY = R.layout.chat_dialog_intimacy_info_image_lay;
        public static final int CHAT_DIALOG_INTIMACY_LAY = R.layout.chat_dialog_intimacy_lay;
        public static final int CHAT_DIALOG_PRIVILEGE_UNLOCK_TIP_LAY = R.layout.chat_dialog_privilege_unlock_tip_lay;
        public static final int CHAT_FRAG_C2C_CHAT_LAY = R.layout.chat_frag_c2c_chat_lay;
        public static final int CHAT_FRAG_KEFU_MSG_LAY = R.layout.chat_frag_kefu_msg_lay;
        public static final int CHAT_FRAG_SYSTEM_MSG_LAY = R.layout.chat_frag_system_msg_lay;
        public static final int CHAT_ITEM_CHAT_BOTTOM_LAY = R.layout.chat_item_chat_bottom_lay;
        public static final int CHAT_ITEM_INTIMACY_LAY = R.layout.chat_item_intimacy_lay;
        public static final int CHAT_ITEM_LATEST_DYNAMIC_LAY = R.layout.chat_item_latest_dynamic_lay;
        public static final int CHAT_ITEM_PRIVILEGE_LAY = R.layout.chat_item_privilege_lay;
        public static final int CHAT_ITEM_USER_CARD_LAY = R.layout.chat_item_user_card_lay;
        /**
         * The camelCase fields repeat the upper-case ones above. For example, chatItemPrivilegeLay
         * and CHAT_ITEM_PRIVILEGE_LAY both read R.layout.chat_item_privilege_lay and so are equal.
         */
        public static final int chatItemChatBottomLay = R.layout.chat_item_chat_bottom_lay;
        public static final int chatItemIntimacyLay = R.layout.chat_item_intimacy_lay;
        public static final int chatItemLatestDynamicLay = R.layout.chat_item_latest_dynamic_lay;
        public static final int chatItemPrivilegeLay = R.layout.chat_item_privilege_lay;
        public static final int chatItemUserCardLay = R.layout.chat_item_user_card_lay;
        /**
         * A third spelling follows: the resource's own name, such as chat_act_fate_calculation,
         * which equals CHAT_ACT_FATE_CALCULATION above. The last three fields here have no other
         * spelling in this holder.
         */
        public static final int chat_act_fate_calculation = R.layout.chat_act_fate_calculation;
        public static final int chat_act_group_greeting_records = R.layout.chat_act_group_greeting_records;
        public static final int chat_act_online_notify = R.layout.chat_act_online_notify;
        public static final int chat_act_provider_routing = R.layout.chat_act_provider_routing;
        public static final int chat_act_self_im = R.layout.chat_act_self_im;
        public static final int chat_item_user_card_lay = R.layout.chat_item_user_card_lay;
        public static final int item_group_greeting_record = R.layout.item_group_greeting_record;
        public static final int item_intimacy_level = R.layout.item_intimacy_level;
        public static final int item_legacy_quick_send = R.layout.item_legacy_quick_send;
    }

    /** Colours (the chat screen's). */
    public static final class color {
        private color() {
        }

        /**
         * The lower-case holder names color, id, layout and style follow R's own nested class
         * names. As a result, a reference like ChatResources.id.message_lv reads like
         * R.id.message_lv.
         */
        public static final int chat_status_bar = R.color.chat_status_bar;
    }

    /** View ids (the chat screen's). */
    public static final class id {
        private id() {
        }

        /**
         * cancelView and confirmView are set apart from the confirm_button id in ChatIds, and they
         * have their own R entries.
         */
        public static final int cancelView = R.id.cancelView;
        public static final int chat_input_layout = R.id.chat_input_layout;
        public static final int confirmView = R.id.confirmView;
        public static final int empty_view = R.id.empty_view;
        public static final int message_lv = R.id.message_lv;
    }

    /** Layouts (the chat screen's). */
    public static final class layout {
        private layout() {
        }

        /**
         * cus_dialog_confirm is the only layout here without the chat_ prefix. Even so, it is read
         * from this module's R class like every other constant in this file.
         */
        public static final int chat_act_detail = R.layout.chat_act_detail;
        public static final int cus_dialog_confirm = R.layout.cus_dialog_confirm;
    }

    /** Styles. */
    public static final class style {
        private style() {
        }

        /**
         * Only one style is held, R.style.Custom_Progress, under the same name.
         */
        public static final int Custom_Progress = R.style.Custom_Progress;
    }
}
