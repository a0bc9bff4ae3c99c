/*
 * Base for bottom-anchored, data-bound dialogs. The four-argument constructor fixes the setup
 * order: it creates the view model, configures the window, inflates the layout and then loads
 * data. Subclasses supply createViewModel and getContainerId and may override the hooks. These
 * hooks run inside the superclass constructor, so a subclass's own field initializers have not run
 * yet when they are called. While the dialog is shown, a touch-down outside a focused EditText
 * hides the soft keyboard and clears that focus, and the event is then dispatched normally.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.ChannelPageUtil;

public abstract class BaseDialog<T extends ViewModel, D extends ViewDataBinding> extends AppDialog {
    /**
     * Filled by initViewModel during construction and holds whatever createViewModel returned,
     * including null.
     */
    protected T mBaseViewModel;
    /**
     * Set by onCreateView before initView runs, so initView and initData may use it.
     */
    protected D mDataBinding;
    protected View mDecorView;
    protected Context mContext;

    /**
     * Null when the Context-only constructor is used.
     */
    protected LifecycleOwner mLifecycleOwner;

    public BaseDialog(Context context) {
        this(context, R.style.base_panel_dialog, null);
    }

    public BaseDialog(LifecycleOwner owner, Context context) {
        this(context, R.style.base_panel_dialog, owner);
    }

    public BaseDialog(FragmentActivity fragmentActivity) {
        this(fragmentActivity, fragmentActivity);
    }


    public BaseDialog(Context context, int themeId, LifecycleOwner owner) {
        super(context, themeId);
        mLifecycleOwner = owner;
        mContext = context;
        // Requested before the decor view is read and before content is set, because window
        // features must be requested before content is created.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDecorView = this.getWindow().getDecorView();
        if (mDecorView == null) {
            throw new IllegalStateException("must init content VIEW");
        }
        // Order matters: the view model exists before the layout is inflated, and initData runs
        // last, after mDataBinding has been set.
        initViewModel();
        initWindow();
        onCreateView();
        initData();


    }

    public AppCompatActivity getActivity() {
        // Walks the dialog's context to an Activity. Anything that is not an AppCompatActivity
        // goes to ErrorUtil.fail, and null is returned if that call returns.
        Activity activity = ChannelPageUtil.scanForActivity(getContext());
        if (activity instanceof AppCompatActivity) {
            return (AppCompatActivity) activity;
        }
        ErrorUtil.fail("context must be AppCompatActivity");
        return null;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so a drag or release outside the field does not hide
        // the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Window window = getWindow();
            View v;
            if (window != null) {
                v = window.getCurrentFocus();
            } else {
                v = null;
            }
            // isOutsideEditText returns false for a null or non-EditText view, which keeps v
            // non-null on the next two lines.
            if (isOutsideEditText(v, ev)) {
                hideKeyboard(v);
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final boolean isOutsideEditText(View view, MotionEvent event) {
        if (!(view instanceof EditText)) {
            return false;
        }
        int[] leftTop = new int[2];
        view.getLocationOnScreen(leftTop);
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        int left = leftTop[0];
        int top = leftTop[1];
        // Compares raw screen coordinates with the view's on-screen rectangle, and the edges count
        // as inside. Example: an EditText at (100, 200) sized 300x80 spans x 100–400, so a touch
        // at rawX 450 is outside, while rawX 400 is not.
        return rawX < left || rawX > left + view.getWidth()
                || rawY < top || rawY > top + view.getHeight();
    }

    public final void hideKeyboard(View component) {
        if (component == null) {
            return;
        }
        InputMethodManager input = (InputMethodManager) component.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null) {
            // Flag 0 hides the keyboard without the implicit-only restriction.
            input.hideSoftInputFromWindow(component.getWindowToken(), 0);
        }
    }


    public int defaultBackground() {
        return R.color.color_transparent;
    }


    abstract public T createViewModel(Context context);


    public void initViewModel() {
        mBaseViewModel = createViewModel(mContext);

    }


    public void initWindow() {
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(getWindowAnimation());
        setLayoutWindow(getWindow());
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        int gravity = setupGravity();
        setupWindowsAttributes(gravity, getWindow());
        setupFullScreenFlag(getWindow());
        getWindow().getDecorView().setBackgroundResource(defaultBackground());
    }

    public int getWindowAnimation() {
        return 0;
    }

    public void setWindowWidth(int width) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is taken in dp and converted with dip2px, whereas setWindowHeight applies its
        // argument as raw pixels.
        layoutParams.width = dip2px(mContext, (float) width);
        window.setAttributes(layoutParams);
    }

    public void setWindowHeight(int height) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = height;
        window.setAttributes(layoutParams);
    }

    public void setupWindowsAttributes(int gravity, Window window) {
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.5f;
        windowParams.gravity = gravity;
        window.setAttributes(windowParams);
    }

    public void setLayoutWindow(Window window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setupFullScreenFlag(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        // Lets the dialog content lay out beneath the status bar, which the previous line made
        // transparent.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public int setupGravity() {
        return Gravity.BOTTOM;
    }

    public void onCreateView() {
        // Inflated with no parent, so the root element's own width and height attributes are not
        // turned into layout params.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), getContainerId(), null, false);
        setContentView(mDataBinding.getRoot());
        initView();
    }

    public abstract int getContainerId();

    public void initView() {

    }

    public void initData() {
    }


    @Override
    public void dismiss() {
        try {
            // An IllegalArgumentException from the platform dismiss is swallowed, so dismiss
            // returns normally in that case.
            super.dismiss();
        } catch (IllegalArgumentException e) {

        }

    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

}
