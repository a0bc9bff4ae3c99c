/*
 * Static helpers for text entry on Android screens. Three password checks and a phone normalizer
 * work on plain strings, while the bind methods and PhoneNumberFormatter attach TextWatchers to
 * EditText fields. Each bind method recomputes in afterTextChanged on every edit, from the text
 * length alone, a Button or TextView's enabled flag, text color and background, or an ImageView's
 * visibility. No watcher runs before the first edit, so bound views keep their current look until
 * the user types. PhoneNumberFormatter groups digits as 3-4-4 with spaces, which
 * normalizePhoneNumber and bindButtonForPhoneNumber strip before checking for 11 characters.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torletor.lib_common.commonui.GApplication;
import com.torvavio.lib_middle.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextInputHelper {
    public static void addPhoneFormatter(EditText editText,Action action) {
        // Each call adds another watcher, so calling this twice on one field formats every edit
        // twice.
        editText.addTextChangedListener(new PhoneNumberFormatter(editText));
    }

    public static boolean isValidPassword(String password) {
        // Lookaheads require at least one digit and one ASCII letter anywhere, and the group
        // limits the whole string to 6 to 20 characters of any kind: "abc123" passes, "abcdef" and
        // "ab1" fail. The pattern is compiled anew on every call.
        Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])(.{6,20})$");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public static String normalizePhoneNumber(String phoneNumber) {
        // Counts characters after removing spaces, not digits: "138 1234 5678" becomes
        // "13812345678" and is returned, while any other length gives "". A null argument throws.
        String s1 = phoneNumber.replace(" ", "");
        if ((s1.length()) == 11) {
            return s1;
        } return "";

    }

    public static boolean isStrongPassword(String str) {
        boolean number = false;
        boolean upperAlpha = false;
        boolean lowerAlpha = false;
        // Each character sets at most one flag; characters that are none of digit, lower or upper
        // case set nothing here and are rejected by the regex below.
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                number = true;
            } else if (Character.isLowerCase(str.charAt(i))) {
                lowerAlpha = true;
            } else if (Character.isUpperCase(str.charAt(i))) {
                upperAlpha = true;
            }
        }
        boolean rightFlag = number && upperAlpha && lowerAlpha;
        String regex="^[a-zA-Z0-9]+$";
        // Limits the password to ASCII letters and digits, so "Abc123" passes but "Abc12!" and
        // "abc123" fail, and an empty string fails both checks.
        boolean regFlag = str.matches(regex);
        return rightFlag && regFlag;
    }
    /**
     * Requires at least one character from the special set (ASCII punctuation plus full-width
     * punctuation), one ASCII letter and one digit, with no length limit: "a1!" passes, "abc123"
     * fails.
     */
    public static boolean isComplexPassword(String nn) {
        // 验证特殊字符:字母:数字
        String s1 = "[-_`~!@#$%^&*()+=|{}':;,\\[\\]\".<>/?！￥…（）—【】‘；：”“。，、？]";
        // Each flag holds "1" when its check passed and "0" otherwise; all three must be "1".
        String b1 = "";
        String b2 = "";
        String b3 = "";
        //1.判断特殊字符 - 至少为1
        b1 = Pattern.compile(s1).matcher(nn).find() ? "1" : "0";
        //2.判断至少有1个字母
        b2 = nn.matches(".*?[a-zA-Z]+.*?") ? "1" : "0";
        //3.判断至少有1个数字
        b3 = nn.matches(".*?[\\d]+.*?") ? "1" : "0";
        //同时满足条件1，2，3，即满足要求
        if (b1.equals("1") && b2.equals("1") && b3.equals("1")) {
            return true;  //判断密码格式是否正确
        }
        return false;//判断密码格式是否正确
    }




    /**
     * Watcher that inserts a space after the third and seventh digits while the user types and
     * removes it again while deleting.
     */
    public static class PhoneNumberFormatter implements TextWatcher {
        public EditText editText;
        /**
         * Length of the text after the last formatting, used to tell typing from deleting on the
         * next change.
         */
        public int previousLength = 0;
        public boolean deleting = false;
        public PhoneNumberFormatter(EditText editText) {
            this.editText=editText;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            StringBuffer sb = new StringBuffer(s);
            // A length that is not greater than before counts as deleting, so replacing one
            // character with another (equal length) is treated as a deletion.
            deleting = s.length() > previousLength ? false : true;
            // Typing the fourth character inserts a space at index 3 ("1381" becomes "138 1");
            // reaching nine characters inserts one at index 8 ("138 12345" becomes "138 1234 5").
            if (!deleting && (s.length() == 4 || s.length() == 9)) {
                if (s.length() == 4) {
                    sb.insert(3, " ");
                } else {
                    sb.insert(8, " ");
                }
                setTextAndMoveCursor(sb);
            }

            // Deleting down to length 4 or 9 leaves a trailing space, which is removed too: "138
            // 1" minus one character is "138 ", which becomes "138".
            if (deleting && (s.length() == 4 || s.length() == 9)) {
                sb.deleteCharAt(sb.length() - 1);
                setTextAndMoveCursor(sb);
            }
            // setText calls this watcher again on the formatted text; that inner call sees a
            // length other than 4 or 9 and only records it, and this line then records the same
            // length.
            previousLength = sb.length();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        /**
         * Replaces the whole text and puts the cursor at the end, so edits in the middle of the
         * number leave the cursor at the end.
         */
        public final void setTextAndMoveCursor(StringBuffer sb) {
            editText.setText(sb.toString());
            editText.setSelection(sb.length());
        }
    }

    /**
     * Callback with no arguments and no result.
     */
    public interface Action {
         void execute();
    }


    /**
     * Enables the button with white text and the u_bg background when the field holds any text,
     * and disables it with textView44 text on u_bg1 when empty.
     */
    public static void bindButtonState(Activity activity, EditText editText, Button button) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    button.setEnabled(true);
                    button.setTextColor(activity.getResources().getColor(R.color.white));
                    button.setBackgroundResource(R.drawable.u_bg);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.u_bg1);
                    button.setTextColor(activity.getResources().getColor(R.color.textView44));
                }
            }
        });
    }

    /**
     * Same rule as bindButtonState, applied to a TextView and reading resources through the shared
     * GApplication.appContext instead of an activity.
     */
    public static void bindTextViewState(EditText editText, TextView textView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    textView.setEnabled(true);
                    textView.setTextColor(   GApplication.appContext.getResources().getColor(R.color.white));
                    textView.setBackground(   GApplication.appContext.getResources().getDrawable(R.drawable.u_bg));
                } else {
                    textView.setEnabled(false);
                    textView.setBackground(   GApplication.appContext.getResources().getDrawable(R.drawable.u_bg1));
                    textView.setTextColor(   GApplication.appContext.getResources().getColor(R.color.textView44));
                }
            }
        });
    }

    /**
     * Shows the image only from two characters on; with zero or one character it is GONE.
     */
    public static void bindImageVisibility(EditText editText, ImageView imageView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 1) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Enabled only at exactly four characters, so a fifth character disables the button again.
     */
    public static void bindButtonForFourDigits(Activity activity, EditText editText, Button button) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 4) {
                    button.setEnabled(true);
                    button.setTextColor(activity.getResources().getColor(R.color.white));
                    button.setBackgroundResource(R.drawable.u_bg);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.u_bg1);
                    button.setTextColor(activity.getResources().getColor(R.color.textView44));
                }
            }
        });
    }

    /**
     * Enabled from eight characters on; seven or fewer disables it.
     */
    public static void bindButtonForMinLength8(EditText editText, Button button) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 8) {
                    button.setEnabled(true);
                    button.setTextColor(    GApplication.appContext.getResources().getColor(R.color.white));
                    button.setBackgroundResource(R.drawable.u_bg);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.u_bg1);
                    button.setTextColor(    GApplication.appContext.getResources().getColor(R.color.textView44));
                }
            }
        });
    }

    /**
     * Visible only above eight characters, so exactly eight keeps the image GONE.
     */
    public static void bindImageForMinLength8(EditText editText, ImageView imageView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 8) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * At eight or more characters shows the image and enables the button together; below eight
     * hides the image and disables the button.
     */
    public static void bindImageAndButton(EditText editText, ImageView imageView, Button button) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 8) {
                    imageView.setVisibility(View.VISIBLE);
                    button.setEnabled(true);
                    button.setTextColor(GApplication.getAppContext().getResources().getColor(R.color.white));
                    button.setBackground(GApplication.getAppContext().getResources().getDrawable(R.drawable.u_bg));
                } else {
                    imageView.setVisibility(View.GONE);
                    button.setEnabled(false);
                    button.setBackground(GApplication.getAppContext().getResources().getDrawable(R.drawable.u_bg1));
                    button.setTextColor(GApplication.getAppContext().getResources().getColor(R.color.textView44));
                }
            }
        });
    }

    /**
     * Spaces are stripped before counting, so the formatted "138 1234 5678" (13 characters) counts
     * as 11 and enables the button with the phone_button_bg background.
     */
    public static void bindButtonForPhoneNumber(Activity activity, EditText editText, Button button) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String newText = s.toString();
                newText = newText.replace(" ", "");
                int length = newText.length();
                if (length == 11) {
                    button.setEnabled(true);
                    button.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    button.setBackground (ContextCompat.getDrawable(activity, R.drawable.phone_button_bg));
                } else {
                    button.setEnabled(false);
                    button.setBackground(ContextCompat.getDrawable(activity, R.drawable.u_bg1));
                    button.setTextColor(ContextCompat.getColor(activity, R.color.textView44));
                }
            }
        });
    }

    /**
     * When the field is empty the TextView is disabled on u_bg1 but keeps white text; non-empty
     * text switches it to u_bg2.
     */
    public static void bindTextViewNonEmpty(EditText editText, TextView textView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    textView.setEnabled(true);
                    textView.setTextColor(GApplication.appContext.getResources().getColor(R.color.white));
                    textView.setBackgroundResource(R.drawable.u_bg2);
                } else {
                    textView.setEnabled(false);
                    textView.setBackgroundResource(R.drawable.u_bg1);
                    textView.setTextColor(GApplication.appContext.getResources().getColor(R.color.white));
                }
            }
        });
    }


    /**
     * Tracks each field's state in a shared array and re-checks all of them after any edit. A
     * field counts only after it has been edited since binding, so text already present before
     * this call counts as unfilled.
     */
    public static void bindButtonForAllFields(Activity activity, EditText[] editTexts, Button submitButton) {
        final boolean[] filled = new boolean[editTexts.length];
        for (int i = 0; i < filled.length; i++) {
            filled[i] = false;
        }
        // Shared by every watcher; a one-element array lets the anonymous classes write it.
        final boolean[] allFilled = {true};
        for (final int[] i = {0}; i[0] < editTexts.length; i[0]++) {
            final int index = i[0];
            final boolean[] fieldsFilled = {false};
            // Field 0 needs one character, every other field needs eight or more: with "bob",
            // "password1", "pass" the flags are true, true, false.
            editTexts[i[0]].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // The first field only needs text; the others need more than 7 characters
                    if (index == 0) {
                        filled[index] = s.length() > 0;
                    } else {
                        filled[index] = s.length() > 7;
                    }
                    // Stops at the first unfilled field and leaves allFilled false; it stays true
                    // only if every flag is true, so the example above disables the button.
                    for (int i = 0; i < filled.length; i++) {
                        if (filled[i] == false) {
                            fieldsFilled[0] = false;
                            allFilled[0] = fieldsFilled[0];
                            break;
                        } else {
                            fieldsFilled[0] = true;
                            allFilled[0] = fieldsFilled[0];
                        }
                    }
                    // The button's look and enabled state are set on every edit of any field, from
                    // the combined result.
                    if (allFilled[0]) {
                        submitButton.setTextColor(activity.getResources().getColor(R.color.white));
                        submitButton.setBackgroundResource(R.drawable.u_bg);
                        submitButton.setEnabled(true);
                    } else {
                        submitButton.setBackgroundResource(R.drawable.u_bg1);
                        submitButton.setTextColor(activity.getResources().getColor(R.color.textView44));
                        submitButton.setEnabled(false);
                    }
                }
            });
        }
    }

}
