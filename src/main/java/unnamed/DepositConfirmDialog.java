/*
 * A bottom-anchored confirmation dialog that shows an amount breakdown and payee details, then
 * submits a withdraw apply request through DepositViewModel. The constructor stores the config,
 * account and account type and calls bindData, which computes price, charge and net amount with
 * BigDecimal, fills the views and observes the view model's commit-success LiveData. A true result
 * while the dialog is showing resets the results, unregisters the observer, shows a toast, posts a
 * DepositCommitEvent and dismisses the dialog. createViewModel takes the view model from the
 * activity's ViewModelProvider, so dialogs opened from the same activity share one instance.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.R;
import com.torletor.lib_common.bean.DepositCommitEvent;
import com.torletor.lib_common.commonui.panel.deposit.DepositViewModel;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.databinding.DialogDepositCpmmitCheckLayBinding;
import com.torletor.lib_http.bean.WithdrawConfigBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import org.greenrobot.eventbus.EventBus;

public class DepositConfirmDialog extends BaseDialog<DepositViewModel, DialogDepositCpmmitCheckLayBinding> implements View.OnClickListener {

    public static final int MAX_DISPLAY_LENGTH = 17;

    public WithdrawConfigBean.Conf config;
    public WithdrawConfigBean.AliAccount aliAccount;
    /** 收款方式：1 为微信收款码，其他显示收款账号 */
    public int accountType;

    public DepositConfirmDialog(FragmentActivity context, WithdrawConfigBean.Conf conf, WithdrawConfigBean.AliAccount aliAccount) {
        // Defaults accountType to 2, which takes the non-1 branch in bindData and shows the payee
        // account as text.
        this(context, conf, aliAccount, 2);
    }

    public DepositConfirmDialog(FragmentActivity context, WithdrawConfigBean.Conf conf, WithdrawConfigBean.AliAccount aliAccount, int accountType) {
        super(context);
        this.config = conf;
        this.aliAccount = aliAccount;
        this.accountType = accountType;
        // bindData reads mDataBinding and mBaseViewModel, so they must be ready once
        // super(context) returns.
        bindData();
    }

    @Override
    public int setupGravity() {
        return Gravity.BOTTOM;
    }

    public void bindData() {
        BigDecimal price = parseAmount(config == null ? null : config.getPrice());
        BigDecimal ratio = parseAmount(aliAccount == null ? null : aliAccount.getChargeRatio());
        // Clamps the charge ratio into [0, 1]; for example "1.5" becomes 1 and "-0.2" becomes 0.
        ratio = ratio.min(BigDecimal.ONE).max(BigDecimal.ZERO);
        // Example: price 100 and ratio 0.006 give a charge of 0.60 and an actual amount of 99.40,
        // which formatAmount shows as "0.6元" and "99.4元".
        BigDecimal charge = price.multiply(ratio).setScale(2, RoundingMode.HALF_UP);
        BigDecimal actual = price.subtract(charge).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);

        mDataBinding.m.setText(formatAmount(price) + "元");
        mDataBinding.n.setText((config == null ? "0" : config.getAmount()) + "钻石");
        mDataBinding.j.setText(formatAmount(charge) + "元");
        mDataBinding.f.setText(formatAmount(actual) + "元");
        mDataBinding.k.setText(valueOrDash(aliAccount == null ? null : aliAccount.getPayeeName()));

        // Type 1 shows the WeChat QR image and its notice; any other value shows the payee account
        // instead.
        if (accountType == 1) {
            mDataBinding.e.setText("收款方式：");
            mDataBinding.d.setText("微信收款码");
            mDataBinding.b.setVisibility(View.VISIBLE);
            GlideHelper.load(getActivity(), aliAccount != null ? aliAccount.getWechatQrUrl() : "", mDataBinding.b);
            mDataBinding.h.setText("* 请确认此收款码所属微信的实名认证姓名与本人一致。后台核对并手动转账后才会登记到账。");
        } else {
            mDataBinding.d.setText(formatPayeeAccount(aliAccount == null ? "" : aliAccount.getPayeeAccount()));
        }

        // Results are cleared before observing, so the observer does not react to a success stored
        // in the view model before this dialog was shown.
        mBaseViewModel.resetResults();
        Observer<Boolean> commitSuccessObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // A false or null value, or a dialog that is no longer showing, leaves the
                // observer registered.
                if (Boolean.TRUE.equals(success) && isShowing()) {
                    mBaseViewModel.resetResults();
                    // The observer removes itself so that a later true value does not toast or
                    // post the event a second time.
                    mBaseViewModel.getCommitSuccess().removeObserver(this);
                    ToastUtils.showLong("提交成功");
                    EventBus.getDefault().post(new DepositCommitEvent());
                    dismiss();
                }
            }
        };
        mBaseViewModel.getCommitSuccess().observe(getLifecycleOwner(), commitSuccessObserver);
        // Removes the observer on any dismissal, including cancel, so it does not outlive the
        // dialog.
        setOnDismissListener(dialog ->
                mBaseViewModel.getCommitSuccess().removeObserver(commitSuccessObserver));
    }

    @Override
    public DepositViewModel createViewModel(Context context) {
        return new ViewModelProvider(getActivity(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Called only when the activity's ViewModelStore has no DepositViewModel yet;
                // otherwise get returns the existing instance.
                return (T) new DepositViewModel();
            }
        }).get(DepositViewModel.class);
    }

    @Override
    public int getContainerId() {
        return R.layout.dialog_deposit_cpmmit_check_lay;
    }

    @Override
    public void initView() {
        super.initView();
        SystemBarInsetHelper.apply(mDataBinding.getRoot(),
                SystemBarInsetHelper.padding(mDataBinding.c));

        mDataBinding.g.setOnClickListener(this);
        mDataBinding.i.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            dismiss();
        } else if (id == R.id.tvDeposit) {
            if (!ClickGuard.a()) {
                // Unlike bindData, this reads config.getId() without a null check, so submitting
                // requires a non-null config.
                mBaseViewModel.submitWithdrawApply(config.getId() + "", aliAccount, accountType);
            }
        }
    }

    public final BigDecimal parseAmount(String value) {
        // Null, blank or unparsable text gives zero; " 12.50 " is trimmed and parsed as 12.50.
        if (value == null || value.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public final String formatAmount(BigDecimal amount) {
        if (amount == null) {
            return "0";
        }
        // stripTrailingZeros turns 99.40 into 99.4, but it turns 100.00 into 1E+2 with scale -2,
        // so setScale(0) is needed to print "100" instead of "1E+2".
        BigDecimal stripped = amount.stripTrailingZeros();
        if (stripped.scale() < 0) {
            return stripped.setScale(0).toPlainString();
        }
        return stripped.toPlainString();
    }

    public final String valueOrDash(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "-";
        }
        return value.trim();
    }

    public final String formatPayeeAccount(String account) {
        String value = valueOrDash(account);
        // Accounts of up to 17 characters, and the "-" placeholder, are returned unchanged; a
        // 20-character account keeps its first 17 characters followed by "……".
        if ("-".equals(value) || value.length() <= MAX_DISPLAY_LENGTH) {
            return value;
        }
        return value.substring(0, MAX_DISPLAY_LENGTH) + "……";
    }
}
