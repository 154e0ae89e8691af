/*
 * Runs MainActivity once under Robolectric from a plain main method and reports what it shows.
 * main hands the class to JUnitCore, so the runner and native graphics mode apply to start().
 * start() then uses AppTest's start, settle, list and shown helpers to print the toolbar title,
 * each tab's title and the first rows of the current page's list. Last, it draws the decor view
 * into a bitmap and writes it as a PNG.
 */
package tos.govt.bangladesh;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, as the README's start command does: launches MainActivity under
 * Robolectric, prints what the screen shows and saves the window to target/start.png. It is not
 * part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Calling start() directly would skip the RobolectricTestRunner, so no Android environment
     * would exist; JUnitCore runs it under the annotated runner instead.
     */
    public static void main(String[] args) {
        JUnitCore junit = new JUnitCore();
        junit.addListener(new TextListener(System.out));
        // the host's threads outlive the run: end the JVM here
        System.exit(junit.run(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = AppTest.start();
        AppTest.settle(activity);
        System.out.println("Toolbar: " + ((TextView) activity.findViewById(R.id.toolbar_title)).getText());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab's custom view is cast straight to TextView, so a tab without one would
            // throw here.
            titles.append(" | ").append(((TextView) tabs.getTabAt(i).getCustomView()).getText());
        }
        System.out.println(titles);
        int page = ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem();
        ListView list = AppTest.list(activity, false, page);
        // Math.min caps the output at five rows and keeps a shorter list in range: a list of 3
        // prints rows 0 to 2.
        for (int row = 0; row < Math.min(5, list.getAdapter().getCount()); row++) {
            System.out.println(AppTest.shown(list, row, R.id.numbers) + ". " + AppTest.shown(list, row, R.id.bnTitle));
        }
        View window = activity.getWindow().getDecorView();
        // createBitmap needs the decor view to have a nonzero laid-out width and height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Window saved to target/start.png");
    }
}
