package com.selmeria.affair.simpleform.view;

import android.content.Context;

/**
 * What SartFormPresenter reports back to the fund-matters registration form (基金事项报名表):
 * posts loaded, bank list loaded, handle detail loaded, a commit done, or a message to show.
 */
public interface StartFormView {
    /** The posts the user may start the form from have been loaded. */
    void onGetPost();

    /** The bank list of the fund has been loaded. */
    void onGetBankListForm();

    /** The detail of the affair being handled has been loaded. */
    void onGetHandleDetail();

    /** Start, approve, return, refuse, save or close went through. */
    void doCommitSuccess();

    void showMessage(String message);

    /** Context the presenter's requests are made with. */
    Context getContext();
}
