package com.quanolio.app.bean;

import java.util.List;

/**
 * The province / city / area lists of the city picker.
 */
public class SelectCityBean {
    /**
     * The nesting lines up: cityList[i] holds the cities for provinceList[i], areaList[i][j] the
     * areas for cityList[i][j].
     */
    public List<String> provinceList;
    public List<List<String>> cityList;
    public List<List<List<String>>> areaList;
}
