/*
 * Drives the profile-editing screens under Robolectric: the label picker, the full-screen head
 * image, the occupation and region wheels, the interests screen and the head-image upload. Each
 * test signs in a user through the shared base class, builds a screen, acts on its views and then
 * reads the JSONObject returned by signIn, which it checks after the screens have acted, so that
 * record is what the saves must change. Screens that open others are chained by hand: the started
 * intent builds the next screen, and that screen's result intent is handed back through
 * receiveResult.
 */
package com.ellalor.company.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.ellalor.company.R;
import com.ellalor.company.entities.LabelEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.libs.widget.WheelView;
import com.ellalor.company.main.SplashActivity;
import com.ellalor.company.me.MeAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** The other version's profile screens (UserDetailsActivity and its pickers). */
public class ProfileScreensTest extends MeAppTest {

    /**
     * Builds a LabelEntity with only its id and description set, the two fields the label screen
     * is given in these tests.
     */
    private static LabelEntity label(String id, String des) {
        LabelEntity l = new LabelEntity();
        l.setId(id);
        l.setDes(des);
        return l;
    }

    /** A group's labels: the one tapped comes back chosen. */
    @Test
    public void hobbyLabelIsChosen() {
        // Two labels in one group; the test taps the second one, at position 1, and expects only
        // that one to come back marked as chosen.
        ArrayList<LabelEntity> labels = new ArrayList<>();
        labels.add(label("01", "跑步"));
        labels.add(label("02", "游泳"));
        // HobbyActivity takes its labels from the "datas" extra and its heading from "title"; the
        // tv_title check below confirms that the heading is read.
        Intent intent = new Intent().putParcelableArrayListExtra("datas", labels).putExtra("title", "运动");
        HobbyActivity hobby = Robolectric.buildActivity(HobbyActivity.class, intent).setup().get();
        assertEquals("运动", ((TextView) hobby.findViewById(R.id.tv_title)).getText().toString());
        // Tapping position 1 should set the second label's state to 1 and leave the first label's
        // state at 0.
        shadowOf((ListView) hobby.findViewById(R.id.lv_hobby)).performItemClick(1);
        // The result is only read after leaving through the back control, and the labels come back
        // under "tags", not "datas".
        click(hobby, R.id.rl_back);
        ArrayList<LabelEntity> back = shadowOf(hobby).getResultIntent().getParcelableArrayListExtra("tags");
        assertEquals(0, back.get(0).getState());
        assertEquals(1, back.get(1).getState());
    }

    /** The head image full screen, from the saved file; a tap closes it. */
    @Test
    public void headImageShownAndClosedByTap() throws Exception {
        // ScaleImageActivity gets an empty url, yet the test expects it to show head.jpg under the
        // app's image path, so that file has to be written before the screen is built.
        File head = new File(EllalorApplication.imagePath + "head.jpg");
        head.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(head)) {
            // A 40 by 30 image, so the width check of 40 below can only pass if the drawable came
            // from this file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ScaleImageActivity scale = Robolectric.buildActivity(ScaleImageActivity.class, new Intent().putExtra("url", "")).setup().get();
        ImageView image = scale.findViewById(R.id.iv_scaleimage);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // A DOWN and an UP at the same point, 50 ms apart and sharing the down time t, make up one
        // tap.
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Advancing the main looper by one second lets any delayed handling of the tap run before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(scale.isFinishing());
        // Deletes the file so that later tests reading the image path do not find it.
        head.delete();
    }

    /** The profile's job picker: the job turned to is saved and shown. */
    @Test
    public void profileSavesOccupation() {
        JSONObject me = signIn("13800000071", u -> { });
        UserDetailsActivity details = Robolectric.buildActivity(UserDetailsActivity.class).setup().get();
        // The occupation row opens a popup rather than an activity, so the picker is taken as the
        // application's latest popup window.
        click(details, R.id.ll_userdetail_occupation);
        PopupWindow picker = shadowOf(details.getApplication()).getLatestPopupWindow();
        ((WheelView) picker.getContentView().findViewById(R.id.id_job)).setCurrentItem(2);
        // The wheel is set directly to index 2, skipping any scrolling; confirm saves the current
        // item, which the test expects to be 市场.
        picker.getContentView().findViewById(R.id.tv_confirm).performClick();
        toast("保存成功");
        // The job is checked both in the record and in the row text, so a save that updates only
        // one of them fails.
        assertEquals("市场", me.getString("occupation"));
        assertEquals("市场", ((TextView) details.findViewById(R.id.tv_userdetail_occupation)).getText().toString());
    }

    /** The occupation screen saves the job on its wheel and closes. */
    @Test
    public void occupationScreenSaves() {
        JSONObject me = signIn("13800000072", u -> { });
        OccupationActivity job = Robolectric.buildActivity(OccupationActivity.class).setup().get();
        ((WheelView) job.findViewById(R.id.id_job)).setCurrentItem(8);
        // The wheel index is 8, expected to give IT互联网; waiting for isFinishing lets the save run
        // its course before the record is read.
        click(job, R.id.tv_occupation_save);
        idleUntil(job::isFinishing);
        assertEquals("IT互联网", me.getString("occupation"));
    }

    /** The region screen saves the province, city and district turned to. */
    @Test
    public void regionScreenSaves() {
        // The record starts with a region already stored, so the check below proves that the value
        // is replaced and not merely filled in.
        JSONObject me = signIn("13800000073", u -> u.put("province", "江苏省  南京市  秦淮区"));
        RegionActivity region = Robolectric.buildActivity(RegionActivity.class).setup().get();
        ((WheelView) region.findViewById(R.id.id_province)).setCurrentItem(1);
        ((WheelView) region.findViewById(R.id.id_district)).setCurrentItem(2);
        // Read before saving: province index 1 with district index 2 is expected to show 天津市  南开区,
        // two names joined by two spaces.
        String shown = ((TextView) region.findViewById(R.id.tv_region_info)).getText().toString();
        click(region, R.id.tv_region_save);
        idleUntil(region::isFinishing);
        assertEquals("天津市  南开区", shown);
        // The same string has to reach the record and also the region row of a newly built details
        // screen, so the profile shows what was saved.
        assertEquals(shown, me.getString("province"));
        UserDetailsActivity details = Robolectric.buildActivity(UserDetailsActivity.class).setup().get();
        assertEquals(shown, ((TextView) details.findViewById(R.id.tv_userdetail_region)).getText().toString());
    }

    /** A label chosen in a group of interests is saved with the group's name. */
    @Test
    public void interestsSaved() {
        JSONObject me = signIn("13800000074", u -> { });
        MyInterestingActivity interests = Robolectric.buildActivity(MyInterestingActivity.class).setup().get();
        // Interest groups are added to this container only after the screen loads, so the test
        // waits for at least one child before tapping the first.
        LinearLayout groups = interests.findViewById(R.id.ll_label_container);
        idleUntil(() -> groups.getChildCount() > 0);
        groups.getChildAt(0).performClick();
        // The group starts HobbyActivity for a result; that intent builds the hobby screen, so the
        // screen receives the same extras the group sent.
        ShadowActivity.IntentForResult open = shadowOf(interests).getNextStartedActivityForResult();
        HobbyActivity hobby = Robolectric.buildActivity(HobbyActivity.class, open.intent).setup().get();
        // In the first group, position 1 is expected to be the label with id 02.
        shadowOf((ListView) hobby.findViewById(R.id.lv_hobby)).performItemClick(1);
        click(hobby, R.id.rl_back);
        // The hobby result is delivered with result code 0, and the save that follows still
        // expects the chosen label to be included.
        shadowOf(interests).receiveResult(open.intent, 0, shadowOf(hobby).getResultIntent());
        click(interests, R.id.rl_interesting_save);
        toast("保存成功");
        // The first saved habit holds the group's name under "name" and the chosen label's id
        // under "content".
        JSONObject saved = me.getJSONArray("habits").getJSONObject(0);
        assertEquals("旅行", saved.getString("name"));
        assertEquals("02", saved.getString("content"));
    }

    /** A head image from the album, cropped, goes to OSS and its key to the server. */
    @Test
    public void profileUploadsHeadImage() throws Exception {
        JSONObject me = signIn("13800000077", u -> { });
        // The splash screen is set up and its next started intent taken before the profile screen
        // is built, as ProfileTest.changeAvatarFromAlbum also does.
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        UserDetailsActivity details = Robolectric.buildActivity(UserDetailsActivity.class).setup().get();
        click(details, R.id.ll_userdetail_headportait);
        // The head row opens a dialog whose album option starts a picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
        File photo = new File(EllalorApplication.imageDir, "album.jpg");
        jpeg(photo);
        // The picker's reply is a file Uri that points to a real JPEG, so the screen has an image
        // to send to the crop step.
        shadowOf(details).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(details).getNextStartedActivityForResult();
        // The crop request names its output file in MediaStore.EXTRA_OUTPUT; a JPEG is written
        // there, and the reply carries no data, so the screen must read the file it named.
        jpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(details).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The upload and the save finish only after idling, so the test waits until the record has
        // a headUrl.
        idleUntil(() -> me.getString("headUrl") != null);
        String key = me.getString("headUrl");
        // The key must begin with client/<user id>/head_; stored objects are matched by suffix
        // because their keys may have a prefix in front of this key.
        assertTrue(key, key.startsWith("client/" + me.getLong("id") + "/head_"));
        assertTrue(server.objects.keySet().stream().anyMatch(k -> k.endsWith(key)));
    }

    /**
     * Writes a 40 by 30 JPEG to the given file, creating its parent directories first.
     */
    private static void jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
