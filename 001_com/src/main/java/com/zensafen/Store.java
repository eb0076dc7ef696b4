/*
 * Stores a token under key "TOKEN" in the private SharedPreferences file "TOKEN", writing
 * synchronously via commit.
 */
package com.zensafen;

import android.content.Context;
import android.content.SharedPreferences;

public class Store {
	
	public static void saveToken(Context context, String token){
		SharedPreferences sp = context.getSharedPreferences("TOKEN", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("TOKEN", token);
		ed.commit();
	}
}
