/*
 * Address autocomplete predictions, each with a description, a place id, text split into main and
 * secondary parts, and highlight spans.
 */
package com.jalrirex.framework.bean;

import com.jalrirex.bean.BaseBean;

import java.util.List;

public class SmartSearchAddressBean extends BaseBean {

    public List<SmartSearchAddress> predictions;


    public static class SmartSearchAddress extends BaseBean {
        public String description;
        public String place_id;

        public StructuredFormattingBean structured_formatting;

        public List<HighlightBean> highlight;

        public static class StructuredFormattingBean {
            public String main_text;
            public String secondary_text;
        }

        /**
         * A span given as a start offset and a length.
         */
        public static class HighlightBean {
            public int length;
            public int offset;
        }

    }
}
