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
import android.widget.NumberPicker;

import com.pelvirel.laidianshanguang.AppTest;
import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.utils.SpUtils;
import com.pelvirel.laidianshanguang.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

public class MessageFlashLightActivityTest extends AppTest {
    @Test
    public void theSwitchIsSavedAndShownOnReopening() {
        SwitchButton swich = start(MessageFlashLightActivity.class).findViewById(R.id.swich_btn);
        assertFalse(swich.isChecked());
        swich.performClick();
        assertTrue(SpUtils.getmInstance().getBoolean("message_trun_off"));
        assertTrue(((SwitchButton) start(MessageFlashLightActivity.class).findViewById(R.id.swich_btn)).isChecked());
    }

    @Test
    public void theDialogsSetTheCountAndTimingLabels() {
        MessageFlashLightActivity screen = start(MessageFlashLightActivity.class);
        assertEquals("5次", text(screen, R.id.txt_flash_count));
        screen.findViewById(R.id.rv_flash_count).performClick();
        pick(R.id.np_count, 3, R.id.btn_confirm);
        assertEquals("3次", text(screen, R.id.txt_flash_count));
        screen.findViewById(R.id.rv_flash_frequency).performClick();
        pick(R.id.np_open, 3, R.id.btn_confirm);
        assertEquals("300ms", text(screen, R.id.txt_frequency));
    }

    @Test
    public void thePreviewBlinksTheTorch() throws CameraAccessException {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", flash);
        cameras.setTorchMode("0", false);
        start(MessageFlashLightActivity.class).findViewById(R.id.rv_flash_frequency).performClick();
        pick(R.id.np_open, 2, R.id.btn_preview);
        waitFor(() -> shadowOf(cameras).getTorchMode("0"));
        waitFor(() -> !shadowOf(cameras).getTorchMode("0"));
    }

    static void pick(int picker, int value, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(picker)).setValue(value);
        dialog.findViewById(button).performClick();
    }
}
