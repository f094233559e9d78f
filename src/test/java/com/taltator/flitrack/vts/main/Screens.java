/*
 * Screens keeps one current activity and its controller, and every step that can change the app
 * ends with StandIn.settle(), so server replies and their effects on the screen are done before
 * the next assertion. Navigation never happens by itself: Robolectric only records the intent a
 * screen starts, and follow or openScreen builds that activity and makes it current, so a test
 * decides when each screen appears. Views are found by resource id name through getIdentifier, or
 * by exact text through a depth-first walk of the decor view. The dialog helpers are static and
 * read Robolectric's list of every shown dialog, so they do not depend on current.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.adapters.DrawerAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.StandIn;

/**
 * Drives the app as a person does, from the launcher: types into views and taps them by their id
 * names, follows the screen the last step started, and reads toasts and dialogs. The server
 * stand-in answers.
 */
final class Screens {

    /**
     * Every view lookup and tap goes to this activity. It is replaced on each open, so earlier
     * screens are no longer driven by these helpers.
     */
    Activity current;
    /**
     * The controller of current, kept only for the lifecycle calls in pauseAndResume.
     */
    private ActivityController<? extends Activity> controller;

    /** A fresh stand-in and the launcher activity. */
    static Screens launch() {
        // StandIn starts before the launcher activity is created, because open settles against it
        // right after setup.
        StandIn.start();
        Screens screens = new Screens();
        Context ctx = RuntimeEnvironment.getApplication();
        // The launcher is looked up rather than named: queryIntentActivities returns the
        // activities that declare MAIN/LAUNCHER for this package, and the first one is opened. An
        // empty result makes get(0) throw IndexOutOfBoundsException.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        screens.open(new Intent(main).setClassName(ctx, found.get(0).activityInfo.name));
        return screens;
    }

    @SuppressWarnings("unchecked")
    Screens open(Intent intent) {
        try {
            // The class is loaded from the intent's component, so every intent passed here must be
            // explicit; an implicit intent fails with NullPointerException, and an unknown class
            // name is rethrown as IllegalStateException.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            controller = Robolectric.buildActivity(cls, intent).setup();
            current = controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        StandIn.settle();
        return this;
    }

    /** Opens the screen the current one started, and checks that it is the expected one. */
    Screens follow(String simpleName) {
        // getNextStartedActivity removes the intent from the queue, so following the same start
        // twice fails the second time. The name is cut to its last segment, so
        // ".main.LoginActivity" compares as "LoginActivity".
        Intent next = shadowOf(current).getNextStartedActivity();
        assertNotNull("no screen was started from " + current.getClass().getSimpleName(), next);
        assertEquals(simpleName, next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return open(next);
    }

    String startedScreen() {
        // peek leaves the intent queued, unlike follow, so a test can check what was started and
        // still follow it afterwards. Null means nothing was started.
        Intent next = shadowOf(current).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The screen goes to the background and comes back. */
    Screens pauseAndResume() {
        // Runs the full background and foreground sequence in Android's order, so the code in
        // onPause, onStop, onRestart, onStart and onResume all runs again.
        controller.pause().stop().restart().start().resume();
        StandIn.settle();
        return this;
    }

    Screens back() {
        // Calls onBackPressed on the activity directly, with no key event.
        current.onBackPressed();
        StandIn.settle();
        return this;
    }

    View view(String idName) {
        // getIdentifier returns 0 for an unknown name, so a misspelt id name and a view missing
        // from the layout both fail here with the same message, rather than with a null pointer
        // later.
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View view = id == 0 ? null : current.findViewById(id);
        assertNotNull("no view " + idName, view);
        return view;
    }

    /**
     * setText fires any TextWatcher on the view, so a search box reacts as it would to typing, and
     * settle lets what it started finish.
     */
    Screens type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        StandIn.settle();
        return this;
    }

    Screens tap(String idName) {
        view(idName).performClick();
        StandIn.settle();
        return this;
    }

    /** Taps the first view of the screen whose text is the given one. */
    Screens tapText(String text) {
        // The matched view is often a label with no listener of its own, so the loop climbs its
        // parents until one has an OnClickListener and clicks that one; with no such ancestor it
        // stops at the top view.
        View view = find(current.getWindow().getDecorView(), text);
        assertNotNull("no view reads " + text, view);
        View clickable = view;
        while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
        clickable.performClick();
        StandIn.settle();
        return this;
    }

    /** Taps the drawer's row of that title (scrolled to it first). */
    Screens drawer(String title) {
        // The loop does not break, so when titles repeat the last matching row is tapped.
        RecyclerView rows = (RecyclerView) view("rv_drawer");
        DrawerAdapter adapter = (DrawerAdapter) rows.getAdapter();
        int index = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).equals(title)) index = i;
        }
        assertTrue("no drawer row " + title, index >= 0);
        // RecyclerView binds only the rows that fit its laid-out size, so the list is scrolled to
        // the row and laid out at a fixed 600x2000 px first; otherwise
        // findViewHolderForAdapterPosition returns null for an off-screen row.
        rows.scrollToPosition(index);
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 600, 2000);
        rows.findViewHolderForAdapterPosition(index).itemView.findViewById(com.taltator.indiabesttrack.vts.R.id.layDrawerRow).performClick();
        StandIn.settle();
        return this;
    }

    /** Whether a view of the screen reads the text (a closed drawer's rows too). */
    boolean shows(String text) {
        // find ignores visibility, which is why hidden rows count as shown.
        return find(current.getWindow().getDecorView(), text) != null;
    }

    /**
     * Depth-first, with children in index order, and the whole text must match exactly (case and
     * spaces included). The first match in that order is returned.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Reads Robolectric's latest toast, which is not tied to current, so an older toast stays
     * readable until a newer one shows.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The alert shown last (the loading dialog aside). */
    static AlertDialog dialog() {
        // Searches from the newest dialog backwards, so the most recent AlertDialog wins and
        // dialogs of other classes are passed over. Returns null when no AlertDialog was shown.
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog) return (AlertDialog) shown.get(i);
        }
        return null;
    }

    static String dialogMessage() {
        // Fails with NullPointerException when no alert was shown or the alert has no message
        // view.
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void dialogType(String idName, String text) {
        // Id names are resolved against the dialog's own context so that custom fields in its
        // layout can be found. Unlike type, this does not settle.
        AlertDialog dialog = dialog();
        ((TextView) dialog.findViewById(dialog.getContext().getResources().getIdentifier(idName, "id", dialog.getContext().getPackageName()))).setText(text);
    }

    static void dialogTap(String idName) {
        AlertDialog dialog = dialog();
        dialog.findViewById(dialog.getContext().getResources().getIdentifier(idName, "id", dialog.getContext().getPackageName())).performClick();
        StandIn.settle();
    }

    /** Opens a screen of the app by its class name (a screen no other one starts). */
    Screens openScreen(String className) {
        // The current activity only supplies the package, so className must be fully qualified.
        return open(new Intent().setClassName(current, className));
    }

    /**
     * which is a DialogInterface constant such as BUTTON_POSITIVE; getButton returns null for a
     * button the dialog lacks, which fails here with NullPointerException.
     */
    void tapDialogButton(int which) {
        dialog().getButton(which).performClick();
        StandIn.settle();
    }

    /** Activation with the server name "demo", then login as demo with remember me: the main screen. */
    static Screens loggedIn() {
        // Each follow asserts the expected screen before the next step, so a failed activation or
        // login stops at the first wrong screen. Remember me is ticked so that a later launch can
        // go straight to MainActivity.
        Screens screens = launch().follow("Activation").type("edActivationKey", "demo").tap("btnActive").follow("LoginActivity");
        screens.type("edtUserName", "demo").type("edtPassword", "demo@123").tap("chkRememberMe").tap("btnLogin");
        return screens.follow("MainActivity");
    }
}
