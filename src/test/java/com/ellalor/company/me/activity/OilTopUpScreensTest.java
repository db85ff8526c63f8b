package com.ellalor.company.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.car.activity.OnlineChargeActivity;
import com.ellalor.company.me.MeAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The other version's oil top-up screens (me/activity, me/fragment). */
public class OilTopUpScreensTest extends MeAppTest {

    /** The card screen's entry row leads to online top-up; its button to adding a card, with a card type chosen. */
    @Test
    public void oilCardScreenLeadsToTopUpAndAddCard() {
        OilAddChargeActivity cards = Robolectric.buildActivity(OilAddChargeActivity.class).setup().get();
        click(cards, R.id.rl_oiladd_entry);
        assertEquals(OnlineChargeActivity.class.getName(), nextStarted(cards).getComponent().getClassName());
        click(cards, R.id.btn_add_oilcard);
        AddOilcardActivity add = Robolectric.buildActivity(AddOilcardActivity.class, nextStarted(cards)).setup().get();
        assertEquals("添加油卡", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((RadioButton) add.findViewById(R.id.rb_oilcard_zsh)).isChecked());
    }

    /** The older order-info page opens from its intent with its title bar. */
    @Test
    public void orderInfoOpens() {
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class).setup().get();
        click(info, R.id.rl_back);
        assertTrue(info.isFinishing());
    }
}
