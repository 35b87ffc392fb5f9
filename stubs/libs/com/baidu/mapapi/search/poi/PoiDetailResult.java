// A plain stand-in for Baidu's PoiDetailResult: never produced here (no detail search is made).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
