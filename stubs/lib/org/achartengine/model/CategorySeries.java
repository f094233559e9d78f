/* Stand-in for AChartEngine 1.2.0 (not served by any registry here): keeps what it is given; draws nothing. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {
    private final String title;
    private final List<String> categories = new ArrayList<>();
    private final List<Double> values = new ArrayList<>();

    public CategorySeries(String title) {
        this.title = title;
    }

    public void add(String category, double value) {
        categories.add(category);
        values.add(value);
    }

    public int getItemCount() { return values.size(); }
    public double getValue(int index) { return values.get(index); }
    public String getTitle() { return title; }
}
