/*
 * Drives the debug tool's UI under Robolectric by finding views in its tree and clicking them. The
 * first test builds a model with one item of each kind and shows it. The switch, button, edit and
 * change items must each call back once, in click order, and copy must fill the clipboard. The
 * second opens the tool through the test component, reads the Step and SDK models from its text,
 * copies device info and types an eCPM. It then loads an ad against a local server with the app
 * marked debuggable. Only the eCPM POST may be sent, the typed value must be stored and no request
 * left pending.
 */
package com.syvetor.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.debugtool.DebugToolActivity;
import com.syvetor.debugtool.DebugToolEntry;
import com.syvetor.debugtool.model.DebugModel;
import com.syvetor.debugtool.model.subitem.DebugModelItemButtonFac;
import com.syvetor.debugtool.model.subitem.DebugModelItemChangeFac;
import com.syvetor.debugtool.model.subitem.DebugModelItemCopyFac;
import com.syvetor.debugtool.model.subitem.DebugModelItemEditFac;
import com.syvetor.debugtool.model.subitem.DebugModelItemSwitchFac;
import com.syvetor.debugtool.model.subitem.ExpandItem;
import com.syvetor.debugtool.util.DebugUtil;
import com.syvetor.debugtool.view.ChangeItemView;
import com.syvetor.main.adloader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DebugToolTest {
    /**
     * A new instance runs each test, so the list starts empty and the final check sees only this
     * test's callbacks, in click order.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void itemsReachTheirSettings() {
        // Each factory wraps one setting interface; the callbacks write to calls so the order of
        // clicks can be checked at the end.
        DebugModel model = new DebugModel("Test model")
                .addItem(new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    public String showTitle() { return "Switch"; }
                    public boolean canClick() { return true; }
                    // With a default of false, one click must report true.
                    public boolean defaultValue() { return false; }
                    public void onChangeValue(Context context, boolean value) { calls.add("switch " + value); }
                }))
                .addItem(new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton("Press") {
                    public void onClick(Context context) { calls.add("button"); }
                }))
                .addItem(DebugModelItemEditFac.createJumpEdit(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                        "old", "Apply", "Edit title", "Edit") {
                    // Reached from the input dialog's OK button; the typed text must also show in
                    // the tool, as checked after the click.
                    public boolean onChangeValue(Context context, String value) { calls.add("edit " + value); return true; }
                }))
                .addItem(new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {
                    public String showTitle() { return "Change"; }
                    public String changePageTitle() { return "Pick"; }
                    public String defaultChange() { return "one"; }
                    // Two choices with "one" shown first; picking "two" must pass its value 2, not
                    // its label.
                    public List<ExpandItem<Integer>> defaultValue() { return Arrays.asList(new ExpandItem<>("one", 1), new ExpandItem<>("two", 2)); }
                    public void onChangeValue(Context context, ExpandItem<Integer> value) { calls.add("change " + value.getValue()); }
                }))
                .addItem(new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    public String showTitle() { return "Copy"; }
                    // No callback: the copy button puts this text on the clipboard, read back at
                    // the end.
                    public String defaultValue() { return "copied text"; }
                }));
        // show() starts DebugToolActivity through the application, and startedTool then builds it.
        DebugToolEntry.getManager(RuntimeEnvironment.getApplication()).addDebugModel(model).show();
        Activity tool = startedTool();
        // Searches start at the content frame, so only the tool's own views are matched.
        View root = tool.findViewById(android.R.id.content);

        // The first Switch in a depth-first search; only one switch item exists here.
        find(root, Switch.class, null).performClick();
        find(root, Button.class, "Press").performClick();

        // The edit item's button opens an input dialog, and ShadowDialog gives the latest one
        // shown.
        find(root, Button.class, "Apply").performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        find(input.getWindow().getDecorView(), EditText.class, null).setText("new value");
        find(input.getWindow().getDecorView(), Button.class, "OK").performClick();
        assertTrue(text(root).contains("new value"));

        // The change item has no text to match, so it is found by its view class.
        find(root, ChangeItemView.class, null).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        find(choose.getWindow().getDecorView(), TextView.class, "two").performClick();
        assertTrue(text(root).contains("two"));

        find(root, Button.class, "Copy").performClick();
        // Robolectric's clipboard keeps the clip set by the copy click, so it can be read back.
        ClipboardManager clipboard = (ClipboardManager) tool.getSystemService(Context.CLIPBOARD_SERVICE);

        // Copy has no callback, so there are four entries.
        assertEquals(Arrays.asList("switch true", "button", "edit new value", "change 2"), calls);
        assertEquals("copied text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(text(root).contains("Test model"));
    }

    @Test
    public void testShortcutOpensTheToolWithTheStepAndSdkModels() throws Exception {
        // ShortcutPolytechnicActivity's test action: the test component opens the SDK's debug tool over the top activity
        Robolectric.buildActivity(Activity.class).setup();
        ComponentManager.Companion.getInstance().getTestComponent().startTest();
        Activity tool = startedTool();
        View root = tool.findViewById(android.R.id.content);
        // text() ends every TextView with a newline, so splitting gives one title per entry and
        // contains matches whole titles only.
        List<String> lines = Arrays.asList(text(root).split("\n"));
        assertTrue(lines.contains("Step"));
        assertTrue(lines.contains("GZSyh SDK"));
        assertTrue(lines.contains("Debug eCPM"));
        assertTrue(lines.contains("Device info"));

        // the SDK's copy item puts the device facts on the clipboard
        find(row(root, "Device info"), Button.class, null).performClick();
        ClipboardManager clipboard = (ClipboardManager) tool.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected value comes from the same tool activity, so the check does not hang on
        // particular device facts.
        assertEquals(DebugUtil.getDeviceInfo(tool), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // an eCPM typed into the SDK's edit item is what the debug build's ecpm probe reports, with no ad loaded
        find(row(root, "Debug eCPM"), Button.class, null).performClick();
        // The button in the eCPM row opens the input dialog, taken here as the latest one shown.
        Dialog input = ShadowDialog.getLatestDialog();
        find(input.getWindow().getDecorView(), EditText.class, null).setText("12.5");
        find(input.getWindow().getDecorView(), Button.class, "OK").performClick();
        // Sets the debuggable flag on the app's info, so the loader below runs as it would in a
        // debug build.
        tool.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // Copy-on-write because the server thread adds entries while the test thread reads them.
        List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            AppSettings.getInstance().setApiHost("http://127.0.0.1:" + server.getAddress().getPort());
            // A fresh AdLoader through its non-public constructor, so no state from other uses of
            // the loader carries in.
            Constructor<AdLoader> fresh = AdLoader.class.getDeclaredConstructor();
            fresh.setAccessible(true);
            AdLoader loader = fresh.newInstance();
            // A one-element array lets the lambda set a flag in the enclosing method.
            boolean[] done = {false};
            loader.setPlacement(42L);
            loader.loadAd(() -> done[0] = true);
            // Up to 200 rounds of 20 ms, about four seconds, idling the main looper each round; it
            // stops once the callback has run.
            for (int i = 0; i < 200 && !done[0]; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // Exactly one request, the eCPM POST, reaches the server: no ad request is sent.
            assertEquals(List.of("POST /ad/ecpm"), paths);
            assertEquals("12.5", AppSettings.getInstance().getString(AppSettings.KEY_REPORTED_ECPM, null));
            // No request is left pending once loading has ended.
            assertNull(loader.currentRequest);
        } finally {
            server.stop(0);
        }
    }

    /** The item view that shows the given title. */
    private static View row(View root, String title) {
        // The title's TextView sits directly in the item view, so its parent is the row; searching
        // that row finds the item's own button.
        return (View) find(root, TextView.class, title).getParent();
    }

    /**
     * Takes the next started intent off the application's shadow, checks that it names
     * DebugToolActivity and builds it with setup(), so its views exist.
     */
    static Activity startedTool() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DebugToolActivity.class, intent).setup().get();
    }

    /**
     * Joins the text of every TextView in the subtree, depth-first, each followed by a newline.
     * Buttons, Switches and EditTexts count because they extend TextView. Invisible views are
     * included.
     */
    public static String text(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match, or
     * null if none matches; a null withText matches any text. Pass withText only with TextView
     * types, since the view is cast to TextView to compare its text.
     */
    static <T extends View> T find(View view, Class<T> type, String withText) {
        if (type.isInstance(view) && (withText == null || withText.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, withText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
