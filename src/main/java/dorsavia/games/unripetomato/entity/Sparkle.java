/*
 * A sparkle that gives animSprite a random value from 0.2 up to 1.0. Its delay is 1000 to 15000 ms
 * in whole seconds. buzz, also run on release, holds the first frame for that delay.
 */
package dorsavia.games.unripetomato.entity;

import java.util.Random;

public final class Sparkle extends TomatoObject {

	final int period = 8;
	int delay = 5000;
	
	public Sparkle(final float x, final float y, org.anddev.andengine.opengl.c.d.c textureRegion) {
		super(x,y,textureRegion);
		Random generator = new Random();
		
		animSprite.c( 0.2f + generator.nextFloat() * 0.8f);
		// nextInt(15) returns 0 to 14, so a draw of 6 gives 7000 ms.
		delay = 1000 + generator.nextInt(15) * 1000;
	}

	public final void buzz() {
		
		// Random pause on the first frame, then quick frames
		long []	buzzPattern = new long [period];
		
		buzzPattern[0] = delay;
		
		// Frames 1 to 7 take 200 ms each, adding 1400 ms after the delay.
		for (int i=1;i<period;i++)
			buzzPattern[i] = 200;

		animSprite.a(buzzPattern);
	}
	
	
	@Override
	public final void onRelease() {
		buzz();
	}

	
	
	@Override
	public final void onPause() {
		animSprite.t();
	}


	


}
