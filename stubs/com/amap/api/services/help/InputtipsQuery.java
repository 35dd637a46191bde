// Stand-in for the search SDK's InputtipsQuery, which cannot run here: typed text, a city and
// whether to stay inside it.
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword == null ? "" : keyword;
        this.city = city == null ? "" : city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
