package dorsavia.games.unripetomato.scene;

public final class SceneFactory {

	static SceneFactory instance = null;

	public static SceneFactory getInstance() {
		if (instance == null) {
			instance = new SceneFactory();
		}
		return instance;
	}

	/**
	 * Indices 0 to 8 map to the scenes below, and any other value returns null, so callers must
	 * check. A new scene is built on every call.
	 */
	public static HintScene createHintScene(final int scene) {
		HintScene createdLevel = null;

		switch (scene) {
		case 0:
			createdLevel = new PlatformHintScene();
			break;
		case 1:
			createdLevel = new BoxHintScene();
			break;
		case 2:
			createdLevel = new TomatoGreenHintScene();
			break;
		case 3:
			createdLevel = new TutorialScene();
			break;
		case 4:
			createdLevel = new TomatoJumpHintScene();
			break;
		case 5:
			createdLevel = new StarHintScene();
			break;
		case 6:
			createdLevel = new TrunkWarpHintScene();
			break;
		case 7:
			createdLevel = new SubwayHintScene();
			break;
		case 8:
			createdLevel = new IceHintScene();
			break;
		}

		return createdLevel;
	}

}
