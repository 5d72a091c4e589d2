// Replacement for chihane.jdaddressselector, written from the app's calls: a picked province.
package chihane.jdaddressselector.model;

public class Province {
    private final String areaName;

    public Province(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
