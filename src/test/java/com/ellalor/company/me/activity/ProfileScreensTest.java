package com.ellalor.company.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.entities.LabelEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.MeAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** The other version's profile screens (UserDetailsActivity and its pickers). */
public class ProfileScreensTest extends MeAppTest {

    private static LabelEntity label(String id, String des) {
        LabelEntity l = new LabelEntity();
        l.setId(id);
        l.setDes(des);
        return l;
    }

    /** A group's labels: the one tapped comes back chosen. */
    @Test
    public void hobbyLabelIsChosen() {
        ArrayList<LabelEntity> labels = new ArrayList<>();
        labels.add(label("01", "跑步"));
        labels.add(label("02", "游泳"));
        Intent intent = new Intent().putParcelableArrayListExtra("datas", labels).putExtra("title", "运动");
        HobbyActivity hobby = Robolectric.buildActivity(HobbyActivity.class, intent).setup().get();
        assertEquals("运动", ((TextView) hobby.findViewById(R.id.tv_title)).getText().toString());
        shadowOf((ListView) hobby.findViewById(R.id.lv_hobby)).performItemClick(1);
        click(hobby, R.id.rl_back);
        ArrayList<LabelEntity> back = shadowOf(hobby).getResultIntent().getParcelableArrayListExtra("tags");
        assertEquals(0, back.get(0).getState());
        assertEquals(1, back.get(1).getState());
    }

    /** The head image full screen, from the saved file; a tap closes it. */
    @Test
    public void headImageShownAndClosedByTap() throws Exception {
        File head = new File(EllalorApplication.imagePath + "head.jpg");
        head.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(head)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ScaleImageActivity scale = Robolectric.buildActivity(ScaleImageActivity.class, new Intent().putExtra("url", "")).setup().get();
        ImageView image = scale.findViewById(R.id.iv_scaleimage);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(scale.isFinishing());
        head.delete();
    }
}
