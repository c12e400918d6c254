/*
 * A toggling box on the level grid. Each activate call flips state between 0 and 1 unless the
 * scene is dragging. It writes the matching tile code into LevelData.tileTypes at the box's tile,
 * starts the animation with toggleListener and plays the open or close sound. setState only
 * records the state and passes 0 or 12 to animSprite, without touching the grid.
 */
package dorsavia.games.unripetomato.entity;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.menu.GameScene;
import dorsavia.games.unripetomato.progress.LevelData;

public final class Box extends TomatoObject implements Interactive {

	private static boolean debug = false;
	private static String TAG = "Box";

	/**
	 * The closing animation pairs these thirteen frames, 12 down to 0, entry by entry with the
	 * thirteen 50 ms durations below, for 650 ms in total.
	 */
	private static final int[] countdownFrames = { 12,11,10,9,8,7,6,5,4,3,2,1,0 };
	private static final long[] frameDurations = { 50,50,50,50,50,50,50,50,50,50,50,50,50 };	

	int tileX;
	int tileY;

	private org.anddev.andengine.a.b.a wallOpenSound = AssetsManager.getInstance().getSound("SOUND_WALLOPEN");
	private org.anddev.andengine.a.b.a wallCloseSound = AssetsManager.getInstance().getSound("SOUND_WALLCLOSE");
	
	public Box(final float x, final float y, org.anddev.andengine.opengl.c.d.c textureRegion, GameScene aWorld) {
		super(x,y,textureRegion,aWorld);

		// The tile column and row are sprite.b() and sprite.c() divided by tileSize and truncated,
		// so 130 with a tileSize of 64 gives 2. They are computed once here and index
		// LevelData.tileTypes as [tileY][tileX].
		tileX = (int)(sprite.b() / GameConfig.tileSize);
		tileY = (int)(sprite.c() / GameConfig.tileSize);
		world = aWorld;
		setListener(this);
	}
	
	
	// Opened box is 12, closed is 0
	@Override
	public final void setState(final int newstate) {
		state = newstate;
		if (state == 0)
			animSprite.c(0);
		else
			animSprite.c(12);
	}
	
	
	@Override
	public final void update(float delta) {
	}

	private org.anddev.andengine.d.e.a.a_2 toggleListener = new org.anddev.andengine.d.e.a.a_2() {
		@Override
		public final void a() {
			// This reads state when the listener runs, and activate has already updated it by
			// then, so 1 ends on 12 and anything else on 0.
			if (state == 1)
				animSprite.c(12);
			else
				animSprite.c(  0);
		}
	};
	
	@Override
	public final boolean activate() {

		// While dragging, nothing changes, but activate still returns true.
		if (!world.dragging)
			if (state==0) {
				// Opening writes 15 and closing writes 14, the code that createBox maps back to
				// state 0.
				LevelData.tileTypes[tileY][tileX] = 15;
				state = 1;
				animSprite.a(toggleListener);
				AssetsManager.getInstance().playSound(wallOpenSound);
			}
			else {
				LevelData.tileTypes[tileY][tileX] = 14;
				state = 0;
				animSprite.a(frameDurations, countdownFrames, 0, toggleListener);
				AssetsManager.getInstance().playSound(wallCloseSound);
			}
		
		return true;
	}

	@Override
	public final boolean isBlocking() {
		return true;
	}

}
