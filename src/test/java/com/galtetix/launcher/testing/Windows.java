package com.galtetix.launcher.testing;

import android.view.View;
import android.view.ViewGroup;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The windows on screen (activities, dialogs, popups), newest first, to find a view a popup shows. */
public final class Windows {
    private Windows() {}

    @SuppressWarnings("unchecked")
    public static List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Method getInstance = global.getMethod("getInstance");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> list = new ArrayList<>((List<View>) views.get(getInstance.invoke(null)));
            java.util.Collections.reverse(list);
            return list;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The view with this id in the newest window that has one, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(int id) {
        for (View root : roots()) {
            View v = search(root, id);
            if (v != null && v.isShown()) {
                return (T) v;
            }
        }
        return null;
    }

    // walks the children itself: a popup's decor view does not pass findViewById on to its content
    private static View search(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = search(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
