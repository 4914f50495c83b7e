package com.veken.chartview.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.veken.chartview.bean.ChartBean;
import com.veken.chartview.drawtype.DrawBgType;
import com.veken.chartview.drawtype.DrawConnectLineType;
import com.veken.chartview.drawtype.DrawLineType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's line chart (the library is served by no registry here): draws
 * the values of its points as a line over their dates, from 0 up to the largest value.
 */
public class LineChartView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint connectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint xLablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ChartBean> data = new ArrayList<>();
    private String yLableText = "";
    private DrawBgType drawBgType;
    private int showPicResource;
    private DrawConnectLineType drawConnectLineType;
    private boolean needDrawConnectYDataLine;
    private boolean needBg;
    private DrawLineType drawLineType = DrawLineType.Draw_Line;
    private int dottedLineWidth = 10;

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2));
        linePaint.setColor(Color.parseColor("#3A84F4"));
        connectPaint.setStyle(Paint.Style.STROKE);
        connectPaint.setStrokeWidth(dp(1));
        textPaint.setTextAlign(Paint.Align.CENTER);
        xLablePaint.setTextAlign(Paint.Align.CENTER);
        setDefaultTextSize(12);
    }

    public void setData(List<ChartBean> data) {
        this.data = data;
        invalidate();
    }

    public void setyLableText(String yLableText) {
        this.yLableText = yLableText;
    }

    public void setxLableTextColor(int color) {
        xLablePaint.setColor(color);
    }

    public void setDefaultTextSize(int sp) {
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        textPaint.setTextSize(size);
        xLablePaint.setTextSize(size);
    }

    public void setDrawBgType(DrawBgType drawBgType) {
        this.drawBgType = drawBgType;
    }

    public void setShowPicResource(int showPicResource) {
        this.showPicResource = showPicResource;
    }

    public void setNeedBg(boolean needBg) {
        this.needBg = needBg;
    }

    public void setDrawLineType(DrawLineType drawLineType) {
        this.drawLineType = drawLineType;
    }

    /**
     * Draws a line from each point down to the x axis.
     */
    public void setNeedDrawConnectYDataLine(boolean needDrawConnectYDataLine) {
        this.needDrawConnectYDataLine = needDrawConnectYDataLine;
    }

    public void setDrawConnectLineType(DrawConnectLineType drawConnectLineType) {
        this.drawConnectLineType = drawConnectLineType;
    }

    public void setConnectLineColor(int color) {
        connectPaint.setColor(color);
    }

    /**
     * The length of a dash and of a gap of the dotted line, in pixels.
     */
    public void setDottedLineWidth(int dottedLineWidth) {
        this.dottedLineWidth = dottedLineWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getTextSize();
        RectF plot = new RectF(getPaddingLeft(), getPaddingTop() + 2 * textHeight,
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - 2 * textHeight);
        if (needBg && drawBgType == DrawBgType.DrawBitmap && showPicResource != 0) {
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), showPicResource), null, plot, null);
        }
        canvas.drawText(yLableText, plot.left + textPaint.measureText(yLableText) / 2, textHeight, textPaint);
        float max = 0;
        for (ChartBean bean : data) {
            max = Math.max(max, Float.parseFloat(bean.getValue()));
        }
        connectPaint.setPathEffect(drawConnectLineType == DrawConnectLineType.DrawDottedLine
                ? new DashPathEffect(new float[]{dottedLineWidth, dottedLineWidth}, 0) : null);
        Path line = new Path();
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < data.size(); i++) {
            float value = Float.parseFloat(data.get(i).getValue());
            float x = plot.left + plot.width() * (i + 0.5f) / data.size();
            float y = max == 0 ? plot.bottom : plot.bottom - plot.height() * value / max;
            if (i == 0) {
                line.moveTo(x, y);
            } else if (drawLineType == DrawLineType.Draw_Curve) {
                float middle = (lastX + x) / 2;
                line.cubicTo(middle, lastY, middle, y, x, y);
            } else {
                line.lineTo(x, y);
            }
            if (needDrawConnectYDataLine) {
                canvas.drawLine(x, y, x, plot.bottom, connectPaint);
            }
            canvas.drawText(data.get(i).getValue(), x, y - textHeight / 2, textPaint);
            canvas.drawText(data.get(i).getDate(), x, plot.bottom + 1.5f * textHeight, xLablePaint);
            lastX = x;
            lastY = y;
        }
        canvas.drawPath(line, linePaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
