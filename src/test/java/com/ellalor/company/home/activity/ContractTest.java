/*
 * Drives the instalment contract step through Robolectric. installedOnInstalments signs in a
 * hire-purchase driver with a stage record and an installed QR code on the test server. Each test
 * then walks the screens, from the home step or from the review page. The assertions read the same
 * driver object that the upload changed, and each test moves that object's stage status by hand
 * (to 5 or to -6) to play the reviewers' decision. The stage is always seeded before any activity
 * is built.
 */
package com.ellalor.company.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.JobTest;
import com.ellalor.company.R;
import com.ellalor.company.home.fragment.DriverAuthTest;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** C6: the signed instalment contract, uploaded after the pad is installed, and its review. */
public class ContractTest extends JobTest {

    /** A hire-purchase driver whose pad the outlet has installed; the instalment plan is at status. */
    JSONObject installedOnInstalments(String phone, int status) {
        // signIn's lambda edits the user record before sign-in. Here it gives driverAuth 2 and a
        // stage with the caller's status, role_type 2, applyAmount "2880" and an information block
        // whose roleType is also 2.
        JSONObject driver = signIn(phone, u -> {
            u.put("driverAuth", 2);
            u.put("stage", new JSONObject().fluentPut("status", status).fluentPut("role_type", 2).fluentPut("applyAmount", "2880")
                    .fluentPut("information", new JSONObject().fluentPut("roleType", 2)));
        });
        // A code record with status 1 and a channelName stands for a pad already installed at an
        // outlet, which is what routes "前往安装" to the contract rather than to the code page.
        server.qrcodes.add(new JSONObject().fluentPut("qrcodeId", 1).fluentPut("userId", driver.get("id"))
                .fluentPut("status", 1).fluentPut("channelName", "星驰服务网点(朝阳)"));
        return driver;
    }

    /** C6: "go install" finds the pad installed and asks for the contract; four photos are uploaded and submitted; the review passes. */
    @Test
    public void c6UploadSignedContract() throws IOException {
        // Status 3 is the plan state from which the install step leads to ContractUploadActivity,
        // as the assertion below checks.
        JSONObject driver = installedOnInstalments("13800000601", 3);
        MainActivity main = DriverAuthTest.start();
        // the page shows "前往安装" disabled until the install step has been read
        Button[] install = new Button[1];
        // The one-element array lets the lambda hand the found button out, since a lambda may only
        // capture effectively final locals. idleUntil keeps polling until step 2's button is
        // enabled.
        idleUntil(() -> (install[0] = DriverAuthTest.step(main, 2, "前往安装")).isEnabled());
        click(install[0]);
        Intent next = nextStarted(main);
        assertEquals(ContractUploadActivity.class.getName(), next.getComponent().getClassName());

        // The activity is built from the started Intent, so it gets whatever extras the main page
        // put on it.
        ContractUploadActivity upload = Robolectric.buildActivity(ContractUploadActivity.class, next).setup().get();
        // Submitting before any photo is picked must only raise the toast and start nothing.
        click(upload.findViewById(R.id.tv_upload_contractinfo));
        assertEquals("请上传信息", ShadowToast.getTextOfLatestToast());
        // These are the four picture slots in upload order. Slot i is expected to be saved as
        // contractImage(i+1), so reordering this array breaks the name checks further down.
        int[] slots = {R.id.iv_upload_contract, R.id.iv_upload_handle_contract, R.id.iv_upload_padinstallsuccess, R.id.iv_upload_carandproposer};
        for (int i = 0; i < slots.length; i++) {
            click(upload.findViewById(slots[i]));
            pickAndCropPhoto(upload);
            String name = "contractImage" + (i + 1);
            // This waits until the saved contract_info preference names this slot, so each photo
            // is recorded before the next slot is tapped.
            idleUntil(() -> SpUtil.getUserValue("contract_info", "").contains(name));
        }
        // With all four recorded, the same submit button now starts the review page.
        click(upload.findViewById(R.id.tv_upload_contractinfo));
        Intent review = nextStarted(upload);
        assertEquals(HPJinShangToInstallPadActivity.class.getName(), review.getComponent().getClassName());
        JSONObject stage = driver.getJSONObject("stage");
        // The submit moved the shared driver's stage from status 3 to 4.
        assertEquals(4, stage.getIntValue("status"));
        // contractImageUrl is a comma-joined list. For example, entry 1 must start with
        // server/jinshang/<id>/contract/ and end with contractImage2.jpg.
        String[] photos = stage.getString("contractImageUrl").split(",");
        assertEquals(4, photos.length);
        for (int i = 0; i < photos.length; i++) {
            assertTrue(photos[i].startsWith("server/jinshang/" + driver.get("id") + "/contract/") && photos[i].endsWith("contractImage" + (i + 1) + ".jpg"));
            // The entry is copied into a local so the lambda below captures an effectively final
            // value.
            String stored = photos[i];
            // Each stored path must be the tail of some key in the test server's object store.
            assertTrue(server.objects.keySet().stream().anyMatch(k -> k.endsWith(stored)));
        }

        // the reviewers pass it before the page asks
        stage.put("status", 5);
        // The waiting page is built from the review Intent after status 5 is set, and must go
        // straight on to activation.
        HPJinShangToInstallPadActivity waiting = Robolectric.buildActivity(HPJinShangToInstallPadActivity.class, review).setup().get();
        assertEquals(ToActivatePadActivity.class.getName(), nextStarted(waiting).getComponent().getClassName());
    }

    /** C6: a contract sent back shows the reviewers' reason and offers to upload it again. */
    @Test
    public void contractSentBack() {
        // The stage starts at 4 and is then set to -6 with a msg, the sent-back state whose reason
        // the page must show.
        JSONObject driver = installedOnInstalments("13800000602", 4);
        driver.getJSONObject("stage").fluentPut("status", -6).put("msg", "合同照片不清晰");
        HPJinShangToInstallPadActivity waiting = Robolectric.buildActivity(HPJinShangToInstallPadActivity.class).setup().get();
        // The page polls until the reason view exists before reading it.
        idleUntil(() -> waiting.findViewById(R.id.tv_contract_fail_desc) != null);
        assertEquals("合同照片不清晰", ((TextView) waiting.findViewById(R.id.tv_contract_fail_desc)).getText().toString());
        // The retry button must lead back to the upload page.
        click(waiting.findViewById(R.id.tv_restartcommitapply));
        assertEquals(ContractUploadActivity.class.getName(), nextStarted(waiting).getComponent().getClassName());
    }
}
