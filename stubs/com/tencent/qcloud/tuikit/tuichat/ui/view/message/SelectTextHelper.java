/* Stand-in for TUIChat's SelectTextHelper (Tencent TUIKit, not served): a long press on the text selects it all (the only mode the callers build) and reports the selection. */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

public class SelectTextHelper {
    public interface OnSelectListener {
        void onClick(View view);

        void onLongClick(View view);

        void onTextSelected(CharSequence content);

        void onDismiss();

        void onClickUrl(String url);

        void onSelectAllShowCustomPop();

        void onReset();

        void onDismissCustomPop();

        void onScrolling();
    }

    private final TextView textView;
    private final boolean selectAll;
    private OnSelectListener listener;

    private SelectTextHelper(Builder builder) {
        textView = builder.textView;
        selectAll = builder.selectAll;
        textView.setOnLongClickListener(v -> {
            if (listener == null) return false;
            listener.onLongClick(v);
            if (selectAll) {
                CharSequence text = textView.getText();
                Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
                Selection.selectAll(spannable);
                listener.onTextSelected(text);
            }
            return true;
        });
    }

    public void setSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void reset() {
        CharSequence text = textView.getText();
        if (text instanceof Spannable) Selection.removeSelection((Spannable) text);
        if (listener != null) listener.onReset();
    }

    public static class Builder {
        private final TextView textView;
        private boolean selectAll;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        /**
         * This setter changes nothing here, and neither do the handle-size, emoji, scroll, no-pop
         * and magnifier setters below. The kit's helper uses them to draw its selection handles,
         * magnifier and pop-up menu.
         */
        public Builder setCursorHandleColor(int color) {
            return this;
        }

        public Builder setCursorHandleSizeInDp(float dp) {
            return this;
        }

        public Builder setSelectedColor(int color) {
            textView.setHighlightColor(color);
            return this;
        }

        public Builder setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
            return this;
        }

        public Builder setIsEmoji(boolean isEmoji) {
            return this;
        }

        public Builder setScrollShow(boolean show) {
            return this;
        }

        public Builder setSelectedAllNoPop(boolean noPop) {
            return this;
        }

        public Builder setMagnifierShow(boolean show) {
            return this;
        }

        public SelectTextHelper build() {
            return new SelectTextHelper(this);
        }
    }
}
