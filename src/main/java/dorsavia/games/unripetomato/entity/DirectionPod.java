/*
 * A three-state pod that steps 0 to 1 to 2 and back to 0 on each activate call while the scene is
 * not dragging. Each step writes 19, 20 or 18 into LevelData.tileTypes at the pod's tile and plays
 * the rotate sound. The visual change has two stages. animateRotation posts a Runnable to the
 * activity, which starts a modifier carrying moveListener. When that listener fires, it passes the
 * current state to animSprite and starts a second modifier.
 */
package dorsavia.games.unripetomato.entity;

import javax.microedition.khronos.opengles.GL10;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;
import dorsavia.games.unripetomato.menu.GameScene;
import dorsavia.games.unripetomato.progress.LevelData;

public final class DirectionPod extends TomatoObject implements Interactive {

	int tileX;
	int tileY;
	private org.anddev.andengine.d.a.h.a moveListener;
	org.anddev.andengine.a.b.a rotateSound;

	public DirectionPod(final float x, final float y, org.anddev.andengine.opengl.c.d.c textureRegion, GameScene aWorld) {
		super(x,y,textureRegion,aWorld);

		animSprite.b(GL10.GL_SRC_ALPHA);

		// The tile indices are fixed at construction from the sprite coordinates divided by
		// tileSize, as in Box.
		tileX = (int)(sprite.b() / GameConfig.tileSize);
		tileY = (int)(sprite.c() / GameConfig.tileSize);
	
		moveListener = new org.anddev.andengine.d.a.h.a() {
			@Override
			public final void a(final org.anddev.andengine.g.a.f pItem, final Object pObject) {
				// state is read when the first modifier ends, so if activate runs again before
				// then, the newest state is shown.
				animSprite.c(state);
				animSprite.a(new org.anddev.andengine.d.a.a(0.2f, 0.5f, 1));
			}

			@Override
			public final void a(final Object pObject) {
			}

		};

		rotateSound = AssetsManager.getInstance().getSound("SOUND_DIRECTIONPOD");
		world = aWorld;
		setListener(this);
	}


	private final void animateRotation() {
		// Fade out; the listener then shows the new direction and fades back in
		SceneManager.getInstance().getActivity().a(new Runnable () {
			@Override
			public void run() {
				animSprite.i();
				animSprite.a(new org.anddev.andengine.d.a.a(0.2f, 1,0.5f, moveListener));
			}
		});
	

	}
	
	
	@Override
	public final void update(float delta) {
	}

	@Override
	public final boolean activate() {
		// If the scene is dragging, no sound plays and the state is kept, but true is returned
		// either way.
		if (!world.dragging) {
			AssetsManager.getInstance().playSound(rotateSound);
			if (state==0) {
				LevelData.tileTypes[tileY][tileX] = 19;
				state = 1;
				animateRotation();
			}
			else if (state==1) {
				LevelData.tileTypes[tileY][tileX] = 20;
				state = 2;
				animateRotation();
			}
			else {
				LevelData.tileTypes[tileY][tileX] = 18;
				state = 0;
				animateRotation();
			}
		}
		return true;
	}

	@Override
	public final boolean isBlocking() {
		return true;
	}


}
