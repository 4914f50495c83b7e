/*
 * A square gauge that draws a white 240° track arc, a blue arc and a rotated arrow bitmap, both
 * proportional to currentData on a 0–120 scale, then the value with "dB" and fixed scale labels.
 * onMeasure sets the stroke widths and the arc rectangle from the measured width, so drawing
 * relies on measurement having run first. setPercentData animates currentData toward a target,
 * rounding each frame to one decimal and calling invalidate so onDraw repaints from the new value.
 */
package com.cyvivex.fairy.smartbaby;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class WeighingMetersView extends View {

    // 底部圆弧记录的当前数据
    private float currentData;
    //总共分成120截，240度（120°*2），每截表示为2°
    private float sweepAngle = 240.0f;
    // 记录三个画笔
    private Paint whiteArcPaint, blueArcPaint, decibelDataPaint;
    private Paint scalaDataPaint;
    /**
     * Built in onMeasure and null until then; both arc draws read it.
     */
    private RectF oval;
    // The running animation; a new value cancels it so only one writes currentData.
    private ValueAnimator va;

    public WeighingMetersView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // 白色圆弧画笔
        whiteArcPaint = new Paint();
        whiteArcPaint.setAntiAlias(true);
        whiteArcPaint.setColor(Color.WHITE);
        whiteArcPaint.setStyle(Paint.Style.STROKE);
        // 蓝色圆弧画笔
        blueArcPaint = new Paint();
        blueArcPaint.setAntiAlias(true);
        blueArcPaint.setColor(Color.parseColor("#3a84f4"));
        blueArcPaint.setStyle(Paint.Style.STROKE);
        blueArcPaint.setShadowLayer(10, 10, 10, Color.parseColor("#87CEEB"));
        // 分贝数文字
        decibelDataPaint = new Paint();
        decibelDataPaint.setColor(Color.parseColor("#4B0082"));
        decibelDataPaint.setTextSize(80);
        decibelDataPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // 刻度尺文字
        scalaDataPaint = new Paint();
        scalaDataPaint.setColor(Color.BLACK);
        scalaDataPaint.setTextSize(60);
        currentData = 0;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null); // 阴影不支持硬件加速
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //按照宽度来设定控件的大小
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Strokes scale with width; for a width of 1000 the white stroke is 100 and the blue
        // stroke is 120.
        whiteArcPaint.setStrokeWidth(width * 0.10f);
        blueArcPaint.setStrokeWidth(width * 0.12f);
        // 圆弧的矩形区域
        oval = new RectF(width * 0.2f, width * 0.2f, width * 0.8f, width * 0.8f);
        // Height is forced equal to width, whatever heightMeasureSpec asks for.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each step paints over the previous ones, so the white track goes first and the text goes
        // last.
        drawWhiteArc(canvas);
        drawArrow(canvas);
        drawBlueArc(canvas);
        drawDecibelData(canvas);
        drawScaleData(canvas);
    }

    /**
     * 分贝数
     *
     * @param canvas
     */
    private void drawDecibelData(Canvas canvas) {
        canvas.save();
        Rect rect = new Rect();
        // String.valueOf on a float always keeps a decimal, giving for example "0.0dB" or
        // "42.4dB".
        String decibelData = String.valueOf(currentData) + "dB";
        decibelDataPaint.getTextBounds(decibelData, 0, decibelData.length(), rect);

        // getWidth() / 2 and rect.width() / 2 are integer divisions, so centering can be off by a
        // pixel; the baseline sits at 38% of the height.
        canvas.drawText(decibelData, getWidth() / 2 - rect.width() / 2,
                (int) (getHeight() * 0.38f), decibelDataPaint);
    }

    /**
     * 蓝色圆弧
     *
     * @param canvas
     */
    private void drawBlueArc(Canvas canvas) {
        canvas.save();
        // Sweep is 240 × value / 120, or 2° per unit; a value of 30 gives 60° from the same 150°
        // start as the white track.
        canvas.drawArc(oval, 150, sweepAngle * currentData / 120, false, blueArcPaint);
    }

    /**
     * 白色圆弧
     *
     * @param canvas
     */
    private void drawWhiteArc(Canvas canvas) {
        canvas.save();
        canvas.drawArc(oval, 150, sweepAngle, false, whiteArcPaint);
    }

    /**
     * 箭头
     *
     * @param canvas
     */
    private void drawArrow(Canvas canvas) {
        canvas.save();
        // The bitmap is decoded on every draw and both copies are recycled at the end of this
        // method.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jiantou);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float scaleWidth = (int) (getWidth() * 0.08);
        float scaleHeight = (int) (getWidth() * 0.08);
        Matrix matrix = new Matrix();
        // The rotation is −165° + 2° per unit about the bitmap centre: −165° at 0, −45° at 60 and
        // 75° at 120. Scaling is applied after rotating.
        matrix.setRotate(-165 + sweepAngle * currentData / 120, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        matrix.postScale(scaleWidth / bitmapWidth, scaleHeight / bitmapHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        // The rotated bitmap's bounds grow, so centering uses newBitmap's size rather than the
        // original's.
        canvas.drawBitmap(newBitmap, getWidth() / 2 - newBitmap.getWidth() / 2, getHeight() / 2 - newBitmap.getHeight() / 2,
                whiteArcPaint);
        bitmap.recycle();
        newBitmap.recycle();
    }

    public void setPercentData(float percentData, TimeInterpolator timeInterpolator) {
        if (va != null) {
            va.cancel();
        }
        va = ValueAnimator.ofFloat(currentData, percentData);
        // Duration is 10 ms per unit of change; going from 0 to 60 takes 600 ms, and an unchanged
        // value gives 0 ms.
        int duration = (int) Math.abs((currentData - percentData) * 10);
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float updateData = (float) va.getAnimatedValue();
                // 保留一位小数
                currentData = Math.round(updateData * 10) / 10.0f;
                invalidate();
            }
        });

        va.setInterpolator(timeInterpolator);
        va.start();
    }

    /**
     * 刻度文字
     *
     * @param canvas
     */
    private void drawScaleData(Canvas canvas) {
        //0dB
        canvas.save();
        Rect rect = new Rect();
        String _0Db = "0dB";
        scalaDataPaint.getTextBounds(_0Db, 0, _0Db.length(), rect);
        // The x position works out to 0.175 × width minus the text width, and the y position to
        // about 0.68 × width. For a width of 1000 that is x = 175 − text width and y ≈ 679, to the
        // left of the arc's start.
        canvas.drawText(_0Db, (int) (getWidth() * 0.2 + getWidth() * 0.3 * 0.25 - rect.width() - getWidth() * 0.1), (int) ((getWidth() * 0.3 * Math.cos(Math.PI / 6)) / 2 + getWidth() * 0.6 * 0.5 + getWidth() * 0.25), scalaDataPaint);
        //120dB
        canvas.save();
        Rect rect120dB = new Rect();
        String _120Db = "120dB";
        scalaDataPaint.getTextBounds(_120Db, 0, _120Db.length(), rect120dB);
        // Same baseline as the 0dB label, with x at 0.825 × width, just right of the arc's end.
        canvas.drawText(_120Db, (int) (getWidth() * 0.8 - getWidth() * 0.3 * 0.25 + getWidth() * 0.1), (int) ((getWidth() * 0.3 * Math.cos(Math.PI / 6)) / 2 + getWidth() * 0.6 * 0.5 + getWidth() * 0.25), scalaDataPaint);
        //60dB
        canvas.save();
        Rect rect60dB = new Rect();
        String _60Db = "60dB";
        scalaDataPaint.getTextBounds(_60Db, 0, _60Db.length(), rect60dB);
        // Centered horizontally, with the baseline at 12% of the width, above the top of the arc.
        canvas.drawText(_60Db, getWidth() / 2 - rect60dB.width() / 2, (int) (getWidth() * 0.12), scalaDataPaint);
        //分贝测量中
        canvas.save();
        Rect rectCenter = new Rect();
        String textCenter = "分贝测量中";
        scalaDataPaint.getTextBounds(textCenter, 0, textCenter.length(), rectCenter);
        // Centered, with the baseline at 74% of the width, below the arc's centre.
        canvas.drawText(textCenter, getWidth() / 2 - rectCenter.width() / 2, (int) (getWidth() * 0.74), scalaDataPaint);
        canvas.save();
    }

}
