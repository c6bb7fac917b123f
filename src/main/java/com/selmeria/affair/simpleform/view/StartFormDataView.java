package com.selmeria.affair.simpleform.view;

import android.content.Context;

/**
 * What StartFormDataPresenter reports back to the form's data sheet: the bank balances arrived,
 * or a message to show.
 */
public interface StartFormDataView {
    /** The bank balances have been loaded. */
    void onGetBankBalance();

    void showMessage(String message);

    /** Context the presenter's requests are made with. */
    Context getContext();
}
