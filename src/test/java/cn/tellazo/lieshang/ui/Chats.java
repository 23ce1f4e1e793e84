package cn.tellazo.lieshang.ui;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;

/** Steps of the chat tests: a fresh account, the backend's other side, the chat tab and the rong:// conversation. */
public final class Chats {
    /**
     * One client, shared by every post call in the test run.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** A form POST to the backend as the logged-in user, for what other screens would do first. */
    public static JSONObject post(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        // kv holds key, value pairs in turn, so ("position_uuid", "p19") adds one field; an odd
        // count makes kv[i + 1] throw ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request.Builder request = new Request.Builder().url(AppTestRunner.SERVER.apiUrl() + path).post(form.build());
        String token = UserManager.getInstance().getAccessToken();
        // The header is sent only when a token exists and the user is still logged in; otherwise
        // the request goes out without it.
        if (token != null && UserManager.getInstance().isLoggedIn()) request.header("X-Access-Token", token);
        try {
            // The reply body is read whole and parsed as one JSON object; an IOException becomes
            // an AssertionError, so callers fail the test without declaring exceptions.
            return JSON.parseObject(HTTP.newCall(request.build()).execute().body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** MainActivity after login, on the chat tab. */
    public static MainActivity chatTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_chat).performClick();
        Host.waitFor(() -> true);
        return main;
    }

    /** The company chat list of the chat tab (page 0) or the chat request list (page 1). */
    public static RecyclerView list(MainActivity main, int page) {
        // The page number is used as the pager's child index, so both pages must already be
        // attached as children for page 1 to be found.
        return ((ViewPager) main.findViewById(R.id.vp_chat)).getChildAt(page).findViewById(R.id.rv_list);
    }

    /** The row of the list whose tv_name shows this name, or null. */
    public static View row(RecyclerView list, String name) {
        // Only rows currently laid out as children are searched, so a row scrolled out of view
        // gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView n = list.getChildAt(i).findViewById(R.id.tv_name);
            if (n != null && name.equals(n.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** The user starts a chat on the position (as WorkDetailActivity does) and opens it from the chat tab. */
    public static ConversationActivity openChat(String position, String company) {
        post("app/user/startChat", "position_uuid", position);
        RecyclerView list = list(chatTab(), 0);
        // The list fills after the chat starts, so the test waits until the company's row is drawn
        // and then looks it up again to click it.
        Host.waitFor(() -> row(list, company) != null);
        row(list, company).performClick();
        return nextConversation();
    }

    /** The texts of the TextViews under a view, depth first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        // Depth first with the parent before its children, so the texts come out in view-tree
        // order.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The first EditText under a view. */
    public static EditText input(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The TextView under a view showing this text. */
    public static TextView find(View view, String text) {
        // Only an exact match of the whole text counts, and the first match in depth-first order
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Takes the rong:// intent the app started, resolves it through the manifest and brings ConversationActivity up. */
    public static ConversationActivity nextConversation() {
        // The first started intent whose data uses the rong scheme is taken, whatever other
        // intents were started around it.
        Intent found = Host.started(i -> i.getData() != null && "rong".equals(i.getData().getScheme()));
        ResolveInfo info = Host.app().getPackageManager().resolveActivity(found, 0);
        // Checks that the manifest routes this intent to ConversationActivity; if nothing
        // resolves, info is null and the test fails here.
        assertEquals(ConversationActivity.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(ConversationActivity.class, found).setup().get();
    }
}
