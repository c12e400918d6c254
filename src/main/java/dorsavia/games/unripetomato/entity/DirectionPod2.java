/*
 * A tappable tile that switches one cell of LevelData.tileTypes between two values chosen by its
 * type. The inherited state is 0 for the first value and 1 for the second. Once setListener(this)
 * is in place, a touch routed through TomatoObject calls activate, which toggles the cell, plays a
 * sound and passes the new state to the first linked object's setState. setState here writes the
 * cell directly and does not notify links of its own, so a linked pod only takes the same state
 * index.
 */
package dorsavia.games.unripetomato.entity;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.menu.GameScene;
import dorsavia.games.unripetomato.progress.LevelData;

public final class DirectionPod2 extends TomatoObject implements Interactive {
	private int firstValue = 0;
	private int secondValue = 0;
	org.anddev.andengine.d.f.b label;
	int cols, rows;
	org.anddev.andengine.a.b.a directionSound;

	private static boolean debug = false;
	private static String tag = "Subway";

	public DirectionPod2(float x, float y, org.anddev.andengine.opengl.c.d.c texture, GameScene world, int type) {
		super(x, y, texture, world);
		String text = "";
		// Each pair of types shares one pair of values and one label. For example, type 60 or 61
		// gives firstValue 61, secondValue 60 and text "2". Any unlisted type falls back to 51, 50
		// and "1".
		switch(type) {
		case 50: firstValue = 51; secondValue = 50; text = "1"; break;
		case 51: firstValue = 51; secondValue = 50; text = "1"; break;
		case 60: firstValue = 61; secondValue = 60; text = "2"; break;
		case 61: firstValue = 61; secondValue = 60; text = "2"; break;
		case 70: firstValue = 71; secondValue = 70; text = "3"; break;
		case 71: firstValue = 71; secondValue = 70; text = "3"; break;
		case 80: firstValue = 81; secondValue = 80; text = "4"; break;
		case 81: firstValue = 81; secondValue = 80; text = "4"; break;
		default: firstValue = 51; secondValue = 50; text = "1"; break;
		}
		label = new org.anddev.andengine.d.f.b(0, 0, AssetsManager.getInstance().getFont(), text);
		animSprite.b(label);
		// cols and rows index tileTypes, and the int cast truncates: a sprite.b() of 100 with a
		// tileSize of 32 gives cols 3.
		cols = (int)(sprite.b()/GameConfig.tileSize);
		rows = (int)(sprite.c()/GameConfig.tileSize);
		directionSound = AssetsManager.getInstance().getSound("SOUND_DIRECTIONPOD");

		this.world = world;
		setListener(this);
	}

	@Override
	public final void setState(int newState) {
		if (newState==0)
			setFirstDirection();
		else
			setSecondDirection();
	}

	@Override
	public final void update(float delta) {
		
	}

	@Override
	public final boolean activate() {
		if (!world.dragging) {
			AssetsManager.getInstance().playSound(directionSound);
			// state must change before it is forwarded, so the linked object receives the value
			// just set. The touch is reported as handled even when dragging blocks the toggle.
			if (state == 0) setSecondDirection();
			else setFirstDirection();
			if (getLinked() != null) {
				getLinked().setState(state);
			}
		}
		
		return true;
	}

	private void setSecondDirection() {
		LevelData.tileTypes[rows][cols] = secondValue;
		state = 1;
		animSprite.c(1);
	}

	private void setFirstDirection() {
		LevelData.tileTypes[rows][cols] = firstValue;
		state = 0;
		animSprite.c(0);
	}

	@Override
	public final boolean isBlocking() {
		return true;
	}
}
