package ca.cyletra.android.utils;

import android.net.Uri;

public class CbcUriUtils {

    public static boolean isCbcDomain(String uriStr) {
        boolean result = false;

        if (!TextUtils.isEmpty(uriStr)) {
            Uri uri = Uri.parse(uriStr);
            String host = uri.getHost();

            result = !TextUtils.isEmpty(host)
                    && (host.equalsIgnoreCase("www.broadcaster.example")
                    || host.toLowerCase(java.util.Locale.ROOT).endsWith(".www.broadcaster.example"));
        }
        return result;
    }

    /*
        get the polopoly id from the url
     */
    public static String parsePolopolyIdFromHref(String href) {
        if(!isCbcDomain(href)) {
            return null;
        }

        // Example: ".../news/story-1.234" gives "1.234", which parses as 1234 once dots are
        // removed, so "1.234" is returned with its dot. A trailing "/" or a value past int range
        // gives null.
        int lastDashIndex = href.lastIndexOf("-");
        if(lastDashIndex == -1)
            return null;

        String idString = href.substring(lastDashIndex + 1, href.length());
        try {
            Integer.parseInt(idString.replace(".",""));
        } catch (Exception e) {
            return null;
        }

        return idString;
    }

}
