/*
 * Handles message 3002 from MessageBox by marking the messages of the currently selected tab (1, 2
 * or 3) as read. For a non-empty list not yet flagged as read, it sends that tab's message ids
 * through ApiClient, updates the unread count and sets the tab's read flag; with no network it
 * shows a toast and hides the progress. A null or empty list instead clears the tab's stored value
 * for the user and hides that tab's badge.
 */
package com.obdetia.americanread.activity.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obdetia.americanread.R;
import com.obdetia.americanread.d.ApiClient;
import com.obdetia.americanread.util.AppPrefs;
import com.obdetia.americanread.util.ToastHelper;

final class MessageBoxHandler extends Handler {

	final MessageBox messageBox;

	MessageBoxHandler(MessageBox messageBox) {
		super();
		this.messageBox = messageBox;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != 2001) {
			switch (msg.what) {
			case 3002:
				// Progress is shown before a branch is chosen; the branches that send a request
				// leave it visible.
				messageBox.showProgress();
				if (messageBox.currentTab == 3) {
					// The checks run in order (data, then list, then size), so getList3() is not
					// called on a null messageData.
					if (messageBox.messageData != null && messageBox.messageData.getList3() != null && messageBox.messageData.getList3().size() > 0) {
						if (!messageBox.sysMsgRead) {
							if (ApiClient.isNetworkAvailable(messageBox)) {
								ApiClient.getInstance().saveReadMessages(messageBox.getUserPhone(), messageBox.messageData.getMessagesId3(), messageBox.getHandler());
								messageBox.updateUnreadCount();
								messageBox.setSysMsgRead();
							} else {
								ToastHelper.showToast(messageBox, R.string.nonet);
								messageBox.hideProgress();

							}
						} else {
							messageBox.hideProgress();
						}
					} else {
						messageBox.hideProgress();
						// Empty system list: the stored system-message value for this user is
						// cleared and the system badge is hidden.
						AppPrefs.getInstance().setMessageBoxSystem("", messageBox.getUserPhone());
						messageBox.sysMsgBadge.setVisibility(View.GONE);

					}
				} else if (messageBox.currentTab == 1) {
					if (messageBox.messageData != null && messageBox.messageData.getList1() != null && messageBox.messageData.getList1().size() > 0) {
						if (!messageBox.classMsgRead) {
							// Unlike the other tabs, the class tab also requires the first item's
							// getRead() to be 0 before sending; otherwise it only hides the
							// progress.
							if (messageBox.messageData.getList1().get(0).getRead() == 0) {
								if (ApiClient.isNetworkAvailable(messageBox)) {
									ApiClient.getInstance().saveReadMessages(messageBox.getUserPhone(), messageBox.messageData.getMessagesId1(), messageBox.getHandler());
									messageBox.updateUnreadCount();
									messageBox.setClassMsgRead();
								} else {
									ToastHelper.showToast(messageBox, R.string.nonet);
									messageBox.hideProgress();

								}
							} else {
								messageBox.hideProgress();
							}
						} else {
							messageBox.hideProgress();
						}
					} else {
						messageBox.hideProgress();
						AppPrefs.getInstance().setMessageBoxClass("", messageBox.getUserPhone());
						messageBox.classMsgBadge.setVisibility(View.GONE);

					}
				} else if (messageBox.currentTab == 2) {
					if (messageBox.messageData != null && messageBox.messageData.getList2() != null && messageBox.messageData.getList2().size() > 0) {
						if (!messageBox.activeMsgRead) {
							if (ApiClient.isNetworkAvailable(messageBox)) {
								ApiClient.getInstance().saveReadMessages(messageBox.getUserPhone(), messageBox.messageData.getMessagesId2(), messageBox.getHandler());
								messageBox.updateUnreadCount();
								messageBox.setActiveMsgRead();
							} else {
								ToastHelper.showToast(messageBox, R.string.nonet);
								messageBox.hideProgress();

							}
						}
					} else {
						messageBox.hideProgress();
						AppPrefs.getInstance().setMessageBoxActive("", messageBox.getUserPhone());
						messageBox.activeMsgBadge.setVisibility(View.GONE);

					}
				}
				break;
			default:
				break;
			}
		}
	}
}
