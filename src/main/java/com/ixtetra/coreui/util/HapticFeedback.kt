package com.ixtetra.coreui.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/**
 * Haptic feedback utility for the Ixtetra design system.
 *
 * API level handling:
 *   - API 29+ (Android 10): predefined effects (CLICK, HEAVY_CLICK, DOUBLE_CLICK)
 *   - Pre-29: fallback to timed VibrationEffect
 *
 * Uses VibratorManager on API 31+ (Android 12), Vibrator directly on older versions.
 *
 * All vibration calls are guarded by [Vibrator.hasVibrator]:
 *   - Devices without a vibration motor (wearables, tablets) skip silently
 *   - Emulators without vibration support skip silently
 *
 * Requires [android.Manifest.permission.VIBRATE] in the app manifest.
 */
class HapticFeedback(private val context: Context) {

    /**
     * Looked up on first trigger rather than at construction; stays null if the system service is
     * unavailable.
     */
    private val vibrator: Vibrator? by lazy {
        // VIBRATOR_SERVICE is deprecated from API 31, where the manager's default vibrator is used
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            vibratorManager?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
    }

    /** Triggers the specified haptic pattern. No-op when the device lacks a vibration motor. */
    fun trigger(pattern: HapticPattern) {
        // A null vibrator makes trigger a silent no-op.
        val vib = vibrator ?: return
        if (!vib.hasVibrator()) return
        vib.vibrate(pattern.toVibrationEffect())
    }

    private fun HapticPattern.toVibrationEffect(): VibrationEffect {
        // createPredefined and the EFFECT_* constants need API 29; older devices get timed
        // one-shots.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            when (this) {
                HapticPattern.LIGHT -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
                HapticPattern.MEDIUM -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK)
                HapticPattern.SUCCESS -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK)
            }
        } else {
            when (this) {
                HapticPattern.LIGHT -> VibrationEffect.createOneShot(
                    HapticPattern.LIGHT_DURATION_MS,
                    HapticPattern.NO_REPEAT,
                )
                HapticPattern.MEDIUM -> VibrationEffect.createOneShot(
                    HapticPattern.MEDIUM_DURATION_MS,
                    HapticPattern.NO_REPEAT,
                )
                // Timings alternate off/on starting with off: 0 ms wait, 30 on, 50 off, 30 on, 110
                // ms in total. Amplitudes pair index by index, so both arrays must stay the same
                // length.
                HapticPattern.SUCCESS -> VibrationEffect.createWaveform(
                    /* timings   */ longArrayOf(0, HapticPattern.SUCCESS_FIRST_TAP_MS, HapticPattern.SUCCESS_PAUSE_MS, HapticPattern.SUCCESS_SECOND_TAP_MS),
                    /* amplitudes*/ intArrayOf(HapticPattern.MIN_AMPLITUDE, HapticPattern.MAX_AMPLITUDE, HapticPattern.MIN_AMPLITUDE, HapticPattern.MAX_AMPLITUDE),
                    /* repeat    */ HapticPattern.NO_REPEAT,
                )
            }
        }
    }
}
