package dorsavia.games.unripetomato.button;

/**
 * 
 * TouchButton is a button which is one state at the time, 'toggled' is a 
 * state indicator. It can change texture from off to on on touch, and examine 
 * if child class has set toggled property as true. This helps to react when 
 * used inside another component which needs to know user interaction with 
 * buttons.
 *
 */
public class TouchButton extends org.anddev.andengine.d.e.a {

	ButtonListener listener;
	public boolean toggled;
	/**
	 * if enabled==false it does not respond to touches.
	 */
	public boolean enabled;
	
	/**
	 * if locked do nothing until unlocked first
	 */
	public boolean locked;
	
	/**
	 * The listener may be null. Every callback is guarded, so the button then just reacts
	 * visually.
	 */
	public TouchButton(final float pX, final float pY, final org.anddev.andengine.opengl.c.d.c pTextureRegion, ButtonListener pListener, org.anddev.andengine.d.c.b theScene) {
	
		super(pX, pY, pTextureRegion);
		
		listener = pListener;
		enabled = true;
		locked = false;
		// The cast fixes which overload of the scene's a receives this button, so keep it when the
		// types change.
		theScene.a((org.anddev.andengine.d.c.b.c) this);
	}
	
	/**
	 * Every event is consumed while the button is enabled and unlocked. Otherwise it returns false
	 * and the event is left unhandled.
	 */
	@Override
	public boolean a(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
		/**
		 * if locked or disabled do nothing, 
		 * return false that it was not handled.
		 */
		if(enabled && !locked) {
			/**
			 * finger down - change frame on top of button
			 */
			if(pSceneTouchEvent.f()) {
				c(1);
				if(listener!=null) {
					// Only presses for which f() is true notify onToggled.
					listener.onToggled();
				}
			} else {
				/**
				 * if touch ends but pointer is still inside button, 
				 * do the action - notify listeners
				 */
				c(0);
				// Releases notify onSelected only when g() also holds, so other releases are
				// consumed silently.
				if(pSceneTouchEvent.g()) {
					if(listener!=null) {
						listener.onSelected(this);
					}
				}
			}
			/**
			 * return true if we handle touch
			 */
			return true;
		/**
		 * if button is disabled return false that it was not handled
		 */
		} else {
			return false;
		}
	}

	/**
	 * Changes state without calling the listener, so code that selects a button must react to it
	 * itself.
	 */
	public final void select() {
		c(1);
		toggled=true;
	}
}
