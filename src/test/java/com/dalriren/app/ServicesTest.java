/*
 * Exercises the property-service screens against the fake server: notices, repairs with photos,
 * the mailbox, hotlines, the forum with posts and threaded comments, forum paging, a failed
 * comment and the share QR code. Each test runs as the owner logged in by the @Before method, with
 * storage permissions granted for the image picks. Most screens are started directly with an empty
 * intent, and later screens are reached through action-bar buttons and list rows. Replies are read
 * through shown, which waits until nothing is pending, so assertions never see a half-loaded
 * screen.
 */
package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalriren.app.activity.*;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The property services, started as the services tab starts them, by a verified owner of H01101. */
public class ServicesTest extends AppTest {

    /**
     * Runs before every test, so each one starts as a logged-in owner with read and write storage
     * permission already granted for picking images.
     */
    @Before
    public void owner() throws Exception {
        logIn("01", "H01101");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The screen's texts once no request is pending and the replies are shown. */
    private static List<String> shown(Activity screen) throws InterruptedException {
        // Reading before the wait could miss rows whose reply has not yet arrived.
        waitFor(AppTest::settled);
        return texts(screen.getWindow().getDecorView());
    }

    private static View row(View list, int i) {
        // getChildAt counts laid-out child views, so i is a visible row, not an adapter position.
        return ((RecyclerView) list).getChildAt(i);
    }

    /** Taps the grid's last tile ("add") and picks a new image from the album. */
    private static void pick(Activity screen, int grid) throws Exception {
        RecyclerView photos = screen.findViewById(grid);
        // Taking the current last child hits the add tile however many photos were picked before.
        row(photos, photos.getChildCount() - 1).performClick();
        // The nanoTime name keeps two picks in one test from writing the same file.
        File image = new File(screen.getCacheDir(), System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 8x8 JPEG is enough to upload; its content is never checked.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // The picker intent the tap started is answered with RESULT_OK and the file's Uri, as an
        // album would return it. Idling then lets the screen add the photo before the caller goes
        // on.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readTheCurrentNoticesAndTheHistory() throws Exception {
        Activity main = start(MainActivity.class, null); // the home tab fetches them
        TextView newest = main.findViewById(R.id.tv_fragment_1_notice);
        // Waiting for the home tab's newest notice makes sure the fetch is done before the full
        // list is opened.
        waitFor(() -> newest.getText().toString().startsWith("停水通知"));
        click(main, R.id.tv_all_notice);
        Activity notices = next(main);
        assertTrue(shown(notices).contains("停水通知"));
        click(notices, R.id.custom_actionbar_more);
        // The more button opens the history, which is checked for an older notice.
        assertTrue(shown(next(notices)).contains("国庆安全提示"));
    }

    @Test
    public void submitARepairWithTwoPhotosAndConfirmItOnceProcessed() throws Exception {
        Activity form = start(DoRepairActivity.class, new Intent());
        pick(form, R.id.rv_repair_photo);
        // Two picks fill two slots, which is why the stored repair must have a pic2 path.
        pick(form, R.id.rv_repair_photo);
        type(form, R.id.ed_repair_title, "厨房水管漏水");
        type(form, R.id.ed_repair_text, "水槽下面的水管接口一直滴水");
        click(form, R.id.btn_repair_submit);
        waitForToast("您的报修信息已提交成功,请等待物业处理");
        JsonObject repair = server.table("repairs").get(0).getAsJsonObject();
        // The /repair/ prefix shows the second upload was saved under the repair path.
        assertTrue(repair.get("pic2").getAsString().startsWith("/repair/"));

        repair.addProperty("processing_status", "01"); // the property has done the work
        click(form, R.id.custom_actionbar_more);
        Activity records = next(form);
        // The test relies on repair being the server's stored row, so the status set above is what
        // the record list reads back.
        assertTrue(shown(records).contains("待确认"));
        row(records.findViewById(R.id.recyclerView_repair), 0).performClick();
        Activity info = next(records);
        click(info, R.id.repair_info_submit);
        waitForToast("确认信息提交成功");
        // Confirming moves the same row's status from 01 to 02.
        assertEquals("02", repair.get("processing_status").getAsString());
    }

    @Test
    public void writeToThePropertyAndReadItsReply() throws Exception {
        Activity write = start(DoMailActivity.class, new Intent());
        type(write, R.id.ed_write_mail_content, "车库入口的减速带松了");
        click(write, R.id.btn_write_mail_submit);
        // With content but no title the send is still refused.
        waitForToast("标题或内容不能为空");
        type(write, R.id.ed_write_mail_title, "减速带");
        click(write, R.id.btn_write_mail_submit);
        waitForToast("发送成功,等待物业查看与回复");
        // Index 1, because a seeded mail already sits at index 0.
        JsonObject mail = server.table("emailboxes").get(1).getAsJsonObject();
        assertEquals("减速带", mail.get("title").getAsString());
        assertEquals("车库入口的减速带松了", mail.get("content").getAsString());

        click(write, R.id.custom_actionbar_more);
        Activity mailbox = next(write);
        assertTrue(shown(mailbox).containsAll(List.of("减速带", "未回复", "东门路灯不亮", "已回复")));
        // Row 1 is the seeded mail that already has a reply, so its detail screen shows the reply
        // text.
        row(mailbox.findViewById(R.id.recyclerView_mail), 1).performClick();
        assertTrue(shown(next(mailbox)).contains("已安排电工更换灯泡，感谢反馈。"));
    }

    @Test
    public void seeTheEstatesHotlines() throws Exception {
        // The estate's own number and MyConfig.OUR_PHONE are listed together.
        assertTrue(shown(start(HotLineActivity.class, new Intent())).containsAll(
                List.of("当前小区:\t绿城花园", "物业服务中心:", "0571-88880001", MyConfig.OUR_PHONE)));
    }

    @Test
    public void publishAPostWithAPhotoThenCommentAndReplyToTheReplysAuthor() throws Exception {
        Activity forum = start(ForumActivity.class, new Intent());
        assertTrue(shown(forum).contains("周六上午中心花园有跳蚤市场，欢迎邻居们来逛逛。"));
        click(forum, R.id.custom_actionbar_add);
        // The intent is kept so the post screen's RESULT_OK can be replayed to the forum later,
        // after which the new post must be listed.
        Intent asked = shadowOf(forum).peekNextStartedActivity();
        Activity post = next(forum);
        click(post, R.id.custom_actionbar_more);
        // Publishing sits on the more button, and an empty post is refused before any photo or
        // text is added.
        waitForToast("内容不能为空");
        pick(post, R.id.recyclerView_forum_insert);
        type(post, R.id.ed_forum_content, "谁家的橘猫在3栋楼下？");
        click(post, R.id.custom_actionbar_more);
        waitForToast("发布成功");
        // Index 1 because one post is seeded, and the /forum/ prefix shows the photo was stored
        // with the post.
        assertTrue(server.table("communitys").get(1).getAsJsonObject().get("pic1").getAsString().startsWith("/forum/"));
        shadowOf(forum).receiveResult(asked, Activity.RESULT_OK, null);
        assertTrue(shown(forum).containsAll(List.of("谁家的橘猫在3栋楼下？", "小王")));

        row(forum.findViewById(R.id.recyclerView_forum), 1).performClick(); // the neighbour's post
        Activity comments = next(forum);
        View list = comments.findViewById(R.id.recyclerView_all_comment);
        shown(comments);
        row(list, 0).performClick(); // 张先生's comment
        type(comments, R.id.forum_add_comment, "我也去");
        // Tapping a comment first makes the sent text a reply to that comment's author.
        click(comments, R.id.info_forum_send);
        waitForToast("评论成功");
        // reloaded, not appended to
        assertEquals(1, shown(comments).stream().filter("我带些旧书过去。"::equals).count());
        // A reply is shown under the comment it answers, as replier, 回复, author and text.
        assertTrue(texts(list).contains("小王 回复 张先生: 我也去"));
        // The nested list in row 0 holds replies. The reply just sent was written by the logged-in
        // member, so answering it stores uid 7 as to_member_uid.
        row(row(list, 0).findViewById(R.id.recyclerView_more_comment), 0).performClick(); // that reply
        type(comments, R.id.forum_add_comment, "好的");
        click(comments, R.id.info_forum_send);
        waitForToast("评论成功");
        assertEquals("7", server.table("community_comments").get(2).getAsJsonObject().get("to_member_uid").getAsString());
        type(comments, R.id.forum_add_comment, "几点开始？"); // the box says 我也说两句 again
        click(comments, R.id.info_forum_send);
        waitForToast("评论成功");
        // A comment sent after a reply is top-level again, so its comment_id is stored empty.
        assertEquals("", server.table("community_comments").get(3).getAsJsonObject().get("comment_id").getAsString());
    }

    @Test
    public void theForumReloadsAfterAPostWhenMoreThanAPageIsShown() throws Exception {
        for (int k = 10; k < 34; k++) { // with the seeded one, a page of 20 and 5 more
            // k from 10 to 33 adds 24 posts, 25 with the seeded one, and using k in the minute
            // gives each post a distinct time.
            seed("communitys", "{id: '" + k + "', customer_code: C001, member_uid: '3', member_nick_name: 李阿姨, context: 'post " + k
                    + "', create_time: '2026-10-01 08:" + k + ":00'}");
        }
        Activity forum = start(ForumActivity.class, new Intent());
        RecyclerView list = forum.findViewById(R.id.recyclerView_forum);
        for (int page = 0; page < 2; page++) { // to the end, which asks for the next page
            shown(forum);
            // Scrolling to the last item is what asks for more; two rounds cover the full first
            // page and the 5-post second page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        shown(forum);
        // 25 = 20 + 5, so the second page was loaded and appended.
        assertEquals(25, list.getAdapter().getItemCount());
        click(forum, R.id.custom_actionbar_add);
        shadowOf(forum).receiveResult(shadowOf(forum).getNextStartedActivity(), Activity.RESULT_OK, null); // posted
        shown(forum);
        // After a post the forum reloads from the first page, so the count falls back from 25 to
        // 20.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void aCommentThatFailsCanBeSentAgain() throws Exception {
        // community_id 1 selects the seeded post, which the test removes before sending.
        Activity comments = start(CommentActivity.class, new Intent().putExtra("community_id", "1"));
        shown(comments);
        server.table("communitys").remove(0); // the post is gone meanwhile
        type(comments, R.id.forum_add_comment, "我也去");
        click(comments, R.id.info_forum_send);
        waitForToast("服务器繁忙.请稍后重试......");
        // The send button must be enabled again after the failure toast, or the comment could not
        // be retried.
        assertTrue(comments.findViewById(R.id.info_forum_send).isEnabled());
    }

    @Test
    public void theShareScreenShowsTheShareLinkWithTheMembersPhone() throws Exception {
        Activity share = start(APPShareActivity.class, new Intent());
        // The QR code is read back from the ImageView's bitmap rather than from what was passed to
        // the screen.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.image_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing decodes the pixels, and the text must be the share address with the member's phone
        // as the query parameter.
        assertEquals("https://admin.vendor.example/api/AppShare?phone=13912345678", new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }
}
