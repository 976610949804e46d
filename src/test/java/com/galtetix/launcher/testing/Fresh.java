package com.galtetix.launcher.testing;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.galtetix.launcher.ui.vocab.util.VocabClickGuard;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.ButtonUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.Helper;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric gives each test a new app and data folder, but static state outlives it: utilcode's
 * app and preferences, the ACache singleton, Helper's session fields, the event bus with the last
 * test's activities on it and the tap debounce clocks would carry one test into the next.
 */
public final class Fresh {
    private static final Map<Field, Object> HELPER_DEFAULTS = new HashMap<>();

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
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // the emulated clock starts near 0: a debounce clock at 0 would drop the first tap
            for (Class<?> debounce : new Class<?>[] {ClickUtils.class, ButtonUtils.class, VocabClickGuard.class}) {
                Field last = debounce.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, -100_000L);
            }
            if (HELPER_DEFAULTS.isEmpty()) {
                for (Field f : Helper.class.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        HELPER_DEFAULTS.put(f, f.get(null));
                    }
                }
            }
            for (Map.Entry<Field, Object> helperField : HELPER_DEFAULTS.entrySet()) {
                helperField.getKey().set(null, helperField.getValue());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
