/*
 * Holds the shared app id, which AdManager.setup replaces on screens over 480 pixels tall.
 */
package dorsavia.games.unripetomato.ads;

public final class AdConfig {

	public static String appId = "YOUR_APP_ID_1";
	
}
