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
 *   tap:TEXT         performClick() on the view reading TEXT (or its nearest clickable parent), dialogs first
 *   touch:TEXT       a finger's tap (down, up) on the middle of the view reading TEXT, e.g. a report table's cell
 *   row:ID=N         taps row N of the list (RecyclerView / AdapterView) with that id, e.g. row:rv_drawer=3
 *   dialog           print the view hierarchy of the dialog shown last (shot draws it over the screen)
 * The tracking server's stand-in (stubs/server) is started first and the app pointed at it (vts.server.url);
 * after each step the requests it gets are let finish (StandIn.settle()).
 * Run: build/run-app.sh 'tree;shot:start;text:edtServerName=demo;click:btnSubmit;follow;tree'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = SpinnerSelectionShadow.class)
public class AppDriver {
    private Activity current;
    private Intent announced;
    private final java.util.ArrayDeque<Activity> below = new java.util.ArrayDeque<>();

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
            try {
                step(step, arg);
                Intent next = shadowOf(current).peekNextStartedActivity();
                if (next != null && next != announced && !step.equals("follow")) System.out.println("[app] the screen started " + next.getComponent().getClassName() + " (follow opens it)");
                announced = next;
            } catch (RuntimeException e) {
                System.out.println("[app] step failed: " + e);
            }
        }
    }

    private void step(String step, String arg) throws Exception {
        if (step.startsWith("shot:")) System.out.println("[app] wrote " + shoot(current, arg));
        else if (step.equals("tree")) dump(current.getWindow().getDecorView(), "");
        else if (step.startsWith("click:")) { view(arg).performClick(); idle(); }
        else if (step.startsWith("text:")) { String[] kv = arg.split("=", 2); ((TextView) view(kv[0])).setText(kv[1]); idle(); }
        else if (step.equals("follow")) {
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) throw new IllegalStateException("no activity was started");
            launch(next);
        }
        else if (step.equals("back")) {
            current.onBackPressed(); idle();
            while (current.isFinishing() && !below.isEmpty()) current = below.pop();
            System.out.println(current.isFinishing() ? "[app] the app closed" : "[app] back in " + current.getClass().getName());
        }
        else if (step.startsWith("touch:")) { touch(find(arg)); idle(); }
        else if (step.startsWith("tap:")) { clickable(find(arg)).performClick(); idle(); }
        else if (step.startsWith("row:")) { String[] kv = arg.split("=", 2); row(view(kv[0]), Integer.parseInt(kv[1])); idle(); }
        else if (step.equals("dialog")) { android.app.Dialog d = dialog(); if (d == null) System.out.println("[app] no dialog"); else dump(d.getWindow().getDecorView(), ""); }
        else if (step.startsWith("wait:")) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
        else throw new IllegalArgumentException("unknown step: " + step);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        if (current != null) below.push(current);
        current = c.get();
        idle();
        System.out.println("[app] started " + cls.getName());
    }

    private View view(String idName) {
        Resources r = current.getResources();
        int id = r.getIdentifier(idName, "id", current.getPackageName());
        android.app.Dialog d = dialog();
        View v = id == 0 ? null : d != null && d.findViewById(id) != null ? d.findViewById(id) : current.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName);
        return v;
    }

    private static android.app.Dialog dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View find(String text) {
        android.app.Dialog d = dialog();
        View v = d == null ? null : find(d.getWindow().getDecorView(), text);
        if (v == null) v = find(current.getWindow().getDecorView(), text);
        if (v == null) throw new IllegalArgumentException("no view reads " + text);
        return v;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View clickable(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        return v;
    }

    private static void row(View list, int n) {
        if (list instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> a = (android.widget.AdapterView<?>) list;
            a.performItemClick(a.getAdapter().getView(n, null, a), n, a.getAdapter().getItemId(n));
            return;
        }
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list;
        if (n >= rv.getAdapter().getItemCount()) throw new IllegalArgumentException("the list has " + rv.getAdapter().getItemCount() + " rows");
        rv.scrollToPosition(n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        View item = rv.findViewHolderForAdapterPosition(n).itemView;
        View target = item.hasOnClickListeners() ? item : firstClickable(item);
        (target == null ? item : target).performClick();
    }

    private static View firstClickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = firstClickable(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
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
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        android.app.Dialog d = dialog();
        if (d != null) {  // the dialog's window over the screen, centred, the screen dimmed
            View dv = d.getWindow().getDecorView();
            dv.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            canvas.drawColor(0x99000000);
            canvas.translate((w - dv.getMeasuredWidth()) / 2f, (h - dv.getMeasuredHeight()) / 2f);
            dv.draw(canvas);
        }
        File dir = new File(System.getProperty("app.screens.dir", "target/screens"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
