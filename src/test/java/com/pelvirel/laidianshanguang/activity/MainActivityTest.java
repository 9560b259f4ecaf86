/*
 * Starts the app through its launcher and checks what the start stores through LitePal from the
 * test server: the goods, the contact and a VIP record that is not yet out. A second start, after
 * one good is removed on the server, must replace the stored goods, update data and contact rows
 * rather than add to them. Last, each of the four main buttons must start its own screen.
 */
package com.pelvirel.laidianshanguang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvirel.laidianshanguang.AppTest;
import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.bean.Contract;
import com.pelvirel.laidianshanguang.bean.Gds;
import com.pelvirel.laidianshanguang.bean.UpdateBean;
import com.pelvirel.laidianshanguang.bean.Vip;

import org.junit.Test;
import org.litepal.crud.DataSupport;

public class MainActivityTest extends AppTest {
    @Test
    public void startStoresTheUpdateDataAndOpensEachScreen() {
        MainActivity main = startApp();
        // Only prints the launcher's texts to the log; nothing is asserted on them.
        System.out.println("The launcher shows: " + texts(main.findViewById(android.R.id.content)));
        assertEquals("年度会员", DataSupport.findAll(Gds.class).get(1).getName());
        assertEquals(server.contactNum, DataSupport.findFirst(Contract.class).getNum());
        assertFalse(DataSupport.findFirst(Vip.class).isIsout());

        server.goods.remove(1);
        start(MainActivity.class);
        // The stored goods drop to one only when the second start has rewritten them from the
        // server's shortened list, so this wait also waits for the whole refresh.
        waitFor(() -> DataSupport.findAll(Gds.class).size() == 1);
        // One row each after two starts shows that these tables are replaced on every start, not
        // appended to.
        assertEquals(1, DataSupport.findAll(UpdateBean.class).size());
        assertEquals(1, DataSupport.findAll(Contract.class).size());

        int[] buttons = {R.id.btn_message, R.id.btn_notice, R.id.btn_vip, R.id.btn_about};
        Class<?>[] screens = {MessageFlashLightActivity.class, NoticeActivity.class, VIPActivity.class, AboutActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    /**
     * Collects, depth first and in child order, the text of every TextView under view, each as
     * [text] followed by a space. A TextView's children are not searched, and a view that is
     * neither a TextView nor a ViewGroup adds nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "] ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
