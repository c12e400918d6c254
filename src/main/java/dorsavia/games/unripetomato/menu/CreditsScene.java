/*
 * Builds a credits screen with a fixed background layer and a credits layer that moves under
 * scrollModifier and can be dragged. createScene stacks the credit items, each placed below the
 * previous one, then starts scrollModifier on the credits layer and registers the scene for
 * touches. When event.f() is true, a_ passes scrollModifier to creditsLayer.b. When event.h() is
 * true, it shifts the layer by the change in event.c(). When event.g() is true, it builds a fresh
 * scrollModifier from the current position. The back button leaves the scene, unloads the credit
 * assets and replaces the banner.
 */
package dorsavia.games.unripetomato.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;

import org.anddev.andengine.d.a.l;
import org.anddev.andengine.d.a.p;

import dorsavia.games.layers.ChildHolder;
import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;
import dorsavia.games.unripetomato.ads.AdManager;
import dorsavia.games.unripetomato.button.ButtonListener;
import dorsavia.games.unripetomato.button.TouchButton;
import dorsavia.games.unripetomato.scene.BaseScene;
import dorsavia.games.unripetomato.util.VersionInfo;

public final class CreditsScene extends BaseScene implements org.anddev.andengine.d.c.b.b_2, ButtonListener {
	private ChildHolder backgroundLayer, creditsLayer;
	org.anddev.andengine.d.a.h scrollModifier;

	private float lastTouchY, newOffset;
	/**
	 * Lower bound for the credits layer's c() while dragging: -700 with densityScale 1, and -350
	 * with densityScale 2.
	 */
	final float scrollLimit = -700.0f/GameConfig.densityScale;

	@Override
	public void createScene(final Bundle savedInstanceState) {
		AdManager.getInstance().placeBanner(5, Gravity.TOP);
		AssetsManager.getInstance().loadCreditsResources();

		backgroundLayer = new ChildHolder();
		creditsLayer = new ChildHolder();
		
		float w = GameConfig.cameraWidth;
		float h = GameConfig.cameraHeight;
		org.anddev.andengine.d.b.b backdrop = new org.anddev.andengine.d.b.b(0, 0, w, h);
		backdrop.a(0f, 0f, 0f);
		backdrop.d(0.7f);
		backgroundLayer.b(backdrop);
		
		// w keeps this three-quarter camera width for the edge, the back button and the middle
		// line used below.
		w *= 0.75;
		h = GameConfig.cameraHeight;
		org.anddev.andengine.d.b.b main = new org.anddev.andengine.d.b.b(0, 0, w, h);
		main.a(63f/255f, 162f/255f, 0f);
		main.d(0.9f);
		backgroundLayer.b(main);
		
		org.anddev.andengine.opengl.c.d.b tomatoRegion = AssetsManager.getInstance().getTextureRegion("CREDITS_TOMATO");
		org.anddev.andengine.opengl.c.d.c regionBack = AssetsManager.getInstance().getTiledTextureRegion("CREDITS_BACKBUTTON");
		org.anddev.andengine.opengl.c.d.b edgeRegion = AssetsManager.getInstance().getTextureRegion("CREDITS_EDGE");
		org.anddev.andengine.opengl.c.d.b logoRegion = AssetsManager.getInstance().getTextureRegion("CREDITS_LOGO");
		org.anddev.andengine.opengl.c.d.b playOnLoopRegion = AssetsManager.getInstance().getTextureRegion("CREDITS_PLAYONLOOP");
		org.anddev.andengine.opengl.c.d.b pirRegion = AssetsManager.getInstance().getTextureRegion("CREDITS_PIR");
		org.anddev.andengine.opengl.c.d.b andEngineRegion = AssetsManager.getInstance().getTextureRegion("CREDITS_ANDENGINE");
		
		org.anddev.andengine.d.e.c edge = new org.anddev.andengine.d.e.c(w - 3, 0, edgeRegion);
		edge.g(GameConfig.cameraHeight);
		backgroundLayer.b(edge);
		
		float backX = w - regionBack.b()/4;
		float backY = GameConfig.cameraHeight - regionBack.b()/2 - 10/GameConfig.densityScale;
		TouchButton back = new TouchButton(backX, backY, regionBack, this, this);
		backgroundLayer.b(back);
		
		b(backgroundLayer);
		
		float middle = w/2;

		// Items are placed around middle by subtracting half of the region's b() or the text's
		// a(). They are stacked by adding a gap divided by densityScale to the previous item's c()
		// plus e().
		float tomatoX = middle - tomatoRegion.b()/2;
		float tomatoY = 30/GameConfig.densityScale;
		org.anddev.andengine.d.e.c tomato = new org.anddev.andengine.d.e.c(tomatoX, tomatoY, tomatoRegion);
		creditsLayer.b(tomato);
		
		String credits = "UNRIPE TOMATO\nV." + VersionInfo.getVersion() + "\n\n\nCopyright Example Studio, 2013.";
		org.anddev.andengine.d.f.b crds = new org.anddev.andengine.d.f.b(0, 0, 
			AssetsManager.getInstance().getFont(), credits,  org.anddev.andengine.g.c.CENTER);
		crds.a_(middle - crds.a()/2,
				60/GameConfig.densityScale + tomato.e());	
		creditsLayer.b(crds);
		
		float logoX = middle - logoRegion.b()/2;
		float logoY = crds.c() + crds.e() + 5/GameConfig.densityScale;
		org.anddev.andengine.d.e.c logo = new org.anddev.andengine.d.e.c(logoX, logoY, logoRegion);
		creditsLayer.b(logo);

		String credits1 = "Design, programming\nand animation\n\nAlex Sample\n\n\n" +
		"Contains public\ndomain cliparts.\n\n\n" +
		"Music from";
		org.anddev.andengine.d.f.b crds1 = new org.anddev.andengine.d.f.b(0, 0, 
			AssetsManager.getInstance().getFont(), credits1, org.anddev.andengine.g.c.CENTER);
		crds1.a_(middle - crds1.a()/2,
				logo.e() + logo.c() + 40/GameConfig.densityScale);		
		creditsLayer.b(crds1);
		
		float playOnLoopX = middle - playOnLoopRegion.b()/2;
		float playOnLoopY = crds1.e() + crds1.c() + 10/GameConfig.densityScale;
		// Tapping either of these two images starts an ACTION_VIEW Intent for a web address
		// through the activity, and the touch is always reported as handled.
		org.anddev.andengine.d.e.c playOnLoop = new org.anddev.andengine.d.e.c(playOnLoopX, playOnLoopY, playOnLoopRegion) {
			@Override
			public boolean a(final org.anddev.andengine.f.a.a_2 event) {
				if(event.g()) {
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.playonloop.com"));
					SceneManager.getInstance().getActivity().startActivity(myIntent);
				}
				return true;
			}
		};
		this.a((org.anddev.andengine.d.c.b.c) playOnLoop);
		creditsLayer.b(playOnLoop);
		
		float pirX = playOnLoop.b();
		float pirY = playOnLoop.e() + playOnLoop.c() + 10/GameConfig.densityScale;
		org.anddev.andengine.d.e.c pir = new org.anddev.andengine.d.e.c(pirX, pirY, pirRegion) {
			@Override
			public boolean a(final org.anddev.andengine.f.a.a_2 event) {
				if(event.g()) {
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.partnersinrhyme.com/"));
					SceneManager.getInstance().getActivity().startActivity(myIntent);
				}
				return true;
			}
		};
		this.a((org.anddev.andengine.d.c.b.c) pir);
		creditsLayer.b(pir);
		
		String credits2 = "POWERED BY";
		org.anddev.andengine.d.f.b crds2 = new org.anddev.andengine.d.f.b(0, 0, 
			AssetsManager.getInstance().getFont(), credits2, org.anddev.andengine.g.c.CENTER);
		crds2.a_(middle - crds.a()/2,
				pir.e() + pir.c() + 40/GameConfig.densityScale);		
		creditsLayer.b(crds2);
		
		float andEngineX = crds2.b();
		float andEngineY = crds2.c() + crds2.e() + 10/GameConfig.densityScale;
		org.anddev.andengine.d.e.c andEngine = new org.anddev.andengine.d.e.c(andEngineX, andEngineY, andEngineRegion);
		creditsLayer.b(andEngine);
		
		float andEngineTextX = andEngine.b() + andEngine.a() + 10;
		float andEngineTextY = andEngine.c() + 5/GameConfig.densityScale;
		org.anddev.andengine.d.f.b andEngineText = new org.anddev.andengine.d.f.b(andEngineTextX, andEngineTextY, 
			AssetsManager.getInstance().getFont(), "ANDENGINE");		
		creditsLayer.b(andEngineText);

		// The first argument of l grows with the distance left to scrollLimit. With densityScale 1
		// and the layer's c() at 0, it is (700 + 0) / 25 / 1 = 28.
		scrollModifier = new p(
			new org.anddev.andengine.d.a.b(1.0f), 
			new l(
					(-scrollLimit + creditsLayer.c())/25/GameConfig.densityScale, 0, scrollLimit));
		b(creditsLayer);
		// Passes the scene itself as the b_2 whose a_ method below receives the scroll touches.
		a((org.anddev.andengine.d.c.b.b_2) this);
		creditsLayer.a(scrollModifier);
	}

	@Override
	public final boolean onSelected(final dorsavia.games.unripetomato.button.TouchButton me) {
		// onBack runs before the credit resources are unloaded, and then placeBanner(3, TOP)
		// replaces the banner placed in createScene.
		SceneManager.getInstance().getCurrentScene().onBack();
		AssetsManager.getInstance().unloadCreditsResources();
		AdManager.getInstance().placeBanner(3, Gravity.TOP);
	
		return true;
	}

	@Override
	public final boolean onToggled() {
		return true;
	}

	@Override
	public final boolean a_(final org.anddev.andengine.f.a.a_2 event) {
		if (event.f()) {
			// lastTouchY and the creditsLayer.b call are set inside a Runnable through the
			// activity rather than on the calling thread.
			SceneManager.getInstance().getActivity().a(new Runnable() {
				@Override
				public void run() {
					lastTouchY = event.c();
					creditsLayer.b(scrollModifier);
				}
			});
			return true;
		} else if (event.h()) {
			// Adds the change in event.c() since the last event to the layer's c(). For example,
			// c() of -100, lastTouchY of 400 and event.c() of 380 give -120, which is applied
			// because it lies strictly between scrollLimit and 0. Outside that range the layer
			// stays put, but lastTouchY still advances, so the next event measures only the new
			// change.
			newOffset = creditsLayer.c() - lastTouchY + event.c();
			if (newOffset > scrollLimit && newOffset < 0) {
				creditsLayer.a_(creditsLayer.b(), newOffset);
			}
			lastTouchY = event.c();
			return true;
		} else if (event.g()) {
			SceneManager.getInstance().getActivity().a(new Runnable() {
				@Override
				public void run() {
					// The replacement modifier starts from the layer's current c() instead of 0.
					// With scrollLimit at -700 and c() at -300, its first argument is (700 - 300)
					// / 25 = 16.
					scrollModifier = new p(
						new org.anddev.andengine.d.a.b(0.5f), 
						new l(
								(-scrollLimit + creditsLayer.c())/25,
								creditsLayer.c(), scrollLimit));
					creditsLayer.a(scrollModifier);
				}
			});
			return true;
		}
		
		// Events for which none of f(), h() or g() is true are left unhandled.
		return false;
	}

	@Override
	public final void refresh() {}
}
