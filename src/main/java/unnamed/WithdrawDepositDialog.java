/*
 * Centered dialog that collects payee name, ID card number, withdrawal account, mobile number and
 * front and back ID photos, and sends them as an AliAccount withdrawal application through
 * DepositViewModel. Tapping a photo view opens a picker, compresses the chosen image and stores
 * its path while showing it in that view. submit checks the inputs in order and stops with a toast
 * at the first one missing. When the view model reports commit success, the dialog shows a toast,
 * posts a DepositCommitEvent on the default EventBus and dismisses.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.R;
import com.torletor.lib_common.bean.DepositCommitEvent;
import com.torletor.lib_common.commonui.panel.deposit.DepositViewModel;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.ImageUtils;
import com.torletor.lib_common.commonui.utils.PicCameraUtils;
import com.torletor.lib_common.databinding.DialogWalletDepositLayBinding;
import com.torletor.lib_http.bean.WithdrawConfigBean;
import org.greenrobot.eventbus.EventBus;

public class WithdrawDepositDialog extends BaseDialog<DepositViewModel, DialogWalletDepositLayBinding> implements View.OnClickListener {

    /**
     * Empty means no photo chosen yet; submit refuses to send while either path is empty.
     */
    public String frontImagePath = "";
    public String backImagePath = "";

    /**
     * Passed unchanged to withdrawApply as its first argument.
     */
    public String accountId;

    public WithdrawDepositDialog(FragmentActivity activity, String id) {
        super(activity);
        accountId = id;
    }

    /**
     * 返回dialog的LayoutId
     *
     * @return id
     */
    @Override
    public int getContainerId() {
        return R.layout.dialog_wallet_deposit_lay;
    }

    @Override
    public DepositViewModel createViewModel(Context context) {
        // Scoped to the host activity, so dialogs on the same activity share one DepositViewModel;
        // the factory runs only when none exists yet.
        return new ViewModelProvider(getActivity(), new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new DepositViewModel();
            }
        }).get(DepositViewModel.class);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public int setupGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initData() {
        super.initData();
        // Observed with the dialog's lifecycle owner; any emitted value, true or false, takes the
        // success path because aBoolean is not read.
        mBaseViewModel.getCommitSuccess().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ToastUtils.showLong("提交成功");
                EventBus.getDefault().post(new DepositCommitEvent());
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // ivIdPhoto1 and ivIdPhoto2 act as the front and back photo pickers and also display the
        // chosen image (see setPhotoPath).
        mDataBinding.ivIdPhoto1.setOnClickListener(v -> onFrontPhotoClick(v));
        mDataBinding.ivIdPhoto2.setOnClickListener(v -> onBackPhotoClick(v));
        mDataBinding.tvDeposit.setOnClickListener(v -> onSubmitClick(v));
    }

    public final void onFrontPhotoClick(View v) {
        showPhotoDialog(1);
    }

    public final void onBackPhotoClick(View v) {
        showPhotoDialog(2);
    }

    public final void onSubmitClick(View v) {
        submit();
    }

    /**
     * Type 1 fills the front slot and type 2 the back; any other value changes nothing.
     */
    public final void setPhotoPath(int type, String photoPath) {
        if (type == 1) {
            frontImagePath = photoPath;
            GlideHelper.load(getContext(), frontImagePath, mDataBinding.ivIdPhoto1);
        } else if (type == 2) {
            backImagePath = photoPath;
            GlideHelper.load(getContext(), backImagePath, mDataBinding.ivIdPhoto2);
        }
    }

    public final void submit() {
        String name = mDataBinding.payeeInput.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.showLong("请填写真实姓名");
            return;
        }
        // phoneInput supplies the payee card number, amountInput the account and remarkInput the
        // mobile number, as the setters below show.
        String cardNo = mDataBinding.phoneInput.getText().toString().trim();
        if (cardNo.isEmpty()) {
            ToastUtils.showLong("请输入身份证号码");
            return;
        }
        String account = mDataBinding.amountInput.getText().toString().trim();
        if (account.isEmpty()) {
            ToastUtils.showLong("请输入提现账号");
            return;
        }
        String phone = mDataBinding.remarkInput.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils.showLong("请输入手机号码");
            return;
        }
        // Photos are checked last, so a missing text field is reported first.
        if (frontImagePath.isEmpty() || backImagePath.isEmpty()) {
            ToastUtils.showLong("请上传证件照片");
            return;
        }
        WithdrawConfigBean.AliAccount aliAccount = new WithdrawConfigBean.AliAccount();
        aliAccount.setPayeeName(name);
        aliAccount.setPayeeCardNo(cardNo);
        aliAccount.setFontImg(frontImagePath);
        aliAccount.setBackImg(backImagePath);
        aliAccount.setPayeeAccount(account);
        aliAccount.setPayeeMobile(phone);
        aliAccount.setType(1);
        // Reached only when every check passes; the outcome comes back through getCommitSuccess,
        // observed in initData.
        mBaseViewModel.withdrawApply(accountId, aliAccount);
    }

    /**
     * 选择方式
     */
    public final void showPhotoDialog(int type) {
        // The picked uri is compressed first; setPhotoPath gets the resulting path string from the
        // Consumer, and the captured type picks the slot.
        PicCameraUtils.showChooseDialog(getActivity(), uri -> {
            ImageUtils.compress(uri, getActivity(), new Consumer<String>() {
                @Override
                public void accept(String s) {
                    setPhotoPath(type, s);
                }
            });
        });
    }
}
