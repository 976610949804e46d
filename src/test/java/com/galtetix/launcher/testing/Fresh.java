package com.galtetix.launcher.testing;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.galtetix.launcher.util.ACache;
import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric gives each test a new app and data folder, but static caches outlive it: utilcode's
 * app and preferences and the ACache singleton would carry one test's session into the next.
 */
public final class Fresh {
    private Fresh() {}

    public static void reset() {
        Utils.init(RuntimeEnvironment.getApplication());  // utilcode keeps the first test's app
        try {
            Field spCache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            spCache.setAccessible(true);
            ((Map<?, ?>) spCache.get(null)).clear();
            Field cache = ACache.class.getDeclaredField("instance");
            cache.setAccessible(true);
            cache.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
