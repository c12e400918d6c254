package dorsavia.games.unripetomato.button;

/**
 * 
 * ToggleButton is a spec. button which toggles between two states when touched.
 *
 */
final public class ToggleButton extends TouchButton {

	/**
	 * toggled indicates two states.
	 * 
	 * @param pX
	 * @param pY
	 * @param pTextureRegion
	 * @param pListener
	 * @param theScene
	 */
	public ToggleButton(float pX, float pY, org.anddev.andengine.opengl.c.d.c pTextureRegion, ButtonListener pListener, org.anddev.andengine.d.c.b theScene) {
		
		super(pX, pY, pTextureRegion, pListener, theScene);
		// Set after super, so every ToggleButton starts in the off state.
		toggled=false;
	}

	/**
	 * This override ignores locked and checks only enabled. Only events with g() true are
	 * consumed, and all others return false.
	 */
	@Override
	public final boolean a(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
		//do nothing if disabled
		if(enabled) {
			/**
			 * if touch ends but pointer is still inside button, do the action - notify listeners
			 */
			if(pSceneTouchEvent.g()) {
				// The frame always follows the new toggled value: 1 when on, 0 when off.
				toggled = !toggled;
				if(toggled) {
					c(1);
				} else {
					c(0);
				}
				if(listener!=null) {
					listener.onSelected(this);
				}
				return true;
			}
		}
		return false;
	}
}
