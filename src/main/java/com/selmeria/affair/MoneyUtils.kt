/*
 * Formats and computes money amounts using two approaches: DecimalFormat patterns that round
 * Double values to two places, and BigDecimal arithmetic on numeric strings. getExcludingTaxAmount
 * chains the divide overloads, and both getMoneyWithUnit overloads reuse the grouped getMoney.
 */
package com.selmeria.affair

import android.text.TextUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat

object MoneyUtils {
    /**
     * 将金额格式化，千分位（直接转成金额），保留两位小数
     */
    fun getMoney(money: Double): String {
        // Groups every three digits with two fixed decimals, so 1234567.891 becomes 1,234,567.89,
        // and separators follow the default locale.
        val decimalFormat = DecimalFormat(",##0.00")
        return decimalFormat.format(money)
    }

    /**
     * 将字符串转double
     */
    fun getMoneyDouble(money: String): Double {
        val decimalFormat = DecimalFormat(",##0.00")
        // parse throws ParseException when the text does not start with a number.
        return decimalFormat.parse(money).toDouble()
    }

    /**
     * 将金额格式化（不带符号），保留两位小数
     */
    fun getMoney(money: String): String {
        if (TextUtils.isEmpty(money)) {
            return "0.00"
        }
        val decimalFormat = DecimalFormat("0.00")
        return decimalFormat.format(money.toDouble())
    }

    /**
     * 将金额转成保留两位小数的格式化
     */
    fun getMoney2(money: Double): String {
        val decimalFormat = DecimalFormat("0.00")
        return decimalFormat.format(money)
    }

    /**
     * 将金额格式化
     */
    fun getMoneyWithUnit(money: Double): String {
        return getMoney(money) + "元"
    }

    /**
     * 将金额格式化
     */
    fun getMoneyWithUnit(moneyString: String): String {
        val money = if (moneyString.isEmpty()) {
            0.0
        } else {
            moneyString.toDouble()
        }
        return getMoney(money) + "元"
    }

    fun getExcludingTaxAmount(money: String, rate: String): String {
        // The rate is a percentage: money 113 with rate 13 gives 13/100 = 0.1300, plus 1 = 1.1300,
        // and 113/1.1300 = 100.00.
        val temp = divide(rate, "100", 4)
        val rateBigDecimal = BigDecimal(temp).add(BigDecimal(1)).toString()
        return divide(money, rateBigDecimal)
    }

    fun divide(a: String, b: String): String {
        return divide(a, b, 2)
    }

    fun divide(a: String, b: String, pattern: Int): String {
        // Rounds half up to the given scale, and a zero divisor makes BigDecimal throw
        // ArithmeticException.
        return BigDecimal(a).divide(BigDecimal(b), pattern, RoundingMode.HALF_UP).toString()
    }

    fun subtract(a: String, b: String): String {
        val decimalFormat = DecimalFormat("0.00")
        return decimalFormat.format(BigDecimal(a).subtract(BigDecimal(b)))
    }

    fun add(a: String, b: String): String {
        // Empty operands count as zero, so add("", "2.5") gives 2.50.
        val valueA = if (TextUtils.isEmpty(a)) "0.00" else a
        val valueB = if (TextUtils.isEmpty(b)) "0.00" else b
        val decimalFormat = DecimalFormat("0.00")
        return decimalFormat.format(BigDecimal(valueA).add(BigDecimal(valueB)))
    }

    /**
     * 将字符串数字转成保留N位小数数字（千分位）
     */
    fun getMoneyWithFormat(number: String?, len: Int): String {
        if (number == null || number.isEmpty())
            return ""
        val num = number.toDouble()
        var dm: NumberFormat
        // len 0 drops decimals, while len 2 builds ###,##0.00 and turns 1234.5 into 1,234.50.
        if (len == 0) {
            dm = DecimalFormat("###,###")
        } else {
            val s = StringBuffer("###,##0.")
            for (i in 0..len - 1) {
                s.append("0")
            }
            dm = DecimalFormat(s.toString())
        }
        return dm.format(num)
    }
}
