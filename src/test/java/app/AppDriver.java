package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * "Starts the app" for a person: launches the launcher activity (or -Dapp.activity=fully.qualified.Name)
 * under Robolectric and runs the steps in -Dapp.steps, separated by ';':
 *   shot:NAME        draw the window to ${app.out}/NAME.png (native graphics)
 *   tree             print the view hierarchy (class, id, text, visibility)
 *   click:ID         performClick() on the view with that id name
 *   text:ID=VALUE    setText on a TextView/EditText
 *   follow           launch the activity the last step started (startActivity) and continue there
 *   back             onBackPressed()
 *   wait:MS          run the main looper for MS milliseconds
 * The tracking server's stand-in (stubs/server) is started first and the app pointed at it (vts.server.url);
 * after each step the requests it gets are let finish (StandIn.settle()).
 * Run: build/run-app.sh 'tree;shot:start;text:edtServerName=demo;click:btnSubmit;follow;tree'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = SpinnerSelectionShadow.class)
public class AppDriver {
    private Activity current;

    @Test
    public void run() throws Exception {
        System.out.println("[app] server stand-in at " + stub.server.StandIn.start().url());
        Context ctx = RuntimeEnvironment.getApplication();
        String activity = System.getProperty("app.activity", "");
        String steps = System.getProperty("app.steps", "tree;shot:launcher");
        Intent start;
        if (activity.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
            List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
            start = new Intent(main).setClassName(ctx, found.get(0).activityInfo.name);
        } else {
            start = new Intent().setClassName(ctx, activity);
        }
        launch(start);
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("[app] " + step);
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("shot:")) System.out.println("[app] wrote " + shoot(current, arg));
            else if (step.equals("tree")) dump(current.getWindow().getDecorView(), "");
            else if (step.startsWith("click:")) { view(arg).performClick(); idle(); }
            else if (step.startsWith("text:")) { String[] kv = arg.split("=", 2); ((TextView) view(kv[0])).setText(kv[1]); idle(); }
            else if (step.equals("follow")) {
                Intent next = shadowOf(current).getNextStartedActivity();
                if (next == null) throw new IllegalStateException("no activity was started");
                launch(next);
            }
            else if (step.equals("back")) { current.onBackPressed(); idle(); }
            else if (step.startsWith("wait:")) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
            else throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        current = c.get();
        idle();
        System.out.println("[app] started " + cls.getName());
    }

    private View view(String idName) {
        Resources r = current.getResources();
        int id = r.getIdentifier(idName, "id", current.getPackageName());
        View v = id == 0 ? null : current.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName);
        return v;
    }

    private static void idle() { stub.server.StandIn.settle(); }

    private void dump(View v, String indent) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Resources.NotFoundException e) { id = " #" + v.getId(); }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String vis = v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + vis);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    static File shoot(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        int w = decor.getWidth(), h = decor.getHeight();
        if (w == 0 || h == 0) {  // not laid out by the window: do it here at the configured screen size
            w = a.getResources().getDisplayMetrics().widthPixels;
            h = a.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File dir = new File(System.getProperty("app.screens.dir", "target/screens"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
