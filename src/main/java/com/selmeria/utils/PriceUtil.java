/*
 * Formats an amount with grouping and two decimals, dropping a zero fraction: 1234 gives
 * "1,234.00" then "1,234", while 1234.5 stays "1,234.50".
 */
package com.selmeria.utils;

import java.text.DecimalFormat;

public class PriceUtil {    
    static DecimalFormat df = new DecimalFormat("#,##0.00");  
    public static String formatPrice(double totalPrice) {  
        String price = df.format(totalPrice);  
        if (price.endsWith(".0")) {  
            return price.substring(0, price.indexOf(".0"));  
        }  
        if (price.endsWith(".00")) {
            return price.substring(0, price.indexOf(".00"));  
        }
         
        return price;  
    }  
}
