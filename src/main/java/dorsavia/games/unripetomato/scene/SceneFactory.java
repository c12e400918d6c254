/*
 * Maps a hint index to a new HintScene subclass. getInstance lazily creates one shared factory,
 * but createHintScene is static and reads no instance state.
 */
package dorsavia.games.unripetomato.scene;

public final class SceneFactory {

	static SceneFactory instance = null;

	public static SceneFactory getInstance() {
		if (instance == null) {
			instance = new SceneFactory();
		}
		return instance;
	}

	public static HintScene createHintScene(final int index) {
		HintScene hintScene = null;

		// Indexes 0 to 8 each give a fresh scene of one type. Any other value falls through the
		// switch and returns null, which callers must check for.
		switch (index) {
		case 0:
			hintScene = new PlatformHintScene();
			break;
		case 1:
			hintScene = new BoxHintScene();
			break;
		case 2:
			hintScene = new TomatoGreenHintScene();
			break;
		case 3:
			hintScene = new TutorialScene();
			break;
		case 4:
			hintScene = new TomatoJumpHintScene();
			break;
		case 5:
			hintScene = new StarHintScene();
			break;
		case 6:
			hintScene = new TrunkWarpHintScene();
			break;
		case 7:
			hintScene = new SubwayHintScene();
			break;
		case 8:
			hintScene = new IceHintScene();
			break;
		}

		return hintScene;
	}

}
