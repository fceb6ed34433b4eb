/*
 * Inflates every layout that has an XML file under src/main/res/layout inside a bare Activity that
 * uses AppTheme, and gathers the root cause of each failure into one report.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout of src/main/res inflates with the app's theme (the views' classes and styles resolve). */
public class ResourcesTest extends AppHost {

    @Test
    public void everyLayoutInflates() throws Exception {
        // The theme is set before the inflater is taken, so that theme attributes in the layouts
        // resolve against AppTheme.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(host);
        List<String> broken = new ArrayList<>();
        int own = 0;
        // R.layout also lists the layouts of libraries. Only fields with a matching XML file,
        // looked up relative to the working directory, count as the app's own.
        for (Field f : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout/" + f.getName() + ".xml").exists()) {
                continue; // a library's layout
            }
            own++;
            try {
                // Each layout is attached to a throwaway FrameLayout, so that the root's layout
                // parameters are resolved as they are in the app.
                inflater.inflate(f.getInt(null), new FrameLayout(host), true);
            } catch (Throwable e) {
                // The innermost cause of the exception is the one recorded.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                broken.add(f.getName() + ": " + cause);
            }
        }
        // Every file in the layout directory must have been matched to an R field. Any extra file
        // in that directory makes the counts differ.
        assertTrue(own == new File("src/main/res/layout").list().length);
        assertTrue(broken.size() + " layouts don't inflate:\n" + String.join("\n", broken), broken.isEmpty());
    }
}
