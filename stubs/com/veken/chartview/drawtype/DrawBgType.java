package com.veken.chartview.drawtype;

/**
 * Stand-in for the chart library's background kinds (the library is served by no registry here).
 */
public enum DrawBgType {
    /**
     * The picture set by setShowPicResource, stretched over the plot.
     */
    DrawBitmap
}
