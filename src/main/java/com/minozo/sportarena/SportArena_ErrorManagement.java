/*
 * Shows the message prefixed with "Error: " in a long toast, so it has to be called from the UI
 * thread.
 */
package com.minozo.sportarena;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user that a load or a screen action failed; the screen stays as it is.
 */
public class SportArena_ErrorManagement {

	public static void ErrorException(Context context, String message) {
		Toast.makeText(context, "Error: " + message, Toast.LENGTH_LONG).show();
	}
}
