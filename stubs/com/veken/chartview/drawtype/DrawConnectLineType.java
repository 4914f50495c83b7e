package com.veken.chartview.drawtype;

/**
 * Stand-in for the chart library's kinds of line from a point down to the axis (the library is
 * served by no registry here).
 */
public enum DrawConnectLineType {
    DrawDottedLine
}
