/*
 * A two-state pod toggled by activate while the scene is not dragging. States 0 and 1 write 21 and
 * 22 into LevelData.tileTypes at the pod's tile, and each switch plays the jump sound and starts a
 * modifier on the sprite. setState sets the initial look without modifiers, sound or grid writes.
 */
package dorsavia.games.unripetomato.entity;

import javax.microedition.khronos.opengles.GL10;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.menu.GameScene;
import dorsavia.games.unripetomato.progress.LevelData;

public final class JumpPod extends TomatoObject implements Interactive {

	int tileX;
	int tileY;
	org.anddev.andengine.a.b.a jumpSound;

	public JumpPod(final float x, final float y, org.anddev.andengine.opengl.c.d.b textureRegion, GameScene aWorld) {
		super(x,y,textureRegion,aWorld);

		sprite.b(GL10.GL_SRC_ALPHA);

		tileX = (int)(sprite.b() / GameConfig.tileSize);
		tileY = (int)(sprite.c() / GameConfig.tileSize);
	
		jumpSound = AssetsManager.getInstance().getSound("SOUND_JUMPPOD");

		world = aWorld;
		setListener(this);
	}
	
	
	@Override
	public final boolean activate() {
		// If the scene is dragging, nothing changes, but activate still returns true.
		if (!world.dragging) {
			AssetsManager.getInstance().playSound(jumpSound);
			if (state==0) {
				sprite.a(1f,1f,0);
				sprite.a(new org.anddev.andengine.d.a.a(0.3f, 1,0.3f));
				state = 1;
				LevelData.tileTypes[tileY][tileX] = 22;
			}
			else {
				sprite.a(1f,1f,1f);
				sprite.a(new org.anddev.andengine.d.a.a(0.3f, 0.3f,1));
				state = 0;
				LevelData.tileTypes[tileY][tileX] = 21;
			}
		}
		return true;
	}


	@Override
	public final boolean isBlocking() {
		return true;
	}


	@Override
	public final void update(float pSecondsElapsed) {
	}


	@Override
	public final void setState(int newstate) {
		// createJumpPod uses this method. State 1 passes 0.3f to sprite.d and any other state
		// passes 1f, so values other than 0 and 1 behave like 0.
		state = newstate;
		if (state == 1) {
			sprite.a(1f,1f,0);
			sprite.d(0.3f);
		}
		else {
			sprite.d(1f);
		}
	}



}
