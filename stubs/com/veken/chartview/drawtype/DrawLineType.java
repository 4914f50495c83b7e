package com.veken.chartview.drawtype;

/**
 * Stand-in for the chart library's kinds of data line (the library is served by no registry here).
 */
public enum DrawLineType {
    Draw_Curve,
    Draw_Line
}
