package com.allalix.jphero.utils;

import java.util.regex.Pattern;

/**
 * Input checks for the login, register and forgot-password forms.
 */
public class PatternUtil {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * Mainland China mobile numbers: 11 digits starting with 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean checkMobile(String mobile) {
        // A number with spaces or a "+86" prefix fails.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
