/*
 * Holds a list of city entries, each with public city, description and postcode text fields.
 */
package app.model;

import com.jalrirex.bean.BaseBean;

import java.util.List;

public class CityListBean extends BaseBean {
    public List<CityItem> city_list;

    public static class CityItem extends BaseBean {
        public String city;
        public String description;
        public String postcode;
    }

}
