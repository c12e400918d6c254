/*
 * A tappable tile that toggles its cell in LevelData.tileTypes between -1 (state 0) and -2 (state
 * 1), with a two-step animation for each change. activate writes the cell and state immediately.
 * playWarp then queues the visual change through the activity. The listener of the first modifier
 * passes the current state to animSprite.c and starts a second modifier.
 */
package dorsavia.games.unripetomato.entity;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;
import dorsavia.games.unripetomato.menu.GameScene;
import dorsavia.games.unripetomato.progress.LevelData;

public final class Trunk extends TomatoObject implements Interactive {
	int cols, rows;
	org.anddev.andengine.a.b.a sound;

	private static boolean debug = false;
	private static String tag = "TrunkWarp";

	private org.anddev.andengine.d.a.h.a moveListener = new org.anddev.andengine.d.a.h.a() {
		@Override
		public final void a(final Object pUserData) {
	
		}

		@Override
		public final void a(final org.anddev.andengine.g.a.f pEntity, final Object pUserData) {
			// Called back from the modifier built in playWarp. It reads state at that moment, so
			// it sees the value activate stored before calling playWarp. The argument pairs 1.0,
			// 0.5 and 0.5, 1.0 mirror each other.
			animSprite.c(state);
            animSprite.a(new org.anddev.andengine.d.a.a(0.2f, 0.5f, 1.0f));
	    }
	};

	public Trunk(float x, float y, org.anddev.andengine.opengl.c.d.c textureRegion, GameScene world) {
		super(x, y, textureRegion, world);
		cols = (int)(sprite.b()/GameConfig.tileSize);
		rows = (int)(sprite.c()/GameConfig.tileSize);
		this.world = world;
		sound = AssetsManager.getInstance().getSound("SOUND_TRUNKMOVE");
		setListener(this);
	}

	private void playWarp() {
		SceneManager.getInstance().getActivity().a(new Runnable() {
			@Override
			public void run() {
				animSprite.i();
				animSprite.a(new org.anddev.andengine.d.a.a(0.2f, 1.0f, 0.5f, moveListener));
			}
		});
	}

	@Override
	public final void update(float delta) {
		
	}

	@Override
	public final boolean activate() {
		if (!world.dragging) {
			AssetsManager.getInstance().playSound(sound);
			// The order matters: tile and state are updated before playWarp, because moveListener
			// later reads state.
			if (state == 0) {
				LevelData.tileTypes[rows][cols] = -2;
				state = 1;
				playWarp();
			} else {
				LevelData.tileTypes[rows][cols] = -1;
				state = 0;
				playWarp();
			}
		}
		
		return true;
	}

	@Override
	public final boolean isBlocking() {
		return true;
	}
}
