/*
 * Broadcast receiver, owned by the playback service, that handles download-status broadcasts sent
 * under the course-activity action. Only a type-1 broadcast whose fromwhere extra is 5 does any
 * work. In that case the archive is unzipped into the book directory and recorded through
 * addDownload. Its extracted folder is then encrypted and the archive is deleted. If nothing is
 * playing, playNext is started. Other types only read extras.
 */
package com.obdetia.americanread.util.mediaplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdetia.americanread.util.FileUtil;
import com.obdetia.americanread.util.StringUtil;
import com.obdetia.americanread.util.download.config.DownloadPaths;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

public class NatureService$MyReceiver extends BroadcastReceiver
{
	final NatureService service;

	public NatureService$MyReceiver(NatureService servicenature)
	{
		super();
		service = servicenature;
	}

	public void onReceive(Context context, Intent intent)
	{
		if (intent != null
				&& intent.getAction().equals("com.obdetia.americanread.activity.WeeklyCourseActivity"))
			switch (intent.getIntExtra("type", -1))
			{
				default:
					break;
				case 0:
					String s = intent.getStringExtra("url");
					break;
				case 6:
					String s1 = intent.getStringExtra("url");
					intent.getBooleanExtra("is_paused", false);
					if (!TextUtils.isEmpty(s1));
					break;				
				// 正常完成
				case 1:
					String s3 = intent.getStringExtra("url");
					if (!TextUtils.isEmpty(s3))
					{
						int j = intent.getIntExtra("fromwhere", -1);
						final int idx = intent.getIntExtra("position_sub", -1);
						String s5 = "Back 下载完成 id:" + idx;
						if (j == 5)
						{
							String s7 = (new StringBuilder())
									.append(idx).toString();
							synchronized (s7)
							{
								// The file name is the text after the last slash. For example, a
								// URL ending in /books/12.zip gives 12.zip, which is resolved as
								// bookDir followed by 12.zip.
								String as[] = s3.split("\\/");
								String s8 = as[-1 + as.length];
								String s9 = "filename: " + s8;
								File file = StringUtil.resolveFile(new File((new StringBuilder())
										.append(DownloadPaths.bookDir).append(s8).toString()));
								// Stops when the resolved file lies outside bookDir. A name such
								// as .. that resolves out of the directory is rejected before
								// anything is unzipped or deleted.
								if (!isInsideDir(new File(String.valueOf(DownloadPaths.bookDir)), file))
								{
									break;
								}
								try
								{
									String s11 = "是否存在："
											+ file.exists();
									// On unzip failure the archive is kept and the book is not
									// recorded; encryption, deletion and playNext are skipped.
									StringUtil.unzip(file, DownloadPaths.bookDir);
								} catch (ZipException zipexception)
								{
									zipexception.printStackTrace();
									break;
								} catch (IOException ioexception)
								{
									ioexception.printStackTrace();
									break;
								}
								service
										.addDownload((new StringBuilder())
												.append(idx).toString());
								String s12 = "加密之前的文件夹："
										+ (new StringBuilder())
												.append(DownloadPaths.bookDir)
												.append(file.getName().split(
														"\\.")[0]).append("/")
												.toString();
								// The extracted folder is taken to be bookDir plus the archive
								// name up to its first dot. For example, 12.zip gives bookDir/12/,
								// which is the same bookDir/id/ layout that deleteBook removes.
								FileUtil.encryptFolder((new StringBuilder())
										.append(DownloadPaths.bookDir)
										.append(file.getName().split("\\.")[0])
										.append("/").toString());
								FileUtil.deleteFile(file.getPath());
								if (!service.playing)
								{
									service.playNext();
								}
								break;
							}
						}
					}
					break;
				case 9:
					String s2 = intent.getStringExtra("url");
					break;

			}
	}

	/**
	 * Compares canonical paths, so .. segments and symbolic links are resolved first. The base
	 * gets a trailing separator so that a sibling such as books2 does not match books. Any
	 * IOException counts as outside.
	 */
	private static boolean isInsideDir(File base, File file)
	{
		try
		{
			String basePath = base.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
		} catch (IOException e)
		{
			return false;
		}
	}
}
