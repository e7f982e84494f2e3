/*
 * Base for tutorial screens that drive a stepwise animation from a countdown timer. A subclass
 * calls startAnimation and receives animation callbacks with the time remaining, and reloading
 * cancels any running timer before MediaHelper's own reload.
 */
package pk.com.zalvonix.chess.tutorial;

import android.os.CountDownTimer;
import android.util.Log;

import pk.com.zalvonix.util.MediaHelper;

public abstract class AnimationSupport extends MediaHelper {

	protected int flag = 0;
	private Animate animate;
	
	/**
	 * Override in subclass; called on every tick with the remaining time
	 * @param millisUntilFinished milliseconds until the animation finishes
	 */
	public abstract void animation(long millisUntilFinished);

	@Override
	protected void reloading() {
		
		if(animate != null){
			animate.cancel();
		}
		
		super.reloading();
	}

	protected void startAnimation(){
		// A 6000 ms run with a 1000 ms interval gives roughly one animation call per second; when
		// it ends, onFinish sets flag to -1.
		animate = new Animate(6000, 1000);
		animate.start();
	}

	private class Animate extends CountDownTimer{

		
		Animate(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			animation(millisUntilFinished);
		}

		@Override
		public void onFinish() {
			flag = -1;
			Log.d("Inside on finish", flag + " finito");
		}
		
	}

}
