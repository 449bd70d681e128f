/*
 * Decides what plays after a track ends, according to the service's playMode, and does nothing
 * when playing is false. Modes 0 to 2 stay within the current paths list. Mode 3 steps through the
 * list and, at its end, moves on to another book.
 */
package com.obdetia.americanread.util.mediaplayer;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.obdetia.americanread.response.MoearItem;
import com.obdetia.americanread.util.AppPrefs;

import java.util.Iterator;

final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener
{
	final NatureService service;

	PlayerCompletionListener(NatureService servicenature)
	{
		service = servicenature;
	}

	public final void onCompletion(MediaPlayer mediaplayer)
	{
		boolean flag;
		if (service.playing)
		{
			flag = true;
		} else
		{
			flag = false;
		}
		if (flag)
		{
			String S = "[OnCompletionListener] On Completion at " + service.currentIndex;
			// Mode 0 restarts the same track without preparing it again. Mode 1 wraps with modulo,
			// so index 3 of 4 paths gives 0.
			switch (service.playMode)
			{
				case 0:
					service.player.start();
					break;

				case 1:
					service.playIndex((1 + service.currentIndex)
							% service.paths.size());
					break;
				case 2:
					service.playIndex(service.randomIndex());
					break;
				case 3:
					// When the last path has not been reached, the nested switch sees mode 3 and
					// plays currentIndex + 1. Message 5 then reports that the sub-track finished.
					if (service.currentIndex < service.paths.size() - 1)
					{
						switch (service.playMode)
						{

							case 0:
								service.playIndex(service.currentIndex);
								break;

							case 1:
								if (1 + service.currentIndex == service.paths
										.size())
								{
									service.playIndex(0);
									break;
								}
								else
								{
									service.playIndex(service.currentIndex + 1);
									break;
								}
							case 2:
								service.playIndex(service.randomIndex());
								break;
							case 3:
								if (1 + service.currentIndex == service.paths.size())
								{
									Toast.makeText(service, "No more song.",
											Toast.LENGTH_SHORT).show();
									break;
								} else
								{
									service.playIndex(1 + service.currentIndex);
									break;
								}
						} 
						service.handler.sendEmptyMessage(5);
						break;
					}
					// At the last path, message 4 reports that the book finished before the next
					// book is chosen.
					service.handler.sendEmptyMessage(4);
					boolean flag1 = false;
					// A remembered book takes precedence over the regular next book
					if (service.pendingBookId != -1)
					{
						AppPrefs.getInstance();
						// The remembered book is used only in stored play mode 0. Once found, it
						// is played, and both pendingBookId and the remembered-index preference
						// are cleared so that it plays only once.
						if (AppPrefs.getPlayMode(service.getUserIdentifier()) == 0)
						{
							Iterator<MoearItem> iterator = service.bookList.iterator();
							while (iterator.hasNext())
							{
								MoearItem moearitem = (MoearItem) iterator
										.next();
								if (moearitem.getBookId()
										- service.pendingBookId == 0)
								{
									service.playBook(moearitem);
									flag1 = true;
									service.pendingBookId = -1;
									AppPrefs.getInstance();
									AppPrefs.setHasRememberPlayIndex(service.getUserIdentifier(), false);
									break;
								}
							}
						}
					}
					if (!flag1)
					{
						service.playNext();
					}
					break;
			}
			String S1 = "[OnCompletionListener] Going to play at "
					+ service.currentIndex;
		}
	}

}
