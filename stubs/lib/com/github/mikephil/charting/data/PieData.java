/* Stand-in for MPAndroidChart 3.0.x (not served by any registry here): keeps what it is given; draws nothing. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData {
    private IPieDataSet dataSet;
    private IValueFormatter valueFormatter;
    private int valueTextColor;
    private float valueTextSize;
    private boolean drawValues = true;

    public void setDataSet(IPieDataSet dataSet) { this.dataSet = dataSet; }
    public IPieDataSet getDataSet() { return dataSet; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setValueFormatter(IValueFormatter formatter) { valueFormatter = formatter; }
    public IValueFormatter getValueFormatter() { return valueFormatter; }
}
