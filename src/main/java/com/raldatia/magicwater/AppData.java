/*
 * Static settings shared across the app; both flags start true.
 */
package com.raldatia.magicwater;

public class AppData {
	public static Sound effectMusic;
	
	public static boolean bEffect = true;
	
	public static boolean bMusic = true;
}
