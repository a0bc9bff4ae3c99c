/*
 * Maps an experience total to a level from 1 to 50 and styles a TextView as a gender badge. Every
 * lookup method walks the same ascending list of thresholds. Each threshold is an exclusive upper
 * bound, so a total lands in the first band whose bound it is below. The last threshold, 10000000,
 * is the cap: totals at or above it are level 50. getCurrentLevelExp and getNextLevelExp return
 * the lower and upper edges of the band holding a total, and getExpToNextLevel subtracts from the
 * upper edge. The class keeps no state apart from its shared instance, so calls can be made in any
 * order.
 */
package unnamed;

import android.graphics.Color;
import android.widget.TextView;

import com.torletor.lib_common.R;

/**
 * A stateless helper: each method reads only its arguments and the fixed thresholds, so repeated
 * calls with the same input give the same result.
 */
public final class LevelHelper {
    /**
     * A shared instance set once in the static block, so callers can reach the helper without
     * creating their own.
     */
    public static final LevelHelper INSTANCE;

    static {
        // Runs when the class is first loaded, so INSTANCE is set before any caller can read it.
        LevelHelper helper = new LevelHelper();
        INSTANCE = helper;
    }

    // gender 0 shows the girl label, 1 the boy label; other values only set the text
    public final void applyGenderLabel(TextView tv, int gender, String level) {
        // The text is set before the switch, so it is applied whatever the gender value is.
        tv.setText(level);
        // The two recognised values each set a background, a start icon and a text colour
        // together, so a badge never mixes the styling of both genders.
        switch (gender) {
            case 0:
                tv.setBackgroundResource(R.drawable.common_label_icon_girl);
                // Only the start slot gets an icon; the zeros clear the top, end and bottom slots.
                // Because the slot is relative, the icon sits on the right in right-to-left
                // layouts.
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.nvxing2, 0, 0, 0);
                // Color.parseColor turns the hex string into a packed ARGB int; a malformed string
                // would throw IllegalArgumentException here.
                tv.setTextColor(Color.parseColor("#E843A0"));
                return;
            case 1:
                tv.setBackgroundResource(R.drawable.common_label_icon_boy);
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.common_label_icon_boy, 0, 0, 0);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                return;
            // For any other gender value the background, icon and colour stay as they were before
            // this call. A reused TextView therefore keeps its earlier badge styling.
            default:
                return;
        }
    }


    /**
     * Scans the thresholds in ascending order and returns the number of the first band whose upper
     * bound exceeds exp. For example, exp 1000 fails the checks for 200 and 910, passes the check
     * for 1800, and returns 3.
     */
    public final int getLevel(long exp) {
        // Zero and negative totals also fall into this first branch, so the lowest result is 1.
        if (exp < 200L ) {
            return 1;
        } else if (exp < 910L) {
            return 2;
        } else if (exp < 1800L) {
            return 3;
        } else if (exp < 4000) {
            return 4;
        } else if (exp < 6800L) {
            return 5;
        } else if (exp < 11888L) {
            return 6;
        } else if (exp < 19888L) {
            return 7;
        } else if (exp < 29888L) {
            return 8;
        } else if (exp < 45000L) {
            return 9;
        } else if (exp < 66666L) {
            return 10;
        } else if (exp < 88888L) {
            return 11;
        } else if (exp < 120540L) {
            return 12;
        } else if (exp < 153920L) {
            return 13;
        } else if (exp < 193354L) {
            return 14;
        } else if (exp < 239460L) {
            return 15;
        } else if (exp < 292880L) {
            return 16;
        } else if (exp < 354280L) {
            return 17;
        } else if (exp < 424350L) {
            return 18;
        } else if (exp < 503804L) {
            return 19;
        } else if (exp < 593380L) {
            return 20;
        } else if (exp < 693840L) {
            return 21;
        } else if (exp < 805970L) {
            return 22;
        } else if (exp < 930580L) {
            return 23;
        } else if (exp < 1068504L) {
            return 24;
        } else if (exp < 1220600L) {
            return 25;
        } else if (exp < 1387750L) {
            return 26;
        } else if (exp < 1570860L) {
            return 27;
        } else if (exp < 1770860L) {
            return 28;
        } else if (exp < 1988704L) {
            return 29;
        } else if (exp < 2225370L) {
            return 30;
        } else if (exp < 2481860L) {
            return 31;
        } else if (exp < 2759200L) {
            return 32;
        } else if (exp < 3058440L) {
            return 33;
        } else if (exp < 3380654L) {
            return 34;
        } else if (exp < 3726940L) {
            return 35;
        } else if (exp < 4098420L) {
            return 36;
        } else if (exp < 4496240L) {
            return 37;
        } else if (exp < 4921570L) {
            return 38;
        } else if (exp < 5375604L) {
            return 39;
        } else if (exp < 5859560L) {
            // From level 40 upward each band is exactly 483956 wide; for example, 6343516 minus
            // 5859560 is 483956.
            return 40;
        } else if (exp < 6343516L) {
            return 41;
        } else if (exp < 6827472L) {
            return 42;
        } else if (exp < 7311428L) {
            return 43;
        } else if (exp < 7795384L) {
            return 44;
        } else if (exp < 8279340L) {
            return 45;
        } else if (exp < 8763296L) {
            return 46;
        } else if (exp < 9247252L) {
            return 47;
        } else if (exp < 9731208L) {
            return 48;
        } else if (exp < 10000000L) {
            // This last band runs only from 9731208 to 10000000, which is 268792 wide, narrower
            // than the bands just below it.
            return 49;
        } else {
            // Every total at or above 10000000 stays at 50, so the level is capped whatever the
            // input.
            return 50;
        }
    }

    /**
     * Returns the exclusive upper bound of the band holding exp, which is the total needed to
     * reach the next level. For example, exp 1000 is below 1800, so 1800 is returned.
     */
    public final long getNextLevelExp(long exp) {
        if (exp < 200L) {
            // Negative totals also return 200 here, so the gap to the next level can exceed 200
            // for them.
            return 200L;
        } else if (exp < 910L) {
            return 910L;
        } else if (exp < 1800L) {
            return 1800L;
        }else if (exp < 4000L) {
            return 4000L;
        }  else if (exp < 6800L) {
            return 6800L;
        } else if (exp < 11888L) {
            return 11888L;
        }else if (exp < 19888L) {
            return 19888L;
        } else if (exp < 29888L) {
            return 29888L;
        } else if (exp < 45000L) {
            return 45000L;
        } else if (exp < 66666L) {
            return 66666L;
        } else if (exp < 88888L) {
            return 88888L;
        } else if (exp < 120540L) {
            return 120540L;
        } else if (exp < 153920L) {
            return 153920L;
        } else if (exp < 193354L) {
            return 193354L;
        } else if (exp < 239460L) {
            return 239460L;
        }else if (exp < 292880L) {
            return 292880L;
        } else if (exp < 354280L) {
            return 354280L;
        } else if (exp < 424350L) {
            return 424350L;
        } else if (exp < 503804L) {
            return 503804L;
        } else if (exp < 593380L) {
            return 593380L;
        } else if (exp < 693840L) {
            return 693840L;
        } else if (exp < 805970L) {
            return 805970L;
        } else if (exp < 930580L) {
            return 930580L;
        } else if (exp < 1068504L) {
            return 1068504L;
        } else if (exp < 1220600L) {
            return 1220600L;
        } else if (exp < 1387750L) {
            return 1387750L;
        } else if (exp < 1570860L) {
            return 1570860L;
        } else if (exp < 1770860L) {
            return 1770860L;
        } else if (exp < 1988704L) {
            return 1988704L;
        } else if (exp < 2225370L) {
            return 2225370L;
        } else if (exp < 2481860L) {
            return 2481860L;
        } else if (exp < 2759200L) {
            return 2759200L;
        } else if (exp < 3058440L) {
            return 3058440L;
        } else if (exp < 3380654L) {
            return 3380654L;
        } else if (exp < 3726940L) {
            return 3726940L;
        } else if (exp < 4098420L) {
            return 4098420L;
        } else if (exp < 4496240L) {
            return 4496240L;
        } else if (exp < 4921570L) {
            return 4921570L;
        } else if (exp < 5375604L) {
            return 5375604L;
        } else if (exp < 5859560L) {
            return 5859560L;
        } else if (exp < 6343516L) {
            return 6343516L;
        } else if (exp < 6827472L) {
            return 6827472L;
        } else if (exp < 7311428L) {
            return 7311428L;
        } else if (exp < 7795384L) {
            return 7795384L;
        } else if (exp < 8279340L) {
            return 8279340L;
        } else if (exp < 8763296L) {
            return 8763296L;
        } else if (exp < 9247252L) {
            return 9247252L;
        } else if (exp < 9731208L) {
            return 9731208L;
        } else {
            // This branch covers both the last band and every total beyond the cap, so 10000000 is
            // returned even when exp is larger. getExpToNextLevel checks for the cap before
            // calling so that it cannot subtract into a negative result.
            return 10000000L;
        }
    }

    /**
     * Returns the inclusive lower bound of the band holding exp, so together with getNextLevelExp
     * it frames the current level. For example, exp 1000 gives 910 here and 1800 there, a band 890
     * wide of which 90 has been earned.
     */
    public final long getCurrentLevelExp(long exp) {
        if (exp < 200L) {
            // Level 1 starts at 0, and negative totals get the same edge.
            return 0L;
        } else if (exp < 910L) {
            return 200L;
        } else if (exp < 1800L) {
            return 910L;
        } else if (exp < 4000L) {
            return 1800L;
        }else if (exp < 6800L) {
            return 4000L;
        } else if (exp < 11888L) {
            return 6800L;
        } else if (exp < 19888L) {
            return 11888L;
        } else if (exp < 29888L) {
            return 19888L;
        } else if (exp < 45000L) {
            return 29888L;
        } else if (exp < 66666L) {
            return 45000L;
        } else if (exp < 88888L) {
            return 66666L;
        } else if (exp < 120540L) {
            return 88888L;
        } else if (exp < 153920L) {
            return 120540L;
        } else if (exp < 193354L) {
            return 153920L;
        } else if (exp < 239460L) {
            return 193354L;
        } else if (exp < 292880L) {
            return 239460L;
        } else if (exp < 354280L) {
            return 292880L;
        } else if (exp < 424350L) {
            return 354280L;
        } else if (exp < 503804L) {
            return 424350L;
        } else if (exp < 593380L) {
            return 503804L;
        } else if (exp < 693840L) {
            return 593380L;
        } else if (exp < 805970L) {
            return 693840L;
        } else if (exp < 930580L) {
            return 805970L;
        } else if (exp < 1068504L) {
            return 930580L;
        } else if (exp < 1220600L) {
            return 1068504L;
        } else if (exp < 1387750L) {
            return 1220600L;
        } else if (exp < 1570860L) {
            return 1387750L;
        } else if (exp < 1770860L) {
            return 1570860L;
        } else if (exp < 1988704L) {
            return 1770860L;
        } else if (exp < 2225370L) {
            return 1988704L;
        } else if (exp < 2481860L) {
            return 2225370L;
        } else if (exp < 2759200L) {
            return 2481860L;
        } else if (exp < 3058440L) {
            return 2759200L;
        } else if (exp < 3380654L) {
            return 3058440L;
        } else if (exp < 3726940L) {
            return 3380654L;
        } else if (exp < 4098420L) {
            return 3726940L;
        } else if (exp < 4496240L) {
            return 4098420L;
        } else if (exp < 4921570L) {
            return 4496240L;
        } else if (exp < 5375604L) {
            return 4921570L;
        } else if (exp < 5859560L) {
            return 5375604L;
        } else if (exp < 6343516L) {
            return 5859560L;
        } else if (exp < 6827472L) {
            return 6343516L;
        } else if (exp < 7311428L) {
            return 6827472L;
        } else if (exp < 7795384L) {
            return 7311428L;
        } else if (exp < 8279340L) {
            return 7795384L;
        } else if (exp < 8763296L) {
            return 8279340L;
        } else if (exp < 9247252L) {
            return 8763296L;
        } else if (exp < 9731208L) {
            return 9247252L;
        } else if (exp < 10000000L) {
            return 9731208L;
        } else {
            // At or above the cap this equals what getNextLevelExp returns, so next minus current
            // is 0 only here; below the cap the band width is always positive.
            return 10000000L;
        }
    }

    /**
     * Uses the same thresholds and the same results as getLevel, so the two give equal levels for
     * every exp.
     */
    public final int getLevelNumber(long exp) {
        if (exp < 200L) {
            return 1;
        } else if (exp < 910L) {
            return 2;
        } else if (exp < 1800L) {
            return 3;
        } else if (exp < 4000L) {
            return 4;
        } else if (exp < 6800L) {
            return 5;
        } else if (exp < 11888L) {
            return 6;
        } else if (exp < 19888L) {
            return 7;
        } else if (exp < 29888L) {
            return 8;
        } else if (exp < 45000L) {
            return 9;
        } else if (exp < 66666L) {
            return 10;
        } else if (exp < 88888L) {
            return 11;
        } else if (exp < 120540L) {
            return 12;
        } else if (exp < 153920L) {
            return 13;
        } else if (exp < 193354L) {
            return 14;
        } else if (exp < 239460L) {
            return 15;
        } else if (exp < 292880L) {
            return 16;
        } else if (exp < 354280L) {
            return 17;
        } else if (exp < 424350L) {
            return 18;
        } else if (exp < 503804L) {
            return 19;
        } else if (exp < 593380L) {
            return 20;
        } else if (exp < 693840L) {
            return 21;
        } else if (exp < 805970L) {
            return 22;
        } else if (exp < 930580L) {
            return 23;
        } else if (exp < 1068504L) {
            return 24;
        } else if (exp < 1220600L) {
            return 25;
        } else if (exp < 1387750L) {
            return 26;
        } else if (exp < 1570860L) {
            return 27;
        } else if (exp < 1770860L) {
            return 28;
        } else if (exp < 1988704L) {
            return 29;
        } else if (exp < 2225370L) {
            return 30;
        } else if (exp < 2481860L) {
            return 31;
        } else if (exp < 2759200L) {
            return 32;
        } else if (exp < 3058440L) {
            return 33;
        } else if (exp < 3380654L) {
            return 34;
        } else if (exp < 3726940L) {
            return 35;
        } else if (exp < 4098420L) {
            return 36;
        } else if (exp < 4496240L) {
            return 37;
        } else if (exp < 4921570L) {
            return 38;
        } else if (exp < 5375604L) {
            return 39;
        } else if (exp < 5859560L) {
            return 40;
        } else if (exp < 6343516L) {
            return 41;
        } else if (exp < 6827472L) {
            return 42;
        } else if (exp < 7311428L) {
            return 43;
        } else if (exp < 7795384L) {
            return 44;
        } else if (exp < 8279340L) {
            return 45;
        } else if (exp < 8763296L) {
            return 46;
        } else if (exp < 9247252L) {
            return 47;
        } else if (exp < 9731208L) {
            return 48;
        } else if (exp < 10000000L) {
            return 49;
        } else {
            return 50;
        }
    }

    /**
     * Returns "Lv" followed by the same number that getLevel gives for exp. For example, exp 1000
     * yields "Lv3", and any total at or above 10000000 yields "Lv50".
     */
    public final String getLevelText(long exp) {
        if (exp < 200L) {
            return "Lv1";
        } else if (exp < 910L) {
            return "Lv2";
        } else if (exp < 1800L) {
            return "Lv3";
        } else if (exp < 4000L) {
            return "Lv4";
        }  else if (exp < 6800L) {
            return "Lv5";
        } else if (exp < 11888L) {
            return "Lv6";
        }else if (exp < 19888L) {
            return "Lv7";
        } else if (exp < 29888L) {
            return "Lv8";
        } else if (exp < 45000L) {
            return "Lv9";
        } else if (exp < 66666L) {
            return "Lv10";
        } else if (exp < 88888L) {
            return "Lv11";
        } else if (exp < 120540L) {
            return "Lv12";
        } else if (exp < 153920L) {
            return "Lv13";
        } else if (exp < 193354L) {
            return "Lv14";
        } else if (exp < 239460L) {
            return "Lv15";
        }else if (exp < 292880L) {
            return "Lv16";
        } else if (exp < 354280L) {
            return "Lv17";
        } else if (exp < 424350L) {
            return "Lv18";
        } else if (exp < 503804L) {
            return "Lv19";
        } else if (exp < 593380L) {
            return "Lv20";
        } else if (exp < 693840L) {
            return "Lv21";
        } else if (exp < 805970L) {
            return "Lv22";
        } else if (exp < 930580L) {
            return "Lv23";
        } else if (exp < 1068504L) {
            return "Lv24";
        } else if (exp < 1220600L) {
            return "Lv25";
        } else if (exp < 1387750L) {
            return "Lv26";
        } else if (exp < 1570860L) {
            return "Lv27";
        } else if (exp < 1770860L) {
            return "Lv28";
        } else if (exp < 1988704L) {
            return "Lv29";
        } else if (exp < 2225370L) {
            return "Lv30";
        } else if (exp < 2481860L) {
            return "Lv31";
        } else if (exp < 2759200L) {
            return "Lv32";
        } else if (exp < 3058440L) {
            return "Lv33";
        } else if (exp < 3380654L) {
            return "Lv34";
        } else if (exp < 3726940L) {
            return "Lv35";
        } else if (exp < 4098420L) {
            return "Lv36";
        } else if (exp < 4496240L) {
            return "Lv37";
        } else if (exp < 4921570L) {
            return "Lv38";
        } else if (exp < 5375604L) {
            return "Lv39";
        } else if (exp < 5859560L) {
            return "Lv40";
        } else if (exp < 6343516L) {
            return "Lv41";
        } else if (exp < 6827472L) {
            return "Lv42";
        } else if (exp < 7311428L) {
            return "Lv43";
        } else if (exp < 7795384L) {
            return "Lv44";
        } else if (exp < 8279340L) {
            return "Lv45";
        } else if (exp < 8763296L) {
            return "Lv46";
        } else if (exp < 9247252L) {
            return "Lv47";
        } else if (exp < 9731208L) {
            return "Lv48";
        } else if (exp < 10000000L) {
            return "Lv49";
        } else {
            return "Lv50";
        }
    }

    /**
     * Gives the same label for every exp as getLevelText, using the same thresholds and strings.
     */
    public final String getLevelName(long exp) {
        if (exp < 200L) {
            return "Lv1";
        } else if (exp < 910L) {
            return "Lv2";
        } else if (exp < 1800L) {
            return "Lv3";
        } else if (exp < 4000L) {
            return "Lv4";
        }  else if (exp < 6800L) {
            return "Lv5";
        } else if (exp < 11888L) {
            return "Lv6";
        }else if (exp < 19888L) {
            return "Lv7";
        } else if (exp < 29888L) {
            return "Lv8";
        } else if (exp < 45000L) {
            return "Lv9";
        } else if (exp < 66666L) {
            return "Lv10";
        } else if (exp < 88888L) {
            return "Lv11";
        } else if (exp < 120540L) {
            return "Lv12";
        } else if (exp < 153920L) {
            return "Lv13";
        } else if (exp < 193354L) {
            return "Lv14";
        } else if (exp < 239460L) {
            return "Lv15";
        }else if (exp < 292880L) {
            return "Lv16";
        } else if (exp < 354280L) {
            return "Lv17";
        } else if (exp < 424350L) {
            return "Lv18";
        } else if (exp < 503804L) {
            return "Lv19";
        } else if (exp < 593380L) {
            return "Lv20";
        } else if (exp < 693840L) {
            return "Lv21";
        } else if (exp < 805970L) {
            return "Lv22";
        } else if (exp < 930580L) {
            return "Lv23";
        } else if (exp < 1068504L) {
            return "Lv24";
        } else if (exp < 1220600L) {
            return "Lv25";
        } else if (exp < 1387750L) {
            return "Lv26";
        } else if (exp < 1570860L) {
            return "Lv27";
        } else if (exp < 1770860L) {
            return "Lv28";
        } else if (exp < 1988704L) {
            return "Lv29";
        } else if (exp < 2225370L) {
            return "Lv30";
        } else if (exp < 2481860L) {
            return "Lv31";
        } else if (exp < 2759200L) {
            return "Lv32";
        } else if (exp < 3058440L) {
            return "Lv33";
        } else if (exp < 3380654L) {
            return "Lv34";
        } else if (exp < 3726940L) {
            return "Lv35";
        } else if (exp < 4098420L) {
            return "Lv36";
        } else if (exp < 4496240L) {
            return "Lv37";
        } else if (exp < 4921570L) {
            return "Lv38";
        } else if (exp < 5375604L) {
            return "Lv39";
        } else if (exp < 5859560L) {
            return "Lv40";
        } else if (exp < 6343516L) {
            return "Lv41";
        } else if (exp < 6827472L) {
            return "Lv42";
        } else if (exp < 7311428L) {
            return "Lv43";
        } else if (exp < 7795384L) {
            return "Lv44";
        } else if (exp < 8279340L) {
            return "Lv45";
        } else if (exp < 8763296L) {
            return "Lv46";
        } else if (exp < 9247252L) {
            return "Lv47";
        } else if (exp < 9731208L) {
            return "Lv48";
        } else if (exp < 10000000L) {
            return "Lv49";
        } else {
            return "Lv50";
        }
    }

    /**
     * Also returns the same label as getLevelText for every exp, from the same thresholds and
     * strings.
     */
    public final String getLevelTitle(long exp) {
        if (exp < 200L) {
            return "Lv1";
        } else if (exp < 910L) {
            return "Lv2";
        } else if (exp < 1800L) {
            return "Lv3";
        } else if (exp < 4000L) {
            return "Lv4";
        }  else if (exp < 6800L) {
            return "Lv5";
        } else if (exp < 11888L) {
            return "Lv6";
        }else if (exp < 19888L) {
            return "Lv7";
        } else if (exp < 29888L) {
            return "Lv8";
        } else if (exp < 45000L) {
            return "Lv9";
        } else if (exp < 66666L) {
            return "Lv10";
        } else if (exp < 88888L) {
            return "Lv11";
        } else if (exp < 120540L) {
            return "Lv12";
        } else if (exp < 153920L) {
            return "Lv13";
        } else if (exp < 193354L) {
            return "Lv14";
        } else if (exp < 239460L) {
            return "Lv15";
        }else if (exp < 292880L) {
            return "Lv16";
        } else if (exp < 354280L) {
            return "Lv17";
        } else if (exp < 424350L) {
            return "Lv18";
        } else if (exp < 503804L) {
            return "Lv19";
        } else if (exp < 593380L) {
            return "Lv20";
        } else if (exp < 693840L) {
            return "Lv21";
        } else if (exp < 805970L) {
            return "Lv22";
        } else if (exp < 930580L) {
            return "Lv23";
        } else if (exp < 1068504L) {
            return "Lv24";
        } else if (exp < 1220600L) {
            return "Lv25";
        } else if (exp < 1387750L) {
            return "Lv26";
        } else if (exp < 1570860L) {
            return "Lv27";
        } else if (exp < 1770860L) {
            return "Lv28";
        } else if (exp < 1988704L) {
            return "Lv29";
        } else if (exp < 2225370L) {
            return "Lv30";
        } else if (exp < 2481860L) {
            return "Lv31";
        } else if (exp < 2759200L) {
            return "Lv32";
        } else if (exp < 3058440L) {
            return "Lv33";
        } else if (exp < 3380654L) {
            return "Lv34";
        } else if (exp < 3726940L) {
            return "Lv35";
        } else if (exp < 4098420L) {
            return "Lv36";
        } else if (exp < 4496240L) {
            return "Lv37";
        } else if (exp < 4921570L) {
            return "Lv38";
        } else if (exp < 5375604L) {
            return "Lv39";
        } else if (exp < 5859560L) {
            return "Lv40";
        } else if (exp < 6343516L) {
            return "Lv41";
        } else if (exp < 6827472L) {
            return "Lv42";
        } else if (exp < 7311428L) {
            return "Lv43";
        } else if (exp < 7795384L) {
            return "Lv44";
        } else if (exp < 8279340L) {
            return "Lv45";
        } else if (exp < 8763296L) {
            return "Lv46";
        } else if (exp < 9247252L) {
            return "Lv47";
        } else if (exp < 9731208L) {
            return "Lv48";
        } else if (exp < 10000000L) {
            return "Lv49";
        } else {
            return "Lv50";
        }
    }

    // At or above the top threshold there is no next level, so nothing is left to earn
    public final long getExpToNextLevel(long exp) {
        // The cap is checked first, so getNextLevelExp is only consulted while a higher level
        // exists; at or above 10000000 the value is forced to 0.
        long nextLevelExp = exp < 10000000L ? getNextLevelExp(exp) : 0L;
        // For example, exp 1000 gives 1800 minus 1000, which is 800. At the cap the 0 from the
        // line above makes the result 0 rather than a negative number. A negative exp gives more
        // than the band width; exp -5 gives 205.
        return nextLevelExp > 0L ? nextLevelExp - exp : 0L;
    }

    /**
     * Each branch returns the label one level above what getLevelText gives for the same exp. For
     * example, exp 1000 is at level 3, so "Lv4" is returned.
     */
    public final String getNextLevelName(long exp) {
        if (exp < 200L) {
            return "Lv2";
        } else if (exp < 910L) {
            return "Lv3";
        } else if (exp < 1800L) {
            return "Lv4";
        }else if (exp < 4000L) {
            return "Lv5";
        }  else if (exp < 6800L) {
            return "Lv6";
        } else if (exp < 11888L) {
            return "Lv7";
        } else if (exp < 19888L) {
            return "Lv8";
        } else if (exp < 29888L) {
            return "Lv9";
        } else if (exp < 45000L) {
            return "Lv10";
        } else if (exp < 66666L) {
            return "Lv11";
        } else if (exp < 88888L) {
            return "Lv12";
        } else if (exp < 120540L) {
            return "Lv13";
        } else if (exp < 153920L) {
            return "Lv14";
        } else if (exp < 193354L) {
            return "Lv15";
        } else if (exp < 239460L) {
            return "Lv16";
        } else if (exp < 292880L) {
            return "Lv17";
        } else if (exp < 354280L) {
            return "Lv18";
        } else if (exp < 424350L) {
            return "Lv19";
        } else if (exp < 503804L) {
            return "Lv20";
        } else if (exp < 593380L) {
            return "Lv21";
        } else if (exp < 693840L) {
            return "Lv22";
        } else if (exp < 805970L) {
            return "Lv23";
        } else if (exp < 930580L) {
            return "Lv24";
        } else if (exp < 1068504L) {
            return "Lv25";
        } else if (exp < 1220600L) {
            return "Lv26";
        } else if (exp < 1387750L) {
            return "Lv27";
        } else if (exp < 1570860L) {
            return "Lv28";
        } else if (exp < 1770860L) {
            return "Lv29";
        } else if (exp < 1988704L) {
            return "Lv30";
        } else if (exp < 2225370L) {
            return "Lv31";
        } else if (exp < 2481860L) {
            return "Lv32";
        } else if (exp < 2759200L) {
            return "Lv33";
        } else if (exp < 3058440L) {
            return "Lv34";
        } else if (exp < 3380654L) {
            return "Lv35";
        } else if (exp < 3726940L) {
            return "Lv36";
        } else if (exp < 4098420L) {
            return "Lv37";
        } else if (exp < 4496240L) {
            return "Lv38";
        } else if (exp < 4921570L) {
            return "Lv39";
        } else if (exp < 5375604L) {
            return "Lv40";
        } else if (exp < 5859560L) {
            return "Lv41";
        } else if (exp < 6343516L) {
            return "Lv42";
        } else if (exp < 6827472L) {
            return "Lv43";
        } else if (exp < 7311428L) {
            return "Lv44";
        } else if (exp < 7795384L) {
            return "Lv45";
        } else if (exp < 8279340L) {
            return "Lv46";
        } else if (exp < 8763296L) {
            return "Lv47";
        } else if (exp < 9247252L) {
            return "Lv48";
        } else if (exp < 9731208L) {
            return "Lv49";
        } else if (exp < 10000000L) {
            // Totals from 9731208 up to just below 10000000 are at level 49, so the next label is
            // the top one, "Lv50".
            return "Lv50";
        } else {
            // Once exp reaches 10000000 there is no higher level, so a fixed message is returned
            // in place of an "Lv" label; callers that parse a number from the result will not find
            // one here.
            return "已达最大等级";
        }
    }
}
