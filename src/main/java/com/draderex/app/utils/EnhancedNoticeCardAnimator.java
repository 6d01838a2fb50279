package com.draderex.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;

/**
 * Helper class to handle enhanced notice card animations
 * Starts auto-scroll and pulse effects
 */
public class EnhancedNoticeCardAnimator {

    /**
     * Only the most recent scroll animator is held, so stop, pause and resume act on that one
     * alone.
     */
    private static ObjectAnimator scrollAnimator;
    private static ObjectAnimator pulseAnimator;

    /**
     * Start all animations for the notice card
     * @param scrollView HorizontalScrollView to auto-scroll
     * @param pulseRing View to apply pulse animation
     */
    public static void startAllAnimations(HorizontalScrollView scrollView, View pulseRing) {
        startAutoScroll(scrollView);
        startPulseAnimation(pulseRing);
    }

    /**
     * Start auto-scroll animation for the notice scroll view
     * Scrolls continuously from left to right in 20 seconds
     */
    public static void startAutoScroll(HorizontalScrollView scrollView) {
        if (scrollView == null) return;

        // Posting waits for the next layout pass, so the widths read below are measured rather
        // than zero.
        scrollView.post(() -> {
            View child = scrollView.getChildAt(0);
            if (child == null) return;

            int scrollWidth = child.getWidth() - scrollView.getWidth();
            // When the content fits, no animator is created and scrollAnimator keeps any earlier
            // one.
            if (scrollWidth <= 0) return;

            // Animate scroll from 0 to max width
            scrollAnimator = ObjectAnimator.ofInt(scrollView, "scrollX", 0, scrollWidth);
            // The speed depends on content width. 1000 px of overflow over 20 seconds is 50 px per
            // second, then RESTART jumps back to 0.
            scrollAnimator.setDuration(20000); // 20 seconds
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scrollAnimator.setRepeatMode(ValueAnimator.RESTART);
            scrollAnimator.start();
        });
    }

    /**
     * Start pulse animation for the pulse ring view
     * Creates expanding, fading ring effect
     */
    public static void startPulseAnimation(View pulseRing) {
        if (pulseRing == null) return;

        // Scale animation (grows from 1x to 1.5x)
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(pulseRing, "scaleX", 1f, 1.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(pulseRing, "scaleY", 1f, 1.5f);
        
        // Fade out animation
        ObjectAnimator alpha = ObjectAnimator.ofFloat(pulseRing, "alpha", 1f, 0f);

        // Equal durations and RESTART keep the three animators in step: each cycle grows to 1.5x
        // while fading to transparent, then snaps back.
        scaleX.setDuration(1500);
        scaleY.setDuration(1500);
        alpha.setDuration(1500);

        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        alpha.setRepeatCount(ValueAnimator.INFINITE);

        scaleX.setRepeatMode(ValueAnimator.RESTART);
        scaleY.setRepeatMode(ValueAnimator.RESTART);
        alpha.setRepeatMode(ValueAnimator.RESTART);

        scaleX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                scaleY.cancel();
                alpha.cancel();
            }
        });
        pulseAnimator = scaleX;

        scaleX.start();
        scaleY.start();
        alpha.start();
    }

    /**
     * Stop all running animations
     * Call this when fragment is paused or destroyed
     */
    public static void stopAllAnimations() {
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
    }

    /**
     * Pause scroll animation (useful when user touches the scroll view)
     */
    public static void pauseAutoScroll() {
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.pause();
        }
    }

    /**
     * Resume scroll animation
     */
    public static void resumeAutoScroll() {
        // This does nothing after cancel, because a cancelled animator reports isPaused as false.
        if (scrollAnimator != null && scrollAnimator.isPaused()) {
            scrollAnimator.resume();
        }
    }
}
