/*
 * Builds and runs one level from LevelData's static grids. onEnter loads the textures and the
 * episode's music, and onStart builds the scene in order: background, sky, decorations from
 * tileStates, level objects from tileTypes, subway and faucet links, then the tomato and the HUD,
 * and last a hint or the countdown. The fields following, dragging, scrollOffset and viewX/viewY
 * are shared by the touch methods and by updateView, which the frame method e calls to place the
 * view. onHide and onSuspend pause and resume every entity in objects, and onUnloadScene releases
 * everything so the next onStart begins empty.
 */
package dorsavia.games.unripetomato.menu;

import java.util.ArrayList;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;
import dorsavia.games.unripetomato.entity.EntityFactory;
import dorsavia.games.unripetomato.entity.FrameSequence;
import dorsavia.games.unripetomato.entity.Player;
import dorsavia.games.unripetomato.entity.RipePod;
import dorsavia.games.unripetomato.entity.TomatoObject;
import dorsavia.games.unripetomato.progress.EpisodeUtil;
import dorsavia.games.unripetomato.progress.LevelData;
import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.progress.Progress;
import dorsavia.games.unripetomato.scene.CountdownScene;
import dorsavia.games.unripetomato.scene.SceneFactory;

/**
 * Plays the current level: builds it from LevelData on a 20 x 13 grid of GameConfig.tileSize
 * sized tiles, shows the level's hint if it has one, then the countdown, and at GO the tomato
 * walks. The view follows the tomato inside the level; a drag scrolls it and it stays there until
 * a tap on the level that is not a drag.
 */
public final class GameScene extends dorsavia.games.unripetomato.GameScene implements org.anddev.andengine.d.c.b.b_2, org.anddev.andengine.f.a.b.b.a {

	/**
	 * The levels that introduce something show a hint first: {episode, level, hint index of
	 * SceneFactory}. Hint 0 (platforms and the ripe pod) goes on to hint 1 (boxes) by itself.
	 */
	private static final int[][] hints = {
		{0, 0, 0},	// platforms, ripe pod, then boxes: 16, 11-13, 14/15
		{0, 1, 5},	// stars: 24
		{0, 2, 2},	// tap the tomato to jump
		{0, 3, 3},	// direction pods: 18/19/20
		{0, 4, 4},	// jump pods: 21/22
		{1, 0, 6},	// trunk warps: -1/-2
		{2, 0, 7},	// subways: 50/51 ... 80/81
		{3, 0, 8}	// faucet and freezing poison: 52 ... 82, 53 ... 83
	};

	/**
	 * Set once one gesture has scrolled more than 20 units in total. It is cleared on each touch
	 * branch in a_ and whenever a countdown starts.
	 */
	public boolean dragging = false;

	/**
	 * While true, updateView recentres on the tomato every frame. A drag clears it; a touch with
	 * no drag, onStart and onSuspend set it again.
	 */
	private boolean following;
	/**
	 * True from onStart or onSuspend until onHide; onShow restarts the music only while it holds.
	 */
	private boolean playing;
	/**
	 * Sum of |dx| + |dy| over the current gesture, reset on both touch branches, so the 20-unit
	 * threshold applies to each gesture separately.
	 */
	private float scrollOffset;
	private float viewX;
	private float viewY;

	private Hud hud;
	private Player player;
	private FrameSequence sun;
	/**
	 * Every entity onStart creates, the tomato included; onHide and onSuspend walk it and
	 * onUnloadScene empties it.
	 */
	private ArrayList<TomatoObject> objects = new ArrayList<TomatoObject>();
	private org.anddev.andengine.c.a.c camera;
	private org.anddev.andengine.f.a.b.c scrollDetector;
	private org.anddev.andengine.d.c.a.e spriteBackground;
	private org.anddev.andengine.d.c.a.b colorBackground;
	private org.anddev.andengine.a.a.a music;

	public GameScene() {
		super(4);
	}

	@Override
	public final void onEnter() {
		// The textures load here so that onStart's getTextureRegion and getTiledTextureRegion
		// lookups find them.
		AssetsManager.getInstance().loadGameResources();
		AssetsManager.getInstance().loadHudResources();
		AssetsManager.getInstance().loadObjectResources();
		music = AssetsManager.getInstance().getGameMusic(EpisodeUtil.getCurrentEpisode());
	}

	@Override
	public final void onStart() {
		final int episode = EpisodeUtil.getCurrentEpisode();
		final int level = Progress.getCurrentLevel();
		final int tileSize = GameConfig.tileSize;
		// Levels are always 20 columns wide; with a tileSize of 60 this gives 1200 units.
		final float levelWidth = 20 * tileSize;

		// getInstance makes the grids that loadLevel fills
		LevelData.getInstance();
		// Fills the static tileTypes and tileStates grids that every loop below reads, indexed
		// [row][column].
		LevelData.loadLevel(episode, level);
		// Resetting the star count here means a retry starts from zero stars rather than keeping
		// the last attempt's count.
		LevelData.getInstance().resetStarCount();
		LevelData.getInstance().levelSelected = false;
		LevelData.getInstance().episodeUnlocked = false;
		dragging = false;
		scrollOffset = 0;

		camera = SceneManager.getInstance().getActivity().k();
		camera.d(50000.0f, 50000.0f);

		// background sprite, or the episode's colour in low GUI
		org.anddev.andengine.d.e.c backgroundSprite = new org.anddev.andengine.d.e.c(0, 0, AssetsManager.getInstance().getTextureRegion("GAME_BACKGROUND"));
		backgroundSprite.f(GameConfig.cameraWidth);
		backgroundSprite.g(GameConfig.cameraHeight);
		spriteBackground = new org.anddev.andengine.d.c.a.e(backgroundSprite);
		colorBackground = EpisodeUtil.getEpisodeColor(episode);
		// The lowGUI preference picks the plain colour; setDetailed can swap the background later.
		if (Preferences.getInstance().getBoolean("lowGUI"))
			a(colorBackground);
		else
			a(spriteBackground);

		// sky: sun (the moon in episode 99), clouds, and sparkles in the bonus episode
		sun = new FrameSequence(0, 0, AssetsManager.getInstance().getTiledTextureRegion("SUN_ANIM"));
		sun.a_(levelWidth - sun.a() - 40 / GameConfig.densityScale, 20 / GameConfig.densityScale);
		b(sun);
		sun.start();

		org.anddev.andengine.opengl.c.d.b cloudRegion = AssetsManager.getInstance().getTextureRegion("GAME_CLOUD");
		for (int i = 0; i < 4; i++) {
			// Four clouds a quarter of the level apart, on two alternating heights; with a
			// tileSize of 60 and a width of 1200 their x values are 30, 330, 630 and 930 and their
			// y values are 20, 80, 20 and 80.
			b(new org.anddev.andengine.d.e.c(i * levelWidth / 4 + tileSize / 2, (i % 2) * tileSize + tileSize / 3, cloudRegion));
		}

		if (episode == 99) {
			for (int row = 0; row < 4; row++) {
				// The starting column row % 3 staggers the sparkles: row 0 gets columns 0, 3 … 18,
				// row 1 gets 1, 4 … 19, row 2 gets 2, 5 … 17, and row 3 repeats row 0.
				for (int column = row % 3; column < 20; column += 3) {
					// A sparkle goes only where both grids are empty, so it never covers a
					// decoration or an object.
					if (LevelData.tileTypes[row][column] == 0 && LevelData.tileStates[row][column] == 0) {
						TomatoObject sparkle = EntityFactory.createSparkle(0, column * tileSize, row * tileSize);
						sparkle.attachTo(this);
						sparkle.onRelease();
						objects.add(sparkle);
					}
				}
			}
		}

		// the layer grid: decorations
		for (int row = 0; row < 13; row++) {
			for (int column = 0; column < 20; column++) {
				final int layer = LevelData.tileStates[row][column];
				if (layer != 0) {
					// A nonzero layer value becomes a platform-type entity stored as the cell's
					// secondary object, so one cell can hold a decoration and a level object
					// together.
					TomatoObject decoration = EntityFactory.createPlatform(layer, column * tileSize, row * tileSize);
					decoration.attachTo(this);
					LevelData.setSecondaryObject(decoration, column, row);
					objects.add(decoration);
				}
			}
		}

		// the tiles grid: level objects; 90 and 91 mark the tomato's start, facing right or left
		int startTile = 90;
		int startColumn = 0;
		int startRow = 0;
		// These are only collected here, because a partner may sit in a cell the scan has not
		// reached yet; the linking waits until the whole grid is built.
		ArrayList<TomatoObject> subways = new ArrayList<TomatoObject>();
		ArrayList<TomatoObject> faucets = new ArrayList<TomatoObject>();
		ArrayList<TomatoObject> poisons = new ArrayList<TomatoObject>();

		for (int row = 0; row < 13; row++) {
			for (int column = 0; column < 20; column++) {
				final int tile = LevelData.tileTypes[row][column];
				final int x = column * tileSize;
				final int y = row * tileSize;
				TomatoObject object = null;

				switch (tile) {
				case 0:
					break;
				case 90:
				case 91:
					startTile = tile;
					startColumn = column;
					startRow = row;
					// The start cell is written back as 0, so anything that reads tileTypes
					// afterwards sees it as empty.
					LevelData.tileTypes[row][column] = 0;
					break;
				case 14:
				case 15:
					object = EntityFactory.createBox(tile, x, y, this);
					break;
				case 18:
				case 19:
				case 20:
					object = EntityFactory.createDirectionPod(tile, x, y, this);
					break;
				case 21:
				case 22:
					object = EntityFactory.createJumpPod(tile, x, y, this);
					break;
				case -1:
				case -2:
					object = EntityFactory.createTrunkWarp(tile, x, y, this);
					break;
				case 50:
				case 51:
				case 60:
				case 61:
				case 70:
				case 71:
				case 80:
				case 81:
					object = EntityFactory.createSubway(tile, x, y, this);
					subways.add(object);
					break;
				case 52:
				case 62:
				case 72:
				case 82:
					object = EntityFactory.createFaucet(tile, x, y);
					faucets.add(object);
					break;
				case 53:
				case 63:
				case 73:
				case 83:
					object = EntityFactory.createFreezingPoison(tile, x, y);
					poisons.add(object);
					break;
				case 24:
					// the star attaches itself
					object = EntityFactory.createStar(tile, x, y, this);
					break;
				case 16:
					RipePod ripePod = EntityFactory.createRipePod(tile, x, y);
					ripePod.pulse();
					object = ripePod;
					break;
				// Any other nonzero value becomes a platform, including the 11–13 values listed in
				// the hints table.
				default:
					object = EntityFactory.createPlatform(tile, x, y);
					break;
				}

				if (object != null) {
					// createStar already received the scene, so it is not attached a second time
					// here.
					if (tile != 24)
						object.attachTo(this);
					// Registered by column and then row, which is the reverse of the [row][column]
					// order the grids use.
					LevelData.setObject(object, column, row);
					objects.add(object);
				}
			}
		}

		// links by number (5x to 8x): a subway to the other one of its pair, a faucet to its
		// poisons
		for (int i = 0; i < subways.size(); i++) {
			for (int j = 0; j < subways.size(); j++) {
				// Grouping is by getIndex() / 10: indices 50 and 51 both give 5, so each links to
				// the other, while 50 and 60 stay apart. The check i != j stops a subway linking
				// to itself. With three subways in one group, each links to both of the others.
				if (i != j && subways.get(i).getIndex() / 10 == subways.get(j).getIndex() / 10)
					subways.get(i).linkTo(subways.get(j));
			}
		}
		for (int i = 0; i < faucets.size(); i++) {
			for (int j = 0; j < poisons.size(); j++) {
				// Faucets and poisons come from separate lists, so no self check is needed; a
				// faucet links to every poison in its group, for example 52 with 53, and 72 with
				// 73.
				if (faucets.get(i).getIndex() / 10 == poisons.get(j).getIndex() / 10)
					faucets.get(i).linkTo(poisons.get(j));
			}
		}

		hud = new Hud(this);
		// Grid cell to level units: column 3, row 9 with a tileSize of 60 gives (180, 540).
		player = EntityFactory.createTomatoMan(startTile, startColumn * tileSize, startRow * tileSize, startTile == 91, this);
		player.setListener(hud);
		player.attachTo(this);
		objects.add(player);

		hud.loadHudElements();
		camera.a(hud);

		// The view is centred on the tomato before the first frame, so the level does not open at
		// the origin.
		following = true;
		updateView();

		scrollDetector = new org.anddev.andengine.f.a.b.c(this);
		scrollDetector.a(true);
		a((org.anddev.andengine.d.c.b.b_2) this);

		playing = true;
		// playing is set before the music starts, so an onShow that comes later resumes the music.
		// A music failure is only printed, and the level goes on without music.
		try {
			music.k();
			AssetsManager.playMusic(music);
		} catch (Exception e) {
			e.printStackTrace();
		}

		int hint = -1;
		// The whole table is scanned, so if two rows matched, the later one would win. With no
		// match the countdown starts at once; otherwise the hint is shown, and onDismiss later
		// calls startCountdown.
		for (int i = 0; i < hints.length; i++) {
			if (hints[i][0] == episode && hints[i][1] == level)
				hint = hints[i][2];
		}
		if (hint >= 0)
			attachAndStart(SceneFactory.createHintScene(hint), null);
		else
			startCountdown();
	}

	/**
	 * Used by onStart, onDismiss and onSuspend, so every start or resume of play goes through a
	 * fresh countdown, with the tomato as its only entity.
	 */
	private void startCountdown() {
		dragging = false;
		ArrayList<Player> entities = new ArrayList<Player>();
		entities.add(player);
		CountdownScene countdown = new CountdownScene();
		countdown.setEntities(entities);
		attachAndStart(countdown, null);
	}

	/**
	 * Centres the view on the tomato while following it, and keeps the view inside the level.
	 */
	private void updateView() {
		if (following) {
			// Adds half a tile to the tomato's position before the clamp below.
			viewX = player.getX() + GameConfig.tileSize / 2.0f;
			viewY = player.getY() + GameConfig.tileSize / 2.0f;
		}
		final float halfWidth = GameConfig.cameraWidth / 2.0f;
		final float halfHeight = GameConfig.cameraHeight / 2.0f;
		// The centre is kept half a screen inside the level. With 800 × 480 and a tileSize of 60,
		// the level is 1200 × 780, so viewX stays within [400, 800] and viewY within [240, 540];
		// for example, a tomato at y = 540 gives a centre of 570, which is clamped to 540, and the
		// view's top is then 300. If the level were smaller than the screen, the max would win and
		// the result would be halfWidth.
		viewX = Math.max(halfWidth, Math.min(20 * GameConfig.tileSize - halfWidth, viewX));
		viewY = Math.max(halfHeight, Math.min(13 * GameConfig.tileSize - halfHeight, viewY));
		camera.b(viewX, viewY);
	}

	@Override
	protected final void e(final float secondsElapsed) {
		super.e(secondsElapsed);
		if (player != null)
			updateView();
	}

	/**
	 * Mirrors the lowGUI choice that onStart makes: true shows the sprite background and false
	 * shows the episode's colour.
	 */
	public final void setDetailed(final boolean detailed) {
		SceneManager.getInstance().getActivity().a(new Runnable() {
			@Override
			public void run() {
				if (detailed)
					a(spriteBackground);
				else
					a(colorBackground);
			}
		});
	}

	@Override
	public final boolean a_(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
		// Every event goes to the scroll detector first, before the flags are reset. The method
		// always returns true, so the scene takes every touch.
		scrollDetector.c(pSceneTouchEvent);
		if (pSceneTouchEvent.f()) {
			dragging = false;
			scrollOffset = 0;
		} else if (pSceneTouchEvent.g()) {
			// a tap that was not a drag brings the view back to the tomato
			if (!dragging)
				following = true;
			dragging = false;
			scrollOffset = 0;
		}
		return true;
	}

	@Override
	public final void a(final float pDistanceX, final float pDistanceY) {
		// For example, three moves of 8 units: the totals are 8, 16 and 24, so only the third sets
		// dragging, and the first two do not move the view. After that, every distance in the
		// gesture scrolls.
		scrollOffset += Math.abs(pDistanceX) + Math.abs(pDistanceY);
		if (scrollOffset > 20) {
			dragging = true;
			following = false;
		}
		if (dragging) {
			// Subtracting moves the view against the finger. following is already false, so
			// updateView only clamps and does not recentre.
			viewX -= pDistanceX;
			viewY -= pDistanceY;
			updateView();
		}
	}

	@Override
	public final void onDismiss() {
		startCountdown();
	}

	@Override
	public final void onHide() {
		// Pauses every entity and the music, and clears playing so that onShow leaves the music
		// stopped.
		for (int i = 0; i < objects.size(); i++) {
			objects.get(i).onPause();
		}
		AssetsManager.pauseMusic(music);
		playing = false;
	}

	@Override
	public final void onSuspend() {
		for (int i = 0; i < objects.size(); i++) {
			// Every entity is resumed. Ripe pods get pulse() again as well, just as onStart gives
			// a new pod, and then a new countdown starts.
			objects.get(i).onRelease();
			if (objects.get(i) instanceof RipePod)
				((RipePod) objects.get(i)).pulse();
		}
		AssetsManager.playMusic(music);
		playing = true;
		following = true;
		startCountdown();
	}

	@Override
	public final void onShow() {
		// the activity's pause releases the game music; it plays again only while the level is in play
		music = AssetsManager.getInstance().getGameMusic(EpisodeUtil.getCurrentEpisode());
		try {
			music.k();
			if (playing)
				AssetsManager.playMusic(music);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onShow();
	}

	@Override
	public final void onUnloadScene() {
		// sun and hud are null until onStart runs, so the checks let this run even when no level
		// was built. Setting player to null stops e from updating the view.
		AssetsManager.pauseMusic(music);
		if (sun != null)
			sun.resetOnRenderThread();
		if (hud != null) {
			hud.g();
			hud.s();
		}
		LevelData.clearLevels();
		objects.clear();
		player = null;
	}

	@Override
	public final void onExit() {
		// Leaving the scene frees the same things as unloading it.
		onUnloadScene();
	}
}
