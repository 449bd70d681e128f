/*
 * Pull-to-refresh listener for MessageBox: one callback reloads the messages as they are, the
 * other stamps the current date and time on the refresh header, resets paging and then reloads.
 */
package com.obdetia.americanread.activity.account;

import android.text.format.DateUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

final class MessageBoxRefreshListener implements k<View> {

	final MessageBox messageBox;

	MessageBoxRefreshListener(MessageBox messageBox) {
		this.messageBox = messageBox;
	}

	@Override
	public final void a() {

		// 重新加载数据
		messageBox.loadMessages();
	}

	@Override
	public final void a(PullToRefreshBase<View> refreshView) {
		// 更新刷新时间状态显示
		String label = DateUtils.formatDateTime(messageBox, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
				| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.h().a(label);

		// Paging is reset before loadMessages, so the reload runs from the reset page state.
		messageBox.resetPage();
		messageBox.loadMessages();
	}
}
