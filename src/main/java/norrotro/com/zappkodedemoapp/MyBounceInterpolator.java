package norrotro.com.zappkodedemoapp;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {

    // Damped cosine: decays with e^(-t/0.2), oscillates at 20 rad per unit time
    @Override
    public float getInterpolation(float time) {
        // At time 0 this returns 0. It overshoots and bounces back, and has settled at about 1
        // (within 0.01) by time 1.
        return (float) (-1 * Math.pow(Math.E, -time / 0.2F) *
                Math.cos(20.0F * time) + 1);
    }
}
