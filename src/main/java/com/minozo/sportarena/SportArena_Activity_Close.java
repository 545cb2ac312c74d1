/*
 * Calls finish as soon as it is created, so starting it closes this activity without showing
 * anything.
 */
package com.minozo.sportarena;

import android.os.Bundle;

public class SportArena_Activity_Close extends  SportArena_BaseClass
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		finish();
		
		
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	

}
