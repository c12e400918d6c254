/*
 * Moves a tile-based player character through a 20-column by 13-row grid held in LevelData. The
 * update method collects elapsed time and runs stepSimulation in fixed 0.05-second steps. Each
 * step reads the tile codes under and beside the player, reacts to the code under the feet (level
 * end, direction changes, high jump, trains, switches, deadly tiles), applies speeds and gravity
 * to posX/posY, and resolves collisions against the grid. setState records a state string and
 * starts that state's animation or transition; warp and train transitions set transitioning, which
 * freezes stepSimulation until their listener callbacks clear it. isBlocking is the input hook
 * that queues a jump, while restart and onPause switch the active flag that update checks.
 */
package dorsavia.games.unripetomato.entity;

import static dorsavia.games.unripetomato.GameConfig.densityScale;
import static dorsavia.games.unripetomato.GameConfig.tileSize;

import javax.microedition.khronos.opengles.GL10;

import android.util.Log;
import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.SceneManager;
import dorsavia.games.unripetomato.VibrationManager;
import dorsavia.games.unripetomato.menu.GameScene;
import dorsavia.games.unripetomato.menu.Hud;
import dorsavia.games.unripetomato.progress.EpisodeUtil;
import dorsavia.games.unripetomato.progress.LevelData;
import dorsavia.games.unripetomato.progress.LevelSelector;
import dorsavia.games.unripetomato.progress.Progress;
import dorsavia.games.unripetomato.scene.GameOverScene;
import dorsavia.games.unripetomato.scene.ResultScene;

/**
 * Main character class.
 */
public final class Player extends TomatoObject implements Interactive {

	/**
	 * When true, the warp search, frame batching and vertical speed are logged under LOG_TAG on
	 * every step, which runs many times per second.
	 */
	static boolean DEBUG = false;
	static String LOG_TAG = "TomatoMan";

	//Player's state machine strings
	private static final String STATE_WALK = "hodim";
	private static final String STATE_DIE = "mrtev";
	private static final String STATE_JUMP = "skacem";
	private static final String STATE_LAND_FALL = "padam";
	private static final String STATE_DONE = "dozorel";
	private static final String STATE_IDLE = "zmrznu";
	private static final String STATE_WARP = "warp";
	private static final String STATE_TRAIN = "vlak";

	//Physics
	private static final float GRAVITY = 2.0f / densityScale;
	/**
	 * Every speed is added to posX or posY once per simulation step, and GRAVITY is added to
	 * verticalSpeed once per step while jumping or falling; all values are divided by
	 * densityScale, like the 10f and 20f offsets used elsewhere.
	 */
	private static final float WALK_SPEED = 1.5f / densityScale;
	private static final float MAX_SPEED = 2.8f / densityScale;
	/**
	 * With densityScale 1, a normal jump starts at -16.5 and gains 2 per step, so it still rises
	 * at -0.5 after eight steps and turns downward on the ninth; a high jump from -22 reaches 0
	 * after eleven steps.
	 */
	private static final float JUMP_SPEED = 16.5f / densityScale;
	private static final float AIR_SPEED = 5f / densityScale;
	private static final float HIGH_JUMP_SPEED = 22f / densityScale;
	/**
	 * Used as a per-step multiplier on horizontalSpeed when no direction is held; with
	 * densityScale 1, a speed of 2.8 falls below the 0.5 cutoff after 17 steps (2.8 × 0.9^17 ≈
	 * 0.47) and is then zeroed.
	 */
	private static final float FRICTION = 0.9f / densityScale;

	/**
	 * Each frame-index array is paired with the duration array of equal length that follows it.
	 */
	private static final int[] DEATH_FRAMES = { 27, 28, 29, 30, 31, 32, 33, 34 };
	private static final long[] DEATH_FRAME_DURATIONS = { 50, 50, 50, 50, 50, 50, 50, 50 };
	private static final int[] JUMP_FRAMES = { 35, 36, 37, 38, 39, 40 };
	private static final long[] JUMP_FRAME_DURATIONS = { 30, 30, 30, 30, 30, 30 };
	/**
	 * Plays jump frames 39 down to 35 in reverse, then continues with the last three frames of
	 * FALL_FRAMES.
	 */
	private static final int[] LANDING_FRAMES = { 39, 38, 37, 36, 35, 41, 42, 43 };
	private static final long[] LANDING_FRAME_DURATIONS = { 30, 30, 30, 30, 30, 30, 30, 30 };
	private static final int[] FALL_FRAMES = { 35, 41, 42, 43 };
	private static final long[] FALL_FRAME_DURATIONS = { 50, 50, 50, 50 };
	private static final int[] FINISH_FRAMES = { 44, 45, 46, 47, 48, 49, 50, 51, 52, 53 };
	private static final long[] FINISH_FRAME_DURATIONS = { 100, 100, 100, 100, 100, 100, 100, 100, 100, 100 };

	/**
	 * States are compared with ==, so this must only ever hold one of the STATE_ constants or this
	 * initial empty string; a string with equal text built at runtime would never match.
	 */
	private String currentState = "";

	//Movement flags, velocity vectors, position
	boolean reversed = false;
	/**
	 * Set by restart and consumed on the next update call, which then turns active on and sets the
	 * starting speed.
	 */
	private boolean restartPending = false;
	/**
	 * Column of the tile with code 16 that was rewritten to 26 when the level ended; the player is
	 * snapped to this column.
	 */
	int hitColumn;
	/**
	 * Tile codes under the feet when a train or switch last fired; stepSimulation clears
	 * trainActivated or switchActivated once the tile under the feet differs, so standing still on
	 * one tile does not fire it again every step.
	 */
	private int lastFootTile = 0, lastSwitchTile = 0;
	private float verticalSpeed = 0.0f;

	private float horizontalSpeed = 0.0f;
	/**
	 * Seconds gathered since the last batch of steps; update resets it to 0 after each batch.
	 */
	private float frameAccumulator;
	/**
	 * Running total of elapsed seconds while active, passed to the HUD timer.
	 */
	private float totalTime;
	/**
	 * Logical position, updated by stepSimulation and the transitions and then handed to
	 * animSprite; x grows to the right and is kept between 0 and 19 tiles.
	 */
	float posX;

	float posY;
	/**
	 * Walk-cycle index in the range 0..26, advanced once per step while walking.
	 */
	int danceFrame;

	//Tile indices around the player
	private int tileBottomRight, tileBottomLeft, tileBelowRight, tileBelowLeft;
	/**
	 * Filled by updateTileIndices: the Bottom tiles are in the row containing posY, the Below
	 * tiles are one row lower, and both sample the columns under points inset by 10/densityScale
	 * from each side.
	 */
	private int leftColumn, rightColumn, belowRow, row;
	/**
	 * Computed separately at the start of stepSimulation; footRow is the row under posY, and these
	 * feet columns are what the train and switch code uses to pick its object.
	 */
	private int footRow, leftFootColumn, rightFootColumn;
	/**
	 * Reset at the start of each step; true when the tile chosen under the feet is one of the
	 * listed fall codes, and it blocks the level-end case from firing.
	 */
	private boolean solidFound;

	private boolean walking;
	private boolean jumping;
	private boolean falling;
	boolean movingRight;
	boolean movingLeft;
	/**
	 * Set by isBlocking and consumed in the next simulation step, where it is dropped if the
	 * player is in the air.
	 */
	private boolean jumpRequested;

	//Interactions
	private boolean warpRequested;
	/**
	 * While false, update returns at once; only the restartPending path in update sets it true,
	 * and onPause clears it.
	 */
	private boolean active;
	/**
	 * While true, stepSimulation returns immediately; set by the warp and train paths and cleared
	 * by their final callbacks or their failure branches.
	 */
	boolean transitioning;
	/**
	 * True after a train ride ends, which blocks a new ride until the tile under the feet changes
	 * from lastFootTile.
	 */
	boolean trainActivated;
	private boolean switchActivated;
	int episode;
	int level;
	org.anddev.andengine.a.b.a stepSound, failSound, jumpSound, fallSound, highJumpSound, reverseSound, victorySound;
	org.anddev.andengine.a.b.a trunkInSound, trunkOutSound, trainSound;

	int frameCount;
	/**
	 * Receives the running time each time update runs a batch of steps; update skips it when null.
	 */
	Hud hud;

	/**
	 * Registers itself through the Interactive overload of setListener, which resetMovement later
	 * clears with null. It reads the current episode and level and loads every sound by key.
	 * active starts false, so nothing moves until restart is called and update runs.
	 */
	public Player(final float pX, final float pY, org.anddev.andengine.opengl.c.d.c pTextureRegion, GameScene world) {
		super(pX, pY, pTextureRegion, world);
		setListener(this);
		verticalSpeed = 0;
		horizontalSpeed = 0;
		frameAccumulator = 0;
		totalTime = 0;
		posX = pX;
		posY = pY;
		danceFrame = 0;
		walking = false;
		jumping = false;
		falling = false;
		movingRight = false;
		movingLeft = false;
		jumpRequested = false;
		warpRequested = false;
		active = false;
		transitioning = false;
		trainActivated = false;
		switchActivated = false;
		episode = EpisodeUtil.getCurrentEpisode();
		level = Progress.getCurrentLevel();
		stepSound = AssetsManager.getInstance().getSound("SOUND_STEP");
		failSound = AssetsManager.getInstance().getSound("SOUND_FAIL");
		jumpSound = AssetsManager.getInstance().getSound("SOUND_JUMP");
		fallSound = AssetsManager.getInstance().getSound("SOUND_FALL");
		highJumpSound = AssetsManager.getInstance().getSound("SOUND_HIGHJUMP");
		reverseSound = AssetsManager.getInstance().getSound("SOUND_REVERSE");
		victorySound = AssetsManager.getInstance().getSound("SOUND_VICTORY");
        trunkInSound = AssetsManager.getInstance().getSound("SOUND_TRUNKIN");
        trunkOutSound = AssetsManager.getInstance().getSound("SOUND_TRUNKOUT");
        trainSound = AssetsManager.getInstance().getSound("SOUND_TRAIN");
		sprite.b(GL10.GL_SRC_ALPHA);
		this.world = world;
	}

	private void setState(final String pState) {

		// Leaving STATE_DIE is refused, so death is final for this object. Asking for the current
		// state again does nothing, which stops animations from restarting on every step.
		if (pState == currentState || currentState == STATE_DIE) {
			return;
		}

		if (pState == STATE_DIE) {

		} else if (pState == STATE_WALK) {

		} else if (pState == STATE_JUMP) {

			animSprite.a(JUMP_FRAME_DURATIONS, JUMP_FRAMES, 0);
		} else if (pState == STATE_LAND_FALL) {

			// The animation depends on where the fall starts: from STATE_JUMP it plays the landing
			// frames; from any other state it plays the fall frames with fallSound. This works
			// because currentState is overwritten only at the end of setState.
			if (currentState == STATE_JUMP) {
				playLandingAnimation(true);
			} else {
				playLandingAnimation(false);
			}

		} else if (pState == STATE_IDLE) {

		} else if (pState == STATE_DONE) {

			// The callback reads the level index when the finish animation ends. For example, with
			// 10 levels in an episode other than 99 and a current index of 9, 9 + 1 >= 10 loads
			// scene 6; otherwise a ResultScene is attached.
			animSprite.a(FINISH_FRAME_DURATIONS, FINISH_FRAMES, 0, new org.anddev.andengine.d.e.a.a_2() {
				@Override
				public void a() {
					if (Progress.getCurrentLevel() + 1 >= EpisodeUtil.getLevelCount(EpisodeUtil.getCurrentEpisode()) && EpisodeUtil.getCurrentEpisode() != 99) {
						SceneManager.getInstance().loadScene(6);
					} else {
						SceneManager.getInstance().getCurrentScene().attachAndStart(new ResultScene(), null);
					}
				}
			});

		} else if (pState == STATE_WARP) {

			// The entrance is taken from the side the player faces. When reversed, the left column
			// is used and the row is chosen by whether tileBottomLeft is -2; otherwise the right
			// column is used and the row is chosen by whether tileBottomRight is -1.
			int entranceX = -1;
			int entranceY = -1;
			// Decides only whether facing flips on arrival; it never queues a jump.
			boolean flipFacing = false;
			float warpOffset = 0f;

			transitioning = true;
			updateTileIndices();

			if (reversed) {
				//Warp tiles are on the left at this point
				if (tileBottomLeft == -2) {
					entranceX = leftColumn;
					entranceY = row;
				} else {
					entranceX = leftColumn;
					entranceY = belowRow;
				}
			} else {
				//Warp tiles are on the right at this point
				if (tileBottomRight == -1) {
					entranceX = rightColumn;
					entranceY = row;
				} else {
					entranceX = rightColumn;
					entranceY = belowRow;
				}
			}

			if (DEBUG) {
				Log.i(LOG_TAG, "warp entrance x = " + entranceX + "  entrance y = " + entranceY);
			}

			// This probe reads LevelData.tileStates, while the exit search below reads tileTypes.
			int scanDirection = 0; //0 is down, 1 is up
			//scan upwards if tile 46 lies one or two rows above the entrance
			if (entranceY > 0 && LevelData.tileStates[entranceY - 1][entranceX] == 46 || entranceY > 1 && LevelData.tileStates[entranceY - 2][entranceX] == 46) {
				scanDirection = 1;
			}

			int currentX = entranceX;
			int currentY = entranceY;
			int exitX = -1;
			int exitY = -1;
			boolean exitFound = false;
			// The row is moved before each check, so the entrance row itself is never tested. With
			// the bounds 0 and 12, rows 0 through 12 can be reached; for example, from row 5
			// scanning down it checks 6, 7, and so on until it finds a -1 or -2 code. An entrance
			// in row 0 or 12 never enters the loop and leaves exitX at -1.
			while (currentY > 0 && !exitFound && currentY < 12) {

				if (scanDirection != 0) {
					currentY--;
				} else {
					currentY++;
				}

				if (DEBUG) {
					Log.i(LOG_TAG, "warp current x = " + currentX + "  current y = " + currentY);
				}

				if (LevelData.tileTypes[currentY][currentX] == -1) {
					if (!reversed) {
						flipFacing = true;
					}
					//exit leads to the left
					exitFound = true;
					warpOffset = -20f / densityScale;
					horizontalSpeed = -WALK_SPEED;
					exitX = currentX;
					exitY = currentY;
				} else if (LevelData.tileTypes[currentY][currentX] == -2) {
					if (reversed) {
						flipFacing = true;
					}
					//exit leads to the right
					exitFound = true;
					warpOffset = 20f / densityScale;
					horizontalSpeed = WALK_SPEED;
					exitX = currentX;
					exitY = currentY;
				}
			}

			if (DEBUG) {
				Log.i(LOG_TAG, "warp exit x = " + exitX + "  exit y = " + exitY);
			}

			final float targetX = exitX;
			final float targetY = exitY;
			final float exitOffset = warpOffset;
			final boolean reverse = flipFacing;
			// The two-phase move runs only when both an entrance and an exit were found; otherwise
			// transitioning is cleared at once so stepSimulation resumes in the next step.
			if (entranceX != -1 && exitX != -1 && entranceY != -1 && exitY != -1) {

				VibrationManager.getInstance().vibrateBeep();
				// Column 3 maps to x = 3 * tileSize.
				animSprite.a(new org.anddev.andengine.d.a.m(new org.anddev.andengine.d.a.j(animSprite.b(), entranceX * tileSize, animSprite.c(), entranceY * tileSize),

				new org.anddev.andengine.d.a.o(0.3f, 1, 0.5f, new org.anddev.andengine.d.a.h.a() {
					@Override
					public void a(final Object pReason) {
						AssetsManager.playSound(trunkInSound);
					}

					@Override
					public void a(final org.anddev.andengine.g.a.f pShape, final Object pReason) {

						// Puts the player on the exit tile, shifted by 20/densityScale toward the
						// exit's side; for example, with an exit at column 4, row 7 that leads
						// right, posX becomes 4 × tileSize + 20/densityScale and posY becomes 7 ×
						// tileSize.
						animSprite.a_(targetX * tileSize + exitOffset, targetY * tileSize);
						posX = targetX * tileSize + exitOffset;
						posY = targetY * tileSize;

						// Flips facing on arrival when the exit's side differs from the current
						// facing, and sets the direction flag that matches the new facing.
						if (reverse) {
							setReversed(!reversed);
							if (reversed) {
								movingRight = true;
								movingLeft = false;
							} else {
								movingLeft = true;
								movingRight = false;
							}
						}

						SceneManager.getInstance().getActivity().k().b(posX, posY);

						animSprite.a(new org.anddev.andengine.d.a.o(0.3f, 0.5f, 1, new org.anddev.andengine.d.a.h.a() {
							@Override
							public void a(final Object pReason) {
								AssetsManager.playSound(trunkOutSound);
								VibrationManager.getInstance().vibrateBeep();
							}

							@Override
							public void a(final org.anddev.andengine.g.a.f pShape, final Object pReason) {
								// transitioning is cleared only here, after both phases finish, so
								// physics stays frozen for the whole warp.
								transitioning = false;
								updateTileIndices();
							}
						}));
					}
				})));
			} else if (transitioning) {
				transitioning = false;
				updateTileIndices();
			}

		} else if (pState == STATE_TRAIN) {

			// The left foot column is used when it holds one of the four train codes; otherwise
			// the right foot column is assumed to hold one.
			int column = 0;

			transitioning = true;

			if (LevelData.tileTypes[footRow][leftFootColumn] == 51 || LevelData.tileTypes[footRow][leftFootColumn] == 61
					|| LevelData.tileTypes[footRow][leftFootColumn] == 71 || LevelData.tileTypes[footRow][leftFootColumn] == 81) {
				column = leftFootColumn;
			} else {
				column = rightFootColumn;
			}

			// Recording the entry code lets trainActivated, set at the end of the ride, block an
			// immediate ride back when the arrival tile carries the same code.
			lastFootTile = LevelData.tileTypes[footRow][column];

			try {

				// The target is the linked object's sprite position, read the same way getX and
				// getY read animSprite, raised by one tile so the player stands on top of it.
				final float centerX = LevelData.getInstance().getObject(column, footRow).getLinked().sprite.b();
				final float centerY = LevelData.getInstance().getObject(column, footRow).getLinked().sprite.c() - tileSize;

				if (DEBUG) {
					Log.i(LOG_TAG, "travelling to " + centerX + "," + centerY);
				}

				AssetsManager.playSound(trainSound);
				VibrationManager.getInstance().vibrateBeep();
				animSprite.a(new org.anddev.andengine.d.a.g(new org.anddev.andengine.d.a.h.a() {
					@Override
					public void a(final Object pReason) {
					}

					@Override
					public void a(final org.anddev.andengine.g.a.f pShape, final Object pReason) {

						animSprite.a_(centerX, centerY);
						posX = centerX;
						posY = centerY;
						SceneManager.getInstance().getActivity().k().b(posX, posY);

						animSprite.a(new org.anddev.andengine.d.a.f(new org.anddev.andengine.d.a.h.a() {
							@Override
							public void a(final Object pReason) {
								VibrationManager.getInstance().vibrateBeep();
							}

							@Override
							public void a(final org.anddev.andengine.g.a.f pShape, final Object pReason) {

								animSprite.d(1.0f);
								transitioning = false;
								trainActivated = true;
							}
						}));
					}
				}));
			} catch (Exception e) {
				// If the object lookup or the linked object throws, transitioning is cleared so
				// stepSimulation does not stay frozen; currentState still becomes STATE_TRAIN
				// afterwards.
				e.printStackTrace();
				transitioning = false;
			}
		}

		// Recorded after the branch actions, which is what lets the landing branch above check the
		// previous state.
		currentState = pState;

	}

	/**
	 * Keeps the reversed flag and animSprite's flip setting in step; stepSimulation changes both
	 * inline instead of calling this.
	 */
	public void setReversed(final boolean pReverse) {
		reversed = pReverse;
		animSprite.b(reversed);
	}

	/**
	 * Uses the same column choice as the train code, with the switch codes 52, 62, 72 and 82, and
	 * sets the object under the feet to state 1. switchActivated stays false if the lookup throws,
	 * so the next step tries again.
	 */
	private void activateSwitch() {

		int column = 0;

		if (LevelData.tileTypes[footRow][leftFootColumn] == 52 || LevelData.tileTypes[footRow][leftFootColumn] == 62
				|| LevelData.tileTypes[footRow][leftFootColumn] == 72 || LevelData.tileTypes[footRow][leftFootColumn] == 82) {
			column = leftFootColumn;
		} else {
			column = rightFootColumn;
		}

		lastSwitchTile = LevelData.tileTypes[footRow][column];

		try {
			LevelData.getInstance().getObject(column, footRow).setState(1);
			switchActivated = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void playLandingAnimation(final boolean pSuccessful) {

		if (pSuccessful) {
			animSprite.a(LANDING_FRAME_DURATIONS, LANDING_FRAMES, 0);
		} else {
			// Kad propada
			AssetsManager.playSound(fallSound);
			animSprite.a(FALL_FRAME_DURATIONS, FALL_FRAMES, 0);
		}
	}

	/**
	 * Marks this step as walking so friction is skipped. It only switches to the walk state on the
	 * ground, so an airborne jump or fall keeps its animation.
	 */
	private void keepWalking() {

		walking = true;

		if (!jumping && !falling) {
			setState(STATE_WALK);
		}
	}

	/**
	 * Order in each step: walk animation, then reading the tile under the feet and acting on it,
	 * then either starting a requested warp or running movement. Movement covers input, jump,
	 * friction, speed limit, air speed, gravity, the vertical move with its collision, the
	 * horizontal move with its collision, and finally the sprite position.
	 */
	private void stepSimulation() {

		if (transitioning) {
			return;
		}

		// The walk cycle has 27 frames, and stepSound plays twice per cycle, on frames 0 and 13.
		if (currentState == STATE_WALK) {
			danceFrame++;
			if (danceFrame > 26) {
				danceFrame = 0;
			}
			animSprite.c(danceFrame);
			if (danceFrame == 0 || danceFrame == 13) {
				AssetsManager.playSound(stepSound);
			}
		}

		solidFound = false;

		// Each foot is inset by 10/densityScale from its edge. For example, with tileSize 32,
		// densityScale 1 and posX 50, the left foot is at floor(60/32) = 1 and the right foot at
		// floor(72/32) = 2. Both are then clamped to columns 0..19 and footRow to rows 0..12.
		double lfoot = Math.floor((posX + 10f / densityScale) / tileSize);
		double rfoot = Math.floor((posX + tileSize - 10f / densityScale) / tileSize);
		int lftile, rftile;

		footRow = (int) ((posY) / tileSize) + 1;
		leftFootColumn = (int) lfoot;
		rightFootColumn = (int) rfoot;

		if (leftFootColumn >= 20) {
			leftFootColumn = 19;
		}

		if (rightFootColumn >= 20) {
			rightFootColumn = 19;
		}

		if (leftFootColumn < 0) {
			leftFootColumn = 0;
		}

		if (rightFootColumn < 0) {
			rightFootColumn = 0;
		}

		if (footRow >= 13) {
			footRow = 12;
		}

		if (footRow < 0) {
			footRow = 0;
		}

		lftile = LevelData.tileTypes[footRow][leftFootColumn];
		rftile = LevelData.tileTypes[footRow][rightFootColumn];

		// solid raspored : 0 15 20 22 24 -1 -2 50 60 70 80
		if (reversed) {
			if (rftile == 22 || rftile == 0 || rftile == 15 || rftile == 20 || rftile == 24 || rftile == -1 || rftile == -2 || rftile == 50 || rftile == 60
					|| rftile == 70 || rftile == 80) {
				solidFound = true;
				rftile = lftile;
			}
		} else if (lftile != 22 && lftile != 0 && lftile != 15 && lftile != 20 && lftile != 24 && lftile != -1 && lftile != -2 && lftile != 50 && lftile != 60
				&& lftile != 70 && lftile != 80) {
			rftile = lftile;
		} else {
			solidFound = true;
		}

		// Leaving the tile that fired a train or switch re-arms it.
		if (rftile != lastFootTile) {
			trainActivated = false;
		}

		if (rftile != lastSwitchTile) {
			switchActivated = false;
		}

		// Codes without a case, and 14, cause no action here.
		switch (rftile) {

			case 14:
				break;
			case 16:
				// Fires once: the state check and the rewrite of the 16 to 26 stop a repeat, and
				// isBlocking also refuses jumps over either code.
				if (currentState != STATE_DONE && !solidFound) {

					if (reversed) {
						if (LevelData.tileTypes[footRow][leftFootColumn] == 16) {
							LevelData.tileTypes[footRow][leftFootColumn] = 26;
							hitColumn = leftFootColumn;
						} else {
							LevelData.tileTypes[footRow][rightFootColumn] = 26;
							hitColumn = rightFootColumn;
						}
					} else if (LevelData.tileTypes[footRow][rightFootColumn] == 16) {
						LevelData.tileTypes[footRow][rightFootColumn] = 26;
						hitColumn = rightFootColumn;
					} else {
						LevelData.tileTypes[footRow][leftFootColumn] = 26;
						hitColumn = leftFootColumn;
					}

					// Clears the listener and every movement input before the level is scored, so
					// no further input is queued.
					resetMovement();
					SceneManager.getInstance().getCurrentScene().onHide();
					AssetsManager.playSound(victorySound);
					VibrationManager.getInstance().vibratePattern();
					posX = hitColumn * tileSize;
					posY = (footRow - 1) * tileSize;
					horizontalSpeed = 0;
					verticalSpeed = 0;

					animSprite.a_(posX, posY);

					// Example: score 37 with 2 stars gives 370 + 800 = 1170, and in episode 99 it
					// gives 740 + 1600 = 2340. A star count outside 1 to 3 earns no bonus.
					final int multiplier = (EpisodeUtil.getCurrentEpisode() == 99) ? 2 : 1;
					int starbonus;
					switch (LevelData.getInstance().getStarCount()) {
						case 1:
							starbonus = multiplier * 400;
							break;
						case 2:
							starbonus = multiplier * 800;
							break;
						case 3:
							starbonus = multiplier * 1500;
							break;
						default:
							starbonus = 0;
					}
					final int score = multiplier * (LevelData.getInstance().score * 10) + starbonus;
					// Stars, score and completion are stored before chooseNextLevel runs, and the
					// episode check below reads the level index after that call.
					Progress.setStars(EpisodeUtil.getCurrentEpisode(), Progress.getCurrentLevel(), LevelData.getInstance().getStarCount());
					Progress.setScore(EpisodeUtil.getCurrentEpisode(), Progress.getCurrentLevel(), score);
					Progress.finishLevel(EpisodeUtil.getCurrentEpisode(), Progress.getCurrentLevel());
					EpisodeUtil.getCurrentEpisode();
					Progress.getCurrentLevel();
					LevelSelector.chooseNextLevel();

					// Applies only to episodes below 3. For example, with 10 levels, an index of 9
					// gives 9 + 1 == 10, so the episode is marked finished and episodeUnlocked is
					// set.
					if (EpisodeUtil.getCurrentEpisode() + 1 < 4 && Progress.getCurrentLevel() + 1 == EpisodeUtil.getLevelCount(EpisodeUtil.getCurrentEpisode())) {
						EpisodeUtil.markEpisodeFinished(EpisodeUtil.getCurrentEpisode());
						LevelData.getInstance().episodeUnlocked = true;
					}

					// Entered last, so the finish animation's callback sees the progress that was
					// just stored.
					setState(STATE_DONE);

				}
				break;
			// Codes 18 and 19 set the direction flags, which stay in force until another tile, a
			// wall or a grid edge changes them.
			case 18:
				movingRight = true;
				movingLeft = false;
				break;
			case 19:
				movingRight = false;
				movingLeft = true;
				break;
			// The tile indices are refreshed before the jump. Because the code stays under the
			// feet on the next step, the jump is only re-applied if the player is still over it
			// after moving.
			case 21:
				updateTileIndices();
				verticalSpeed = -HIGH_JUMP_SPEED;
				setState(STATE_JUMP);
				AssetsManager.playSound(highJumpSound);
				VibrationManager.getInstance().vibrateTap();
				jumping = true;
				break;
			// These are the same codes as the fall list above: when the chosen foot is over one of
			// them, falling starts, and the landing check later ends it.
			case 22:
			case -1:
			case -2:
			case 0:
			case 60:
			case 70:
			case 80:
			case 20:
			case 15:
			case 50:
			case 24:
				falling = true;
				setState(STATE_LAND_FALL);
				break;
			// Each train code starts a ride only while trainActivated is false; enterTrain freezes
			// physics before the ride begins.
			case 51:
				if (!trainActivated) {
					enterTrain();
				}
				break;
			case 61:
				if (!trainActivated) {
					enterTrain();
				}
				break;
			case 71:
				if (!trainActivated) {
					enterTrain();
				}
				break;
			case 81:
				if (!trainActivated) {
					enterTrain();
				}
				break;
			case 52:
				if (!switchActivated) {
					activateSwitch();
				}
				break;
			case 62:
				if (!switchActivated) {
					activateSwitch();
				}
				break;
			case 72:
				if (!switchActivated) {
					activateSwitch();
				}
				break;
			case 82:
				if (!switchActivated) {
					activateSwitch();
				}
				break;
			// Touching a deadly code under the feet kills; die ignores repeat calls.
			case 23:
			case 53:
			case 63:
			case 73:
			case 83:
				die();
				break;
		}

		// warpRequested is set during the previous step's horizontal collision check, so a warp
		// starts one step after the tile is touched; zeroing the speeds and setting transitioning
		// first makes every later step return early.
		if (warpRequested) {
			warpRequested = false;
			horizontalSpeed = 0;
			verticalSpeed = 0;
			transitioning = true;
			falling = false;
			jumping = false;
			setState(STATE_WARP);
		} else {
			// Cleared every step so that only keepWalking, called from the held direction, can
			// skip friction.
			walking = false;

			// movingLeft adds +WALK_SPEED and clears reversed, while movingRight subtracts it and
			// sets reversed. With densityScale 1 and speed starting at 0, holding one direction
			// gives 1.5 after one step, then 3.0, which is clamped to 2.8.
			if (movingLeft) {
				if (reversed) {
					reversed = false;
					AssetsManager.playSound(reverseSound);
					VibrationManager.getInstance().vibrateTick();
					animSprite.b(reversed);
				}
				horizontalSpeed = horizontalSpeed + WALK_SPEED;
				keepWalking();
			}

			if (movingRight) {
				if (!reversed) {
					reversed = true;
					AssetsManager.playSound(reverseSound);
					VibrationManager.getInstance().vibrateTick();
					animSprite.b(reversed);
				}
				horizontalSpeed = horizontalSpeed - WALK_SPEED;
				keepWalking();
			}

			// The request is used up even when the jump is refused, so a tap made in the air or
			// during a transition is dropped, not kept for later.
			if (jumpRequested) {
				jumpRequested = false;
				updateTileIndices();
				if (!falling && !jumping && !transitioning) {
					jumping = true;
					verticalSpeed = -JUMP_SPEED;
					if (DEBUG) {
						Log.i(LOG_TAG, "*** Vertical speed = " + Float.toString(verticalSpeed) + " ! ***");
					}
					setState(STATE_JUMP);
				}
			}

			if (!walking) {
				horizontalSpeed = horizontalSpeed * FRICTION;
				if (Math.abs(horizontalSpeed) < 0.5f / densityScale) {
					horizontalSpeed = 0;
					if (!jumping && !falling) {
						setState(STATE_IDLE);
					}
				}
			}

			// The limit applies before the jump override below, so while jumping horizontalSpeed
			// is AIR_SPEED (5), above MAX_SPEED (2.8).
			if (horizontalSpeed > MAX_SPEED) {
				horizontalSpeed = MAX_SPEED;
			}
			if (horizontalSpeed < -MAX_SPEED) {
				horizontalSpeed = -MAX_SPEED;
			}

			// While dead the air direction is inverted, but posX is not advanced in STATE_DIE, so
			// only the vertical hop shows.
			if (jumping) {
				if (currentState != STATE_DIE) {
					if (!reversed) {
						horizontalSpeed = AIR_SPEED;
					} else {
						horizontalSpeed = -AIR_SPEED;
					}
				} else {
					if (reversed) {
						horizontalSpeed = AIR_SPEED;
					} else {
						horizontalSpeed = -AIR_SPEED;
					}
				}
			}

			if (falling || jumping) {
				verticalSpeed += GRAVITY;
				if (DEBUG) {
					Log.i(LOG_TAG, "Vertical speed = " + Float.toString(verticalSpeed));
				}
			}

			if (!jumping && !falling) {
				verticalSpeed = 0;
			}

			// Vertical motion is resolved before horizontal motion, and the tile indices are
			// refreshed in between so each check sees the new cells.
			posY += verticalSpeed;

			updateTileIndices();

			if (verticalSpeed > 0) {
				// Moving down: die on a deadly tile, land unless both tiles are fall-through
				if (tileBelowLeft == 23 || tileBelowRight == 23 || tileBelowLeft == 53 || tileBelowRight == 53 || tileBelowLeft == 63 || tileBelowRight == 63
						|| tileBelowLeft == 73 || tileBelowRight == 73 || tileBelowLeft == 83 || tileBelowRight == 83) {

					die();
				} else if (tileBelowRight != 0 && tileBelowRight != 15 && tileBelowRight != 22 && tileBelowRight != 50 && tileBelowRight != 60 && tileBelowRight != 70
						&& tileBelowRight != 80 && tileBelowRight != 20 && tileBelowRight != 24 && tileBelowRight != -1 && tileBelowRight != -2
						&& tileBelowRight != -2 || tileBelowLeft != 0 && tileBelowLeft != 15 && tileBelowLeft != 22 && tileBelowLeft != 50 && tileBelowLeft != 60
						&& tileBelowLeft != 70 && tileBelowLeft != 80 && tileBelowLeft != 20 && tileBelowLeft != 24 && tileBelowLeft != -1 && tileBelowLeft != -2
						&& tileBelowLeft != -2) {

					// Lands on top of the row containing posY; for example, with tileSize 32 and
					// posY 70, the row is 2 and posY snaps to 64.
					verticalSpeed = 0;
					posY = row * tileSize;
					falling = false;
					jumping = false;
				}
			} else if (verticalSpeed < 0) {

				// Moving up into a deadly code kills; hitting any listed blocking code stops the
				// rise under that row, so posY 70 becomes (2 + 1) × 32 = 96. Clearing jumping
				// zeroes the vertical speed on the next step.
				if (tileBottomLeft == 23 || tileBottomRight == 23 || tileBottomLeft == 53 || tileBottomRight == 53 || tileBottomLeft == 63 || tileBottomRight == 63
						|| tileBottomLeft == 73 || tileBottomRight == 73 || tileBottomLeft == 83 || tileBottomRight == 83) {

					die();
				} else if ((tileBottomRight == 14) || (tileBottomRight == 21) || (tileBottomRight == 18) || (tileBottomRight == 51) || (tileBottomRight == 61)
						|| (tileBottomRight == 71) || (tileBottomRight == 81) || (tileBottomRight == 52) || (tileBottomRight == 62) || (tileBottomRight == 72)
						|| (tileBottomRight == 82) || (tileBottomRight == 19) || (tileBottomRight == 23) || (tileBottomRight == 16) || (tileBottomRight == 26)
						|| (tileBottomRight == 53) || (tileBottomRight == 63) || (tileBottomRight == 73) || (tileBottomRight == 83) || (tileBottomRight == 54)
						|| (tileBottomRight == 64) || (tileBottomRight == 74) || (tileBottomRight == 84)
						// lefttile
						|| (tileBottomLeft == 14) || (tileBottomLeft == 21) || (tileBottomLeft == 18) || (tileBottomLeft == 51) || (tileBottomLeft == 61)
						|| (tileBottomLeft == 71) || (tileBottomLeft == 81) || (tileBottomLeft == 52) || (tileBottomLeft == 62) || (tileBottomLeft == 72)
						|| (tileBottomLeft == 82) || (tileBottomLeft == 19) || (tileBottomLeft == 23) || (tileBottomLeft == 16) || (tileBottomLeft == 26)
						|| (tileBottomLeft == 53) || (tileBottomLeft == 63) || (tileBottomLeft == 73) || (tileBottomLeft == 83) || (tileBottomLeft == 54)
						|| (tileBottomLeft == 64) || (tileBottomLeft == 74) || (tileBottomLeft == 84)) {

					verticalSpeed = 0;
					posY = (row + 1) * tileSize;
					falling = false;
					jumping = false;
				}
			}

			// A dead player still moves vertically but keeps its x position.
			if (currentState != STATE_DIE) {
				posX += horizontalSpeed;
			}

			// At either edge the position is clamped and the flag that drives speed back toward
			// the inside is set: movingRight pushes the speed negative, movingLeft pushes it
			// positive.
			if (posX > tileSize * 19) {
				posX = tileSize * 19;
				movingRight = true;
				movingLeft = false;
			}

			if (posX < 0) {
				posX = 0;
				movingRight = false;
				movingLeft = true;
			}

			updateTileIndices();

			// Moving toward smaller x. Deadly codes kill; blocking codes snap posX to rightColumn,
			// or one column further when both sampled tiles share a code. The direction flags are
			// then flipped so the player turns around.
			if (horizontalSpeed < 0) {

				if (tileBottomLeft == 23 || tileBottomRight == 23 || tileBottomLeft == 53 || tileBottomRight == 53 || tileBottomLeft == 63 || tileBottomRight == 63
						|| tileBottomLeft == 73 || tileBottomRight == 73 || tileBottomLeft == 83 || tileBottomRight == 83) {
					die();
				} else if ((tileBottomRight == 14) || (tileBottomRight == 21) || (tileBottomRight == 18) || (tileBottomRight == 51) || (tileBottomRight == 61)
						|| (tileBottomRight == 71) || (tileBottomRight == 81) || (tileBottomRight == 52) || (tileBottomRight == 62) || (tileBottomRight == 72)
						|| (tileBottomRight == 82) || (tileBottomRight == 19) || (tileBottomRight == 23) || (tileBottomRight == 16) || (tileBottomRight == 53)
						|| (tileBottomRight == 63) || (tileBottomRight == 73) || (tileBottomRight == 83) || (tileBottomRight == 54) || (tileBottomRight == 64)
						|| (tileBottomRight == 74) || (tileBottomRight == 84)
						// lefttile
						|| (tileBottomLeft == 14) || (tileBottomLeft == 21) || (tileBottomLeft == 18) || (tileBottomLeft == 51) || (tileBottomLeft == 61)
						|| (tileBottomLeft == 71) || (tileBottomLeft == 81) || (tileBottomLeft == 52) || (tileBottomLeft == 62) || (tileBottomLeft == 72)
						|| (tileBottomLeft == 82) || (tileBottomLeft == 19) || (tileBottomLeft == 23) || (tileBottomLeft == 16) || (tileBottomLeft == 53)
						|| (tileBottomLeft == 63) || (tileBottomLeft == 73) || (tileBottomLeft == 83) || (tileBottomLeft == 54) || (tileBottomLeft == 64)
						|| (tileBottomLeft == 74) || (tileBottomLeft == 84)) {

					// blocked on the left: align to the right column
					posX = rightColumn * tileSize;
					if (tileBottomRight == tileBottomLeft) {
						posX = (rightColumn + 1) * tileSize;
					}
					horizontalSpeed = 0;
					movingRight = false;
					movingLeft = true;
				}

				// Code 24 is picked up on contact and counted toward the star bonus used when the
				// level ends.
				if (tileBottomRight == 24 || tileBottomLeft == 24) {
					removeItemTile();
				}

				// Ako prelazi levu ivicu u pipi
				if ((tileBottomLeft == -2) || (tileBelowLeft == -2)) {
					warpRequested = true;
				}

			} else if (horizontalSpeed > 0) {

				if (tileBottomLeft == 23 || tileBottomRight == 23 || tileBottomLeft == 53 || tileBottomRight == 53 || tileBottomLeft == 63 || tileBottomRight == 63
						|| tileBottomLeft == 73 || tileBottomRight == 73 || tileBottomLeft == 83 || tileBottomRight == 83) {
					die();
				} else if ((tileBottomRight == 14) || (tileBottomRight == 21) || (tileBottomRight == 18) || (tileBottomRight == 51) || (tileBottomRight == 61)
						|| (tileBottomRight == 71) || (tileBottomRight == 81) || (tileBottomRight == 52) || (tileBottomRight == 62) || (tileBottomRight == 72)
						|| (tileBottomRight == 82) || (tileBottomRight == 19) || (tileBottomRight == 23) || (tileBottomRight == 16) || (tileBottomRight == 53)
						|| (tileBottomRight == 63) || (tileBottomRight == 73) || (tileBottomRight == 83) || (tileBottomRight == 54) || (tileBottomRight == 64)
						|| (tileBottomRight == 74) || (tileBottomRight == 84)
						// lefttile
						|| (tileBottomLeft == 14) || (tileBottomLeft == 21) || (tileBottomLeft == 18) || (tileBottomLeft == 51) || (tileBottomLeft == 61)
						|| (tileBottomLeft == 71) || (tileBottomLeft == 81) || (tileBottomLeft == 52) || (tileBottomLeft == 62) || (tileBottomLeft == 72)
						|| (tileBottomLeft == 82) || (tileBottomLeft == 19) || (tileBottomLeft == 23) || (tileBottomLeft == 16) || (tileBottomLeft == 53)
						|| (tileBottomLeft == 63) || (tileBottomLeft == 73) || (tileBottomLeft == 83) || (tileBottomLeft == 54) || (tileBottomLeft == 64)
						|| (tileBottomLeft == 74) || (tileBottomLeft == 84)) {

					// blocked on the right: align to the left column
					posX = leftColumn * tileSize;
					if (tileBottomRight == tileBottomLeft) {
						posX = (leftColumn - 1) * tileSize;
					}
					horizontalSpeed = 0;
					movingRight = true;
					movingLeft = false;
				}

				if (tileBottomRight == 24 || tileBottomLeft == 24) {
					removeItemTile();
				}

				if ((tileBottomRight == -1) || (tileBelowRight == -1)) {
					if (DEBUG) {
						Log.i(LOG_TAG, "warp left! edge_t = " + row);
					}
					warpRequested = true;
				}
			}

			animSprite.a_(posX, posY);

		}
	}

	/**
	 * Always reports true.
	 */
	@Override
	public boolean activate() {
		return true;
	}

	/**
	 * Returns false while the world is being dragged. Otherwise it returns true and queues a jump
	 * unless the row below holds 16 or 26. jumpSound plays here, when the jump is requested, even
	 * if stepSimulation later refuses it because the player is in the air.
	 */
	@Override
	public boolean isBlocking() {

		boolean blocking = true;

		// dragging?
		if (world.dragging) {
			blocking = false;
		} else {
			updateTileIndices();

			if (tileBelowLeft != 16 && tileBelowRight != 16 && tileBelowLeft != 26 && tileBelowRight != 26) {
				jumpRequested = true;
				AssetsManager.playSound(jumpSound);
				VibrationManager.getInstance().vibrateClick();
			}
		}

		return blocking;
	}

	/**
	 * Advances the simulation in fixed steps of 0.05 seconds while the player is active.
	 */

	@Override
	public void update(final float pSecondsElapsed) {

		// After a restart: reset the accumulator and start walking in the facing direction.

		if (restartPending) {
			// The direction flag follows the facing, but horizontalSpeed is always set to
			// +WALK_SPEED; the first step's held direction then adds or subtracts from it.
			frameAccumulator = 0;
			if (reversed) {
				movingLeft = false;
				movingRight = true;
			} else {
				movingLeft = true;
				movingRight = false;
			}
			restartPending = false;
			active = true;
			horizontalSpeed = WALK_SPEED;
		}

		// Paused?
		if (!active) {
			return;
		}

		// Only time that passes while active counts toward the timer.
		frameAccumulator += pSecondsElapsed;
		totalTime += pSecondsElapsed;

		// One simulation step per 0.05 seconds.
		if (frameAccumulator < 0.05f) {

			return;

		}

		// For example, 0.12 s gives (int)(0.12 / 0.05) = 2 steps. Resetting the accumulator to 0
		// drops the remaining 0.02 s instead of carrying it over.
		frameCount = (int) (frameAccumulator / 0.05f);
		frameAccumulator = 0;

		// The HUD listener may be unset
		if (hud != null) {
			hud.updateTimer(totalTime);
		}

		if (DEBUG) {
			Log.i(LOG_TAG, "frameCount = " + frameCount);
		}

		// All steps of a batch run inside one update call, so a long frame runs several steps back
		// to back.
		while (frameCount > 0) {
			stepSimulation();
			frameCount--;
		}
	}

	/**
	 * Removes this object from the Interactive listener slot and clears all held input; the level
	 * end and death use it so no more input is taken.
	 */
	private void resetMovement() {
		setListener((Interactive) null);
		movingRight = false;
		movingLeft = false;
		jumpRequested = false;
	}

	/**
	 * Stops all motion and sets transitioning before setState, so no physics step runs between the
	 * tile touch and the start of the ride.
	 */
	private void enterTrain() {

		horizontalSpeed = 0;
		verticalSpeed = 0;
		transitioning = true;
		falling = false;
		jumping = false;
		setState(STATE_TRAIN);
	}

	/**
	 * Prefers the left tile; it is only called when one of the two tiles is 24. The code is
	 * cleared to 0 so it is not collected again, the object is notified, and the star count goes
	 * up.
	 */
	private void removeItemTile() {
		int column = 0;
		if (tileBottomLeft == 24) {
			column = leftColumn;
		} else if (tileBottomRight == 24) {
			column = rightColumn;
		}
		LevelData.tileTypes[row][column] = 0;
		LevelData.getInstance().getObject(column, row).onEnter();
		LevelData.getInstance().incrementStarCount();

	}

	void updateTileIndices() {
		// Columns use the same 10/densityScale inset as the feet in stepSimulation. These fields
		// go stale after any change to posX or posY, which is why callers refresh them before
		// reading the tile fields.
		leftColumn = (int) Math.floor((posX + 10f / densityScale) / tileSize);
		rightColumn = (int) Math.floor((posX + tileSize - 10f / densityScale) / tileSize);
		// belowRow is the row one tile below posY, and row is the one containing posY, since y
		// grows downward. Each is clamped to the grid before indexing.
		belowRow = (int) Math.floor((posY + tileSize) / tileSize);
		row = (int) Math.floor(posY / tileSize);

		if (leftColumn < 0) {
			leftColumn = 0;
		}
		if (rightColumn < 0) {
			rightColumn = 0;
		}
		if (row < 0) {
			row = 0;
		}
		if (belowRow < 0) {
			belowRow = 0;
		}

		if (leftColumn >= 20) {
			leftColumn = 19;
		}
		if (rightColumn >= 20) {
			rightColumn = 19;
		}
		if (belowRow >= 13) {
			belowRow = 12;
		}
		if (row >= 13) {
			row = 12;
		}

		// Both sampled cells are read only after clamping, so positions outside the grid read the
		// nearest edge cells.
		tileBottomLeft = LevelData.tileTypes[row][leftColumn];
		tileBottomRight = LevelData.tileTypes[row][rightColumn];

		tileBelowLeft = LevelData.tileTypes[belowRow][leftColumn];
		tileBelowRight = LevelData.tileTypes[belowRow][rightColumn];

	}

	@Override
	public void onPause() {
		// Once cleared, update stays idle until restart sets restartPending.
		active = false;
	}

	/**
	 * Puts the player back into walking; movement resumes on the next update.
	 */
	public void restart() {
		// After death currentState stays STATE_DIE, because setState refuses to leave it;
		// restartPending is still set.
		setState(STATE_WALK);
		restartPending = true;
	}

	/**
	 * Runs once: it plays the fail sound, starts a small upward hop (jumping true with
	 * -5/densityScale) so gravity carries the body, clears input, and attaches a GameOverScene
	 * when the death frames finish.
	 */
	private void die() {

		if (currentState == STATE_DIE) {
			return;
		}

		AssetsManager.playSound(failSound);
		VibrationManager.getInstance().vibrateMedium();
		SceneManager.getInstance().getCurrentScene().onHide();

		jumping = true;
		verticalSpeed = -5f / densityScale;
		setState(STATE_DIE);

		resetMovement();
		animSprite.a(DEATH_FRAME_DURATIONS, DEATH_FRAMES, 0, new org.anddev.andengine.d.e.a.a_2() {
			@Override
			public void a() {
				SceneManager.getInstance().getCurrentScene().attachAndStart(new GameOverScene(), null);
			}
		});
	}

	public float getX() {
		return this.animSprite.b();
	}

	public float getY() {
		return this.animSprite.c();
	}

	/**
	 * Sets the target for timer updates; null is allowed, since update checks for it.
	 */
	public void setListener(final Hud hud) {
		this.hud = hud;
	}

}
