// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): phone number and e-mail checks.
package com.talvefen.sdk.util;

import java.util.regex.Pattern;

public class TextUtil {

    private static final Pattern CN_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern OTHER_MOBILE = Pattern.compile("^\\d{5,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** A mainland China mobile number: 11 digits starting with 13-19. */
    public static boolean isPhoneNumberValid(String number) {
        return number != null && CN_MOBILE.matcher(number.trim()).matches();
    }

    public static boolean isPhoneNumberValid(String areaCode, String number) {
        if (areaCode == null || "86".equals(areaCode) || "+86".equals(areaCode)) {
            return isPhoneNumberValid(number);
        }
        return number != null && OTHER_MOBILE.matcher(number.trim()).matches();
    }

    public static boolean isPhoneFormat(String areaCode, String s) {
        return isPhoneNumberValid(areaCode, s);
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }
}
