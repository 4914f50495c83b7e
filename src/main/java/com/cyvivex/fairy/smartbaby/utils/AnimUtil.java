/*
 * Swaps two views with a two-stage flip about the X axis, and the second stage starts only when
 * the first ends, so a full swap takes twice the given time. At the handover it posts a sticky
 * TransMessage on the default EventBus for tags 1 to 3.
 */
package com.cyvivex.fairy.smartbaby.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import org.greenrobot.eventbus.EventBus;

/**
 * @Key :动画
 */
public class AnimUtil {
    /**
     * 控件切换动画 绕X轴翻转
     * @param willGone 隐藏的控件
     * @param willShow 显示的控件
     * @param time 持续时间
     * @param tag 标签
     */
    public static void FlipAnimatorXViewShow(View willGone, View willShow, long time, int tag) {
        ObjectAnimator animator1 = ObjectAnimator
                .ofFloat(willGone, "rotationX", 0, 90);
        ObjectAnimator animator2 = ObjectAnimator
                .ofFloat(willShow, "rotationX", -90, 0);
        // Tension 2.0 makes the incoming view rotate past 0 and settle back.
        animator2.setInterpolator(new OvershootInterpolator(2.0f));
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Android also calls this after a cancel, so the handover still runs if animator1 is
            // cancelled.
            @Override
            public void onAnimationEnd(Animator animation) {
                willGone.setVisibility(View.GONE);
                animator2.setDuration(time).start();
                willShow.setVisibility(View.VISIBLE);
                // Sticky posting keeps the last message for subscribers that register later; any
                // tag other than 1, 2 or 3 posts nothing.
                if (tag==1){
                    EventBus.getDefault().postSticky(new TransMessage("1"));
                }else if (tag==2){
                    EventBus.getDefault().postSticky(new TransMessage("2"));
                }
                if (tag==3){
                    EventBus.getDefault().postSticky(new TransMessage("3"));
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator1.setDuration(time).start();
    }

}
