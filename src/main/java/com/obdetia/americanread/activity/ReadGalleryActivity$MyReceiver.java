/*
 * Handles download broadcasts for a ReadGalleryActivity, reading and writing its selectedPosition,
 * downloadingPosition, downloadDialog and subAdapter directly. The "type" extra picks the step.
 * Progress updates feed the open progress dialog for the selected book. A finished download is
 * unzipped into DownloadConfig.rootPath and its archive removed, then the book is recorded and
 * flagged as downloaded. The activity field must be set before the first broadcast arrives.
 */
package com.obdetia.americanread.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdetia.americanread.response.KetangGallerySubItem;
import com.obdetia.americanread.util.AppUtil;
import com.obdetia.americanread.util.FileUtil;
import com.obdetia.americanread.util.ToastUtil;
import com.obdetia.americanread.util.download.config.DownloadConfig;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

public class ReadGalleryActivity$MyReceiver extends BroadcastReceiver {
	ReadGalleryActivity activity;
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && intent.getAction().equals("com.obdetia.americanread.activity.WeeklyCourseActivity")) {
			switch (intent.getIntExtra("type", -1)) {
			case 0: // 进度更新
				String url = intent.getStringExtra("url");
				int position = intent.getIntExtra("position", -1);
				// Progress is shown only for the book the user currently has selected; a missing
				// position extra reads as -1 and is ignored.
				if (position != -1 && position == activity.selectedPosition) {
					if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
						activity.downloadDialog.setProgress(Integer.parseInt(intent.getStringExtra("process_progress")));
					}
				}
				break;
			case 6:
				String zipUrl = intent.getStringExtra("url");
				boolean isPaused = intent.getBooleanExtra("is_paused", false);
				if (!TextUtils.isEmpty(zipUrl)) {
				}
				break;
			case 1: // 下载完成
				String targetUrl = intent.getStringExtra("url");
				if (!TextUtils.isEmpty(targetUrl)) {
					int downloadPosition = intent.getIntExtra("position", -1);
					// Completion is handled only when a position came with the broadcast and
					// differs from downloadingPosition, which is then reset to -1.
					if (downloadPosition != -1 && activity.downloadingPosition != downloadPosition) {
						try {
							ToastUtil.show(activity, "下载完成");
						} catch (Exception e) {
							e.printStackTrace();
						}
						activity.downloadingPosition = -1;
						String[] segments = targetUrl.split("\\/");
						String fileName = segments[segments.length - 1];
						String s = "filename: " + fileName;
						File file = AppUtil.resolveDownloadFile(new File(DownloadConfig.rootPath + fileName));
						// The archive is unzipped, and its folder cleared, only when it resolves
						// inside rootPath. On an unzip error the item is not marked downloaded,
						// and the archive is deleted either way.
						boolean unzipFailed = false;
						if (isInsideRootPath(file)) {
							try {
								AppUtil.unzip(file, DownloadConfig.rootPath);
							} catch (ZipException e) {
								e.printStackTrace();
								unzipFailed = true;
							} catch (IOException e) {
								e.printStackTrace();
								unzipFailed = true;
							}
							String[] nameParts = file.getName().split("\\.");
							String bookDir = DownloadConfig.rootPath + (nameParts.length > 0 ? nameParts[0] : "") + "/";
							s = "加密之前的文件夹：" + bookDir;
							if (isInsideRootPath(new File(bookDir))) {
								FileUtil.clearDirectory(bookDir);
							}
							FileUtil.deleteFile(file.getPath());
						}
						// A file outside rootPath skips unzipping and leaves unzipFailed false, so
						// the book is still recorded and flagged.
						if (!unzipFailed) {
							activity.addDownloadRecord((KetangGallerySubItem) activity.subAdapter.getList().get(downloadPosition));
							((KetangGallerySubItem) activity.subAdapter.getList().get(downloadPosition)).setDownloaded(1);
							activity.subAdapter.notifyDataSetChanged();
						}
					}
					if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
						activity.downloadDialog.dismiss();
					}
				}
				break;
			case 9:
				String failedUrl = intent.getStringExtra("url");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Compares canonical paths, so ".." segments are resolved first. The trailing separator keeps
	 * a sibling such as rootPath + "x" from matching, and rootPath itself returns false. Any
	 * IOException counts as outside.
	 */
	private static boolean isInsideRootPath(File file) {
		try {
			String base = new File(DownloadConfig.rootPath).getCanonicalPath();
			return file.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
}
