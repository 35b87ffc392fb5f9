// A plain stand-in for Baidu's MapPoi: a named place tapped on the map.
package com.baidu.mapapi.map;

public class MapPoi {
    private final String name;

    public MapPoi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
