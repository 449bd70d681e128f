/*
 * Holds two static lists, both empty at start: music-info records and path strings.
 */
package com.obdetia.americanread.util.mediaplayer;

import java.util.ArrayList;
import java.util.List;

public final class MusicLoader
{
	private static List<MusicLoader$MusicInfo> musicList = new ArrayList();
	private static List<String> pathList = new ArrayList();
}
