// Replacement for chihane.jdaddressselector, written from the app's calls: a picked street.
package chihane.jdaddressselector.model;

public class Street {
    private final String areaName;

    public Street(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
