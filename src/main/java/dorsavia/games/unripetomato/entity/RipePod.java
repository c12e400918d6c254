/*
 * When pulse is called, the first of nine frames is held for 1000 ms, then eight frames follow at
 * 100 ms each.
 */
package dorsavia.games.unripetomato.entity;

public final class RipePod extends TomatoObject {

	long [] pulsePattern = {1000,100,100,100,100,100,100,100,100,};
	
	public RipePod(final float x, final float y, org.anddev.andengine.opengl.c.d.c textureRegion) {
		super(x,y,textureRegion);
	}


	public final void pulse() {
		animSprite.a(pulsePattern);
	}
	
	
	@Override
	public final void onPause() {
		animSprite.t();
	}

}
