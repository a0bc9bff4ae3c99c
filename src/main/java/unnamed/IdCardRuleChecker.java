package unnamed;

import java.util.Calendar;

/**
 * Tells whether an ID number falls under the real-name block rule that the server hands the
 * app (stored in the session). The rule is a list of entries split by commas or semicolons:
 * a run of digits blocks the ID numbers that start with it (a region code), and "age<N" or
 * "age>N" blocks holders younger or older than N on the given date (by default today).
 * A blank rule blocks nothing.
 */
public final class IdCardRuleChecker {
    public static final IdCardRuleChecker INSTANCE = new IdCardRuleChecker();

    private IdCardRuleChecker() {
    }

    public static boolean isRestricted(String rule, String idCard) {
        Calendar now = Calendar.getInstance();
        return isRestricted(rule, idCard, now.get(Calendar.YEAR), (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH));
    }

    /** The defaults form: bits 4 and 8 of mask take today's year and month-day. */
    public static boolean isRestricted(IdCardRuleChecker self, String rule, String idCard, int year, int monthDay, int mask, Object marker) {
        Calendar now = Calendar.getInstance();
        if ((mask & 4) != 0) {
            year = now.get(Calendar.YEAR);
        }
        if ((mask & 8) != 0) {
            monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        }
        return isRestricted(rule, idCard, year, monthDay);
    }

    public static boolean isRestricted(String rule, String idCard, int year, int monthDay) {
        if (rule == null || rule.trim().isEmpty() || idCard == null || idCard.length() < 14) {
            return false;
        }
        for (String raw : rule.split("[,;，；]")) {
            String entry = raw.trim().toLowerCase();
            if (entry.isEmpty()) {
                continue;
            }
            if (entry.startsWith("age<") || entry.startsWith("age>")) {
                int limit;
                try {
                    limit = Integer.parseInt(entry.substring(4).trim());
                } catch (NumberFormatException e) {
                    continue;
                }
                int age = ageOf(idCard, year, monthDay);
                if (age >= 0 && (entry.charAt(3) == '<' ? age < limit : age > limit)) {
                    return true;
                }
            } else if (entry.chars().allMatch(Character::isDigit) && idCard.startsWith(entry)) {
                return true;
            }
        }
        return false;
    }

    /** Whole years from the birth date in digits 7 to 14 of the ID to year and month-day (MMdd). */
    static int ageOf(String idCard, int year, int monthDay) {
        try {
            int birthYear = Integer.parseInt(idCard.substring(6, 10));
            int birthMonthDay = Integer.parseInt(idCard.substring(10, 14));
            return year - birthYear - (monthDay < birthMonthDay ? 1 : 0);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
