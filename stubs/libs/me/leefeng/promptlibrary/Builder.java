// Replacement for me.leefeng.promptlibrary, written from the app's calls: the style of alerts and sheets.
package me.leefeng.promptlibrary;

import android.graphics.Color;

public class Builder {
    float sheetCellPad = 0;
    float round = 8;
    float textSize = 14;
    int textColor = Color.BLACK;

    public Builder sheetCellPad(float sheetCellPad) {
        this.sheetCellPad = sheetCellPad;
        return this;
    }

    public Builder round(float round) {
        this.round = round;
        return this;
    }

    public Builder textSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public Builder textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
