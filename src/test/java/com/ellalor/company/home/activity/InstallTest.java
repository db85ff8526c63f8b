/*
 * Covers the installation code (C7), the installer's confirmation (B4) and pad activation (C8) end
 * to end in Robolectric. paidDriver seeds a reviewed driver plus a paid pad order. The bitmap a
 * code page shows is read back with shownCode and packed into a fake NV21 preview frame by frame,
 * then fed to a scan screen's camera through camera. That way a code shown on one page is decoded
 * by another. Installation is played by editing the server's qrcode records (status 1 plus
 * channelName) while the pages poll. scanPad and fill drive the activation scanner and bind form
 * that the C8 tests share.
 */
package com.ellalor.company.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.JobTest;
import com.ellalor.company.R;
import com.ellalor.company.car.activity.ServiceNetposActivity;
import com.ellalor.company.home.fragment.HomeDriverARoleFragment;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.me.activity.BindPadInfoActivity;
import com.ellalor.company.me.activity.PadBindCommitedActivity;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.zxing.BaseCaptureActivity;
import com.ellalor.company.zxing.BindPadCaptureActivity;
import com.ellalor.company.zxing.ConnectWifiAndInstallQrcodeCaptureActivity;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

/** C7 (the installation code), B4 (the installer confirms it) and C8 (activating and binding the pad). */
public class InstallTest extends JobTest {


    /** A driver whose vehicle passed review and who has paid for the pad (C1 and C3 done). */
    JSONObject paidDriver(String phone) {
        // The user record is a passed driver (driverAuth 2, roleType 2) whose real name and car
        // fields are what the installer's order page later has to show.
        JSONObject driver = signIn(phone, u -> {
            u.put("driverAuth", 2);
            u.put("roleType", 2);
            u.put("realName", "张三");
            u.put("car", new JSONObject().fluentPut("city_name", "北京").fluentPut("car_no", "京A12345")
                    .fluentPut("car_type", "大众").fluentPut("car_type_series", "朗逸").fluentPut("car_type_no", "1.6L"));
        });
        // A paid order of trade_type 4 for 2880 with packageType 2 stands for the bought pad. Its
        // key is "P" plus the phone, so each driver's order is distinct in server.orders.
        JSONObject order = new JSONObject().fluentPut("no", "P" + phone).fluentPut("kind", "pay").fluentPut("userId", driver.get("id"))
                .fluentPut("trade_type", 4).fluentPut("amount", 2880).fluentPut("paid", true)
                .fluentPut("extend", new JSONObject().fluentPut("packageType", 2));
        server.orders.put(order.getString("no"), order);
        return driver;
    }

    /**
     * The code is not there when the page starts, so this waits (limit 10 in waitFor's unit) until
     * the ImageView holds a BitmapDrawable, then returns its bitmap for asserting or scanning.
     */
    static Bitmap shownCode(BaseShowTwoDimensionCodeActivity page) {
        ImageView code = (ImageView) page.findViewById(R.id.iv_twodimensioncode);
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable, 10);
        return ((BitmapDrawable) code.getDrawable()).getBitmap();
    }

    /** C7: the driver's "go install" step shows the installation code and, once installed, the activation step. */
    @Test
    public void c7GetInstallCodeAndWaitForInstall() {
        paidDriver("13800000071");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This waits for the pager, then until it rests on its third page and that page has an
        // enabled "前往安装" button.
        ViewPager pager = (ViewPager) findAfterLoad(main, R.id.viewpager);
        idleUntil(() -> pager.getCurrentItem() == 2 && goInstall(pager) != null);
        click(goInstall(pager));
        Intent intent = nextStarted(main);
        assertEquals(ShowTwoDimensionCodeActivity.class.getName(), intent.getComponent().getClassName());

        ShowTwoDimensionCodeActivity page = Robolectric.buildActivity(ShowTwoDimensionCodeActivity.class, intent).setup().get();
        assertNotNull(shownCode(page));
        // Opening the page made exactly one code record on the server.
        assertEquals(1, server.qrcodes.size());
        // The outlet link opens the service outlet list.
        click(page.findViewById(R.id.tv_to_service_pos));
        assertEquals(ServiceNetposActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        // the installer confirms on their own phone (B4)
        server.qrcodes.get(0).fluentPut("status", 1).put("channelName", "星驰服务网点(朝阳)");
        // the page asks every 5 s
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null, 20);
        // getNextStartedActivity takes the Intent that peekNextStartedActivity only looked at.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ToActivatePadActivity.class.getName(), next.getComponent().getClassName());
        // The outlet name set on the record arrives as the channelName extra.
        assertEquals("星驰服务网点(朝阳)", next.getStringExtra("channelName"));
        // The code page finishes itself once it hands over to activation.
        assertTrue(page.isFinishing());
    }

    /** "Go install" once the outlet has installed the pad: no code, the activation step. */
    @Test
    public void installedPadGoesToActivation() {
        JSONObject driver = paidDriver("13800000072");
        // Seeding an installed code before the home loads means the step skips the code page
        // entirely.
        server.qrcodes.add(new JSONObject().fluentPut("qrcodeId", 1).fluentPut("userId", driver.get("id"))
                .fluentPut("status", 1).fluentPut("channelName", "星驰服务网点(海淀)"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) findAfterLoad(main, R.id.viewpager);
        idleUntil(() -> pager.getCurrentItem() == 2 && goInstall(pager) != null);
        click(goInstall(pager));
        Intent next = nextStarted(main);
        assertEquals(ToActivatePadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("星驰服务网点(海淀)", next.getStringExtra("channelName"));
        ToActivatePadActivity activate = Robolectric.buildActivity(ToActivatePadActivity.class, next).setup().get();
        // The activation text embeds the channel name carried by the Intent.
        assertEquals("请在星驰服务网点(海淀)完成Pad安装，完成后，安装人员需要使用您的手机激活Pad。", text(activate, R.id.tv_activatepad_website));
    }

    /** A hire-purchase driver's code page; once installed it asks for the signed contract (C6). */
    @Test
    public void hirePurchaseCodeLeadsToTheContract() {
        // There is no car or order here. A stage with role_type 2 and status 2 is what sends the
        // step to the hire-purchase code page instead.
        JSONObject driver = signIn("13800000073", u -> {
            u.put("driverAuth", 2);
            u.put("stage", new JSONObject().fluentPut("status", 2).fluentPut("role_type", 2));
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) findAfterLoad(main, R.id.viewpager);
        idleUntil(() -> pager.getCurrentItem() == 2 && goInstall(pager) != null);
        click(goInstall(pager));
        Intent next = nextStarted(main);
        assertEquals(HirePurchaseShowTwoDimensionCodeActivity.class.getName(), next.getComponent().getClassName());
        HirePurchaseShowTwoDimensionCodeActivity page = Robolectric.buildActivity(HirePurchaseShowTwoDimensionCodeActivity.class, next).setup().get();
        assertNotNull(shownCode(page));
        // The code record the page created belongs to this driver.
        assertEquals(driver.getLongValue("id"), server.qrcodes.get(0).getLongValue("userId"));
        server.qrcodes.get(0).fluentPut("status", 1).put("channelName", "星驰服务网点(朝阳)");
        // the page asks every 5 s
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null, 20);
        Intent contract = shadowOf(page).getNextStartedActivity();
        // For a hire-purchase driver, installation leads to the contract upload rather than to
        // activation.
        assertEquals(ContractUploadActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals("星驰服务网点(朝阳)", contract.getStringExtra("channelName"));
    }

    /**
     * This waits until the view exists in the main activity's hierarchy, then looks it up again
     * and returns it.
     */
    static View findAfterLoad(MainActivity main, int id) {
        idleUntil(() -> main.findViewById(id) != null);
        return main.findViewById(id);
    }

    /** The enabled "go install" button of the third step, once the pager has built it. */
    static Button goInstall(ViewPager pager) {
        // Each pager child is a step page that is expected to hold a btn_commit_info button. The
        // method returns null when no child's button is both enabled and labelled "前往安装", which
        // idleUntil callers read as not ready yet.
        for (int i = 0; i < pager.getChildCount(); i++) {
            Button b = (Button) pager.getChildAt(i).findViewById(R.id.btn_commit_info);
            if (b.isEnabled() && "前往安装".contentEquals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    /** B4: an installer scans the driver's code, sees the car and owner, and confirms the installation. */
    @Test
    public void b4ConfirmInstallByScanningTheCode() throws Exception {
        JSONObject driver = paidDriver("13800000041");
        // The driver's page is built without an Intent only to render the code. It is then torn
        // down so the installer's screens run on their own.
        ActivityController<ShowTwoDimensionCodeActivity> driverPage = Robolectric.buildActivity(ShowTwoDimensionCodeActivity.class).setup();
        Bitmap code = shownCode(driverPage.get());
        driverPage.pause().stop().destroy();

        // A second account, with its record left as is, plays the installer.
        signIn("13800000042", u -> { });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.iv_activity_main_scancode));
        Intent scan = nextStarted(main);
        assertEquals(ConnectWifiAndInstallQrcodeCaptureActivity.class.getName(), scan.getComponent().getClassName());
        ConnectWifiAndInstallQrcodeCaptureActivity scanner = Robolectric.buildActivity(ConnectWifiAndInstallQrcodeCaptureActivity.class, scan).setup().get();
        // The driver's code bitmap, placed in a white preview frame, is handed to the preview
        // callback as a camera frame.
        camera(scanner).invokePreviewCallback(frame(code));
        Intent order = nextStarted(scanner);
        assertEquals(OrderInfoNewActivity.class.getName(), order.getComponent().getClassName());

        OrderInfoNewActivity info = Robolectric.buildActivity(OrderInfoNewActivity.class, order).setup().get();
        // The car fields are newline-joined, with type and series separated by three spaces.
        assertEquals("北京\n京A12345\n大众   朗逸\n1.6L", text(info, R.id.tv_order_carinfo));
        assertEquals("张三", text(info, R.id.tv_order_name));
        assertEquals("13800000041", text(info, R.id.tv_order_ownerphone));
        assertEquals("星驰Pad\n\n车载支架\n\n数据线", text(info, R.id.tv_order_installlist));
        // Confirming must finish the page; the toast and the server record are checked after that.
        click(info.findViewById(R.id.tv_activity_orderinfo_certain));
        idleUntil(info::isFinishing);
        assertEquals("安装成功", ShadowToast.getTextOfLatestToast());
        // Status 1 marks the code installed, and carId now holds the driver's id.
        assertEquals(1, server.qrcodes.get(0).getIntValue("status"));
        assertEquals(driver.getLongValue("id"), server.qrcodes.get(0).getLongValue("carId"));
    }

    /** B4: frames without a code are passed over; a code that is not an installation code, or one the gateway does not know, gives the failure page. */
    @Test
    public void scansThatFindNoOrder() throws Exception {
        signIn("13800000043", u -> { });
        // This is a Base64 payload naming qrcodeId 999, which the server never issued.
        String unknown = android.util.Base64.encodeToString("{\"qrcodeId\":999,\"userId\":1,\"qrcodeType\":1}".getBytes(),
                android.util.Base64.DEFAULT);
        // One content is a plain URL that is not an installation code, the other parses but
        // matches no record. Both must end on the failure page.
        for (String content : new String[] {"http://example.com/", unknown}) {
            ConnectWifiAndInstallQrcodeCaptureActivity scanner = Robolectric.buildActivity(ConnectWifiAndInstallQrcodeCaptureActivity.class).setup().get();
            ShadowCamera camera = camera(scanner);
            // A fresh ARGB_8888 bitmap is all zero, so its red channel gives a dark square with no
            // code in it.
            camera.invokePreviewCallback(frame(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
            // With no code found, nothing starts and the preview keeps running for the next frame.
            assertEquals(null, shadowOf(scanner).getNextStartedActivity());
            assertTrue(camera.isPreviewing());
            camera.invokePreviewCallback(frame(QRCodeEncoder.syncEncodeQRCode(content, 300, Color.BLACK)));
            assertEquals(OrderInfoFailActivity.class.getName(), nextStarted(scanner).getComponent().getClassName());
        }
    }

    /**
     * The phone's camera behind a scan screen, opened once the screen's preview surface is there (on a
     * phone the window system makes it; here the test does).
     */
    static ShadowCamera camera(BaseCaptureActivity scanner) throws ReflectiveOperationException {
        // Calling surfaceCreated on each callback registered on the fake holder stands in for the
        // window system creating the surface.
        SurfaceView preview = scanner.findViewById(R.id.sv_preview);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The camera sits in a private field of BaseCaptureActivity and is read by reflection, so
        // renaming that field breaks every scan test.
        Field camera = BaseCaptureActivity.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return shadowOf((Camera) camera.get(scanner));
    }

    /** A preview frame as the camera gives it (640x480, NV21): this picture in its corner, on white. */
    static byte[] frame(Bitmap picture) {
        // NV21 is a 640*480 = 307200-byte luma plane followed by 153600 bytes of quarter-size
        // interleaved chroma, 460800 bytes in all.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        // 255 in the luma plane is white, which gives the picture its white surround.
        Arrays.fill(nv21, (byte) 255);
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                // The red channel serves as luma, which holds for the black-and-white codes used
                // here. Row y starts at y*640, so the picture lands top-left and must fit within
                // 640x480.
                nv21[y * 640 + x] = (byte) Color.red(picture.getPixel(x, y));
            }
        }
        return nv21;
    }

    /** The activation step's scanner reads the pad's code (its Wi-Fi name) and opens the bind form. */
    BindPadInfoActivity scanPad(String ssid) throws Exception {
        // The activation page is built bare; its scan button must open the pad scanner.
        ToActivatePadActivity activate = Robolectric.buildActivity(ToActivatePadActivity.class).setup().get();
        click(activate.findViewById(R.id.tv_activatepad));
        Intent scan = nextStarted(activate);
        assertEquals(BindPadCaptureActivity.class.getName(), scan.getComponent().getClassName());
        BindPadCaptureActivity scanner = Robolectric.buildActivity(BindPadCaptureActivity.class, scan).setup().get();
        // The pad's code holds only the SSID text, drawn at 300 pixels.
        camera(scanner).invokePreviewCallback(frame(QRCodeEncoder.syncEncodeQRCode(ssid, 300, Color.BLACK)));
        Intent form = nextStarted(scanner);
        assertEquals(BindPadInfoActivity.class.getName(), form.getComponent().getClassName());
        return Robolectric.buildActivity(BindPadInfoActivity.class, form).setup().get();
    }

    /**
     * This fills ICCID, card number and repeated card number, plus fixed route 12000 and maintain
     * 5000, then submits. Callers check the toast or the started page that follows.
     */
    static void fill(BindPadInfoActivity form, String iccid, String card, String again) {
        ((EditText) form.findViewById(R.id.et_iccid)).setText(iccid);
        ((EditText) form.findViewById(R.id.ed_bindpad_cardnum)).setText(card);
        ((EditText) form.findViewById(R.id.ed_bindpad_reinput)).setText(again);
        ((EditText) form.findViewById(R.id.et_bind_route)).setText("12000");
        ((EditText) form.findViewById(R.id.et_bind_maintain)).setText("5000");
        click(form.findViewById(R.id.btn_bindpad_commit));
    }

    /** C8: the installed pad is scanned and bound; the driver's home becomes the role A home. */
    @Test
    public void c8ActivateAndBindThePad() throws Exception {
        JSONObject driver = paidDriver("13800000081");
        BindPadInfoActivity form = scanPad("kkjl_0081");
        assertEquals("kkjl_0081", text(form, R.id.tv_bindpad_padmac));
        // A 20-digit ICCID and matching card numbers pass every form check.
        fill(form, "89860000000000000081", "1000113300000081", "1000113300000081");
        assertEquals(PadBindCommitedActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        // Binding sets padBind 1 and wifi_ssid on the server record and saves the card number in
        // the user preferences.
        assertEquals(1, driver.getIntValue("padBind"));
        assertEquals("kkjl_0081", driver.getString("wifi_ssid"));
        assertEquals("1000113300000081", SpUtil.getUserValue("icCard", ""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Once the pad is bound, the main page's container must end up holding the role A home
        // fragment.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeDriverARoleFragment);
    }

    /** C8: the form's checks, and a pad that another account has bound. */
    @Test
    public void bindFormRefusals() throws Exception {
        // A second account already bound to kkjl_0082 is what makes the last submit fail.
        JSONObject other = server.addUser("13800000089", "abc123").fluentPut("padBind", 1).fluentPut("wifi_ssid", "kkjl_0082");
        paidDriver("13800000082");
        BindPadInfoActivity form = scanPad("kkjl_0082");
        // The checks are tried in order: an empty ICCID, then 19 digits, then mismatched card
        // numbers. Each toast replaces the last.
        fill(form, "", "1000113300000082", "1000113300000082");
        assertEquals("信息不完整,请补充完整后提交", ShadowToast.getTextOfLatestToast());
        fill(form, "8986000000000000008", "1000113300000082", "1000113300000082");
        assertEquals("请输入20位ICCID卡号", ShadowToast.getTextOfLatestToast());
        fill(form, "89860000000000000082", "1000113300000082", "1000113300000083");
        assertEquals("两次输入卡号不一致!", ShadowToast.getTextOfLatestToast());
        fill(form, "89860000000000000082", "1000113300000082", "1000113300000082");
        // Only this submission reaches the server, so its toast is polled for rather than read at
        // once.
        idleUntil(() -> "该Pad已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        // Neither account changed: the driver stays unbound and the other keeps its binding.
        assertEquals(0, server.user("13800000082").getIntValue("padBind"));
        assertEquals(1, other.getIntValue("padBind"));
    }

    /**
     * The view is cast to TextView, so the id must name one.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
