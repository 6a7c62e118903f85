/*
 * Builds navigation to the /custom/customrequiretwo route with two FilterItemsVo arguments: every
 * filter option under all_filter_items and the current choice under select_filter_items. Each
 * setter stores its value through the inherited arg call and returns the builder, so the calls
 * chain before launch.
 */
package com.oblabex.renter.custom.view.activity;

import com.oblabex.renter.common.model.FilterItemsVo;

public class CustomRequireTwoRouter {
    public static CustomRequireTwoBuilder builder() {
        return new CustomRequireTwoBuilder();
    }

    public static class CustomRequireTwoBuilder extends com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder<CustomRequireTwoBuilder> {
        CustomRequireTwoBuilder() {
            super("/custom/customrequiretwo");
        }

        public CustomRequireTwoBuilder setAllFilterItems(FilterItemsVo filterItemsVo) {
            super.arg("all_filter_items", filterItemsVo);
            return this;
        }

        public CustomRequireTwoBuilder setSelectedFilterItems(FilterItemsVo filterItemsVo) {
            super.arg("select_filter_items", filterItemsVo);
            return this;
        }
    }
}
