package com.fenrorex.common.view;

/**
 * Stand-in for the maker's common DialogHelper: here only the confirm callback that
 * CommonUtls' dialogs report to.
 */
public class DialogHelper {
    public interface ICallback {
        void onConfirm();
    }
}
