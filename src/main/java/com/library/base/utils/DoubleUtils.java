package com.library.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting and parsing of amounts and weights.
 */
public final class DoubleUtils {

    private DoubleUtils() {
    }

    /**
     * The value with two decimals, rounded half up: 12.5 gives "12.50".
     */
    public static String D2S_2f(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The number the text holds; 0 when it holds none.
     */
    public static double valueOf(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
