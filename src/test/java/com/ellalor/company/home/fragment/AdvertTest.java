package com.ellalor.company.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellalor.company.JobTest;
import com.ellalor.company.R;
import com.ellalor.company.home.adapter.HomeDriverFragmentAdapter;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdvertTest extends JobTest {

    /** The first advert row of a list, scrolled into view once the gateway's adverts are in. */
    static View firstAdvert(RecyclerView list) {
        View[] row = new View[1];
        idleUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof HomeDriverFragmentAdapter.ImageViewHolder) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** B3: a role A driver opens the home advert that the gateway serves for drivers. */
    @Test
    public void b3OpenHomeAdvert() {
        signIn("13800000031", u -> {
            u.put("padBind", 1);
            u.put("roleType", 2);
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> main.findViewById(R.id.home_recyclerview) != null);
        click(firstAdvert((RecyclerView) main.findViewById(R.id.home_recyclerview)));
        Intent intent = nextStarted(main);
        assertEquals(HelpCenterActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isAdvUrl", false));
        assertEquals(server.baseUrl() + "ad/1.html", intent.getStringExtra("advUrl"));
    }
}
