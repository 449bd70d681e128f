/*
 * Background service that plays downloaded books as audio playlists and keeps track of which books
 * are on the device. A book is chosen by playBook or playNext, and loadBookSource hands it to
 * loader callbacks. addPaths and putBookId fill the playlist. playIndex then feeds one path to the
 * shared MediaPlayer, whose prepared and completion listeners and the handler react to player
 * events. Downloaded books are mirrored in downloadItems and in the DownloadDao database. onCreate
 * must run before any playback or download method, because it creates the player, DAO, download
 * manager, session helper and receiver.
 */
package com.obdetia.americanread.util.mediaplayer;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obdetia.americanread.app.App;
import com.obdetia.americanread.model.BookContent;
import com.obdetia.americanread.model.BookPage;
import com.obdetia.americanread.response.DownLoadInfoItem;
import com.obdetia.americanread.response.MoearItem;
import com.obdetia.americanread.util.AppPrefs;
import com.obdetia.americanread.util.BookDownloader;
import com.obdetia.americanread.util.DownloadManager;
import com.obdetia.americanread.util.FileUtil;
import com.obdetia.americanread.util.JsonUtil;
import com.obdetia.americanread.util.SessionHelper;
import com.obdetia.americanread.util.db.DownloadDao;
import com.obdetia.americanread.util.download.config.DownloadPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NatureService extends Service
{

	MediaPlayer player;
	Notification notification;
	/**
	 * Set by a successful playIndex and cleared by stopPlayback. The completion listener acts only
	 * while it is true. The receiver starts playNext only when it is false.
	 */
	boolean playing;
	/**
	 * Playlist of player data sources, indexed by currentIndex. bookIdMap maps each path to its
	 * book, and the handler uses that map to set currentBookId.
	 */
	ArrayList<String> paths;
	Map<String, Integer> bookIdMap;
	Map<String, String> pathMap;
	ArrayList<MoearItem> bookList;
	ArrayList<MoearItem> subBookList;
	private ArrayList<MoearItem> tempBookList;
	int currentIndex;
 /**
  * -1 means no remembered book. Otherwise, in stored play mode 0, the completion listener plays
  * this book after the current one ends, ahead of normal ordering, and then resets it to -1.
  */
 int pendingBookId;
	int currentBookId;
	/**
	 * Id of the book chosen or being loaded. playNext sets it to -1 before picking a book.
	 */
	int bookId;
	private Binder binder;
	/**
	 * Names indexed by playMode. 0 replays the track, 1 loops the list, 2 picks at random, and 3
	 * plays in order and then moves on to another book.
	 */
	public static final String PLAY_MODES[] = { "Single Loop", "List Loop",
			"Random", "Sequence" };
	int playMode;
	Handler handler;

 protected DownloadDao dbHelper;
	protected ArrayList<DownLoadInfoItem> downloadItems;
	

 private SessionHelper sessionHelper;
private NatureService$MyReceiver receiver;

	
	public NatureService()
	{
		playing = false;
		// Starts in mode 3 (sequence), so reaching the end of a book's list leads on to another
		// book.
		playMode = 3;
		paths = new ArrayList<String>();
		bookIdMap = new HashMap<String, Integer>();
		pathMap = new HashMap<String, String>();
		bookList = new ArrayList<MoearItem>();
		subBookList = new ArrayList<MoearItem>();
		tempBookList = new ArrayList<MoearItem>();
		pendingBookId = -1;
		bookId = -1;
		binder = new MediaPlayerHelper(this);
		handler = new NatureServiceHandler(this);
		downloadItems = new ArrayList<DownLoadInfoItem>();
		retryCount = 0;
		downloadVersions = new ArrayList<DownLoadInfoItem>();
	}

	/**
	 * Removes the book's database row by its id string, then deletes its folder bookDir/id/. The
	 * in-memory downloadItems list is not changed.
	 */
	public final void deleteBook(int i)
	{
		dbHelper.delete((new StringBuilder()).append(i).toString());
		FileUtil.deleteDirectory((new StringBuilder()).append(DownloadPaths.bookDir).append(i).append("/").toString());
	}

	/**
	 * Records a book as downloaded only once, and ids already in downloadItems are ignored. A new
	 * item takes the version of the first downloadVersions entry with the same id, or none if
	 * there is no match. It is then inserted into the database and appended to the list. Both
	 * branches do the same work; the empty-list branch just skips the duplicate scan.
	 */
	public final void addDownload(String bookId)
	{
		boolean flag = false;
		if (downloadItems.size() > 0)
		{
			boolean flag1 = false;
			for (int i = 0; i < downloadItems.size(); i++)
				if (((DownLoadInfoItem) downloadItems.get(i)).getBookid()
						.equals(bookId))
					flag1 = true;

			if (!flag1)
			{
				DownLoadInfoItem item = new DownLoadInfoItem();
				item.setBookid(bookId);
				if (downloadVersions.size() > 0)
				{
					int j = 0;

					do
					{
						if (j >= downloadVersions.size())
							break;
						DownLoadInfoItem item1 = (DownLoadInfoItem)
								downloadVersions.get(j);
						if (item.getBookid().equals(item1.getBookid()))
						{
							item.setVersion(item1.getVersion());
							break;
						}
						j++;
					} while (true);
				}
				dbHelper.insert(item);
				downloadItems.add(item);
			}
		} else
		{
			DownLoadInfoItem item2 = new DownLoadInfoItem();
			item2.setBookid(bookId);
			if (downloadVersions.size() > 0)
			{
				for (int k = ((flag) ? 1 : 0); k < downloadVersions.size(); k++)
				{
					DownLoadInfoItem item3 = (DownLoadInfoItem) downloadVersions.get(k);
					if (item2.getBookid().equals(item3.getBookid()))
					{
						item2.setVersion(item3.getVersion());
						break;
					}
				}

			}
			dbHelper.insert(item2);
			downloadItems.add(item2);
		}
	}

	public final void putBookId(String s, int i)
	{
		bookIdMap.put(s, Integer.valueOf(i));
	}

	public final void addPaths(ArrayList<String> arraylist)
	{
		paths.addAll(arraylist);
	}

	/**
	 * Stream type 3 is AudioManager's music stream. downloadItems is replaced with the rows the
	 * DAO returns.
	 */
	public void onCreate()
	{
		player = new MediaPlayer();
		player.reset();
		player.setAudioStreamType(3);
		player.setOnPreparedListener(new PlayerPreparedListener(this));
		player.setOnCompletionListener(new PlayerCompletionListener(this));
		dbHelper = new DownloadDao(this);		
		downloadItems = dbHelper.queryAll();
		downloadManager = new DownloadManager();
		sessionHelper = new SessionHelper();
		receiver = new NatureService$MyReceiver(this);
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("com.obdetia.americanread.activity.WeeklyCourseActivity");
		registerReceiver(receiver, intentfilter);
		super.onCreate();
	}

	/**
	 * Re-reads the downloaded books through a fresh DAO, so rows inserted since the last read
	 * become visible.
	 */
	private void reloadDownloadList()
	{
		downloadItems.clear();
		dbHelper = new DownloadDao(this);
		downloadItems = dbHelper.queryAll();
	}

	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	/**
	 * Prefers the logged-in user's mobile number. With no session, no user, or an empty number, it
	 * falls back to the device id. The result keys per-user preferences such as the play mode.
	 */
	public final String getUserIdentifier()
	{
		String mobile = null;
		if (App.getApp().getUserSession() != null)
		{
			if (App.getApp().getUserSession().getUser() != null)
			{
				if (!TextUtils.isEmpty(App.getApp().getUserSession().getUser().getMobile()))
				{
					mobile = App.getApp().getUserSession().getUser().getMobile();
				} else
				{
					String cl = "App.getApp().getUserSession().getUser().getMobile() = null   " + JsonUtil.toJson(App.getApp().getUserSession().getUser());
					mobile = buildDeviceId();
				}
			} else
			{
				mobile = buildDeviceId();
			}
		} else
		{
			mobile = buildDeviceId();
		}
		return mobile;
	}

	/**
	 * The device id, the same on every call, since getUserIdentifier keys the stored play mode with
	 * it. A null device id gives "null".
	 */
	private String buildDeviceId()
	{
		String deviceid = ((TelephonyManager)getSystemService("phone")).getDeviceId();
		deviceid = String.valueOf(deviceid);
		String cl = "getSingleId: " + deviceid;
		return deviceid;
	}

	/**
	 * Collects each page's file name in page order. It then asks the download manager to fetch
	 * them under the book id and the ebook category. EbookFilesCallback receives the content, an
	 * empty loadedFiles list, the id and the name list.
	 */
	void downloadEbookFiles(BookContent content, int id)
	{
		List<String> files = new ArrayList<String>();
		for (BookPage page : content.getPages())
		{
			files.add(page.getFileName());
		}
		ArrayList loadedFiles = new ArrayList();
		downloadManager.downloadFiles((new StringBuilder()).append(id).toString(), "ebook", files,
				new EbookFilesCallback(this, content, loadedFiles, id, files), "http://www.bookhost.example/ebook/", true, false);
	}

	/**
	 * Sets bookId, then loads the book's sources. If the id is not in downloadItems, the list is
	 * first reloaded from the database; the book is loaded either way.
	 */
	void playBook(MoearItem moearitem)
	{
		bookId = moearitem.getBookId();
		boolean flag = false;
		Iterator iterator = downloadItems.iterator();
		do
		{
			if (!iterator.hasNext())
				break;
			DownLoadInfoItem downloadinfoitem = (DownLoadInfoItem)iterator.next();
			if (downloadinfoitem.getBookid().equals((new StringBuilder()).append(bookId).toString()))
			{
				flag = true;
				loadBookSource(moearitem);
				break;
			}
		} while (true);
		if (!flag)
		{
			reloadDownloadList();
			loadBookSource(moearitem);
		}
	}

	/**
	 * stop and reset return the player to idle, which setDataSource requires. Message 2 announces
	 * the new index first. With empty paths, or a path that cannot be opened, nothing plays and
	 * playing keeps its old value.
	 */
	void playIndex(int i)
	{
		currentIndex = i;
		handler.sendEmptyMessage(2);
		player.stop();
		player.reset();
		if (paths.size() != 0)
		{
			try
			{
				String playMsg = "播放地址："+paths.get(i);
				player.setDataSource((String)paths.get(i));
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return;
			}
			String csl = (new StringBuilder("[Play] Start Preparing at ")).append(i).toString();
			player.prepareAsync();
			// Message 1 starts the progress loop, which repeats every 200 ms while playing is
			// true.
			handler.sendEmptyMessage(1);
			playing = true;
		}
	}

	/**
	 * Clearing playing also ends the handler's progress loop and makes the completion listener
	 * ignore completion.
	 */
	void stopPlayback()
	{
		player.stop();
		playing = false;
	}

	/**
	 * Releases the player and nulls the field. Handler messages 1, 3, 6 and 7 check for a null
	 * player before using it.
	 */
	public void onDestroy()
	{
		if (player != null)
		{
			player.release();
			player = null;
		}
		super.onDestroy();
	}

	public int onStartCommand(Intent intent, int i, int j)
	{
		return super.onStartCommand(intent, i, j);
	}

	final int randomIndex()
	{
		return (int)(Math.random() * (double)(-1 + paths.size()));
	}

	/**
	 * Stored play mode 0 plays the book after currentBookId in bookList, wrapping to the first
	 * book when the current one is last or not found. Any other mode picks a random book, possibly
	 * the same one again; an empty bookList plays nothing.
	 */
	protected final void playNext()
	{
		bookId = -1;
		boolean flag = false;
		AppPrefs.getInstance();
		if (AppPrefs.getPlayMode(getUserIdentifier()) == 0)
		{
			// Finds currentBookId in bookList. If it is the last entry, the loop breaks with flag
			// false, so the fallback below plays the first book. For example, with ids [4, 7, 9],
			// a current 7 picks 9 and a current 9 goes to 4.
			for (int i = 0; i < bookList.size(); i++)
				if (currentBookId == ((MoearItem)bookList.get(i)).getBookId())
				{
					if (i >= bookList.size() - 1)
						break;
					bookId = ((MoearItem)bookList.get(i + 1)).getBookId();
					Iterator iterator1 = downloadItems.iterator();
					do
					{
						if (!iterator1.hasNext())
							break;
						DownLoadInfoItem downloadinfoitem1 = (DownLoadInfoItem)iterator1.next();
						if (downloadinfoitem1.getBookid().equals((new StringBuilder()).append(bookId).toString()))
						{
							flag = true;
							playBook((MoearItem)bookList.get(i + 1));
							break;
						}
					} while (true);
					if (!flag)
					{
						// If the next book is not in downloadItems, the list is reloaded and the
						// book is played only if it now appears. flag is then set so the
						// first-book fallback does not run.
						reloadDownloadList();
						Iterator iterator2 = downloadItems.iterator();
						do
						{
							if (!iterator2.hasNext())
								break;
							DownLoadInfoItem downloadinfoitem2 = (DownLoadInfoItem)iterator2.next();
							if (downloadinfoitem2.getBookid().equals((new StringBuilder()).append(bookId).toString()))
							{
								playBook((MoearItem)bookList.get(i + 1));
							}
						} while (true);
						flag = true;
					}
					break;
				}

			if (!flag)
			{
				if (bookList.size() > 0)
					playBook((MoearItem)bookList.get(0));
			}
		} else
		{
			if (bookList.size() == 1)
			{
				playBook((MoearItem)bookList.get(0));
			} else if (bookList.size() > 1)
			{
				// Math.random() is below 1, so j ranges from 0 to size-1. The equality check
				// guards only the upper bound.
				int j = (int)(Math.random() * (double)bookList.size());
				if (j == bookList.size())
					j--;
				String cl2 = "随机序号为："+ j;
				String cl3 = "随机播放 下一首 "+ ((MoearItem)bookList.get(j)).getBookName();
				playBook((MoearItem)bookList.get(j));
			}
		}
	}

	/**
	 * Empties the paths and the path-to-book map before a new book's sources arrive.
	 */
	public final void clearPlaylist()
	{
		if (paths.size() > 0)
			paths.clear();
		if (bookIdMap != null)
			bookIdMap.clear();
	}

	/**
	 * Type 1 books load via their XML file. Type 2 books use the first entry under bookDir/id/mp4/
	 * to request their audio list (a missing or empty folder loads nothing). Other types load
	 * nothing. retryCount restarts for each book.
	 */
	private void loadBookSource(MoearItem moearitem)
	{
		// The playlist is cleared before loading, so a new book does not append to the previous
		// book's paths.
		clearPlaylist();
		retryCount = 0;
		if (moearitem.getBookType() == 1)
		{
			BookDownloader.loadBook((new StringBuilder()).append(moearitem.getBookId()).toString(), moearitem.getXmlfile(), new BookXmlCallback(this, moearitem), true);
		}
		else if(moearitem.getBookType() == 2){
			File file;
			File file2[];
			file = new File((new StringBuilder()).append(DownloadPaths.bookDir).append(moearitem.getBookId())
					.append("/mp4/").toString());
			file2 = file.listFiles();
			if (file2 != null && file2.length > 0)
			{
				// The book id goes out as a string, together with the name of the first file found
				// in the mp4 folder. AudioBookListCallback gets an empty id list and the numeric
				// id.
				int bid=Integer.parseInt(moearitem.getBookId()+"");
				String filename =file2[0].getName();
				ArrayList<String> ids=new ArrayList<String>();
				sessionHelper.requestBookList(bid+"", filename, "abooklist",new AudioBookListCallback(this,ids,bid));
			}
		}
		
		
	}

	/**
	 * Known versions per book id. addDownload copies a matching entry's version into each new
	 * download item.
	 */
	ArrayList<DownLoadInfoItem> downloadVersions;
	int retryCount;
	DownloadManager downloadManager;

}
