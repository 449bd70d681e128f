/*
 * Starts playback once the player has prepared the path set by playIndex. It then posts message 3
 * so the handler broadcasts the track's duration.
 */
package com.obdetia.americanread.util.mediaplayer;

import android.media.MediaPlayer;

final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener
{
	final NatureService service;

	PlayerPreparedListener(NatureService servicenature)
	{
		service = servicenature;
	}

	public final void onPrepared(MediaPlayer mediaplayer)
	{
		service.player.start();
		String S1 = "[OnPreparedListener] Start at " + service.currentIndex + " in mode " + service.playMode + ", currentPosition : ";
		service.handler.sendEmptyMessage(3);
	}
}
