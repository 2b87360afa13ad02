package norrotro.com.zappkodedemoapp;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {

    // Damped cosine: decays with e^(-t/3), oscillates at 2 rad per unit time
    @Override
    public float getInterpolation(float time) {
        // At time 0 this returns 0. At time 1 it returns about 1.30, overshooting before settling
        // toward 1.
        return (float) (-1 * Math.pow(Math.E, -time / 3.0F) *
                Math.cos(2.0F * time) + 1);
    }
}
