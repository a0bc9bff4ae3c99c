/*
 * Shows one help entry. The screen reads an integer "helpType" from its launching intent once,
 * lazily, and uses it to pick a fixed question title and answer text. initData then writes these
 * into the two text views of the bound layout. The title and answer lookups share the same set of
 * codes, so both must be changed together when a code is added or removed. The back button only
 * finishes the activity, and ClickGuard filters out rapid repeat taps.
 */
package com.torletor.module_main.view.act;

import android.content.Intent;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.module_main.R;
import com.torletor.module_main.databinding.MainActHelpDetailsLayBinding;

import unnamed.ClickGuard;
import unnamed.LazyFactoryKt;
import kotlin.Lazy;

public final class HelpUserDetailsActivity extends BaseBindingActivity<MainActHelpDetailsLayBinding> {
    /**
     * The lambda runs only on the first getHelpType call, not at construction, so getIntent is
     * read after the activity exists. Later calls reuse the cached result.
     */
    public final Lazy helpType$delegate = LazyFactoryKt.lazy(()->readHelpType(this));

    /**
     * Returns null only when there is no intent. An intent without the "helpType" extra yields 0,
     * which neither lookup matches, so both texts become empty.
     */
    public static Integer readHelpType(HelpUserDetailsActivity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            return Integer.valueOf(intent.getIntExtra("helpType", 0));
        }
        return null;
    }

    public final Integer getHelpType() {
        // The cast relies on the delegate holding the Integer or null produced by readHelpType.
        return (Integer) this.helpType$delegate.getValue();
    }

    @Override
    public int initContentView() {
        return R.layout.main_act_help_details_lay;
    }

    @Override
    public void initView() {
        (getBinding()).ivBack.setOnClickListener((view)->{
            // When isFastClick reports a tap too soon after a previous one, the tap is ignored, so
            // a double tap does not reach finish twice.
            if (ClickGuard.isFastClick()) {
                return;
            } else {
                finish();
            }
        });
    }

    public final String getQuestionTitle() {
        // Every branch checks for null before calling intValue, since a missing intent leaves
        // helpType null and unboxing it would throw.
        Integer helpType = this.getHelpType();
        if (helpType != null && helpType.intValue() == 1) {
            return "账号问题";
        } else if (helpType != null && helpType.intValue() == 2) {
            return "认证问题";
        } else if (helpType != null && helpType.intValue() == 3) {
            return "金币问题";
        } else if (helpType != null && helpType.intValue() == 4) {
            return "充值问题";
        } else if (helpType != null && helpType.intValue() == 5) {
            return "会员问题";
        } else if (helpType != null && helpType.intValue() == 257) {
            return "如何获得心仪对象的联系方式？";
        } else if (helpType != null && helpType.intValue() == 258) {
            return "心动值是什么？";
        } else if (helpType != null && helpType.intValue() == 259) {
            return "拉黑如何解除？";
        } else if (helpType != null && helpType.intValue() == 260) {
            return "消息无法发送或者被屏蔽？";
        } else if (helpType != null && helpType.intValue() == 261) {
            return "消息接收不完全？";
        } else if (helpType != null && helpType.intValue() == 262) {
            return "真人认证无法通过/一直被拒绝？";
        } else {
            // Any code not listed falls through to the empty string. For example, a helpType of 0
            // or 6 leaves the title view blank rather than failing.
            return helpType != null && helpType.intValue() == 263 ? "为什么聊天需要金币？" : "";
        }
    }

    public final String getAnswerContent() {
        // Uses the same code-to-branch mapping as getQuestionTitle, so code 3 selects the third
        // entry in both, and an unlisted code gives an empty answer.
        Integer helpType = this.getHelpType();
        if (helpType != null && helpType.intValue() == 1) {
            return "如何注册\n答：目前仅支持安卓用户的微信或者手机号注册哦。\n\n是否可以注册多个账号？\n答：为了安全的网络环境，一个手机号只能注册绑定一个帐号。\n\n如何注销？\n答：点击“设置”-“安全协议”-“注销账号”。如需中止注销请及时联系客服，注销审核通过后，您的信息和数据将无法恢复。\n\n为什么封号？\n答：您好,如违反国家法律法规、违反平台《用户协议》协议或其他相关服务协议和规则,包括但不限于刷号、使用外挂、散播法律法规禁止内容、侵害他人合法权益等行为。公司有权暂时或永久封禁您的账号.详情可参阅“设置”一“协议”如仍有疑问,可联系在线客服为您核实。\n\n手机登录验证码？\n答：登入验证码系统每日最多发送3次，请勿频繁点击\n\n为什么我的账号自动搭讪别人？\n答：亲，为了更快地帮您达成交友需求，缘分聊天会主动帮您牵线。在收到对方的回复后，如果感兴趣可以尝试聊天，如果不需要该功能，可在设置里关闭缘分推荐哦～";
        } else if (helpType != null && helpType.intValue() == 2) {
            return "真人认证？\n为保障注册者真实有效性,您可通过点击“我的”“真人认证”即可进入页面，按照提示进行操作即可。\n\n为什么需要实名认证？\n答：亲，依据税收相关法律要求，在使用提现服务之前需要填写真实身份信息进行实名认证，同时您提现的账户与APP账户实名一致，否则无法打款成功。\n温馨提示：\n您所提交的身份信息将被严格保密，不会被用作其它用途！\n\n为什么实名认证不通过？\n答：亲，如您的实名认证不通过，请检查以下情况：\n1，实名人需满18岁\n2，需清晰看到实名人正脸与身份证正面信息";
        } else if (helpType != null && helpType.intValue() == 3) {
            return "为什么聊天需要金币？\n答：亲，作为平台方为有交友需求的用户双方搭建聊天互动的桥梁，付费聊天，可以主动追求你喜欢的人并及时得到回应，可靠且高效。\n\n充值的金币支持退款吗？\n答：亲，虚拟产品一经充值成功，不支持退款，实在抱歉。已经充值的金币，您可以选择通过聊天/送礼的形式进行消费哦~\n\n钻石兑换成金币了还可以再兑换回来吗？\n答：亲亲，已兑换的金币是不可在兑换回来的哦，您可以选择通过聊天/送礼的形式进行消费哦~\n";
        } else if (helpType != null && helpType.intValue() == 4) {
            return "充值账单查看？\n答：安卓用户可登录对应的微信/支付宝查询实时扣款明细。\n\n充值未到账？\n答：一般情况下,订单充值成功后即刻到账。偶有延迟,可尝试重新登录刷新页面。如长时间未到账，请提供您的账号ID及订单详情截图(包含充值时间、金额、订单号,一般苹果账单会延迟几个小时发送到您的邮箱)联系在线客服为您确认。\n";
        } else if (helpType != null && helpType.intValue() == 5) {
            return "会员特权？\n答：会员可享受:金币礼包、查看谁看过我、VIP标识、昵称变色权益。详情参阅开通页面。\n\n会员聊天怎么还扣金币？\n答：开通会员可享受VIP特权、聊天8.5折以及更高的曝光度，提高配对成功率!会员权益不包含免费聊天。\n\n会员自动续费？\n答：开通会员时,您可以选择到期自主续费，操作时请务必仔细确认。\n\n会员金币礼包？\n答：充值成功后会立即收到一部分充值金币,之后坚持签到即可领取每日赠送金币哦\n";
        } else if (helpType != null && helpType.intValue() == 257) {
            return "答：手机号/微信等联系方式需对方自愿告知，平台没有硬性条件限制。出于保障用户安全的目的,平台不建议用户双方在关系陌生的情况下直接通过平台外的联系方式来交友哦~请您务必阅读《防骗指南》，真诚交友谨防上当。\n";
        } else if (helpType != null && helpType.intValue() == 258) {
            return "答：心动值反映双方之间的亲密关系，双方发送私信消息、拨打语音视频通话、赠送礼物就会增加心动值。";
        } else if (helpType != null && helpType.intValue() == 259) {
            return "答：可在设置-黑名单列表中解除哦！";
        } else if (helpType != null && helpType.intValue() == 260) {
            return "答：首先,请确保您的账户有充足的金币;其次，如聊天内容带有敏感政治倾向、暴力倾向、不健康色彩的词或不文明语等字词将会被系统拦截(系统会提示“重发”及拦截原因),请友善交流；如其他情况导致无法发送,可附图联系在线客服为您核实。\n";
        } else if (helpType != null && helpType.intValue() == 261) {
            return "答：平台不会对字母、地名、礼物特效、正常聊天内容等做出屏蔽或拦截,您接收到内容的即是对方编辑时的原文。如有任何疑问,可随时联系在线客服核实。(温馨小提示:空格/星号/井号也是普通标点符号，请仔细甄别)";
        } else if (helpType != null && helpType.intValue() == 262) {
            return "亲亲，真人认证时需保证头像与您认证的头像照片一致，认证时漏出正脸以及上半身，并且认证时保持握拳手势哦，如拒绝可以查看拒绝原因然后按照标准提交认证照片哦。提交之后耐心等待即可~";
        } else {
            // As with the title, the empty string covers null and every code outside 1–5 and
            // 257–263.
            return helpType != null && helpType.intValue() == 263 ? "亲，作为平台方为有交友需求的用户双方搭建聊天互动的桥梁，付费聊天，可以主动追求你喜欢的人并及时得到回应，可靠且高效。" : "";
        }
    }

    /**
     * Title and answer are both read from the same cached helpType, so the two views always
     * describe the same entry.
     */
    @Override
    public void initData() {
        (getBinding()).tvActionTitle.setText(this.getQuestionTitle());
        (getBinding()).tvActionDesc.setText(this.getAnswerContent());
    }
}
