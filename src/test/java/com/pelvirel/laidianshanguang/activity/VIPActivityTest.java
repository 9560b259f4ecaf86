/*
 * Tests the VIP screen's goods list, payment and expiry text. The checks read the last good id
 * from PayUtils.getLastGid and switch the payment outcome with setPaidForTest. They then look at
 * the toast and at the is_pay preference.
 */
package com.pelvirel.laidianshanguang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.gtdev5.geetolsdk.mylibrary.pay.PayUtils;
import com.pelvirel.laidianshanguang.AppTest;
import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.bean.Vip;
import com.pelvirel.laidianshanguang.utils.SpUtils;

import java.time.LocalDate;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

public class VIPActivityTest extends AppTest {
    @Test
    public void aTappedGoodIsSelectedAndLeftUnpaid() {
        startApp();
        VIPActivity vip = start(VIPActivity.class);
        RecyclerView goods = vip.findViewById(R.id.newmember_recycleview);
        // The two goods are those stored by startApp.
        assertEquals(2, goods.getAdapter().getItemCount());
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A tap on row 1 places an order at once with gid 2; unpaid, it shows a toast and leaves
        // is_pay false.
        assertEquals(2, PayUtils.getLastGid());
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(SpUtils.getmInstance().getBoolean("is_pay"));
        // Afterwards the pay button orders the tapped good again, not the first one.
        vip.findViewById(R.id.pay).performClick();
        assertEquals(2, PayUtils.getLastGid());
    }

    @Test
    public void payWithNothingTappedOrdersTheFirstGood() {
        startApp();
        // Reset in finally so that a failing click cannot leave later tests in the paid state.
        PayUtils.setPaidForTest(true);
        try {
            start(VIPActivity.class).findViewById(R.id.pay).performClick();
        } finally {
            PayUtils.setPaidForTest(false);
        }
        // With no row tapped, the pay button orders gid 1, the first good.
        assertEquals(1, PayUtils.getLastGid());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SpUtils.getmInstance().getBoolean("is_pay"));
    }

    @Test
    public void theExpiryTextFollowsTheStoredVip() {
        startApp();
        assertEquals("到期时间: " + server.vipExpiry, text(start(VIPActivity.class), R.id.vip_time));
        // A date before today makes the next app start store the VIP record as out.
        server.vipExpiry = LocalDate.now().minusDays(1);
        start(MainActivity.class);
        waitFor(() -> DataSupport.findFirst(Vip.class).isIsout());
        // Out and unpaid shows 未开通; the same record with is_pay set shows 已到期.
        assertEquals("到期时间: 未开通", text(start(VIPActivity.class), R.id.vip_time));
        SpUtils.getmInstance().putBoolean("is_pay", true);
        assertEquals("到期时间: 已到期", text(start(VIPActivity.class), R.id.vip_time));
    }
}
