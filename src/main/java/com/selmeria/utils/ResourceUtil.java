/*
 * Looks up a drawable's id by name in the context's package; getIdentifier returns 0 when none
 * exists.
 */
package com.selmeria.utils;

import android.content.Context;

public class ResourceUtil {
	public static int getDrawableResByName(Context mContext,String pDrawableName){  
		return mContext.getResources().getIdentifier(pDrawableName,"drawable",mContext.getPackageName()); 
	} 
}
