/*
 * Sorts each sensor event's y-axis value into one of two states and clears the player's
 * orientationChanged flag when the state changes while the screen is not locked. lastState starts
 * at -1, so the first reading always counts as a change.
 */
package app.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPlayerActivity;

public class ShakeSensorListener implements SensorEventListener{

    public int lastState;
    public final ZallavexPlayerActivity activity;

    public ShakeSensorListener(ZallavexPlayerActivity activity) {
        this.activity = activity;
        lastState = -1;
    }
    @Override
    public void onSensorChanged(SensorEvent sensorevent) {
        // State 0 when the y-axis reading is strong in either direction, otherwise state 1
        if(sensorevent.values[1] >= 6.5D || sensorevent.values[1] <= -6.5D)
        {
            // For example, a reading of 7.0 after an earlier 3.0 moves the state from 1 to 0 and,
            // if the screen is unlocked, resets orientationChanged; more readings in the same band
            // change nothing.
            if(lastState != 0 && !activity.screenLocked && activity.orientationChanged)
                activity.orientationChanged = false;
            lastState = 0;
            return;
        }
        if(lastState != 1 && !activity.screenLocked && activity.orientationChanged)
            activity.orientationChanged = false;
        lastState = 1;
    }

    public void onAccuracyChanged(Sensor sensor, int i1)
    {
    }
}
