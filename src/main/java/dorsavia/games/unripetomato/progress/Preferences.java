/*
 * Wraps one private Android SharedPreferences store behind a lazily created singleton; init must
 * run with a Context before any get or set, since both fields stay null until then.
 */
package dorsavia.games.unripetomato.progress;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * Singleton which manages setting and getting settings and saving them in between
 * game runs.
 *
 */
final public class Preferences {

	private static Preferences instance = null;
	SharedPreferences prefs;
	SharedPreferences.Editor editor; 
	
	public static Preferences getInstance() {
		if(instance == null) {
			instance = new Preferences();
		}
		return instance;
	}

	public final void init(Context ctx) {
		prefs = ctx.getApplicationContext().getSharedPreferences("UnripeTomato",Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * Each set commits at once, writing to storage synchronously before returning.
	 */
	public final void setBoolean(String identifier, boolean value) {
		editor.putBoolean(identifier, value);
		editor.commit();
	}
	
	/**
	 * Missing keys read as false here and as 0 in getInt.
	 */
	public final boolean getBoolean(String identifier) {
		return prefs.getBoolean(identifier, false);
	}
	
	public final void setInt(String identifier, int value) {
		editor.putInt(identifier, value);
		editor.commit();
	}
	
	public final int getInt(String identifier) {
		return prefs.getInt(identifier, 0);
	}
}
