/*
 * Runs a float animation with the latest stored range and listeners: setRange and the two setters
 * only store values, and start() builds a new ValueAnimator from them, cancelling any previous
 * one. Both listeners must be set before start(), since each run calls them without a null check.
 */
package com.evnerel.shoppingmall.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Runs a float from one value to another over a duration. Each start() runs a fresh animator with
 * the range and listeners set last, so one instance serves both the show and the dismiss animation.
 */
public class AnimUtil {
    private ValueAnimator valueAnimator;
    private UpdateListener updateListener;
    private EndListener endListener;
    private float from;
    private float to;
    private long duration;

    public void setRange(float from, float to, long duration) {
        this.from = from;
        this.to = to;
        this.duration = duration;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    public void start() {
        // A run still going (e.g. a dismiss right after the show) is ended first.
        if (valueAnimator != null) {
            // ValueAnimator.cancel() still calls onAnimationEnd, so the previous run's end
            // listener fires before the new run begins.
            valueAnimator.cancel();
        }
        // The listeners are copied at start time, so setting new ones later affects only the next
        // start(), not a run in progress.
        final UpdateListener update = updateListener;
        final EndListener end = endListener;
        // Without a setRange call, from, to and duration are all 0, so the run goes from 0 to 0
        // with no duration.
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                update.onValueUpdate((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                end.onAnimationEnded(animation);
            }
        });
        valueAnimator.start();
    }

    public interface UpdateListener {
        void onValueUpdate(float value);
    }

    public interface EndListener {
        void onAnimationEnded(Animator animation);
    }
}
