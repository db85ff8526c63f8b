/*
 * Exercises profile editing from the account page: a head image picked from the album, cropped and
 * sent to object storage, then nickname, gender and home region. Each test signs in through the
 * base class and drives the screens with Robolectric, passing each started intent into the next
 * screen. It then checks the returned user record, the text shown on the page and, in some tests,
 * the values kept by SpUtil.
 */
package com.ellalor.company.me.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.libs.widget.WheelView;
import com.ellalor.company.main.SplashActivity;
import com.ellalor.company.me.MeAppTest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.view.UserInfoView;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

public class ProfileTest extends MeAppTest {

    /**
     * Returns the text of a UserInfoView row's info field, the value the page displays for that
     * row.
     */
    private static String info(Activity a, int id) {
        return ((UserInfoView) a.findViewById(id)).getTv_item_info().getText().toString();
    }

    /** I1: a new head image from the album, cropped, goes to OSS and its key to the server. */
    @Test
    public void changeAvatarFromAlbum() throws Exception {
        JSONObject me = signIn("13800000041", u -> { });
        // The splash screen is set up and its next started intent taken before the account page is
        // built.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        nextStarted(splash);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.civ_head);
        // The head tap shows its chooser through DialogUtil, so the dialog comes from
        // DialogUtil.currentDialog and not from ShadowDialog.
        DialogUtil.currentDialog.findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // Choosing the album has to start an ACTION_PICK for a result.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // the album hands back a photo
        File dir = new File(EllalorApplication.cacheDir);
        dir.mkdirs();
        File photo = new File(dir, "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 80 by 60 JPEG in the cache directory is the photo that the album returns.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // A picked photo has to lead straight to a UCrop request.
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // the cropper writes its square to the output it was given
        File cropped = new File(UCrop.getOutput(crop.intent).getPath());
        // The crop output has to be newhead.jpg in the same cache directory.
        assertEquals(new File(dir, "newhead.jpg").getAbsolutePath(), cropped.getAbsolutePath());
        // Copying the photo into the output path makes the cropped bytes known, so the stored
        // object can be compared with them byte for byte below.
        Files.copy(photo.toPath(), cropped.toPath());
        // The reply carries the output Uri under UCrop.EXTRA_OUTPUT_URI, which is where UCrop
        // reads the result from.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        idleUntil(() -> me.getString("headUrl") != null);
        String key = me.getString("headUrl");
        assertTrue(key, key.startsWith("img/user/" + me.getLong("id") + "/headImg/"));
        // The stored object is found by key suffix and has to equal the cropped file's bytes, so
        // the upload sends that file unchanged.
        byte[] stored = server.objects.entrySet().stream().filter(e -> e.getKey().endsWith(key)).findFirst().get().getValue();
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), stored);
        toast("头像保存成功");
    }

    /** I2: the nickname is edited and shown back on the account page. */
    @Test
    public void editNickname() {
        JSONObject me = signIn("13800000042", u -> { });
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // With no nickname set, the row shows the phone number with its middle four digits masked:
        // 13800000042 becomes 138****0042.
        assertEquals("138****0042", info(info, R.id.uiv_nickname));
        click(info, R.id.uiv_nickname);
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, nextStarted(info)).setup().get();
        // Clearing first empties any prefilled text, so the typed value is exactly what the screen
        // gets.
        click(nick, R.id.iv_clear_empty);
        // Spaces are typed before and after the name to check that they are trimmed before saving,
        // leaving 小明.
        type(nick, R.id.et_nickname, " 小明 ");
        click(nick, R.id.tv_head_extend);
        idleUntil(nick::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", me.getString("nickname"));
        // A new account page is built before SpUtil is read, and the stored nickname is expected
        // there once that page has loaded.
        Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("小明", SpUtil.getUserValue("nickName", ""));
    }

    /** I2 rules: an empty (or all-space) nickname is not sent. */
    @Test
    public void emptyNicknameIsRefused() {
        JSONObject me = signIn("13800000043", u -> u.put("nickname", "老王"));
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, new Intent().putExtra("NickName", "老王")).setup().get();
        // After trimming, only spaces leave an empty name, so the screen shows its error toast and
        // the record keeps 老王.
        type(nick, R.id.et_nickname, "   ");
        click(nick, R.id.tv_head_extend);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("老王", me.getString("nickname"));
    }

    /** I3: the gender is set to male. */
    @Test
    public void setGender() {
        JSONObject me = signIn("13800000044", u -> { });
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A gender that has not been set shows 未编辑 on the row.
        assertEquals("未编辑", info(info, R.id.uiv_sex));
        click(info, R.id.uiv_sex);
        SexActivity sex = Robolectric.buildActivity(SexActivity.class, nextStarted(info)).setup().get();
        click(sex, R.id.uiv_male);
        click(sex, R.id.tv_head_extend);
        idleUntil(sex::isFinishing);
        assertEquals("男", me.getString("sex"));
        // A freshly built page must show 男, so the change outlasts the screen that made it.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("男", info(again, R.id.uiv_sex));
    }

    /** I4: the home region is picked on the wheels and saved. */
    @Test
    public void setHomeRegion() {
        JSONObject me = signIn("13800000045", u -> { });
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.uiv_region);
        // The region row opens a popup with three wheels and no activity, so the picker is the
        // application's latest popup window.
        PopupWindow picker = shadowOf(info.getApplication()).getLatestPopupWindow();
        ((WheelView) picker.getContentView().findViewById(R.id.id_province)).setCurrentItem(1);
        ((WheelView) picker.getContentView().findViewById(R.id.id_district)).setCurrentItem(2);
        // Province index 1 with district index 2 is expected to give 天津市  天津市  南开区, that is
        // province, city and district joined by two spaces.
        picker.getContentView().findViewById(R.id.tv_confirm).performClick();
        toast("保存成功");
        assertEquals("天津市  天津市  南开区", me.getString("province"));
        assertEquals("天津市  天津市  南开区", info(info, R.id.uiv_region));
        // The region must be the same in the record, on the row and in SpUtil under "region".
        assertEquals("天津市  天津市  南开区", SpUtil.getUserValue("region", ""));
    }
}
