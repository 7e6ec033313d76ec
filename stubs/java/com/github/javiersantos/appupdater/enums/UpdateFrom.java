// Stand-in for AppUpdater (com.github.javiersantos.appupdater), written for this project; it is not
// the library's code. UpdateFrom: where the newest version would be looked up.
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    GOOGLE_PLAY
}
