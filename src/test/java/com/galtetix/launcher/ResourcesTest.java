/*
 * Checks that the resources Robolectric loads match the app's R.java and that every compiled view
 * binding can inflate its layout. The first test reads R.java as text, splits it into its nested
 * classes with a regex, and parses each int field's value. It then asks the loaded resource table
 * for that id's name and compares it with the class and field name. The second test lists the
 * compiled binding classes and calls each one's static inflate method by reflection. It collects
 * every failure before asserting.
 */
package com.galtetix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource pipeline: the kept R.java ids in the table Robolectric loads, and every layout of a binding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)  // the resources alone, without the app's start-up
public class ResourcesTest {

    @Test
    public void resourceTableGivesEachFieldOfRJavaItsId() throws Exception {
        // The path is relative to the working directory, so the test expects to run from the
        // module root.
        String source = new String(Files.readAllBytes(new File("src/main/java/com/galtetix/launcher/R.java").toPath()),
                StandardCharsets.UTF_8);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Only each header's start and end are kept, so a class body runs from the end of its
        // header to the start of the next header.
        Matcher type = Pattern.compile("static final class (\\w+) \\{").matcher(source);
        List<int[]> bounds = new ArrayList<>();
        while (type.find()) bounds.add(new int[] {type.start(), type.end()});
        int checked = 0;
        for (int i = 0; i < bounds.size(); i++) {
            // Pulls the class name out of the header text, for example "static final class layout
            // {" gives "layout".
            String kind = source.substring(bounds.get(i)[0], bounds.get(i)[1]).replaceAll(".*class (\\w+).*", "$1");
            // The int fields of styleable are attribute indexes, not ids in the table, so that
            // class is skipped here and checked separately below.
            if (kind.equals("styleable")) continue;
            // The last class has no following header, so its body runs to the end of the source.
            int end = i + 1 < bounds.size() ? bounds.get(i + 1)[0] : source.length();
            // Matches hex or decimal literals; Integer.decode reads both "0x…" and plain decimal.
            Matcher field = Pattern.compile("int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);")
                    .matcher(source.substring(bounds.get(i)[1], end));
            while (field.find()) {
                int id = Integer.decode(field.group(2));
                // The name comes back as "package:type/entry", and the check rebuilds that same
                // form from the R class and field.
                String name = res.getResourceName(id);
                // styles keep their dots in the table, R fields use underscores
                assertEquals("com.galtetix.launcher:" + kind + "/" + field.group(1),
                        name.substring(0, name.indexOf('/') + 1) + name.substring(name.indexOf('/') + 1).replace('.', '_'));
                checked++;
            }
        }
        // The total of fields checked across all non-styleable classes, so it has to change
        // whenever resources are added or removed.
        assertEquals(3824, checked);
        // the styleable index fields keep their order: an attr of R.java read back by its index
        assertEquals(R.attr.showCircle, R.styleable.CircleImageView[R.styleable.CircleImageView_showCircle]);
    }

    @Test
    public void everyCompiledBindingInflatesItsLayout() throws Exception {
        // Reads the build's output directory; the filter drops nested classes, whose file names
        // contain '$'.
        File dir = new File("target/classes/com/galtetix/launcher/databinding");
        String[] names = dir.list((d, n) -> n.endsWith("Binding.class") && !n.contains("$"));
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Launcher));
        List<String> failures = new ArrayList<>();
        for (String file : names) {
            Class<?> binding = Class.forName("com.galtetix.launcher.databinding." + file.replace(".class", ""));
            // Each binding gets a new parent, so roots attached by earlier bindings never share
            // it.
            FrameLayout parent = new FrameLayout(inflater.getContext());
            try {
                ViewBinding bound;
                try {
                    // Ordinary bindings have the three-argument inflate. Passing true attaches the
                    // root, which is why its parent must then be this FrameLayout.
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    bound = (ViewBinding) inflate.invoke(null, inflater, parent, true);
                    assertSame(parent, bound.getRoot().getParent());
                } catch (NoSuchMethodException merge) {  // a <merge> layout binds to its parent
                    // Bindings without the three-argument form have only this two-argument one,
                    // which always attaches to the given parent.
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    bound = (ViewBinding) inflate.invoke(null, inflater, parent);
                }
            } catch (Exception | LinkageError e) {
                // Method.invoke wraps what the binding throws in InvocationTargetException, so the
                // cause is the error worth reporting.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(file + ": " + cause);
            }
        }
        // Failures are gathered first, so a single run reports every broken layout, not just the
        // first one.
        assertTrue(names.length + " bindings, failed: " + failures, failures.isEmpty());
    }
}
