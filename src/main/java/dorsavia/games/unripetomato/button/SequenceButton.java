package dorsavia.games.unripetomato.button;

/**
 * 
 * A button which when pressed start a sequence of textures.
 *
 */
final public class SequenceButton extends TouchButton {

	int[] forwardOrder;
	int[] reverseOrder;
	int stepCount;
	long[] delays;
	
	public SequenceButton(float pX, float pY, org.anddev.andengine.opengl.c.d.c pTextureRegion, ButtonListener pListener, org.anddev.andengine.d.c.b theScene) {
		
		super(pX, pY, pTextureRegion, pListener, theScene);
		
		/**
		 * default values for 6 frames animation.
		 */
		stepCount = 6;
		// Starts off, so the first accepted touch plays forwardOrder.
		toggled=false;
		// delays, forwardOrder and reverseOrder must all hold stepCount entries, one per step.
		// With the defaults a run takes 6 x 100 ms = 600 ms.
		delays = new long[stepCount];
		forwardOrder= new int[stepCount];
		reverseOrder= new int[stepCount];
		for (int i = 0; i < stepCount; i++) {
			delays[i]=100;
			forwardOrder[i]=i;
			reverseOrder[i]=stepCount-1-i;
		}
	}

	/**
	 * Neither enabled nor locked is checked here, so this button reacts even when disabled or
	 * locked.
	 */
	@Override
	public final boolean a(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
		/**
		 * if touch ends but pointer is still inside button, do the action - notify listeners
		 */
		if(pSceneTouchEvent.g()) {
			// Flipped before the order is chosen, so the order played matches the state after the
			// run.
			toggled = !toggled;
			/**
			 * we want to know which way we go to know which state the sprite will be after animation finish it's run
			 */
			if(toggled) {
				a(delays, forwardOrder, 0);
			} else {
				a(delays, reverseOrder, 0);
			}
			if(listener!=null) {
				listener.onSelected(this);
			}
			return true;
		}
		return false;
	}
	
}
