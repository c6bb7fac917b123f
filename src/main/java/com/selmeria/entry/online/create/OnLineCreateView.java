/*
 * Screen callbacks the create presenter uses for progress, messages, pickers, refresh and closing.
 */
package com.selmeria.entry.online.create;

public interface OnLineCreateView {
	void showProgress(String msg);
	void dismissProgress();
	void showMessage(String msg);
	void changeHost(String host);
	void showPostSelect();
	void showIdentity(String host);
	void refresh();
	void closePage();
}
