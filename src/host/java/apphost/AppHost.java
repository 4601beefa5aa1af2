// The host: Android's part, played by Robolectric. It starts the stub server, then the app as a
// phone would (its Application, then its launcher), follows every activity the app starts or
// finishes, runs the main looper with its clock, and prints each screen. -Dtaps="a,b,..." taps, in
// order: a view by id name or visible text, "id:N" row N of a list, "BACK" the back key, and
// "PULL:id" a pull on that refresh layout.
package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * What the app started that is not one of its own screens, such as share choosers.
     */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * Whether screens are printed: so for the start command, not for tests.
     */
    public boolean print;
    private Toast lastToast;
    private String lastScreen;
    private StubServer server;

    @Test
    public void run() throws Exception {
        print = true;
        start();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.trim().isEmpty()) {
                tap(tap.trim());
            }
        }
        StubServer.stop();
    }

    /**
     * Starts the stub server, the application and its launcher activity, then lets the launcher
     * run its course.
     */
    public AppHost start() throws Exception {
        server = StubServer.start();
        final int answered = server.answered();
        Application app = RuntimeEnvironment.getApplication();
        // The app asks for its ad settings as it starts; a phone's network would answer now.
        waitFor(() -> server.answered() > answered);
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle(4000);
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the main looper for the given time of its clock, in steps of 100 ms, each also given
     * real time so that network answers can arrive.
     */
    public void settle(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis; passed += 100) {
            Thread.sleep(40);
            for (int wait = 0; wait < 500 && server.busy(); wait++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            draw();
        }
        printScreen();
    }

    /**
     * Draws the top screen, as the display would, which moves scrolling and animated views on.
     */
    private void draw() {
        View decor = top() == null ? null : top().getWindow().getDecorView();
        if (decor != null && decor.getWidth() > 0) {
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * Runs the main looper without moving its clock until the condition holds; false after 20 s.
     */
    public boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
        return condition.getAsBoolean();
    }

    public AppHost tap(String what) throws Exception {
        if (print) {
            System.out.println("> tap " + what);
        }
        int colon = what.lastIndexOf(':');
        if (what.equals("BACK")) {
            top().onBackPressed();
        } else if (what.startsWith("PULL:")) {
            pull(what.substring(5));
        } else if (colon > 0 && what.substring(colon + 1).matches("\\d+")) {
            click(row(find(what.substring(0, colon)), Integer.parseInt(what.substring(colon + 1))));
        } else {
            click(find(what));
        }
        settle(2000);
        return this;
    }

    /**
     * Pulls the named refresh layout, as a finger would; its answer is not waited for.
     */
    public void pull(String name) throws ReflectiveOperationException {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) find(name);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * The visible view of the top screen (or its dialog) whose id name or text is the given one.
     */
    public View find(String name) {
        Predicate<View> named = view -> onScreen(view) && (name.equals(idName(view))
                || (view instanceof TextView && name.equals(((TextView) view).getText().toString())));
        Dialog dialog = dialog();
        View found = dialog == null ? null : first(dialog.getWindow().getDecorView(), named);
        if (found == null) {
            found = first(top().getWindow().getDecorView(), named);
        }
        if (found == null) {
            throw new IllegalArgumentException("no visible view " + name + " on " + top().getClass().getSimpleName());
        }
        return found;
    }

    /**
     * The first view of the tree, in drawing order, that passes the test.
     */
    private static View first(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Row N of a RecyclerView (scrolled to), or item N of another list.
     */
    public View row(View list, int index) throws InterruptedException {
        if (list instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) list;
            recyclerView.scrollToPosition(index);
            for (int i = 0; i < 10 && recyclerView.findViewHolderForAdapterPosition(index) == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            return recyclerView.findViewHolderForAdapterPosition(index).itemView;
        }
        ViewGroup group = (ViewGroup) list;
        while (group.getChildCount() == 1 && group.getChildAt(0) instanceof ViewGroup) {
            group = (ViewGroup) group.getChildAt(0);
        }
        return group.getChildAt(index);
    }

    /**
     * Clicks the view, or the first clickable view inside it, or its clickable parent; where none
     * is clickable, touches it where it stands.
     */
    public void click(View view) {
        View clickable = first(view, View::isClickable);
        for (View up = view; clickable == null && up.getParent() instanceof View; ) {
            up = (View) up.getParent();
            clickable = up.isClickable() ? up : null;
        }
        if (clickable != null) {
            clickable.performClick();
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Starts the activities the app asked for, and closes the ones it finished.
     */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                launch(next);
            } else {
                outside.add(next);
                if (print) {
                    System.out.println("(started outside the app: " + next + " " + next.getExtras() + ")");
                }
            }
        }
        finishDownloads(app);
        boolean uncovered = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                if (i == stack.size() - 1) {
                    controller.pause();
                    uncovered = true;
                }
                controller.stop().destroy();
                stack.remove(i);
            }
        }
        if (uncovered && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().resume();
            printScreen();
        }
    }

    /**
     * The download service's part: fetches each new download into its destination, marks it done
     * or failed, and announces its completion as Android does either way.
     */
    private void finishDownloads(Application app) {
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        for (long id = 0; id <= manager.getRequestCount(); id++) {
            DownloadManager.Request request = manager.getRequest(id);
            if (request == null || shadowOf(request).getStatus() != 0) { // 0: not handled yet
                continue;
            }
            int status = DownloadManager.STATUS_FAILED;
            try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                Files.copy(in, new File(shadowOf(request).getDestination().getPath()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
                status = DownloadManager.STATUS_SUCCESSFUL;
            } catch (IOException e) {
                if (print) {
                    System.out.println("(download " + id + " failed: " + e + ")");
                }
            }
            shadowOf(request).setStatus(status);
            Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
            for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
                if (wrapper.intentFilter.matchAction(done.getAction())) {
                    // Android hands a receiver the context that registered it, such as an
                    // activity; Robolectric would hand it that context's base.
                    Context context = wrapper.context;
                    for (ActivityController<? extends Activity> controller : stack) {
                        context = controller.get().getBaseContext() == wrapper.context ? controller.get() : context;
                    }
                    wrapper.broadcastReceiver.onReceive(context, done);
                }
            }
        }
    }

    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null) {
                below.pause();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            if (below != null) {
                below.stop();
            }
            shadowOf(Looper.getMainLooper()).idle();
            printScreen();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void printScreen() {
        if (!print || top() == null) {
            return;
        }
        StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + " ==\n");
        describe(top().getWindow().getDecorView().findViewById(android.R.id.content), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("  [dialog ").append(dialog.getClass().getSimpleName()).append(" showing]\n");
            describe(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            out.append("  [toast] \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
        }
        if (!out.toString().equals(lastScreen)) {
            System.out.print(out);
        }
        lastScreen = out.toString();
    }

    /**
     * The dialog showing over the top screen, if any.
     */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context context = dialog == null ? null : dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return dialog != null && dialog.isShowing() && context == top() ? dialog : null;
    }

    private static boolean onScreen(View view) {
        return view.isShown() && (view.getWidth() == 0 || view.getHeight() == 0 || view.getGlobalVisibleRect(new Rect()));
    }

    private void describe(View view, StringBuilder out) {
        if (!onScreen(view)) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (id != null || !text.isEmpty()) {
            out.append("  ").append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName())
                    .append(text.isEmpty() ? "" : " \"" + text + "\"").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() <= 0 || view.getResources().getResourcePackageName(view.getId()).equals("android")
                    ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
