/*
 * Collects a four-character code through an EditText that is emptied after every change. Each
 * non-whitespace character goes into the codes list, and four TextViews, four cursor lines, an
 * optional row of four dots and a full-width cursor are all redrawn from that list. Construction
 * reads the focusable attribute, inflates the layout, binds the views and only then attaches
 * listeners. Typing appends, the delete key removes the last entry, and each change runs refresh,
 * which redraws the boxes, moves the blinking cursor and notifies the input listener. The
 * focusable flag is shared: setFocusState writes it, and updateCursor and updateDots read it.
 */
package com.torvavio.lib_middle.widge;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvavio.lib_middle.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class MsgCodeLineView extends RelativeLayout {

    public Context context;
    public View fullCursorView;
    public EditText editText;
    public TextView[] codeBoxes;
    /**
     * When true, filled boxes show "*" unless pwdHidden is also true.
     */
    public boolean pwdMode;
    public View[] lines;
    /**
     * Starts as the XML android:focusable value, or false with the one-argument constructor, and
     * is overwritten by every setFocusState call.
     */
    public boolean focusable;
    /**
     * The only store of the entered code: one non-whitespace character per entry and never more
     * than lines.length entries; the boxes are redrawn from it, never read back.
     */
    public final List<String> codes = new ArrayList<>();
    public InputMethodManager inputMethodManager;
    public TextView firstCodeView;
    public TextView secondCodeView;
    public TextView thirdCodeView;
    public TextView fourthCodeView;
    /**
     * At most one blink animation runs at a time; cancelAnimation stops it and clears this field.
     */
    public ValueAnimator cursorAnimator;
    public View[] dots;
    /**
     * Fired by the text watcher whenever non-empty text arrives while the code is full, including
     * extra keystrokes after all slots are taken; deletions and clear never fire it.
     */
    public OnCompleteListener completeListener;
    public boolean pwdHidden;
    /**
     * Unlike completeListener, this is notified on every refresh, deletions included.
     */
    public OnInputListener inputListener;

    public MsgCodeLineView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MsgCodeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read before init so that bindViews applies the XML focusable value.
        readAttributes(attrs);
        init();
    }

    public MsgCodeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        init();
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnInputListener {
        void onInputChanged(String text);

        void onInputComplete(String text);
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray ta = this.context.obtainStyledAttributes(attrs,
                ResourceIds.Styleable.MsgCodeLineView);
        this.focusable = ta.getBoolean(ResourceIds.Styleable.MsgCodeLineView_android_focusable, false);
        ta.recycle();
    }

    public final void addListeners() {
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also returns on the re-entrant call caused by setText("") below, because that
                // call sees empty text.
                if (s == null || s.length() <= 0) {
                    return;
                }
                boolean hasInput = false;
                String input = s.toString();
                // Emptying the field keeps codes as the only copy of the input, so each keystroke
                // arrives as fresh text.
                MsgCodeLineView.this.editText.setText("");
                // Stops once every slot is filled: pasting "12 34 56" skips the spaces, stores 1,
                // 2, 3 and 4, and drops 5 and 6.
                for (int i = 0; i < input.length() && codes.size() < MsgCodeLineView.this.lines.length; i++) {
                    char ch = input.charAt(i);
                    if (!Character.isWhitespace(ch)) {
                        MsgCodeLineView.this.codes.add(String.valueOf(ch));
                        hasInput = true;
                    }
                }
                if (hasInput) {
                    refresh();
                }
                // Each entry is one char, so the text length equals the entry count and this fires
                // once all four slots are filled.
                if (MsgCodeLineView.this.completeListener != null && MsgCodeLineView.this.getCodeText().length() == MsgCodeLineView.this.lines.length) {
                    MsgCodeLineView.this.completeListener.onComplete();
                }
            }
        });
        // Returning false from onCreateActionMode keeps the text-selection action menu from
        // opening on the input.
        this.editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        this.editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // With an empty codes list the key is not consumed and falls through to the EditText.
                if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN || MsgCodeLineView.this.codes.size() <= 0) {
                    return false;
                }
                // Only the last character can be removed; a middle slot cannot be edited on its
                // own.
                MsgCodeLineView.this.codes.remove(MsgCodeLineView.this.codes.size() - 1);
                refresh();
                return true;
            }
        });
        this.editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFocusState(MsgCodeLineView.this.editText, true);
            }
        });
        this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateCursor(hasFocus);
                if (hasFocus) {
                    MsgCodeLineView.this.showKeyboard();
                }
            }
        });
    }

    public final void init() {
        // Must be set before bindViews, because bindViews may post the keyboard task that reads
        // it.
        this.inputMethodManager = (InputMethodManager) this.context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The layout comes from the overridable getInflateLayout and is inflated with this view as
        // its parent.
        View view = LayoutInflater.from(this.context).inflate(getInflateLayout(), this);
        bindViews(view);
        // Listeners are attached after binding, so the focus request inside bindViews does not
        // reach the focus listener; bindViews shows the keyboard itself for that reason.
        addListeners();
    }

    public final void bindViews(View view) {
        this.firstCodeView = view.findViewById(ResourceIds.Id.codeText1);
        this.secondCodeView = view.findViewById(ResourceIds.Id.codeText2);
        this.thirdCodeView = view.findViewById(ResourceIds.Id.codeText3);
        this.fourthCodeView = view.findViewById(ResourceIds.Id.codeText4);
        this.fullCursorView = view.findViewById(ResourceIds.Id.fullCursor);
        this.codeBoxes = new TextView[]{this.firstCodeView, this.secondCodeView, this.thirdCodeView,
                this.fourthCodeView};
        this.editText = view.findViewById(ResourceIds.Id.codeInput);
        // lines and codeBoxes are parallel four-element arrays indexed by slot; lines.length is
        // the code length used everywhere else.
        this.lines = new View[]{view.findViewById(ResourceIds.Id.codeLine1), view.findViewById(
                ResourceIds.Id.codeLine2), view.findViewById(ResourceIds.Id.codeLine3),
                view.findViewById(ResourceIds.Id.codeLine4)};
        View dot1 = view.findViewById(ResourceIds.Id.codeDot1);
        View dot2 = view.findViewById(ResourceIds.Id.codeDot2);
        View dot3 = view.findViewById(ResourceIds.Id.codeDot3);
        View dot4 = view.findViewById(ResourceIds.Id.codeDot4);
        // If any one of the four dot ids is missing, dots stays null and updateDots does nothing.
        if (!(dot1 == null || dot2 == null || dot3 == null || dot4 == null)) {
            this.dots = new View[]{dot1, dot2, dot3, dot4};
        }
        // Must come after lines and dots are assigned, because updateCursor reads both.
        setFocusState(this.editText, this.focusable);
        if (this.focusable) {
            showKeyboard();
        }
    }

    public void requestInputFocus() {
        EditText editText = this.editText;
        if (editText != null) {
            setFocusState(editText, true);
            showKeyboard();
        }
    }

    public void showKeyboard() {
        // The request runs 200 ms after posting, and both fields are checked for null only when it
        // runs.
        this.editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (inputMethodManager != null && editText != null) {
                    inputMethodManager.showSoftInput(MsgCodeLineView.this.editText, 0);
                }
            }
        }, 200);
    }

    public void setFocusState(EditText editText, boolean focusable) {
        this.focusable = focusable;
        // The cursor is updated as if focused whatever the argument; with focusable false the slot
        // cursor still stays hidden, because updateCursor also checks the field set above.
        updateCursor(true);
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
        if (focusable) {
            // If focus actually moves, the focus listener repeats the cursor update with the real
            // focus state and shows the keyboard.
            editText.requestFocus();
        }
    }

    public void clear() {
        this.firstCodeView.setText("");
        this.secondCodeView.setText("");
        this.thirdCodeView.setText("");
        this.fourthCodeView.setText("");
        this.editText.setText("");
        // No refresh follows, so inputListener is not told the code was cleared.
        this.codes.clear();
        boolean hasFocus = false;
        EditText editText = this.editText;
        if (editText != null && editText.hasFocus()) {
            hasFocus = true;
        }
        // While focus is kept, the blinking cursor returns to the first slot because codes is now
        // empty.
        updateCursor(hasFocus);
    }

    public final void refresh() {
        refreshBoxes();
        hideLines();
        notifyInput();
    }

    public final void notifyInput() {
        if (this.inputListener == null) {
            return;
        }
        // Example: deleting from four entries to three calls onInputChanged("123"), and typing the
        // fourth again calls onInputComplete with all four.
        if (this.codes.size() == this.lines.length) {
            this.inputListener.onInputComplete(getCodeText());
        } else {
            this.inputListener.onInputChanged(getCodeText());
        }
    }

    public final void refreshBoxes() {
        TextView[] textViewArr = this.codeBoxes;
        int length = textViewArr.length;
        int i = 0;
        while (i < length) {
            int j = i;
            TextView box = textViewArr[i];
            String text = "";
            if (j < this.codes.size()) {
                // Example: codes [7, 2] with pwdMode true and pwdHidden false shows "*", "*", "",
                // ""; with pwdHidden true it shows "7", "2", "", "".
                if (!this.pwdMode || this.pwdHidden) {
                    text = this.codes.get(j);
                } else {
                    text = "*";
                }
            }
            box.setText(text);
            i = j + 1;
        }
    }

    public final void hideLines() {
        View[] viewArr = this.lines;
        int length = viewArr.length;
        for (int i = 0; i < length; i++) {
            viewArr[i].setVisibility(View.GONE);
        }
        boolean hasFocus = false;
        EditText editText = this.editText;
        if (editText != null && editText.hasFocus()) {
            hasFocus = true;
        }
        updateCursor(hasFocus);
    }

    public final void updateCursor(boolean hasFocus) {
        for (View line : this.lines) {
            if (line != null) {
                line.setVisibility(View.GONE);
            }
        }
        // The cursor sits on the first empty slot, so with two entries lines[2] is the one shown;
        // a full code skips this and uses the full cursor instead.
        if (this.codes.size() < this.lines.length) {
            if (!this.focusable || !hasFocus) {
                // If the view is not focusable or not focused, any blink stops and every slot line
                // stays hidden.
                cancelAnimation();
                this.lines[this.codes.size()].setVisibility(View.GONE);
            } else {
                setCursorView(this.lines[this.codes.size()]);
                this.lines[this.codes.size()].setVisibility(View.VISIBLE);
            }
        }
        updateCompleteCursor(hasFocus);
        updateDots(hasFocus);
    }

    public final void updateCompleteCursor(boolean hasFocus) {
        if (this.codes.size() == this.lines.length) {
            View cursorView = this.fullCursorView;
            // Shown only while the code is full and focused; unlike the slot cursor, this check
            // ignores the focusable field.
            if (hasFocus) {
                setCursorView(cursorView);
                this.fullCursorView.setVisibility(View.VISIBLE);
                return;
            }
            cursorView.setVisibility(View.GONE);
            return;
        }
        this.fullCursorView.setVisibility(View.GONE);
    }

    public final void updateDots(boolean hasFocus) {
        if (this.dots != null) {
            // activeIndex is the slot to type next, clamped to the last dot, or -1 when not
            // focused or not focusable.
            int activeIndex = hasFocus && this.focusable ? Math.min(this.codes.size(), this.dots.length - 1) : -1;
            for (int i = 0; i < this.dots.length; i++) {
                // With two entries and focus, dots 0 and 1 are filled as entered, dot 2 as active
                // and dot 3 stays inactive; with four entries activeIndex is min(4, 3) = 3 and all
                // four are filled.
                boolean shouldFill = i < this.codes.size() || i == activeIndex;
                this.dots[i].setBackgroundResource(shouldFill ? ResourceIds.Drawable3.codeDotActive : ResourceIds.Drawable3.codeDotInactive);
            }
        }
    }

    public final void cancelAnimation() {
        if (this.cursorAnimator != null) {
            this.cursorAnimator.cancel();
            this.cursorAnimator = null;
        }
    }

    private void setCursorView(View view) {
        cancelAnimation();
        // Animates the view's background colour from the cursor colour to transparent.
        this.cursorAnimator = ObjectAnimator.ofInt(view, "backgroundColor",
                ContextCompat.getColor(context, ResourceIds.Color.codeCursor),
                ContextCompat.getColor(context, android.R.color.transparent));
        // With a 1500 ms cycle, the evaluator below gives 750 ms of cursor colour and then 750 ms
        // transparent; a repeat count of -1 repeats this until the animator is cancelled.
        this.cursorAnimator.setDuration(1500);
        this.cursorAnimator.setRepeatCount(-1);
        this.cursorAnimator.setRepeatMode(ValueAnimator.RESTART);
        // Blink: hold the start color for the first half, the end color for the second
        this.cursorAnimator.setEvaluator(new TypeEvaluator<Integer>() {
            @Override
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                return (double) fraction <= 0.5d ? startValue : endValue;
            }
        });
        this.cursorAnimator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the endlessly repeating animator once the view leaves the window.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    public void setPwdTag(boolean pwdTag) {
        // Only stored; the boxes change at the next refreshBoxes, whereas setPwdHidden redraws at
        // once.
        this.pwdMode = pwdTag;
    }

    public void setPwdHidden(boolean hidden) {
        this.pwdHidden = hidden;
        refreshBoxes();
    }

    public void setInputType(int inputType) {
        this.editText.setInputType(inputType);
    }

    public void setOnInputListener(OnInputListener listener) {
        this.inputListener = listener;
    }

    public String getCodeText() {
        // Joins the entries in order, so [4, 7] gives "47" and an empty list gives an empty
        // string.
        StringBuilder code = new StringBuilder();
        for (String digit : this.codes) {
            code.append(digit);
        }
        return code.toString();
    }

    /**
     * code needs at least four characters, or substring throws. The box texts set here are then
     * overwritten: setText fires the text watcher, which appends the characters to codes and
     * refreshes from it. With two entries already present, only the first two characters are
     * added, and in password mode the boxes end up showing "*".
     */
    public void setCode(String code) {
        this.firstCodeView.setText(code.substring(0, 1));
        this.secondCodeView.setText(code.substring(1, 2));
        this.thirdCodeView.setText(code.substring(2, 3));
        this.fourthCodeView.setText(code.substring(3, 4));
        this.editText.setText(code);
    }

    /**
     * Read once in init; any layout returned here must hold the codeText1-4, codeLine1-4,
     * fullCursor and codeInput ids that bindViews looks up.
     */
    public int getInflateLayout() {
        return ResourceIds.MiddleResLayouts.msgCodeLine;
    }

    public EditText getEt() {
        return this.editText;
    }
}
