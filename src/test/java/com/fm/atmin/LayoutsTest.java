/*
 * Inflates every generated binding class listed in the app's databinding source folder, then fails
 * once, listing each class that threw along with its cause.
 */
package com.fm.atmin;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every layout inflates through its binding class with the views (ids and types) the class binds. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The path is relative to the working directory, so the test expects to run from the
        // module folder.
        String[] names = new File("src/main/java/com/fm/atmin/databinding").list();
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            if (!name.endsWith("Binding.java")) {
                continue;
            }
            Class<?> cls = Class.forName("com.fm.atmin.databinding." + name.replace(".java", ""));
            Method inflate = cls.getMethod("inflate", LayoutInflater.class);
            try {
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
                assertTrue(binding.getRoot() != null);
                inflated++;
            } catch (Exception e) {
                // A reflective call wraps the layout's exception in InvocationTargetException, so
                // the cause carries the real error.
                failed.add(cls.getSimpleName() + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
        // Guards against a listing that found few or no bindings, which would otherwise pass with
        // no failures.
        assertTrue(inflated > 60);
    }
}
