// Stand-in for AppUpdater (com.github.javiersantos.appupdater), written for this project; it is not
// the library's code. AppUpdater: a plain stand-in with no store to ask. The setters only return
// this, and start() finds no newer version, so no update dialog is ever shown.
package com.github.javiersantos.appupdater;

import android.content.Context;

import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class AppUpdater {

    public AppUpdater(Context context) {
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        return this;
    }

    public AppUpdater setTitleOnUpdateAvailable(String title) {
        return this;
    }

    public AppUpdater setContentOnUpdateAvailable(String content) {
        return this;
    }

    public AppUpdater setButtonUpdate(String text) {
        return this;
    }

    public AppUpdater setButtonDismiss(String text) {
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(String text) {
        return this;
    }

    public AppUpdater setCancelable(boolean isDialogCancelable) {
        return this;
    }

    /** Finds no update, so nothing is shown. */
    public void start() {
    }
}
