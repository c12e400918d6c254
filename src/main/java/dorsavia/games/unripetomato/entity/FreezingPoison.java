/*
 * A numbered poison tile that freezes when given state 1, which a linked Faucet does after setting
 * lastTime. setState plays the first crack sound, takes freezeStart from lastTime, enables the ice
 * child and writes frozenTile at the tile. The ice child's overridden c(GL10, camera) passes a
 * linearly shrinking height to g on each call. Once more than 15000 ms have passed, it plays the
 * second crack sound, clears frozen, calls a(false) and writes poisonTile back.
 */
package dorsavia.games.unripetomato.entity;

import javax.microedition.khronos.opengles.GL10;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.progress.LevelData;

/**
 * While frozen, its tile holds frozenTile; after 15000 ms the tile goes back to poisonTile.
 */
public final class FreezingPoison extends TomatoObject {
	
	/**
	 * freezeStart comes from lastTime, not the clock, so it is only as accurate as the value the
	 * caller stored there.
	 */
	long freezeStart = 0;
	boolean frozen = false;
	int tileX;
	int tileY;
	float iceHeight = GameConfig.tileSize;
	long frozenElapsed;
	/**
	 * Same linear decay as Faucet, from tileSize at 0 ms down to 0 at 15000 ms.
	 */
	private static final float decayRate = GameConfig.tileSize / 15000f;
	org.anddev.andengine.a.b.a crackSound1, crackSound2;
	
	/**
	 * Both are set by the constructor's switch; 0 is only their value before it runs.
	 */
	private int poisonTile = 0, frozenTile = 0;

	org.anddev.andengine.d.e.c iceSprite = new org.anddev.andengine.d.e.c(0, 0, AssetsManager.getInstance().getTextureRegion("GAME_ICE")) {
		@Override
		protected final void c(final GL10 pGL, final org.anddev.andengine.c.a.b aCamera) {
			if (!frozen)
				a(false);
			else {
				// frozenElapsed is a field that is overwritten on every call while frozen.
				frozenElapsed = System.currentTimeMillis() - freezeStart;
				if (frozenElapsed > 15000) {
					AssetsManager.getInstance().playSound(crackSound2);
					frozen = false;
					a(false);
					// The grid reverts inside c, so poisonTile returns on the first call of c
					// after the 15000 ms mark, not at the exact moment.
					LevelData.tileTypes[tileY][tileX] = poisonTile;
					
				}
				else {
					iceHeight = GameConfig.tileSize - frozenElapsed * decayRate; 
					g(iceHeight);
				}
			}
			super.c(pGL,aCamera);
		}
	};

	org.anddev.andengine.d.f.b label;


	public FreezingPoison(final float x, final float y, org.anddev.andengine.opengl.c.d.b textureRegion, int type) {
		super(x,y,textureRegion);

		// The ice child is attached in a disabled state, and setState(1) later switches it on with
		// a(true).
		iceSprite.a(false);
		shape.b(iceSprite);

		tileX = (int)(sprite.b() / GameConfig.tileSize);
		tileY = (int)(sprite.c() / GameConfig.tileSize);

		String txt;
		// Each type becomes its own poisonTile, with type + 1 as frozenTile. Unknown types behave as
		// 53.
		switch (type) {
		case 53:
			poisonTile = 53; frozenTile = 54;
			txt =  "1";
			break;
		case 63:
			poisonTile = 63; frozenTile = 64;
			txt =  "2";
			break;
		case 73:
			poisonTile = 73; frozenTile = 74;
			txt =  "3";
			break;
		case 83:
			poisonTile = 83; frozenTile = 84;
			txt =  "4";
			break;
		default:
			poisonTile = 53; frozenTile = 54;
			txt =  "1";
			break;
		}
		
		crackSound1 = AssetsManager.getInstance().getSound("SOUND_ICECRACKING01");
		crackSound2 = AssetsManager.getInstance().getSound("SOUND_ICECRACKING02");
		
		label = new org.anddev.andengine.d.f.b(0,0,AssetsManager.getInstance().getFont(),txt);
		shape.b(label);


	}




	@Override
	public final void setState(int newstate) {
		super.setState(newstate);
		if (newstate == 1) {
			AssetsManager.getInstance().playSound(crackSound1);
			// Using lastTime instead of the clock gives a Faucet and the objects it links one
			// shared start time, so they reach the 15000 ms limit together.
			freezeStart = lastTime;
			iceSprite.a(true);
			frozen = true;
			// Each setState(1) writes frozenTile again, so a repeat freeze while already frozen
			// just restarts the clock.
			LevelData.tileTypes[tileY][tileX] = frozenTile;
		}
	}

}
