/*
 * Starts the server first so the launcher activity's first requests are answered. It builds the
 * activity through create, start and resume, then pumps the main looper until the expandable list
 * has an adapter. It then forces a measure and layout at the window's size, so the printed texts
 * and the drawing reflect the loaded data. NATIVE graphics mode makes draw produce real pixels for
 * the PNG.
 */
package com.selnelix.pdbusconverge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ExpandableListView;

import com.selnelix.pdbusconverge.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * The start: runs the stand-in server, launches the launcher activity as Android would, waits for
 * the home summary, prints the texts on screen and writes target/home.png.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.expandablelistview);
        // The adapter is set only after the home data arrives on the main looper, which Await
        // keeps running.
        Await.until(() -> list.getExpandableListAdapter() != null);
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs at the decor view's current size re-lay the tree after the data changed
        // its contents.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        System.out.println(String.join("\n", Screen.texts(root)));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This opens a file under target, so the run has to start where that directory exists;
        // otherwise the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }
}
