/*
 * Persists integer settings in the private preferences file named by MYPREFS; save writes one
 * value and load reads it back.
 */
package com.raldatia.magicwater;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存游戏数据
 *
 */

public class Store {
	public static final String MYPREFS = "X25";
	private Context context;
	public Store(Context c){
		this.context = c;
	}
	protected void save(String name,int tag){
		SharedPreferences gamePreferences = context.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = gamePreferences.edit();
		editor.putInt(name,tag);
		// commit writes synchronously before returning.
		editor.commit();
	}
	public int load(String name){
		SharedPreferences gamePreferences = context.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);

		// Returns 0 when the name was never saved.
		int key = gamePreferences.getInt(name, 0);
		return key;
	}
}
