/*
 * Handler that turns the service's playback events into broadcasts. Message 1 sends the current
 * position, 2 the new track index and book id, and 3 the duration. 4 and 5 signal the end of
 * playing, 6 a download update and 7 a play error. It reads and writes the service's fields
 * directly.
 */
package com.obdetia.americanread.util.mediaplayer;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.Map;

final class NatureServiceHandler extends Handler
{
	final NatureService service;

	NatureServiceHandler(NatureService naturesercice)
	{
		super();
		service = naturesercice;
	}

	public final void handleMessage(Message message)
	{
		Intent intent;
		switch (message.what)
		{
			case 1:
				int i;
				if (service.player != null && service.playing)
				{
					i = service.player.getCurrentPosition();
					intent = new Intent();
					intent.setAction("com.obdetia.americanread.UPDATE_PROGRESS");
					intent.putExtra("com.obdetia.americanread.UPDATE_PROGRESS",
							i);
					service.sendBroadcast(intent);
					// Reposts itself every 200 ms. The loop stops once playing is false or the
					// player has been released.
					service.handler.sendEmptyMessageDelayed(1, 200L);
				}
				break;

			case 2:
				Intent intent1 = new Intent();
				intent1.setAction("com.obdetia.americanread.UPDATE_CURRENT_MUSIC");
				intent1
						.putExtra(
								"com.obdetia.americanread.UPDATE_CURRENT_MUSIC",
								service.currentIndex);
				// Looks up the current path in bookIdMap to set currentBookId, which playNext uses
				// to find the next book. The broadcast is sent only when the path is found;
				// otherwise nothing is sent and currentBookId keeps its old value.
				Iterator<Map.Entry<String,Integer>> iterator = service.bookIdMap.entrySet().iterator();
				while (iterator.hasNext())
				{
					Map.Entry<String,Integer> entry = iterator.next();
					if (entry.getKey().equals(service.paths.get(service.currentIndex)))
					{
						service.currentBookId =((Integer) entry.getValue()).intValue();
						intent1
								.putExtra(
										"com.obdetia.americanread.UPDATE_CURRENT_MUSIC_ID",
										service.currentBookId);
						service.sendBroadcast(intent1);
						break;
					}
				}
				break;

			// Posted by the prepared listener, so the duration is read after preparation.
			case 3:
				if (service.player != null)
				{
					int j = service.player.getDuration();
					Intent intent2 = new Intent();
					intent2.setAction("com.obdetia.americanread.UPDATE_DURATION");
					intent2.putExtra("com.obdetia.americanread.UPDATE_DURATION", j);
					service.sendBroadcast(intent2);
				}
				break;

			case 4:
				Intent intent3 = new Intent();
				intent3.setAction("com.obdetia.americanread.FINISH_PLAYING");
				service.sendBroadcast(intent3);
				break;

			case 5:
				Intent intent4 = new Intent();
				intent4
						.setAction("com.obdetia.americanread.FINISH_SUB_PLAYING");
				service.sendBroadcast(intent4);
				break;
			case 6:
				if (service.player != null)
				{
					Intent intent5 = new Intent();
					intent5.setAction("com.obdetia.americanread.UPDATE_DOWNLOAD");
					service.sendBroadcast(intent5);
				}
				break;
			case 7:
				if (service.player != null)
				{
					intent = new Intent();
					intent.setAction("com.obdetia.americanread.UPDATE_PLAYERROR");
					service.sendBroadcast(intent);
				}
				break;
		}
	}
}
