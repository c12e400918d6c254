/*
 * Interstitial events that InterstitialAd forwards to AdManager for its show timing.
 */
package dorsavia.games.unripetomato.ads;

public interface InterstitialCallback {
    void onInterstitialFailed();
    void onInterstitialLoaded();
    void onInterstitialOpened();
    void onInterstitialClosed();
}
