/*
 * Treats a call within 300 ms of the previous one as a fast click; the time is stored either way.
 */
package com.selmeria.utils;

public class NoFastClickUtils {  
      
    private static long lastClickTime;  
    private static int spaceTime = 300;  
    public static boolean isFastClick() {  
        long time = System.currentTimeMillis();       
        long timeD = time - lastClickTime;     
        boolean ret = false;
		if(timeD <= spaceTime){ 
			ret = true;
	    }
        lastClickTime = time;     
        return ret;     
    }     
}
