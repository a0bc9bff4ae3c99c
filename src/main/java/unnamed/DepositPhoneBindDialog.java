/*
 * Bottom-anchored dialog where the user types a payee account. With no bind token, submitting
 * saves the account through saveAlipayAccount; otherwise it sends a withdrawal request through
 * withdrawApply. Two observers on the activity-scoped DepositViewModel each react to their own
 * success result: they show a toast, post a DepositCommitEvent (true after a save, false after a
 * withdrawal) and dismiss. A dismiss listener detaches both observers.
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
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.databinding.DialogDepositCommitPhoneLayBinding;
import com.torletor.lib_http.bean.WithdrawConfigBean;
import org.greenrobot.eventbus.EventBus;

public class DepositPhoneBindDialog extends BaseDialog<DepositViewModel, DialogDepositCommitPhoneLayBinding>
        implements View.OnClickListener {

    /**
     * A null or blank token selects save mode, both here in updateViews and in submit.
     */
    public String bindToken;
    /**
     * May be null; submit creates one in withdrawal mode and overwrites its payee account and
     * type.
     */
    public WithdrawConfigBean.AliAccount aliAccount;

    public DepositPhoneBindDialog(FragmentActivity ac, String bindToken, WithdrawConfigBean.AliAccount cash) {
        super(ac);
        this.bindToken = bindToken;
        this.aliAccount = cash;
        // updateViews reads both fields, so it runs only after they are assigned.
        updateViews();
    }

    @Override
    public int getContainerId() {
        return R.layout.dialog_deposit_commit_phone_lay;
    }

    @Override
    public void initData() {
        super.initData();
        // Clears earlier results before observing, so a success left in the shared view model by a
        // previous dialog does not close this one at once.
        mBaseViewModel.resetResults();
        Observer<Boolean> commitObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Only a true value while the dialog is showing counts; false, null and late
                // results are ignored, and the observer removes itself so one success is handled
                // once.
                if (Boolean.TRUE.equals(success) && isShowing()) {
                    mBaseViewModel.resetResults();
                    mBaseViewModel.getCommitSuccess().removeObserver(this);
                    ToastUtils.showLong("提交成功");
                    EventBus.getDefault().post(new DepositCommitEvent(false));
                    dismiss();
                }
            }
        };
        Observer<Boolean> saveObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (Boolean.TRUE.equals(success) && isShowing()) {
                    mBaseViewModel.resetResults();
                    mBaseViewModel.getAccountSaveSuccess().removeObserver(this);
                    ToastUtils.showShort("支付宝账号已保存");
                    EventBus.getDefault().post(new DepositCommitEvent(true));
                    dismiss();
                }
            }
        };
        mBaseViewModel.getCommitSuccess().observe(getLifecycleOwner(), commitObserver);
        mBaseViewModel.getAccountSaveSuccess().observe(getLifecycleOwner(), saveObserver);
        // Dismissing without any success still detaches both observers from the shared view model.
        setOnDismissListener(di -> {
            mBaseViewModel.getCommitSuccess().removeObserver(commitObserver);
            mBaseViewModel.getAccountSaveSuccess().removeObserver(saveObserver);
        });
    }

    @Override
    public void initView() {
        super.initView();
        SystemBarInsetHelper.apply(mDataBinding.getRoot(), SystemBarInsetHelper.padding(mDataBinding.layoutContent));
        // The save button goes through onSubmitClick, not through onClick.
        mDataBinding.tvSave.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onClick(View v) {
    }

    private void onSubmitClick(View v) {
        // Returns early when ClickGuard.isFastClick() reports true, so a quick repeat tap does not
        // submit twice.
        if (ClickGuard.isFastClick()) return;
        submit();
    }

    private void submit() {
        String cashNum = mDataBinding.etAccount.getText().toString().trim();
        if (cashNum.isEmpty()) {
            ToastUtils.showLong("请输入提现账号");
            return;
        }

        // updateViews never prefills a masked number, so input that still contains an asterisk is
        // refused as incomplete.
        if (cashNum.contains("*")) {
            ToastUtils.showLong("请输入完整的支付宝账号");
            return;
        }

        // A blank token saves the account, and getAccountSaveSuccess reports the result. Otherwise
        // the withdrawal result comes back through getCommitSuccess.
        if (bindToken == null || bindToken.trim().isEmpty()) {
            mBaseViewModel.saveAlipayAccount(cashNum);
        } else {
            if (aliAccount == null) {
                aliAccount = new WithdrawConfigBean.AliAccount();
            }
            aliAccount.setPayeeAccount(cashNum);
            // The type is set to 1 on every submit, whatever the account held before.
            aliAccount.setType(1);
            mBaseViewModel.withdrawApply(bindToken, aliAccount);
        }
    }

    @Override
    public DepositViewModel createViewModel(Context context) {
        // ViewModelProvider scoped to the activity returns an existing DepositViewModel if there
        // is one, so the factory runs only when none exists. Every dialog from that activity
        // shares the instance, which is why initData resets results.
        return new ViewModelProvider(getActivity(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new DepositViewModel();
            }
        }).get(DepositViewModel.class);
    }

    public void updateViews() {
        // Title and button text change only in save mode; the title depends on whether a non-blank
        // account is already stored.
        boolean noBindAlipay = bindToken == null || bindToken.trim().isEmpty();
        String aliAccountNumber = aliAccount == null || aliAccount.getPayeeAccount() == null ? ""
                : aliAccount.getPayeeAccount().trim();
        if (noBindAlipay) {
            mDataBinding.tvTitle.setText(aliAccountNumber.isEmpty() ? "绑定支付宝账号" : "更换支付宝账号");
            mDataBinding.tvSave.setText("保存账号");
        }
        // A masked account number is not prefilled
        if (!aliAccountNumber.isEmpty() && !aliAccountNumber.contains("*")) {
            mDataBinding.etAccount.setText(aliAccountNumber);
            // Puts the cursor after the prefilled text.
            mDataBinding.etAccount.setSelection(aliAccountNumber.length());
        }
        // Payee name and card number are shown as stored, or as empty text when there is no
        // account.
        mDataBinding.tvPayeeName.setText(aliAccount == null ? "" : aliAccount.getPayeeName());
        mDataBinding.tvPayeeCardNo.setText(aliAccount == null ? "" : aliAccount.getPayeeCardNo());
    }

    @Override
    public int setupGravity() {
        return Gravity.BOTTOM;
    }
}
