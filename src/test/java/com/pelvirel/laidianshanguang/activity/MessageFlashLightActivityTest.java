/*
 * Tests the message flash screen. Its switch and its count and timing dialogs must be saved and
 * shown again by a new instance, and its preview must blink a fake camera's torch as chosen and
 * then stop. torch() adds a camera with a flash and records each torch change. pick() sets a
 * number picker in the latest dialog and presses one of its buttons. preview() finds the thread a
 * preview starts. NoticeActivityTest reuses torch and pick.
 */
package com.pelvirel.laidianshanguang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.widget.NumberPicker;

import com.pelvirel.laidianshanguang.AppTest;
import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.utils.SpUtils;
import com.pelvirel.laidianshanguang.widget.SwitchButton;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

public class MessageFlashLightActivityTest extends AppTest {
    @Test
    public void theSwitchIsSavedAndShownOnReopening() {
        SwitchButton swich = start(MessageFlashLightActivity.class).findViewById(R.id.swich_btn);
        assertFalse(swich.isChecked());
        swich.performClick();
        // The switch state is written under this key in SpUtils; the second instance must read it
        // back to show the switch checked.
        assertTrue(SpUtils.getmInstance().getBoolean("message_trun_off"));
        assertTrue(((SwitchButton) start(MessageFlashLightActivity.class).findViewById(R.id.swich_btn)).isChecked());
    }

    @Test
    public void theDialogsSetTheCountAndTimingLabels() {
        MessageFlashLightActivity screen = start(MessageFlashLightActivity.class);
        // 5次 is the count shown before any choice has been made.
        assertEquals("5次", text(screen, R.id.txt_flash_count));
        screen.findViewById(R.id.rv_flash_count).performClick();
        pick(R.id.np_count, 3, R.id.btn_confirm);
        assertEquals("3次", text(screen, R.id.txt_flash_count));
        screen.findViewById(R.id.rv_flash_frequency).performClick();
        pick(R.id.np_open, 3, R.id.btn_confirm);
        // Picker value 3 shows as 300ms, so each step of np_open is 100 ms; value 1 in the preview
        // check below is therefore 100 ms.
        assertEquals("300ms", text(screen, R.id.txt_frequency));
        MessageFlashLightActivity reopened = start(MessageFlashLightActivity.class);
        assertEquals("3次", text(reopened, R.id.txt_flash_count));
        assertEquals("300ms", text(reopened, R.id.txt_frequency));
    }

    @Test
    public void thePreviewBlinksTheChosenCountForTheOpenTime() throws Exception {
        // The torch callback is registered before the screen starts so that no switch is missed.
        List<Long> switches = torch();
        MessageFlashLightActivity screen = start(MessageFlashLightActivity.class);
        screen.findViewById(R.id.rv_flash_count).performClick();
        pick(R.id.np_count, 2, R.id.btn_confirm);
        screen.findViewById(R.id.rv_flash_frequency).performClick();
        // 100 ms on, 500 ms off.
        pick(R.id.np_open, 1, R.id.btn_preview);
        // A count of 2 gives two on and two off switches, four entries in all.
        waitFor(() -> switches.size() == 4);
        // Entry 1 is the first off time, stored negated, and entry 0 is the first on time, so this
        // is how long the torch stayed on. It must be shorter than the 500 ms off gap, which shows
        // the on time was used.
        assertTrue(-switches.get(1) - switches.get(0) < 500);
        // This waits longer than one 500 ms off gap; still having four entries shows the preview
        // stopped after the chosen count.
        Thread.sleep(700);
        assertEquals(4, switches.size());
    }

    @Test
    public void anUnlimitedPreviewEndsItsThreadWithItsCountdownOrTheScreen() throws Exception {
        List<Long> switches = torch();
        ActivityController<MessageFlashLightActivity> controller = Robolectric.buildActivity(MessageFlashLightActivity.class).setup();
        controller.get().findViewById(R.id.rv_flash_count).performClick();
        // Picker value 0 is the unlimited count; NoticeActivity shows it as 无限.
        pick(R.id.np_count, 0, R.id.btn_confirm);
        Thread countdown = preview(controller.get(), switches);
        // Moves the main looper's fake clock 9 s ahead, so the first unlimited preview must end
        // its thread by its countdown, without the screen closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        waitFor(() -> !countdown.isAlive());
        // A second unlimited preview is then ended only by pausing, stopping and destroying the
        // screen.
        Thread closed = preview(controller.get(), switches);
        controller.pause().stop().destroy();
        // join gives up after 2 s, so a thread that is still running fails the isAlive check
        // instead of hanging the run.
        closed.join(2000);
        assertFalse(closed.isAlive());
    }

    /** Starts a preview from the timing dialog and gives its thread, once the torch has come on. */
    private static Thread preview(MessageFlashLightActivity screen, List<Long> switches) {
        // A snapshot of the live threads, so that the thread the preview starts can be told apart
        // from threads that were already running.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        int seen = switches.size();
        screen.findViewById(R.id.rv_flash_frequency).performClick();
        pick(R.id.np_open, 1, R.id.btn_preview);
        // Waiting for a new torch switch ensures the preview's thread is running before the thread
        // list is read again.
        waitFor(() -> switches.size() > seen);
        // The new thread is chosen by having a frame of a class nested in
        // MessageFlashLightActivity on its stack. get() throws NoSuchElementException if no such
        // thread is found.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> !before.contains(thread)
                && Arrays.toString(thread.getStackTrace()).contains(MessageFlashLightActivity.class.getName() + "$"))
                .findFirst().get();
    }

    /** Gives the device a camera with a flash, and a list of the torch's switches: the time in ms, negated for off. */
    static List<Long> torch() throws CameraAccessException {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // Camera 0 gets a flash through Robolectric's shadows; the screen under test can then
        // switch its torch.
        shadowOf(cameras).addCamera("0", flash);
        // The torch is put in the off state before the callback is registered and before any
        // screen uses it.
        cameras.setTorchMode("0", false);
        // A copy-on-write list, because entries may be added from the preview's thread while the
        // test thread reads the list.
        List<Long> switches = new CopyOnWriteArrayList<>();
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                switches.add(enabled ? System.currentTimeMillis() : -System.currentTimeMillis());
            }
        }, null);
        return switches;
    }

    /**
     * Works on the most recent dialog, so the caller must have just opened the dialog that holds
     * picker. NumberPicker.setValue does not call the value-change listener, so the screen has to
     * read the value when the button is pressed.
     */
    static void pick(int picker, int value, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(picker)).setValue(value);
        dialog.findViewById(button).performClick();
    }
}
