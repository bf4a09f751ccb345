/*
 * Drives the service tab of the running app under Robolectric, against the cloud that Cloud.get()
 * holds for the tests. The first test publishes three help entries into the "helpSearch" store. It
 * then checks that the tab's hot list shows them, that the search screen filters them by keyword
 * and clears on no match, and that any row opens a page holding the published HTML. The second
 * test logs in from the cached account and walks the feedback form through its refusals. It then
 * attaches two generated pictures through the album picker and compares the advice record that
 * reaches the cloud with what was typed.
 */
package com.fentalia.app.honyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.ui.discovery.InfoActivity;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.fentalia.app.honyar.ui.service.CommonProblemActivity;
import com.fentalia.app.honyar.ui.service.FeedbackActivity;
import com.fentalia.app.honyar.ui.service.FeedbackChooseDeviceActivity;
import com.fentalia.app.honyar.ui.service.HelpCenterActivity;
import com.fentalia.app.honyar.ui.service.SearchQuestActivity;
import com.fentalia.app.honyar.ui.service.SearchResultListActivity;
import com.fentalia.app.honyar.ui.service.String2WebActivity;
import com.ixralin.hosts.Cloud;
import com.ixralin.tools.ACache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The service tab: hot problems, the help search, its other pages, and feedback with pictures. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @After
    public void tearDown() {
        // Called after every test, whatever screens that test left open.
        Run.destroyAll();
    }

    @Test
    public void theTabListsTheHelpEntriesAndTheSearchFindsTheMatchingOnesAndOpensThem() throws Exception {
        // Two of the three entries carry the keyword 路由器, so searching it gives exactly two hits
        // and searching a word no entry has gives none. The order of publishing matters: the hot
        // list's second row is expected to be the camera entry, and the router hits are expected
        // in publish order.
        publish("路由器如何设置宽带拨号", "<p>进入路由器设置页</p>", "路由器");
        publish("摄像头如何转动", "<p>拖动画面即可转动</p>", "摄像头");
        publish("路由器怎么配网", "<p>长按复位键</p>", "路由器");
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        main.findViewById(R.id.tab_service).performClick();
        Run.idle();
        // The hot list is reached as the recycle_view inside the parent of the search bar layout.
        RecyclerView hot = (RecyclerView) ((View) main.findViewById(R.id.layout_service_search).getParent())
                .findViewById(R.id.recycle_view);
        // The tab fills its list asynchronously, so the test waits until three row texts are
        // there, one per published entry.
        Run.waitFor(() -> Run.texts(hot).size() == 3);
        // Row 1 is the second published entry, so the page it opens must show the camera title and
        // carry its content.
        hot.getChildAt(1).performClick();
        assertPage(Run.follow(main, String2WebActivity.class), "摄像头如何转动", "拖动画面即可转动");

        main.findViewById(R.id.layout_service_search).performClick();
        SearchQuestActivity search = Run.follow(main, SearchQuestActivity.class);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recycle_view);
        ((EditText) search.findViewById(R.id.edit_question)).setText("路由器");
        // Setting the text starts the search, and a count of 2 means both router entries came
        // back.
        Run.waitFor(() -> found.getAdapter().getItemCount() == 2);
        // Idling after the count is reached lets the rows be laid out before their texts are read.
        Run.idle();
        assertEquals(Arrays.asList("路由器如何设置宽带拨号", "路由器怎么配网"), Run.texts(found));
        // Row 1 of the results is the second router entry, which shows that each result row opens
        // its own page.
        found.getChildAt(1).performClick();
        assertPage(Run.follow(search, String2WebActivity.class), "路由器怎么配网", "长按复位键");

        ((EditText) search.findViewById(R.id.edit_question)).setText("冰箱");
        // A keyword that no entry carries shows the empty-result text and leaves the adapter with
        // no items.
        Run.waitFor(() -> search.findViewById(R.id.text_result_null).getVisibility() == View.VISIBLE);
        assertEquals(0, found.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.edit_question)).setText("路由器");
        ((EditText) search.findViewById(R.id.edit_question)).setText("");
        // After a keyword is typed and the field is then cleared, a "helpSearch" message with an
        // empty map is delivered on /public/info. The list must still be empty afterwards.
        Run.send("/public/info", "helpSearch", new HashMap<String, Object>());
        Run.idle();
        assertEquals(0, found.getAdapter().getItemCount());

        // These pages need no setup, so each is started with an empty Intent and checked only for
        // its title text.
        assertTrue(shows(Run.start(CommonProblemActivity.class, new Intent()), "常见问题"));
        assertTrue(shows(Run.start(HelpCenterActivity.class, new Intent()), "帮助中心"));
        // Whatever this list shows first, the first text of its first row is kept and must appear
        // again on the InfoActivity that the row opens.
        SearchResultListActivity results = Run.start(SearchResultListActivity.class, new Intent());
        RecyclerView list = (RecyclerView) results.findViewById(R.id.recycle_view);
        String first = Run.texts(list.getChildAt(0)).get(0);
        list.getChildAt(0).performClick();
        assertTrue(shows(Run.follow(results, InfoActivity.class), first));
    }

    @Test
    public void feedbackWithTwoPicturesReachesTheCloudAndEmptyFeedbackIsRefused() throws Exception {
        // The new account's name and password go into ACache, and the user info is cleared first.
        // The app must therefore log in from the cache when it starts.
        String user = Run.newAccount("abc123");
        Common.getUserInfo().clear();
        ACache.get(RuntimeEnvironment.getApplication()).put("username", user);
        ACache.get(RuntimeEnvironment.getApplication()).put("password", "abc123");
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        // The feedback must be sent by this logged-in user, so the test waits for the login before
        // opening the form.
        Run.waitFor(() -> Common.getUserInfo().isLogin());
        main.findViewById(R.id.tab_service).performClick();
        Run.idle();
        main.findViewById(R.id.layout_feedback).performClick();
        FeedbackActivity feedback = Run.follow(main, FeedbackActivity.class);
        // The end compares against this count, so advice left in the cloud by other tests does not
        // matter.
        int before = Cloud.get().advice().size();

        // With no type chosen, submitting is refused with a toast.
        feedback.findViewById(R.id.text_bar_right).performClick();
        assertEquals("请选择意见类型!", ShadowToast.getTextOfLatestToast());
        Run.idle();
        feedback.findViewById(R.id.layout_device).performClick();
        FeedbackChooseDeviceActivity choose = Run.follow(feedback, FeedbackChooseDeviceActivity.class);
        choose.findViewById(R.id.layout_app_question).performClick();
        Run.idle();
        choose.findViewById(R.id.text_bar_right).performClick();
        Run.idle();
        // Robolectric does not hand the chooser's result back by itself. Its result code and
        // intent are passed to the feedback screen by hand, as if the chooser had returned.
        shadowOf(feedback).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The app-usage choice shows as the type text and is sent to the cloud as type "4".
        assertEquals("APP使用问题", Run.texts(feedback.findViewById(R.id.text_type_choose)).get(0));
        feedback.findViewById(R.id.text_bar_right).performClick();
        Run.idle();
        // With a type set but no text, the refusal moves on to the empty content.
        assertEquals("意见内容不能为空!", ShadowToast.getTextOfLatestToast());

        // Write permission and mounted external storage are both set before the add button is
        // used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecyclerView pictures = (RecyclerView) feedback.findViewById(R.id.recycle_view);
        Uri[] picked = {picture(Color.RED), picture(Color.BLUE)};
        // The add button sits in the last cell of the picture grid, so it is looked up again on
        // each pass. The second choice of the dialog must start an ACTION_PICK, and the picked
        // file's Uri comes back as its result.
        for (Uri uri : picked) {
            pictures.getChildAt(pictures.getChildCount() - 1).findViewById(R.id.btn_add).performClick();
            Run.idle();
            RecyclerView choices = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
            choices.getChildAt(1).performClick();
            Intent pick = shadowOf(feedback).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
            Run.idle();
        }
        // Two of six picture slots are used, so four remain.
        assertEquals("已选2张，还可选4张", Run.texts(feedback.findViewById(R.id.text_current_image_num)).get(0));
        ((EditText) feedback.findViewById(R.id.edit_question)).setText("添加设备后列表没有刷新");
        // A picture that can no longer be read fails the upload, and the form stays open.
        File red = new File(picked[0].getPath());
        // The file's bytes are kept so that it can be written back after the failing attempt.
        byte[] saved = Files.readAllBytes(red.toPath());
        assertTrue(red.delete());
        feedback.findViewById(R.id.text_bar_right).performClick();
        Run.waitFor(() -> "图片读取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        // Writing the same bytes back at the same path lets the second submit upload both
        // pictures.
        Files.write(red.toPath(), saved);
        feedback.findViewById(R.id.text_bar_right).performClick();
        // The form finishes only after a successful submit, so waiting for it is waiting for the
        // upload.
        Run.waitFor(feedback::isFinishing);
        assertEquals("问题反馈成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> advice = Cloud.get().advice();
        assertEquals(before + 1, advice.size());
        // The newest advice record is the last in the list.
        Map<String, String> mine = advice.get(advice.size() - 1);
        assertEquals(user, mine.get("user"));
        assertEquals("添加设备后列表没有刷新", mine.get("content"));
        assertEquals("4", mine.get("type"));
        // The image field holds one URL per picture, joined by commas. Both must point at the
        // local test server and differ from each other, so each picture was uploaded on its own.
        String[] images = mine.get("image").split(",");
        assertEquals(2, images.length);
        assertTrue(images[0], images[0].startsWith("http://127.0.0.1:") && !images[0].equals(images[1]));
    }

    /**
     * The id is the absolute value of the title's hash, so the same title always gets the same id.
     * Every entry is published with type "1".
     */
    private static void publish(String title, String content, String keywords) {
        HashMap<String, String> item = new HashMap<>();
        item.put("id", String.valueOf(Math.abs(title.hashCode())));
        item.put("title", title);
        item.put("content", content);
        item.put("keywords", keywords);
        item.put("type", "1");
        Cloud.get().publish("helpSearch", item);
    }

    private static void assertPage(Activity page, String title, String content) {
        assertTrue(shows(page, title));
        // The title must be on screen, and the content must be inside the HTML last loaded into
        // the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains(content));
    }

    private static boolean shows(Activity page, String text) {
        // True when any text under the window's decor view equals text exactly, since
        // List.contains compares with equals.
        return Run.texts(page.getWindow().getDecorView()).contains(text);
    }

    /** A picture file in the album, one solid colour. */
    private static Uri picture(int color) throws Exception {
        // A 48 by 48 bitmap is filled with one colour and written as a PNG at full quality to a
        // new temp file. Calling it with two colours gives two different files.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("album", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
