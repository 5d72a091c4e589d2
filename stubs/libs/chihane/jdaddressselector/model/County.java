// Replacement for chihane.jdaddressselector, written from the app's calls: a picked county.
package chihane.jdaddressselector.model;

public class County {
    private final String areaName;

    public County(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
