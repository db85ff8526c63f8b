/*
 * Checks that adverts served by the test gateway open in HelpCenterActivity with their URL.
 * firstAdvert scrolls a list until an image row is bound. Each test signs in a driver with a bound
 * pad and a given roleType, clicks that row and reads the started Intent. The home, pad and car
 * tabs each expect their own page under server.baseUrl().
 */
package com.ellalor.company.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellalor.company.JobTest;
import com.ellalor.company.R;
import com.ellalor.company.car.fragment.CarOwnerBFragment;
import com.ellalor.company.home.adapter.HomeDriverFragmentAdapter;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdvertTest extends JobTest {

    /** The first advert row of a list, scrolled into view once the gateway's adverts are in. */
    static View firstAdvert(RecyclerView list) {
        // The one-element array lets the lambda hand back the row it finds.
        View[] row = new View[1];
        idleUntil(() -> {
            // Each poll scrolls to the last item so the later rows get bound, which needs the
            // adapter to be set already. The loop returns true on the first child whose holder is
            // an ImageViewHolder.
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
        // The Intent carries isAdvUrl true and the advert's full URL.
        assertTrue(intent.getBooleanExtra("isAdvUrl", false));
        assertEquals(server.baseUrl() + "ad/1.html", intent.getStringExtra("advUrl"));
    }

    /** B3: the pad tab and the car tab show their own adverts (types 32 and 33). */
    @Test
    public void padAndCarTabAdverts() {
        signIn("13800000032", u -> {
            u.put("padBind", 1);
            u.put("roleType", 3);
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // roleType 3 with a bound pad gives the pad and car tabs checked here.
        click(main.findViewById(R.id.rb_tab_pad));
        idleUntil(() -> main.findViewById(R.id.recyclerView_car_fragment) != null);
        click(firstAdvert((RecyclerView) main.findViewById(R.id.recyclerView_car_fragment)));
        // The pad tab's first advert is ad/3, and the car tab's below is ad/5.
        assertEquals(server.baseUrl() + "ad/3.html", nextStarted(main).getStringExtra("advUrl"));

        click(main.findViewById(R.id.rb_tab_car));
        // The test waits until the container holds CarOwnerBFragment before looking for its list.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof CarOwnerBFragment);
        click(firstAdvert((RecyclerView) main.findViewById(R.id.rcv_car_container)));
        assertEquals(server.baseUrl() + "ad/5.html", nextStarted(main).getStringExtra("advUrl"));
    }
}
