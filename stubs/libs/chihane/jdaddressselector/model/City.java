// Replacement for chihane.jdaddressselector, written from the app's calls: a picked city.
package chihane.jdaddressselector.model;

public class City {
    private final String areaName;

    public City(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
