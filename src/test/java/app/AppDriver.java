/*
 * Runs the app under Robolectric as a scripted session. run() picks the first activity and feeds
 * each step to step(), which finds views by id name, text or type, searching the shown dialog
 * before the screen. launch() and returnBelow() keep a back stack of stopped controllers, so a
 * finishing screen gives way to the one below. After every step, run() prints new toasts and
 * announces any activity the screen started; a failing step is printed and the next one still
 * runs.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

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
 *   pick:ID=N        selects item N of the Spinner, AdapterView or AutoCompleteTextView's drop-down with that id,
 *                    as a user's pick does
 *   date:dd-MM-yyyy  sets the DatePicker of the dialog shown (time:HH:mm its TimePicker); tap: its OK
 *   push:K=V,K=V     hands a push message with that data to the app's messaging service; prints the notifications
 *   open:CLASS       starts that activity of the manifest from the current screen
 * The tracking server's stand-in (stubs/server) is started first and the app pointed at it (vts.server.url);
 * after each step the requests it gets are let finish (StandIn.settle()). The toasts a step shows are printed;
 * back closes a shown dialog first.
 * Run: build/run-app.sh 'tree;shot:start;text:edtServerName=demo;click:btnSubmit;follow;tree'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = SpinnerSelectionShadow.class)
public class AppDriver {
    /**
     * The screen steps act on; it is always controller.get().
     */
    private Activity current;
    private ActivityController<? extends Activity> controller;
    /**
     * The started intent already announced. It is compared by reference, so the same pending start
     * isn't reported again after every step.
     */
    private Intent announced;
    /**
     * Stopped screens under the current one, most recent on top; returnBelow pops from here.
     */
    private final java.util.ArrayDeque<ActivityController<? extends Activity>> below = new java.util.ArrayDeque<>();

    @Test
    public void run() throws Exception {
        // Started before any activity, so the app's very first requests are already served.
        System.out.println("[app] server stand-in at " + stub.server.StandIn.start().url());
        Context ctx = RuntimeEnvironment.getApplication();
        String activity = System.getProperty("app.activity", "");
        // With no steps given, the session prints the tree and takes one shot named launcher.
        String steps = System.getProperty("app.steps", "tree;shot:launcher");
        Intent start;
        if (activity.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
            List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
            // When several activities answer the launcher intent, the first one the package
            // manager lists is used.
            start = new Intent(main).setClassName(ctx, found.get(0).activityInfo.name);
        } else {
            start = new Intent().setClassName(ctx, activity);
        }
        launch(start);
        // Steps are split on every ';', so no step's value can contain one.
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("[app] " + step);
            // Only the first ':' separates, so time:09:30 gives the argument 09:30, and a step
            // without a colon gets an empty argument.
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            try {
                // Only toasts added after this count are printed for the step.
                int toasts = ShadowToast.shownToastCount();
                step(step, arg);
                List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
                // Math.min keeps subList in range if the shown list is shorter than the count
                // taken before the step.
                for (Toast t : shown.subList(Math.min(toasts, shown.size()), shown.size())) System.out.println("[app] toast: " + toastText(t));
                // Peeking leaves the intent queued for follow. After a step that consumed it, or
                // that started nothing, this is null.
                Intent next = shadowOf(current).peekNextStartedActivity();
                if (next != null && next != announced && !step.equals("follow")) System.out.println("[app] the screen started " + next.getComponent().getClassName() + " (follow opens it)");
                announced = next;
                // A screen that finished without starting another is replaced by the one below it.
                // When the last screen finishes, current stays as it is.
                if (next == null && current.isFinishing() && !below.isEmpty()) returnBelow();
            } catch (Exception e) {
                // Catching here lets the remaining steps run after one fails, for example on an
                // unknown id.
                System.out.println("[app] step failed: " + e);
            }
        }
    }

    private void step(String step, String arg) throws Exception {
        // Steps are matched in this order, so back with a dialog shown goes to the dialog, not the
        // screen. text: splits at the first '=', so text:edtName=a=b sets a=b.
        if (step.startsWith("shot:")) System.out.println("[app] wrote " + shoot(current, arg));
        else if (step.equals("tree")) dump(current.getWindow().getDecorView(), "");
        else if (step.startsWith("click:")) { view(arg).performClick(); idle(); }
        else if (step.startsWith("text:")) { String[] kv = arg.split("=", 2); ((TextView) view(kv[0])).setText(kv[1]); idle(); }
        else if (step.equals("follow")) {
            // Consuming the intent here keeps it from being announced again after this step.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) throw new IllegalStateException("no activity was started");
            launch(next);
        }
        else if (step.equals("back") && dialog() != null) { dialog().onBackPressed(); idle(); System.out.println(dialog() == null ? "[app] closed the dialog" : "[app] the dialog stays"); }
        else if (step.equals("back")) {
            // The app counts as closed only when no screen is below; otherwise run() brings that
            // screen back after the step.
            current.onBackPressed(); idle();
            if (current.isFinishing() && below.isEmpty()) System.out.println("[app] the app closed");
        }
        else if (step.startsWith("touch:")) { touch(find(arg)); idle(); }
        else if (step.startsWith("tap:")) { clickable(find(arg)).performClick(); idle(); }
        else if (step.startsWith("row:")) { String[] kv = arg.split("=", 2); row(view(kv[0]), Integer.parseInt(kv[1])); idle(); }
        else if (step.equals("dialog")) { android.app.Dialog d = dialog(); if (d == null) System.out.println("[app] no dialog"); else dump(d.getWindow().getDecorView(), ""); }
        else if (step.startsWith("pick:")) { String[] kv = arg.split("=", 2); pick(view(kv[0]), Integer.parseInt(kv[1])); }
        else if (step.startsWith("date:")) {
            // dd-MM-yyyy splits into day, month and year. updateDate wants the year first and a
            // zero-based month, so month 12 becomes 11.
            String[] d = arg.split("-");
            ((DatePicker) shownPicker(DatePicker.class)).updateDate(Integer.parseInt(d[2]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[0])); idle();
        }
        else if (step.startsWith("time:")) {
            TimePicker t = (TimePicker) shownPicker(TimePicker.class);
            String[] hm = arg.split(":");
            t.setHour(Integer.parseInt(hm[0])); t.setMinute(Integer.parseInt(hm[1])); idle();
        }
        else if (step.startsWith("push:")) push(arg);
        else if (step.startsWith("open:")) { current.startActivity(new Intent().setClassName(current, arg)); launch(shadowOf(current).getNextStartedActivity()); }
        else if (step.startsWith("wait:")) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
        else throw new IllegalArgumentException("unknown step: " + step);
    }

    /**
     * Pauses the current screen, then creates, starts and resumes the new one before stopping the
     * old, the order Android uses. A finishing old screen is destroyed; any other is pushed onto
     * below for back.
     */
    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        // The intent must name a class on the test classpath. Otherwise Class.forName throws,
        // failing the step, or the whole run for the first launch.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (controller != null) controller.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        if (controller != null && controller.get().isFinishing()) controller.stop().destroy();
        else if (controller != null) below.push(controller.stop());
        controller = c;
        current = c.get();
        idle();
        System.out.println("[app] started " + cls.getName());
    }

    /** The screen finished: the one below it comes back (restarted, resumed), as Android does. */
    private void returnBelow() {
        // The finished screen is paused before the one below restarts and resumes, and is stopped
        // and destroyed only after that.
        ActivityController<? extends Activity> done = controller.pause();
        controller = below.pop().restart().resume();
        current = controller.get();
        done.stop().destroy();
        idle();
        System.out.println("[app] back in " + current.getClass().getName());
    }

    /**
     * Resolves the id name in the app's package; an unknown name gives 0 and then the exception.
     * The shown dialog is searched first, and the screen only if the dialog lacks that id.
     */
    private View view(String idName) {
        Resources r = current.getResources();
        int id = r.getIdentifier(idName, "id", current.getPackageName());
        android.app.Dialog d = dialog();
        View v = id == 0 ? null : d != null && d.findViewById(id) != null ? d.findViewById(id) : current.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName);
        return v;
    }

    private static android.app.Dialog dialog() {
        // Only the dialog created last is checked; if it is hidden or dismissed there is none,
        // even if an earlier dialog still shows.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Matches the whole text exactly, case included; the first match in tree order wins.
     */
    private View find(String text) {
        android.app.Dialog d = dialog();
        View v = d == null ? null : find(d.getWindow().getDecorView(), text);
        if (v == null) v = find(current.getWindow().getDecorView(), text);
        if (v == null) throw new IllegalArgumentException("no view reads " + text);
        return v;
    }

    private static View find(View v, String text) {
        return first(v, f -> f instanceof TextView && ((TextView) f).getText().toString().equals(text));
    }

    private void pick(View v, int n) throws ReflectiveOperationException {
        if (v instanceof AutoCompleteTextView) {  // a pick in its drop-down of suggestions
            AutoCompleteTextView box = (AutoCompleteTextView) v;
            box.showDropDown(); idle();  // the drop-down's tap on row n
            // performCompletion is not public, hence getDeclaredMethod and setAccessible.
            java.lang.reflect.Method tapped = AutoCompleteTextView.class.getDeclaredMethod("performCompletion", View.class, int.class, long.class);
            tapped.setAccessible(true);
            tapped.invoke(box, box.getAdapter().getView(n, null, (ViewGroup) box.getParent()), n, box.getAdapter().getItemId(n)); idle();
            System.out.println("[app] picked \"" + box.getText() + "\"");
            return;
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v;
        // n must be below the adapter's item count.
        if (n >= list.getAdapter().getCount()) throw new IllegalArgumentException("the list has " + list.getAdapter().getCount() + " items");
        list.setSelection(n);
        View root = list.getRootView();  // the selection is told to the listener on the next layout
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        idle();
        // The item click goes only to lists that have a listener, and performItemClick is given no
        // view.
        if (list.getOnItemClickListener() != null) list.performItemClick(null, n, list.getAdapter().getItemId(n));
        idle();
        System.out.println("[app] picked \"" + list.getSelectedItem() + "\"");
    }

    private View shownPicker(Class<? extends View> type) {
        android.app.Dialog d = dialog();
        // Takes the first view of the wanted type in the shown dialog; the screen itself is not
        // searched.
        View v = d == null ? null : first(d.getWindow().getDecorView(), type::isInstance);
        if (v == null) throw new IllegalArgumentException("no dialog with a " + type.getSimpleName() + " is shown");
        return v;
    }

    /** The first view of v's tree (v itself first, then its children in order) that matches. */
    private static View first(View v, java.util.function.Predicate<View> matches) {
        if (matches.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = first(((ViewGroup) v).getChildAt(i), matches);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** As Google's service does: the message goes to the manifest's service for MESSAGING_EVENT. */
    @SuppressWarnings("unchecked")
    private void push(String arg) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(ctx.getPackageName());
        // The first service answering the MESSAGING_EVENT intent gets the message; if none is
        // found, get(0) throws.
        String name = ctx.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        RemoteMessage.Builder message = new RemoteMessage.Builder("server");
        // Pairs are split on ',' and each pair at its first '='. Values may hold '=' but not ',';
        // a pair without '=' throws.
        for (String kv : arg.split(",")) message.addData(kv.split("=", 2)[0], kv.split("=", 2)[1]);
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Counts the notifications before the message, so only the ones it adds are printed.
        int before = shadowOf(manager).getAllNotifications().size();
        // A fresh service instance is created for every push, and onMessageReceived is called on
        // it directly.
        FirebaseMessagingService service = Robolectric.buildService((Class<? extends FirebaseMessagingService>) Class.forName(name)).create().get();
        service.onMessageReceived(message.build());
        idle();
        List<Notification> all = shadowOf(manager).getAllNotifications();
        for (Notification n : all.subList(before, all.size())) {
            System.out.println("[app] notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    private static String toastText(Toast toast) throws ReflectiveOperationException {
        // Reads the text kept by Robolectric's toast shadow through reflection. A toast built only
        // from a custom view has no text there, so the TextViews of its view are joined instead.
        Object shadow = Shadow.extract(toast);
        java.lang.reflect.Field text = shadow.getClass().getDeclaredField("text");
        text.setAccessible(true);
        return text.get(shadow) != null ? (String) text.get(shadow) : toast.getView() == null ? "" : texts(toast.getView());
    }

    /**
     * A TextView gives its text, and a group joins its children's texts depth first with spaces:
     * "Saved" and "OK" give "Saved OK". Any other view gives an empty string.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder all = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i))).append(' ');
        return all.toString().trim();
    }

    /**
     * Uses the view's centre in window coordinates and dispatches to the root, so parents on the
     * way can intercept as with a real finger. The release comes 50 ms after the press, at the
     * same point.
     */
    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Climbs to the nearest ancestor with a click listener, stopping at a direct child of an
     * AdapterView. With no such ancestor, the topmost view reached is returned.
     */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        return v;
    }

    private static void row(View list, int n) {
        if (list instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> a = (android.widget.AdapterView<?>) list;
            // A fresh row view from the adapter is passed as the tapped row.
            a.performItemClick(a.getAdapter().getView(n, null, a), n, a.getAdapter().getItemId(n));
            return;
        }
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list;
        if (n >= rv.getAdapter().getItemCount()) throw new IllegalArgumentException("the list has " + rv.getAdapter().getItemCount() + " rows");
        // Scrolling and a forced 720 x 4000 px layout bind and place row n so its view holder
        // exists. 720 px is the configured 360dp width at xhdpi's two pixels per dp.
        rv.scrollToPosition(n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        View item = rv.findViewHolderForAdapterPosition(n).itemView;
        // The row's first view with a click listener, in tree order, gets the click; otherwise the
        // row itself does.
        View target = first(item, View::hasOnClickListeners);
        (target == null ? item : target).performClick();
    }

    /**
     * Every step that may send a request ends by calling this.
     */
    private static void idle() { stub.server.StandIn.settle(); }

    private void dump(View v, String indent) {
        // An id without a resource entry name is printed as its number.
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Resources.NotFoundException e) { id = " #" + v.getId(); }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Visible views get no mark.
        String vis = v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + vis);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    static File shoot(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        // Pending main-thread work runs before drawing, so the shot shows its result.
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
            // The dialog may take up to nine tenths of the width and the full height. On a 720 px
            // screen, a 600 px wide dialog is shifted 60 px to centre it.
            dv.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            canvas.drawColor(0x99000000);
            canvas.translate((w - dv.getMeasuredWidth()) / 2f, (h - dv.getMeasuredHeight()) / 2f);
            dv.draw(canvas);
        }
        // Files go under app.screens.dir, by default target/screens, which is created if missing.
        // A shot with the same name replaces the earlier file.
        File dir = new File(System.getProperty("app.screens.dir", "target/screens"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
