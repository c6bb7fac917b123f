// Stand-in for ShareSDK (shares through other apps and a vendor service on a phone): gives the share target of a name, one per name.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) platforms.put(name, p = new Platform(name));
        return p;
    }
}
