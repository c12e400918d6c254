package dorsavia.games.unripetomato.entity;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;

public final class Star extends TomatoObject {
	
	/**
	 * Eight 100 ms frames make 800 ms per pass; the frames rise from 0 to 4 and fall back to 1.
	 */
	private static final long[] bouncePattern = {100,100,100,100,100,100,100,100};
	private static final int[] bounceFrames = {0,1,2,3,4,3,2,1};

	private org.anddev.andengine.d.a.h.a collectListener;
	org.anddev.andengine.a.b.a collectSound;
	
	public Star(final float x, final float y, org.anddev.andengine.opengl.c.d.c textureRegion, org.anddev.andengine.d.c.b parent) {
		super(x,y,textureRegion,parent);

		parent.b(animSprite);
	
		animSprite.a(bouncePattern,bounceFrames,-1);

		collectListener = new org.anddev.andengine.d.a.h.a() {
			@Override
			public final void a(final org.anddev.andengine.g.a.f pItem, final Object pObject) {
				animSprite.a(false);
			}

			@Override
			public final void a(final Object pObject) {
			}

		};
		collectSound = AssetsManager.getInstance().getSound("SOUND_STAR");
	}

	@Override
	public final void onRelease() {
		// Restarts the same pattern the constructor started.
		animSprite.a(bouncePattern,bounceFrames,-1);
	}

	
	@Override
	public final void onPause() {
		animSprite.t();
	}
	
	@Override
	public final void onEnter() {
		super.onEnter();

		AssetsManager.getInstance().playSound(collectSound);
		
		// After the stop, the rise ends at c() minus one GameConfig.tileSize, the same unit used
		// for tile indexing.
		animSprite.t();
		
		// Move up by one tile, then hide via the listener
		animSprite.a(new org.anddev.andengine.d.a.m(
				new org.anddev.andengine.d.a.o(),
				new org.anddev.andengine.d.a.l(animSprite.c(),
						animSprite.c() - GameConfig.tileSize,
						collectListener)));
	}
	

}
