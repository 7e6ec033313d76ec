// Stand-in for PageIndicatorView (com.rd), written for this project; it is not the library's code.
// PageIndicatorView: a plain View placed in the layouts; the app only shows or hides it and never
// gives it pages, so it draws nothing of its own.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
