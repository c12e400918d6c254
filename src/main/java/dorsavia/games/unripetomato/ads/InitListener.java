/*
 * Told once AdManager's handleAdType chain has created its ads.
 */
package dorsavia.games.unripetomato.ads;

public interface InitListener {
	void onInitialized();
}
