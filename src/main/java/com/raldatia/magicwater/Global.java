/*
 * Sets a static flag from a remote config parameter keyed by the app's channel: getKey reads the
 * channel from manifest metadata, and getConfig fetches the parameter and compares it with the
 * installed version code from getVer.
 */
package com.raldatia.magicwater;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.mobclick.android.MobclickAgent;


public class Global {
	
	private static boolean isActive = false;
	
	private static String key = "other"; 
	
	private static String getKey(Context context){
		
		try {
            // Any failure here, such as missing metadata, is caught and leaves key at its previous
            // value, initially "other".
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            key = bundle.getString("UMENG_CHANNEL");
            
            // getString gives null when the value was not stored as text, so it is read as an int
            // instead.
            if(key==null){
            	key =	String.valueOf(bundle.getInt("UMENG_CHANNEL"));
            }
            
        } catch (Exception e) {
        	
            e.printStackTrace();
        }
        
	        return key; 	
	}
	
	public static void getConfig(Context context){
		
		
		String activeStr = MobclickAgent.getConfigParams(context,getKey(context));
		
		if(activeStr.equals("on"))
		{
			isActive = true;
		}else if(activeStr.equals("off")){
		}else {
			int ver = 0;
			
			
			if(!activeStr.equals(""))
			     ver = Integer.parseInt(activeStr);
			
			// Activates only when the installed version is older, e.g. installed 3 with parameter
			// "5"; an empty parameter gives 0 and never activates, and a non-numeric one throws
			// NumberFormatException to the caller.
			if(getVer(context)<ver){
				isActive = true;
			}
		}
		
	}
			
	
	
	public static boolean isWaps(Context context) {
        return true;
    }

	public static int getVer(Context context)
	{
		int versionCode = 0;  
		PackageManager pm = context.getPackageManager(); 
		
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),PackageManager.GET_CONFIGURATIONS);
			versionCode = packageInfo.versionCode;
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return versionCode;

	}
    
}
