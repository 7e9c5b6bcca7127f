package com.valvato.hqpay.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Calendar;

/**
 * State 0 is idle, 1 is still and 2 is moving. A shake is reported once the phone has stayed still
 * for more than 200 ms after moving.
 */
public class ShakeDetector implements SensorEventListener {

	public ShakeDetector instance;

	/** The sensor manager instance. */
	public SensorManager sensorManager;
	
	/** The accelerometer instance. */
	public Sensor accelerometer;
	
	/** The listener that is called when shakes are detected. */
	public OnShakeListener listener;
	
	/** The last accelerometer value on the X axis */
	public int lastX;
	
	/** The last accelerometer value on the Y axis */
	public int lastY;
	
	/** The last accelerometer value on the Z axis */
	public int lastZ;

	/** Calendar instance to get current time */
	public Calendar calendar;
	
	/** The sensibility we are listening to. */
	public final double threshold;
	
	/** The time at which the phone became still after a shake. */
	public long stillSince;
	
	/** Indicates if there is a pending Shake event to be sent in the future. */
	public boolean pendingShake;
	
	/** The state of the shaking */
	public int state;
	
	/** Indicates if the listener is enabled. */
	public boolean listening;
	
	/**
	 * Interface for shake event listeners.
	 * 
	 */
	public interface OnShakeListener{
		/**
		 * This method will be called when shakes events are detected.
		 */
		void onShake();
	}
	
	/**
	 * Creates a new instance of ShakeDetector
	 * @param context The application's context
	 */
	public ShakeDetector(Context context) {
		// Initialization
		state = 0;
		// Compared with the length of the whole-unit change vector, so any single axis changing by
		// 1 or more counts as movement.
		threshold = 1.0D;
		stillSince = 0L;
		listening = false;
		pendingShake = false;
		paused = false;
		
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		
		if (sensorManager != null) {
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
	}

	/**
	 * Creates an already initialized instance of ShakeDetector
	 * @param context
	 * @return the initialized instance
	 */
	public static synchronized ShakeDetector create(Context context) {
		// Each call builds a separate detector; being synchronized does not make the result
		// shared.
		return new ShakeDetector(context);
	}
	
	/**
	 * Indicates if the shake service is listening to the sensors while paused.
	 * @return <code>true</code> if it is listening and paused, or <code>false</code> otherwise.
	 */
	public boolean isRunning() {
		// True only when listening and paused at the same time; a listening, unpaused detector
		// returns false.
		return listening && paused;
	}
	
	/**
	 * Pauses this shake service. While paused, no shake events will be sent.
	 */
	public void pause() {
		paused = true;
	}
	
	/**
	 * Resumes this shake service.
	 */
	public void resume() {
		paused = false;
	}
	
	/**
	 * Releases the resources and services used by this object.
	 */
	public void release() {
		// stop() runs before sensorManager is cleared because it uses it. A second release()
		// therefore throws NullPointerException.
		stop();
		sensorManager = null;
		accelerometer = null;
		this.instance = null;
		listener = null;
	}
	
	/**
	 * Restore state variables to their initial values.
	 */
	public final void resetState() {
		state = 0;
		pendingShake = false;
		lastX = 0;
		lastY = 0;
		lastZ = 0;
	}
	
	/**
	 * Set the listener that will receive the onShake events.
	 * @param listener the listener.
	 */
	public void setOnShakeListener(OnShakeListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Start the listening of the sensors.
	 */
	public void start() {
		// Clearing the last values keeps readings from an earlier session out of the first
		// comparison.
		resetState();
		listening = true;
		// Requires a sensor service: if the constructor found none, sensorManager is null and this
		// throws.
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	/**
	 * Stop the listening of the sensors.
	 */
	public void stop() {
		sensorManager.unregisterListener(this, accelerometer);
		listening = false;
	}
	
	/**
	 * Indicates if this listener is paused.
	 * <p/>
	 * While paused, the listener receives accelerometer updates but
	 * doesn't send notifications.
	 */
	public boolean paused;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		
		int currX;
		int currY;
		int currZ;
		
		int deltaX;
		int deltaY;
		int deltaZ;
		long now;
		
		// Get the sensor
		Sensor sensor = event.sensor;
		if (sensor == null) {
			return;
		}
		
		if (paused) {
			// Movement seen before a pause cannot complete a shake after resume, because detection
			// starts again from state 0.
			resetState();
			return;
		}
		
		
		if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// Get the values
			currX = (int) event.values[0];
			currY = (int) event.values[1];
			currZ = (int) event.values[2];
			
			// Calculate the time of the event
			calendar = Calendar.getInstance();
			// This is wall-clock time, so changing the system clock shifts the 200 ms wait.
			now = calendar.getTimeInMillis();
			calendar.get(Calendar.SECOND);
			
			// Check the shake state
			switch (state) {
			
			// We are not shaking now
			case 0:
				// Set the time and pass to the listening state
				stillSince = now;
				// The first reading only records the values; no delta is taken against the zeroed
				// last values.
				state = 1;
				break;
				
			// We are listening to shakes
			default:
				
				// Calculate the sensors differences
				deltaX = Math.abs(lastX - currX);
				deltaY = Math.abs(lastY - currY);
				deltaZ = Math.abs(lastZ - currZ);
				// Deltas of (1, 0, 0) give 1.0, which is not below the threshold, so that reading
				// counts as moving.
				if( Math.sqrt( deltaX*deltaX + deltaY*deltaY+ deltaZ*deltaZ) < threshold) {
					// The phone is still
					
					// We were detecting a shake before and it was done!
					if(state == 2)
					{
						// The still period starts at the first still reading after movement; each
						// new burst of movement restarts it.
						stillSince = now;
						pendingShake = true;	
					}
					
					// There is a pending shake to send
					if (pendingShake && (now - stillSince) > 200L  && !paused){
						pendingShake = false;
						if (listener != null)
						{
							listener.onShake();
						}

					}
					
					// Keep listening
					state = 1;
				} else {
					
					// If not, pass to the shaking state
					state = 2;
				}
				
				break;
				
			}
			
			// Save the last values
			lastX = currX;
			lastY = currY;
			lastZ = currZ;
			
		}
	}
}
