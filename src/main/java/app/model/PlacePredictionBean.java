/*
 * Holds a list of predictions, each with a description, a place id, a list of integer offset and
 * length pairs, and a main and secondary text split. Every field is public and unchecked.
 */
package app.model;

import com.jalrirex.bean.BaseBean;

import java.util.List;

public class PlacePredictionBean extends BaseBean {
    public List<Prediction> predictions;

    public static class Prediction extends BaseBean {

        public String description;

        public String place_id;

        public List<Highlight> highlight;

        public StructuredFormatting structured_formatting;

        public static class Highlight {


            public int length;
            public int offset;
        }

        public static class StructuredFormatting {
            public String main_text;
            public String secondary_text;
        }
    }

}
