/*
 * Camera2 torch helper: the constructor picks the camera once, and openFlash and closeFlash both
 * go through setTorch. The chosen id is kept for the object's lifetime, so later calls query no
 * cameras.
 */
package com.pelvirel.laidianshanguang.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * Switches the torch of the first camera that has a flash. Without one, both calls do nothing.
 */
public class CamaraFlashUtils {
    private final CameraManager manager;
    private String cameraId;

    public CamaraFlashUtils(Context context) {
        manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                // The null check keeps the first match; later cameras are still queried but not
                // taken. A missing FLASH_INFO_AVAILABLE entry counts as no flash.
                if (cameraId == null && Boolean.TRUE.equals(
                        manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraId = id;
                }
            }
        } catch (CameraAccessException e) {
            // An access error while listing leaves cameraId as found so far, which may be null.
            e.printStackTrace();
        }
    }

    public void openFlash() {
        setTorch(true);
    }

    public void closeFlash() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        if (cameraId == null) {
            return;
        }
        try {
            manager.setTorchMode(cameraId, on);
        } catch (CameraAccessException e) {
            // Errors are printed, not thrown, so callers need no try block.
            e.printStackTrace();
        }
    }
}
