/*
 * Builds each kind of level object from its tile code. Every method fetches a named texture region
 * from AssetsManager, constructs the object and stores the code with withIndex. Most methods also
 * tint the object in episode 99, map the code to an initial state and call saveState. For Box,
 * DirectionPod and JumpPod, the code-to-state mapping is the inverse of the codes those objects
 * write into LevelData.tileTypes when activated. All builders are static, and getInstance hands
 * out one shared instance.
 */
package dorsavia.games.unripetomato.entity;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.menu.GameScene;
import dorsavia.games.unripetomato.progress.EpisodeUtil;

public final class EntityFactory {

	private static EntityFactory instance = null;

	/**
	 * The instance is created on the first call, and later calls return that same object.
	 */
	public static EntityFactory getInstance() {
		if (instance == null)
			instance = new EntityFactory();

			return instance;
	}

	public static Box createBox(int tileType, float x, float y, GameScene aWorld) {

		org.anddev.andengine.opengl.c.d.c textureRegion = AssetsManager.getInstance().getTiledTextureRegion("GAME_BOX");
		Box retValue = new Box(x, y, textureRegion, aWorld);

		// Episode 99 tints every object built here except the player, stars, ripe pods and
		// sparkles.
		if (EpisodeUtil.getCurrentEpisode() == 99)
			retValue.applyTint();

		// 14 gives state 0 and any other code gives 1. setState runs before withIndex and
		// saveState, so saveState sees the initial state just set.
		if (tileType == 14)
			retValue.setState(0);
		else
			retValue.setState(1);

		retValue.withIndex(tileType);
		retValue.saveState();

		return retValue;
	}

	
	public static DirectionPod createDirectionPod(int tileType, float x, float y, GameScene aWorld) {

		org.anddev.andengine.opengl.c.d.c textureRegion = AssetsManager.getInstance().getTiledTextureRegion("GAME_DIRECTIONPOD");
		DirectionPod retValue = new DirectionPod(x, y, textureRegion, aWorld);
		
		if (EpisodeUtil.getCurrentEpisode() == 99)
			retValue.applyTint();
		
		// 18 maps to 0, 19 to 1 and anything else to 2. For example, an unexpected 17 starts the
		// pod in state 2, the state whose activation writes 20.
		if (tileType == 18)
			retValue.setState(0);
		else if (tileType == 19)
			retValue.setState(1);
		else
			retValue.setState(2);

		retValue.withIndex(tileType);
		retValue.saveState();

		return retValue;
	}

	
	public static Trunk createTrunkWarp(int tileType, float x, float y, GameScene aWorld) {

		org.anddev.andengine.opengl.c.d.c textureRegion = AssetsManager.getInstance().getTiledTextureRegion("GAME_TRUNKWARP");
		Trunk retValue = new Trunk(x, y, textureRegion, aWorld);

		if (EpisodeUtil.getCurrentEpisode() == 99)
			retValue.applyTint();

		// -1 gives state 0, -2 gives 1, and every other value, positive or negative, gives 2.
		if (tileType == -1)
			retValue.setState(0);
		else if (tileType == -2)
			retValue.setState(1);
		else
			retValue.setState(2);

		retValue.withIndex(tileType);
		retValue.saveState();

		return retValue;
	}

	public static JumpPod createJumpPod(int tileType, float x, float y, GameScene aWorld) {

		org.anddev.andengine.opengl.c.d.b textureRegion = AssetsManager.getInstance().getTextureRegion("GAME_JUMPPOD");
		JumpPod retValue = new JumpPod(x, y, textureRegion, aWorld);
		
		if (EpisodeUtil.getCurrentEpisode() == 99)
			retValue.applyTint();

		
		// 21 gives state 0 and any other code gives 1, matching the 21 and 22 that
		// JumpPod.activate writes.
		if (tileType == 21)
			retValue.setState(0);
		else
			retValue.setState(1);

		retValue.withIndex(tileType);
		retValue.saveState();

		return retValue;
	}

	public static DirectionPod2 createSubway(int tileType, float x, float y, GameScene aWorld) {

		org.anddev.andengine.opengl.c.d.c textureRegion = AssetsManager.getInstance().getTiledTextureRegion("GAME_SUBWAY");
		DirectionPod2 retValue = new DirectionPod2(x, y, textureRegion, aWorld, tileType);

		if (EpisodeUtil.getCurrentEpisode() == 99)
			retValue.applyTint();

		
		// Only codes 51, 61, 71 and 81 start in state 0, and all others start in 1. Unlike the
		// other pods, the tile code is also passed to the constructor.
		if (tileType == 51 || tileType == 61 ||tileType == 71 || tileType == 81) {
			retValue.setState(0);
		}
		else
			retValue.setState(1);

		retValue.withIndex(tileType);
		retValue.saveState();

		return retValue;
	}

	
	/**
	 * There is no scene and no setState call. The Faucet constructor uses the tile code to choose
	 * its label, and state changes come later through setState(1).
	 */
	public static Faucet createFaucet(int tileType, float x, float y) {

		org.anddev.andengine.opengl.c.d.b textureRegion = AssetsManager.getInstance().getTextureRegion("GAME_FAUCET");
		Faucet retValue = new Faucet(x, y, textureRegion, tileType);
		
		if (EpisodeUtil.getCurrentEpisode() == 99)
			retValue.applyTint();

		retValue.withIndex(tileType);
		retValue.saveState();

		return retValue;
	}

	
	public static FreezingPoison createFreezingPoison(int tileType, float x, float y) {

		org.anddev.andengine.opengl.c.d.b textureRegion = AssetsManager.getInstance().getTextureRegion("GAME_FREEZINGPOISON");
		FreezingPoison retValue = new FreezingPoison(x, y, textureRegion, tileType);

		if (EpisodeUtil.getCurrentEpisode() == 99)
			retValue.applyTint();

		retValue.withIndex(tileType);
		retValue.saveState();

		return retValue;
	}

	/**
	 * The player gets no tint and no saveState; only the index and the reversed flag are set.
	 */
	public static Player createTomatoMan(final int tileType, final float x, final float y, final boolean isReversed, final GameScene aWorld) {

		org.anddev.andengine.opengl.c.d.c textureRegion = AssetsManager.getInstance().getTiledTextureRegion("GAME_TOMATOMAN");
		final Player retValue = new Player(x, y, textureRegion, aWorld);

		
		retValue.withIndex(tileType);
		retValue.setReversed(isReversed);

		return retValue;
	}

	/**
	 * The Star constructor attaches its own animated sprite to parent, so the caller must not
	 * attach it again.
	 */
	public static Star createStar(int tileType, int x, int y, org.anddev.andengine.d.c.b parent) {

		org.anddev.andengine.opengl.c.d.c textureRegion = AssetsManager.getInstance().getTiledTextureRegion("GAME_STAR");
		Star retValue = new Star (x, y, textureRegion, parent);

		retValue.withIndex(tileType);

		return retValue;
	}

	
	public static RipePod createRipePod(int tileType, int x, int y) {

		org.anddev.andengine.opengl.c.d.c textureRegion = AssetsManager.getInstance().getTiledTextureRegion("GAME_RIPEPOD");
		// The density-scaled offsets are subtracted from x and y. With densityScale 1.5, the pod
		// is placed 14 and 16 units before the given x and y.
		RipePod retValue = new RipePod(x - 21f/GameConfig.densityScale, y - 24f/GameConfig.densityScale, textureRegion);

		retValue.withIndex(tileType);

		return retValue;
	}

	
	public static Sparkle createSparkle(int tileType, int x, int y) {

		org.anddev.andengine.opengl.c.d.c textureRegion = AssetsManager.getInstance().getTiledTextureRegion("GAME_SPARKLE");
		Sparkle retValue = new Sparkle(x, y, textureRegion);

		retValue.withIndex(tileType);

		return retValue;
	}

	
	/**
	 * Maps platform and decoration codes to texture names, and any unlisted code falls back to
	 * GAME_PLATFORM. Several cases move y by a density-scaled amount; code 35 adds 44 /
	 * densityScale, which is 22 at densityScale 2. Unlike the other builders, this one tints after
	 * withIndex and never calls saveState.
	 */
	public static TomatoObject createPlatform(int tileType, float x, float y) {
		String textureRegionName;
		
		// Some decorations are shifted vertically to sit on the ground
		switch (tileType) {
		case 13:
			textureRegionName = "GAME_PLATFORM";
			break;
		case 11:
			textureRegionName = "GAME_PLATFORMLEFT";
			break;
		case 12:
			textureRegionName = "GAME_PLATFORMRIGHT";
			break;
		case 23:
			textureRegionName = "GAME_POISON";
			break;
		case 31:
			textureRegionName = "GAME_UNDERGROUND";
			break;
		case 25:
			textureRegionName = "GAME_DIRT";
			break;
		case 27:
			textureRegionName = "GAME_BUSH";
			break;
		case 28:
			textureRegionName = "GAME_TREE1";
			break;
		case 29:
			textureRegionName = "GAME_TREE2";
			break;
		case 30:
			textureRegionName = "GAME_ROCK";
			break;
		case 32:
			textureRegionName = "GAME_TOMATOPLANT";
			y += 30f/GameConfig.densityScale;
			break;
		case 33:
			textureRegionName = "GAME_ANTHILL";
			y += 25f/GameConfig.densityScale;
			break;
		case 34:
			textureRegionName = "GAME_BUSH2";
			y += 11f/GameConfig.densityScale;
			break;
		case 35:
			textureRegionName = "GAME_HILL";
			y += 44f/GameConfig.densityScale;
			break;
		case 36:
			textureRegionName = "GAME_STONE";
			y += 20f/GameConfig.densityScale;
			break;
		case 37:
			textureRegionName = "GAME_SOFTBUSH";
			y += 12f/GameConfig.densityScale;
			break;
		case 38:
			textureRegionName = "GAME_TREE3";
			break;
		case 39:
			textureRegionName = "GAME_TREE4";
			y += 12f/GameConfig.densityScale;
			break;
		case 40:
			textureRegionName = "GAME_TREE5";
			// Codes 40 to 43 subtract from y, while codes 32 to 39 with an offset add to it.
			y -= 2f/GameConfig.densityScale;
			break;
		case 41:
			textureRegionName = "GAME_MACHOVKATREE";
			y -= 26f/GameConfig.densityScale;
			break;
		case 42:
			textureRegionName = "GAME_CACTUS";
			y -= 30f/GameConfig.densityScale;
			break;
		case 43:
			textureRegionName = "GAME_PALMTREE";
			y -= 54f/GameConfig.densityScale;
			break;
		case 44:
			textureRegionName = "GAME_BRICK";
			break;
		case 46:
			textureRegionName = "GAME_TRUNKEXTRA";
			break;
		default:
			textureRegionName = "GAME_PLATFORM";
		}
		
		org.anddev.andengine.opengl.c.d.b textureRegion = AssetsManager.getInstance().getTextureRegion(textureRegionName);
		// The object is constructed without a scene, unlike the activatable pods and boxes.
		TomatoObject retValue = new TomatoObject(x, y, textureRegion);
		retValue.withIndex(tileType);

		if (EpisodeUtil.getCurrentEpisode() == 99)
			retValue.applyTint();


		return retValue;
	}
	
}
