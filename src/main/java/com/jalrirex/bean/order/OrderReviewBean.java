/*
 * Carries the data for an order review: the goods to be reviewed, and the size options the
 * reviewer can choose from. Each size dimension (height, bust, waist, hips) is a list of
 * SizeAttrBean. Because each entry implements PickerItem, a list can be handed straight to a
 * picker widget.
 */
package com.jalrirex.bean.order;

import com.jalrirex.framework.widget.PickerItem;

import java.util.List;

public class OrderReviewBean {

    private SizeBean size;
    private List<OrderReviewGoodsBean> goods;

    public List<OrderReviewGoodsBean> getGoods() {
        return goods;
    }

    public SizeBean getSize() {
        return size;
    }

    public static class SizeBean {
        private List<SizeAttrBean> height;
        private List<SizeAttrBean> bust;
        private List<SizeAttrBean> waist;
        private List<SizeAttrBean> hips;

        public List<SizeAttrBean> getBust() {
            return bust;
        }

        public List<SizeAttrBean> getHeight() {
            return height;
        }

        public List<SizeAttrBean> getHips() {
            return hips;
        }

        public List<SizeAttrBean> getWaist() {
            return waist;
        }

        /**
         * One selectable size value; the picker shows its name, and id identifies it.
         */
        public static class SizeAttrBean implements PickerItem {
            private int id;
            private String name;
            private int is_select;

            @Override
            public String getPickerText() {
                return name;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Only the value 1 marks the entry as preselected; any other number, including 0, does
             * not.
             */
            public boolean isSelect() {
                return is_select == 1;
            }
        }
    }
}
