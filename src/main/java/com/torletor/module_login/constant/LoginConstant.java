/*
 * Holds the login module's fixed option sets as three enums: GenderEnumType with three values,
 * LoginEnumType with four and SmsEnumType with five. Each enum builds its entries holder once from
 * values() when the class loads, and getEntries() returns that same object every time. INSTANCE
 * holds no state.
 */
package com.torletor.module_login.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class LoginConstant {

    public static final LoginConstant INSTANCE = new LoginConstant();

    public enum GenderEnumType {
        FEMALE, MAN, NEUTRAL;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<GenderEnumType> getEntries() {
            return $ENTRIES;
        }
    }

    public enum LoginEnumType {
        VER_CODE, PWD, WX, ONE_KEY;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<LoginEnumType> getEntries() {
            return $ENTRIES;
        }
    }

    public enum SmsEnumType {
        VER_CODE, TEXT_MSG, BIND_PHONE, UNIT_PHONE, PWD;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<SmsEnumType> getEntries() {
            return $ENTRIES;
        }
    }
}
