package com.allalix.jphero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/**
 * The start command (see README): with the server stand-in running, Robolectric creates App and
 * launches the manifest's launcher activity, following the activities it starts at once, then
 * prints which activity shows and its visible text.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        Activity activity = launch(intent);
        // The condition is always true, so this line only gives waitFor's own waiting a chance to
        // run before the screen is read.
        waitFor("the first screen", () -> true);
        System.out.println("Showing: " + activity.getClass().getName());
        for (String text : visibleText(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    /**
     * Depth-first and in child order, so texts print top to bottom as laid out. A view that is not
     * VISIBLE drops its whole subtree, and empty texts are skipped.
     */
    static List<String> visibleText(View view) {
        List<String> texts = new ArrayList<>();
        // INVISIBLE and GONE both stop here, so a VISIBLE child inside a hidden group is never
        // listed.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
