// Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner), written for this project; it is not the
// library's code. HtmlSpanner: turns HTML into styled text with Android's own Html.fromHtml and
// returns it as a Spannable; null gives empty text.
package net.nightwhistler.htmlspanner;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;

public class HtmlSpanner {

    public HtmlSpanner() {
    }

    public Spannable fromHtml(String html) {
        if (html == null) {
            return new SpannableString("");
        }
        return new SpannableString(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }
}
