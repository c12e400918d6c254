/*
 * Banner result callbacks that BannerAd reports back to AdManager.
 */
package dorsavia.games.unripetomato.ads;

public interface AdCallback {
    public abstract void showBanner(int type);
    public abstract void onBannerFailed();
}
