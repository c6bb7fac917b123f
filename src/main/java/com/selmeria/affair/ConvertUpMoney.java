package com.selmeria.affair;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额转大写：turns an amount into the capital Chinese form written on vouchers.
 */
public class ConvertUpMoney {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /**
     * Converts an amount such as "1234.56" to "壹仟贰佰叁拾肆元伍角陆分". Whole amounts end in "整",
     * zero gives "零元整", negative amounts start with "负". The amount is rounded half-up to fen.
     * Empty or non-numeric text gives "".
     */
    public static String toChinese(String money) {
        if (TextUtils.isEmpty(money)) {
            return "";
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(money.replace(",", "").trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        if (amount.signum() < 0) {
            result.append("负");
            amount = amount.negate();
        }
        long fen = amount.movePointRight(2).longValueExact();
        long yuan = fen / 100;
        int jiao = (int) (fen % 100 / 10);
        int cent = (int) (fen % 10);

        if (yuan > 0) {
            result.append(integerPart(yuan)).append("元");
        }
        if (jiao == 0 && cent == 0) {
            if (yuan == 0) {
                result.append("零元");
            }
            return result.append("整").toString();
        }
        if (jiao > 0) {
            result.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0) {
            result.append("零");
        }
        if (cent > 0) {
            result.append(DIGITS[cent]).append("分");
        } else {
            result.append("整");
        }
        return result.toString();
    }

    /**
     * Writes a positive whole number in groups of four digits (万, 亿), with one 零 for each run of
     * zeros between non-zero digits.
     */
    private static String integerPart(long number) {
        StringBuilder out = new StringBuilder();
        int section = 0;
        boolean zeroPending = false;
        while (number > 0) {
            int group = (int) (number % 10000);
            number /= 10000;
            if (group != 0) {
                String text = groupText(group) + SECTIONS[section];
                if (zeroPending) {
                    text = text + "零";
                }
                out.insert(0, text);
                // a group below 1000 that has a higher group before it needs a leading 零
                zeroPending = group < 1000;
            } else {
                zeroPending = out.length() > 0;
            }
            section++;
        }
        return out.toString();
    }

    private static String groupText(int group) {
        StringBuilder out = new StringBuilder();
        boolean zero = false;
        for (int i = 3; i >= 0; i--) {
            int digit = group / (int) Math.pow(10, i) % 10;
            if (digit == 0) {
                zero = out.length() > 0;
            } else {
                if (zero) {
                    out.append("零");
                    zero = false;
                }
                out.append(DIGITS[digit]).append(UNITS[i]);
            }
        }
        return out.toString();
    }
}
