package com.pridalio;

import android.app.Activity;
import android.widget.Toast;

/**
 * This class is responsible to display the toast messages to user.
 *
 */
public class ToastDisplay
{
    private Toast toast = null;
    
    /**
     * Display toast message
     *
     * @param text toast message
     * @param duration duration
     */
    public void showToast(final String text, final int duration)
    {
    	// Toast2.make must run first to store the context; on Android it must be an Activity or
    	// this cast fails.
    	final Activity activity = (Activity) Toast2.getContext();
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs on the UI thread; the field keeps only the most recent toast.
                toast = Toast.makeText(activity, text, duration);
                toast.show();
            }
        });
    }

    /**
     * @return always true
     */
    public boolean isSupported()
    {
        return true;
    }
}
