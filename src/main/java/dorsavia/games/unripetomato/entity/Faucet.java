/*
 * A numbered faucet that starts a freeze when given state 1. It records the start time, enables
 * the ice child, plays a drop sound and pushes state 1 to every linked object after copying the
 * start time into its lastTime. The ice child's overridden c(GL10, camera) does the timing on each
 * call. It computes the time since freezeStart, passes the linearly shrinking iceHeight to g, and
 * once more than 15000 ms have passed it clears frozen and calls a(false).
 */
package dorsavia.games.unripetomato.entity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;

public final class Faucet extends TomatoObject {
	
	private static boolean debug = true;
	private static String TAG = "Faucet";

	/**
	 * This is the wall-clock start of the current freeze in ms; frozen tells the ice child whether
	 * to time it at all.
	 */
	long freezeStart = 0;
	boolean frozen = false;
	int tileX;
	int tileY;
	float iceHeight = GameConfig.tileSize;
	long frozenElapsed;
	/**
	 * Ice height falls linearly from tileSize at 0 ms to 0 at 15000 ms; at 7500 ms it is half of
	 * tileSize.
	 */
	private static final float freezeDecayRate = GameConfig.tileSize / 15000f;
	org.anddev.andengine.a.b.a dropSound;

	org.anddev.andengine.d.e.c iceSprite = new org.anddev.andengine.d.e.c(0, 0, AssetsManager.getInstance().getTextureRegion("GAME_ICE")) {
		@Override
		protected final void c(final GL10 pGL, final org.anddev.andengine.c.a.b aCamera) {
			if (!frozen)
				a(false);
			else {
				// Elapsed time is recomputed from System.currentTimeMillis on every call of c, so
				// iceHeight only changes when c runs.
				frozenElapsed = System.currentTimeMillis() - freezeStart;
				if (frozenElapsed > 15000) {
					frozen = false;
					a(false);
				}
				else {
					// With a tileSize of 64 the rate is about 0.00427 per ms, so at 3000 ms the
					// height is 64 - 12.8 = 51.2.
					iceHeight = GameConfig.tileSize - frozenElapsed * freezeDecayRate; 
					g(iceHeight);
				}
			}
			super.c(pGL,aCamera);
		}
	};

	org.anddev.andengine.d.f.b label;


	public Faucet(final float x, final float y, org.anddev.andengine.opengl.c.d.b textureRegion, int type) {
		super(x,y,textureRegion);

		iceSprite.a(false);
		shape.b(iceSprite);

		tileX = (int)(sprite.b() / GameConfig.tileSize);
		tileY = (int)(sprite.c() / GameConfig.tileSize);

		// Codes 52, 62, 72 and 82 label the faucet 1 to 4, and any other code keeps the label 1.
		String txt = "1";
		switch (type) {
		case 52:
			txt =  "1";
			break;
		case 62:
			txt =  "2";
			break;
		case 72:
			txt =  "3";
			break;
		case 82:
			txt =  "4";
			break;
		}

		dropSound = AssetsManager.getInstance().getSound("SOUND_WATERDROP");
		
		label = new org.anddev.andengine.d.f.b(0,0,AssetsManager.getInstance().getFont(),txt);
		shape.b(label);
	}




	@Override
	public final void setState(int newstate) {
		super.setState(newstate);
		// Only state 1 starts a freeze. Entering 1 again while frozen restarts the 15000 ms from
		// now.
		if (newstate == 1) {
			freezeStart = System.currentTimeMillis();
			iceSprite.a(true);
			frozen = true;
			AssetsManager.getInstance().playSound(dropSound);
			ArrayList<TomatoObject> linkList = getLinks();
			if (linkList != null) {
				// Linked objects freeze with the same start time
				for (int i=0; i<linkList.size();i++) {
					// lastTime must be set before setState(1), because FreezingPoison.setState
					// copies lastTime into its own freezeStart. Swapping these lines would start
					// the linked object's clock from its earlier value.
					linkList.get(i).lastTime = freezeStart;
					linkList.get(i).setState(1);
				}
			}
		}
	}

	

}
